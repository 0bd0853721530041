/*
 * Blurs an image for Glide with RenderScript's intrinsic blur. transform draws the source into a
 * pooled bitmap shrunk by sampling, wraps it in an input allocation, blurs into a matching output
 * allocation and copies the result back into that same bitmap. One RenderScript context is created
 * per instance and shared by every call, while each call's allocations and script are destroyed
 * before it returns.
 */
package com.torrodex.coach.articles.transformations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Allocation.MipmapControl.MIPMAP_NONE
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(context: Context) : BitmapTransformation() {

    // 25 is the largest radius ScriptIntrinsicBlur accepts; sampling 1 keeps the source's size.
    private var radius: Int = 25
    private var sampling: Int = 1
    private var renderScript: RenderScript? = RenderScript.create(context)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // When keyBytes is null, the key text carries radius and sampling, so different settings
        // do not share cached results.
        messageDigest.update(keyBytes ?: ("BlurTransformation" + radius + sampling).toByteArray())
    }

    private var keyBytes: ByteArray? = null

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val scaledWidth = source.width / sampling
        val scaledHeight = source.height / sampling
        // The output size comes from the source divided by sampling, not from outWidth and
        // outHeight; with sampling 1 it equals the source.
        val bitmap = pool.get(scaledWidth, scaledHeight, ARGB_8888)

        val canvas = Canvas(bitmap)
        val s = 1f / sampling.toFloat()
        // Scaling by 1/sampling makes the whole source fit the reduced bitmap, and
        // FILTER_BITMAP_FLAG smooths that downscale.
        canvas.scale(s, s)
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(source, 0f, 0f, paint)
        val input = Allocation.createFromBitmap(renderScript, bitmap, MIPMAP_NONE, Allocation.USAGE_SCRIPT)
        val output = Allocation.createTyped(renderScript, input.type)

        val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
            setInput(input)
            setRadius(radius.toFloat())
            forEach(output)
        }

        output.copyTo(bitmap)
        input.destroy()
        output.destroy()
        script.destroy()

        return bitmap
    }

}
