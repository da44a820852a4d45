package com.didi.unifylogin.base.net.pojo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A prompt page the server asks the flow to show: its type and its lines.
 */
public class PromptPageData implements Serializable {
    public int type;
    public List<String> items;

    public int getType() {
        return type;
    }

    public List<String> getItems() {
        return items;
    }
}
