/*
 * Binds the app blocker popup layout and exposes its ConstraintLayout root, title and description
 * TextViews, a background ImageView, a guideline and a nested ConstraintLayout. Inflating and
 * binding are split: inflate builds the view tree and bind resolves the five children, so a view
 * that is already inflated can be bound directly. The instance is built only after every lookup
 * succeeds.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class DialogAppBlockerPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named after the layout id app_blocket_description_textview that bind looks up.
   */
  @NonNull
  public final TextView appBlocketDescriptionTextview;

  @NonNull
  public final TextView appBlocketTitleTextview;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final Guideline guideline;

  /**
   * A ConstraintLayout nested under the root and distinct from rootView. findViewById searches the
   * whole tree below the root to find it.
   */
  @NonNull
  public final ConstraintLayout imageBackgroundLayout;

  private DialogAppBlockerPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appBlocketDescriptionTextview, @NonNull TextView appBlocketTitleTextview,
      @NonNull ImageView backgroundImageView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout imageBackgroundLayout) {
    this.rootView = rootView;
    this.appBlocketDescriptionTextview = appBlocketDescriptionTextview;
    this.appBlocketTitleTextview = appBlocketTitleTextview;
    this.backgroundImageView = backgroundImageView;
    this.guideline = guideline;
    this.imageBackgroundLayout = imageBackgroundLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppBlockerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppBlockerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the popup root is returned. When attachToParent is true,
    // the root is then added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_app_blocker_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppBlockerPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // A null lookup breaks out with id set to that child. For example, if the guideline is absent,
    // the first three lookups succeed, id is R.id.guideline, and the message names it. Children
    // are checked in this fixed order, and only the first absent one is reported.
    missingId: {
      id = R.id.app_blocket_description_textview;
      TextView appBlocketDescriptionTextview = rootView.findViewById(R.id.app_blocket_description_textview);
      if (appBlocketDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.app_blocket_title_textview;
      TextView appBlocketTitleTextview = rootView.findViewById(R.id.app_blocket_title_textview);
      if (appBlocketTitleTextview == null) {
        break missingId;
      }

      id = R.id.background_image_view;
      ImageView backgroundImageView = rootView.findViewById(R.id.background_image_view);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_background_layout;
      ConstraintLayout imageBackgroundLayout = rootView.findViewById(R.id.image_background_layout);
      if (imageBackgroundLayout == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type shows up as ClassCastException only when all
      // children were found.
      return new DialogAppBlockerPopupBinding((ConstraintLayout) rootView,
          appBlocketDescriptionTextview, appBlocketTitleTextview, backgroundImageView, guideline,
          imageBackgroundLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
