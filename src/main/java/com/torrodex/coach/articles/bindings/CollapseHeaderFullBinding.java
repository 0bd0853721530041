/*
 * Wraps the item_collapse_header_full layout, a LinearLayout root with one required title view.
 * inflate creates the tree and delegates to bind, which finds collapsing_header_full_title below
 * the root and throws NullPointerException naming that id if it is absent.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class CollapseHeaderFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DCTextView collapsingHeaderFullTitle;

  private CollapseHeaderFullBinding(@NonNull LinearLayout rootView,
      @NonNull DCTextView collapsingHeaderFullTitle) {
    this.rootView = rootView;
    this.collapsingHeaderFullTitle = collapsingHeaderFullTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapseHeaderFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the view is added to parent only when attachToParent is true; that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collapse_header_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapseHeaderFullBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.collapsing_header_full_title;
      DCTextView collapsingHeaderFullTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsingHeaderFullTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other view type fails with
      // ClassCastException after the title was found.
      return new CollapseHeaderFullBinding((LinearLayout) rootView, collapsingHeaderFullTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
