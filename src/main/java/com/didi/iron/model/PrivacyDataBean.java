/*
 * Payload of PrivacyResponseBean that holds two string-keyed maps: doc_map maps to DocItemBean
 * entries and scene_map maps to plain strings. Both stay null until set.
 */
package com.didi.iron.model;

import java.util.HashMap;

public class PrivacyDataBean {
    public HashMap<String, DocItemBean> doc_map;
    public HashMap<String, String> scene_map;

    public HashMap<String, DocItemBean> getDoc_map() {
        return doc_map;
    }

    public HashMap<String, String> getScene_map() {
        return scene_map;
    }

    public void setDoc_map(HashMap<String, DocItemBean> doc_map) {
        this.doc_map = doc_map;
    }

    public void setScene_map(HashMap<String, String> scene_map) {
        this.scene_map = scene_map;
    }
}
