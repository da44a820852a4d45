/*
 * Business kinds as Wire protobuf enum constants, each carrying the fixed integer used when the
 * field is encoded.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum Business implements ProtoEnum {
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
