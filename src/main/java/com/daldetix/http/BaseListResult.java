/*
 * The same shape as Base2Result, used by order_list and rowFastlist for orderlistbean rows.
 */
package com.daldetix.http;

import java.util.List;

/**
 * A reply carrying one page of orders.
 */
public class BaseListResult<T> {
    public String response;
    public String desc;
    public List<T> data;
}
