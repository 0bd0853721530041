/*
 * Blurs an image by shrinking it by an integer factor and running RenderScript's intrinsic blur on
 * the small copy. transform draws the source, scaled by 1/sampling with bitmap filtering, into a
 * pooled bitmap. It copies that into one allocation, blurs into a second one and copies the result
 * back. Both allocations and the script are then destroyed. The result keeps the reduced size, not
 * outWidth by outHeight.
 */
package com.torrodex.coach.presentation.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class Blur(
    context: Context, val radius: Int, val sampling: Int
) : BitmapTransformation() {

    private val ID = Blur::class.java.simpleName
    private val ID_BYTES = ID.toByteArray(CHARSET)

    /**
     * Created once in the constructor and shared by every transform call on this instance.
     */
    private val rs: RenderScript = RenderScript.create(context)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update("$radius:$sampling".toByteArray(CHARSET))
    }

    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Uses integer division, so a 1000x600 source with sampling 4 gives 250x150, and a
        // sampling of 0 throws.
        val bitmap = pool[source.width / sampling, source.height / sampling, Bitmap.Config.ARGB_8888]

        val canvas = Canvas(bitmap)
        // This scaling makes the full source, drawn at the origin, land inside the smaller bitmap.
        canvas.scale(1f / sampling, 1f / sampling)
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(source, 0f, 0f, paint)

        val input = Allocation.createFromBitmap(
            rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT
        )
        val output = Allocation.createTyped(rs, input.type)
        // U8_4 matches the four 8-bit channels of ARGB_8888; the blur radius must be above 0 and
        // at most 25.
        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        script.setInput(input)
        script.setRadius(radius.toFloat())
        script.forEach(output)
        output.copyTo(bitmap)
        input.destroy()
        output.destroy()
        script.destroy()

        return bitmap
    }
}
