/*
 * Shows one data category's name and description: the child views are inflated and attached to
 * this LinearLayout once at construction, and each populate call applies the theme to both text
 * views before setting their text.
 */
package io.didomi.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

internal class DataCategoryView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = DataCategoryViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun populate(dataCategoryDisplay: DataCategoryDisplay, theme: ThemeConfig) {
        with(binding) {
            ViewThemer.applyTheme(nameTextView, theme)
            nameTextView.text = dataCategoryDisplay.name

            ViewThemer.applyTheme(descriptionTextView, theme)
            descriptionTextView.text = dataCategoryDisplay.description
        }
    }
}
