package com.didi.unifylogin.api;

/**
 * The countries the login flow knows, with their country id and calling code.
 */
public enum LoginCountryEnum {
    CHAIN(86, "+86");

    private final int id;
    private final String code;

    LoginCountryEnum(int id, String code) {
        this.id = id;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
