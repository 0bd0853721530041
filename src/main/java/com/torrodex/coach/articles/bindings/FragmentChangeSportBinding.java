/*
 * Gives typed access to the fragment_change_sport layout, a LinearLayout root holding one
 * FrameLayout container. inflate builds the tree and passes its root to bind, which requires the
 * container child to exist and otherwise throws with that id's name.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.geonaute.geonaute.R;

public final class FragmentChangeSportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sportChangeListContainer;

  private FragmentChangeSportBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout sportChangeListContainer) {
    this.rootView = rootView;
    this.sportChangeListContainer = sportChangeListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not the parent;
    // attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_change_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeSportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sport_change_list_container;
      FrameLayout sportChangeListContainer = ViewBindings.findChildViewById(rootView, id);
      if (sportChangeListContainer == null) {
        break missingId;
      }

      // With a single required child, reaching this line means the lookup succeeded. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      return new FragmentChangeSportBinding((LinearLayout) rootView, sportChangeListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
