/*
 * Inflates a linear layout holding a description text view, a DynamicImageView and a DCTextView
 * title, and keeps typed references to all three. bind looks the children up in a fixed order:
 * description, image, title. The first absent one ends the search, and a NullPointerException
 * names it. The root is cast rather than looked up, so it must be a LinearLayout.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.common.view.DynamicImageView;

public final class ItemAdviceDetailsParagraphRichBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemAdviceDetailsDescription;

  @NonNull
  public final DynamicImageView itemAdviceDetailsImage;

  @NonNull
  public final DCTextView itemAdviceDetailsTitle;

  private ItemAdviceDetailsParagraphRichBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemAdviceDetailsDescription,
      @NonNull DynamicImageView itemAdviceDetailsImage,
      @NonNull DCTextView itemAdviceDetailsTitle) {
    this.rootView = rootView;
    this.itemAdviceDetailsDescription = itemAdviceDetailsDescription;
    this.itemAdviceDetailsImage = itemAdviceDetailsImage;
    this.itemAdviceDetailsTitle = itemAdviceDetailsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdviceDetailsParagraphRichBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root gets default layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdviceDetailsParagraphRichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root but is not attached here. The manual addView
    // below means attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.item_advice_details_paragraph_rich, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdviceDetailsParagraphRichBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the error message can name the exact view that failed.
    int id;
    missingId: {
      // The lookup order decides which view is reported. If the image and the title are both
      // absent, only the image ID is named, because the break comes at the first miss.
      id = R.id.item_advice_details_description;
      TextView itemAdviceDetailsDescription = rootView.findViewById(id);
      if (itemAdviceDetailsDescription == null) {
        break missingId;
      }

      id = R.id.item_advice_details_image;
      DynamicImageView itemAdviceDetailsImage = rootView.findViewById(id);
      if (itemAdviceDetailsImage == null) {
        break missingId;
      }

      id = R.id.item_advice_details_title;
      DCTextView itemAdviceDetailsTitle = rootView.findViewById(id);
      if (itemAdviceDetailsTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemAdviceDetailsParagraphRichBinding((LinearLayout) rootView,
          itemAdviceDetailsDescription, itemAdviceDetailsImage, itemAdviceDetailsTitle);
    }
    // Converts the failing ID into a name like package:id/item_advice_details_title for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
