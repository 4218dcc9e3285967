/*
 * Gson parses data as T, and fills data2 and data3 as extra strings when the reply has those keys.
 */
package com.daldetix.http;

/**
 * A reply: response "0" is success, desc the reason otherwise.
 */
public class BaseResult<T> {
    public String response;
    public String desc;
    public T data;
    public String data2;
    public String data3;
}
