/*
 * Callback that takes a ScriptValue and returns a Context2.
 */
package com.torrodex.coach.articles.measurement;

interface ValueCallback {
    Context2 apply(ScriptValue value);
}
