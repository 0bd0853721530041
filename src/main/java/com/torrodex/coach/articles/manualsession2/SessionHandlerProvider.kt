/*
 * Exposes the SessionSaveHandler that decides where a saved session leads.
 */
package com.torrodex.coach.articles.manualsession2

interface SessionHandlerProvider {

    val sessionHandler: SessionSaveHandler

}
