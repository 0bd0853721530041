/*
 * A MAP preview item carrying the map image as a Bitmap.
 */
package com.torrodex.coach.articles.values

import android.graphics.Bitmap

data class PreviewValueMap(val map: Bitmap): PreviewValue(ViewType.MAP)
