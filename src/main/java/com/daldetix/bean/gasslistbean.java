/*
 * One row of the gasslist reply: a count, its time and a status, each kept as the server's raw
 * string.
 */
package com.daldetix.bean;

public class gasslistbean {

    private String num;
    private String createtime;
    private String status;

    public String getNum() {
        return num;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getStatus() {
        return status;
    }
}
