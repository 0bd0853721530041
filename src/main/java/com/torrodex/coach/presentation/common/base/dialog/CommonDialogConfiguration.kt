/*
 * Describes the texts and the cancel setting of a common dialog as a Serializable value. Static
 * takes only string resource ids. Custom takes, for each text, a resource id plus an optional
 * literal that wins over the id when it is not blank. Both subclasses resolve all five texts
 * through UiL10n in their property initializers at construction, so later reads return the stored
 * strings.
 */
package com.torrodex.coach.presentation.common.base.dialog

import androidx.annotation.StringRes
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import java.io.Serializable

@Suppress("ConstructorParameterNaming")
sealed class CommonDialogConfiguration(
    open val cancellable: Boolean = false
) : Serializable {
    /**
     * Each text is exposed as an already resolved String, so readers of a configuration do not
     * deal with resource ids.
     */
    abstract val title: String
    abstract val description: String
    abstract val positive: String
    abstract val negative: String
    abstract val note: String

    /**
     * Buttons default to the shared Ok and No strings, and noteId defaults to HIDE_VIEW (0), which
     * is passed to UiL10n like any other id.
     */
    class Static(
        private val titleId: Int,
        val descriptionId: Int,
        private val positiveButtonId: Int = R.string.Common_Ok,
        private val negativeButtonId: Int = R.string.Common_No,
        private val noteId: Int = HIDE_VIEW,
        override val cancellable: Boolean = false
    ) : CommonDialogConfiguration(cancellable = cancellable) {
        override val title = UiL10n.resolveRawString(titleId)
        override val description = UiL10n.resolveRawString(descriptionId)
        override val positive = UiL10n.resolveRawString(positiveButtonId)
        override val negative = UiL10n.resolveRawString(negativeButtonId)
        override val note = UiL10n.resolveRawString(noteId)
    }

    /**
     * Every text has an id and literal pair whose literals default to empty, so each text falls
     * back to its id; the title, description and note ids default to 0.
     */
    class Custom(
        private val titleId: Int = 0,
        private val titleValue: String = "",
        val descriptionId: Int = 0,
        val descriptionValue: String = "",
        private val positiveButtonId: Int = R.string.Common_Ok,
        private val positiveButtonValue: String = "",
        private val negativeButtonId: Int = R.string.Common_No,
        private val negativeButtonValue: String = "",
        private val noteId: Int = 0,
        private val noteValue: String = "",
        override val cancellable: Boolean = false
    ) : CommonDialogConfiguration(cancellable = cancellable) {
        override val title = resolve(titleValue, titleId)
        override val description = resolve(descriptionValue, descriptionId)
        override val positive = resolve(positiveButtonValue, positiveButtonId)
        override val negative = resolve(negativeButtonValue, negativeButtonId)
        override val note = resolve(noteValue, noteId)

        /**
         * A blank literal counts as absent: titleValue "  " with a titleId set takes the title
         * from titleId, while any non-blank titleValue is used as is and titleId is ignored.
         */
        private fun resolve(string: String, @StringRes resource: Int) =
            if (string.isBlank()) UiL10n.resolveRawString(resource) else string
    }

    /**
     * HIDE_VIEW is 0 and is the noteId Static uses when no note is given.
     */
    companion object {
        const val HIDE_VIEW = 0
    }
}
