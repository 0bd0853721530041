/*
 * Holds the current ActivityState and republishes each assignment to listeners through a
 * BehaviorSubject. It starts from a fixed default, but the subject stays empty until state is
 * first assigned, so subscribers get nothing before that; after that, each new subscriber first
 * receives the latest state.
 */
package com.torrodex.coach.presentation.manager.state

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.model.state.ActivityState
import com.torrodex.coach.presentation.model.state.BackIconType
import com.torrodex.coach.presentation.model.state.BackgroundType
import com.torrodex.coach.presentation.model.state.TextColorType
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import kotlin.properties.Delegates

class ActivityStateManager @Inject constructor(
    val l10n: L10n
) {

    /**
     * Only the starting value of state; it reaches listeners only if it is assigned again.
     */
    private val defaultState = ActivityState(
        true,
        BackgroundType.WHITE,
        BackgroundType.WHITE,
        BackIconType.BLUE,
        TextColorType.BLACK,
        emptySet(),
        R.string.Main_Application_Name,
        null,
        "",
        true
    )

    private val stateSubject: BehaviorSubject<ActivityState> = BehaviorSubject.create()

    fun listenForChanges(): Observable<ActivityState> = stateSubject

    // Every state change is pushed to the subject
    var state by Delegates.observable(
        defaultState
    ) { _, _, newState ->
        stateSubject.onNext(newState)
    }
}
