package com.torrodex.coach.presentation.model.pages

import android.net.Uri
import com.torrodex.coach.articles.image2.PictureCropFragment

/**
 * Crop image page. A fragment
 * @see PictureCropFragment
 */
class ImagePage(imageUri: Uri) : FragmentPage({ PictureCropFragment.ARGS.newInstance(imageUri) })
