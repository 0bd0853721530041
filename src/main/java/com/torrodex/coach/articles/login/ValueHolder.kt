package com.torrodex.coach.articles.login

/**
 * A wrapper class holding a single value.
 */
class ValueHolder<T>(val value: T)
