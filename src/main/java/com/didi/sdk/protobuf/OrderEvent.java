/*
 * Trip events as Wire protobuf enum constants, numbered 1 through 3.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum OrderEvent implements ProtoEnum {
    // 乘客上车
    kPGetOn(1),
    // 乘客下车
    kPGetOff(2),
    // 司机行程到达
    kDArrive(3);

    public final int value;

    private OrderEvent(int value) {
        this.value = value;
    }

    /**
     * Returns the stored number, for example 3 for kDArrive; no constant has 0.
     */
    @Override
    public int getValue() {
        return value;
    }
}
