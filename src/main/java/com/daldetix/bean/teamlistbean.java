/*
 * One member row of the teamlist reply; the team totals arrive separately in
 * BaseteamListResult.data2. Besides logo, id and createtime it carries pool, group, first, second
 * and three, all as strings. Gson maps by field name, so each field name must match the reply's
 * JSON key exactly.
 */
package com.daldetix.bean;

public class teamlistbean {

    private String logo;
    private String id;
    private String createtime;
    private String pool;
    private String group;
    private String first;
    private String second;
    private String three;

    public String getLogo() {
        return logo;
    }

    public String getId() {
        return id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPool() {
        return pool;
    }

    public String getGroup() {
        return group;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public String getThree() {
        return three;
    }
}
