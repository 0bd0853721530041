/*
 * Draws a translucent ring segment over the watch image, either a short notch at a minute mark or
 * a progress arc growing clockwise from twelve o'clock. showNotch and showProgress set mode and
 * the shared position angle and then invalidate, and onDraw reads both to choose the arc.
 */
package com.torrodex.coach.presentation.dashboard.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.torrodex.coach.presentation.dashboard.DashboardRelativeCalculator
import com.torrodex.coach.articles.extensions.resolveColor
import com.geonaute.geonaute.R

class WatchImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    /**
     * Degrees: the notch's start angle in NOTCH mode, or the arc's sweep in PROGRESS_BAR mode.
     */
    var position = 0f

    private val paint = Paint()

    private val notchSweep = 8f

    enum class Mode { NOTCH, PROGRESS_BAR }

    private var mode = Mode.NOTCH

    private val bounds: RectF

    private var minute = 0


    init {

        val dashboardPlayerHeight = DashboardRelativeCalculator.DASHBOARD_PLAYER_HEIGHT

        val strokeWidthOuter = resources.getDimension(R.dimen.dashboard_player_stroke) * 2f



        with(paint) {

            color = context.resolveColor(R.color.white_50_opacity)

            style = Paint.Style.STROKE

            strokeWidth = strokeWidthOuter

            strokeCap = Paint.Cap.BUTT

            isAntiAlias = true

        }



        bounds = RectF(
            0f,
            0f,
            dashboardPlayerHeight,
            dashboardPlayerHeight
        )



        // The stroke is centred on the arc, so insetting by the dimension s plus half the 2s
        // stroke leaves a gap of s at the outer edge; with s = 4 the stroke spans 4 to 12 in from
        // each side.
        val offset = resources.getDimension(R.dimen.dashboard_player_stroke) + strokeWidthOuter / 2



        with(bounds) {

            inset(offset, offset)



        }

    }



    fun showProgress(progress: Double) {

        mode = Mode.PROGRESS_BAR

        position = (360 * progress).toFloat()

        invalidate()

    }



    /**
     * For minute 15 the start is -4 degrees, so the 8 degree notch spans -4 to 4 around three
     * o'clock; minute 75 wraps to the same place.
     */
    fun showNotch(minute: Int) {

        mode = Mode.NOTCH

        this.minute = minute

        // -90 degrees is twelve o'clock; the notch is centred on the minute mark
        position = -notchSweep / 2 - 90 + 360 * (minute % 60) / 60



        invalidate()

    }



    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)



        when (mode) {
            Mode.NOTCH -> {
                canvas.drawArc(bounds, position, notchSweep, false, paint)
            }
            Mode.PROGRESS_BAR -> {
                canvas.drawArc(bounds, -90f, position, false, paint)
            }
        }

    }



}
