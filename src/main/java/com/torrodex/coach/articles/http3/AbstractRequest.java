/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.torrodex.coach.articles.http3;

public abstract class AbstractRequest {
}
