/*
 * Binds the activity summary screen: a LinearLayout root, also exposed as container, that holds a
 * progress bar, three activity text views, a bottom bar frame, a module stack, a sync panel, a
 * scroll container and a sync button. inflate builds the tree and calls bind. bind first casts the
 * root, then resolves the other nine children by id in declaration order and passes everything to
 * the private constructor. The first child it cannot find ends the search, and that id's resource
 * name becomes the NullPointerException message.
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
import androidx.core.widget.NestedScrollView;

import com.geonaute.geonaute.R;

public final class SumUpBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind takes both from the one root it receives.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView sumUpActivityDateTime;

  @NonNull
  public final TextView sumUpActivityLink;

  @NonNull
  public final TextView sumUpActivityName;

  @NonNull
  public final FrameLayout sumUpBottomBarContainer;

  @NonNull
  public final LinearLayout sumUpModuleStack;

  @NonNull
  public final LinearLayout sumUpPanelSync;

  @NonNull
  public final NestedScrollView sumUpScrollContainer;

  @NonNull
  public final Button sumUpSyncButton;

  /**
   * Private, so bind is the only source of instances, and it calls this only once all nine lookups
   * have succeeded.
   */
  private SumUpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ProgressBar progress, @NonNull TextView sumUpActivityDateTime,
      @NonNull TextView sumUpActivityLink, @NonNull TextView sumUpActivityName,
      @NonNull FrameLayout sumUpBottomBarContainer, @NonNull LinearLayout sumUpModuleStack,
      @NonNull LinearLayout sumUpPanelSync, @NonNull NestedScrollView sumUpScrollContainer,
      @NonNull Button sumUpSyncButton) {
    this.rootView = rootView;
    this.container = container;
    this.progress = progress;
    this.sumUpActivityDateTime = sumUpActivityDateTime;
    this.sumUpActivityLink = sumUpActivityLink;
    this.sumUpActivityName = sumUpActivityName;
    this.sumUpBottomBarContainer = sumUpBottomBarContainer;
    this.sumUpModuleStack = sumUpModuleStack;
    this.sumUpPanelSync = sumUpPanelSync;
    this.sumUpScrollContainer = sumUpScrollContainer;
    this.sumUpSyncButton = sumUpSyncButton;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when requested, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_sum_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumUpBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each null lookup breaks out with id holding the failed id. Every break comes after an
    // assignment to id, which is what lets the code after the block read it.
    missingId: {
      // Cast before any lookup and without touching id, so a root that is not a LinearLayout fails
      // with ClassCastException before any child is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sumUpActivityDateTime;
      TextView sumUpActivityDateTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sumUpActivityDateTime == null) {
        break missingId;
      }

      id = R.id.sumUpActivityLink;
      TextView sumUpActivityLink = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sumUpActivityLink == null) {
        break missingId;
      }

      id = R.id.sumUpActivityName;
      TextView sumUpActivityName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sumUpActivityName == null) {
        break missingId;
      }

      id = R.id.sumUpBottomBarContainer;
      FrameLayout sumUpBottomBarContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sumUpBottomBarContainer == null) {
        break missingId;
      }

      id = R.id.sumUpModuleStack;
      LinearLayout sumUpModuleStack = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sumUpModuleStack == null) {
        break missingId;
      }

      id = R.id.sumUpPanelSync;
      LinearLayout sumUpPanelSync = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sumUpPanelSync == null) {
        break missingId;
      }

      id = R.id.sumUpScrollContainer;
      // This is a nested scroll view found under the root, distinct from the LinearLayout root
      // itself.
      NestedScrollView sumUpScrollContainer = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sumUpScrollContainer == null) {
        break missingId;
      }

      id = R.id.sumUpSyncButton;
      Button sumUpSyncButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sumUpSyncButton == null) {
        break missingId;
      }

      // The root is cast a second time here; by this point the earlier cast has already succeeded,
      // so this one cannot fail.
      return new SumUpBinding((LinearLayout) rootView, container, progress, sumUpActivityDateTime,
          sumUpActivityLink, sumUpActivityName, sumUpBottomBarContainer, sumUpModuleStack,
          sumUpPanelSync, sumUpScrollContainer, sumUpSyncButton);
    }
    // For example, if sumUpActivityLink and sumUpSyncButton were both absent, only
    // sumUpActivityLink is named, since it is looked up first and the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
