package com.daldetix.bean;

public class hulvitenbean {

    private String icon;
    private String title;
    private String createtime;
    private String num;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getNum() {
        return num;
    }
}
