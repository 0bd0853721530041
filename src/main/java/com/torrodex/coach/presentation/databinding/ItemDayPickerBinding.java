/*
 * Wraps the item_day_picker layout in an object that holds typed references to its root
 * ConstraintLayout and four child views. Callers get an instance in one of two ways: an inflate
 * overload builds the tree and passes it to bind, or bind is called directly on a tree that is
 * already inflated. bind looks up each child by id once, so later code reads these fields instead
 * of searching the tree again.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemDayPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container and rootView hold the same ConstraintLayout object, because bind casts the root
   * itself instead of looking up a child for this field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView dayPickerSubText;

  @NonNull
  public final TextView dayPickerText;

  @NonNull
  public final View focusCatcher;

  @NonNull
  public final Guideline horizontalGuideline;

  private ItemDayPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView dayPickerSubText,
      @NonNull TextView dayPickerText, @NonNull View focusCatcher,
      @NonNull Guideline horizontalGuideline) {
    this.rootView = rootView;
    this.container = container;
    this.dayPickerSubText = dayPickerSubText;
    this.dayPickerText = dayPickerText;
    this.focusCatcher = focusCatcher;
    this.horizontalGuideline = horizontalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and then added by hand, which still lets the inflater
    // use parent to build the root's layout params. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_day_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so the first view not found breaks out of
    // this labeled block with id naming it. For example, a layout without focusCatcher exits at
    // that check, and the message reports that id's resource name. The root cast comes first, so a
    // root that is not a ConstraintLayout throws ClassCastException before any lookup runs.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dayPickerSubText;
      TextView dayPickerSubText = rootView.findViewById(id);
      if (dayPickerSubText == null) {
        break missingId;
      }

      id = R.id.dayPickerText;
      TextView dayPickerText = rootView.findViewById(id);
      if (dayPickerText == null) {
        break missingId;
      }

      id = R.id.focusCatcher;
      View focusCatcher = rootView.findViewById(id);
      if (focusCatcher == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = rootView.findViewById(id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      return new ItemDayPickerBinding((ConstraintLayout) rootView, container, dayPickerSubText,
          dayPickerText, focusCatcher, horizontalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
