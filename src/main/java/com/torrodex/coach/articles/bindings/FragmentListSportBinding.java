/*
 * Binds the sport list screen: a FrameLayout root holding a RecyclerView and a ProgressBar.
 * inflate builds the layout unattached and calls bind. bind requires both children, throwing with
 * the missing id's resource name otherwise. It exposes the root twice, through getRoot and as
 * container.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class FragmentListSportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView sportList;

  @NonNull
  public final ProgressBar sportListProgress;

  /**
   * container is the last parameter but is assigned first. It receives the same root object that
   * is passed as rootView.
   */
  private FragmentListSportBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView sportList, @NonNull ProgressBar sportListProgress,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.sportList = sportList;
    this.sportListProgress = sportListProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListSportBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The list's id, rv_sportlist, differs from the field name sportList, so the error for a
      // missing list names rv_sportlist. The list is checked before the progress bar, so if both
      // are missing, only the list is reported.
      id = R.id.rv_sportlist;
      RecyclerView sportList = ViewBindings.findChildViewById(rootView, id);
      if (sportList == null) {
        break missingId;
      }

      id = R.id.sport_list_progress;
      ProgressBar sportListProgress = ViewBindings.findChildViewById(rootView, id);
      if (sportListProgress == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      return new FragmentListSportBinding((FrameLayout) rootView, sportList, sportListProgress,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
