/*
 * Injection entry point that fills the members of a FullscreenVideoFragment.
 */
package com.torrodex.coach.articles.video2;

import com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment;

public interface ComponentInjector {
    void inject(FullscreenVideoFragment fragment);

}
