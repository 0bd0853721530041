package com.torrodex.coach.articles.measurement;

/**
 * IllegalArgumentException for an unpaired surrogate; its message appends the position and then
 * the limit.
 */
final class UnpairedSurrogateException extends IllegalArgumentException {

    UnpairedSurrogateException(int position, int limit) {
        super("Unpaired surrogate at index " + position + "" + limit);
    }
}
