package com.torrodex.coach.domain.entities.articles

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.articles.content.DCArticleContent
import com.torrodex.coach.domain.entities.base.DCAdviceBasic
import com.torrodex.coach.domain.entities.key.AdviceKey
import com.torrodex.coach.domain.entities.review.DCReviewStats

/**
 * A full advice (article) of one sport's category, with its contents, its coach and its review
 * stats. Two advices are the same item when their ids are, so a copy with new stats replaces the
 * old one in a list.
 */
class DCAdvice(
        @JvmField val id: String,
        @JvmField val uid: String,
        @JvmField val key: AdviceKey,
        dcBrand: DCBrand,
        override val title: String,
        @JvmField val illustration: DCArticleIllustration,
        @JvmField val shortDescription: String,
        @JvmField val coach: DCArticleCoach?,
        @JvmField val reviewStats: DCReviewStats?,
        @JvmField val contents: List<DCArticleContent>
) : DCAdviceBasic {

    @JvmField
    val brand: DCBrand = dcBrand

    fun getBrand(): DCBrand = brand

    override val adviceUid: String get() = uid

    override val photo: String get() = illustration.main

    override fun equals(other: Any?): Boolean = other is DCAdvice && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "DCAdvice(id=$id, uid=$uid, key=$key, brand=$brand, title=$title)"
}
