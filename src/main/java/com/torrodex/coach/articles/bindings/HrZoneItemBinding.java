/*
 * Wraps one heart-rate-zone list item: a ConstraintLayout root holding an anchor image and title
 * and info text views. The class can inflate item_hr_zone itself or bind a view that was already
 * inflated. bind checks the anchor, info and title children in that order and throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class HrZoneItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hrZoneAnchor;

  @NonNull
  public final TextView hrZoneInfo;

  @NonNull
  public final TextView hrZoneTitle;

  private HrZoneItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hrZoneAnchor,
      @NonNull TextView hrZoneInfo, @NonNull TextView hrZoneTitle) {
    this.rootView = rootView;
    this.hrZoneAnchor = hrZoneAnchor;
    this.hrZoneInfo = hrZoneInfo;
    this.hrZoneTitle = hrZoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrZoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false is how list adapters normally use this, since their
    // container adds the item view itself.
    View root = inflater.inflate(R.layout.item_hr_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrZoneItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing child ends the block early, and id names that child. If hrZoneInfo is absent, the
    // message names hrZoneInfo even when hrZoneTitle is missing too.
    missingId: {
      id = R.id.hrZoneAnchor;
      ImageView hrZoneAnchor = ViewBindings.findChildViewById(rootView, id);
      if (hrZoneAnchor == null) {
        break missingId;
      }

      id = R.id.hrZoneInfo;
      TextView hrZoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (hrZoneInfo == null) {
        break missingId;
      }

      id = R.id.hrZoneTitle;
      TextView hrZoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (hrZoneTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is what getRoot later returns.
      return new HrZoneItemBinding((ConstraintLayout) rootView, hrZoneAnchor, hrZoneInfo,
          hrZoneTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
