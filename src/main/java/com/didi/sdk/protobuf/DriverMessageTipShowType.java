/*
 * Driver message tip display styles as Wire protobuf enum constants.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Numbering starts at 1, so no constant carries 0.
 */
public enum DriverMessageTipShowType implements ProtoEnum {
    // window
    DriverMessageTipShowTypeWindow(1),
    // bubble
    DriverMessageTipShowTypeBubble(2),
    // pic
    DriverMessageTipShowTypePic(3);

    public final int value;

    private DriverMessageTipShowType(int value) {
        this.value = value;
    }

    /**
     * Returns the constructor argument, for example 2 for the bubble style.
     */
    @Override
    public int getValue() {
        return value;
    }
}
