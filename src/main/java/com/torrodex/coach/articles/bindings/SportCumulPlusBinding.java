/*
 * Finds the SportDataEditTextWidget with id input_cumul_plus inside a parent that receives the
 * include layout's views directly. inflate adds the views into parent and binds parent itself, so
 * getRoot returns the caller's own parent and not a new view.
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

public final class SportCumulPlusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SportDataEditTextWidget cumulPlusInput;

  private SportCumulPlusBinding(@NonNull View rootView,
      @NonNull SportDataEditTextWidget cumulPlusInput) {
    this.rootView = rootView;
    this.cumulPlusInput = cumulPlusInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SportCumulPlusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is merged straight into it and is then the view that
    // bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so its result is not needed
    // and parent is passed to bind.
    inflater.inflate(R.layout.include_sport_view_cumul_plus, parent);
    return bind(parent);
  }

  @NonNull
  public static SportCumulPlusBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.input_cumul_plus;
      SportDataEditTextWidget cumulPlusInput = ViewBindings.findChildViewById(rootView, id);
      if (cumulPlusInput == null) {
        break missingId;
      }

      return new SportCumulPlusBinding(rootView, cumulPlusInput);
    }
    // id still holds input_cumul_plus, the only lookup, so that is the name the message always
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
