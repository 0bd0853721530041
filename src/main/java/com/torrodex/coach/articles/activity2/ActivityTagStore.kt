package com.torrodex.coach.articles.activity2

import com.torrodex.coach.articles.activityreview.firstTag
import com.torrodex.coach.articles.glide.SumUpFeeling
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicReference

/**
 * The helper methods only build new lists from the current tags. The stored tags change only when
 * setTags is called, typically with one of those results.
 */
internal class ActivityTagStore {
    /**
     * Helpers copy before editing, so they never alter the stored list.
     */
    private val activityTags = AtomicReference<List<String>>(emptyList())
    val tagsSubject: BehaviorSubject<List<String>> = BehaviorSubject.createDefault(emptyList<String>())

    /** The current [activityTags]'s [SumUpFeeling] which use a tag. */
    val feeling: SumUpFeeling? get() = activityTags.get().firstTag

    /** The current [activityTags] with a [feeling] replacing known feelings, or added feeling. */
    fun withFeelingTag(feeling: SumUpFeeling?): List<String> =
        activityTags.get().toMutableList()
            .apply { removeAll(KnownTagFilter) }
            .apply { if (feeling != null) add(feeling.tag.tagValue) }

    /** The current [activityTags] adding [tagsToAdd]. */
    fun addTags(tagsToAdd: Array<String>) = activityTags.get().toMutableList().apply { addAll(tagsToAdd) }

    /** The current [activityTags] deleting [tagsToRemove]. */
    fun removeTags(tagsToRemove: Array<String>) = activityTags.get().filterTo(mutableListOf()) { it !in tagsToRemove }

    /** Replaces the current [activityTags] by [tags] and notify subscribers to [tagsSubject] */
    fun setTags(tags: List<String>) {
        // Stored before tagsSubject.d runs, so feeling and the helpers already read these tags
        // during that call.
        activityTags.set(tags)
        tagsSubject.onNext(tags)
    }

    /** Matches a known tag for a [SumUpFeeling], so to get rid of it if currently set. */
    private object KnownTagFilter : (String) -> Boolean {
        /**
         * Any tag that fromTag resolves is removed. So withFeelingTag(null) drops every feeling
         * tag, and a non-null feeling leaves exactly one.
         */
        override fun invoke(tag: String): Boolean = SumUpFeeling.fromTag(tag) != null
    }
}
