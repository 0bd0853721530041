package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.cu.CategoryChooserFragment

/**
 * Brand page. A fragment
 * @see CategoryChooserFragment
 */
class BrandPage(brand: SportType) : FragmentPage({ CategoryChooserFragment.newInstance(brand) })
