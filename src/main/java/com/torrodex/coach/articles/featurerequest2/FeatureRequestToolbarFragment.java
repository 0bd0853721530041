/*
 * Base for screens that show a toolbar above swappable content. onViewBound styles the toolbar,
 * inflates the subclass layout into a stub, lets the subclass fill it, and then sets the title.
 * Subclasses supply the left-button action and add ToolbarAction objects to actions inside
 * loadActions. setupToolbar turns each action into an icon, text or vote view in the action row
 * and routes its clicks to that action's listener. findActionView can later find an action view by
 * its label.
 */
package com.torrodex.coach.articles.featurerequest2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.torrodex.coach.articles.instabug.RtlUtils;
import com.torrodex.coach.articles.instabugcore.AppContextHolder;
import com.torrodex.coach.articles.instabugcore.ColorTheme;
import com.torrodex.coach.articles.instabugsettings.FeatureFlags;
import com.torrodex.coach.articles.base.BaseFragment;
import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.ui.custom.IbFrRippleView;

import java.util.ArrayList;

public abstract class FeatureRequestToolbarFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Raw list filled by loadActions; every element must be a ToolbarAction, or the cast in
     * setupToolbar throws ClassCastException. It is cleared before each load, so repeated setups
     * do not duplicate entries.
     */
    protected ArrayList actions = new ArrayList();
    /**
     * Stays null when the toolbar view is missing; in that case action views are still created but
     * never added to the screen.
     */
    private LinearLayout actionButtonsLayout;
    protected RelativeLayout toolbarLayout;

    protected abstract int getContentLayoutRes();

    protected abstract ToolbarAction getLeftButtonAction();

    protected abstract String getTitle3();

    protected abstract void loadActions();

    protected abstract void setupContent(View view, Bundle bundle);

    @Override
    protected int getLayoutId() {
        return R.layout.ib_fr_toolbar_fragment;
    }

    @Override
    protected void onViewBound(View view, Bundle bundle) {
        // The toolbar is set up before the content, and setupContent runs only after the stub is
        // inflated, so the content views already exist when the subclass looks them up.
        setupToolbar(bundle);
        ViewStub viewStub = (ViewStub) findView(R.id.instabug_content);
        if (viewStub != null) {
            viewStub.setLayoutResource(getContentLayoutRes());
            viewStub.inflate();
        }
        setupContent(view, bundle);
        setTitle2(getTitle3());
    }

    public View findViewWithText(View view, String str) {
        ArrayList arrayList = new ArrayList();
        // Flag 2 is View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION, so views are matched on content
        // description, not on visible text; returns the first match or null.
        view.findViewsWithText(arrayList, str, 2);
        if (arrayList.size() > 0) {
            return (View) arrayList.get(0);
        }
        return null;
    }

    protected void setupToolbar(Bundle bundle) {
        // Without a context there is no way to read colors or get an inflater, so nothing in the
        // toolbar is set up.
        if (getContext() == null)
            return;
        RelativeLayout relativeLayout = (RelativeLayout) findView(R.id.ib_fr_toolbar_main);
        if (relativeLayout != null) {
            int color;
            // The light theme takes its color from FeatureFlags; any other theme uses the dark
            // color resource.
            if (AppContextHolder.getColorTheme() == ColorTheme.InstabugColorThemeLight) {
                color = FeatureFlags.getToolbarLightColor();
            } else {
                color = ContextCompat.getColor(getContext(), R.color.ib_fr_toolbar_dark_color);
            }
            relativeLayout.setBackgroundColor(color);
            this.actionButtonsLayout = (LinearLayout) relativeLayout.findViewById(R.id.ib_toolbar_action_btns_layout);
        }
        // Assigned even when null, so toolbarLayout shows whether the main toolbar view was found.
        this.toolbarLayout = relativeLayout;
        ImageButton imageButton = (ImageButton) findView(R.id.instabug_btn_toolbar_left);
        if (imageButton != null) {
            if (RtlUtils.isRtl(getContext())) {
                // Mirrors the left icon for right-to-left layouts.
                imageButton.setRotation(180.0f);
            }
            ToolbarAction leftButtonAction = getLeftButtonAction();
            imageButton.setImageResource(leftButtonAction.getIconRes());
            imageButton.setOnClickListener(clicked -> onLeftButtonClicked(leftButtonAction, clicked));
        }
        this.actions.clear();
        loadActions();
        for (Object item : this.actions) {
            final ToolbarAction toolbarAction = (ToolbarAction) item;
            View view;
            switch (toolbarAction.getType()) {
                case ICON: {
                    // Inflated with no parent, so the view gets default layout params when it is
                    // added to the action row.
                    ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.ib_fr_toolbar_action_icon_view, null);
                    view = imageView;
                    imageView.setImageResource(toolbarAction.getIconRes());
                    imageView.setOnClickListener(clicked -> onIconActionClicked(toolbarAction, clicked));
                    break;
                }
                case TEXT: {
                    TextView textView2 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ib_fr_toolbar_action_text_view, null);
                    view = textView2;
                    textView2.setText(toolbarAction.getTextRes());
                    // The content description repeats the label text, which is what lets
                    // findActionView find text actions.
                    textView2.setContentDescription(getContext().getResources().getText(toolbarAction.getTextRes()));
                    textView2.setOnClickListener(clicked -> onTextActionClicked(toolbarAction, clicked));
                    break;
                }
                case VOTE: {
                    view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ib_fr_toolbar_action_vote_button, null);
                    TextView textView = (TextView) view.findViewById(R.id.ib_toolbar_vote_count);
                    // The click listener goes on the ripple container rather than on the whole
                    // inflated view, and the count text shows the action's text resource.
                    View ibFrRippleView = (IbFrRippleView) view.findViewById(R.id.ib_feature_request_toolbar_vote_action_layout);
                    if (textView != null) {
                        textView.setText(toolbarAction.getTextRes());
                    }
                    if (ibFrRippleView != null) {
                        ibFrRippleView.setOnClickListener(clicked -> onVoteActionClicked(toolbarAction, clicked));
                    }
                    break;
                }
                default:
                    // Actions of any other type are skipped
                    continue;
            }
            LinearLayout linearLayout = this.actionButtonsLayout;
            if (linearLayout != null) {
                linearLayout.addView(view);
            }
        }
    }

    /**
     * Resolves string resource i and searches the action row for a view whose content description
     * matches it; returns null when the action row was never found.
     */
    public View findActionView(int i) {
        String str = "";
        if (getContext() != null) {
            str = getContext().getResources().getString(i);
        }
        LinearLayout linearLayout = this.actionButtonsLayout;
        if (linearLayout != null) {
            return findViewWithText(linearLayout, str);
        }
        return null;
    }

    /**
     * Does nothing before the root view exists or when the title is null.
     */
    protected void setTitle2(String str) {
        if (this.rootView != null) {
            TextView textView = (TextView) findView(R.id.instabug_fragment_title);
            if (textView != null && str != null) {
                textView.setText(str);
            }
        }
    }

    /**
     * All four click handlers ignore the clicked view and only call the action's listener.
     */
    private static void onLeftButtonClicked(ToolbarAction toolbarAction, View view) {
        toolbarAction.getClickListener().onClick();
    }

    private static void onIconActionClicked(ToolbarAction toolbarAction, View view) {
        toolbarAction.getClickListener().onClick();
    }

    private static void onTextActionClicked(ToolbarAction toolbarAction, View view) {
        toolbarAction.getClickListener().onClick();
    }

    private static void onVoteActionClicked(ToolbarAction toolbarAction, View view) {
        toolbarAction.getClickListener().onClick();
    }
}
