package com.torrodex.coach.articles.textspan

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import com.torrodex.coach.articles.i1.l
import com.torrodex.coach.articles.j1.i4
import com.torrodex.coach.articles.o2.j

internal class ShaderSpan(
    private val shaderBrush: i4,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    /**
     * Size to create the shader for; no shader is set while it keeps its initial value
     */
    private var size: Long = l.b.a()
    private var cachedShader: Pair<l, Shader>? = null

    fun setSize(size: Long) {
        this.size = size
    }

    override fun updateDrawState(textPaint: TextPaint) {
        j.a(textPaint, alpha)

        // No size has been set yet, so no shader is applied. The alpha set above still takes
        // effect.
        if (size == l.b.a()) return

        val previousSpec = cachedShader
        val shader = when {
            // Reuses the previous shader when l.f matches the cached spec against size.
            previousSpec != null && l.f(previousSpec.first.m(), size) -> previousSpec.second
            else -> shaderBrush.b(size)
        }
        textPaint.shader = shader
        // The cache is rewritten on every draw, even when the shader was reused.
        cachedShader = l.c(size) to shader
    }
}
