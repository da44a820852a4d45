package com.didi.unifylogin.base.net;

/**
 * The passport server the login flow talks to.
 */
public enum LoginEnvironment {
    DEBUG,
    PRE_RELEASE,
    RELEASE
}
