/*
 * Binds item_program_view_session_session: a LinearLayout root containing a RelativeLayout
 * container, an indicator ImageView, number and title TextViews, and a separator kept as a plain
 * View. bind checks five ids in a fixed order and stops at the first one not found. An instance is
 * created only when all five were found, and it receives them together with the root through the
 * private constructor.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemProgramViewSessionSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView sessionNumber;

  /**
   * Typed as View because bind applies no cast to it, so any view class under this id is accepted.
   */
  @NonNull
  public final View sessionSeparator;

  @NonNull
  public final TextView sessionTitle;

  private ItemProgramViewSessionSessionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView indicator,
      @NonNull TextView sessionNumber, @NonNull View sessionSeparator,
      @NonNull TextView sessionTitle) {
    this.rootView = rootView;
    this.container = container;
    this.indicator = indicator;
    this.sessionNumber = sessionNumber;
    this.sessionSeparator = sessionSeparator;
    this.sessionTitle = sessionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramViewSessionSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramViewSessionSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false keeps root as the item view. A caller passing attachToParent
    // as true gets it added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_program_view_session_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramViewSessionSessionBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched, so a break leaves it at the first missing one. For example,
    // with container and indicator present but sessionNumber absent, the message names
    // sessionNumber and sessionSeparator is never searched.
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = (ImageView) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.sessionNumber;
      TextView sessionNumber = (TextView) rootView.findViewById(id);
      if (sessionNumber == null) {
        break missingId;
      }

      id = R.id.sessionSeparator;
      // Unlike the other lookups this one has no cast, so only absence can make it fail.
      View sessionSeparator = rootView.findViewById(id);
      if (sessionSeparator == null) {
        break missingId;
      }

      id = R.id.sessionTitle;
      TextView sessionTitle = (TextView) rootView.findViewById(id);
      if (sessionTitle == null) {
        break missingId;
      }

      return new ItemProgramViewSessionSessionBinding((LinearLayout) rootView, container, indicator,
          sessionNumber, sessionSeparator, sessionTitle);
    }
    // A missing view is reported as a NullPointerException carrying the id's resource name, which
    // is distinct from the ClassCastException a wrong view type would raise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
