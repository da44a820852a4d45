/*
 * Declares a kept IService contract with two init overloads that take an Application and a devKey,
 * one also taking a com string.
 */
package com.didi.commoninterfacelib;

import android.app.Application;

import androidx.annotation.Keep;

import base.foundation.common.IService;

@Keep
public interface IAppflyer extends IService {

    /**
     * 初始化Appflyer
     */
    void init(Application application, String devKey);

    void init(Application application, String devKey, String com);
}
