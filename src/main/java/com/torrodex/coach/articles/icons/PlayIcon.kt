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

public val IconCatalog.play: f
    get() {
        // The icon is built on the first read and kept in the file-private cachedIcon. Every later
        // read returns that same instance.
        if (cachedIcon != null) {
            return cachedIcon!!
        }

        val builder = f.a(
            "Play",
            h.i(24.0f),
            h.i(24.0f),
            24.0f,
            24.0f,
        )
        val fill = l4(p1.b(0))
        val stroke = l4(p1.d(0xFF000000))
        val strokeCap = m4.b.a()
        val strokeJoin = n4.b.b()
        // Unlike the other icons here, fillType comes from c4.b.a() rather than c4.b.b().
        val fillType = c4.b.a()
        val pathBuilder = com.torrodex.coach.articles.n1.h()
        // The values stay symmetric about y = 12: 9.5 and 14.5 are each 2.5 away, and 7 and 17 are
        // each 5 away.
        pathBuilder.g(9.1f, 12.0f)
        pathBuilder.h(7.0f)
        pathBuilder.f(13.1f, 9.5f)
        pathBuilder.f(17.1f, 12.0f)
        pathBuilder.f(13.1f, 14.5f)
        pathBuilder.f(9.1f, 17.0f)
        pathBuilder.h(12.0f)
        pathBuilder.b()
        builder.d(pathBuilder.d(), fillType, "", fill, 1.0f, stroke, 1.0f, 1.5f, strokeCap, strokeJoin, 4.0f)
        cachedIcon = builder.f()
        return cachedIcon!!
    }
