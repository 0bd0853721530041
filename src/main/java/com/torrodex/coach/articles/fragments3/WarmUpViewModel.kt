/*
 * Specializes DualValueViewModel for the warm-up screen and adds nothing.
 */
package com.torrodex.coach.articles.fragments3

import com.torrodex.coach.articles.dualvalue.DualValueViewModel

class WarmUpViewModel : DualValueViewModel<Any, WarmUpValuePresenter>()
