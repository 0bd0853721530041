/*
 * Binds the discover list layout to a RecyclerView of entries and to its LinearLayout root. bind
 * finds the entries list by id and exposes the root twice: privately for getRoot and publicly as
 * the rootScrollView field. If the list is absent, bind throws with the list's resource name.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentDiscoverListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView entries;

  @NonNull
  public final LinearLayout rootScrollView;

  private FragmentDiscoverListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView entries, @NonNull LinearLayout rootScrollView) {
    this.rootView = rootView;
    this.entries = entries;
    this.rootScrollView = rootScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root returned by getRoot is not placed in any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that root is always the layout's top view.
    View root = inflater.inflate(R.layout.fragment_discover_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverListBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.entries;
      RecyclerView entries = rootView.findViewById(id);
      if (entries == null) {
        break missingId;
      }

      // No lookup here: rootScrollView is the root itself, so this field and getRoot return the
      // same object, and the cast throws if the root is not a LinearLayout.
      LinearLayout rootScrollView = (LinearLayout) rootView;

      return new FragmentDiscoverListBinding((LinearLayout) rootView, entries, rootScrollView);
    }
    // Only the entries lookup can fail, so this always names R.id.entries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
