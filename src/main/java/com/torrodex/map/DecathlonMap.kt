/*
 * Turns a path and its markers into a bitmap in one of two ways: by drawing them from projected
 * coordinates on a blank canvas, or by building a static image URL and decoding the PNG that comes
 * back. getPathImage picks the way from the configuration's type inside Single.fromCallable, so
 * any exception becomes the Single's error. The remote way needs a Jawg configuration from the
 * builder. The HTTP client is made on the first fetch and reused after that.
 */
package com.torrodex.map

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.torrodex.coach.articles.logging4.MessageLogger
import com.torrodex.map.configuration.DMAPMapConfiguration
import com.torrodex.map.configuration.DMAPMapConfiguration.Decathlon.DecathlonMarkerStyle
import com.torrodex.map.configuration.DMAPMapConfiguration.Jawg.JawgMarkerStyle
import com.torrodex.map.logger.DMAPLogLevel
import com.torrodex.map.logger.DMAPLoggerConfig
import com.torrodex.map.logger.InternalLogger
import com.torrodex.map.model.DMAPGeoPoint
import com.torrodex.map.model.DMAPImageSize
import com.torrodex.map.model.DMAPMarker
import com.torrodex.map.model.DMAPPath
import com.torrodex.map.providers.jawg.DMAPJawgConfiguration
import io.reactivex.Single
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException

/**
 * Static map images of a path.
 *
 *  - [DMAPMapConfiguration.Decathlon]: the path and its markers are drawn here, on a transparent
 *    image, with no map below.
 *  - [DMAPMapConfiguration.Jawg]: the image, map included, comes from the Jawg static image
 *    service, asked for the path, the markers and the style.
 *
 * Built with [builder].
 */
