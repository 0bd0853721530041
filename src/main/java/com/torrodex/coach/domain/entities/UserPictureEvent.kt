/*
 * The three kinds of change that can happen to the user's picture.
 */
package com.torrodex.coach.domain.entities

enum class UserPictureEvent {
     ADDED,
     REPLACED,
     DELETED
}
