/*
 * Response envelope with an errno code, an errmsg text and a PrivacyDataBean payload. Until it is
 * filled, data and errmsg are null and errno is 0.
 */
package com.didi.iron.model;

public class PrivacyResponseBean {
    public PrivacyDataBean data;
    public String errmsg;
    public int errno;

    public PrivacyDataBean getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setData(PrivacyDataBean data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }
}
