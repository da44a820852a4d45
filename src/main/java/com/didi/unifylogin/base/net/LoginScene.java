package com.didi.unifylogin.base.net;

/**
 * Why a login flow runs; its value goes to the server with every request as "scene".
 */
public enum LoginScene {
    SCENE_UNDEFINED(0),
    SCENE_LOGIN(1),
    SCENE_LOGINOUT(2),
    SCENE_RESET_EMAIL(3),
    SCENE_RETRIEVE(4),
    SCENE_SET_PHONE(5),
    SCENE_CERTIFICATION_LOGIN(6);

    private final int value;

    LoginScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The scene of the flow this one was started from: none here, flows start afresh. */
    public LoginScene getPreScene() {
        return null;
    }
}
