// Stand-in for the maker's RecyclerView adapter library: one node of a tree list.
package app.adapter.entity.node;

public abstract class NodeItem {
}
