/*
 * Component view that lets the fragment base inject a PictureCropFragment.
 */
package com.torrodex.coach.articles.image2;

public interface HiltFragmentComponent {

  void inject(PictureCropFragment fragment);
}
