/*
 * Binds a layout made of a single RecyclerView, exposed both as the root and as settingsList.
 * inflate builds it from the layout resource, attaches it through addView only when asked, and
 * hands it to bind. With no children to find, bind can fail in only two ways: a null argument or a
 * root that is not a RecyclerView.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentVocalSettingsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView settingsList;

  private FragmentVocalSettingsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView settingsList) {
    this.rootView = rootView;
    this.settingsList = settingsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVocalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVocalSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vocal_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVocalSettingsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed to bind is some other type.
    RecyclerView settingsList = (RecyclerView) rootView;

    return new FragmentVocalSettingsBinding((RecyclerView) rootView, settingsList);
  }
}
