package com.torrodex.coach.articles.bindings;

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
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class DeveloperOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView developerOptionList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final FrameLayout toolbarFrame;

  private DeveloperOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView developerOptionList, @NonNull Toolbar toolbar,
      @NonNull FrameLayout progressContainer, @NonNull FrameLayout toolbarFrame) {
    this.rootView = rootView;
    this.developerOptionList = developerOptionList;
    this.toolbar = toolbar;
    this.progressContainer = progressContainer;
    this.toolbarFrame = toolbarFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. The explicit addView below attaches when
    // asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_developer_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperOptionsBinding bind(@NonNull View rootView) {
    // Resolves each required child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the exception names the list id
      // first, then the toolbar, then the two frames.
      id = R.id.developer_option_list;
      RecyclerView developerOptionList = ViewBindings.findChildViewById(rootView, id);
      if (developerOptionList == null) {
        break missingId;
      }

      id = R.id.developer_option_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.toolbarFrame;
      FrameLayout toolbarFrame = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFrame == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the view passed in is not a RelativeLayout, even
      // when every child was found.
      return new DeveloperOptionsBinding((RelativeLayout) rootView, developerOptionList, toolbar,
          progressContainer, toolbarFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
