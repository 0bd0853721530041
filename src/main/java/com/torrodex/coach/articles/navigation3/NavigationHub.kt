/*
 * Keeps one lazily created ValueHolder of TaggedNavigator per string key, plus a separate default
 * holder keyed by the string form of RouterPages, and hands out their controllers and routers.
 * Registered GlobalNavigators are kept in insertion order. The latest one registered becomes the
 * default controller's navigator, and unregistering falls back to the earliest one still present.
 */
package com.torrodex.coach.articles.navigation3

import com.torrodex.coach.articles.navigation4.GlobalNavigator
import com.torrodex.coach.articles.routing.NavigationController
import com.torrodex.coach.articles.routing.ValueHolder
import com.torrodex.coach.presentation.model.pages.RouterPages

class NavigationHub{
    private val navigators = LinkedHashMap<String, GlobalNavigator>()

    /**
     * keyFor is applied before lookup, so "home" reaches the holder under "Chroma(home)".
     * controllerFor("home") uses the raw key "home" and so reaches a different holder.
     */
    fun getController(tag: String) : NavigationController{
        return getHub(keyFor(tag)).controller()
    }

    fun getTaggedNavigator(tag: String) : TaggedNavigator{
        return getHub(keyFor(tag)).router()
    }

    // Creates the hub for the key on first use
    private fun getHub(key: String): ValueHolder<TaggedNavigator> {
        // The lock covers both the check and the insert, so concurrent callers for one key get the
        // same holder.
        synchronized(hubs){
            return if(hubs.containsKey(key)){
                hubs.getValue(key)
            }else{
                val taggedNavigator = TaggedNavigator(key)
                val valueHolder = ValueHolder.create(taggedNavigator)
                hubs[key] = valueHolder
                valueHolder
            }
        }
    }

    private val defaultHub by lazy { ValueHolder.create(TaggedNavigator(RouterPages.toString()))}
    val defaultNavigator: TaggedNavigator get() = defaultHub.router()
    private val hubs by lazy { HashMap<String, ValueHolder<TaggedNavigator>>() }

    /**
     * A tag whose string equals RouterPages.toString() goes to defaultHub, never into the hubs
     * map. Other tags are used as raw keys without keyFor.
     */
    fun controllerFor(tag: Any) : NavigationController
    = if(tag.toString() ==  RouterPages.toString())defaultHub.controller() else getHub(tag.toString()).controller()

    fun navigatorFor(tag: Any) : TaggedNavigator
    = if(tag.toString() ==  RouterPages.toString()) defaultNavigator else getHub(tag.toString()).router()

    companion object {
        fun keyFor(tag: String): String {
            return "Chroma($tag)"
        }
    }

    fun unregister(who: String){
        navigators.remove(who)
        // The navigator is cleared on every call, even when the removed entry was not the active
        // one.
        defaultHub.controller().removeNavigator()
        // Falls back to the earliest registered navigator that is still present
        val firstOrNull = navigators.values.firstOrNull()
        // With no navigators left, the default controller stays without a navigator.
        if(firstOrNull != null)
            defaultHub.controller().setNavigator(firstOrNull)
    }

    fun register(who: String, navigator: GlobalNavigator) {
        // Re-registering an existing key replaces the navigator but keeps its original position,
        // which affects the fallback chosen in unregister.
        navigators[who] = navigator
        defaultHub.controller().setNavigator(navigator)
    }
}
