/*
 * Wraps an item that is already inflated: a LinearLayout root with an image and two text views.
 * Only bind is provided, so callers inflate the layout themselves and pass its root. bind resolves
 * the three children by their sumUpFeelingItem ids, in order, before building the binding.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class SumUpFeelingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemText;

  private SumUpFeelingItemBinding(@NonNull LinearLayout root, @NonNull ImageView itemImage,
      @NonNull TextView itemName, @NonNull TextView itemText) {
    this.root = root;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SumUpFeelingItemBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Checked first, so if both the image and the text are absent, the error names the image id.
      id = R.id.sumUpFeelingItemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.sumUpFeelingItemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.sumUpFeelingItemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The cast requires the item's top element to be a LinearLayout.
      return new SumUpFeelingItemBinding((LinearLayout) rootView, itemImage, itemName, itemText);
    }
    // getResourceName turns the failed id into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
