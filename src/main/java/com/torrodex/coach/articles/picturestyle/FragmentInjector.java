/*
 * Contract a component implements to fill a PictureStyleFragment's injected members.
 */
package com.torrodex.coach.articles.picturestyle;

import com.torrodex.coach.presentation.overlay.style.PictureStyleFragment;

public interface FragmentInjector {
  void inject(PictureStyleFragment fragment);
}
