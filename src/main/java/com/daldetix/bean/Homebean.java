/*
 * Plain data holder for one response: private fields with a getter and setter each, and no checks
 * or conversions. num is an int and reads 0 until set; the other fields start as null. The setters
 * store the passed list and nested object themselves, without copying them.
 */
package com.daldetix.bean;

import java.util.List;

public class Homebean {

    private String is_out;
    private String lock_score_rebate;
    private newsbean news;

    /**
     * The only primitive field, so an unset value reads as 0 rather than null, and callers cannot
     * tell a missing value from a real zero.
     */
    private int num;
    private List<imagesbean> images;

    private String pool;
    private String wallet;
    private String is_pool;

    

    public String getIs_out() {
        return is_out;
    }

    public void setIs_out(String is_out) {
        this.is_out = is_out;
    }

    public String getLock_score_rebate() {
        return lock_score_rebate;
    }

    public void setLock_score_rebate(String lock_score_rebate) {
        this.lock_score_rebate = lock_score_rebate;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public newsbean getNews() {
        return news;
    }

    public void setNews(newsbean news) {
        this.news = news;
    }

    public List<imagesbean> getImages() {
        return images;
    }

    public void setImages(List<imagesbean> images) {
        this.images = images;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getIs_pool() {
        return is_pool;
    }

    public void setIs_pool(String is_pool) {
        this.is_pool = is_pool;
    }
}
