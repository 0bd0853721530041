/*
 * Provides typed access to a category item made of an image and a text view. inflate creates the
 * layout detached, optionally attaches it, and then calls bind. bind finds the icon, then the
 * title, and throws on whichever is missing first.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.instabug.all.R;

public final class ItemShopsCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final AppCompatTextView title;

  private ItemShopsCategoryBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView icon, @NonNull AppCompatTextView title) {
    this.root = root;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemShopsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is named through its fully qualified R class, while the ids in bind come
    // from the imported R class. A change to either class changes which resource is resolved.
    View root = inflater.inflate(com.geonaute.geonaute.R.layout.item_shops_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopsCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The icon is looked up first, so if both views are missing, only the icon is reported.
      id = R.id.icon;
      ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemShopsCategoryBinding((ConstraintLayout) rootView, icon, title);
    }
    // The id variable holds whichever lookup failed, and it is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
