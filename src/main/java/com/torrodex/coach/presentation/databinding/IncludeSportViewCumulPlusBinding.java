/*
 * Binds the include_sport_view_cumul_plus layout by inflating its views into a required parent and
 * binding that parent. The binding's root is therefore the caller's container, and inputCumulPlus
 * is the one required descendant.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataEditTextWidget;

public final class IncludeSportViewCumulPlusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SportDataEditTextWidget inputCumulPlus;

  private IncludeSportViewCumulPlusBinding(@NonNull View rootView,
      @NonNull SportDataEditTextWidget inputCumulPlus) {
    this.rootView = rootView;
    this.inputCumulPlus = inputCumulPlus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSportViewCumulPlusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching on inflate places the views under parent, so the lookup in bind starts from
    // parent, not from a separate inflated root.
    inflater.inflate(R.layout.include_sport_view_cumul_plus, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeSportViewCumulPlusBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // If input_cumul_plus is absent, control leaves the block with id set to it, and the exception
    // below names it.
    missingId: {
      id = R.id.input_cumul_plus;
      SportDataEditTextWidget inputCumulPlus = rootView.findViewById(id);
      if (inputCumulPlus == null) {
        break missingId;
      }

      return new IncludeSportViewCumulPlusBinding(rootView, inputCumulPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
