/*
 * Models a closed set of social-login kinds, each carrying a list of SocialProviderItem entries
 * plus a tag and a name, and lets any of them travel through an Android Parcel. Every subclass
 * repeats the same logic by hand: value-style equals, hashCode and toString over the three fields,
 * and a writeToParcel whose byte order its own CREATOR reads back exactly. A Parcel written here
 * records no subclass marker, so the reader must already know which subclass CREATOR to call. Any
 * change to the field order in one writer has to be mirrored in the matching createFromParcel.
 */
package com.torrodex.login.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The base keeps its three values private and exposes nothing, so callers tell kinds apart only by
 * subclass type, for example with a when over this sealed hierarchy.
 */
sealed class TypeSocialLogin(
    private val items: List<SocialProviderItem>,
    private val tag: String,
    private val name: String
) : Parcelable {

    /**
     * Declares no members; the base has no CREATOR, so unparcelling always goes through a concrete
     * subclass's CREATOR.
     */
    companion object

    /**
     * Its private properties shadow the base's private ones with the same values, and all members
     * below read these subclass copies.
     */
    class Google(
        private val items: List<SocialProviderItem>,
        private val tag: String,
        private val name: String
    ) : TypeSocialLogin(items, tag, name) {

        /**
         * Compares by value, as a data class would: the list must match element by element in
         * order, using SocialProviderItem's equals, and both strings must match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The exact-type check means a Google never equals a Facebook or any other subclass,
            // even when all three fields are identical.
            if (other !is Google) return false

            if (items != other.items) return false
            if (tag != other.tag) return false
            if (name != other.name) return false

            return true
        }

        /**
         * Folds the three field hashes with multiplier 31; with field hashes 1, 2 and 3 it gives
         * 31*1+2=33, then 31*33+3=1026.
         */
        override fun hashCode(): Int {
            var result = items.hashCode()
            result = 31 * result + tag.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        /**
         * Lists the items through the list's own toString, so the text depends on how
         * SocialProviderItem prints.
         */
        override fun toString(): String {
            return "Google(items=$items, tag=$tag, name=$name)"
        }

        /**
         * Wire layout is the item count as an int, then each item as written by its own
         * writeToParcel, then tag, then name; createFromParcel reads in this same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The count goes first so the reader knows how many items to pull before the two
            // strings.
            out.writeInt(items.size)
            items.forEach {
                it.writeToParcel(out, flags)
            }
            out.writeString(tag)
            out.writeString(name)
        }

        /**
         * Zero tells the Android framework the content holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Android finds the creator through a static field named CREATOR, so this companion's name
         * must stay as it is.
         */
        companion object CREATOR : Parcelable.Creator<Google> {
            override fun createFromParcel(parcel: Parcel): Google {
                val sizeItems = parcel.readInt()
                // Presizes the list to the count read; a negative count would make this
                // constructor throw.
                val itemsList = ArrayList<SocialProviderItem>(sizeItems)
                repeat(sizeItems) {
                    // Each item is read with SocialProviderItem's creator, which must consume
                    // exactly the bytes its writeToParcel produced, or tag and name will be read
                    // from the wrong place.
                    itemsList.add(SocialProviderItem.CREATOR.createFromParcel(parcel))
                }
                // Kotlin evaluates arguments left to right, so the first readString becomes tag
                // and the second name; a null string in the Parcel makes !! throw a
                // NullPointerException.
                return Google(itemsList, parcel.readString()!!, parcel.readString()!!)
            }

            /**
             * Array used by the framework when unparcelling arrays of this type; every slot starts
             * as null.
             */
            override fun newArray(size: Int): Array<Google?> = arrayOfNulls(size)
        }
    }

    /**
     * Same three-field layout and logic as Google; only the type checked in equals and the
     * toString prefix differ.
     */
    class Facebook(
        private val items: List<SocialProviderItem>,
        private val tag: String,
        private val name: String
    ) : TypeSocialLogin(items, tag, name) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Rejects every other subclass, so value equality never crosses kinds.
            if (other !is Facebook) return false

            if (items != other.items) return false
            if (tag != other.tag) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = items.hashCode()
            result = 31 * result + tag.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "Facebook(items=$items, tag=$tag, name=$name)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the same count, items, tag, name sequence that Facebook.CREATOR expects.
            out.writeInt(items.size)
            items.forEach {
                it.writeToParcel(out, flags)
            }
            out.writeString(tag)
            out.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Facebook> {
            override fun createFromParcel(parcel: Parcel): Facebook {
                val sizeItems = parcel.readInt()
                val itemsList = ArrayList<SocialProviderItem>(sizeItems)
                repeat(sizeItems) {
                    itemsList.add(SocialProviderItem.CREATOR.createFromParcel(parcel))
                }
                // Argument order again fixes which string becomes tag and which becomes name.
                return Facebook(itemsList, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Facebook?> = arrayOfNulls(size)
        }
    }

    /**
     * Another kind with the identical field set; its Parcel bytes look the same as any sibling's,
     * so only the chosen CREATOR decides the type.
     */
    class Apple(
        private val items: List<SocialProviderItem>,
        private val tag: String,
        private val name: String
    ) : TypeSocialLogin(items, tag, name) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A non-Apple argument, including null, returns false here.
            if (other !is Apple) return false

            if (items != other.items) return false
            if (tag != other.tag) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = items.hashCode()
            result = 31 * result + tag.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "Apple(items=$items, tag=$tag, name=$name)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Count first, then items, then both strings, matching the reads in Apple.CREATOR.
            out.writeInt(items.size)
            items.forEach {
                it.writeToParcel(out, flags)
            }
            out.writeString(tag)
            out.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Apple> {
            override fun createFromParcel(parcel: Parcel): Apple {
                // Reading this int from a Parcel written by a different structure would mis-size
                // the list and shift every later read.
                val sizeItems = parcel.readInt()
                val itemsList = ArrayList<SocialProviderItem>(sizeItems)
                repeat(sizeItems) {
                    itemsList.add(SocialProviderItem.CREATOR.createFromParcel(parcel))
                }
                return Apple(itemsList, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Apple?> = arrayOfNulls(size)
        }
    }

    /**
     * Same layout as the other kinds; equals, hashCode and toString follow the Google pattern.
     */
    class KakaoTalk(
        private val items: List<SocialProviderItem>,
        private val tag: String,
        private val name: String
    ) : TypeSocialLogin(items, tag, name) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is KakaoTalk) return false

            if (items != other.items) return false
            if (tag != other.tag) return false
            if (name != other.name) return false

            return true
        }

        /**
         * Uses the same 31-based folding, so a KakaoTalk and a Google with equal fields get equal
         * hash codes while still being unequal.
         */
        override fun hashCode(): Int {
            var result = items.hashCode()
            result = 31 * result + tag.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "KakaoTalk(items=$items, tag=$tag, name=$name)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Parcel order matches KakaoTalk.CREATOR below.
            out.writeInt(items.size)
            items.forEach {
                it.writeToParcel(out, flags)
            }
            out.writeString(tag)
            out.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<KakaoTalk> {
            override fun createFromParcel(parcel: Parcel): KakaoTalk {
                val sizeItems = parcel.readInt()
                val itemsList = ArrayList<SocialProviderItem>(sizeItems)
                repeat(sizeItems) {
                    itemsList.add(SocialProviderItem.CREATOR.createFromParcel(parcel))
                }
                // Both strings must be non-null in the Parcel or !! throws.
                return KakaoTalk(itemsList, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<KakaoTalk?> = arrayOfNulls(size)
        }
    }

    /**
     * Same three-field kind; behaves like every sibling except for its type.
     */
    class Line(
        private val items: List<SocialProviderItem>,
        private val tag: String,
        private val name: String
    ) : TypeSocialLogin(items, tag, name) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The type check keeps Line unequal to any other kind with the same data.
            if (other !is Line) return false

            if (items != other.items) return false
            if (tag != other.tag) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = items.hashCode()
            result = 31 * result + tag.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "Line(items=$items, tag=$tag, name=$name)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Item count is written ahead of the items so the reader can loop a fixed number of
            // times.
            out.writeInt(items.size)
            items.forEach {
                it.writeToParcel(out, flags)
            }
            out.writeString(tag)
            out.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Line> {
            override fun createFromParcel(parcel: Parcel): Line {
                val sizeItems = parcel.readInt()
                val itemsList = ArrayList<SocialProviderItem>(sizeItems)
                repeat(sizeItems) {
                    itemsList.add(SocialProviderItem.CREATOR.createFromParcel(parcel))
                }
                // Builds the result from the freshly read list, so it does not share a list
                // instance with the writer.
                return Line(itemsList, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Line?> = arrayOfNulls(size)
        }
    }

    /**
     * Same structure as the other kinds, parcelled with the same field order.
     */
    class Naver(
        private val items: List<SocialProviderItem>,
        private val tag: String,
        private val name: String
    ) : TypeSocialLogin(items, tag, name) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Naver) return false

            if (items != other.items) return false
            if (tag != other.tag) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            // The empty-list case still contributes the list's own hash code, so the result never
            // depends on items being non-empty.
            var result = items.hashCode()
            result = 31 * result + tag.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "Naver(items=$items, tag=$tag, name=$name)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Count, items, tag, name, in the order Naver.CREATOR reads them.
            out.writeInt(items.size)
            items.forEach {
                it.writeToParcel(out, flags)
            }
            out.writeString(tag)
            out.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Naver> {
            override fun createFromParcel(parcel: Parcel): Naver {
                val sizeItems = parcel.readInt()
                val itemsList = ArrayList<SocialProviderItem>(sizeItems)
                repeat(sizeItems) {
                    itemsList.add(SocialProviderItem.CREATOR.createFromParcel(parcel))
                }
                // Strings are read after all items, matching the write order.
                return Naver(itemsList, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Naver?> = arrayOfNulls(size)
        }
    }

    /**
     * Fallback kind with the same fields; it is an ordinary subclass, so it is parcelled and
     * compared like the others.
     */
    class Unknown(
        private val items: List<SocialProviderItem>,
        private val tag: String,
        private val name: String
    ) : TypeSocialLogin(items, tag, name) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // An Unknown equals only another Unknown with equal items, tag and name.
            if (other !is Unknown) return false

            if (items != other.items) return false
            if (tag != other.tag) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = items.hashCode()
            result = 31 * result + tag.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "Unknown(items=$items, tag=$tag, name=$name)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Same write order as every sibling: count, items, tag, name.
            out.writeInt(items.size)
            items.forEach {
                it.writeToParcel(out, flags)
            }
            out.writeString(tag)
            out.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                // With a count of zero the loop is skipped and an empty list is built before the
                // two strings are read.
                val sizeItems = parcel.readInt()
                val itemsList = ArrayList<SocialProviderItem>(sizeItems)
                repeat(sizeItems) {
                    itemsList.add(SocialProviderItem.CREATOR.createFromParcel(parcel))
                }
                return Unknown(itemsList, parcel.readString()!!, parcel.readString()!!)
            }

            /**
             * Returns an all-null array of the requested size for the framework to fill.
             */
            override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
        }
    }
}
