/*
 * Field-less marker item; each instance is a distinct object compared only by identity.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view.model

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

class SummaryViewItem : ViewModel
