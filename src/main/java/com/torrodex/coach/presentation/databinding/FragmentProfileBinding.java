/*
 * Wraps the profile layout, a FrameLayout root that holds a RecyclerView of profile entries. bind
 * looks up only the list. The profileRoot field is the root view itself, so it can never be
 * reported missing.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView profileEntries;

  @NonNull
  public final FrameLayout profileRoot;

  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView profileEntries, @NonNull FrameLayout profileRoot) {
    this.rootView = rootView;
    this.profileEntries = profileEntries;
    this.profileRoot = profileRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // This path has no parent, so the root's layout parameters are not built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.profileEntries;
      // This is the only lookup that can fail, so R.id.profileEntries is the only id that can
      // reach the exception.
      RecyclerView profileEntries = (RecyclerView) rootView.findViewById(id);
      if (profileEntries == null) {
        break missingId;
      }

      // Nothing is looked up here: the root is reused, so profileRoot and getRoot() return the
      // same FrameLayout instance.
      FrameLayout profileRoot = (FrameLayout) rootView;

      // The root is cast twice to the same type; a non-FrameLayout root already fails at the cast
      // above.
      return new FragmentProfileBinding((FrameLayout) rootView, profileEntries, profileRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
