/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.torrodex.coach.articles.z0

class Placeholder
