package com.torrodex.coach.articles.textspan

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import com.torrodex.coach.articles.o2.j

internal class ShaderSpan(
    private val shaderBrush: ShaderBrush,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    /**
     * Size to create the shader for; no shader is set while it keeps its initial value
     */
    private var size: Long = Size.b.a()
    private var cachedShader: Pair<Size, Shader>? = null

    fun setSize(size: Long) {
        this.size = size
    }

    override fun updateDrawState(textPaint: TextPaint) {
        j.a(textPaint, alpha)

        // No size has been set yet, so no shader is applied. The alpha set above still takes
        // effect.
        if (size == Size.b.a()) return

        val previousSpec = cachedShader
        val shader = when {
            // Reuses the previous shader when Size.f matches the cached spec against size.
            previousSpec != null && Size.f(previousSpec.first.m(), size) -> previousSpec.second
            else -> shaderBrush.b(size)
        }
        textPaint.shader = shader
        // The cache is rewritten on every draw, even when the shader was reused.
        cachedShader = Size.c(size) to shader
    }
}
