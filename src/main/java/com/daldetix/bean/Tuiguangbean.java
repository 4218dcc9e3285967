/*
 * Holds five String values and two lists, exposed through getter and setter pairs that only store
 * and return what they are given.
 */
package com.daldetix.bean;

import java.util.List;

public class Tuiguangbean {

    /**
     * Values are kept as text, so any arithmetic on them needs parsing by the caller.
     */
    private String td_gold;
    private String all_gold;
    private String td_score_lock;
    private String all_score_lock;
    private String group;
    /**
     * images and rules share the element type imagesbean; the setters keep the passed list itself,
     * so a caller that later edits that list changes what this bean returns.
     */
    private List<imagesbean> images;
    private List<imagesbean> rules;

 

    public String getTd_gold() {
        return td_gold;
    }

    public void setTd_gold(String td_gold) {
        this.td_gold = td_gold;
    }

    public String getAll_gold() {
        return all_gold;
    }

    public void setAll_gold(String all_gold) {
        this.all_gold = all_gold;
    }

    public String getTd_score_lock() {
        return td_score_lock;
    }

    public void setTd_score_lock(String td_score_lock) {
        this.td_score_lock = td_score_lock;
    }

    public String getAll_score_lock() {
        return all_score_lock;
    }

    public void setAll_score_lock(String all_score_lock) {
        this.all_score_lock = all_score_lock;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<imagesbean> getImages() {
        return images;
    }

    public void setImages(List<imagesbean> images) {
        this.images = images;
    }

    public List<imagesbean> getRules() {
        return rules;
    }

    public void setRules(List<imagesbean> rules) {
        this.rules = rules;
    }

}
