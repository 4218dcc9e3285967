/*
 * Data holder for one entry with twenty-four String fields and two nested beans, each reached
 * through a getter and setter that only store or return the value. Nothing is parsed or validated
 * here, so any conversion of these values is left to callers.
 */
package com.daldetix.bean;

public class orderlistbean {

    /**
     * Every String field starts as null and has no default, so a field that was never set reads
     * back as null.
     */
    private String sid;
    private String bid;
    private String rowfast_id;
    private String rowfast_no;
    private String high_money;
    private String old_num;
    private String row_id;
    /**
     * total is a plain String like money and num; this class does not compute it from them, so any
     * relation between these values is kept by the code that sets them.
     */
    private String total;
    private String row_no;
    private String buy_id;
    private String seller_id;
    private String row_buy_id;
    private String row_seller_id;
    private String money;
    /**
     * num and old_num are separate fields; setting one leaves the other unchanged.
     */
    private String num;
    /**
     * type, seller_type and buy_type are stored independently; nothing here keeps them consistent
     * with each other.
     */
    private String type;
    private String seller_type;
    private String buy_type;
    private String fee;
    private String cert;
    /**
     * createtime, updatetime, createdate and updatedate are four independent Strings; none is
     * derived from another, so changing one does not update its counterpart.
     */
    private String createtime;
    private String updatetime;
    private String createdate;
    private String updatedate;
    /**
     * The getters return the same nested object that was set, so changes made through
     * getSellerView or getButtonView affect this entry.
     */
    private sellerViewbean sellerView;
    private buttonViewbean buttonView;
   
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }


    public String getRowfast_id() {
        return rowfast_id;
    }

    public void setRowfast_id(String rowfast_id) {
        this.rowfast_id = rowfast_id;
    }

    public String getRowfast_no() {
        return rowfast_no;
    }

    public void setRowfast_no(String rowfast_no) {
        this.rowfast_no = rowfast_no;
    }

    public String getHigh_money() {
        return high_money;
    }

    /**
     * The accessors here are interleaved: setHigh_money follows the old_num pair and setRow_id
     * follows the total pair, so search by name when changing a field.
     */
    public String getOld_num() {
        return old_num;
    }

    public void setOld_num(String old_num) {
        this.old_num = old_num;
    }

    public void setHigh_money(String high_money) {
        this.high_money = high_money;
    }

    public String getRow_id() {
        return row_id;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public String getRow_no() {
        return row_no;
    }

    public void setRow_no(String row_no) {
        this.row_no = row_no;
    }

    public String getBuy_id() {
        return buy_id;
    }

    public void setBuy_id(String buy_id) {
        this.buy_id = buy_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getRow_buy_id() {
        return row_buy_id;
    }

    public void setRow_buy_id(String row_buy_id) {
        this.row_buy_id = row_buy_id;
    }

    public String getRow_seller_id() {
        return row_seller_id;
    }

    public void setRow_seller_id(String row_seller_id) {
        this.row_seller_id = row_seller_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSeller_type() {
        return seller_type;
    }

    public void setSeller_type(String seller_type) {
        this.seller_type = seller_type;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(String buy_type) {
        this.buy_type = buy_type;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public sellerViewbean getSellerView() {
        return sellerView;
    }

    public void setSellerView(sellerViewbean sellerView) {
        this.sellerView = sellerView;
    }

    public buttonViewbean getButtonView() {
        return buttonView;
    }

    public void setButtonView(buttonViewbean buttonView) {
        this.buttonView = buttonView;
    }
}
