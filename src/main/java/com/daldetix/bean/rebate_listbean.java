/*
 * Holds one id String, an int month and a boxed Double rebate with plain accessors.
 */
package com.daldetix.bean;

public class rebate_listbean {

    private String order_rebate_id;
    private int month;
    /**
     * A boxed Double, so an unset rebate reads as null, and unboxing that null into a double
     * throws.
     */
    private Double rebate;

    public String getOrder_rebate_id() {
        return order_rebate_id;
    }

    public void setOrder_rebate_id(String order_rebate_id) {
        this.order_rebate_id = order_rebate_id;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public Double getRebate() {
        return rebate;
    }

    public void setRebate(Double rebate) {
        this.rebate = rebate;
    }
}
