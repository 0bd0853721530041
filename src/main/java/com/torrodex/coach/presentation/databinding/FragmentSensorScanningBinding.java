/*
 * Binds the sensor-scanning layout, a ConstraintLayout root holding a button and its hint, a
 * custom scanning image view, a progress bar, a results list with its hint, a status text and a
 * guideline. Both inflate overloads end in bind, which finds the eight views in a fixed order and
 * throws naming the first one missing. The private constructor only stores what bind found, so
 * every field of a built binding is non-null.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.settings.devices.scanning.ScanningImageView;

public final class FragmentSensorScanningBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button sensorScanningButton;

  @NonNull
  public final TextView sensorScanningButtonHint;

  @NonNull
  public final ScanningImageView sensorScanningImageView;

  @NonNull
  public final ProgressBar sensorScanningProgressBar;

  @NonNull
  public final RecyclerView sensorScanningResultsRecyclerView;

  @NonNull
  public final TextView sensorScanningResultsRecyclerViewHint;

  @NonNull
  public final TextView sensorScanningTextView;

  /**
   * A Guideline is a View, so it is found and checked like the others even though it only
   * positions siblings.
   */
  @NonNull
  public final Guideline verticalCenterGuideline;

  /**
   * Stores the references as given; each argument has already passed its null check in bind.
   */
  private FragmentSensorScanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button sensorScanningButton, @NonNull TextView sensorScanningButtonHint,
      @NonNull ScanningImageView sensorScanningImageView,
      @NonNull ProgressBar sensorScanningProgressBar,
      @NonNull RecyclerView sensorScanningResultsRecyclerView,
      @NonNull TextView sensorScanningResultsRecyclerViewHint,
      @NonNull TextView sensorScanningTextView, @NonNull Guideline verticalCenterGuideline) {
    this.rootView = rootView;
    this.sensorScanningButton = sensorScanningButton;
    this.sensorScanningButtonHint = sensorScanningButtonHint;
    this.sensorScanningImageView = sensorScanningImageView;
    this.sensorScanningProgressBar = sensorScanningProgressBar;
    this.sensorScanningResultsRecyclerView = sensorScanningResultsRecyclerView;
    this.sensorScanningResultsRecyclerViewHint = sensorScanningResultsRecyclerViewHint;
    this.sensorScanningTextView = sensorScanningTextView;
    this.verticalCenterGuideline = verticalCenterGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root; attaching by hand afterwards keeps
    // bind working on the layout's own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sensor_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById is generic, so each assignment casts to the local's type; a view with the right
   * ID but another type, such as a plain ImageView for sensorScanningImageView, fails with
   * ClassCastException instead of the missing-view message. Lookups run in field order, so with
   * both the progress bar and the guideline absent only sensorScanningProgressBar is reported.
   */
  @NonNull
  public static FragmentSensorScanningBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.sensorScanningButton;
      Button sensorScanningButton = rootView.findViewById(id);
      if (sensorScanningButton == null) {
        break missingId;
      }

      id = R.id.sensorScanningButtonHint;
      TextView sensorScanningButtonHint = rootView.findViewById(id);
      if (sensorScanningButtonHint == null) {
        break missingId;
      }

      id = R.id.sensorScanningImageView;
      ScanningImageView sensorScanningImageView = rootView.findViewById(id);
      if (sensorScanningImageView == null) {
        break missingId;
      }

      id = R.id.sensorScanningProgressBar;
      ProgressBar sensorScanningProgressBar = rootView.findViewById(id);
      if (sensorScanningProgressBar == null) {
        break missingId;
      }

      id = R.id.sensorScanningResultsRecyclerView;
      RecyclerView sensorScanningResultsRecyclerView = rootView.findViewById(id);
      if (sensorScanningResultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sensorScanningResultsRecyclerViewHint;
      TextView sensorScanningResultsRecyclerViewHint = rootView.findViewById(id);
      if (sensorScanningResultsRecyclerViewHint == null) {
        break missingId;
      }

      id = R.id.sensorScanningTextView;
      TextView sensorScanningTextView = rootView.findViewById(id);
      if (sensorScanningTextView == null) {
        break missingId;
      }

      // This ID is snake_case while the field is camelCase; the field name does not follow from
      // the ID.
      id = R.id.vertical_center_guideline;
      Guideline verticalCenterGuideline = rootView.findViewById(id);
      if (verticalCenterGuideline == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new FragmentSensorScanningBinding((ConstraintLayout) rootView, sensorScanningButton,
          sensorScanningButtonHint, sensorScanningImageView, sensorScanningProgressBar,
          sensorScanningResultsRecyclerView, sensorScanningResultsRecyclerViewHint,
          sensorScanningTextView, verticalCenterGuideline);
    }
    // Runs only after a break; id is the first ID whose lookup returned null, turned into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
