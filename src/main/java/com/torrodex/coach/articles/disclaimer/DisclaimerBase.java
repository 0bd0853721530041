/*
 * Declares an empty package-private abstract class with no members.
 */
package com.torrodex.coach.articles.disclaimer;

abstract class DisclaimerBase {
}
