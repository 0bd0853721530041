/*
 * Binds the shop widget layout: a LinearLayout root with a recommended-equipment image, a shop
 * icon, a text and a CardView. Only bind is offered, so the caller must inflate or obtain the view
 * first. bind resolves four ids in order inside a labelled block and breaks out on the first
 * missing one, throwing a NullPointerException that names it.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DynamicImageView;
import com.geonaute.geonaute.R;

/**
 * Binding implementation for a shop widget.
 */
public final class ShopsWidgetBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final DynamicImageView recommendedEquipment;

  @NonNull public final ImageView shopsIcon;

  @NonNull public final AppCompatTextView shopsText;

  /**
   * The CardView is a view found under the root by id. The root exposed by getRoot is the
   * LinearLayout passed to bind.
   */
  @NonNull public final CardView shopsWidget;

  private ShopsWidgetBinding(@NonNull LinearLayout rootView, @NonNull DynamicImageView recommendedEquipment,
      @NonNull ImageView shopsIcon, @NonNull AppCompatTextView shopsText, @NonNull CardView shopsWidget) {
    this.rootView = rootView;
    this.recommendedEquipment = recommendedEquipment;
    this.shopsIcon = shopsIcon;
    this.shopsText = shopsText;
    this.shopsWidget = shopsWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopsWidgetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it holds the missing id. If the icon
    // is present but shopsText is not, the message names shopsText and shopsWidget is never
    // searched.
    missingId: {
      id = R.id.recommendedEquipment;
      DynamicImageView recommendedEquipment = (DynamicImageView) ViewBindings.findChildViewById(rootView, id);
      if (recommendedEquipment == null) {
        break missingId;
      }

      id = R.id.shopsIcon;
      ImageView shopsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shopsIcon == null) {
        break missingId;
      }

      id = R.id.shopsText;
      AppCompatTextView shopsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (shopsText == null) {
        break missingId;
      }

      id = R.id.shopsWidget;
      CardView shopsWidget = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (shopsWidget == null) {
        break missingId;
      }

      return new ShopsWidgetBinding((LinearLayout) rootView, recommendedEquipment, shopsIcon, shopsText, shopsWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
