/*
 * Holds the fragment_favorite_sports_header layout, a LinearLayout root with one
 * CircularPageIndicator, as typed fields. inflate creates the tree and passes it to bind. bind
 * finds the indicator by ID and throws NullPointerException naming that ID if it is absent, so a
 * returned instance always has both fields set.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.CircularPageIndicator;

public final class FragmentFavoriteSportsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularPageIndicator onboardingSportsPageIndicator;

  private FragmentFavoriteSportsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CircularPageIndicator onboardingSportsPageIndicator) {
    this.rootView = rootView;
    this.onboardingSportsPageIndicator = onboardingSportsPageIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteSportsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteSportsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params for that parent type; attaching happens
    // only through the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorite_sports_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteSportsHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Only one child is checked here, so the error path can report only
      // onboardingSportsPageIndicator.
      id = R.id.onboardingSportsPageIndicator;
      CircularPageIndicator onboardingSportsPageIndicator = rootView.findViewById(id);
      if (onboardingSportsPageIndicator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; if the tree's root is another type, this throws
      // ClassCastException after the lookup succeeds.
      return new FragmentFavoriteSportsHeaderBinding((LinearLayout) rootView,
          onboardingSportsPageIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
