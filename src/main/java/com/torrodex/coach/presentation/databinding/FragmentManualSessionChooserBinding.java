/*
 * Binds the views of R.layout.fragment_manual_session_chooser into typed fields for a caller to
 * read. inflate builds the tree and passes it to bind, which looks up seven required ids in a
 * fixed order and stops at the first one that is missing. The included button block is wrapped in
 * its own IncludeEditManualSessionButtonsBinding, so its inner views are reached through
 * chooserEditButtonBlock rather than through fields of this class. An instance comes only from
 * bind, because the constructor is private.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.dashboard.tabs.coaching.NoSwipingViewPager;
import com.torrodex.coach.presentation.common.view.CircularPageIndicator;

public final class FragmentManualSessionChooserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludeEditManualSessionButtonsBinding chooserEditButtonBlock;

  @NonNull
  public final FrameLayout chooserProgress;

  @NonNull
  public final ProgressBar chooserProgressBar;

  @NonNull
  public final CircularPageIndicator circularPageIndicator;

  @NonNull
  public final FrameLayout manualChooserOfflineBarContainer;

  @NonNull
  public final NoSwipingViewPager sportListPager;

  @NonNull
  public final TextView stepTitle;

  private FragmentManualSessionChooserBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeEditManualSessionButtonsBinding chooserEditButtonBlock,
      @NonNull FrameLayout chooserProgress, @NonNull ProgressBar chooserProgressBar,
      @NonNull CircularPageIndicator circularPageIndicator,
      @NonNull FrameLayout manualChooserOfflineBarContainer,
      @NonNull NoSwipingViewPager sportListPager, @NonNull TextView stepTitle) {
    this.rootView = rootView;
    this.chooserEditButtonBlock = chooserEditButtonBlock;
    this.chooserProgress = chooserProgress;
    this.chooserProgressBar = chooserProgressBar;
    this.circularPageIndicator = circularPageIndicator;
    this.manualChooserOfflineBarContainer = manualChooserOfflineBarContainer;
    this.sportListPager = sportListPager;
    this.stepTitle = stepTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualSessionChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualSessionChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manual_session_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualSessionChooserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chooserEditButtonBlock;
      View chooserEditButtonBlock = rootView.findViewById(id);
      if (chooserEditButtonBlock == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the remaining ids
      // are checked.
      IncludeEditManualSessionButtonsBinding binding_chooserEditButtonBlock = IncludeEditManualSessionButtonsBinding.bind(chooserEditButtonBlock);

      id = R.id.chooserProgress;
      FrameLayout chooserProgress = rootView.findViewById(id);
      if (chooserProgress == null) {
        break missingId;
      }

      id = R.id.chooserProgressBar;
      ProgressBar chooserProgressBar = rootView.findViewById(id);
      if (chooserProgressBar == null) {
        break missingId;
      }

      id = R.id.circularPageIndicator;
      CircularPageIndicator circularPageIndicator = rootView.findViewById(id);
      if (circularPageIndicator == null) {
        break missingId;
      }

      id = R.id.manualChooserOfflineBarContainer;
      FrameLayout manualChooserOfflineBarContainer = rootView.findViewById(id);
      if (manualChooserOfflineBarContainer == null) {
        break missingId;
      }

      id = R.id.sportListPager;
      // findViewById is generic, so the cast to NoSwipingViewPager happens at this assignment;
      // another view class under this id throws ClassCastException instead of reaching the null
      // check.
      NoSwipingViewPager sportListPager = rootView.findViewById(id);
      if (sportListPager == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = rootView.findViewById(id);
      if (stepTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; chooserProgress and
      // manualChooserOfflineBarContainer are both FrameLayouts, so swapping them would still
      // compile. The root cast requires a FrameLayout.
      return new FragmentManualSessionChooserBinding((FrameLayout) rootView,
          binding_chooserEditButtonBlock, chooserProgress, chooserProgressBar, circularPageIndicator,
          manualChooserOfflineBarContainer, sportListPager, stepTitle);
    }
    // Reached only through a break, so id holds the first missing view in lookup order. If both
    // chooserProgressBar and stepTitle are absent, the message names chooserProgressBar, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
