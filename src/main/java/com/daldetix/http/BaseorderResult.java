/*
 * The same fields as Base2Result plus data2, parsed into an ordertopbean; order_store is the only
 * ApiService method that returns it.
 */
package com.daldetix.http;

import com.daldetix.bean.ordertopbean;

import java.util.List;

/**
 * A market reply: one page of buy orders and the current price.
 */
public class BaseorderResult<T> {
    public String response;
    public String desc;
    public List<T> data;
    public ordertopbean data2;
}
