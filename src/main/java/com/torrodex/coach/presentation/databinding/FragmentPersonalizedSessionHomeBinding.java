/*
 * Binds the views of the fragment_personalized_session_home layout to typed final fields so
 * callers reach its button, list and text views without their own lookups. Either inflate overload
 * creates the layout and hands the root to bind, which looks up each required child by id and
 * builds the binding only once every lookup succeeds. Calling bind directly suits a view hierarchy
 * that already exists. The root must be a LinearLayout, and the binding holds nothing but the view
 * references.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentPersonalizedSessionHomeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button createButton;

  public final RecyclerView list;

  public final TextView listTitle;

  public final TextView noSessionsMessage;

  public final TextView personalizedButtomMore;

  /**
   * Only reachable through bind, which passes references it has already checked for null.
   */
  private FragmentPersonalizedSessionHomeBinding(LinearLayout rootView, Button createButton,
      RecyclerView list, TextView listTitle, TextView noSessionsMessage,
      TextView personalizedButtomMore) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.list = list;
    this.listTitle = listTitle;
    this.noSessionsMessage = noSessionsMessage;
    this.personalizedButtomMore = personalizedButtomMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizedSessionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater.inflate lets a non-null parent supply layout parameters
   * without attaching the root. Attachment is left to addView when attachToParent is true, so that
   * case needs a non-null parent.
   */
  @NonNull
  public static FragmentPersonalizedSessionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personalized_session_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedSessionHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the view that is missing.
    int id;
    // A break skips the return and reaches the throw with id still holding the failed lookup. For
    // example, a layout lacking list passes the first check and stops at the second, so the
    // message names list.
    missingId: {
      id = R.id.createButton;
      Button createButton = rootView.findViewById(id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.noSessionsMessage;
      TextView noSessionsMessage = rootView.findViewById(id);
      if (noSessionsMessage == null) {
        break missingId;
      }

      id = R.id.personalizedButtomMore;
      TextView personalizedButtomMore = rootView.findViewById(id);
      if (personalizedButtomMore == null) {
        break missingId;
      }

      return new FragmentPersonalizedSessionHomeBinding((LinearLayout) rootView, createButton, list,
          listTitle, noSessionsMessage, personalizedButtomMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
