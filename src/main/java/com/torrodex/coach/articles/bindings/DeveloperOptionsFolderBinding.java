/*
 * Binds fragment_developer_options_folder, a RelativeLayout root with nine required children: a
 * switch, two buttons, three text views, a RecyclerView, a Toolbar and a FrameLayout for the
 * toolbar. inflate builds the tree and passes it to bind. bind looks the children up one by one in
 * a fixed order and builds the binding only when all nine exist. The resulting public fields are
 * final and non-null, so callers can use them without checks.
 */
package com.torrodex.coach.articles.bindings;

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
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class DeveloperOptionsFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SwitchCompat activationSwitch;

  @NonNull
  public final Button clearCacheButton;

  @NonNull
  public final Button clearFsButton;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final TextView expirationInfo;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarFrame;

  /**
   * Called only from bind, after every view has been found, which keeps the non-null annotations
   * true.
   */
  private DeveloperOptionsFolderBinding(@NonNull RelativeLayout root,
      @NonNull SwitchCompat activationSwitch, @NonNull Button clearCacheButton,
      @NonNull Button clearFsButton, @NonNull TextView emptyLabel,
      @NonNull TextView expirationInfo, @NonNull TextView hintText, @NonNull RecyclerView recycler,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarFrame) {
    this.root = root;
    this.activationSwitch = activationSwitch;
    this.clearCacheButton = clearCacheButton;
    this.clearFsButton = clearFsButton;
    this.emptyLabel = emptyLabel;
    this.expirationInfo = expirationInfo;
    this.hintText = hintText;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.toolbarFrame = toolbarFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeveloperOptionsFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is attached by hand below when asked.
    View root = inflater.inflate(R.layout.fragment_developer_options_folder, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperOptionsFolderBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this order. If several views are missing, only the first in the sequence is
      // reported; activationSwitch, for example, comes before recycler.
      id = R.id.activationSwitch;
      SwitchCompat activationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (activationSwitch == null) {
        break missingId;
      }

      id = R.id.clearCacheButton;
      Button clearCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheButton == null) {
        break missingId;
      }

      id = R.id.clearFsButton;
      Button clearFsButton = ViewBindings.findChildViewById(rootView, id);
      if (clearFsButton == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      // The expirationInfo field comes from expirationInfoTextView, so renaming either one means
      // this lookup must still match the layout.
      id = R.id.expirationInfoTextView;
      TextView expirationInfo = ViewBindings.findChildViewById(rootView, id);
      if (expirationInfo == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The Toolbar and toolbarFrame are checked separately, so a layout that keeps the frame but
      // drops the toolbar still fails here.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarFrame;
      FrameLayout toolbarFrame = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFrame == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; changing the root
      // container in the layout also means changing the root field and getRoot.
      return new DeveloperOptionsFolderBinding((RelativeLayout) rootView, activationSwitch,
          clearCacheButton, clearFsButton, emptyLabel, expirationInfo, hintText, recycler, toolbar,
          toolbarFrame);
    }
    // id is reassigned before each lookup, so it holds the id of the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
