package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Mask 15 keeps four bits, so a node type lies in 0 to 15.
 */
public enum Constants implements ProtoEnum {
    kMagic(0x5854),
    // mask for node type
    kNodeTypeMask(15),
    // node type right shift bits
    kNodeTypeShiftBits(8);

    public final int value;

    private Constants(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
