/*
 * Returned by teamlist: data holds the member rows and data2 a single teamtopbean parsed from the
 * reply's data2 object.
 */
package com.daldetix.http;

import com.daldetix.bean.teamtopbean;

import java.util.List;

/**
 * A team reply: one page of members and the team totals.
 */
public class BaseteamListResult<T> {
    public String response;
    public String desc;
    public List<T> data;
    public teamtopbean data2;
}
