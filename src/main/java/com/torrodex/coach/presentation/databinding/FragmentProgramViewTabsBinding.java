/*
 * Holds typed references to the fragment_program_view_tabs layout, a LinearLayout root containing
 * a RadioGroup, two RadioButtons and a Button. inflate produces the tree and passes it to bind,
 * which looks up each of the four views by id. bind then either constructs the binding or throws a
 * NullPointerException with the resource name of the first missing id. The binding only stores
 * references; it attaches no listeners and sets no view state.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentProgramViewTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * coachTab and sessionsTab are found anywhere in the root's tree; whether they sit inside
   * radioGroup is decided by the layout and is not checked here.
   */
  @NonNull
  public final RadioButton coachTab;

  @NonNull
  public final Button programStartButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton sessionsTab;

  private FragmentProgramViewTabsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton coachTab, @NonNull Button programStartButton,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton sessionsTab) {
    this.rootView = rootView;
    this.coachTab = coachTab;
    this.programStartButton = programStartButton;
    this.radioGroup = radioGroup;
    this.sessionsTab = sessionsTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramViewTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The add happens after inflation, so bind still
   * receives this layout's root.
   */
  @NonNull
  public static FragmentProgramViewTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_view_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramViewTabsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.coachTab;
      RadioButton coachTab = rootView.findViewById(id);
      if (coachTab == null) {
        break missingId;
      }

      id = R.id.programStartButton;
      Button programStartButton = rootView.findViewById(id);
      if (programStartButton == null) {
        break missingId;
      }

      // The id is snake_case, radio_group, while the field is named radioGroup.
      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.sessionsTab;
      RadioButton sessionsTab = rootView.findViewById(id);
      if (sessionsTab == null) {
        break missingId;
      }

      return new FragmentProgramViewTabsBinding((LinearLayout) rootView, coachTab,
          programStartButton, radioGroup, sessionsTab);
    }
    // Reports whichever lookup failed first, in the order coachTab, programStartButton,
    // radio_group, sessionsTab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
