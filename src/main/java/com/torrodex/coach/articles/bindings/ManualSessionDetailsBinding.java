/*
 * Resolves every view of the manual session details fragment once and keeps it in a final field,
 * so screen code uses typed references instead of repeated searches. inflate builds the layout and
 * delegates to bind. bind checks fifteen ids in a fixed order and wraps the included edit-button
 * block in its own NavigationButtonsBinding. It then either returns a complete instance or throws
 * an exception naming the first id it could not find.
 */
package com.torrodex.coach.articles.bindings;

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
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.CircularPageIndicator;
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataEditTextWidget;
import com.torrodex.coach.presentation.main.manualSession.details.widget.picker.SportDatePickerWidget;
import com.torrodex.coach.presentation.main.manualSession.details.widget.picker.SportDurationPickerWidget;
import com.torrodex.coach.presentation.main.manualSession.details.widget.picker.SportTimePickerWidget;
import com.geonaute.geonaute.R;

public final class ManualSessionDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomBarContainer;

  @NonNull
  public final TextView addMoreButton;

  @NonNull
  public final CircularPageIndicator pageIndicator;

  /**
   * Holds a binding over the included block rather than a bare view, so the block's inner views
   * are reached through that object.
   */
  @NonNull
  public final NavigationButtonsBinding editButtonBlock;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SportDatePickerWidget dateInput;

  @NonNull
  public final SportDurationPickerWidget durationInput;

  @NonNull
  public final SportTimePickerWidget timeInput;

  @NonNull
  public final SportDataEditTextWidget titleInput;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final FrameLayout offlineBarContainer;

  @NonNull
  public final LinearLayout optionalLayout;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView stepTitle;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private ManualSessionDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomBarContainer, @NonNull TextView addMoreButton,
      @NonNull CircularPageIndicator pageIndicator,
      @NonNull NavigationButtonsBinding editButtonBlock,
      @NonNull FrameLayout progressContainer, @NonNull ProgressBar progressBar,
      @NonNull SportDatePickerWidget dateInput,
      @NonNull SportDurationPickerWidget durationInput,
      @NonNull SportTimePickerWidget timeInput, @NonNull SportDataEditTextWidget titleInput,
      @NonNull LinearLayout mainLayout, @NonNull FrameLayout offlineBarContainer,
      @NonNull LinearLayout optionalLayout, @NonNull Button saveButton,
      @NonNull TextView stepTitle) {
    this.rootView = rootView;
    this.bottomBarContainer = bottomBarContainer;
    this.addMoreButton = addMoreButton;
    this.pageIndicator = pageIndicator;
    this.editButtonBlock = editButtonBlock;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.dateInput = dateInput;
    this.durationInput = durationInput;
    this.timeInput = timeInput;
    this.titleInput = titleInput;
    this.mainLayout = mainLayout;
    this.offlineBarContainer = offlineBarContainer;
    this.optionalLayout = optionalLayout;
    this.saveButton = saveButton;
    this.stepTitle = stepTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualSessionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the FrameLayout root itself, and a non-null parent still
    // lends its layout params. With attachToParent true, the root is added by hand, and addView
    // throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_manual_session_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualSessionDetailsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Lookups run from top to bottom, and the first null breaks out of the block, so later ids are
    // never checked and only that one is reported. For example, if btn_add_more is missing, id
    // still equals R.id.btn_add_more when control reaches the error message.
    missingId: {
      id = R.id.bottomBarContainer;
      FrameLayout bottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarContainer == null) {
        break missingId;
      }

      id = R.id.btn_add_more;
      TextView addMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (addMoreButton == null) {
        break missingId;
      }

      id = R.id.circularPageIndicator;
      CircularPageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.detailsEditButtonBlock;
      // The block is found as a plain View and then handed to NavigationButtonsBinding.bind, which
      // binds the included layout's own children. Anything that bind throws propagates out of this
      // method.
      View editButtonBlock = ViewBindings.findChildViewById(rootView, id);
      if (editButtonBlock == null) {
        break missingId;
      }
      NavigationButtonsBinding binding_editButtonBlock = NavigationButtonsBinding.bind(editButtonBlock);

      id = R.id.detailsProgress;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.detailsProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.input_date;
      SportDatePickerWidget dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.input_duration;
      SportDurationPickerWidget durationInput = ViewBindings.findChildViewById(rootView, id);
      if (durationInput == null) {
        break missingId;
      }

      id = R.id.input_time;
      SportTimePickerWidget timeInput = ViewBindings.findChildViewById(rootView, id);
      if (timeInput == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups, so the title view in the
      // layout must carry that same resource id to be found.
      id = com.instabug.all.R.id.input_title;
      SportDataEditTextWidget titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.manualDetailsOfflineBarContainer;
      FrameLayout offlineBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (offlineBarContainer == null) {
        break missingId;
      }

      id = R.id.optional_layout;
      LinearLayout optionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionalLayout == null) {
        break missingId;
      }

      id = R.id.saveManualSession;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every lookup has passed, so a root of another
      // type throws ClassCastException at this point.
      return new ManualSessionDetailsBinding((FrameLayout) rootView, bottomBarContainer,
          addMoreButton, pageIndicator, binding_editButtonBlock, progressContainer, progressBar,
          dateInput, durationInput, timeInput, titleInput, mainLayout, offlineBarContainer,
          optionalLayout, saveButton, stepTitle);
    }
    // getResourceName turns the stored id into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
