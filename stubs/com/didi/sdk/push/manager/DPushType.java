// Stand-in for the push SDK's channel types: the vendor channels and the SDK's own connection.
package com.didi.sdk.push.manager;

public enum DPushType {
    TENCENT_PUSH(0, "tencent"),
    HUAWEI_PUSH(1, "huawei"),
    XIAOMI_PUSH(2, "xiaomi"),
    OPPO_PUSH(3, "oppo");

    private final int id;
    private final String name;

    DPushType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static DPushType forId(int id) {
        for (DPushType t : values()) {
            if (t.id == id) return t;
        }
        return null;
    }
}
