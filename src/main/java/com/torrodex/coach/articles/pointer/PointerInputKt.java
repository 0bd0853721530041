/*
 * Forwards awaitPointerEvent calls that left out the pass to the scope, substituting
 * PointerEventPass.Main when the mask asks for the default.
 */
package com.torrodex.coach.articles.pointer;

import com.torrodex.coach.articles.continuation.PointerContinuation;

public final class PointerInputKt {
    // Default-argument bridge: bit 0 of the mask selects PointerEventPass.Main as the pass.
    public static Object awaitPointerEvent(PointerInputScope pointerInputScope, PointerEventPass pointerEventPass, PointerContinuation pointerContinuation, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: awaitPointerEvent");
        }
        // With i = 1 the given pass is ignored and Main is used; with i = 0 the caller's pass goes
        // through unchanged.
        return pointerInputScope.awaitPointerEvent((i & 1) != 0 ? PointerEventPass.Main : pointerEventPass, pointerContinuation);
    }
}
