/*
 * Binds the folder screen of the developer options to six typed fields: an activation switch, a
 * clear button, an empty label, a list, a toolbar and the frame around it. inflate builds the
 * layout under an optional parent and passes the root to bind, which resolves the six ids one by
 * one in field order. The first id with no matching view ends the search and is named in a
 * NullPointerException. Only when all six resolve is an instance created around the RelativeLayout
 * root; the instance only holds the views and changes none of their state.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentDeveloperOptionsFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat activationSwitch;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarFrame;

  private FragmentDeveloperOptionsFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat activationSwitch, @NonNull Button clearButton,
      @NonNull TextView emptyLabel, @NonNull RecyclerView recycler, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarFrame) {
    this.rootView = rootView;
    this.activationSwitch = activationSwitch;
    this.clearButton = clearButton;
    this.emptyLabel = emptyLabel;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.toolbarFrame = toolbarFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeveloperOptionsFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeveloperOptionsFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_developer_options_folder, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps root pointing at the
    // layout's own top view that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeveloperOptionsFolderBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported.
    int id;
    // Lookup order only decides which id is reported: with both the button and the list absent, id
    // is R.id.clearButton when the block is left, because the button is tried first.
    missingId: {
      id = R.id.activationSwitch;
      SwitchCompat activationSwitch = rootView.findViewById(id);
      // findViewById searches rootView and its descendants; null means no view with that id exists
      // in this tree.
      if (activationSwitch == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = rootView.findViewById(id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarFrame;
      FrameLayout toolbarFrame = rootView.findViewById(id);
      if (toolbarFrame == null) {
        break missingId;
      }

      // All six views are known to be non-null here, matching the @NonNull fields they fill.
      return new FragmentDeveloperOptionsFolderBinding((RelativeLayout) rootView, activationSwitch,
          clearButton, emptyLabel, recycler, toolbar, toolbarFrame);
    }
    // id still holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
