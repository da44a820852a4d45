package com.didi.thanos.cf.module;

import com.taobao.weex.common.WXModule;

/**
 * The "navigator" module of Thanos pages; its JS methods run only in the renderer.
 */
public class CFNavigatorModule extends WXModule {
}
