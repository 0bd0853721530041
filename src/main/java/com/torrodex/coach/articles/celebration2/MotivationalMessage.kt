/*
 * Nine motivational message choices; any entry added here joins the random pick automatically.
 */
package com.torrodex.coach.articles.celebration2

enum class MotivationalMessage {
    MESSAGE1, MESSAGE2, MESSAGE3, MESSAGE4,
    MESSAGE5, MESSAGE6, MESSAGE7, MESSAGE8,
    MESSAGE9
}
