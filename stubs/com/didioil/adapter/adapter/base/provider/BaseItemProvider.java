// Stand-in for the maker's RecyclerView adapter library (a fork of an open-source helper that is not on Maven Central): one item type's provider, bound to its adapter.
package com.didioil.adapter.adapter.base.provider;

import com.didioil.adapter.adapter.base.BaseProviderMultiAdapter;

import java.lang.ref.WeakReference;

public abstract class BaseItemProvider<T> {
    private WeakReference<BaseProviderMultiAdapter<T>> adapter;

    public void setAdapter(BaseProviderMultiAdapter<T> adapter) {
        this.adapter = new WeakReference<>(adapter);
    }

    /** The adapter this provider belongs to, or null. */
    public BaseProviderMultiAdapter<T> e() {
        return adapter == null ? null : adapter.get();
    }
}
