package com.torrodex.coach.presentation.model.pages

import android.content.Intent
import com.torrodex.coach.articles.navigation.Screen

/**
 * A screen made of a list of intents
 */
open class IntentList(val intents: List<Intent>) : Screen
