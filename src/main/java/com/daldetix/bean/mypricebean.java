/*
 * Holds eight String values with a getter and setter each and no logic; nothing is parsed, checked
 * or derived here.
 */
package com.daldetix.bean;

public class mypricebean {

    /**
     * Every field starts as null, so reading a value before its setter ran gives null, not an
     * empty string or zero.
     */
    private String gold;
    private String pool;
    private String gold_money;
    private String pool_money;
    private String score;
    private String score_lock;
    private String score_unlock;
    /**
     * total is stored like the rest and is not computed from the other fields, so keeping it
     * consistent with them is up to whoever sets it.
     */
    private String total;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public String getGold_money() {
        return gold_money;
    }

    public void setGold_money(String gold_money) {
        this.gold_money = gold_money;
    }

    public String getPool_money() {
        return pool_money;
    }

    public void setPool_money(String pool_money) {
        this.pool_money = pool_money;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore_lock() {
        return score_lock;
    }

    public void setScore_lock(String score_lock) {
        this.score_lock = score_lock;
    }

    public String getScore_unlock() {
        return score_unlock;
    }

    public void setScore_unlock(String score_unlock) {
        this.score_unlock = score_unlock;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
