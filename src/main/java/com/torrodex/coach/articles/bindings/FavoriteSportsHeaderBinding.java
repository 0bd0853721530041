/*
 * Binds a header layout holding a single page indicator under a LinearLayout root: inflate builds
 * the tree, and bind finds the indicator and wraps it with the root.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrodex.coach.presentation.common.view.CircularPageIndicator;
import com.geonaute.geonaute.R;

public final class FavoriteSportsHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularPageIndicator indicator;

  private FavoriteSportsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CircularPageIndicator indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated unattached so the layout root, not parent, reaches bind; attachToParent true requires
   * a non-null parent for the manual addView.
   */
  @NonNull
  public static FavoriteSportsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorite_sports_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required view there is no labeled block; the indicator's id constant is used
   * directly in both the lookup and the error message, which names onboardingSportsPageIndicator
   * when it is absent.
   */
  @NonNull
  public static FavoriteSportsHeaderBinding bind(@NonNull View rootView) {
    CircularPageIndicator indicator = (CircularPageIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView,
        R.id.onboardingSportsPageIndicator);
    if (indicator == null) {
      String missingId = rootView.getResources().getResourceName(R.id.onboardingSportsPageIndicator);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FavoriteSportsHeaderBinding((LinearLayout) rootView, indicator);
  }
}
