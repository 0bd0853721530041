/*
 * Keeps a map from key to live fragment alongside the FragmentPagerAdapter lifecycle:
 * instantiateItem adds each fragment the pager shows, destroyItem drops it, and construction seeds
 * the map from fragments the manager already holds. getItem reads this map first, so a key whose
 * fragment is still registered reuses it instead of creating a new one.
 */
package com.torrodex.coach.presentation.common.view.pager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.torrodex.coach.domain.extensions.debugName
import com.torrodex.coach.domain.extensions.lazyLogger
import org.slf4j.Logger

abstract class DCPagerAdapter<K>(manager: FragmentManager): FragmentPagerAdapter(manager) {

    protected val log: Logger by lazyLogger(null)

    /**
     * Holds at most one fragment per key; a later registration under the same key replaces the
     * earlier one.
     */
    private val registeredFragments = mutableMapOf<K, Fragment>()

    init {
        this.debugName
        restore(manager.fragments)
    }

    abstract fun positionToKey(position: Int): K

    abstract fun keyFor(fragment: Fragment): K?

    abstract fun create(key: K): Fragment

    override fun getItem(position: Int): Fragment = positionToKey(position).let { key ->
        return registeredFragments[key] ?: create(key)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        register(fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val item = `object` as Fragment

        unregister(item)

        super.destroyItem(container, position, item)
    }

    /**
     * Throws IllegalArgumentException when keyFor returns null, so every fragment a subclass
     * creates must map to a key.
     */
    private fun register(fragment: Fragment) {
        val key = keyFor(fragment) ?: fragment.notSupported()
        registeredFragments[key] = fragment
    }

    private fun unregister(fragment: Fragment) {
        val key = keyFor(fragment) ?: fragment.notSupported()
        registeredFragments.remove(key)
    }

    /**
     * Unlike register, this skips fragments with no key instead of rejecting them.
     */
    private fun restore(fragments: List<Fragment?>) {
        fragments.forEach { fragment ->
            if (fragment != null) {
                keyFor(fragment)?.let { key ->
                    registeredFragments[key] = fragment
                }
            }
        }
    }

    companion object {
        fun Any.notSupported(): Nothing = throw IllegalArgumentException("${this.debugName} not supported by ViewPager")
    }
}
