/*
 * Four String values stored and returned as given by getter and setter pairs, with no validation;
 * each stays null until its setter is called. orderlistbean holds one of these as its buttonView.
 */
package com.daldetix.bean;

public class buttonViewbean {

    private String angry_button;
    private String info_button;
    private String cancel_button;
    private String sure_button;

    public String getAngry_button() {
        return angry_button;
    }

    public void setAngry_button(String angry_button) {
        this.angry_button = angry_button;
    }

    public String getInfo_button() {
        return info_button;
    }

    public void setInfo_button(String info_button) {
        this.info_button = info_button;
    }

    public String getCancel_button() {
        return cancel_button;
    }

    public void setCancel_button(String cancel_button) {
        this.cancel_button = cancel_button;
    }

    public String getSure_button() {
        return sure_button;
    }

    public void setSure_button(String sure_button) {
        this.sure_button = sure_button;
    }
}
