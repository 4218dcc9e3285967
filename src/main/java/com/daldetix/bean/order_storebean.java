/*
 * One buy order in the order_store reply's list: num, total and row_buy_id, all strings as
 * received.
 */
package com.daldetix.bean;

public class order_storebean {

    private String num;
    private String total;
    private String row_buy_id;

    public String getNum() {
        return num;
    }

    public String getTotal() {
        return total;
    }

    public String getRow_buy_id() {
        return row_buy_id;
    }
}
