/*
 * Gson fills response, desc and a data list from each reply of this shape.
 */
package com.daldetix.http;

import java.util.List;

/**
 * A reply carrying one page of a list.
 */
public class Base2Result<T> {
    public String response;
    public String desc;
    public List<T> data;
}
