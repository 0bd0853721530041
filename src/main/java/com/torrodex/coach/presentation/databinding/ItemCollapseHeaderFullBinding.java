/*
 * Wraps the item_collapse_header_full layout, a LinearLayout root holding one DCTextView title.
 * Inflation hands the root to bind, which returns an instance when the title is found and throws
 * otherwise.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ItemCollapseHeaderFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DCTextView collapsingHeaderFullTitle;

  private ItemCollapseHeaderFullBinding(@NonNull LinearLayout rootView,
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
  public static ItemCollapseHeaderFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollapseHeaderFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A non-null parent only supplies layout params, and addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.item_collapse_header_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollapseHeaderFullBinding bind(@NonNull View rootView) {
    // With a single lookup there is no id variable; the breaking path names
    // R.id.collapsing_header_full_title directly.
    missingId: {
      DCTextView collapsingHeaderFullTitle = rootView.findViewById(R.id.collapsing_header_full_title);
      if (collapsingHeaderFullTitle == null) {
        break missingId;
      }
      // The LinearLayout cast runs only after the title is found, so a missing title is reported
      // before a wrong root type raises ClassCastException.
      return new ItemCollapseHeaderFullBinding((LinearLayout) rootView, collapsingHeaderFullTitle);
    }
    String missingId = rootView.getResources().getResourceName(R.id.collapsing_header_full_title);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
