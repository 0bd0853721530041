/*
 * Holds typed references to the views of the item_product layout: a RelativeLayout root with two
 * ImageViews and a TextView. Both inflate overloads end in bind, which looks up each child by id
 * once and hands all of them to the private constructor. Callers then read the public final fields
 * instead of calling findViewById again.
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

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ImageView productPicture;

  private ItemProductBinding(@NonNull RelativeLayout rootView, @NonNull ImageView indicator,
      @NonNull TextView productName, @NonNull ImageView productPicture) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.productName = productName;
    this.productPicture = productPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false lets parent supply layout params while inflate still returns
    // the layout's own root, not parent, so bind receives the item view.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. A null result breaks below the block with id naming
    // the first absent view in lookup order; for example, if indicator exists but productName does
    // not, the message names productName.
    missingId: {
      id = R.id.indicator;
      ImageView indicator = (ImageView) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = (TextView) rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPicture;
      ImageView productPicture = (ImageView) rootView.findViewById(id);
      if (productPicture == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemProductBinding((RelativeLayout) rootView, indicator, productName,
          productPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
