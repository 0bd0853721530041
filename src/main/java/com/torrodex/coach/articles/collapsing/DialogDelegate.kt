package com.torrodex.coach.articles.collapsing

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.annotation.FontRes
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.dialog2.DialogDescriptor
import com.torrodex.coach.articles.dialog2.EmptyDialogDescriptor
import com.torrodex.coach.articles.dialog2.ErrorCheckDialog
import com.torrodex.coach.articles.dialog2.ErrorInfoDialog
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import androidx.core.content.res.ResourcesCompat
import com.torrodex.coach.presentation.common.base.BaseActivity
import com.geonaute.geonaute.R
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * A write-only dialog slot. Assigning a descriptor shows a dialog and assigning null cancels the
 * current one. Reading always returns EMPTY, whatever was assigned.
 */
class DialogDelegate : ReadWriteProperty<BaseActivity<*, *>, DialogDescriptor?> {
    private var currentDialog: DialogInterface? = null
    override fun getValue(thisRef: BaseActivity<*, *>, property: KProperty<*>): DialogDescriptor {
        return EmptyDialogDescriptor.EMPTY
    }

    override fun setValue(thisRef: BaseActivity<*, *>, property: KProperty<*>, value: DialogDescriptor?) {
        if (value == null) {
            replaceDialog(null)
        } else {
            showDialog(thisRef, value)
        }
    }

    @MainThread
    private fun replaceDialog(dialog: DialogInterface?) {
        // The previous dialog is cancelled, not just dismissed, so at most one tracked dialog
        // stays open.
        currentDialog?.cancel()
        currentDialog = dialog
    }

    // Показывает диалог в зависимости от дескриптора `descriptor`
    @MainThread
    private fun showDialog(context: Context, descriptor: DialogDescriptor) {
        // The owning activity (thisRef) serves as the context.
        val dialogBuilder = AlertDialog.Builder(context)

        dialogBuilder
            .setTitle(DialogHelper.applyFontSpan(descriptor.title, context, R.font.roboto))
            .setMessage(DialogHelper.applyFontSpan(descriptor.message, context, R.font.roboto))
            .b(!descriptor.isModal)

        // Descriptor types other than these two get no buttons.
        when (descriptor) {
            is ErrorInfoDialog -> dialogBuilder.h(R.string.Common_Ok) { _, _ ->
                descriptor.action?.invoke()
            }

            is ErrorCheckDialog -> dialogBuilder.apply {
                setNegativeButton(R.string.Common_Cancel) { _, _ ->
                    descriptor.dismissAction?.invoke()
                }

                // The positive label comes from the descriptor. The negative one is always Cancel.
                setPositiveButton(descriptor.actionButton) { _, _ ->
                    descriptor.retryAction?.invoke()
                }
            }
        }

        dialogBuilder
            .create()
            .also {
                // Shown first, then stored, so the old dialog is cancelled only after the new one
                // is up.
                it.show()
                replaceDialog(it)
            }
    }

    companion object DialogHelper {
        /**
         * Android pickers report zero-based months and Joda expects 1–12. January arrives as 0 and
         * becomes 1.
         */
        private fun dateSetListener(onResult: (LocalDate) -> Unit) = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            onResult(LocalDate(year, monthOfYear + 1, dayOfMonth))
        }

        /**
         * Seconds are always 0 because the picker only yields hours and minutes.
         */
        private fun timeSetListener(onResult: (LocalTime) -> Unit) = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            onResult(LocalTime(hourOfDay, minute, 0))
        }

        // Оборачивает весь текст `message` в span со шрифтом `fontResId`
        private fun applyFontSpan(message: CharSequence, context: Context, @FontRes fontResId: Int): CharSequence {
            // The span runs from 0 to length. An empty message gets a zero-length span.
            return SpannableString(message).apply {
                // The font is loaded on every call, once for the title and once for the message.
                val span = TypefaceSpan(ResourcesCompat.getFont(context, fontResId) ?: Typeface.DEFAULT)
                setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Отображает диалоговое окно выбора даты с заданными параметрами.
         *
         * @param context Контекст, в котором будет отображаться диалог выбора даты.
         * @param at Текущая дата, с которой начнётся выбор.
         * @param onResult Функция обратного вызова, вызываемая при выборе даты.
         * @param customize Функция, позволяющая настроить созданное диалоговое окно перед показом.
         * @return DatePickerDialog, представляющий созданное диалоговое окно выбора даты.
         */
        @MainThread
        fun showDatePicker(
            context: Context,
            at: LocalDate,
            onResult: (LocalDate) -> Unit,
            customize: (DatePickerDialog) -> Unit,
        ): DatePickerDialog = DatePickerDialog(
            context,
            dateSetListener(onResult),
            at.H(),
            at.G() - 1,
            at.D()
        ).also {
            // customize runs before show, so its changes apply to the first display.
            customize(it)
            it.show()
        }

        @MainThread
        fun showDatePickerForFragment(
            fragment: Fragment,
            at: LocalDate,
            onResult: (LocalDate) -> Unit,
            customize: (DatePickerDialog) -> Unit,
        ): DatePickerDialog = showDatePicker(
            fragment.requireContext(), // Используем контекст фрагмента
            at,
            onResult,
            customize,
        )

        /**
         * Отображает диалоговое окно выбора времени с заданными параметрами.
         *
         * @param context Контекст, в котором будет отображаться диалог выбора времени.
         * @param at Текущее время, с которого начнётся выбор.
         * @param onResult Функция обратного вызова, вызываемая при выборе времени.
         * @param customize Функция, позволяющая настроить созданное диалоговое окно перед показом.
         * @return TimePickerDialog, представляющий созданное диалоговое окно выбора времени.
         */
        @MainThread
        fun showTimePicker(
            context: Context,
            at: LocalTime,
            onResult: (LocalTime) -> Unit,
            customize: (TimePickerDialog) -> Unit,
        ): TimePickerDialog = TimePickerDialog(
            context,
            timeSetListener(onResult),
            at.x(),
            at.B(),
            true,
        ).also {
            // customize runs before show, so its changes apply to the first display.
            customize(it)
            it.show()
        }
    }

    /**
     * The typeface is applied for both measuring and drawing, so measured width matches what is
     * drawn.
     */
    class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(tp: TextPaint) {
            TypefaceSpanUtils.applyTypefaceToPaint(tp, typeface)
        }

        override fun updateMeasureState(p: TextPaint) {
            TypefaceSpanUtils.applyTypefaceToPaint(p, typeface)
        }
        companion object TypefaceSpanUtils {
            private fun applyTypefaceToPaint(paint: TextPaint, typeface: Typeface) {
                paint.typeface = typeface
                // OR keeps the flags already on the paint and only adds subpixel positioning.
                paint.flags = paint.flags or Paint.SUBPIXEL_TEXT_FLAG
            }
        }
    }
}
