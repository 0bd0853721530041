/*
 * Eight image choices, drawn uniformly at random; new entries join the pick automatically.
 */
package com.torrodex.coach.articles.celebration2

enum class CongratulatoryImage {
    IMAGE1, IMAGE2, IMAGE3, IMAGE4, IMAGE5, IMAGE6, IMAGE7, IMAGE8
}
