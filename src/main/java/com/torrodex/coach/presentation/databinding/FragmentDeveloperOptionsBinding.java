/*
 * Connects the views of the developer options screen layout to typed fields, either by inflating
 * the layout or by binding an already inflated root. Both inflate overloads end in bind, which
 * looks up the list, the toolbar and the toolbar frame by id in that order, and builds an instance
 * only when all three exist. The root must be a RelativeLayout because bind casts it. Fields are
 * final and set once in the private constructor, so instances come only from inflate or bind.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentDeveloperOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView developerOptionList;

  @NonNull
  public final Toolbar developerOptionToolbar;

  @NonNull
  public final FrameLayout toolbarFrame;

  private FragmentDeveloperOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView developerOptionList, @NonNull Toolbar developerOptionToolbar,
      @NonNull FrameLayout toolbarFrame) {
    this.rootView = rootView;
    this.developerOptionList = developerOptionList;
    this.developerOptionToolbar = developerOptionToolbar;
    this.toolbarFrame = toolbarFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so that the inflater returns the layout's own root
    // rather than the parent, which is what bind expects; attaching, when asked for, happens
    // through addView below.
    View root = inflater.inflate(R.layout.fragment_developer_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeveloperOptionsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried; for
    // example, if the toolbar is absent, id is R.id.developer_option_toolbar and the list found
    // earlier is dropped.
    missingId: {
      id = R.id.developer_option_list;
      RecyclerView developerOptionList = rootView.findViewById(id);
      if (developerOptionList == null) {
        break missingId;
      }

      id = R.id.developer_option_toolbar;
      Toolbar developerOptionToolbar = rootView.findViewById(id);
      if (developerOptionToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarFrame;
      FrameLayout toolbarFrame = rootView.findViewById(id);
      if (toolbarFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new FragmentDeveloperOptionsBinding((RelativeLayout) rootView, developerOptionList,
          developerOptionToolbar, toolbarFrame);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
