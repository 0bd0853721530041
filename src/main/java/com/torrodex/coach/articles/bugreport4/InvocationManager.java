/*
 * Opens the invocation dialog through one shared instance, either directly with a header and
 * attachments it builds itself, or through an InvocationLauncher run by TaskRunner with
 * caller-supplied values. The built attachments come from turning CoreManager's prompt options
 * into a tree of PromptNode objects: convert recurses through each option's children and links
 * every child back to its parent node.
 */
package com.torrodex.coach.articles.bugreport4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.torrodex.coach.articles.bs0.Localization;
import com.torrodex.coach.articles.instabug.LocalizedText;
import com.torrodex.coach.articles.instabug.ResourceUtils;
import com.torrodex.coach.articles.hs0.FeatureFlags;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.feedback2.CoreManager;
import com.torrodex.coach.articles.ms0.PromptOption;
import com.torrodex.coach.articles.prompt.DefaultPromptNode;
import com.torrodex.coach.articles.prompt.PromptNode;
import com.instabug.library.R;
import com.instabug.library.invocation.invocationdialog.InstabugDialogActivity;

import java.util.ArrayList;

public class InvocationManager {

    private static InvocationManager instance;

    /**
     * Creates the single instance lazily; synchronized makes concurrent first calls share one
     * object.
     */
    public static synchronized InvocationManager getInstance() {
        InvocationManager result = instance;

        if (result == null) {
            instance = result = new InvocationManager();
        }

        return result;
    }

    /**
     * Reads the dialog title resource for the locale FeatureFlags reports, then passes it to
     * LocalizedText.resolve as the default text alongside the INVOCATION_HEADER key.
     */
    private  String buildHeader(Context context) {

        String defaultText = ResourceUtils.getString(FeatureFlags.getLocale(context),R.string.instabug_str_invocation_dialog_title, context);

        return LocalizedText.resolve(Localization.Key.INVOCATION_HEADER,defaultText);
    }

    /**
     * Converts top-level options with a null parent. A null list yields an empty list, and each
     * element must be a PromptOption or the cast throws.
     */
    private ArrayList convertAll(ArrayList list) {
        ArrayList<PromptNode> targets = new ArrayList<>();

        for (int i = 0; i < (list != null ? list.size() : 0); i++) {
            targets.add(convert((PromptOption) list.get(i), null));
        }

        return targets;
    }

    /**
     * Null entries are skipped, and each child gets parent as its parent, which convert passes in
     * as the node it is still building.
     */
    @SuppressLint("ERADICATE_NULLABLE_DEREFERENCE")
    private ArrayList convertChildren(ArrayList list, PromptNode parent) {
        ArrayList<PromptNode> targets = new ArrayList<>();

        for (int i = 0; i < (list != null ? list.size() : 0); i++) {
            if (list.get(i) != null) {
                targets.add(convert((PromptOption) list.get(i), parent));
            }
        }

        return targets;
    }

    private ArrayList getDefaultAttachments() {
        return convertAll(CoreManager.getInstance().getPromptOptions());
    }

    /**
     * Rank -1 selects a DefaultPromptNode with rank -1; any other rank selects a plain PromptNode
     * with that rank, so rank 3 gives a PromptNode of rank 3. Children are converted only after
     * target exists, so each can point back to it.
     */
    public PromptNode convert(PromptOption source, PromptNode parent) {
        PromptNode target;

        if (source.getRank() == -1) {
            target = new DefaultPromptNode();
            target.setRank(-1);
        } else {
            target = new PromptNode();
            target.setRank(source.getRank());
        }

        target.setDepth(source.getDepth());
        target.setLabel(source.getLabel());
        target.setTitle(source.getTitle());
        target.setPosition(source.getPosition());
        target.setSelected(source.isSelected());
        target.setParent(parent);
        target.setChildren(convertChildren(source.getChildren(), target));
        target.setGroup(source.getGroup());

        return target;
    }

    /**
     * Runs on the caller's thread and builds the header and attachments afresh on every call.
     */
    public void show(Activity activity, Uri uri) {
        activity.startActivity(InstabugDialogActivity.F7(activity, buildHeader(activity), uri, getDefaultAttachments(), false));
    }

    public void showInBackground(Activity activity, Uri uri, String header, ArrayList attachments) {
        TaskRunner.execute(new InvocationLauncher(this, activity, header, uri, attachments));
    }
}
