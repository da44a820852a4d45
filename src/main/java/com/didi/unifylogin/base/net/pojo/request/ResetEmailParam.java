/*
 * Carries a phone, a new email address and a ticket for an email reset. Each setter assigns one
 * field and returns the same instance, so calls chain; fields never set stay null.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class ResetEmailParam extends BaseParam {
    public String cell;
    public String newEmail;
    public String ticket;

    public ResetEmailParam(Context context, int scene) {
        super(context, scene);
    }

    public ResetEmailParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public ResetEmailParam setNewEmail(String newEmail) {
        this.newEmail = newEmail;
        return this;
    }

    /**
     * Despite its name, this setter fills the ticket field; there is no separate token field.
     */
    public ResetEmailParam setToken(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
