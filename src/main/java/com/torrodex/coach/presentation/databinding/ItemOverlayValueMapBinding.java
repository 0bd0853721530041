/*
 * Binds the item_overlay_value_map layout, whose LinearLayout root holds one required icon. bind
 * checks for that icon by id. If it is found, bind returns a binding whose getRoot() and
 * valueMapBox are both the root.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemOverlayValueMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView overlayValueMapIcon;

  /**
   * Same object as rootView, taken from the root in bind instead of by an id lookup.
   */
  @NonNull
  public final LinearLayout valueMapBox;

  private ItemOverlayValueMapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView overlayValueMapIcon, @NonNull LinearLayout valueMapBox) {
    this.rootView = rootView;
    this.overlayValueMapIcon = overlayValueMapIcon;
    this.valueMapBox = valueMapBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverlayValueMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverlayValueMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand after inflation, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_overlay_value_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverlayValueMapBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view is reported by its resource name.
    int id;
    // There is only one lookup, so the error path can only ever name overlayValueMapIcon.
    missingId: {
      id = R.id.overlayValueMapIcon;
      ImageView overlayValueMapIcon = rootView.findViewById(id);
      if (overlayValueMapIcon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the icon check has
      // passed.
      LinearLayout valueMapBox = (LinearLayout) rootView;

      return new ItemOverlayValueMapBinding((LinearLayout) rootView, overlayValueMapIcon,
          valueMapBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
