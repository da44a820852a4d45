/*
 * Background styles a fragment reports; login home screens return LOGIN_STYLE.
 */
package com.didi.unifylogin.base.view;

public enum FragmentBgStyle {
    /**
     * 对应手机输入页面的大背景
     */
    LOGIN_STYLE,

    INFO_STYLE,

    DEFAULT_STYLE,
}
