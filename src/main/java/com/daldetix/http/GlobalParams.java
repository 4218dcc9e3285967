/*
 * Serializes params with Gson into one JSON string and stores it under the key params in sent,
 * replacing any value already held there.
 */
package com.daldetix.http;

import com.google.gson.Gson;

import java.util.Map;

public class GlobalParams {
    /**
     * Carries the call's params, as the JSON that the sign is made from, inside the map that is sent.
     */
    public static void encrypt(Map params, Map sent) {
        sent.put("params", new Gson().toJson(params));
    }
}
