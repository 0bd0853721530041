/*
 * Collects the views of R.layout.fragment_manual_session_details into one typed binding: date,
 * time, duration and title input widgets, the save button, progress views, the page indicator and
 * the included edit-button block. inflate creates the tree and bind checks fourteen ids one after
 * another. It builds the nested IncludeEditManualSessionButtonsBinding as soon as that block's
 * container is found. The first missing id ends the checks with a NullPointerException naming that
 * resource, so no partly filled binding is returned.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.CircularPageIndicator;
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataEditTextWidget;
import com.torrodex.coach.presentation.main.manualSession.details.widget.picker.SportDatePickerWidget;
import com.torrodex.coach.presentation.main.manualSession.details.widget.picker.SportDurationPickerWidget;
import com.torrodex.coach.presentation.main.manualSession.details.widget.picker.SportTimePickerWidget;

public final class FragmentManualSessionDetailsBinding implements ViewBinding {
  /**
   * Frame at the top of the layout; every other field holds a view found inside it or the nested
   * binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a TextView, so calls made through this field are limited to TextView methods.
   */
  @NonNull
  public final TextView btnAddMore;

  @NonNull
  public final CircularPageIndicator circularPageIndicator;

  /**
   * Nested binding for the included block; its container view is not stored separately.
   */
  @NonNull
  public final IncludeEditManualSessionButtonsBinding detailsEditButtonBlock;

  @NonNull
  public final FrameLayout detailsProgress;

  @NonNull
  public final ProgressBar detailsProgressBar;

  @NonNull
  public final SportDatePickerWidget inputDate;

  @NonNull
  public final SportDurationPickerWidget inputDuration;

  @NonNull
  public final SportTimePickerWidget inputTime;

  @NonNull
  public final SportDataEditTextWidget inputTitle;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final FrameLayout manualDetailsOfflineBarContainer;

  /**
   * mainLayout and optionalLayout share the LinearLayout type, so only their ids tell them apart
   * at lookup.
   */
  @NonNull
  public final LinearLayout optionalLayout;

  @NonNull
  public final Button saveManualSession;

  @NonNull
  public final TextView stepTitle;

  private FragmentManualSessionDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAddMore, @NonNull CircularPageIndicator circularPageIndicator,
      @NonNull IncludeEditManualSessionButtonsBinding detailsEditButtonBlock,
      @NonNull FrameLayout detailsProgress, @NonNull ProgressBar detailsProgressBar,
      @NonNull SportDatePickerWidget inputDate, @NonNull SportDurationPickerWidget inputDuration,
      @NonNull SportTimePickerWidget inputTime, @NonNull SportDataEditTextWidget inputTitle,
      @NonNull LinearLayout mainLayout, @NonNull FrameLayout manualDetailsOfflineBarContainer,
      @NonNull LinearLayout optionalLayout, @NonNull Button saveManualSession,
      @NonNull TextView stepTitle) {
    this.rootView = rootView;
    this.btnAddMore = btnAddMore;
    this.circularPageIndicator = circularPageIndicator;
    this.detailsEditButtonBlock = detailsEditButtonBlock;
    this.detailsProgress = detailsProgress;
    this.detailsProgressBar = detailsProgressBar;
    this.inputDate = inputDate;
    this.inputDuration = inputDuration;
    this.inputTime = inputTime;
    this.inputTitle = inputTitle;
    this.mainLayout = mainLayout;
    this.manualDetailsOfflineBarContainer = manualDetailsOfflineBarContainer;
    this.optionalLayout = optionalLayout;
    this.saveManualSession = saveManualSession;
    this.stepTitle = stepTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualSessionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualSessionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to it below when attachToParent is
    // true, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manual_session_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualSessionDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_add_more;
      TextView btnAddMore = rootView.findViewById(id);
      if (btnAddMore == null) {
        break missingId;
      }

      id = R.id.circularPageIndicator;
      CircularPageIndicator circularPageIndicator = rootView.findViewById(id);
      if (circularPageIndicator == null) {
        break missingId;
      }

      id = R.id.detailsEditButtonBlock;
      // First found as a plain View, then wrapped on the next line once it is known to exist.
      View detailsEditButtonBlock = rootView.findViewById(id);
      if (detailsEditButtonBlock == null) {
        break missingId;
      }
      IncludeEditManualSessionButtonsBinding binding_detailsEditButtonBlock = IncludeEditManualSessionButtonsBinding.bind(detailsEditButtonBlock);

      id = R.id.detailsProgress;
      FrameLayout detailsProgress = rootView.findViewById(id);
      if (detailsProgress == null) {
        break missingId;
      }

      id = R.id.detailsProgressBar;
      ProgressBar detailsProgressBar = rootView.findViewById(id);
      if (detailsProgressBar == null) {
        break missingId;
      }

      id = R.id.input_date;
      // The picker and title widgets are project view classes; the generic lookup casts at this
      // assignment, so the layout must declare these ids with exactly these types or
      // ClassCastException is thrown.
      SportDatePickerWidget inputDate = rootView.findViewById(id);
      if (inputDate == null) {
        break missingId;
      }

      id = R.id.input_duration;
      SportDurationPickerWidget inputDuration = rootView.findViewById(id);
      if (inputDuration == null) {
        break missingId;
      }

      id = R.id.input_time;
      SportTimePickerWidget inputTime = rootView.findViewById(id);
      if (inputTime == null) {
        break missingId;
      }

      id = R.id.input_title;
      SportDataEditTextWidget inputTitle = rootView.findViewById(id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.manualDetailsOfflineBarContainer;
      FrameLayout manualDetailsOfflineBarContainer = rootView.findViewById(id);
      if (manualDetailsOfflineBarContainer == null) {
        break missingId;
      }

      id = R.id.optional_layout;
      LinearLayout optionalLayout = rootView.findViewById(id);
      if (optionalLayout == null) {
        break missingId;
      }

      id = R.id.saveManualSession;
      Button saveManualSession = rootView.findViewById(id);
      if (saveManualSession == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = rootView.findViewById(id);
      if (stepTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor. Several arguments share a type, so a swap would
      // still compile: two FrameLayouts, two LinearLayouts and two TextViews. The root must be a
      // FrameLayout for the cast.
      return new FragmentManualSessionDetailsBinding((FrameLayout) rootView, btnAddMore,
          circularPageIndicator, binding_detailsEditButtonBlock, detailsProgress, detailsProgressBar,
          inputDate, inputDuration, inputTime, inputTitle, mainLayout,
          manualDetailsOfflineBarContainer, optionalLayout, saveManualSession, stepTitle);
    }
    // If input_time is the first absent id, the message is the fixed prefix followed by the full
    // resource name that getResourceName returns for it, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
