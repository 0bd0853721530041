/*
 * Binds the views of the widget_coach layout to typed fields so callers can use them without their
 * own lookups. The inflate overloads build the view tree and pass its root to bind. bind finds the
 * coach image and the two coach text views by id, then either returns a binding holding them or
 * throws, naming the first id it could not find. All fields are final and set once, in the private
 * constructor.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class WidgetCoachBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coachImage;

  @NonNull
  public final DCTextView coachName;

  @NonNull
  public final DCTextView coachPosition;

  private WidgetCoachBinding(@NonNull LinearLayout rootView, @NonNull ImageView coachImage,
      @NonNull DCTextView coachName, @NonNull DCTextView coachPosition) {
    this.rootView = rootView;
    this.coachImage = coachImage;
    this.coachName = coachName;
    this.coachPosition = coachPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCoachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so when attachToParent is true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.widget_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCoachBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the absent view's id; if
    // coach_image is found but coach_name is not, the message names coach_name and coach_position
    // is never searched.
    missingId: {
      id = R.id.coach_image;
      ImageView coachImage = rootView.findViewById(id);
      if (coachImage == null) {
        break missingId;
      }

      id = R.id.coach_name;
      DCTextView coachName = rootView.findViewById(id);
      if (coachName == null) {
        break missingId;
      }

      id = R.id.coach_position;
      DCTextView coachPosition = rootView.findViewById(id);
      if (coachPosition == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new WidgetCoachBinding((LinearLayout) rootView, coachImage, coachName, coachPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
