/*
 * Mutable box holding one nullable value of any type, readable and writable through value.
 */
package com.torrodex.coach.articles.persistentlist

public class ValueHolder(public var value: Any?)
