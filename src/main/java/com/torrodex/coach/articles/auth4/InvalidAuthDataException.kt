/*
 * Signals that the current auth data is invalid, with a fixed message.
 */
package com.torrodex.coach.articles.auth4

class InvalidAuthDataException :
    Exception("The current AuthData is not valid, is the user authorized?")
