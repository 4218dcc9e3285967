/*
 * One row of the list reply: content with its createtime, and re_content, each kept as the
 * server's string.
 */
package com.daldetix.bean;

public class kefubean {

    private String createtime;
    private String content;
    private String re_content;

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public String getRe_content() {
        return re_content;
    }
}
