// Stand-in for the maker's RecyclerView adapter library: the adapter of a tree of nodes.
package com.didioil.adapter.adapter.base;

import app.adapter.entity.node.NodeItem;

public abstract class BaseNodeAdapter extends BaseProviderMultiAdapter<NodeItem> {
}
