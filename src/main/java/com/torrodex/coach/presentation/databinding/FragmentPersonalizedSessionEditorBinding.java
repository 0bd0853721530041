/*
 * Holds typed references to the personalized session editor screen: a ViewPager of steps with a
 * CircularPageIndicator, a step title, a create button and a container for an editor bar. Both
 * inflate methods create the layout and pass its root to bind. bind looks up five children by id
 * and builds the binding only if all are found; a missing one throws, naming its id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.CircularPageIndicator;

public final class FragmentPersonalizedSessionEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularPageIndicator circularPageIndicator;

  @NonNull
  public final Button createButton;

  /**
   * Same object as rootView; bind takes it from the root with no lookup.
   */
  @NonNull
  public final LinearLayout instructionsRootScroll;

  @NonNull
  public final FrameLayout sessionEditorBarContainer;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final ViewPager viewPager;

  private FragmentPersonalizedSessionEditorBinding(@NonNull LinearLayout rootView,
      @NonNull CircularPageIndicator circularPageIndicator, @NonNull Button createButton,
      @NonNull LinearLayout instructionsRootScroll,
      @NonNull FrameLayout sessionEditorBarContainer, @NonNull TextView stepTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.circularPageIndicator = circularPageIndicator;
    this.createButton = createButton;
    this.instructionsRootScroll = instructionsRootScroll;
    this.sessionEditorBarContainer = sessionEditorBarContainer;
    this.stepTitle = stepTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizedSessionEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalizedSessionEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attachment happens below, so attachToParent
    // true requires a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_personalized_session_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedSessionEditorBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that a break leaves id on the first missing view. For
    // example, a layout lacking stepTitle ends with id as R.id.stepTitle, and viewPager is not
    // checked.
    missingId: {
      id = R.id.circularPageIndicator;
      // The cast requires the view with this id to be a CircularPageIndicator; otherwise
      // ClassCastException is thrown.
      CircularPageIndicator circularPageIndicator =
          (CircularPageIndicator) rootView.findViewById(id);
      if (circularPageIndicator == null) {
        break missingId;
      }

      id = R.id.createButton;
      Button createButton = (Button) rootView.findViewById(id);
      if (createButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, before the remaining lookups
      // run.
      LinearLayout instructionsRootScroll = (LinearLayout) rootView;

      id = R.id.sessionEditorBarContainer;
      FrameLayout sessionEditorBarContainer = (FrameLayout) rootView.findViewById(id);
      if (sessionEditorBarContainer == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = (TextView) rootView.findViewById(id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentPersonalizedSessionEditorBinding((LinearLayout) rootView,
          circularPageIndicator, createButton, instructionsRootScroll, sessionEditorBarContainer,
          stepTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
