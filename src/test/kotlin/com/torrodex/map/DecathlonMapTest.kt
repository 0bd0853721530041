/*
 * Serves a blank 30 by 20 PNG from a local JDK HTTP server and points DecathlonMap's Jawg
 * configuration at it, so the static image request can be inspected. Each request's path and
 * decoded query pairs are recorded in arrival order in queries. The test then checks the single
 * request made for a three-point path with start and finish markers.
 */
package com.torrodex.map

import android.net.Uri
import com.sun.net.httpserver.HttpServer
import com.torrodex.map.configuration.DMAPMapConfiguration
import com.torrodex.map.configuration.DMAPMapConfiguration.Jawg.JawgMarkerStyle.IconMarker
import com.torrodex.map.configuration.DMAPPathStyle
import com.torrodex.map.model.DMAPGeoPoint
import com.torrodex.map.model.DMAPImageSize
import com.torrodex.map.model.DMAPMarker
import com.torrodex.map.model.DMAPPath
import com.torrodex.map.providers.jawg.DMAPJawgConfiguration
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DecathlonMapTest {

    private lateinit var server: HttpServer
    /**
     * A list of pairs keeps the order and allows repeated keys, so both marker parameters can be
     * checked.
     */
    private val queries = mutableListOf<Pair<String, List<Pair<String, String>>>>()

    @Before
    fun startImageService() {
        // Any valid PNG body will do here, since only the request is checked.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(30, 20, BufferedImage.TYPE_INT_ARGB), "png", it) }.toByteArray()
        // Port 0 takes a free port, which the test reads back through server.address.port.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').map {
                val (key, value) = it.split('=', limit = 2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
            // The handler runs on the server's thread; the test reads queries only after
            // blockingGet has returned.
            queries += exchange.requestURI.path to query
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
    }

    @After
    fun stopImageService() = server.stop(0)

    @Test
    fun jawgImageIsRequestedForThePathPointsAndTheirStartAndFinishMarkers() {
        val points = listOf(DMAPGeoPoint(48.85, 2.35), DMAPGeoPoint(48.86, 2.36), DMAPGeoPoint(48.87, 2.34))
        val map = DecathlonMap.builder {
            // The expected request path /static is resolved against this base URL.
            jawgConfiguration(DMAPJawgConfiguration("token", "http://localhost:${server.address.port}/"))
        }
        // Only the "start" marker name gets an icon style here, so "finish" keeps no style.
        val style = DMAPMapConfiguration.Jawg.custom(
            "streets-id",
            listOf(IconMarker("start", Uri.parse("https://icons.example/start.png"), IconMarker.Anchor.BOTTOM))
        )

        val bitmap = map.getPathImage(
            style,
            DMAPImageSize(300, 200),
            DMAPPath(points, DMAPPathStyle("ff000000", 10)),
            listOf(DMAPMarker("start", points.first()), DMAPMarker("finish", points.last()))
        ).blockingGet()

        assertNotNull(bitmap)
        // single() fails unless exactly one request reached the server.
        val (path, query) = queries.single()
        assertEquals("/static", path)
        // Order matters. The path points keep their order as lat,lng after stroke and width. The
        // start marker, which has a style, gets its icon and anchor before its point. The finish
        // marker is its bare point, and the token comes last.
        assertEquals(
            listOf(
                "layer" to "streets-id",
                "size" to "300x200",
                "format" to "png",
                "path" to "stroke:ff000000|width:10|48.85,2.35|48.86,2.36|48.87,2.34",
                "marker" to "icon:https://icons.example/start.png|anchor:bottom|48.85,2.35",
                "marker" to "48.87,2.34",
                "access-token" to "token"
            ),
            query
        )
    }
}
