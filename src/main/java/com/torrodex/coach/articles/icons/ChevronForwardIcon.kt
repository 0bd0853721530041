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

public val IconCatalog.chevronForward: f
    get() {
        // The icon is built on the first read and kept in the file-private cachedIcon. Every later
        // read returns that same instance.
        if (cachedIcon != null) {
            return cachedIcon!!
        }

        val builder = f.a(
            "ChevronForward",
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
        // (9, 18) and (9, 6) lie symmetric about y = 12. Each is 6 from the tip (15, 12) in both
        // axes.
        pathBuilder.g(9.0f, 18.0f)
        pathBuilder.f(15.0f, 12.0f)
        pathBuilder.f(9.0f, 6.0f)
        builder.d(pathBuilder.d(), fillType, "", fill, 1.0f, stroke, 1.0f, 1.5f, strokeCap, strokeJoin, 4.0f)
        cachedIcon = builder.f()
        return cachedIcon!!
    }
