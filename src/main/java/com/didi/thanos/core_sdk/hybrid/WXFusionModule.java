package com.didi.thanos.core_sdk.hybrid;

import com.taobao.weex.common.WXModule;

/**
 * The "Fusion" bridge module of Thanos pages; its JS methods run only in the renderer.
 */
public class WXFusionModule extends WXModule {
}
