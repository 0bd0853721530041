/*
 * Holds typed references to the item_vocal_coaching layout: a RelativeLayout root with a title, a
 * description, two SwitchCompat toggles with their label TextViews, and a separator view. inflate
 * creates the tree and passes it to bind, which resolves all seven children by ID once. bind
 * builds the binding only when every one is present, so callers read the toggles and labels
 * through the fields instead of searching the tree.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemVocalCoachingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat checkboxCoachingEnable;

  @NonNull
  public final SwitchCompat checkboxZoneExit;

  @NonNull
  public final TextView labelCoachingEnable;

  @NonNull
  public final TextView labelCoachingZoneExit;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleCoaching;

  /**
   * Private, so instances come only from bind after all seven views have been found.
   */
  private ItemVocalCoachingBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat checkboxCoachingEnable, @NonNull SwitchCompat checkboxZoneExit,
      @NonNull TextView labelCoachingEnable, @NonNull TextView labelCoachingZoneExit,
      @NonNull TextView labelDescription, @NonNull View separator,
      @NonNull TextView titleCoaching) {
    this.rootView = rootView;
    this.checkboxCoachingEnable = checkboxCoachingEnable;
    this.checkboxZoneExit = checkboxZoneExit;
    this.labelCoachingEnable = labelCoachingEnable;
    this.labelCoachingZoneExit = labelCoachingZoneExit;
    this.labelDescription = labelDescription;
    this.separator = separator;
    this.titleCoaching = titleCoaching;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocalCoachingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocalCoachingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vocal_coaching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocalCoachingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in this order, from checkbox_coaching_enable to title_coaching, and the first
    // missing ID ends the block; later IDs are not checked.
    missingId: {
      id = R.id.checkbox_coaching_enable;
      // The found view is cast to SwitchCompat on assignment, so a view with this ID of another
      // type throws a ClassCastException instead of breaking out.
      SwitchCompat checkboxCoachingEnable = rootView.findViewById(id);
      if (checkboxCoachingEnable == null) {
        break missingId;
      }

      id = R.id.checkbox_zone_exit;
      SwitchCompat checkboxZoneExit = rootView.findViewById(id);
      if (checkboxZoneExit == null) {
        break missingId;
      }

      id = R.id.label_coaching_enable;
      TextView labelCoachingEnable = rootView.findViewById(id);
      if (labelCoachingEnable == null) {
        break missingId;
      }

      id = R.id.label_coaching_zone_exit;
      TextView labelCoachingZoneExit = rootView.findViewById(id);
      if (labelCoachingZoneExit == null) {
        break missingId;
      }

      id = R.id.label_description;
      TextView labelDescription = rootView.findViewById(id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as a plain View, so any view type with the separator ID is accepted.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title_coaching;
      TextView titleCoaching = rootView.findViewById(id);
      if (titleCoaching == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new ItemVocalCoachingBinding((RelativeLayout) rootView, checkboxCoachingEnable,
          checkboxZoneExit, labelCoachingEnable, labelCoachingZoneExit, labelDescription, separator,
          titleCoaching);
    }
    // For an absent separator the message ends with a resource name ending in id/separator, taken
    // from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
