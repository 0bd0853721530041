/*
 * Binds a single overlay item row whose LinearLayout root contains an icon. inflate builds it
 * unattached and calls bind. bind requires only the icon and throws with its resource name if it
 * is absent. The root is exposed both through getRoot and as overlayValueMap.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class ItemOverlayValueMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout overlayValueMap;

  private ItemOverlayValueMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout overlayValueMap) {
    this.rootView = rootView;
    this.icon = icon;
    this.overlayValueMap = overlayValueMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverlayValueMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the row's own root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_overlay_value_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverlayValueMapBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The icon's id is overlayValueMapIcon while the field is named icon, so a missing-view
      // error names overlayValueMapIcon.
      id = R.id.overlayValueMapIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Not a lookup: overlayValueMap is the root itself. A root that is not a LinearLayout fails
      // this cast with ClassCastException.
      LinearLayout overlayValueMap = (LinearLayout) rootView;

      return new ItemOverlayValueMapBinding((LinearLayout) rootView, icon, overlayValueMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
