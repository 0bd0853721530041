package com.torrodex.coach.presentation.common.coachingSnapshotsList

/**
 * The label a catalogue item wears: a program or session the user has under way, or one done.
 */
enum class CoachingLabelStatus {
    UNDERWAY,
    DONE
}
