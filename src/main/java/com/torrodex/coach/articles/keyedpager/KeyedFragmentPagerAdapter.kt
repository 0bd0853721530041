/*
 * Pager adapter that keeps one fragment per key. instantiateItem registers each fragment under
 * getKey, and destroyItem removes it. getItem returns the registered fragment for
 * getKeyAt(position), or asks createFragment for a new one when none is registered.
 */
package com.torrodex.coach.articles.keyedpager

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torrodex.coach.articles.pager.BaseFragmentPagerAdapter
import com.torrodex.coach.articles.support.debugName
import com.torrodex.coach.articles.support.lazyLogger

abstract class KeyedFragmentPagerAdapter<K>(manager: FragmentManager) : BaseFragmentPagerAdapter(manager) {
    init {
        debugName()
    }

    private val logger by lazyLogger(null)

    /**
     * Must stay declared above the init that calls addFragments. Initializers run in order, so the
     * map would otherwise still be null there.
     */
    private val fragmentsByKey = mutableMapOf<K, Fragment>()

    init {
        // Fragments restored by the manager are registered under their keys
        addFragments(manager.fragments)
    }

    private fun addFragment(fragment: Fragment) {
        fragmentsByKey[getKey(fragment)
            ?: fragment.unsupported()] = fragment
    }

    /**
     * Unlike addFragment, this skips fragments that are null or yield no key instead of rejecting
     * them.
     */
    private fun addFragments(fragments: List<Fragment?>) {
        for (fragment in fragments) {
            if (fragment != null) {
                fragmentsByKey[getKey(fragment) ?: continue] = fragment
            }
        }
    }

    private fun removeFragment(fragment: Fragment) {
        fragmentsByKey.remove(getKey(fragment)
            ?: fragment.unsupported())
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment
        removeFragment(fragment)
        super.destroyItem(container, position, fragment)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        addFragment(fragment as Fragment)
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        val key = getKeyAt(position)
        return fragmentsByKey[key]
            ?: createFragment(key)
    }

    /**
     * Also called from the constructor, before subclass properties are initialized, so it must not
     * rely on them. Null marks a fragment this adapter does not manage.
     */
    abstract fun getKey(fragment: Fragment): K?

    abstract fun getKeyAt(position: Int): K

    abstract fun createFragment(key: K): Fragment

    companion object {
        fun Any.unsupported(): Nothing = throw IllegalArgumentException("${debugName()} not supported by ViewPager")
    }
}
