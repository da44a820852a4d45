/*
 * Pairs a position code with a key. The constructor sets both, and the public fields or setters
 * can change either later with no checks.
 */
package com.didi.iron.model;

public class PositionParamBean {
    public String positionCode;
    public String key;

    public PositionParamBean(String positionCode, String key) {
        this.positionCode = positionCode;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }
}
