/*
 * Binds the manual-session entry layout: a LinearLayout root with six required children, namely a
 * save Button, a CircularPageIndicator, two FrameLayout containers and two TextViews. inflate
 * produces the tree from R.layout.fragment_add_manual_session. bind fills the fields after
 * confirming each id exists and throws on the first that does not. Callers reach the root through
 * getRoot and the children through the public final fields.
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

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.CircularPageIndicator;

public final class FragmentAddManualSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Typed with the app's own CircularPageIndicator view, so the layout must declare this id with
   * that class or the cast in bind fails.
   */
  @NonNull
  public final CircularPageIndicator circularPageIndicator;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout offlineBarContainer;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final TextView textError;

  private FragmentAddManualSessionBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull CircularPageIndicator circularPageIndicator,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout offlineBarContainer,
      @NonNull TextView stepTitle, @NonNull TextView textError) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.circularPageIndicator = circularPageIndicator;
    this.contentContainer = contentContainer;
    this.offlineBarContainer = offlineBarContainer;
    this.stepTitle = stepTitle;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddManualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddManualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root. The parent, if any,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_add_manual_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddManualSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Resource ids such as btn_save keep the layout's underscore spelling, while the matching
      // field is the camelCase btnSave.
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.circularPageIndicator;
      CircularPageIndicator circularPageIndicator = rootView.findViewById(id);
      if (circularPageIndicator == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.offline_bar_container;
      FrameLayout offlineBarContainer = rootView.findViewById(id);
      if (offlineBarContainer == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = rootView.findViewById(id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the view passed to bind to
      // be a LinearLayout.
      return new FragmentAddManualSessionBinding((LinearLayout) rootView, btnSave,
          circularPageIndicator, contentContainer, offlineBarContainer, stepTitle, textError);
    }
    // Converts the failing id to its package:type/entry name for the message, for example ending
    // in id/text_error when the error TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
