/*
 * Returned by rebate_list: data holds the plan rows and data2 a list of Notice objects. Each
 * Notice is parsed from a JSON object, and that object's value key becomes its text.
 */
package com.daldetix.http;

import java.util.List;

/**
 * A top-up reply: the plans and the notices shown above them.
 */
public class BasepayResult<T> {
    public String response;
    public String desc;
    public List<T> data;
    public List<Notice> data2;

    public static class Notice {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
