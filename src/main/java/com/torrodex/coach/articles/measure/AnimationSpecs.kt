package com.torrodex.coach.articles.measure

import com.torrodex.coach.articles.e0.a
import com.torrodex.coach.articles.e0.d1
import com.torrodex.coach.articles.e0.w
import com.torrodex.coach.articles.e0.z
import com.torrodex.coach.articles.h0.j
import com.torrodex.coach.articles.unit.h

internal val defaultSpec = d1<h>(
    durationMillis = 120,
    easing = z.a(),
)

internal val slowSpec = d1<h>(
    durationMillis = 150,
    easing = w(0.4f, 0f, 0.6f, 1f),
)

/**
 * Shares slowSpec's easing curve at defaultSpec's duration, so it runs 30 ms shorter than
 * slowSpec.
 */
internal val fastSpec = d1<h>(
    durationMillis = 120,
    easing = w(0.4f, 0f, 0.6f, 1f),
)

// Animates towards the target with a spec picked from the interactions, or snaps when none applies.
internal suspend fun a<h, *>.animateForInteraction(
    target: h,
    from: j?,
    to: j?,
) {
    // When both are set, the incoming interaction wins; the outgoing one is used only when there
    // is no target interaction.
    val spec = when {
        to != null -> InteractionAnimationSpecs.incomingSpec(to)
        from != null -> InteractionAnimationSpecs.outgoingSpec(from)
        else -> null
    }

    if (spec != null) {
        f(target, spec)
    } else {
        t(target)
    }
}
