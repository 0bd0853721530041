/*
 * Builds marker option builders for three kinds of map markers: a flag drawn from a drawable, a
 * filled circle with an optional inner border, and a sport icon that Glide loads and shapes into a
 * circle. The flag and circle paths draw their bitmaps at once and return the builder directly.
 * The sport path returns a Single that emits the builder once the icon bitmap has loaded on the io
 * scheduler. In every path the caller's lambda runs last, so it can override the position, zIndex,
 * anchor or icon set before it.
 */
package com.torrodex.coach.articles.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.torrodex.coach.articles.bitmap.CropTransformation
import androidx.core.content.ContextCompat
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.resolveColor
import com.bumptech.glide.load.MultiTransformation
import com.torrodex.coach.articles.map.DualLatLng
import com.torrodex.coach.articles.map.MarkerIconFactory
import com.torrodex.coach.articles.map.MarkerOptionsBuilder
import com.torrodex.coach.articles.metrics.Sport
import io.reactivex.Single
import com.bumptech.glide.request.RequestOptions
import com.torrodex.coach.articles.schedulers.Schedulers
import com.torrodex.coach.articles.transformations.CircleTransformation
import com.geonaute.geonaute.R

object MarkerFactory {
    class SportMarkerLoader(private val context: Context) {

        /**
         * Cached request manager: null until the first requestMarker call and again after
         * clearGlide, so the next request takes a fresh one from Glide.with(context).
         */
        private var glide: RequestManager? = null

        fun requestMarker(sport: Sport): Single<MarkerOptionsBuilder> =
            requestSportMarkerOptions(
                context,
                glide ?: Glide.with(context).also { glide = it },
                sport,
                SportMarkerStyler
            )

        /**
         * Centres the icon on the position and raises it to zIndex 4, above the zIndex 1 that the
         * flag and circle builders set.
         */
        object SportMarkerStyler : (MarkerOptionsBuilder) -> Unit {

            override fun invoke(marker: MarkerOptionsBuilder) {
                marker.anchor(0.5f, 0.5f)
                marker.zIndex(4f)
            }
        }

        fun clearGlide() {
            glide = null
        }
    }

    fun createOptionsProvider(context: Context): MapOverlayFactory =
        ContextMarkerOptionsProvider(context)

    /**
     * Holds a context so MapOverlayFactory callers can add markers without passing one; each
     * method delegates to the matching public function below.
     */
    private class ContextMarkerOptionsProvider(val context: Context) :
        MapOverlayFactory {
        override fun addMarker(
            latLng: DualLatLng,
            builder: (MarkerOptionsBuilder) -> Unit
        ): MarkerOptionsBuilder = createMarkerOptions(context, latLng, builder)

        override fun addCircle(
            centerLatLng: DualLatLng,
            colorRes: Int,
            borderColorRes: Int?,
            builder: ((MarkerOptionsBuilder) -> Unit)?
        ): MarkerOptionsBuilder = createCircleMarkerOptions(
            context, centerLatLng,
            colorRes,
            borderColorRes,
            builder
        )
    }

