package com.torrodex.coach.articles.icons

import com.torrodex.coach.articles.iconset.IconCatalog
import com.torrodex.coach.articles.j1.c4
import com.torrodex.coach.articles.j1.l4
import com.torrodex.coach.articles.j1.m4
import com.torrodex.coach.articles.j1.n4
import com.torrodex.coach.articles.j1.p1
import com.torrodex.coach.articles.drawing3.f
import com.torrodex.coach.articles.unit.h

private var cachedIcon: f? = null

public val IconCatalog.arrowForward: f
    get() {
        // The icon is built on the first read and kept in the file-private cachedIcon. Every later
        // read returns that same instance.
        if (cachedIcon != null) {
            return cachedIcon!!
        }

        val builder = f.a(
            "ArrowForward",
            h.i(24.0f),
            h.i(24.0f),
            24.0f,
            24.0f,
            autoMirror = true,
        )
        val fill = l4(p1.b(0))
        val stroke = l4(p1.d(0xFF000000))
        val strokeCap = m4.b.a()
        val strokeJoin = n4.b.b()
        val fillType = c4.b.b()
        val pathBuilder = com.torrodex.coach.articles.n1.h()
        // (13.8999, 5) and (13.8999, 19) are each 7 from the tip (20.8999, 12) in both axes. The e
        // argument 19.9999 is 0.9 short of that tip x.
        pathBuilder.g(13.8999f, 5.0f)
        pathBuilder.f(20.8999f, 12.0f)
        pathBuilder.f(13.8999f, 19.0f)
        pathBuilder.g(2.3999f, 12.0f)
        pathBuilder.e(19.9999f)
        builder.d(pathBuilder.d(), fillType, "", fill, 1.0f, stroke, 1.0f, 1.5f, strokeCap, strokeJoin, 4.0f)
        cachedIcon = builder.f()
        return cachedIcon!!
    }
