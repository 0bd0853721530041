/*
 * Binds the item_sport layout: a RelativeLayout root holding an arrow ImageView, a DCImageView and
 * a TextView. inflate creates the tree and hands it to bind, which finds the three children by ID
 * once and fails with the name of the first one missing, so later code uses the fields directly.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCImageView;

public final class ItemSportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final DCImageView ivSportItem;

  @NonNull
  public final TextView tvSportItem;

  private ItemSportBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull DCImageView ivSportItem, @NonNull TextView tvSportItem) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.ivSportItem = ivSportItem;
    this.tvSportItem = tvSportItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Checked in the order arrow, iv_sport_item, tv_sport_item; a break on the first null skips
    // the constructor and falls through to the error below.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_sport_item;
      // The assignment casts the found view, so a view with this ID that is not a DCImageView
      // throws a ClassCastException rather than breaking out.
      DCImageView ivSportItem = rootView.findViewById(id);
      if (ivSportItem == null) {
        break missingId;
      }

      id = R.id.tv_sport_item;
      TextView tvSportItem = rootView.findViewById(id);
      if (tvSportItem == null) {
        break missingId;
      }

      return new ItemSportBinding((RelativeLayout) rootView, arrow, ivSportItem, tvSportItem);
    }
    // For a missing tv_sport_item the message ends with that ID's resource name, one ending in
    // id/tv_sport_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
