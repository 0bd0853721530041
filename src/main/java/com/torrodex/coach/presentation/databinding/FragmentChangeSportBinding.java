/*
 * Binds the change sport layout, a LinearLayout root with one required FrameLayout,
 * sportChangeListContainer. inflate builds it from R.layout.fragment_change_sport and calls bind.
 * bind returns a binding only if the container is found under rootView, and throws otherwise.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentChangeSportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sportChangeListContainer;

  private FragmentChangeSportBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout sportChangeListContainer) {
    this.rootView = rootView;
    this.sportChangeListContainer = sportChangeListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; parent, if given, only
    // lends layout params.
    View root = inflater.inflate(R.layout.fragment_change_sport, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeSportBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // id is set before the lookup so the error path below can name it.
      id = R.id.sport_change_list_container;
      FrameLayout sportChangeListContainer = rootView.findViewById(id);
      if (sportChangeListContainer == null) {
        break missingId;
      }

      return new FragmentChangeSportBinding((LinearLayout) rootView, sportChangeListContainer);
    }
    // getResourceName gives the full package:id/entry name, so the message ends with
    // ":id/sport_change_list_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
