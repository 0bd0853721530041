/*
 * Holds typed references to a screen made of a header, with a back button and a title, above a
 * RecyclerView of entries. The inflate methods create the layout and hand its root to bind. bind
 * requires each child by id and throws naming the first one absent, so only a complete set reaches
 * the private constructor.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentPdContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView entries;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Same object as rootView, taken from the root itself in bind rather than looked up.
   */
  @NonNull
  public final LinearLayout rootScrollView;

  @NonNull
  public final AppCompatTextView screenTitle;

  private FragmentPdContentsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull RecyclerView entries, @NonNull ConstraintLayout headerLayout,
      @NonNull LinearLayout rootScrollView, @NonNull AppCompatTextView screenTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.entries = entries;
    this.headerLayout = headerLayout;
    this.rootScrollView = rootScrollView;
    this.screenTitle = screenTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.fragment_pd_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdContentsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. For example,
    // with btn_back and entries present but headerLayout missing, the message names headerLayout
    // and screenTitle is never checked.
    missingId: {
      // The id is btn_back while the field is btnBack; renaming the id in the layout changes the
      // constant used here.
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.entries;
      RecyclerView entries = (RecyclerView) rootView.findViewById(id);
      if (entries == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException before
      // screenTitle is looked up.
      LinearLayout rootScrollView = (LinearLayout) rootView;

      id = R.id.screenTitle;
      AppCompatTextView screenTitle = (AppCompatTextView) rootView.findViewById(id);
      if (screenTitle == null) {
        break missingId;
      }

      return new FragmentPdContentsBinding((LinearLayout) rootView, btnBack, entries, headerLayout,
          rootScrollView, screenTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
