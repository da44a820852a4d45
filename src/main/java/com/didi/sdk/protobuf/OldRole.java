/*
 * Legacy user roles as Wire protobuf enum constants, numbered 0 through 3.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum OldRole implements ProtoEnum {
    OldUnknown(0),
    OldDriver(1),
    OldPassenger(2),
    // 飞行员
    OldPilot(3);

    public final int value;

    private OldRole(int value) {
        this.value = value;
    }

    /**
     * Returns the stored number that Wire writes, for example 3 for OldPilot.
     */
    @Override
    public int getValue() {
        return value;
    }
}
