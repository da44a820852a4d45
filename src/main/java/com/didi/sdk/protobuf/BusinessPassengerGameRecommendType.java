/*
 * Two game recommendation kinds as Wire protobuf enum constants with fixed integers.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum BusinessPassengerGameRecommendType implements ProtoEnum {
    GameRecommendType_Html5(0),
    GameRecommendType_Native(1);

    public final int value;

    private BusinessPassengerGameRecommendType(int value) {
        this.value = value;
    }

    /**
     * Wire reads this number when encoding, so changing a constant's argument changes the bytes
     * written.
     */
    @Override
    public int getValue() {
        return value;
    }
}
