/*
 * Carries a session id, code length, uid, country code and ticket for checking personal details.
 * Each setter assigns one field and returns this instance, so calls chain. Unset strings stay
 * null.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class VerifyPersonInfoParam extends BaseParam {
    public String sessionId;
    /**
     * Plain int: a request built without setCodeLength carries 0.
     */
    public int codeLength;
    public String uid;
    public String countryCode;
    public String ticket;

    public VerifyPersonInfoParam(Context context, int scene) {
        super(context, scene);
    }

    public VerifyPersonInfoParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public VerifyPersonInfoParam setCodeLength(int codeLength) {
        this.codeLength = codeLength;
        return this;
    }

    public VerifyPersonInfoParam setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public VerifyPersonInfoParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public VerifyPersonInfoParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
