/*
 * Binds a sport list item: a RelativeLayout root holding an arrow image, a sport icon and its
 * label. Only bind is provided, so the item view must already exist. bind looks up the three ids
 * in order and either wraps them or throws a NullPointerException naming the first missing id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.geonaute.geonaute.R;

/**
 * View binding implementation of the sport list item view.
 */
public final class SportItemBinding implements ViewBinding {

  @NonNull private final RelativeLayout root;

  @NonNull public final ImageView arrow;

  @NonNull public final DCImageView itemIcon;

  @NonNull public final TextView itemText;

  private SportItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow, @NonNull DCImageView itemIcon,
      @NonNull TextView itemText) {
    this.root = rootView;
    this.arrow = arrow;
    this.itemIcon = itemIcon;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportItemBinding bind(@NonNull View view) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The field names differ from the ids: iv_sport_item fills itemIcon and tv_sport_item fills
    // itemText. id is set before each lookup, so a break reports the one that is missing.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(view, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_sport_item;
      DCImageView itemIcon = (DCImageView) ViewBindings.findChildViewById(view, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.tv_sport_item;
      TextView itemText = (TextView) ViewBindings.findChildViewById(view, id);
      if (itemText == null) {
        break missingId;
      }

      // The item's root view must be a RelativeLayout for this cast to succeed.
      return new SportItemBinding((RelativeLayout) view, arrow, itemIcon, itemText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
