/*
 * Lists Throwables as small padded TextViews of HTML. Each shows the exception class name, its
 * message in italics, then one indented "at" line per stack frame. Package prefixes are stripped
 * from every frame. Frames whose text contains the app's package name are bolded, and the frame
 * equal to bestTrace is coloured blue.
 */
package com.torrodex.coach.presentation.special.crash

import android.view.ViewGroup
import android.widget.TextView
import com.torrodex.coach.presentation.DecathlonGuideline
import com.torrodex.coach.presentation.common.base.BaseRecyclerAdapter
import com.torrodex.coach.presentation.extensions.applyFont
import com.torrodex.coach.presentation.extensions.applyPadding
import com.torrodex.coach.presentation.extensions.setHtml

class CrashAdapter : BaseRecyclerAdapter.Homogeneous<Throwable, CrashAdapter.ViewHolder>() {

    /**
     * Compared with each frame during bind; null never equals a frame, so nothing is highlighted.
     */
    var bestTrace: StackTraceElement? = null

    override fun onCreateViewHolder(parent: ViewGroup, position: Int) = ViewHolder(TextView(parent.context).apply {
        applyPadding(DecathlonGuideline.dp8)
        applyFont()
        setTextSize(11f)
    })

    inner class ViewHolder(
        private val view: TextView
    ) : BaseRecyclerAdapter.Homogeneous.BaseViewHolder<Throwable>(view) {

        override fun bind(model: Throwable) {
            // A null message is appended as the text null. Passing splitter as the prefix also
            // puts the first frame on its own line.
            view.setHtml(StringBuilder(model::class.java.simpleName).append(": <i>").append(model.message).append("</i>")
                .append(model.stackTrace?.joinToString(splitter, prefix = splitter) {
                    val isOwn = it.toString().contains(view.context.packageName)
                    // For className com.example.Foo the prefix is com.example., so
                    // com.example.Foo.bar(Foo.kt:10) becomes Foo.bar(Foo.kt:10).
                    var packagelessPart = it.toString().removePrefix(it.getPackagePrefix())
                    if (isOwn) packagelessPart = "<strong>$packagelessPart</strong>"
                    // The bold tag sits inside the font tag, so an own frame that is also
                    // bestTrace is both bold and blue.
                    if (it == bestTrace) "<font color=\"blue\">$packagelessPart</font>" else packagelessPart
                }).toString())
        }

        // For a class with no dots, the split gives one part, so this yields just "." and
        // removePrefix leaves the frame text unchanged.
        private fun StackTraceElement.getPackagePrefix() = className.split('.').let {
            it.subList(0, it.size - 1).joinToString(".", postfix = ".")
        }
    }

    companion object {
        private const val splitter = "<br>&nbsp;&nbsp;&nbsp;&nbsp;at "
    }
}
