package com.didi.sdk.protobuf;

import proto.enums.base.ValuedEnum;

/**
 * Each constant carries its own number; getValue returns that number, not the ordinal.
 */
public enum Business implements ValuedEnum {
    Taxi(0),
    GulfStream(1),
    Nova(2);

    public final int value;

    private Business(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
