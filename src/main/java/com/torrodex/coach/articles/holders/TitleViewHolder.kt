/*
 * Holds one TextViewBinding row and writes a given string into its text view, with no click
 * handling.
 */
package com.torrodex.coach.articles.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.TextViewBinding

class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val rootView = view
    private val binding = TextViewBinding.bind(view)

    fun setTitle(title: String) {
        binding.text.text = title
    }
}
