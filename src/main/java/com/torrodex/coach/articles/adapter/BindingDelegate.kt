/*
 * Turns a binding inflater into an adapter delegate: createViewHolder wraps the inflated binding
 * in a private holder, and bindViewHolder unwraps it and hands it, with the typed item, to bind.
 */
package com.torrodex.coach.articles.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingDelegate<Model : Any, Binding : ViewBinding>(
    private val bindingFactory: (LayoutInflater, ViewGroup, Boolean) -> Binding
) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = bindingFactory(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // These casts hold only for holders made by createViewHolder and for items that this
        // delegate's isForItem accepted; a holder of another class fails here with
        // ClassCastException.
        bind((holder as BindingViewHolder<Binding>).binding, item as Model)
    }

    abstract fun bind(binding: Binding, item: Model)

    private class BindingViewHolder<Binding : ViewBinding>(val binding: Binding) :
        RecyclerView.ViewHolder(binding.root)
}
