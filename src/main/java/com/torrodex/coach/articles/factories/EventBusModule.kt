/*
 * Creates a new StringSubjectHolder on every call, so no instance is shared through this module.
 */
package com.torrodex.coach.articles.factories

import com.torrodex.coach.articles.interactors.StringSubjectHolder

object EventBusModule {
    fun provideEventBus(): StringSubjectHolder {
        return StringSubjectHolder()
    }
}
