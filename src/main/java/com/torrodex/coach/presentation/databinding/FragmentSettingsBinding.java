/*
 * Binds the settings screen layout, rooted at a LinearLayout, to nine typed members, one of which
 * is itself a binding over an included sub-layout. inflate builds the tree from
 * R.layout.fragment_settings and passes the root to bind. bind walks the ids in a fixed order,
 * wraps the developerOption view by calling ItemDeveloperOptionsBinding.bind on it, and constructs
 * the object only when every lookup has succeeded. The resulting object holds only final
 * references, so callers reach the included views through developerOption rather than through this
 * class.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.section.SectionLayout;
import com.torrodex.coach.presentation.common.view.carousel.CarouselView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accessibilityText;

  /**
   * Holds the binding object built over the developerOption view, not the view itself, so the
   * included layout's own members are reached through it.
   */
  @NonNull
  public final ItemDeveloperOptionsBinding developerOption;

  @NonNull
  public final CarouselView discoverCarousel;

  @NonNull
  public final SectionLayout discoverSectionFrame;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final TextView poweredText;

  @NonNull
  public final RecyclerView settingsEntries;

  @NonNull
  public final TextView settingsEntriesTitle;

  @NonNull
  public final TextView versionText;

  /**
   * Receives the nested binding in place of the raw developerOption view that bind found.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accessibilityText, @NonNull ItemDeveloperOptionsBinding developerOption,
      @NonNull CarouselView discoverCarousel, @NonNull SectionLayout discoverSectionFrame,
      @NonNull TextView helpButton, @NonNull TextView poweredText,
      @NonNull RecyclerView settingsEntries, @NonNull TextView settingsEntriesTitle,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.accessibilityText = accessibilityText;
    this.developerOption = developerOption;
    this.discoverCarousel = discoverCarousel;
    this.discoverSectionFrame = discoverSectionFrame;
    this.helpButton = helpButton;
    this.poweredText = poweredText;
    this.settingsEntries = settingsEntries;
    this.settingsEntriesTitle = settingsEntriesTitle;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives this layout's LinearLayout root; LayoutInflater
    // would return the parent instead if true were passed here.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order, so when several ids are missing the message names the earliest
    // one, for example accessibilityText before versionText.
    missingId: {
      id = R.id.accessibilityText;
      TextView accessibilityText = rootView.findViewById(id);
      if (accessibilityText == null) {
        break missingId;
      }

      id = R.id.developerOption;
      // Looked up as a plain View because it only serves as the root passed to the nested
      // binding's bind.
      View developerOption = rootView.findViewById(id);
      if (developerOption == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so whatever it throws surfaces
      // ahead of a missing-view error for discoverCarousel or any later id.
      ItemDeveloperOptionsBinding binding_developerOption = ItemDeveloperOptionsBinding.bind(developerOption);

      id = R.id.discoverCarousel;
      // If the view under an id has a different class, the assignment throws ClassCastException
      // instead of breaking out with a missing-view message.
      CarouselView discoverCarousel = rootView.findViewById(id);
      if (discoverCarousel == null) {
        break missingId;
      }

      id = R.id.discoverSectionFrame;
      SectionLayout discoverSectionFrame = rootView.findViewById(id);
      if (discoverSectionFrame == null) {
        break missingId;
      }

      id = R.id.helpButton;
      TextView helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.poweredText;
      TextView poweredText = rootView.findViewById(id);
      if (poweredText == null) {
        break missingId;
      }

      id = R.id.settingsEntries;
      RecyclerView settingsEntries = rootView.findViewById(id);
      if (settingsEntries == null) {
        break missingId;
      }

      id = R.id.settingsEntriesTitle;
      TextView settingsEntriesTitle = rootView.findViewById(id);
      if (settingsEntriesTitle == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was called on something other than a
      // LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, accessibilityText,
          binding_developerOption, discoverCarousel, discoverSectionFrame, helpButton, poweredText,
          settingsEntries, settingsEntriesTitle, versionText);
    }
    // Builds the message from the full resource name of the id that failed, such as
    // package:id/helpButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
