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

public val IconCatalog.calendar2: f
    get() {
        // The icon is built on the first read and kept in the file-private cachedIcon. Every later
        // read returns that same instance.
        if (cachedIcon != null) {
            return cachedIcon!!
        }

        val builder = f.a(
            "Calendar2",
            h.i(24.0f),
            h.i(24.0f),
            24.0f,
            24.0f,
        )
        val fill = l4(p1.b(0))
        val stroke = l4(p1.d(0xFF000000))
        val strokeCap = m4.b.a()
        val strokeJoin = n4.b.b()
        val fillType = c4.b.b()
        val pathBuilder = com.torrodex.coach.articles.n1.h()
        // The six g/h pairs sit at x 7.0001, 12 and 17. Each h argument is 1.5 more than the y of
        // its g, e.g. 10 → 11.5 and 14 → 15.5.
        pathBuilder.g(12.0f, 10.0f)
        pathBuilder.h(11.5f)
        pathBuilder.g(17.0f, 10.0f)
        pathBuilder.h(11.5f)
        pathBuilder.g(7.0001f, 10.0f)
        pathBuilder.h(11.5f)
        pathBuilder.g(12.0f, 14.0f)
        pathBuilder.h(15.5f)
        pathBuilder.g(17.0f, 14.0f)
        pathBuilder.h(15.5f)
        pathBuilder.g(7.0001f, 14.0f)
        pathBuilder.h(15.5f)
        // Both g calls at y = 3 are followed by h(7.5), which is 4.5 further along.
        pathBuilder.g(8.9001f, 3.0f)
        pathBuilder.h(7.5f)
        pathBuilder.g(15.1f, 3.0f)
        pathBuilder.h(7.5f)
        pathBuilder.g(20.2001f, 19.2f)
        pathBuilder.e(3.8001f)
        // This c ends at (2.8001, 18.2), 1.0 from (3.8001, 19.2) in both axes.
        pathBuilder.c(3.2001f, 19.2f, 2.8001f, 18.8f, 2.8001f, 18.2f)
        pathBuilder.h(5.2f)
        pathBuilder.e(21.3f)
        pathBuilder.h(18.2f)
        pathBuilder.c(21.2f, 18.8f, 20.8001f, 19.2f, 20.2001f, 19.2f)
        pathBuilder.b()
        builder.d(pathBuilder.d(), fillType, "", fill, 1.0f, stroke, 1.0f, 1.5f, strokeCap, strokeJoin, 4.0f)
        cachedIcon = builder.f()
        return cachedIcon!!
    }
