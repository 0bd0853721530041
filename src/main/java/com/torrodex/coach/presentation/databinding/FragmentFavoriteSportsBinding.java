/*
 * Holds the fragment_favorite_sports layout, a FrameLayout root with a next Button, a ProgressBar
 * and a nested FrameLayout container, as typed fields. inflate creates the tree and passes it to
 * bind, which finds all three children in a fixed order. Construction happens only after every
 * lookup succeeds, so each field of a returned instance is non-null.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentFavoriteSportsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button favSportsNextButton;

  @NonNull
  public final ProgressBar favSportsProgress;

  @NonNull
  public final FrameLayout scrollingContainer;

  private FragmentFavoriteSportsBinding(@NonNull FrameLayout rootView,
      @NonNull Button favSportsNextButton, @NonNull ProgressBar favSportsProgress,
      @NonNull FrameLayout scrollingContainer) {
    this.rootView = rootView;
    this.favSportsNextButton = favSportsNextButton;
    this.favSportsProgress = favSportsProgress;
    this.scrollingContainer = scrollingContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteSportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params; adding the view is left to the
    // attachToParent check.
    View root = inflater.inflate(R.layout.fragment_favorite_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteSportsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in order: button, progress bar, container. The first one missing ends the
    // block. If the progress bar and the container are both absent, id is R.id.favSportsProgress
    // at the break, so the message names the progress bar.
    missingId: {
      id = R.id.favSportsNextButton;
      Button favSportsNextButton = rootView.findViewById(id);
      if (favSportsNextButton == null) {
        break missingId;
      }

      id = R.id.favSportsProgress;
      ProgressBar favSportsProgress = rootView.findViewById(id);
      if (favSportsProgress == null) {
        break missingId;
      }

      id = R.id.scrollingContainer;
      FrameLayout scrollingContainer = rootView.findViewById(id);
      if (scrollingContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast throws ClassCastException for any other root
      // type.
      return new FragmentFavoriteSportsBinding((FrameLayout) rootView, favSportsNextButton,
          favSportsProgress, scrollingContainer);
    }
    // The resource name for id makes the message identify the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
