/*
 * Declares one accessor that exposes a ManualSessionFlowDepsImpl.
 */
package com.torrodex.coach.articles.manualsession3

interface ManualSessionFlowComponent {
  fun getFlowDepsImpl(): ManualSessionFlowDepsImpl
}
