/*
 * Lazily builds the Edit ImageVector for IconCatalog.edit and caches it in the file-private
 * cachedIcon, so the builder runs only on the first read. A first run bounded by x 4.8 to 19.2 and
 * a second closed run ending in b() are added as one path.
 */
package com.torrodex.coach.articles.icons

import com.torrodex.coach.articles.iconset.IconCatalog
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

private var cachedIcon: ImageVector? = null

public val IconCatalog.edit: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }

        val builder = ImageVector.a(
            "Edit",
            Dp.i(24.0f),
            Dp.i(24.0f),
            24.0f,
            24.0f,
        )
        val fill = SolidColor(ColorKt.b(0))
        val stroke = SolidColor(ColorKt.d(0xFF000000))
        val strokeCap = StrokeCap.b.a()
        val strokeJoin = StrokeJoin.b.b()
        val fillType = PathFillType.b.b()
        val pathBuilder = com.torrodex.coach.articles.n1.h()
        pathBuilder.g(19.2f, 13.2f)
        pathBuilder.h(18.2f)
        pathBuilder.c(19.2f, 18.8f, 18.8f, 19.2f, 18.2f, 19.2f)
        pathBuilder.e(5.8f)
        pathBuilder.c(5.2f, 19.2f, 4.8f, 18.8f, 4.8f, 18.2f)
        pathBuilder.h(5.8f)
        pathBuilder.c(4.8f, 5.2f, 5.2f, 4.8f, 5.8f, 4.8f)
        pathBuilder.e(10.8f)
        // Moving from 17.3,4.4 to 10.3,11.4 changes x and y by 7 each, as does moving from
        // 12.6,13.7 to 19.6,6.7. The c calls at 398 and 400 join those ends through 19.6,6.0 and
        // 18.0,4.4.
        pathBuilder.g(17.3f, 4.4f)
        pathBuilder.f(10.3f, 11.4f)
        pathBuilder.f(9.7001f, 14.3f)
        pathBuilder.f(12.6f, 13.7f)
        pathBuilder.f(19.6f, 6.7f)
        pathBuilder.c(19.8f, 6.5f, 19.8f, 6.2f, 19.6f, 6.0f)
        pathBuilder.f(18.0f, 4.4f)
        pathBuilder.c(17.8f, 4.2f, 17.5f, 4.2f, 17.3f, 4.4f)
        pathBuilder.b()
        builder.d(pathBuilder.d(), fillType, "", fill, 1.0f, stroke, 1.0f, 1.5f, strokeCap, strokeJoin, 4.0f)
        cachedIcon = builder.f()
        return cachedIcon!!
    }
