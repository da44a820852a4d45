package com.didi.dqr;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;

/**
 * The hints handed to the readers, keyed by type.
 */
public class DecodeHints {
    public final Map<DecodeHintType, Object> hintMap = new EnumMap<>(DecodeHintType.class);
}
