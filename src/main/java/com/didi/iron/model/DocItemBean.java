/*
 * Plain holder for one document entry, used as the value type of PrivacyDataBean.doc_map. Its
 * snake_case field names match the keys it is read from. Each getter and setter only reads or
 * writes its public field, so nothing is checked, converted or defaulted beyond Java's null and 0.
 */
package com.didi.iron.model;

public class DocItemBean {
    public String agree_btn_text;
    /**
     * Numeric fields are 32-bit ints and read as 0 when never set, which cannot be told apart from
     * a real 0.
     */
    public int biz_id;
    public String content;
    public String content_summary;
    public String content_update;
    public String disagree_btn_text;
    public int doc_id;
    public String lang;
    public String link_text;
    public String link_url;
    /**
     * Stored as a plain int, so any value must fit the int range.
     */
    public int sign_time;
    /**
     * The class itself gives no meaning to any status value.
     */
    public int status;
    public String title;

    public String getAgree_btn_text() {
        return agree_btn_text;
    }

    public int getBiz_id() {
        return biz_id;
    }

    public String getContent() {
        return content;
    }

    public String getContent_summary() {
        return content_summary;
    }

    public String getContent_update() {
        return content_update;
    }

    public String getDisagree_btn_text() {
        return disagree_btn_text;
    }

    public int getDoc_id() {
        return doc_id;
    }

    public String getLang() {
        return lang;
    }

    public String getLink_text() {
        return link_text;
    }

    public String getLink_url() {
        return link_url;
    }

    public int getSign_time() {
        return sign_time;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAgree_btn_text(String agree_btn_text) {
        this.agree_btn_text = agree_btn_text;
    }

    public void setBiz_id(int biz_id) {
        this.biz_id = biz_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_summary(String content_summary) {
        this.content_summary = content_summary;
    }

    public void setContent_update(String content_update) {
        this.content_update = content_update;
    }

    public void setDisagree_btn_text(String disagree_btn_text) {
        this.disagree_btn_text = disagree_btn_text;
    }

    public void setDoc_id(int doc_id) {
        this.doc_id = doc_id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLink_text(String link_text) {
        this.link_text = link_text;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setSign_time(int sign_time) {
        this.sign_time = sign_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
