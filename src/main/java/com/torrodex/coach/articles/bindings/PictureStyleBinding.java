/*
 * Binds a layout that holds a single style list inside a LinearLayout root. inflate creates the
 * layout detached, optionally adds it to the parent, and calls bind. bind requires the stylesList
 * child and throws with its resource name if it is absent.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class PictureStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView stylesList;

  private PictureStyleBinding(@NonNull LinearLayout root, @NonNull RecyclerView stylesList) {
    this.root = root;
    this.stylesList = stylesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PictureStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so the inflater returns the layout root itself. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_picture_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureStyleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.stylesList;
      RecyclerView stylesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stylesList == null) {
        break missingId;
      }

      // This is reached only when stylesList was found. A root that is not a LinearLayout fails
      // here with ClassCastException rather than the missing-view error.
      return new PictureStyleBinding((LinearLayout) rootView, stylesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
