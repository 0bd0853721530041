/*
 * An image view that can draw a blurred copy of its bitmap image in place of the image itself.
 * Whenever the image or the view size changes, updateBlur disposes any running job and blurs the
 * bitmap with RenderScript on the computation scheduler, clearing the pixels covered by cutPath.
 * The result is stored on the main scheduler and drawn by onDraw while blurEnabled is true. Until
 * a blurred copy exists, or while blurEnabled is false, the plain image is drawn.
 */
package com.torrodex.coach.presentation.dashboard.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.setup.R
import com.torrodex.coach.articles.transformations.SkewTransformation
import io.reactivex.disposables.Disposable
import androidx.appcompat.widget.AppCompatImageView
import com.torrodex.coach.presentation.di.Scopes
import toothpick.Toothpick

class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val schedulers: SchedulersWrapper =
        Toothpick.openScope(Scopes.APP_SCOPE).getInstance(SchedulersWrapper::class.java)

    companion object {

        // Blurs with radius 25, the largest ScriptIntrinsicBlur accepts, into a new bitmap of the
        // same size and config. It then clears the pixels inside cutPath; if memory runs out, the
        // unblurred input is returned instead.
        fun blurBitmap(originalBitmap: Bitmap, renderScript: RenderScript, cutPath: Path): Bitmap =
            try {
                val input = Allocation.createFromBitmap(renderScript, originalBitmap)
                val output = Allocation.createTyped(renderScript, input.type)
                val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
                script.setRadius(25f)
                script.setInput(input)
                script.forEach(output)
                val bm = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, originalBitmap.config)
                output.copyTo(bm)
                input.destroy()
                output.destroy()
                script.destroy()
                Canvas(bm).also {
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    // CLEAR makes every pixel the path covers fully transparent, whatever the
                    // paint colour.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                    it.drawPath(cutPath, paint)
                }
                bm
            } catch (e: OutOfMemoryError) {
                originalBitmap
            }
    }

    private var disposable: Disposable? = null
    private var blurredDrawable: BitmapDrawable? = null
    private val renderScript = RenderScript.create(context)
    private val cutPath = Path()
    /**
     * Read from the iconRadius attribute and passed to the skew shape; it is 0 when unset.
     */
    private var cornerRadius = 0

    /**
     * Only switches which image onDraw paints; the blurred copy is computed whether or not this is
     * true.
     */
    var blurEnabled = false
        set(value) {
            field = value
            invalidate()
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.BlurView, 0, 0).apply {
            try {
                cornerRadius = this.getInt(R.styleable.BlurView_iconRadius, 0)
            } finally {
                recycle()
            }
        }
        // An image set by the layout came to setImageDrawable from the superclass constructor,
        // before the fields above were set; it is blurred here.
        updateBlur(drawable)
    }

    private fun buildCutPath(w: Float, h: Float): Path {
        val path = Path()
        path.moveTo(0f, 0f)
        path.lineTo(0f, h)
        path.lineTo(w, h)
        path.lineTo(w, 0f)
        path.close()
        return path
    }

    private fun updateBlur(drawable: Drawable?) {
        // Cancelling the previous job stops an older blur from replacing the result for the newest
        // image.
        disposable?.dispose()
        // Until the new blur arrives, onDraw falls back to the plain image.
        blurredDrawable = null
        // Only BitmapDrawable images are blurred; any other drawable leaves blurredDrawable null,
        // so the plain image is shown.
        if (drawable is BitmapDrawable) {
            // defer puts off the blur until subscription, so it runs on the computation scheduler
            // instead of the caller's thread.
            disposable = Single.defer {
                val resource = context.resources
                val blurred = BitmapDrawable(resource, blurBitmap(drawable.bitmap, renderScript, cutPath))
                // Bounds take the view size when the job runs; onSizeChanged starts a new job, so
                // they follow later resizes.
                blurred.setBounds(0, 0, width, height)
                Single.just(blurred)
            }.subscribeOn(schedulers.computation)
                .observeOn(schedulers.main)
                .subscribe({
                    blurredDrawable = it
                    invalidate()
                }, {
                    //blurring errors are ignored
                })
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Copied to a local so that the null check and the draw use the same value.
        val blurredDrawable = blurredDrawable
        if (blurEnabled && blurredDrawable != null) {
            blurredDrawable.draw(canvas)
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // cutPath becomes a w×h rectangle minus the SkewTransformation shape, so blurBitmap clears
        // everything outside that shape; the image is blurred again with the new path.
        cutPath.op(
            buildCutPath(w.toFloat(), h.toFloat()),
            SkewTransformation.createRightSlantPath(cornerRadius, w, h),
            Path.Op.DIFFERENCE
        )
        updateBlur(drawable)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // super runs first so the plain image is shown while the blur is computed. renderScript is
        // still null while the superclass constructor runs; init blurs that image.
        super.setImageDrawable(drawable)
        if (renderScript != null) updateBlur(drawable)
    }

}
