// Stand-in for the security SDK's JS module: registered with the hybrid engine; the app calls none of its methods.
package com.didi.security.wireless.adapter;

import com.xiaojukeji.xiaojuchefu.hybrid.module.AbstractHybridModule;

import lib.framework.hybrid.container.HybridContainer;

public class WSGHybridModule extends AbstractHybridModule {

    public WSGHybridModule(HybridContainer container) {
        super(container);
    }
}
