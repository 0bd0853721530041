/*
 * Binds the widget_coach_quote layout's arrow image and message text to typed fields. inflate
 * builds the tree, optionally adds it to a parent, and hands the root to bind. bind looks up the
 * two ids in order and throws on the first one missing.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class WidgetCoachQuoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView quoteArrow;

  @NonNull
  public final TextView quoteMessage;

  private WidgetCoachQuoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView quoteArrow,
      @NonNull TextView quoteMessage) {
    this.rootView = rootView;
    this.quoteArrow = quoteArrow;
    this.quoteMessage = quoteMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCoachQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCoachQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must not be null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.widget_coach_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCoachQuoteBinding bind(@NonNull View rootView) {
    int id;
    // Checks quote_arrow before quote_message; a missing arrow stops the search, so the error
    // names quote_arrow even if both are absent.
    missingId: {
      id = R.id.quote_arrow;
      ImageView quoteArrow = rootView.findViewById(id);
      if (quoteArrow == null) {
        break missingId;
      }

      id = R.id.quote_message;
      TextView quoteMessage = rootView.findViewById(id);
      if (quoteMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new WidgetCoachQuoteBinding((LinearLayout) rootView, quoteArrow, quoteMessage);
    }
    // getResourceName returns the full package:type/entry form of the id that was being searched
    // when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
