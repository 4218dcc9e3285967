/*
 * Four String values kept with getter and setter pairs and no logic; each is null until set, and
 * none is computed from another, so increase is not derived from now_price here.
 */
package com.daldetix.bean;

public class ordertopbean {

    private String now_price;
    private String all_money;
    private String finish;
    private String increase;

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getAll_money() {
        return all_money;
    }

    public void setAll_money(String all_money) {
        this.all_money = all_money;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getIncrease() {
        return increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }
}
