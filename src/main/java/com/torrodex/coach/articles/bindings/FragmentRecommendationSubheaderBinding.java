/*
 * Binds the fragment_recommendation_subheader layout, a LinearLayout root with one title view of
 * type DCTextView. inflate creates and optionally attaches the tree. bind then requires the child
 * with id reco_subheader_title and throws if it is absent.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class FragmentRecommendationSubheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DCTextView subheaderTitle;

  private FragmentRecommendationSubheaderBinding(@NonNull LinearLayout rootView,
      @NonNull DCTextView subheaderTitle) {
    this.rootView = rootView;
    this.subheaderTitle = subheaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendationSubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommendation_subheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendationSubheaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The field is called subheaderTitle, but it is found by reco_subheader_title; the layout
      // must keep that id for bind to succeed.
      id = R.id.reco_subheader_title;
      DCTextView subheaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (subheaderTitle == null) {
        break missingId;
      }

      return new FragmentRecommendationSubheaderBinding((LinearLayout) rootView, subheaderTitle);
    }
    // Only one id can reach this line, so a failure here always names reco_subheader_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
