/*
 * Coordinate system kinds as Wire protobuf enum constants.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * The numbers are 1, 2 and 4, so no constant has 0 or 3.
 */
public enum CoordinateType implements ProtoEnum {
    BD_09(1),
    GCJ_02(2),
    WGS_84(4);

    public final int value;

    private CoordinateType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
