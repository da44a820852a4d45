/*
 * Three game reminder kinds as Wire protobuf enum constants, numbered 0 through 2.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum BusinessPassengerGameRemindType implements ProtoEnum {
    GameRemindType_Game(0),
    GameRemindType_RedBackground(1),
    GameRemindType_WhiteBackground(2);

    public final int value;

    private BusinessPassengerGameRemindType(int value) {
        this.value = value;
    }

    /**
     * Returns the stored number rather than ordinal(), so the wire value stays tied to the
     * constructor argument even if constants are reordered.
     */
    @Override
    public int getValue() {
        return value;
    }
}
