/*
 * Wraps one ResolveInfo as an adapter item for the share-target grid.
 */
package com.torrodex.coach.presentation.main.report.sumup.dialog

import android.content.pm.ResolveInfo
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

class ResolveOptionItem(val resolveInfo: ResolveInfo) : ViewModel
