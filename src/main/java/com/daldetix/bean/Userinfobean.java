/*
 * Holds the logged-in user's record as Gson fills it from the login, register and get replies.
 * Gson maps by field name, so each field must match the reply's JSON key. Every value is a string
 * except finish, and there are only getters, so the object stays as parsed.
 */
package com.daldetix.bean;

public class Userinfobean {

    private String id;
    private String appuser_id;
    private String token;
    private String phone;
    private String open_price;
    private String logo;
    private String level;
    /**
     * The only numeric field; a reply without this key leaves it at 0.
     */
    private int finish;
    private String truename;
    private String card_id;
    private String bank_no;
    private String bank_name;
    private String wechat_no;
    private String alipay_no;

    public String getId() {
        return id;
    }

    public String getAppuser_id() {
        return appuser_id;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getOpen_price() {
        return open_price;
    }

    public String getLogo() {
        return logo;
    }

    public String getLevel() {
        return level;
    }

    public int getFinish() {
        return finish;
    }

    public String getTruename() {
        return truename;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getBank_no() {
        return bank_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getWechat_no() {
        return wechat_no;
    }

    public String getAlipay_no() {
        return alipay_no;
    }
}
