/*
 * One row of the info reply: a level, its date and a num, all kept as strings.
 */
package com.daldetix.bean;

public class infobean {

    private String level;
    private String createdate;
    private String num;

    public String getLevel() {
        return level;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getNum() {
        return num;
    }
}
