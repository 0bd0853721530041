/*
 * Searches and dispatches focus state through the modifier-node tree. fetchFocusState looks for
 * the first FocusTargetNode whose state is Active, ActiveParent or Captured. It searches the
 * handler's own node and its delegates first, then goes depth-first through child branches, and
 * otherwise reports Inactive. dispatchFocusStateToAncestors climbs from a focus target through its
 * LayoutNode and each parent, calling every FocusStateHandler it meets with that handler's own
 * fetchFocusState result, and stops at the next focus target above. Both walk delegates the same
 * way: a single matching delegate is followed in place, while several are pushed on a lazily
 * created NodeVector and drained through NodeTraversal.pop.
 */
@file:JvmName("FocusUtils")

package com.torrodex.coach.articles.focus

import androidx.compose.ui.e
import androidx.compose.ui.focus.FocusTargetNode
import com.torrodex.coach.articles.collection.NodeVector
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeKind
import com.torrodex.coach.articles.node.NodeTraversal

/**
 * Returns at the first match, so a focused node among this handler's own node and delegates wins
 * over any descendant; among several delegates the order is whatever NodeTraversal.pop yields.
 */
fun FocusStateHandler.fetchFocusState(): FocusState {
    // Matched against T0() of each node and O0() of each branch; a node or branch with none of
    // these bits is passed over.
    val focusTargetMask = NodeKind.of(1024)

    // First look at this node and its own delegates
    var current: e.c? = node
    // Created only when some node has two or more matching delegates; a single match is followed
    // in place without it.
    var stack: NodeVector<e.c>? = null
    while (current != null) {
        if (current is FocusTargetNode) {
            val state = current.x1()
            when (state) {
                // Any other state keeps the search going, so a target in another state does not
                // end it.
                FocusStateImpl.Active, FocusStateImpl.ActiveParent, FocusStateImpl.Captured -> return state
                else -> {}
            }
        } else if ((current.T0() and focusTargetMask) != 0 && current is DelegatingNode) {
            // Each matching delegate is counted: the first replaces current, and from the second
            // on current and each further match are pushed and current is cleared. Example:
            // delegates A (match), B (no match), C (match) give count 2 with A and C on the stack.
            var delegate = current.delegate
            var count = 0
            while (delegate != null) {
                if ((delegate.T0() and focusTargetMask) != 0) {
                    count++
                    if (count == 1) {
                        current = delegate
                    } else {
                        if (stack == null) {
                            stack = NodeVector(arrayOfNulls<e.c>(16), 0)
                        }
                        if (current != null) {
                            stack.add(current)
                            current = null
                        }
                        stack.add(delegate)
                    }
                }
                delegate = delegate.P0()
            }
            // With exactly one match, loop again on that delegate without popping; zero or several
            // matches fall through to pop.
            if (count == 1) {
                continue
            }
        }
        // The loop ends once pop yields null.
        current = NodeTraversal.pop(stack)
    }

    // Then walk the children, stopping at the first focus target of each branch
    check(node.Y0()) { "visitChildren called on an unattached node" }
    val branches = NodeVector(arrayOfNulls<e.c>(16), 0)
    // If P0() yields a node, only that node is queued; otherwise NodeTraversal.addChildren fills
    // branches from node.
    val child = node.P0()
    if (child == null) {
        NodeTraversal.addChildren(branches, node)
    } else {
        branches.add(child)
    }
    while (branches.isNotEmpty()) {
        // Taking from the end makes branches a stack, so the walk is depth-first.
        val next = branches.removeAt(branches.size - 1)
        // A branch whose O0() lacks the mask bits is not searched itself; its children are queued
        // instead.
        if ((next.O0() and focusTargetMask) == 0) {
            NodeTraversal.addChildren(branches, next)
            continue
        }
        var branch: e.c? = next
        while (branch != null) {
            // Only the first node in the chain with the mask bits is searched, and the break below
            // then ends this branch without queuing its children.
            if ((branch.T0() and focusTargetMask) != 0) {
                var target: e.c? = branch
                var targetStack: NodeVector<e.c>? = null
                // Same delegate walk as the self search above, with its own stack.
                while (target != null) {
                    if (target is FocusTargetNode) {
                        val state = target.x1()
                        when (state) {
                            FocusStateImpl.Active, FocusStateImpl.ActiveParent, FocusStateImpl.Captured -> return state
                            else -> {}
                        }
                    } else if ((target.T0() and focusTargetMask) != 0 && target is DelegatingNode) {
                        var delegate = target.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.T0() and focusTargetMask) != 0) {
                                count++
                                if (count == 1) {
                                    target = delegate
                                } else {
                                    if (targetStack == null) {
                                        targetStack = NodeVector(arrayOfNulls<e.c>(16), 0)
                                    }
                                    if (target != null) {
                                        targetStack.add(target)
                                        target = null
                                    }
                                    targetStack.add(delegate)
                                }
                            }
                            delegate = delegate.P0()
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    target = NodeTraversal.pop(targetStack)
                }
                break
            }
            branch = branch.P0()
        }
    }

    // Reached when no searched focus target is Active, ActiveParent or Captured.
    return FocusStateImpl.Inactive
}

