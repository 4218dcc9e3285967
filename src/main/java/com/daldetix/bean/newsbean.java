/*
 * A title and its content text, both plain strings from the server.
 */
package com.daldetix.bean;

public class newsbean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
