/*
 * Wraps the inflated sensor tutorial video layout and holds typed references to its ten named
 * views, so callers reach them without their own lookups. Either inflate overload builds the view
 * tree from R.layout.fragment_sensor_tutorial_video and hands its root to bind. bind finds each id
 * under that root and stops at the first one that is absent; otherwise it passes every view to the
 * private constructor. bind also accepts a view inflated elsewhere, as long as its root is a
 * ConstraintLayout that holds every id. An instance keeps no state beyond these final references.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

/**
 * Instances come only from bind, which checks every lookup, so each field is non-null once a
 * caller holds the object.
 */
public final class FragmentSensorTutorialVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and exposed through getRoot, whose return type
   * is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button altBtn;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button mainBtn;

  @NonNull
  public final FrameLayout playerFrame;

  @NonNull
  public final ScrollView tutorialScroll;

  @NonNull
  public final FrameLayout tutorialWarningFrame;

  @NonNull
  public final TextView videoTutorialText;

  @NonNull
  public final TextView videoTutorialTitle;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout youtubePlayerContainer;

  /**
   * Takes the views in the same order that bind looks them up and does no checking of its own,
   * because bind has already rejected null views.
   */
  private FragmentSensorTutorialVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button altBtn, @NonNull ImageButton btnBack, @NonNull Button mainBtn,
      @NonNull FrameLayout playerFrame, @NonNull ScrollView tutorialScroll,
      @NonNull FrameLayout tutorialWarningFrame, @NonNull TextView videoTutorialText,
      @NonNull TextView videoTutorialTitle, @NonNull WebView webView,
      @NonNull FrameLayout youtubePlayerContainer) {
    this.rootView = rootView;
    this.altBtn = altBtn;
    this.btnBack = btnBack;
    this.mainBtn = mainBtn;
    this.playerFrame = playerFrame;
    this.tutorialScroll = tutorialScroll;
    this.tutorialWarningFrame = tutorialWarningFrame;
    this.videoTutorialText = videoTutorialText;
    this.videoTutorialTitle = videoTutorialTitle;
    this.webView = webView;
    this.youtubePlayerContainer = youtubePlayerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorTutorialVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not resolve the root's layout parameters against a
    // container, and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorTutorialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because with true LayoutInflater returns parent instead of the
    // layout's own root, and bind would then search and cast the wrong view; the parent still
    // supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_sensor_tutorial_video, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException,
    // so true must be paired with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorTutorialVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup searches rootView and its descendants in this order, and the first null result
    // decides the message: if both altBtn and webView are absent, only altBtn is reported.
    missingId: {
      id = R.id.altBtn;
      Button altBtn = rootView.findViewById(id);
      if (altBtn == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.mainBtn;
      Button mainBtn = rootView.findViewById(id);
      if (mainBtn == null) {
        break missingId;
      }

      id = R.id.playerFrame;
      FrameLayout playerFrame = rootView.findViewById(id);
      if (playerFrame == null) {
        break missingId;
      }

      id = R.id.tutorialScroll;
      ScrollView tutorialScroll = rootView.findViewById(id);
      if (tutorialScroll == null) {
        break missingId;
      }

      id = R.id.tutorial_warning_frame;
      FrameLayout tutorialWarningFrame = rootView.findViewById(id);
      if (tutorialWarningFrame == null) {
        break missingId;
      }

      id = R.id.videoTutorialText;
      TextView videoTutorialText = rootView.findViewById(id);
      if (videoTutorialText == null) {
        break missingId;
      }

      id = R.id.videoTutorialTitle;
      TextView videoTutorialTitle = rootView.findViewById(id);
      if (videoTutorialTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.youtubePlayerContainer;
      FrameLayout youtubePlayerContainer = rootView.findViewById(id);
      if (youtubePlayerContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is another type of view, even if every id
      // was found.
      return new FragmentSensorTutorialVideoBinding((ConstraintLayout) rootView, altBtn, btnBack,
          mainBtn, playerFrame, tutorialScroll, tutorialWarningFrame, videoTutorialText,
          videoTutorialTitle, webView, youtubePlayerContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
