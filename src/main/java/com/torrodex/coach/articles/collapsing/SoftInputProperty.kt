/*
 * A delegated Boolean property for a BaseActivity. It stores the last value written and, on each
 * write, shows or hides the soft keyboard. Reads return only that stored flag.
 */
package com.torrodex.coach.articles.collapsing

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.torrodex.coach.presentation.common.base.BaseActivity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SoftInputProperty : ReadWriteProperty<BaseActivity<*, *>, Boolean> {
    private var on = false

    private fun inputMethodManager(thisRef: BaseActivity<*, *>) =
        (thisRef.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)

    override fun getValue(thisRef: BaseActivity<*, *>, property: KProperty<*>) = on

    override fun setValue(thisRef: BaseActivity<*, *>, property: KProperty<*>, value: Boolean) {
        // The flag changes even when the keyboard call has no effect. For example, with no focused
        // view the hide call gets a null token.
        on = value
        if (value) inputMethodManager(thisRef).toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
        else inputMethodManager(thisRef).hideSoftInputFromWindow(
            thisRef.currentFocus?.windowToken,
            0
        )
    }
}
