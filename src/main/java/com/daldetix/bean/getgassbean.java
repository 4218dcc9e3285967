/*
 * The getgass reply's payload: a phone, a tip text and a gold amount, all kept as strings.
 */
package com.daldetix.bean;

public class getgassbean {

    private String phone;
    private String tip;
    private String gold;

    public String getPhone() {
        return phone;
    }

    public String getTip() {
        return tip;
    }

    public String getGold() {
        return gold;
    }
}
