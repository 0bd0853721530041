/*
 * Holds a thumbnail string and a list of image strings, equal and hashed by both fields, with a
 * shared empty instance in the companion.
 */
package com.torrodex.coach.articles.picture

class PictureData(val thumbnail: String, val images: List<String>) {

    /**
     * Computed on first read and then cached, which holds because the images reference is a val
     * and is never replaced.
     */
    val hasImages: Boolean by lazy { images.isNotEmpty() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PictureData) return false

        if (thumbnail != other.thumbnail) return false
        if (images != other.images) return false

        return true
    }

    override fun hashCode(): Int {
        var result = thumbnail.hashCode()
        result = 31 * result + images.hashCode()
        return result
    }

    override fun toString(): String {
        return "PictureData(thumbnail=$thumbnail, images=$images)"
    }

    companion object PictureDataFactory {

        /**
         * Shared instance whose hasImages is false, since its image list is empty.
         */
        val empty: PictureData = PictureData("", listOf())
    }

}
