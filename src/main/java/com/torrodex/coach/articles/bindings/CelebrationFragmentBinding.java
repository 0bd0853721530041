/*
 * Gives typed access to the celebration screen layout: several MaterialTextView texts, an
 * illustration, a ProgressBar, a ScrollView and a ComposeView that holds Compose content inside
 * this view-based layout. inflate creates the layout from fragment_celebration and passes its root
 * to bind. bind resolves all nine children in a fixed order and either returns a fully populated
 * binding or throws on the first id it cannot find. The binding keeps no state beyond these final
 * references, which stay valid as long as the inflated view tree does.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;
import com.google.android.material.textview.MaterialTextView;

public final class CelebrationFragmentBinding implements ViewBinding {
  /**
   * Private root. Callers get it through getRoot, typed as ConstraintLayout, so they can use
   * constraint-specific APIs without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView celebrationActivityCount;

  @NonNull
  public final MaterialTextView celebrationDistanceCalories;

  @NonNull
  public final MaterialTextView celebrationDuration;

  @NonNull
  public final ImageView celebrationIllustration;

  @NonNull
  public final ProgressBar celebrationLoader;

  @NonNull
  public final MaterialTextView celebrationMessage;

  @NonNull
  public final ScrollView celebrationScrollview;

  @NonNull
  public final MaterialTextView celebrationTitle;

  /**
   * Compose content must be set on this view by the caller; the binding only finds it and does not
   * configure it.
   */
  @NonNull
  public final ComposeView continueButtonsComposeView;

  private CelebrationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView celebrationActivityCount,
      @NonNull MaterialTextView celebrationDistanceCalories,
      @NonNull MaterialTextView celebrationDuration, @NonNull ImageView celebrationIllustration,
      @NonNull ProgressBar celebrationLoader, @NonNull MaterialTextView celebrationMessage,
      @NonNull ScrollView celebrationScrollview, @NonNull MaterialTextView celebrationTitle,
      @NonNull ComposeView continueButtonsComposeView) {
    this.rootView = rootView;
    this.celebrationActivityCount = celebrationActivityCount;
    this.celebrationDistanceCalories = celebrationDistanceCalories;
    this.celebrationDuration = celebrationDuration;
    this.celebrationIllustration = celebrationIllustration;
    this.celebrationLoader = celebrationLoader;
    this.celebrationMessage = celebrationMessage;
    this.celebrationScrollview = celebrationScrollview;
    this.celebrationTitle = celebrationTitle;
    this.continueButtonsComposeView = continueButtonsComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CelebrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. For example, inflate(inflater, container,
    // false) returns a detached root that still has layout params built from container.
    View root = inflater.inflate(R.layout.fragment_celebration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CelebrationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id is reassigned before each one. If
    // celebration_loader were absent, the break would leave id equal to R.id.celebration_loader,
    // and that name would appear in the exception, not a later id.
    missingId: {
      id = R.id.celebration_activity_count;
      MaterialTextView celebrationActivityCount = ViewBindings.findChildViewById(rootView, id);
      if (celebrationActivityCount == null) {
        break missingId;
      }

      id = R.id.celebration_distance_calories;
      MaterialTextView celebrationDistanceCalories = ViewBindings.findChildViewById(rootView, id);
      if (celebrationDistanceCalories == null) {
        break missingId;
      }

      id = R.id.celebration_duration;
      MaterialTextView celebrationDuration = ViewBindings.findChildViewById(rootView, id);
      if (celebrationDuration == null) {
        break missingId;
      }

      id = R.id.celebration_illustration;
      ImageView celebrationIllustration = ViewBindings.findChildViewById(rootView, id);
      if (celebrationIllustration == null) {
        break missingId;
      }

      id = R.id.celebration_loader;
      ProgressBar celebrationLoader = ViewBindings.findChildViewById(rootView, id);
      if (celebrationLoader == null) {
        break missingId;
      }

      id = R.id.celebration_message;
      MaterialTextView celebrationMessage = ViewBindings.findChildViewById(rootView, id);
      if (celebrationMessage == null) {
        break missingId;
      }

      id = R.id.celebration_scrollview;
      ScrollView celebrationScrollview = ViewBindings.findChildViewById(rootView, id);
      if (celebrationScrollview == null) {
        break missingId;
      }

      id = R.id.celebration_title;
      MaterialTextView celebrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (celebrationTitle == null) {
        break missingId;
      }

      id = R.id.continue_buttons_compose_view;
      ComposeView continueButtonsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonsComposeView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown here.
      return new CelebrationFragmentBinding((ConstraintLayout) rootView, celebrationActivityCount,
          celebrationDistanceCalories, celebrationDuration, celebrationIllustration,
          celebrationLoader, celebrationMessage, celebrationScrollview, celebrationTitle,
          continueButtonsComposeView);
    }
    // The message is the fixed prefix joined with the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
