/*
 * Gives typed access to the tab bar of the fragment_program_view_tabs layout: two radio-button
 * tabs, the radio group and a ComposeView start button under a LinearLayout root. inflate creates
 * the tree and hands it to bind. bind requires all four ids, in the order coachTab,
 * programStartButton, radio_group, sessionsTab, before it constructs the binding.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class ProgramViewTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * coachTab and sessionsTab are looked up from the root directly rather than through radioGroup,
   * so bind finds them wherever they sit under the root.
   */
  @NonNull
  public final RadioButton coachTab;

  /**
   * A ComposeView, whose content is supplied through Compose by the code that uses this binding;
   * bind only requires that the view exists under the root.
   */
  @NonNull
  public final ComposeView programStartButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton sessionsTab;

  private ProgramViewTabsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton coachTab, @NonNull ComposeView programStartButton,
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
  public static ProgramViewTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so the root gets layout params from parent without being
    // added. The explicit addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_program_view_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramViewTabsBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.coachTab;
      RadioButton coachTab = ViewBindings.findChildViewById(rootView, id);
      if (coachTab == null) {
        break missingId;
      }

      id = R.id.programStartButton;
      ComposeView programStartButton = ViewBindings.findChildViewById(rootView, id);
      if (programStartButton == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.sessionsTab;
      RadioButton sessionsTab = ViewBindings.findChildViewById(rootView, id);
      if (sessionsTab == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of another type fails here
      // with ClassCastException.
      return new ProgramViewTabsBinding((LinearLayout) rootView, coachTab,
          programStartButton, radioGroup, sessionsTab);
    }
    // For example, with radio_group absent but coachTab and programStartButton present, id holds
    // R.id.radio_group here, and sessionsTab is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
