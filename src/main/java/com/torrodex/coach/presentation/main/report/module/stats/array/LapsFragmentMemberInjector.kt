/*
 * Sets a LapsFragment's viewModel to the LapsViewModel resolved from the scope passed in.
 */
package com.torrodex.coach.presentation.main.report.module.stats.array

import toothpick.MemberInjector
import toothpick.Scope

class `LapsFragment$$MemberInjector` : MemberInjector<LapsFragment> {

  override fun inject(target: LapsFragment, scope: Scope) {
    target.viewModel = scope.getInstance(LapsViewModel::class.java)
  }
}
