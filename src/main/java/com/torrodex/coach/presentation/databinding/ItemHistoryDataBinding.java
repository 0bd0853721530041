/*
 * Wraps the item_history_data layout, one row of a history list, in an object holding typed
 * references to its RelativeLayout root and thirteen children. These children are text views for
 * the date, title, status and four measure slots, image views for a picture, an indicator and a
 * sport icon, and three Guidelines. Callers either inflate through one of the inflate overloads,
 * which end in bind, or call bind on a tree that is already inflated. bind resolves every child by
 * id exactly once. If any one is absent it throws instead of returning a partly filled binding, so
 * every field of a returned instance is non-null.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ItemHistoryDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView historyItemDate;

  @NonNull
  public final DCImageView historyItemImage;

  @NonNull
  public final ImageView historyItemIndicator;

  /**
   * The four measure fields are named by row (Top, Bottom) and side (Start, End). Each has its own
   * id, so swapping two of them in the layout changes which field a caller writes to.
   */
  @NonNull
  public final TextView historyItemMeasureBottomEnd;

  @NonNull
  public final TextView historyItemMeasureBottomStart;

  @NonNull
  public final TextView historyItemMeasureTopEnd;

  @NonNull
  public final TextView historyItemMeasureTopStart;

  @NonNull
  public final ImageView historyItemSportIcon;

  @NonNull
  public final TextView historyItemStatusIndicator;

  @NonNull
  public final DCTextView historyItemTitle;

  /**
   * The three Guidelines are required like the visible views. A layout without one of them makes
   * bind throw, even though the views around them are all present.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final Guideline horizontalGuideline2;

  @NonNull
  public final Guideline verticalGuideline;

  private ItemHistoryDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView historyItemDate, @NonNull DCImageView historyItemImage,
      @NonNull ImageView historyItemIndicator, @NonNull TextView historyItemMeasureBottomEnd,
      @NonNull TextView historyItemMeasureBottomStart, @NonNull TextView historyItemMeasureTopEnd,
      @NonNull TextView historyItemMeasureTopStart, @NonNull ImageView historyItemSportIcon,
      @NonNull TextView historyItemStatusIndicator, @NonNull DCTextView historyItemTitle,
      @NonNull Guideline horizontalGuideline, @NonNull Guideline horizontalGuideline2,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.historyItemDate = historyItemDate;
    this.historyItemImage = historyItemImage;
    this.historyItemIndicator = historyItemIndicator;
    this.historyItemMeasureBottomEnd = historyItemMeasureBottomEnd;
    this.historyItemMeasureBottomStart = historyItemMeasureBottomStart;
    this.historyItemMeasureTopEnd = historyItemMeasureTopEnd;
    this.historyItemMeasureTopStart = historyItemMeasureTopStart;
    this.historyItemSportIcon = historyItemSportIcon;
    this.historyItemStatusIndicator = historyItemStatusIndicator;
    this.historyItemTitle = historyItemTitle;
    this.horizontalGuideline = horizontalGuideline;
    this.horizontalGuideline2 = horizontalGuideline2;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false so the inflater can still build its layout params
    // from parent. It is then added by hand only when attachToParent is true, in which case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_history_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryDataBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen steps stores its id in id and then searches the tree. The first null
    // result breaks out of this labeled block, and the code after it builds the error from
    // whatever id holds. For example, if the layout lacked only historyItemSportIcon, the seven
    // earlier checks pass, the eighth breaks, and the message names the historyItemSportIcon id;
    // later lookups never run.
    missingId: {
      id = R.id.historyItemDate;
      TextView historyItemDate = rootView.findViewById(id);
      if (historyItemDate == null) {
        break missingId;
      }

      id = R.id.historyItemImage;
      // The view with this id must be a DCImageView or a subclass. Otherwise the assignment from
      // findViewById throws ClassCastException instead of reaching the null check.
      DCImageView historyItemImage = rootView.findViewById(id);
      if (historyItemImage == null) {
        break missingId;
      }

      id = R.id.historyItemIndicator;
      ImageView historyItemIndicator = rootView.findViewById(id);
      if (historyItemIndicator == null) {
        break missingId;
      }

      id = R.id.historyItemMeasureBottomEnd;
      TextView historyItemMeasureBottomEnd = rootView.findViewById(id);
      if (historyItemMeasureBottomEnd == null) {
        break missingId;
      }

      id = R.id.historyItemMeasureBottomStart;
      TextView historyItemMeasureBottomStart = rootView.findViewById(id);
      if (historyItemMeasureBottomStart == null) {
        break missingId;
      }

      id = R.id.historyItemMeasureTopEnd;
      TextView historyItemMeasureTopEnd = rootView.findViewById(id);
      if (historyItemMeasureTopEnd == null) {
        break missingId;
      }

      id = R.id.historyItemMeasureTopStart;
      TextView historyItemMeasureTopStart = rootView.findViewById(id);
      if (historyItemMeasureTopStart == null) {
        break missingId;
      }

      id = R.id.historyItemSportIcon;
      ImageView historyItemSportIcon = rootView.findViewById(id);
      if (historyItemSportIcon == null) {
        break missingId;
      }

      id = R.id.historyItemStatusIndicator;
      TextView historyItemStatusIndicator = rootView.findViewById(id);
      if (historyItemStatusIndicator == null) {
        break missingId;
      }

      id = R.id.historyItemTitle;
      // historyItemTitle must be a DCTextView or a subclass, for the same reason as the image
      // lookup above.
      DCTextView historyItemTitle = rootView.findViewById(id);
      if (historyItemTitle == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = rootView.findViewById(id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline2;
      Guideline horizontalGuideline2 = rootView.findViewById(id);
      if (horizontalGuideline2 == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = rootView.findViewById(id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all thirteen lookups succeed. So a missing
      // child is always reported as a NullPointerException before a wrong root type could show up
      // as ClassCastException.
      return new ItemHistoryDataBinding((RelativeLayout) rootView, historyItemDate, historyItemImage,
          historyItemIndicator, historyItemMeasureBottomEnd, historyItemMeasureBottomStart,
          historyItemMeasureTopEnd, historyItemMeasureTopStart, historyItemSportIcon,
          historyItemStatusIndicator, historyItemTitle, horizontalGuideline, horizontalGuideline2,
          verticalGuideline);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is joined
    // to the fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
