/*
 * Binds the SDK information layout, a LinearLayout root holding one RecyclerView, to a typed
 * object. inflate creates the view tree and passes its root to bind. bind checks that the list
 * exists before wrapping both in a new instance; otherwise it throws naming the list's id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentDeveloperOptionsSdksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sdkInformationRecycler;

  private FragmentDeveloperOptionsSdksBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sdkInformationRecycler) {
    this.rootView = rootView;
    this.sdkInformationRecycler = sdkInformationRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeveloperOptionsSdksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeveloperOptionsSdksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout's top view;
    // attachToParent only controls the addView below.
    View root = inflater.inflate(R.layout.fragment_developer_options_sdks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeveloperOptionsSdksBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported.
    int id;
    // With a single lookup, id always equals R.id.sdkInformationRecycler whenever the error path
    // is reached.
    missingId: {
      id = R.id.sdkInformationRecycler;
      RecyclerView sdkInformationRecycler = rootView.findViewById(id);
      if (sdkInformationRecycler == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new FragmentDeveloperOptionsSdksBinding((LinearLayout) rootView,
          sdkInformationRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
