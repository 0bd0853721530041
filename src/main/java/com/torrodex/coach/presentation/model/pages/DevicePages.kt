/*
 * Defines one singleton page whose lambda builds a PictureShareFragment through that fragment's
 * factory.
 */
package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.pictureshare.PictureShareFragment

object DevicePages {
    object ProfilePage : FragmentPage({ PictureShareFragment.factory.newInstance() })
}
