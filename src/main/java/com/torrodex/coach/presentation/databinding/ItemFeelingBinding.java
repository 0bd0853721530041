/*
 * Binds the item_feeling layout, a LinearLayout root with an image and two text views for one
 * feeling entry. Each inflate overload inflates the layout unattached, adds it to parent only on
 * request, and hands it to bind. bind fills the three fields by id lookups in a fixed order:
 * image, name, text. On the first lookup that returns null, it throws a NullPointerException with
 * that id's resource name.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemFeelingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sumUpFeelingItemImage;

  @NonNull
  public final TextView sumUpFeelingItemName;

  @NonNull
  public final TextView sumUpFeelingItemText;

  private ItemFeelingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sumUpFeelingItemImage, @NonNull TextView sumUpFeelingItemName,
      @NonNull TextView sumUpFeelingItemText) {
    this.rootView = rootView;
    this.sumUpFeelingItemImage = sumUpFeelingItemImage;
    this.sumUpFeelingItemName = sumUpFeelingItemName;
    this.sumUpFeelingItemText = sumUpFeelingItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeelingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeelingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is attached afterward
    // with addView.
    View root = inflater.inflate(R.layout.item_feeling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeelingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it still holds the id that failed. For
    // example, if only sumUpFeelingItemText is missing, the first two checks pass, the third
    // breaks out, and the message names the sumUpFeelingItemText id.
    missingId: {
      id = R.id.sumUpFeelingItemImage;
      ImageView sumUpFeelingItemImage = rootView.findViewById(id);
      if (sumUpFeelingItemImage == null) {
        break missingId;
      }

      id = R.id.sumUpFeelingItemName;
      TextView sumUpFeelingItemName = rootView.findViewById(id);
      if (sumUpFeelingItemName == null) {
        break missingId;
      }

      id = R.id.sumUpFeelingItemText;
      TextView sumUpFeelingItemText = rootView.findViewById(id);
      if (sumUpFeelingItemText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all three children are found, so a wrong root
      // type throws ClassCastException only after those checks.
      return new ItemFeelingBinding((LinearLayout) rootView, sumUpFeelingItemImage,
          sumUpFeelingItemName, sumUpFeelingItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
