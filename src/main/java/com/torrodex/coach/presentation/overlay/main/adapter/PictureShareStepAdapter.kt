/*
 * Supplies a pager with one fragment per PictureShareStep. Pager positions index into ITEMS, which
 * holds the enum values in declaration order. create builds a fragment for a step, and keyFor maps
 * an existing fragment back to its step by type. Item ids come from the enum ordinal.
 */
package com.torrodex.coach.presentation.overlay.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.torrodex.coach.presentation.common.view.pager.DCPagerAdapter
import com.torrodex.coach.presentation.overlay.main.PictureShareStep
import com.torrodex.coach.presentation.overlay.preview.PicturePreviewFragment
import com.torrodex.coach.presentation.overlay.style.PictureStyleFragment
import com.torrodex.coach.presentation.overlay.values.PictureValuesFragment

/**
 * Adapter to switch between picture share steps.
 */
class PictureShareStepAdapter(manager: FragmentManager) : DCPagerAdapter<PictureShareStep>(manager) {

    override fun getCount() = ITEMS.size

    /**
     * Reverse of create, returning null for any fragment type it does not know.
     */
    override fun keyFor(fragment: Fragment) = when (fragment) {
        is PictureStyleFragment -> PictureShareStep.STYLE
        is PictureValuesFragment -> PictureShareStep.VALUES
        is PicturePreviewFragment -> PictureShareStep.PREVIEW
        else -> null
    }

    override fun positionToKey(position: Int) = ITEMS[position]

    /**
     * Because ITEMS is values(), ordinal equals position, e.g. the third step gets id 2.
     */
    override fun getItemId(position: Int) = ITEMS[position].ordinal.toLong()

    /**
     * The when covers every enum value, so adding a step without a branch fails to compile.
     */
    override fun create(key: PictureShareStep): Fragment = when (key) {
        PictureShareStep.STYLE -> PictureStyleFragment.newInstance()
        PictureShareStep.VALUES -> PictureValuesFragment.newInstance()
        PictureShareStep.PREVIEW -> PicturePreviewFragment.newInstance()
    }

    companion object {
        /**
         * values() returns a new array on each call, so it is read once and kept here.
         */
        val ITEMS = PictureShareStep.values()
    }

}
