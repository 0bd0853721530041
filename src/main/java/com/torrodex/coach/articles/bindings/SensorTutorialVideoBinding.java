/*
 * Holds typed references to the fragment_sensor_tutorial_video layout: a ConstraintLayout root
 * with ten required children, namely three buttons, two text views, a scroll view, three frames
 * and a YouTubePlayerView. inflate creates the tree, attaches it to parent only on request and
 * delegates to bind. bind resolves the ten children in a fixed order, and the whole binding fails
 * with NullPointerException if any one is absent, so every one of them must exist below the root.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Fields are public and final, so callers read them directly and cannot swap a view once bound.
 */
public final class SensorTutorialVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button altButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button mainButton;

  @NonNull
  public final FrameLayout noPlayerNetworkFrame;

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

  /**
   * Found by id like the other children, so the layout must declare it under youtubePlayerView for
   * bind to succeed.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private SensorTutorialVideoBinding(@NonNull ConstraintLayout rootView, @NonNull Button altButton,
      @NonNull ImageButton backButton, @NonNull Button mainButton,
      @NonNull FrameLayout noPlayerNetworkFrame, @NonNull FrameLayout playerFrame,
      @NonNull ScrollView tutorialScroll, @NonNull FrameLayout tutorialWarningFrame,
      @NonNull TextView videoTutorialText, @NonNull TextView videoTutorialTitle,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.altButton = altButton;
    this.backButton = backButton;
    this.mainButton = mainButton;
    this.noPlayerNetworkFrame = noPlayerNetworkFrame;
    this.playerFrame = playerFrame;
    this.tutorialScroll = tutorialScroll;
    this.tutorialWarningFrame = tutorialWarningFrame;
    this.videoTutorialText = videoTutorialText;
    this.videoTutorialTitle = videoTutorialTitle;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorTutorialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent supplying layout params; attaching is a separate addView, so
    // the same root object is bound either way.
    View root = inflater.inflate(R.layout.fragment_sensor_tutorial_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorTutorialVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order written here, and that order decides which id is reported when
      // several are missing: if altBtn and videoTutorialTitle are both absent, only altBtn is
      // named.
      id = R.id.altBtn;
      Button altButton = ViewBindings.findChildViewById(rootView, id);
      if (altButton == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.mainBtn;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.noPlayerNetwork;
      FrameLayout noPlayerNetworkFrame = ViewBindings.findChildViewById(rootView, id);
      if (noPlayerNetworkFrame == null) {
        break missingId;
      }

      id = R.id.playerFrame;
      FrameLayout playerFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerFrame == null) {
        break missingId;
      }

      id = R.id.tutorialScroll;
      ScrollView tutorialScroll = ViewBindings.findChildViewById(rootView, id);
      if (tutorialScroll == null) {
        break missingId;
      }

      id = R.id.tutorial_warning_frame;
      FrameLayout tutorialWarningFrame = ViewBindings.findChildViewById(rootView, id);
      if (tutorialWarningFrame == null) {
        break missingId;
      }

      id = R.id.videoTutorialText;
      TextView videoTutorialText = ViewBindings.findChildViewById(rootView, id);
      if (videoTutorialText == null) {
        break missingId;
      }

      id = R.id.videoTutorialTitle;
      TextView videoTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTutorialTitle == null) {
        break missingId;
      }

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a wrong root type surfaces as ClassCastException
      // only after all ten views were found.
      return new SensorTutorialVideoBinding((ConstraintLayout) rootView, altButton, backButton,
          mainButton, noPlayerNetworkFrame, playerFrame, tutorialScroll, tutorialWarningFrame,
          videoTutorialText, videoTutorialTitle, youtubePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
