/*
 * Binds the fragment_user_goals_header layout, a LinearLayout root with one required
 * CircularPageIndicator. inflate builds the tree, and bind looks the indicator up by id. bind
 * throws a NullPointerException with the resource name if the indicator is absent.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.CircularPageIndicator;
import com.geonaute.geonaute.R;

public final class UserGoalsHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CircularPageIndicator pageIndicator;

  private UserGoalsHeaderBinding(LinearLayout rootView, CircularPageIndicator pageIndicator) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
  }

  public static UserGoalsHeaderBinding bind(View view) {
    // The indicator is looked up under onboardingSportsPageIndicator; the layout must define that
    // id or bind fails.
    int id = R.id.onboardingSportsPageIndicator;
    CircularPageIndicator pageIndicator = (CircularPageIndicator) ViewBindings.findChildViewById(view, id);
    if (pageIndicator == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new UserGoalsHeaderBinding((LinearLayout) view, pageIndicator);
  }

  public static UserGoalsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by addView after inflation, so the layout root is returned even when
    // attached. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_user_goals_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
