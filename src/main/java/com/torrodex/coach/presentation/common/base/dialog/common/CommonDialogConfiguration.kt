/*
 * Holds the content of a common dialog (icon, title, description, two optional buttons, a note and
 * a cancellable flag) as an immutable value that can travel in a Parcel. Callers fill a mutable
 * ConfigurationBuilder inside a lambda, and string resource ids are turned into text through
 * UiL10n when each setter runs. In the Parcel, each nullable nested object comes after an int flag
 * (1 present, 0 absent), and strings and the cancellable int are written directly. CREATOR must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.torrodex.coach.presentation.common.base.dialog.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torrodex.coach.presentation.common.resources.UiL10n

data class CommonDialogConfiguration(
    val icon: Icon?,
    val title: String?,
    val description: String?,
    val mainButton: MainButton?,
    val secondaryButton: SecondaryButton?,
    val note: String?,
    val cancellable: Boolean
) : Parcelable {
    companion object ConfigurationDsl {

        /**
         * Creates a fresh builder, runs the lambda with it as receiver, then builds. Anything not
         * set stays null, and cancellable stays false, so a lambda that only calls
         * setCancellable(true) yields every other field null.
         */
        fun buildConfiguration(builderAction: ConfigurationBuilder.() -> Unit):
                CommonDialogConfiguration {
            val builder = ConfigurationBuilder()
            builder.builderAction()
            return builder.build()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CommonDialogConfiguration> =
            object : Parcelable.Creator<CommonDialogConfiguration> {

                // The int read before icon, mainButton and secondaryButton is the presence flag
                // written by writeToParcel, and a nonzero value means the nested object's own
                // fields follow.
                override fun createFromParcel(parcel: Parcel) = CommonDialogConfiguration(
                    if (parcel.readInt() != 0) Icon.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) MainButton.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) SecondaryButton.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<CommonDialogConfiguration?>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(destination: Parcel, flags: Int) {
        // The elvis branch runs only when icon is null, because the let block ends with
        // writeToParcel's Unit result, which is never null.
        icon?.let {
            destination.writeInt(1)
            it.writeToParcel(destination, flags)
        } ?: destination.writeInt(0)
        destination.writeString(title)
        destination.writeString(description)
        mainButton?.let {
            destination.writeInt(1)
            it.writeToParcel(destination, flags)
        } ?: destination.writeInt(0)
        secondaryButton?.let {
            destination.writeInt(1)
            it.writeToParcel(destination, flags)
        } ?: destination.writeInt(0)
        destination.writeString(note)
        destination.writeInt(if (cancellable) 1 else 0)
    }

    data class Icon(val iconId: Int, @ColorInt val color: Int?) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Icon> {

            /**
             * Arguments are evaluated left to right, so iconId is read first and then the flag,
             * and color is read only when the flag is nonzero; the ints 5, 1, 7 give Icon(5, 7),
             * while 5, 0 give Icon(5, null).
             */
            override fun createFromParcel(parcel: Parcel) = Icon(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<Icon?>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(destination: Parcel, flags: Int) {
            destination.writeInt(iconId)
            color?.let {
                destination.writeInt(1)
                destination.writeInt(it)
            } ?: destination.writeInt(0)
        }
    }

    data class MainButton(val text: String, val hasArrow: Boolean) : Parcelable {
        companion object CREATOR : Parcelable.Creator<MainButton> {

            /**
             * text is non-null when written, so the string is expected; a null string in the
             * parcel would throw here.
             */
            override fun createFromParcel(parcel: Parcel) = MainButton(parcel.readString()!!, parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<MainButton?>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(destination: Parcel, flags: Int) {
            destination.writeString(text)
            destination.writeInt(if (hasArrow) 1 else 0)
        }
    }

    data class SecondaryButton(val text: String, val isNegative: Boolean) : Parcelable {
        companion object CREATOR : Parcelable.Creator<SecondaryButton> {

            override fun createFromParcel(parcel: Parcel) = SecondaryButton(parcel.readString()!!, parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<SecondaryButton?>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(destination: Parcel, flags: Int) {
            destination.writeString(text)
            destination.writeInt(if (isNegative) 1 else 0)
        }
    }

    /**
     * Each setter overwrites its field and returns this, so calls can be chained, and the last
     * call wins; setDescription after setDescriptionRes keeps the plain string.
     */
    class ConfigurationBuilder {
        companion object BuilderResources {
            /**
             * Private to the companion but still reachable by the builder's setters, which all
             * resolve text eagerly at set time.
             */
            private fun resolveString(@StringRes stringRes: Int): String {
                return UiL10n.resolveRawString(stringRes)
            }
        }

        private var icon: Icon? = null
        private var title: String? = null
        private var description: String? = null
        private var mainButton: MainButton? = null
        private var secondaryButton: SecondaryButton? = null
        private var note: String? = null
        /**
         * False by default, so a built dialog is non-cancellable unless setCancellable(true) is
         * called.
         */
        private var cancellable = false

        /**
         * color defaults to null, which the Icon parcel code writes as a 0 flag with no color int.
         */
        fun setIcon(@DrawableRes icon: Int, @ColorInt color: Int? = null): ConfigurationBuilder {
            this.icon = Icon(icon, color)
            return this
        }

        fun setTitle(@StringRes title: Int): ConfigurationBuilder {
            this.title = BuilderResources.resolveString(title)
            return this
        }

        fun setDescriptionRes(@StringRes description: Int): ConfigurationBuilder {
            this.description = BuilderResources.resolveString(description)
            return this
        }

        fun setDescription(description: String): ConfigurationBuilder {
            this.description = description
            return this
        }

        fun setMainButton(@StringRes text: Int, hasArrow: Boolean = false): ConfigurationBuilder {
            this.mainButton = MainButton(BuilderResources.resolveString(text), hasArrow)
            return this
        }

        fun setSecondaryButton(@StringRes text: Int, isNegative: Boolean = false): ConfigurationBuilder {
            this.secondaryButton = SecondaryButton(BuilderResources.resolveString(text), isNegative)
            return this
        }

        fun setNote(@StringRes note: Int): ConfigurationBuilder {
            this.note = BuilderResources.resolveString(note)
            return this
        }

        fun setCancellable(cancellable: Boolean): ConfigurationBuilder {
            this.cancellable = cancellable
            return this
        }

        /**
         * Captures the current values; later setter calls on the same builder replace fields
         * without changing a configuration already built.
         */
        fun build() = CommonDialogConfiguration(icon, title, description, mainButton, secondaryButton, note, cancellable)
    }
}
