/*
 * Base for providers of NodeItem rows that narrows the base e() result to a BaseNodeAdapter.
 */
package app.adapter.node

import app.adapter.entity.node.NodeItem
import com.didioil.adapter.adapter.base.BaseNodeAdapter
import com.didioil.adapter.adapter.base.provider.BaseItemProvider

/**
 * 节点provider
 */
abstract class NodeItemProvider : BaseItemProvider<NodeItem>() {

    /**获取[BaseNodeAdapter]*/
    override fun e() : BaseNodeAdapter? {
        // as? yields null instead of throwing when the base result is not a BaseNodeAdapter.
        return (super.e() as? BaseNodeAdapter)
    }


}
