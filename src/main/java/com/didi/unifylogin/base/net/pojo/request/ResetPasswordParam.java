/*
 * Carries the phone, ticket, old and new password, and an encryption flag for a password reset.
 * Each setter assigns one field and returns this instance for chaining. String fields left unset
 * stay null and the flag stays 0.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class ResetPasswordParam extends BaseParam {
    public String cell;
    public String newPassword;
    public String ticket;
    public String oldPassword;
    /**
     * Plain int: when setEncryptFlag is never called, the request carries 0.
     */
    public int encryptFlag;

    public ResetPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    public ResetPasswordParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public ResetPasswordParam setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    /**
     * Despite its name, this setter writes the ticket field.
     */
    public ResetPasswordParam setToken(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public ResetPasswordParam setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }

    public ResetPasswordParam setEncryptFlag(int encryptFlag) {
        this.encryptFlag = encryptFlag;
        return this;
    }
}
