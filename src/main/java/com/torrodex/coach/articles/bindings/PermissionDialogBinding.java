/*
 * Wraps a permission dialog layout rooted in a LinearLayout, giving typed access to its title and
 * description text, a checkbox, and a ComposeView that holds the dialog's buttons. inflate creates
 * the layout and hands it to bind. bind resolves the four children in the order buttons,
 * description, checkbox, title, and throws on the first one it cannot find, naming its resource.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class PermissionDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind only locates this ComposeView; nothing in this class sets its content.
     */
    @NonNull
    public final ComposeView permissionDialogButtons;

    @NonNull
    public final TextView permissionDialogDescription;

    @NonNull
    public final CheckBox permissionDialogNeverCheck;

    @NonNull
    public final TextView permissionDialogTitle;

    private PermissionDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ComposeView permissionDialogButtons,
            @NonNull TextView permissionDialogDescription,
            @NonNull CheckBox permissionDialogNeverCheck, @NonNull TextView permissionDialogTitle) {
        this.rootView = rootView;
        this.permissionDialogButtons = permissionDialogButtons;
        this.permissionDialogDescription = permissionDialogDescription;
        this.permissionDialogNeverCheck = permissionDialogNeverCheck;
        this.permissionDialogTitle = permissionDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // parent provides layout params while attachToRoot stays false; the view is added only on
        // the next line when attachToParent is true, so it is never attached twice.
        View view = inflater.inflate(R.layout.dialog_permission, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PermissionDialogBinding bind(@NonNull View rootView) {
        // id holds the resource ID of the last looked-up view, for the error below.
        int id;
        // A missing view leaves id at its own resource, so if the checkbox is absent the two
        // earlier lookups have succeeded and the message names the checkbox ID, not the title's.
        missingId: {
            id = R.id.permission_dialog_buttons;
            ComposeView permissionDialogButtons = (ComposeView) ViewBindings.findChildViewById(rootView,
                    R.id.permission_dialog_buttons);
            if (permissionDialogButtons == null) {
                break missingId;
            }
            id = R.id.permission_dialog_description;
            TextView permissionDialogDescription = (TextView) ViewBindings.findChildViewById(rootView,
                    R.id.permission_dialog_description);
            if (permissionDialogDescription == null) {
                break missingId;
            }
            id = R.id.permission_dialog_never_check;
            CheckBox permissionDialogNeverCheck = (CheckBox) ViewBindings.findChildViewById(rootView,
                    R.id.permission_dialog_never_check);
            if (permissionDialogNeverCheck == null) {
                break missingId;
            }
            id = R.id.permission_dialog_title;
            TextView permissionDialogTitle = (TextView) ViewBindings.findChildViewById(rootView,
                    R.id.permission_dialog_title);
            if (permissionDialogTitle == null) {
                break missingId;
            }
            // No field here aliases the root, so the root is used only as rootView and must be a
            // LinearLayout for this cast to succeed.
            return new PermissionDialogBinding((LinearLayout) rootView, permissionDialogButtons,
                    permissionDialogDescription, permissionDialogNeverCheck, permissionDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
