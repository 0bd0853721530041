/*
 * Keeps the set of favourite sport ids and sends each new state to SportChoiceStore. Every change
 * replaces the whole FavoriteSportChoiceState and then calls publish, so subscribers see one state
 * per change.
 */
package com.torrodex.coach.articles.sportchoice

import com.torrodex.coach.articles.errors3.SportStorageException
import io.reactivex.Completable
import com.torrodex.coach.domain.onboarding.model.FavoriteSportChoiceState

class FavoriteSportSelector(private val publisher: SportChoiceStore) {

    private var selection: FavoriteSportChoiceState = FavoriteSportChoiceState(sportIds = HashSet())

    /**
     * Publishing at construction gives the store an empty state before any user action.
     */
    init {
        publish()
    }

    fun clearSelection(): Completable {
        // The reset runs inside the lambda given to Completable.fromAction, not when clearSelection is called.
        return Completable.fromAction {
            selection = FavoriteSportChoiceState(sportIds = HashSet())
            publish()  // ensure we publish that there is no item selected
        }
    }

    /**
     * Unlike toggleSportId, this method enforces no limit: a set of five ids is stored and
     * published with isValidChoice false.
     */
    fun setSelectedIds(selectedIds: Set<Int>) {
        selection = FavoriteSportChoiceState(
            sportIds = selectedIds,
            isValidChoice = isValidSelection(selectedIds)
        )
        publish()
    }

    @Throws(SportStorageException::class)
    fun toggleSportId(tappedId: Int) {
        // The current ids are copied so the previous state's set is not changed in place.
        val actualSelectedSportIds = HashSet<Int>(selection.sportIds)
        if (actualSelectedSportIds.contains(tappedId)) {
            actualSelectedSportIds.remove(tappedId)
        } else {
            // Example: with {1, 2, 3, 4}, tapping 5 throws and leaves the selection unchanged and
            // unpublished, while tapping 2 gives {1, 3, 4}, which is valid.
            if (actualSelectedSportIds.size >= MAX_SELECTED_SPORTS) {
                throw SportStorageException("You cannot select more items than $MAX_SELECTED_SPORTS")
            }
            actualSelectedSportIds.add(tappedId)
        }
        selection = FavoriteSportChoiceState(
            sportIds = actualSelectedSportIds,
            isValidChoice = isValidSelection(actualSelectedSportIds)
        )
        publish()
    }

    private fun isValidSelection(selectedIds: Set<Int>): Boolean {
        // A selection is valid with one to four ids, so an empty set is invalid.
        return selectedIds.size in MIN_SELECTED_SPORTS..MAX_SELECTED_SPORTS
    }

    private fun publish() {
        publisher.pushState(selection)
    }

    companion object {
        private const val MIN_SELECTED_SPORTS: Int = 1
        private const val MAX_SELECTED_SPORTS: Int = 4
    }
}
