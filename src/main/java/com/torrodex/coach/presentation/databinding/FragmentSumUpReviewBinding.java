/*
 * Binds the review screen's layout to typed view references, so callers reach each widget through
 * a field instead of repeated lookups. Either inflate overload builds the view tree from the
 * layout resource and hands its root to bind. bind finds every required child by ID, casts it to
 * its widget type and passes them all to the private constructor in one step. A binding therefore
 * exists only when all sixteen looked-up children are present; otherwise bind throws before any
 * object is built. The fields are final and set once, so a binding always describes the one tree
 * it was made from.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.main.report.module.review.AddToFavoritesView;
import com.torrodex.coach.presentation.main.report.module.review.SessionPictureView;

public final class FragmentSumUpReviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddToFavoritesView favoritesView;

  @NonNull
  public final TextView focusStealer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar reviewToolbar;

  @NonNull
  public final SessionPictureView sessionPicture;

  @NonNull
  public final FrameLayout sumUpFeelingFrame;

  @NonNull
  public final Button sumUpReviewFeelingChangeButton;

  @NonNull
  public final ImageView sumUpReviewFeelingItemImage;

  @NonNull
  public final TextView sumUpReviewFeelingItemName;

  @NonNull
  public final TextView sumUpReviewFeelingItemText;

  @NonNull
  public final RecyclerView sumUpReviewFeelingOptions;

  @NonNull
  public final RelativeLayout sumUpReviewFeelingSelectedOptionFrame;

  @NonNull
  public final EditText sumUpReviewNotes;

  /**
   * Same object as rootView: bind fills it by casting the root itself rather than by looking up an
   * ID.
   */
  @NonNull
  public final LinearLayout sumUpReviewRoot;

  @NonNull
  public final Button sumUpReviewTagAddButton;

  @NonNull
  public final RecyclerView sumUpReviewTagChips;

  @NonNull
  public final EditText sumUpReviewTagField;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private FragmentSumUpReviewBinding(@NonNull LinearLayout rootView,
      @NonNull AddToFavoritesView favoritesView, @NonNull TextView focusStealer,
      @NonNull ProgressBar progressBar, @NonNull Toolbar reviewToolbar,
      @NonNull SessionPictureView sessionPicture, @NonNull FrameLayout sumUpFeelingFrame,
      @NonNull Button sumUpReviewFeelingChangeButton, @NonNull ImageView sumUpReviewFeelingItemImage,
      @NonNull TextView sumUpReviewFeelingItemName, @NonNull TextView sumUpReviewFeelingItemText,
      @NonNull RecyclerView sumUpReviewFeelingOptions,
      @NonNull RelativeLayout sumUpReviewFeelingSelectedOptionFrame,
      @NonNull EditText sumUpReviewNotes, @NonNull LinearLayout sumUpReviewRoot,
      @NonNull Button sumUpReviewTagAddButton, @NonNull RecyclerView sumUpReviewTagChips,
      @NonNull EditText sumUpReviewTagField) {
    this.rootView = rootView;
    this.favoritesView = favoritesView;
    this.focusStealer = focusStealer;
    this.progressBar = progressBar;
    this.reviewToolbar = reviewToolbar;
    this.sessionPicture = sessionPicture;
    this.sumUpFeelingFrame = sumUpFeelingFrame;
    this.sumUpReviewFeelingChangeButton = sumUpReviewFeelingChangeButton;
    this.sumUpReviewFeelingItemImage = sumUpReviewFeelingItemImage;
    this.sumUpReviewFeelingItemName = sumUpReviewFeelingItemName;
    this.sumUpReviewFeelingItemText = sumUpReviewFeelingItemText;
    this.sumUpReviewFeelingOptions = sumUpReviewFeelingOptions;
    this.sumUpReviewFeelingSelectedOptionFrame = sumUpReviewFeelingSelectedOptionFrame;
    this.sumUpReviewNotes = sumUpReviewNotes;
    this.sumUpReviewRoot = sumUpReviewRoot;
    this.sumUpReviewTagAddButton = sumUpReviewTagAddButton;
    this.sumUpReviewTagChips = sumUpReviewTagChips;
    this.sumUpReviewTagField = sumUpReviewTagField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The root then gets no layout params
   * from a parent, and the caller must add it to a container.
   */
  @NonNull
  public static FragmentSumUpReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSumUpReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater uses parent only to build matching
    // layout params. The addView below does the attaching, and bind always receives the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_sum_up_review, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSumUpReviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any missing view breaks out of this labelled block to the code after it, where id still
    // holds the ID of the view that was not found. The return at the end is reached only when
    // every lookup succeeded.
    missingId: {
      id = R.id.favoritesView;
      // The cast assumes the layout declares this ID on this widget type; a view of another type
      // would raise ClassCastException here rather than the missing-view error.
      AddToFavoritesView favoritesView = (AddToFavoritesView) rootView.findViewById(id);
      if (favoritesView == null) {
        break missingId;
      }

      id = R.id.focus_stealer;
      TextView focusStealer = (TextView) rootView.findViewById(id);
      if (focusStealer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reviewToolbar;
      Toolbar reviewToolbar = (Toolbar) rootView.findViewById(id);
      if (reviewToolbar == null) {
        break missingId;
      }

      id = R.id.sessionPicture;
      SessionPictureView sessionPicture = (SessionPictureView) rootView.findViewById(id);
      if (sessionPicture == null) {
        break missingId;
      }

      id = R.id.sumUpFeelingFrame;
      FrameLayout sumUpFeelingFrame = (FrameLayout) rootView.findViewById(id);
      if (sumUpFeelingFrame == null) {
        break missingId;
      }

      id = R.id.sumUpReviewFeelingChangeButton;
      Button sumUpReviewFeelingChangeButton = (Button) rootView.findViewById(id);
      if (sumUpReviewFeelingChangeButton == null) {
        break missingId;
      }

      id = R.id.sumUpReviewFeelingItemImage;
      ImageView sumUpReviewFeelingItemImage = (ImageView) rootView.findViewById(id);
      if (sumUpReviewFeelingItemImage == null) {
        break missingId;
      }

      id = R.id.sumUpReviewFeelingItemName;
      TextView sumUpReviewFeelingItemName = (TextView) rootView.findViewById(id);
      if (sumUpReviewFeelingItemName == null) {
        break missingId;
      }

      id = R.id.sumUpReviewFeelingItemText;
      TextView sumUpReviewFeelingItemText = (TextView) rootView.findViewById(id);
      if (sumUpReviewFeelingItemText == null) {
        break missingId;
      }

      id = R.id.sumUpReviewFeelingOptions;
      RecyclerView sumUpReviewFeelingOptions = (RecyclerView) rootView.findViewById(id);
      if (sumUpReviewFeelingOptions == null) {
        break missingId;
      }

      id = R.id.sumUpReviewFeelingSelectedOptionFrame;
      RelativeLayout sumUpReviewFeelingSelectedOptionFrame = (RelativeLayout) rootView.findViewById(id);
      if (sumUpReviewFeelingSelectedOptionFrame == null) {
        break missingId;
      }

      id = R.id.sumUpReviewNotes;
      EditText sumUpReviewNotes = (EditText) rootView.findViewById(id);
      if (sumUpReviewNotes == null) {
        break missingId;
      }

      // There is no lookup and no null check here. The root is cast directly, so id keeps its
      // previous value, and a root that is not a LinearLayout fails with ClassCastException.
      LinearLayout sumUpReviewRoot = (LinearLayout) rootView;

      id = R.id.sumUpReviewTagAddButton;
      Button sumUpReviewTagAddButton = (Button) rootView.findViewById(id);
      if (sumUpReviewTagAddButton == null) {
        break missingId;
      }

      id = R.id.sumUpReviewTagChips;
      RecyclerView sumUpReviewTagChips = (RecyclerView) rootView.findViewById(id);
      if (sumUpReviewTagChips == null) {
        break missingId;
      }

      id = R.id.sumUpReviewTagField;
      EditText sumUpReviewTagField = (EditText) rootView.findViewById(id);
      if (sumUpReviewTagField == null) {
        break missingId;
      }

      return new FragmentSumUpReviewBinding((LinearLayout) rootView, favoritesView, focusStealer,
          progressBar, reviewToolbar, sessionPicture, sumUpFeelingFrame,
          sumUpReviewFeelingChangeButton, sumUpReviewFeelingItemImage, sumUpReviewFeelingItemName,
          sumUpReviewFeelingItemText, sumUpReviewFeelingOptions,
          sumUpReviewFeelingSelectedOptionFrame, sumUpReviewNotes, sumUpReviewRoot,
          sumUpReviewTagAddButton, sumUpReviewTagChips, sumUpReviewTagField);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, if only
    // focus_stealer is absent, id was last set to R.id.focus_stealer and the message ends in
    // ":id/focus_stealer".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so the failure matches the lookup that returned null; callers
    // never get a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
