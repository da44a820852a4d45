// Stand-in for the hybrid container SDK's module base: one instance per page, made with the page's container.
package com.xiaojukeji.xiaojuchefu.hybrid.module;

import android.app.Activity;

import lib.framework.hybrid.container.HybridContainer;

public abstract class AbstractHybridModule {

    private final HybridContainer container;

    public AbstractHybridModule(HybridContainer container) {
        this.container = container;
    }

    public HybridContainer getHybridContainer() {
        return container;
    }

    public Activity getActivity() {
        return container.getActivity();
    }
}
