/*
 * Carries the phone, uid, password and an encryption type for setting a password. Each setter
 * writes one field and returns this instance, so calls chain.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class SetPasswordParam extends BaseParam {
    public String cell;
    public String uid;
    public String password;
    /**
     * Plain int that stays 0 when setEncryptType is never called.
     */
    public int encryptType;

    public SetPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    /**
     * Named for the phone but writes the cell field.
     */
    public SetPasswordParam setPhone(String cell) {
        this.cell = cell;
        return this;
    }

    public SetPasswordParam setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public SetPasswordParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public SetPasswordParam setEncryptType(int encryptType) {
        this.encryptType = encryptType;
        return this;
    }
}
