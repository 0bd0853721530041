/*
 * Wraps a Kotlin lambda as an RxJava Action; run just invokes the lambda.
 */
package com.torrodex.coach.articles.mvp

import io.reactivex.functions.Action

class ActionRunnable(private val action: () -> Unit) : Action {

    override fun run() {
        action()
    }
}
