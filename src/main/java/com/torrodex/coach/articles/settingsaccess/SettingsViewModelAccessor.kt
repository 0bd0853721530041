package com.torrodex.coach.articles.settingsaccess

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.products.ProductsViewModel
import com.torrodex.coach.articles.products.ViewModelHost

object SettingsViewModelAccessor {

    /**
     * The fragment must implement ViewModelHost; any other fragment makes this throw TypeCastException instead of
     * returning.
     */
    fun resolve(fragment: Fragment): ProductsViewModel {
        if (fragment !is ViewModelHost)
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${ViewModelHost::class.java}")
        return fragment.productsViewModel
    }
}
