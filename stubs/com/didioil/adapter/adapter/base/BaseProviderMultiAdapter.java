// Stand-in for the maker's RecyclerView adapter library: an adapter whose item types each have a provider.
package com.didioil.adapter.adapter.base;

public abstract class BaseProviderMultiAdapter<T> {
}
