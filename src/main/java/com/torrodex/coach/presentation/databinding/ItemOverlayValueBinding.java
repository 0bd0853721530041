/*
 * Gives typed access to the views of the item_overlay_value layout, whose root is a LinearLayout.
 * inflate builds the tree and hands it to bind. bind looks up five children by id, treats the root
 * itself as valueBox, and throws if any child is absent.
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
import com.torrodex.coach.presentation.dashboard.view.MetricTextView;
import com.torrodex.coach.presentation.overlay.widget.values.ValuesTextView;

public final class ItemOverlayValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout overlayValueFullFrame;

  @NonNull
  public final ImageView overlayValueIcon;

  @NonNull
  public final MetricTextView overlayValueMetric;

  @NonNull
  public final LinearLayout overlayValueNameFrame;

  @NonNull
  public final ValuesTextView overlayValueNumber;

  /**
   * Refers to the same object as rootView and getRoot(), because bind takes it from the root
   * rather than by id.
   */
  @NonNull
  public final LinearLayout valueBox;

  private ItemOverlayValueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout overlayValueFullFrame, @NonNull ImageView overlayValueIcon,
      @NonNull MetricTextView overlayValueMetric, @NonNull LinearLayout overlayValueNameFrame,
      @NonNull ValuesTextView overlayValueNumber, @NonNull LinearLayout valueBox) {
    this.rootView = rootView;
    this.overlayValueFullFrame = overlayValueFullFrame;
    this.overlayValueIcon = overlayValueIcon;
    this.overlayValueMetric = overlayValueMetric;
    this.overlayValueNameFrame = overlayValueNameFrame;
    this.overlayValueNumber = overlayValueNumber;
    this.valueBox = valueBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverlayValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverlayValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the root is added at most once, here, and only when
    // attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_overlay_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverlayValueBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view is reported by its resource name.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported.
    // For example, with overlayValueIcon and overlayValueNumber both absent, the message names
    // overlayValueIcon.
    missingId: {
      id = R.id.overlayValueFullFrame;
      LinearLayout overlayValueFullFrame = rootView.findViewById(id);
      if (overlayValueFullFrame == null) {
        break missingId;
      }

      id = R.id.overlayValueIcon;
      ImageView overlayValueIcon = rootView.findViewById(id);
      if (overlayValueIcon == null) {
        break missingId;
      }

      id = R.id.overlayValueMetric;
      MetricTextView overlayValueMetric = rootView.findViewById(id);
      if (overlayValueMetric == null) {
        break missingId;
      }

      id = R.id.overlayValueNameFrame;
      LinearLayout overlayValueNameFrame = rootView.findViewById(id);
      if (overlayValueNameFrame == null) {
        break missingId;
      }

      id = R.id.overlayValueNumber;
      ValuesTextView overlayValueNumber = rootView.findViewById(id);
      if (overlayValueNumber == null) {
        break missingId;
      }

      // This cast runs after all five lookups. A root that is not a LinearLayout therefore fails
      // with ClassCastException only once every child has been found.
      LinearLayout valueBox = (LinearLayout) rootView;

      return new ItemOverlayValueBinding((LinearLayout) rootView, overlayValueFullFrame,
          overlayValueIcon, overlayValueMetric, overlayValueNameFrame, overlayValueNumber,
          valueBox);
    }
    // Builds the message from the fixed prefix and the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
