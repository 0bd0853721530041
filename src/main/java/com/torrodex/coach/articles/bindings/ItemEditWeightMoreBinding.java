/*
 * Binds a LinearLayout whose only required child is a title TextView, either from an existing view
 * through bind or by first inflating item_edit_weight_more through inflate, which hands the new
 * root to bind.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.instabug.all.R;

public final class ItemEditWeightMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ItemEditWeightMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditWeightMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params without adding the view, and the
    // addView below does the attach; a true flag with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(com.geonaute.geonaute.R.layout.item_edit_weight_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditWeightMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title id comes from the com.instabug.all R class, while the layout above comes from
      // com.geonaute.geonaute.R.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemEditWeightMoreBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
