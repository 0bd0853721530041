/*
 * Binds the base empty, error and progress frames and the two labels from the
 * merge_error_empty_progress layout. Unlike the other bindings, inflate adds the layout's views
 * straight into a required parent and binds that parent, so getRoot returns the caller's
 * container, not a view created by inflation. bind resolves the five ids in order and throws
 * naming the first that is absent.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class MergeErrorEmptyProgressBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given, which after inflate is the
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout baseEmptyFrame;

  @NonNull
  public final TextView baseEmptyLabel;

  @NonNull
  public final LinearLayout baseErrorFrame;

  @NonNull
  public final TextView baseErrorLabel;

  @NonNull
  public final FrameLayout baseProgressBarFrame;

  /**
   * Private, so instances come only from bind with all five views resolved.
   */
  private MergeErrorEmptyProgressBinding(@NonNull View rootView,
      @NonNull LinearLayout baseEmptyFrame, @NonNull TextView baseEmptyLabel,
      @NonNull LinearLayout baseErrorFrame, @NonNull TextView baseErrorLabel,
      @NonNull FrameLayout baseProgressBarFrame) {
    this.rootView = rootView;
    this.baseEmptyFrame = baseEmptyFrame;
    this.baseEmptyLabel = baseEmptyLabel;
    this.baseErrorFrame = baseErrorFrame;
    this.baseErrorLabel = baseErrorLabel;
    this.baseProgressBarFrame = baseProgressBarFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeErrorEmptyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory: the inflated views are added to it and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root and no attachToRoot flag, inflation attaches the views to parent.
    inflater.inflate(R.layout.merge_error_empty_progress, parent);
    // Binds parent, not the inflate result, so lookups search the parent's whole subtree.
    return bind(parent);
  }

  @NonNull
  public static MergeErrorEmptyProgressBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the id of the view that was not found.
      id = R.id.base_empty_frame;
      LinearLayout baseEmptyFrame = rootView.findViewById(id);
      if (baseEmptyFrame == null) {
        break missingId;
      }

      id = R.id.base_empty_label;
      TextView baseEmptyLabel = rootView.findViewById(id);
      if (baseEmptyLabel == null) {
        break missingId;
      }

      id = R.id.base_error_frame;
      LinearLayout baseErrorFrame = rootView.findViewById(id);
      if (baseErrorFrame == null) {
        break missingId;
      }

      id = R.id.base_error_label;
      TextView baseErrorLabel = rootView.findViewById(id);
      if (baseErrorLabel == null) {
        break missingId;
      }

      id = R.id.base_progress_bar_frame;
      FrameLayout baseProgressBarFrame = rootView.findViewById(id);
      if (baseProgressBarFrame == null) {
        break missingId;
      }

      // No cast is applied, so any View works as root provided all five ids are found beneath it.
      return new MergeErrorEmptyProgressBinding(rootView, baseEmptyFrame, baseEmptyLabel,
          baseErrorFrame, baseErrorLabel, baseProgressBarFrame);
    }
    // E.g. if only R.id.base_progress_bar_frame is absent, id holds it and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
