/*
 * Holds the two text views of the fragment_personalized_session_full_header layout, the creation
 * date and the type, beneath a LinearLayout root. inflate creates the tree and delegates to bind,
 * which must resolve both ids before it constructs the binding.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class PersonalizedSessionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exerciseCreationDate;

  @NonNull
  public final TextView exerciseType;

  private PersonalizedSessionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exerciseCreationDate, @NonNull TextView exerciseType) {
    this.rootView = rootView;
    this.exerciseCreationDate = exerciseCreationDate;
    this.exerciseType = exerciseType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedSessionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it gets layout params suited to
    // that parent. attachToParent then adds it explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personalized_session_full_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedSessionHeaderBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.exerciseCreationDate;
      TextView exerciseCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (exerciseCreationDate == null) {
        break missingId;
      }

      id = R.id.exerciseType;
      TextView exerciseType = ViewBindings.findChildViewById(rootView, id);
      if (exerciseType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new PersonalizedSessionHeaderBinding((LinearLayout) rootView, exerciseCreationDate,
          exerciseType);
    }
    // If exerciseCreationDate is absent, exerciseType is never looked up, and only the first name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
