/*
 * Binds a layout with a FrameLayout root holding one required child, header_view, kept as a plain
 * View so any view class fits. inflate builds the tree, and bind finds the child or throws with
 * its resource name.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class RecommendationHeaderBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View headerView;

  private RecommendationHeaderBinding(FrameLayout rootView, View headerView) {
    this.rootView = rootView;
    this.headerView = headerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RecommendationHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommendation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecommendationHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header_view;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // so the root cannot satisfy this id.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      return new RecommendationHeaderBinding((FrameLayout) rootView, headerView);
    }
    // Reached only through the break when header_view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
