/*
 * Holds eleven String values behind getter and setter pairs, with no parsing, validation or
 * derived fields.
 */
package com.daldetix.bean;

public class teamtopbean {

    private String group;
    /**
     * all_buy is stored on its own and is not summed from first_buy, second_buy and three_buy, so
     * any expected total must be kept consistent by whoever fills the bean.
     */
    private String all_buy;
    private String first_buy;
    private String second_buy;
    private String three_buy;
    private String first;
    private String second;
    private String three;
    /**
     * group_xyj and all_buy_xyj are independent of group and all_buy; setting one field of a pair
     * leaves the other unchanged.
     */
    private String group_xyj;
    private String all_buy_xyj;
    private String nd_buy;

    /**
     * The accessors for the last three declared fields sit at the top of the class, ahead of the
     * group accessors, out of declaration order.
     */
    public String getNd_buy() {
        return nd_buy;
    }

    public void setNd_buy(String nd_buy) {
        this.nd_buy = nd_buy;
    }

    public String getGroup_xyj() {
        return group_xyj;
    }

    public void setGroup_xyj(String group_xyj) {
        this.group_xyj = group_xyj;
    }

    public String getAll_buy_xyj() {
        return all_buy_xyj;
    }

    public void setAll_buy_xyj(String all_buy_xyj) {
        this.all_buy_xyj = all_buy_xyj;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getAll_buy() {
        return all_buy;
    }

    public void setAll_buy(String all_buy) {
        this.all_buy = all_buy;
    }

    public String getFirst_buy() {
        return first_buy;
    }

    public void setFirst_buy(String first_buy) {
        this.first_buy = first_buy;
    }

    public String getSecond_buy() {
        return second_buy;
    }

    public void setSecond_buy(String second_buy) {
        this.second_buy = second_buy;
    }

    public String getThree_buy() {
        return three_buy;
    }

    public void setThree_buy(String three_buy) {
        this.three_buy = three_buy;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }
}
