/*
 * Defines three tweens for Dp values and an extension that animates towards a target with a spec
 * chosen from the interaction that starts or ends. The incoming interaction is checked before the
 * outgoing one. If neither is given, no spec is chosen.
 */
package com.torrodex.coach.articles.measure

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.EasingKt
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.ui.unit.Dp

internal val defaultSpec = TweenSpec<Dp>(
    durationMillis = 120,
    easing = EasingKt.a(),
)

/**
 * Uses the same curve as fastSpec and differs only in duration: 150 ms against 120 ms.
 */
internal val slowSpec = TweenSpec<Dp>(
    durationMillis = 150,
    easing = CubicBezierEasing(0.4f, 0f, 0.6f, 1f),
)

internal val fastSpec = TweenSpec<Dp>(
    durationMillis = 120,
    easing = CubicBezierEasing(0.4f, 0f, 0.6f, 1f),
)

// Animates towards the target with a spec picked from the interactions, or snaps when none applies.
internal suspend fun a<Dp, *>.animateForInteraction(
    target: Dp,
    from: Interaction?,
    to: Interaction?,
) {
    // When both interactions are non-null, only `to` is consulted and `from` is ignored.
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