fun FocusStateHandler.clearFocus() {
    // Resolves the owner through NodeTraversal.requireOwner and passes this handler to
    // focusOwner.invalidate.
    NodeTraversal.requireOwner(this).focusOwner.invalidate(this)
}

fun FocusTargetNode.dispatchFocusStateToAncestors() {
    val focusEventMask = NodeKind.of(4096)
    val focusTargetMask = NodeKind.of(1024)
    val self = node
    // Union of both masks; a LayoutNode or node with neither bit set is passed over.
    val eventOrTargetMask = focusEventMask or focusTargetMask
    check(node.Y0()) { "visitAncestors called on an unattached node" }
    var current: e.c? = node
    // The outer loop climbs LayoutNode parents until null, and the inner loop walks nodes within
    // each one through V0().
    var layoutNode: LayoutNode? = NodeTraversal.requireLayoutNode(this)
    while (layoutNode != null) {
        // When k().O0() has neither bit, the whole LayoutNode is skipped.
        if ((layoutNode.nodes.k().O0() and eventOrTargetMask) != 0) {
            while (current != null) {
                if ((current.T0() and eventOrTargetMask) != 0) {
                    // Stop at the next focus target above this one
                    if (current !== self && (current.T0() and focusTargetMask) != 0) {
                        // Returning here ends the whole dispatch, including any LayoutNodes
                        // further up.
                        return
                    }
                    if ((current.T0() and focusEventMask) != 0) {
                        var eventNode: e.c? = current
                        var stack: NodeVector<e.c>? = null
                        while (eventNode != null) {
                            if (eventNode is FocusStateHandler) {
                                // Each handler receives the state it computes over its own
                                // subtree, which need not be this target's state.
                                eventNode.onFocusStateChanged(eventNode.fetchFocusState())
                            } else if ((eventNode.T0() and focusEventMask) != 0 && eventNode is DelegatingNode) {
                                // Same single-versus-several delegate walk as in fetchFocusState,
                                // keyed on the focus-event mask.
                                var delegate = eventNode.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.T0() and focusEventMask) != 0) {
                                        count++
                                        if (count == 1) {
                                            eventNode = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeVector(arrayOfNulls<e.c>(16), 0)
                                            }
                                            if (eventNode != null) {
                                                stack.add(eventNode)
                                                eventNode = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.P0()
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            eventNode = NodeTraversal.pop(stack)
                        }
                    }
                }
                current = current.V0()
            }
        }
        layoutNode = layoutNode.parent
        // Continues from the parent's nodes.o(); once parent is null both values are null and both
        // loops end.
        current = layoutNode?.nodes?.o()
    }
}
