/*
 * Compares two article snapshots property by property and calls a listener for each property that
 * differs. With no previous snapshot, every observe call reports the current value as its first
 * state. Each observe method reads its property from both snapshots through a getter object,
 * compares the two values with a chosen comparator and logs a trace line before notifying. Nothing
 * is stored between calls, so repeated observe calls give the same result.
 */
package com.torrodex.coach.articles.presentation

import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.model.ArticleSnapshot
import com.torrodex.coach.articles.model.Badge
import com.torrodex.coach.articles.model.Details
import com.torrodex.coach.articles.model.Status2
import com.torrodex.coach.articles.model.StatusBarStyle
import com.torrodex.coach.articles.support.logger

class StateDiffNotifier(
    private val current: ArticleSnapshot,
    private val previous: ArticleSnapshot?
) {

    private val logger by logger()
    /**
     * Supplies the resource strings that observeDisplayText falls back to.
     */
    private val strings by TextFormatterImpl.lazyInstance()

    // Notifies on first use, or when the property differs from the previous snapshot.
    private fun <T : Any> notifyIfChanged(
        findProperty: ArticleSnapshot.() -> T,
        notify: (T) -> Unit,
        isEqual: (T, T) -> Boolean = EqualityComparator
    ) {
        // The companion getter objects fit this parameter because a (ArticleSnapshot) -> T value
        // is accepted where ArticleSnapshot.() -> T is expected.
        val newProperty = current.findProperty()
        if (previous != null) {
            if (!isEqual(newProperty, previous.findProperty())) {
                logger.trace("change ${newProperty.javaClass.simpleName}: $newProperty")
                notify(newProperty)
            }
            // When a previous snapshot exists, an equal value ends here without notifying; the
            // initialize path below runs only when there is no previous snapshot.
            return
        }
        logger.trace("initialize ${newProperty.javaClass.simpleName}: $newProperty")
        notify(newProperty)
    }

    private fun getString(id: Int) = strings.getStringHtml(id)

    fun observeSlotOne(listener: (StatusBarStyle) -> Unit) {
        notifyIfChanged(GetSlotOne, listener)
    }

    fun observeSlotTwo(listener: (Details) -> Unit) {
        notifyIfChanged(GetSlotTwo, listener)
    }

    fun observeFlagOne(listener: (Boolean) -> Unit) {
        notifyIfChanged(GetFlagOne, listener)
    }

    fun observeFlagTwo(listener: (Boolean) -> Unit) {
        notifyIfChanged(GetFlagTwo, listener)
    }

    fun observeSlotThree(listener: (Details) -> Unit) {
        notifyIfChanged(GetSlotThree, listener)
    }

    fun observeItemSet(listener: (Set<Badge>) -> Unit) {
        notifyIfChanged(GetItemSet, listener, ItemSetComparator)
    }

    fun observeText(listener: (String) -> Unit) {
        notifyIfChanged(GetText, listener)
    }

    fun observeRecord(listener: (Status2) -> Unit) {
        notifyIfChanged(GetRecord, listener)
    }

    fun observeDisplayText(listener: (String) -> Unit) {
        // The compared value is the resolved text: the snapshot's override if set, otherwise its
        // resource string, looked up for both snapshots. So switching res to another resource with
        // the same text sends nothing.
        notifyIfChanged({ override ?: getString(res) }, listener, StringComparator)
    }

    /**
     * Prints the previous snapshot first, each snapshot on its own indented line.
     */
    override fun toString() = "\n\told: $previous\n\tnew: $current"

    private companion object {

        object GetSlotOne : (ArticleSnapshot) -> StatusBarStyle {
            override fun invoke(snapshot: ArticleSnapshot) = snapshot.slotOne
        }

        object GetSlotTwo : (ArticleSnapshot) -> Details {
            override fun invoke(snapshot: ArticleSnapshot) = snapshot.slotTwo
        }

        object GetFlagOne : (ArticleSnapshot) -> Boolean {
            override fun invoke(snapshot: ArticleSnapshot) = snapshot.flagOne
        }

        object GetFlagTwo : (ArticleSnapshot) -> Boolean {
            override fun invoke(snapshot: ArticleSnapshot) = snapshot.flagTwo
        }

        object GetSlotThree : (ArticleSnapshot) -> Details {
            override fun invoke(snapshot: ArticleSnapshot) = snapshot.slotThree
        }

        object GetItemSet : (ArticleSnapshot) -> Set<Badge> {
            override fun invoke(snapshot: ArticleSnapshot) = snapshot.itemSet
        }

        object GetText : (ArticleSnapshot) -> String {
            override fun invoke(snapshot: ArticleSnapshot) = snapshot.text
        }

        object GetRecord : (ArticleSnapshot) -> Status2 {
            override fun invoke(snapshot: ArticleSnapshot) = snapshot.record
        }

        /**
         * Default comparator; because it is typed on Any, it serves every T through function type
         * variance.
         */
        object EqualityComparator : (Any, Any) -> Boolean {
            override fun invoke(a: Any, b: Any) = a == b
        }

        object StringComparator : (String, String) -> Boolean {
            override fun invoke(a: String, b: String) = a == b
        }

        // Two empty sets are equal; otherwise both must be non-empty and equal.
        object ItemSetComparator : (Set<Badge>, Set<Badge>) -> Boolean {

            /**
             * An empty set never equals a non-empty one, so a set that empties or fills always
             * notifies.
             */
            override fun invoke(a: Set<Badge>, b: Set<Badge>) =
                (a.isEmpty() && b.isEmpty()) || (!a.isEmpty() && !b.isEmpty() && a == b)
        }
    }
}
