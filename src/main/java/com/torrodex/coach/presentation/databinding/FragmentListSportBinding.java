/*
 * Wraps the views of R.layout.fragment_list_sport in one object, so callers read typed fields
 * instead of repeating id lookups. Both inflate overloads build the view tree and pass it to bind,
 * which finds the list and progress views by id and throws if either is absent. bind can also be
 * called on a tree inflated elsewhere, as long as its root is a FrameLayout.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentListSportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSportlist;

  @NonNull
  public final ProgressBar sportListProgress;

  @NonNull
  public final FrameLayout sportListRoot;

  private FragmentListSportBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvSportlist, @NonNull ProgressBar sportListProgress,
      @NonNull FrameLayout sportListRoot) {
    this.rootView = rootView;
    this.rvSportlist = rvSportlist;
    this.sportListProgress = sportListProgress;
    this.sportListRoot = sportListRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the view
    // stays detached. Attaching happens on the next lines only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListSportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_sportlist;
      RecyclerView rvSportlist = rootView.findViewById(id);
      if (rvSportlist == null) {
        break missingId;
      }

      id = R.id.sport_list_progress;
      ProgressBar sportListProgress = rootView.findViewById(id);
      if (sportListProgress == null) {
        break missingId;
      }

      // The root itself is the frame, so rootView must be a FrameLayout or this cast throws
      // ClassCastException.
      FrameLayout sportListRoot = (FrameLayout) rootView;

      return new FragmentListSportBinding((FrameLayout) rootView, rvSportlist, sportListProgress,
          sportListRoot);
    }
    // Turns the numeric id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
