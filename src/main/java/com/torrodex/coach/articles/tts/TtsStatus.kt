/*
 * Engine lifecycle states; TtsController replays deferred calls on INITIALIZED and reports STOPPED
 * or ERROR.
 */
package com.torrodex.coach.articles.tts

enum class TtsStatus {
    UNINITIALIZED,
    INITIALIZED,
    ERROR,
    STOPPED
}
