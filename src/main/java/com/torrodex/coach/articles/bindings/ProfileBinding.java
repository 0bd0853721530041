/*
 * Binds the profile layout, a FrameLayout root holding a RecyclerView. inflate builds the tree and
 * calls bind, which requires only profileEntries and exposes the root twice, as rootView and as
 * container.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class ProfileBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView profileEntries;

  /**
   * Same object as the root, because bind assigns the cast root view to both fields.
   */
  public final FrameLayout container;

  private ProfileBinding(FrameLayout rootView, RecyclerView profileEntries,
      FrameLayout container) {
    this.rootView = rootView;
    this.profileEntries = profileEntries;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.profileEntries;
      RecyclerView profileEntries = ViewBindings.findChildViewById(rootView, id);
      if (profileEntries == null) {
        break missingId;
      }

      // No lookup happens here because the container is the root itself, so only profileEntries
      // can trigger the missing-view exception below.
      FrameLayout container = (FrameLayout) rootView;

      return new ProfileBinding((FrameLayout) rootView, profileEntries, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * When attachToParent is true, parent must be non-null for addView to succeed.
   */
  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
