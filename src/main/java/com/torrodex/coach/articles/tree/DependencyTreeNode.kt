/*
 * Builds a generic tree of nodes holding a value, children and an optional parent, and flattens a
 * forest level by level. collectAllLayers takes the tallest root's height and gathers each depth's
 * values from every root through getLayerData. It then reverses everything so the deepest values
 * come first.
 */
package com.torrodex.coach.articles.tree

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DependencyTreeNode<T>(
    internal val data: T,
    private var parent: DependencyTreeNode<T>?
) {

    internal val children: MutableList<DependencyTreeNode<T>> = mutableListOf()

    fun addChildren(newChildren: List<DependencyTreeNode<T>>) {
        children.addAll(newChildren)
    }

    // Recomputed on every access, so children added later are taken into account
    val height: Int
        get() {
            // A leaf counts as height 1, so a root with one leaf child has height 2.
            if (isLeaf) return 1
            return 1 + (children.maxOfOrNull { it.height } ?: 0)
        }

    private val isLeaf: Boolean
        get() = children.isEmpty()

    private fun hasChildren(): Boolean {
        return children.isNotEmpty()
    }

    fun getChildren(): List<DependencyTreeNode<T>> {
        return children
    }

    fun getData(): T {
        return data
    }

    fun getLayerData(layerNumber: Int): List<T> {
        LOGGER.trace("[NODE] {} getLayerData for {}", data, layerNumber)
        // The depth is counted down on each recursive step. Layer 0 is this node's own value, and
        // asking below a leaf yields nothing.
        if (layerNumber == 0) return listOf(data)
        return if (hasChildren()) {
            LOGGER.trace("[NODE] {} layer number is not 0, children count: {}", data, children.size)
            children.map { it.getLayerData(layerNumber - 1) }.flatten()
        } else
            emptyList()
    }

    override fun toString(): String {
        return "DependencyTreeNode(data=$data, parent=${parent?.data}, children=${children.size})"
    }

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger("DependencyTreeNode")

        @JvmStatic
        fun <T> collectAllLayers(elements: List<DependencyTreeNode<T>>): List<T> {
            val collection = mutableListOf<T>()
            val maxLayers = elements.maxOfOrNull { it.height } ?: 0
            LOGGER.trace("[NODE] maxLayers = {}", maxLayers)
            // For example, roots A (with child B) and C give layers [A, C] then [B], so the result
            // is [B, C, A] after reversal.
            for (i in 0 until maxLayers) {
                collection += elements.map { it.getLayerData(i) }.flatten()
            }
            // Deepest layers first
            collection.reverse()
            return collection
        }
    }
}
