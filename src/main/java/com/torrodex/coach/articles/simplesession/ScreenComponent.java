/*
 * Component contract that fills a SimpleSessionFragment's injected fields; HiltScreenFragment
 * casts its component to it.
 */
package com.torrodex.coach.articles.simplesession;

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionFragment;

public interface ScreenComponent {

    void inject(SimpleSessionFragment instance);
}
