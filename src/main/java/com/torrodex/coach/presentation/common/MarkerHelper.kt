/*
 * Builds map marker options in three styles: a filled circle drawn onto a bitmap, a fixed red flag
 * drawable, and a sport icon rendered through Glide with CenterInside and a Markerizor
 * transformation using white and red. round and flag return options at once and run the caller's
 * block last, so the block can override position, z-index, icon or anchor. factoryOf binds a
 * Context so callers can make round markers without passing it. Sport markers arrive as a Single
 * that loads on the computation scheduler, and Loader keeps one Glide RequestManager until
 * releaseResources drops it.
 */
package com.torrodex.coach.presentation.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.torrodex.coach.domain.SportData
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.image.Markerizor
import com.torrodex.coach.xmsadapter.services.map.BitmapDescriptorFactory
import com.torrodex.coach.xmsadapter.services.map.LatLng
import com.torrodex.coach.xmsadapter.services.map.MarkerOptions

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

object MarkerHelper {
    /**
     * The returned object captures context for round; its flag does not need it because the flag
     * icon comes from a resource.
     */
    fun factoryOf(context: Context): MarkerFactory {
        return object : MarkerFactory {
            override fun round(
                latLng: LatLng,
                colorRes: Int,
                borderColorRes: Int?,
                block: (MarkerOptions.() -> Unit)?
            ) = MarkerHelper.round(context, latLng, colorRes, borderColorRes, block)

            override fun flag(
                latLng: LatLng,
                block: (MarkerOptions.() -> Unit)?
            ) = MarkerHelper.flag(latLng, block)
        }
    }

    fun round(
        context: Context,
        latLng: LatLng,
        @ColorRes colorRes: Int,
        @ColorRes borderColorRes: Int? = null,
        block: (MarkerOptions.() -> Unit)? = null
    ): MarkerOptions {
        return MarkerOptions().apply {
            position(latLng)
            // Z-index 1 draws beneath live sport markers, which Loader's configurator raises to 4.
            zIndex(1f)
            icon(BitmapDescriptorFactory.fromBitmap(newRoundMarkerIcon(context, colorRes, borderColorRes)))
            // The centre anchor puts the circle's middle exactly on latLng.
            anchor(.5f, .5f)
            block?.invoke(this)
        }
    }

    fun flag(
        latLng: LatLng,
        block: (MarkerOptions.() -> Unit)? = null
    ): MarkerOptions {
        return MarkerOptions().apply {
            position(latLng)
            zIndex(1f)
            icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_red_flag))
            // Anchor values are fractions of the image width and height, so the point 82% across
            // and 80% down sits on latLng.
            anchor(.82f, .80f)
            block?.invoke(this)
        }
    }

    fun requestSportMarkerOptions(
        context: Context,
        glide: RequestManager,
        sport: SportData,
        configurator: (MarkerOptions) -> Unit
    ): Single<MarkerOptions> {
        return requestSportMarkerIcon(context, glide, sport.icon)
            .map {
                MarkerOptions().apply {
                    // The configurator runs whether or not the icon call succeeded.
                    try {
                        icon(BitmapDescriptorFactory.fromBitmap(it))
                    } catch (ignore: NullPointerException) {
                        // the marker is kept without an icon
                    }
                    configurator(this)
                }
            }
    }

    private fun requestSportMarkerIcon(
        context: Context,
        glide: RequestManager,
        @DrawableRes iconRes: Int
    ): Single<Bitmap> {
        // fromCallable defers the blocking Glide load until subscription, and subscribeOn keeps it
        // off the subscriber's thread; a result that is not a BitmapDrawable fails the Single with
        // ClassCastException.
        return Single.fromCallable {
            val size = context.resources.getDimensionPixelSize(R.dimen.marker_sport_size)
            val options = RequestOptions()
                .transform(
                    MultiTransformation(
                        CenterInside(),
                        Markerizor(
                            context.getColorCompat(R.color.white),
                            context.getColorCompat(R.color.red)
                        )
                    )
                )
            // submit(size, size).get() blocks until the transformed drawable is ready, and any
            // exception it throws becomes the Single's error.
            glide.load(context.getDrawableCompat(iconRes))
                .apply(options)
                .submit(size, size)
                .get()
        }
        .subscribeOn(Schedulers.computation())
        .map { (it as BitmapDrawable).bitmap }
    }

    private fun newRoundMarkerIcon(
        context: Context,
        @ColorRes colorRes: Int,
        @ColorRes borderColorRes: Int? = null
    ): Bitmap {
        val size = context.resources.getDimensionPixelSize(R.dimen.map_marker_size)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Half the side gives a circle touching all four edges; a 40 px marker gets radius 20
        // centred at (20, 20).
        val radius = size / 2f
        val circlePaint = Paint().apply {
            color = context.getColorCompat(colorRes)
            style = Paint.Style.FILL
        }
        canvas.drawCircle(radius, radius, radius, circlePaint)
        if (borderColorRes != null) {
            val borderSize = context.resources.getDimension(R.dimen.map_marker_border_size)
            val borderPaint = Paint().apply {
                color = context.getColorCompat(borderColorRes)
                style = Paint.Style.STROKE
                strokeWidth = borderSize
            }
            // A stroke is centred on its path, so shrinking the radius by half the stroke width
            // keeps the border inside the bitmap; a 4 px border on radius 20 is drawn at 18 and
            // spans 16 to 20.
            canvas.drawCircle(radius, radius, radius - borderSize / 2f, borderPaint)
        }
        return bitmap
    }

    /**
     * Sets position and z-index 1 before the block, so the block can override either.
     */
    private fun markerOf(latLng: LatLng, block: MarkerOptions.() -> Unit) =
        MarkerOptions().apply {
            position(latLng)
            zIndex(1f)
            block()
        }

    class Loader @Inject constructor(private val context: Context) {
        /**
         * Created lazily by getGlide and cleared by releaseResources; the next request creates a
         * fresh one.
         */
        private var glide: RequestManager? = null

        fun createLiveMapMarker(sport: SportData) =
            requestSportMarkerOptions(
                context,
                getGlide(),
                sport
            ) {
                // The configurator runs after the icon is set, so this centre anchor and z-index 4
                // apply to every live sport marker.
                it.anchor(0.5f, 0.5f)
                it.zIndex(4f)
            }

        fun releaseResources() {
            glide = null
        }

        private fun getGlide() =
            glide ?: Glide.with(context).also { glide = it }
    }
}
