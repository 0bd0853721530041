/*
 * Declares no methods; LogLines implements it and is what logPayload expects.
 */
package com.torrodex.coach.articles.litelog;

public interface Loggable {
}
