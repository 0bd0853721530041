/*
 * Holds a one-text list row whose text is set by looking up a string resource through the row's
 * context each time showText is called.
 */
package com.torrodex.coach.articles.opinions3

import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.TextViewBinding

internal class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = TextViewBinding.bind(view)

    fun showText(@StringRes textId: Int) {
        binding.text.text = binding.root.context.getString(textId)
    }
}
