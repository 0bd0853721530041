/*
 * Lazily creates, and later drops, a pair of behavior subjects: one for the latest measure and one
 * for the result state. Creation and release both lock on the holder itself. After a release, the
 * getters recreate the pair on demand, seeded with an empty measure and the initial state.
 */
package com.torrodex.coach.articles.sensor

import com.torrodex.coach.domain.entities.DCMeasure
import io.reactivex.subjects.BehaviorSubject
import com.torrodex.coach.articles.optional.Maybe
import org.slf4j.Logger

/**
 * A helper class for managing subjects 'lifecycle'. The subjects are created given demands.
 * When the [release] method is invoked, the subjects are 'released' from memory. They will be created again when needed.
 */
class SubjectHolder internal constructor(private val log: Logger) {

    private var resultSubjectRef: BehaviorSubject<Maybe<DCMeasure>>? = null
    private var stateSubjectRef: BehaviorSubject<ResultState>? = null

    val resultSubject: BehaviorSubject<Maybe<DCMeasure>>
        get() {
            ensureSubjects()
            return this.resultSubjectRef!!
        }

    val stateSubject: BehaviorSubject<ResultState>
        get() {
            ensureSubjects()
            return this.stateSubjectRef!!
        }

    private fun ensureSubjects() {
        synchronized(this) {
            // The two subjects are created together, and only when both are absent. If just one is
            // missing, nothing is created and only an error is logged.
            if (resultSubjectRef == null && stateSubjectRef == null) {
                log.warn("CREATED")
                resultSubjectRef = BehaviorSubject.createDefault(Maybe<DCMeasure>(null))
                stateSubjectRef = BehaviorSubject.createDefault(ResultState.initial())
            } else if (resultSubjectRef == null || stateSubjectRef == null) {
                log.error("Only 1 subject was created! Weired")
            }
        }
    }

    internal fun publish(measurement: DCMeasure? = null) {
        // The state is reset before the result is pushed, and with the default null argument the
        // result is an empty Maybe. Going through the getters here recreates released subjects.
        stateSubject.onNext(ResultState.initial())
        resultSubject.onNext(Maybe(measurement))
    }

    internal fun release() {
        synchronized(this) {
            log.warn("RELEASED")
            resultSubjectRef?.b()
            resultSubjectRef = null
            stateSubjectRef?.b()
            stateSubjectRef = null
        }
    }
}
