package com.didi.iron.model;

/**
 * The content of a resource, e.g. the text of a badge.
 */
public class MaterialBean {
    public String content;

    public String getContent() {
        return content;
    }
}
