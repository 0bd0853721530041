/*
 * Binds the settings layout into typed fields: text views for accessibility, help, version and the
 * entries title, poweredText, a RecyclerView of entries, a discover carousel and its section
 * frame, and an included developer-option block wrapped in its own DeveloperOptionBinding. inflate
 * creates the root detached, adds it to the parent when asked, and delegates to bind. bind checks
 * nine ids in a fixed order inside a labelled block and leaves it at the first missing view, so
 * the thrown NullPointerException names that id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.section.SectionLayout;
import com.torrodex.coach.presentation.common.view.carousel.CarouselView;
import com.geonaute.geonaute.R;

/**
 * View binding implementation for <i>fragment_settings.xml</i> layout.
 * <p>
 * <b>NOTE:</b> view ids are define in <i>fragment_settings.xml</i> layout.
 */
public final class SettingsBinding implements ViewBinding {

  @NonNull private final LinearLayout root;

  @NonNull public final TextView accessibilityText;

  /**
   * A nested binding built from the view found under the developerOption id, rather than the view
   * itself.
   */
  @NonNull public final DeveloperOptionBinding developerOption;

  @NonNull public final CarouselView discoverCarousel;

  @NonNull public final SectionLayout discoverSectionFrame;

  @NonNull public final TextView helpButton;

  @NonNull public final AppCompatTextView poweredText;

  @NonNull public final RecyclerView settingsEntries;

  @NonNull public final TextView settingsEntriesTitle;

  @NonNull public final TextView versionText;

  private SettingsBinding(@NonNull LinearLayout root, @NonNull TextView accessibilityText,
      @NonNull DeveloperOptionBinding developerOption, @NonNull CarouselView discoverCarousel,
      @NonNull SectionLayout discoverSectionFrame, @NonNull TextView helpButton, @NonNull AppCompatTextView poweredText,
      @NonNull RecyclerView settingsEntries, @NonNull TextView settingsEntriesTitle, @NonNull TextView versionText) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, if
    // accessibilityText and developerOption exist but discoverCarousel does not, the message names
    // discoverCarousel.
    missingId: {
      id = R.id.accessibilityText;
      TextView accessibilityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accessibilityText == null) {
        break missingId;
      }

      id = R.id.developerOption;
      // Found as a plain View because it is handed to DeveloperOptionBinding.bind rather than
      // stored directly.
      View developerOption = ViewBindings.findChildViewById(rootView, id);
      if (developerOption == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups.
      // Anything it throws therefore surfaces ahead of a missing carousel or later view.
      DeveloperOptionBinding binding_developerOption = DeveloperOptionBinding.bind(developerOption);

      id = R.id.discoverCarousel;
      CarouselView discoverCarousel = (CarouselView) ViewBindings.findChildViewById(rootView, id);
      if (discoverCarousel == null) {
        break missingId;
      }

      id = R.id.discoverSectionFrame;
      SectionLayout discoverSectionFrame = (SectionLayout) ViewBindings.findChildViewById(rootView, id);
      if (discoverSectionFrame == null) {
        break missingId;
      }

      id = R.id.helpButton;
      TextView helpButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.poweredText;
      AppCompatTextView poweredText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (poweredText == null) {
        break missingId;
      }

      id = R.id.settingsEntries;
      RecyclerView settingsEntries = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (settingsEntries == null) {
        break missingId;
      }

      id = R.id.settingsEntriesTitle;
      TextView settingsEntriesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsEntriesTitle == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Otherwise construction fails with
      // ClassCastException after all lookups have succeeded.
      return new SettingsBinding((LinearLayout) rootView, accessibilityText, binding_developerOption,
          discoverCarousel, discoverSectionFrame, helpButton, poweredText, settingsEntries, settingsEntriesTitle,
          versionText);
    }
    // Reachable only by a break, since the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
