/*
 * Lazily builds the DeleteBin ImageVector for IconCatalog.deleteBin, stores it in the file-private
 * cachedIcon, and returns that same instance on later reads. Three runs go into one path: a top
 * run from x 6.8 to 17.2, two g/h pairs at x 9.8 and 14.2, and a closed run ending in b().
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

public val IconCatalog.deleteBin: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }

        val builder = ImageVector.a(
            "DeleteBin",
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
        pathBuilder.g(17.2f, 4.8f)
        pathBuilder.h(3.8f)
        pathBuilder.c(17.2f, 3.2f, 16.8f, 2.8f, 16.2f, 2.8f)
        pathBuilder.e(7.8f)
        pathBuilder.c(7.2f, 2.8f, 6.8f, 3.2f, 6.8f, 3.8f)
        pathBuilder.h(4.8f)
        // Both pairs start at y 9.2 and end at 18.4, a span of 9.2, and they sit 4.4 apart in x.
        pathBuilder.g(9.8f, 9.2f)
        pathBuilder.h(18.4f)
        pathBuilder.g(14.2f, 9.2f)
        pathBuilder.h(18.4f)
        // This run starts and ends at x 19.5: it starts at 19.5,6.5, and the e(19.5) just before
        // b() returns to that x.
        pathBuilder.g(19.5f, 6.5f)
        pathBuilder.f(17.7f, 20.4f)
        pathBuilder.c(17.6f, 20.9f, 17.2f, 21.3f, 16.7f, 21.3f)
        pathBuilder.e(7.3f)
        pathBuilder.c(6.8f, 21.3f, 6.4f, 20.9f, 6.3f, 20.4f)
        pathBuilder.f(4.5f, 6.5f)
        pathBuilder.e(19.5f)
        pathBuilder.b()
        builder.d(pathBuilder.d(), fillType, "", fill, 1.0f, stroke, 1.0f, 1.5f, strokeCap, strokeJoin, 4.0f)
        cachedIcon = builder.f()
        return cachedIcon!!
    }
