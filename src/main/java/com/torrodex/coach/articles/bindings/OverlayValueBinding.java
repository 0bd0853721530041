/*
 * Binds the overlay value row layout: a full-width frame, an icon, a metric label, a name frame
 * and the value number, each looked up by id under a LinearLayout root. inflate creates the root
 * detached, optionally adds it to the parent and delegates to bind. bind checks the five ids in
 * order and throws a NullPointerException naming the first missing one. The root is exposed both
 * through getRoot and through the rootContainer field.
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
import com.torrodex.coach.presentation.dashboard.view.MetricTextView;
import com.torrodex.coach.presentation.overlay.widget.values.ValuesTextView;
import com.geonaute.geonaute.R;

/**
 * Binding for an overlay metric full width display.
 * <p>
 * <b>NOTE:</b> view ids are define in <i>item_overlay_value.xml</i> layout.
 */
public final class OverlayValueBinding implements ViewBinding {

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
   * Same LinearLayout as rootView, because bind passes the root view for both arguments.
   */
  @NonNull
  public final LinearLayout rootContainer;

  private OverlayValueBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout overlayValueFullFrame,
      @NonNull ImageView overlayValueIcon,
      @NonNull MetricTextView overlayValueMetric,
      @NonNull LinearLayout overlayValueNameFrame,
      @NonNull ValuesTextView overlayValueNumber,
      @NonNull LinearLayout rootContainer
  ) {
    this.rootView = rootView;
    this.overlayValueFullFrame = overlayValueFullFrame;
    this.overlayValueIcon = overlayValueIcon;
    this.overlayValueMetric = overlayValueMetric;
    this.overlayValueNameFrame = overlayValueNameFrame;
    this.overlayValueNumber = overlayValueNumber;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * With attachToParent true a non-null parent is required. The parent is passed to inflate either
   * way, so the root gets layout params suited to it.
   */
  public static OverlayValueBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    View root = inflater.inflate(R.layout.item_overlay_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks overlayValueFullFrame, overlayValueIcon, overlayValueMetric, overlayValueNameFrame and
   * then overlayValueNumber, throwing at the first null. For example, a layout without an icon
   * fails naming overlayValueIcon before the metric is searched. The cast at construction needs
   * the root itself to be a LinearLayout.
   */
  public static OverlayValueBinding bind(View rootView) {
    int id = R.id.overlayValueFullFrame;
    LinearLayout overlayValueFullFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (overlayValueFullFrame == null) throw noNullException(rootView, id);

    id = R.id.overlayValueIcon;
    ImageView overlayValueIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (overlayValueIcon == null) throw noNullException(rootView, id);

    id = R.id.overlayValueMetric;
    MetricTextView overlayValueMetric = (MetricTextView) ViewBindings.findChildViewById(rootView, id);
    if (overlayValueMetric == null) throw noNullException(rootView, id);

    id = R.id.overlayValueNameFrame;
    LinearLayout overlayValueNameFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (overlayValueNameFrame == null) throw noNullException(rootView, id);

    id = R.id.overlayValueNumber;
    ValuesTextView overlayValueNumber = (ValuesTextView) ViewBindings.findChildViewById(rootView, id);
    if (overlayValueNumber == null) throw noNullException(rootView, id);

    return new OverlayValueBinding(
        (LinearLayout) rootView, overlayValueFullFrame, overlayValueIcon,
        overlayValueMetric, overlayValueNameFrame, overlayValueNumber, (LinearLayout) rootView
    );
  }

  /**
   * Returns the exception instead of throwing it, so bind can write throw inline. The message
   * joins a fixed prefix with the resource name of the missing id.
   */
  private static NullPointerException noNullException(@NonNull View rootView, int viewIdId) {
    return new NullPointerException(
        "Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(viewIdId))
    );
  }
}
