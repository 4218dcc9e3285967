/*
 * Holds a seller's payment accounts and contact details: the Alipay and WeChat accounts,
 * bank_name, bank_open and bank_no, the real name and the phone. Every field is a string with only
 * a getter, so the object stays as Gson filled it from reply keys of the same names.
 */
package com.daldetix.bean;

public class sellerViewbean {

    private String alipay_no;
    private String wechat_no;
    private String bank_name;
    private String bank_open;
    private String bank_no;
    private String truename;
    private String phone;

    public String getAlipay_no() {
        return alipay_no;
    }

    public String getWechat_no() {
        return wechat_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_open() {
        return bank_open;
    }

    public String getBank_no() {
        return bank_no;
    }

    public String getTruename() {
        return truename;
    }

    public String getPhone() {
        return phone;
    }
}
