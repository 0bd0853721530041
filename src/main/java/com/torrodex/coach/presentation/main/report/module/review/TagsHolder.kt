/*
 * Keeps the latest tag list of an activity and publishes each update through a BehaviorSubject.
 * addTags, removeTags and setFeeling return a new list built from the stored one without changing
 * it. The stored list and the subject change only through onActivityUpdated.
 */
package com.torrodex.coach.presentation.main.report.module.review

import com.torrodex.coach.presentation.common.Feeling
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicReference

class TagsHolder {

    private val activityTags: AtomicReference<List<String>> = AtomicReference(emptyList())
    /**
     * Starting from an empty list means subscribers receive a value immediately.
     */
    val tagsSubject = BehaviorSubject.createDefault<List<String>>(emptyList())

    fun addTags(vararg tagsToAdd: String): List<String> {
        val mutableList = activityTags.get().toMutableList()
        // Duplicates are kept, e.g. stored ["a"] plus addTags("a") gives ["a", "a"].
        mutableList.addAll(tagsToAdd)
        return mutableList
    }

    fun removeTags(vararg tagsToRemove: String): List<String> =
        activityTags.get().filterNot { tagsToRemove.contains(it) }

    fun setFeeling(feeling: Feeling?): List<String> {
        val mutableList = activityTags.get().toMutableList()
        // Every tag that Feeling.fromTag recognises is dropped, so an earlier feeling tag is
        // replaced rather than accumulated.
        mutableList.removeAll { Feeling.fromTag(it) != null }
        return if (feeling != null) {
            mutableList.apply { add(feeling.tag.tagValue) }
        } else {
            mutableList
        }
    }

    fun onActivityUpdated(tags: List<String>) {
        // The list is set before onNext so that a subscriber calling getCurrentFeeling sees the
        // new list.
        activityTags.set(tags)
        tagsSubject.onNext(tags)
    }

    fun getCurrentFeeling(): Feeling? {
        return activityTags.get().findFeeling()
    }

}
