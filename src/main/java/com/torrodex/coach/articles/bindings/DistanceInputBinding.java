/*
 * Finds the distance input widget inside a parent that receives the include layout's views
 * directly. inflate adds those views into parent and then binds parent itself, so getRoot returns
 * the caller's parent rather than a newly created view.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataEditTextWidget;
import com.geonaute.geonaute.R;

public final class DistanceInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SportDataEditTextWidget distanceInput;

  private DistanceInputBinding(@NonNull View rootView,
      @NonNull SportDataEditTextWidget distanceInput) {
    this.rootView = rootView;
    this.distanceInput = distanceInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DistanceInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added straight into it, and bind then runs
    // on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so its result is dropped and
    // parent is bound instead.
    inflater.inflate(R.layout.include_sport_view_distance, parent);
    return bind(parent);
  }

  @NonNull
  public static DistanceInputBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.input_distance;
      SportDataEditTextWidget distanceInput = ViewBindings.findChildViewById(rootView, id);
      if (distanceInput == null) {
        break missingId;
      }

      return new DistanceInputBinding(rootView, distanceInput);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full
    // "package:id/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
