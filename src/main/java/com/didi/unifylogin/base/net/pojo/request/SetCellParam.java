package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Request of the passport API, sent as the JSON form field "q".
 */
public class SetCellParam extends BaseParam {
    /**
     * Holds every input a phone-change request may need: the current and new phone, country code,
     * email, identity details, uid, ticket and verification choices. Each setter writes one field
     * and returns this instance for chaining. Only the fields a caller sets differ from their
     * defaults: null for strings, false for booleans, 0 for ints.
     */
    public String cell;
    public String email;
    /**
     * False unless setForce(true) is called.
     */
    public boolean force;
    public String idNumber;
    /**
     * Like authType, this is 0 when never set.
     */
    public int idType;
    public String realName;
    public String uid;
    /**
     * False unless the caller turns it on.
     */
    public boolean verifyHumanFace;
    public int authType;
    public String ticket;
    public String countryCode;
    public String newCell;

    public SetCellParam(Context context, int scene) {
        super(context, scene);
    }

    /**
     * Writes cell, the current phone; the new phone goes through setNewCell into its own field.
     */
    public SetCellParam setPhone(String cell) {
        this.cell = cell;
        return this;
    }

    public SetCellParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public SetCellParam setForce(boolean force) {
        this.force = force;
        return this;
    }

    public SetCellParam setIdNumber(String idNumber) {
        this.idNumber = idNumber;
        return this;
    }

    public SetCellParam setIdType(int idType) {
        this.idType = idType;
        return this;
    }

    public SetCellParam setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public SetCellParam setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public SetCellParam setVerifyHumanFace(boolean verifyHumanFace) {
        this.verifyHumanFace = verifyHumanFace;
        return this;
    }

    public SetCellParam setAuthType(int authType) {
        this.authType = authType;
        return this;
    }

    public SetCellParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public SetCellParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    /**
     * Independent of cell, so a request can carry both the old and the new number.
     */
    public SetCellParam setNewCell(String newCell) {
        this.newCell = newCell;
        return this;
    }
}
