/*
 * Base for titled, numbered section items: title is a string resource id; non-data, so equality is
 * identity.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view.model

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

abstract class SectionViewItem(val title: Int, val number: Int) : ViewModel