class DecathlonMap private constructor(
    private val jawgConfiguration: DMAPJawgConfiguration?,
    loggerConfig: DMAPLoggerConfig?
) {

    /**
     * Without a logger config this falls back to a no-op logger at NONE, so the calls below need
     * no null checks.
     */
    private val logger = InternalLogger(
        loggerConfig?.logger ?: MessageLogger.createNoOp(),
        loggerConfig?.level ?: DMAPLogLevel.NONE
    )

    /**
     * Only fetchImage reads this, so local drawing never creates a client, and later fetches reuse
     * the first one.
     */
    private val httpClient: OkHttpClient by lazy {
        val logging = HttpLoggingInterceptor { message -> logger.debug(TAG, DMAPLogLevel.BASIC) { message } }
        logging.level = logger.getHttpLogLevel()
        OkHttpClient.Builder().addInterceptor(logging).build()
    }

    /**
     * The image of [path] with [customMarkers] at [size], in [mapStyle]. Work starts on
     * subscription, on the subscribing thread.
     */
    fun getPathImage(
        mapStyle: DMAPMapConfiguration,
        size: DMAPImageSize,
        path: DMAPPath,
        customMarkers: List<DMAPMarker>
    ): Single<Bitmap> = Single.fromCallable {
        logger.info(TAG, DMAPLogLevel.BASIC) { "path image ${size.width}x${size.height}, ${path.points.size} points" }
        when (mapStyle) {
            is DMAPMapConfiguration.Decathlon -> drawPath(mapStyle, size, path, customMarkers)
            is DMAPMapConfiguration.Jawg -> fetchImage(jawgRequest(mapStyle, size, path, customMarkers))
        }
    }

    /**
     * The Jawg static image request: style as layer, size, the path as one stroke through its
     * points, and one marker entry per marker, styled by the marker style of the same id.
     */
    internal fun jawgRequest(
        mapStyle: DMAPMapConfiguration.Jawg,
        size: DMAPImageSize,
        path: DMAPPath,
        markers: List<DMAPMarker>
    ): Request {
        // A missing configuration throws here, before any URL is built, and the Single fails with
        // it.
        val jawg = jawgConfiguration ?: throw IllegalStateException("No Jawg configuration given to the builder")
        // addQueryParameter percent-encodes each value, and the parameters go out in the order
        // added, with the token last.
        val url: HttpUrl.Builder = jawg.baseUrl.toHttpUrl().newBuilder()
            .addPathSegment("static")
            .addQueryParameter("layer", mapStyle.styleName)
            .addQueryParameter("size", "${size.width}x${size.height}")
            .addQueryParameter("format", "png")
        if (path.points.isNotEmpty()) {
            // A style of colour c and width w through two points gives
            // stroke:c|width:w|lat1,lng1|lat2,lng2.
            val stroke = listOf("stroke:${path.style.colorHex}", "width:${path.style.lineWidth}") +
                path.points.map { it.asParameter() }
            url.addQueryParameter("path", stroke.joinToString("|"))
        }
        // Each marker adds its own marker parameter under the same repeated key, in list order.
        // When ids repeat, the first matching style wins, and an unmatched id sends only the
        // coordinates.
        markers.forEach { marker ->
            val style = mapStyle.markerStyles.firstOrNull { it.id == marker.styleId }
            val options = when (style) {
                is JawgMarkerStyle.IconMarker -> listOf("icon:${style.icon}", "anchor:${style.anchor.value}")
                is JawgMarkerStyle.TextMarker ->
                    listOfNotNull("color:${style.hexColor}", style.label?.let { "label:$it" }, "size:${style.textSize.value}")
                null -> emptyList()
            }
            url.addQueryParameter("marker", (options + marker.geoPoint.asParameter()).joinToString("|"))
        }
        url.addQueryParameter("access-token", jawg.accessToken)
        return Request.Builder().url(url.build()).get().build()
    }

    private fun fetchImage(request: Request): Bitmap {
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                // Any non-2xx code ends in an IOException that carries the code.
                throw IOException("Map image request failed: HTTP ${response.code}")
            }
            val body = response.body ?: throw IOException("Map image response has no body")
            // decodeStream returns null for bytes it cannot decode, and that null is turned into
            // an IOException here.
            return BitmapFactory.decodeStream(body.byteStream())
                ?: throw IOException("Map image response is not an image")
        }
    }

    /**
     * Draws the path and the markers projected with the configuration's Mercator, fitted into
     * [size] with the configuration's padding and their proportions kept, north up.
     */
    private fun drawPath(
        mapStyle: DMAPMapConfiguration.Decathlon,
        size: DMAPImageSize,
        path: DMAPPath,
        markers: List<DMAPMarker>
    ): Bitmap {
        // A new ARGB_8888 bitmap has every pixel transparent, so only what is drawn below shows.
        // If nothing is projected, this blank bitmap is returned.
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        // Marker points join the path points in the bounds, so a marker off the path still fits in
        // the image.
        val projected = mapStyle.mercator.projection(path.points + markers.map { it.geoPoint })
        if (projected.isEmpty()) return bitmap

        val minX = projected.minOf { it.x }
        val maxX = projected.maxOf { it.x }
        val minY = projected.minOf { it.y }
        val maxY = projected.maxOf { it.y }
        // A single point or a straight line still gets an area to be centred in.
        val spanX = (maxX - minX).coerceAtLeast(MIN_SPAN) * (1 + 2 * mapStyle.padding.horizontalPadding)
        // With a padding of 0.1, a span of 1000 grows to 1000 * 1.2 = 1200, which leaves 100 free
        // on each side.
        val spanY = (maxY - minY).coerceAtLeast(MIN_SPAN) * (1 + 2 * mapStyle.padding.verticalPadding)
        // The smaller ratio fits both axes with one scale: a 400x200 image with spans of 2000 by
        // 500 gives min(0.2, 0.4) = 0.2, which leaves room across.
        val scale = minOf(size.width / spanX, size.height / spanY)
        val centerX = (minX + maxX) / 2
        val centerY = (minY + maxY) / 2
        // Puts the centre of the bounds at the centre of the image. The y term is subtracted
        // because canvas y grows downwards, so a larger projected y sits higher.
        fun toPixel(point: DMAPGeoPoint): Pair<Float, Float> {
            val p = mapStyle.mercator.projection(point)
            return Pair(
                (size.width / 2.0 + (p.x - centerX) * scale).toFloat(),
                (size.height / 2.0 - (p.y - centerY) * scale).toFloat()
            )
        }

        val canvas = Canvas(bitmap)
        if (path.points.isNotEmpty()) {
            val line = Path()
            // The first point moves the pen and each later point draws to it, giving one connected
            // stroke.
            path.points.map(::toPixel).forEachIndexed { index, (x, y) ->
                if (index == 0) line.moveTo(x, y) else line.lineTo(x, y)
            }
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                strokeWidth = path.style.lineWidth.toFloat()
                color = parseColor(path.style.colorHex)
                path.style.shadow?.let { setShadowLayer(it.radius, it.dx, it.dy, it.colorInt) }
            }
            canvas.drawPath(line, paint)
        }
        // Markers are drawn after the line, so they sit on top of it.
        markers.forEach { marker ->
            when (val style = mapStyle.getMarkerStyle(marker.styleId)) {
                is DecathlonMarkerStyle.DrawableMarker -> {
                    val (x, y) = toPixel(marker.geoPoint)
                    // An explicit width or height wins. Otherwise the intrinsic size is used, and
                    // the -1 reported for none becomes 0.
                    val width = style.width ?: style.drawable.intrinsicWidth.coerceAtLeast(0)
                    val height = style.height ?: style.drawable.intrinsicHeight.coerceAtLeast(0)
                    // Centres the drawable on the point: a 40x40 image at (100, 200) covers
                    // 80..120 across and 180..220 down.
                    style.drawable.setBounds(
                        (x - width / 2f).toInt(), (y - height / 2f).toInt(),
                        (x + width / 2f).toInt(), (y + height / 2f).toInt()
                    )
                    style.drawable.draw(canvas)
                }
                null -> logger.warn(TAG, DMAPLogLevel.BASIC) { "no marker style '${marker.styleId}'" }
            }
        }
        return bitmap
    }

    private fun DMAPGeoPoint.asParameter() = "$latitude,$longitude"

    /**
     * "RRGGBB" or "AARRGGBB", with or without a leading '#'.
     */
    private fun parseColor(hex: String): Int {
        val digits = hex.removePrefix("#")
        val value = digits.toLong(16)
        // Six digits or fewer get opaque alpha OR-ed in, so ff8800 becomes ffff8800. Eight digits
        // keep their own alpha, and toLong(16) throws on non-hex input.
        return if (digits.length <= 6) (value or 0xff000000).toInt() else value.toInt()
    }

    /**
     * Only builder() can make one. Its setters return Unit, so they are called one by one inside
     * the configure block rather than chained.
     */
    class Builder internal constructor() {
        private var loggerConfig: DMAPLoggerConfig? = null
        private var jawgConfiguration: DMAPJawgConfiguration? = null

        fun loggerConfig(loggerConfig: DMAPLoggerConfig) {
            this.loggerConfig = loggerConfig
        }

        fun jawgConfiguration(jawgConfiguration: DMAPJawgConfiguration) {
            this.jawgConfiguration = jawgConfiguration
        }

        internal fun build() = DecathlonMap(jawgConfiguration, loggerConfig)
    }

    companion object {
        private const val TAG = "DecathlonMap"
        /**
         * Floor for each projected span; without it, a single point gives a span of 0 and the
         * scale divides by zero to infinity.
         */
        private const val MIN_SPAN = 1.0

        fun builder(configure: Builder.() -> Unit): DecathlonMap = Builder().apply(configure).build()
    }
}
