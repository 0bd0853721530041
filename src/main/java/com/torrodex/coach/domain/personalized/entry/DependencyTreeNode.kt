/*
 * Builds a tree of values and flattens one or more trees layer by layer. `getLayerData` walks down
 * recursively and collects, left to right, the data of nodes at a given depth. `flattenByLayers`
 * takes the deepest tree's layer count, gathers layer 0 up to that count across all roots, and
 * then reverses the whole list, so the deepest nodes come first and the roots come last.
 */
package com.torrodex.coach.domain.personalized.entry

import org.slf4j.LoggerFactory

class DependencyTreeNode<T>(
    val data: T,
    var parent: DependencyTreeNode<T>? = null
) {

    /**
     * `addChildren` only appends to this list and does not set each child's `parent`, so callers
     * must set that link themselves.
     */
    val children = mutableListOf<DependencyTreeNode<T>>()

    fun addChildren(newChildren: List<DependencyTreeNode<T>>) {
        this.children.addAll(newChildren)
    }

    fun getLayerData(layerNumber: Int): List<T> {
        log.trace("[NODE] {} getLayerData for {}", data, layerNumber)

        // For a root A with children B and C, layer 0 gives [A], layer 1 gives [B, C], and layer 2
        // gives an empty list because B and C have no children.
        return if (layerNumber == 0) {
            listOf(data)
        } else if (hasChildren()) {
            log.trace("[NODE] {} layer number is not 0, children count: {}", data, children.size)
            children.map {
                val data = it.getLayerData(layerNumber - 1)
                data
            }.flatten()
        } else {
            emptyList()
        }
    }

    // Depth of the subtree rooted at this node, counting the node itself
    fun calculateLayersCount(): Int {
        if (isLeaf()) {
            return 1
        }

        // This list is never empty here because leaves returned above, so the `?: 0` fallback is
        // never used for a non-leaf.
        val maxDepth = children.map {
            it.calculateLayersCount()
        }.max() ?: 0

        return 1 + maxDepth
    }

    fun hasChildren() = children.isNotEmpty()

    fun isLeaf() = children.isEmpty()

    override fun toString(): String {
        return "DependencyTreeNode(data=$data, parent=${parent?.data}, children=${children.size})"
    }

    companion object {
        private val log = LoggerFactory.getLogger("DependencyTreeNode")

        @JvmStatic
        fun <T> flattenByLayers(elements: List<DependencyTreeNode<T>>): List<T> {
            return mutableListOf<T>().apply {
                val maxLayers = elements.map { it.calculateLayersCount() }.max() ?: 0

                log.trace("[NODE] maxLayers = {}", maxLayers)

                repeat(maxLayers) { i ->
                    addAll(elements.map { it.getLayerData(i) }.flatten())
                }

                // Continuing the A, B, C example, the layers build up [A, B, C], and reversing
                // yields [C, B, A], which puts dependencies before the nodes that depend on them.
                reverse()
            }
        }
    }
}
