/*
 * Adapts WeightDataItem lists to an ItemPickerAdapter spinner. It supplies the main, dropdown,
 * header and footer layouts, derives item ids from the weight type, and binds each label into a
 * TextView, restyling the header text view for positions after the first.
 */
package com.torrodex.coach.articles.weightspinner

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.torrodex.coach.articles.widget.ItemPickerAdapter
import com.geonaute.geonaute.R

class WeightSpinnerAdapter : ItemPickerAdapter<WeightDataItem>() {

    override val mainLayout = R.layout.item_weight_spinner

    override val itemLayout = R.layout.item_weight_spinner_dropdown

    /**
     * Both icon properties hold layout resource ids, not drawables.
     */
    override val lastIcon: Int? = R.layout.item_weight_spinner_footer

    override val firstIcon: Int? = R.layout.item_weight_spinner_header

    /**
     * Ids come from the enum ordinal, so an entry whose type has ordinal 2 gets id 2, and two
     * entries with the same type share an id.
     */
    override fun getItemId(position: Int) = getItemAt(position).weightDataType.ordinal.toLong()

    override fun TextView.bindItem(item: WeightDataItem, position: Int, selected: Boolean) {

        if (position != 0) {
            // restyle the header text of every entry but the first
            if (id == R.id.spinnerHeaderItemText) applySpinnerStyle(this)
        }

        text = item.weightDataName
    }

    @SuppressLint("ResourceType")
    private fun applySpinnerStyle(view: TextView) {
        view.isAllCaps = false
        view.setTypeface(null, Typeface.NORMAL)

        // getDimension already returns pixels, hence the PX unit rather than SP.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(R.dimen.text_medium))
        view.setBackgroundResource(R.drawable.selector_spinner_background)
        view.setTextColor(androidx.core.content.ContextCompat.getColorStateList(view.context, R.drawable.selector_spinner_textcolor))
        val paddingInPixels = view.resources.getDimension(R.dimen.ggl_margin).toInt()
        view.setPadding(
                view.resources.getDimension(R.dimen.ggl_double_margin).toInt(),
                paddingInPixels,
                paddingInPixels,
                paddingInPixels
        )
    }


}