    private fun drawableToBitmap(context: Context, drawableRes: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, drawableRes)
        // Bounds must be set before draw, because a drawable's default bounds are empty and it
        // would draw nothing onto the canvas.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(
            drawable?.intrinsicWidth ?: 0,
            drawable?.intrinsicHeight ?: 0,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable?.draw(canvas)
        return bitmap

    }

    fun createMarkerOptions(
        context: Context,
        latLng: DualLatLng,
        builder: ((MarkerOptionsBuilder) -> Unit)?
    ): MarkerOptionsBuilder {
        val builder1 = MarkerOptionsBuilder()
        builder1.position(latLng)
        builder1.zIndex(1f)
        // The icon is set only when a bitmap comes back; otherwise the builder keeps no icon.
        val drawable = drawableToBitmap(context, R.drawable.ic_map_marker_red_flag)
        drawable?.let {
            builder1.icon(MarkerIconFactory.fromBitmap(it))
        }
        // The point 82% across and 80% down the flag bitmap sits on the position, not the bitmap's
        // centre.
        builder1.anchor(
            0.82f,
            0.80f
        )
        builder?.invoke(builder1)
        return builder1
    }

    fun createCircleMarkerOptions(
        context: Context,
        latLng: DualLatLng,
        colorRes: Int,
        borderColorRes: Int?,
        builder: ((MarkerOptionsBuilder) -> Unit)?
    ): MarkerOptionsBuilder = MarkerOptionsBuilder().apply {
        position(latLng)
        zIndex(1f)
        createCircleBitmap(context, colorRes, borderColorRes).let { bitmap ->
            icon(MarkerIconFactory.fromBitmap(bitmap))
        }
        anchor(0.5f, 0.5f)

        builder?.invoke(this)
    }

    private fun createCircleBitmap(
        context: Context, colorRes: Int, strokeColorRes: Int?
    ): Bitmap {
        val resources = context.resources
        // The diameter is a whole pixel size: with 24 px, the radius is 12 and the circle touches
        // all four edges of the 24 by 24 bitmap.
        val diameter =
            resources.getDimensionPixelSize(R.dimen.map_marker_size).toFloat()
        val radius = diameter / 2
        val bitmap = Bitmap.createBitmap(
            diameter.toInt(), diameter.toInt(), Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)

        Paint().apply {
            color = context.resolveColor(colorRes)
            style = Paint.Style.FILL

            canvas.drawCircle(radius, radius, radius, this)
        }

        strokeColorRes?.let {
            // A stroke is centred on its path, so with radius 12 and width 2 the path at 11 covers
            // 10 to 12 and its outer edge meets the bitmap edge.
            val strokeWidth = resources.getDimension(R.dimen.map_marker_border_size)
            val stroke = Paint().apply {
                color = context.resolveColor(strokeColorRes)
                style = Paint.Style.STROKE
                setStrokeWidth(strokeWidth)
            }
            // Stroke is drawn inside the filled circle so it is not clipped
            canvas.drawCircle(radius, radius, radius - strokeWidth / 2, stroke)
        }

        return bitmap
    }

    private object DrawableToBitmap : (Drawable) -> Bitmap {
        /**
         * Glide's result must be a BitmapDrawable; a Drawable of another type makes the cast
         * throw, and the Single delivers that as an error.
         */
        override fun invoke(drawable: Drawable) = (drawable as BitmapDrawable).bitmap
    }

    /**
     * fromCallable defers the blocking load until subscription, and subscribeOn moves it to the io
     * scheduler, off the subscriber's thread.
     */
    private fun requestSportMarkerIcon(context: Context, glide: RequestManager, iconRes: Int) =
        Single.fromCallable { loadSportIcon(context, glide, iconRes) }
            .subscribeOn(Schedulers.io()).map(
                DrawableToBitmap
            )

    /**
     * get() blocks until Glide has cropped the icon, wrapped it in a white and cobalt circle, and
     * sized it to the marker_sport_size square.
     */
    private fun loadSportIcon(context: Context, glide: RequestManager, iconRes: Int): Drawable {
        val sportArtDimension =
            context.resources.getDimensionPixelSize(R.dimen.marker_sport_size)
        val sportIconWhite = context.resolveColor(R.color.white)
        val sportIconBlue = context.resolveColor(R.color.vtmn_cobalt500)

        return glide.load(context.getDrawableOrNull(iconRes))
            .apply(
                RequestOptions()
                    .transform(
                        MultiTransformation(
                            CropTransformation(),
                            CircleTransformation(
                                sportIconWhite,
                                sportIconBlue
                            )
                        )
                    ))
            .submit(sportArtDimension, sportArtDimension)
            .get()
    }

    fun requestSportMarkerOptions(
        context: Context,
        glide: RequestManager, sport: Sport,
        configurator: (MarkerOptionsBuilder) -> Unit
    ): Single<MarkerOptionsBuilder> =
        requestSportMarkerIcon(context, glide, sport.iconRes)
            .map {
                MarkerOptionsBuilder().apply {
                    // If fromBitmap throws a NullPointerException, the builder is still emitted
                    // without an icon, and the configurator still runs after it.
                    try {
                        icon(MarkerIconFactory.fromBitmap(it))
                    } catch (e: NullPointerException) {
                        // don't add icon for now and move on
                    }

                    configurator(this)
                }
            }
}
