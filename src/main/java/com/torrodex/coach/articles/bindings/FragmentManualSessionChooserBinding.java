/*
 * Binds the manual-session chooser screen, whose FrameLayout root holds an included block of
 * navigation buttons and six other views. Those are a progress overlay with its bar, a circular
 * page indicator, an offline-bar container, a sport list pager and a step title. bind resolves the
 * included block first and wraps it in its own binding. It then looks up the remaining six views,
 * stopping at the first missing one. inflate creates the tree, optionally attaches it, and
 * delegates to bind.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.NoSwipingViewPager;
import com.torrodex.coach.presentation.common.view.CircularPageIndicator;
import com.geonaute.geonaute.R;

public final class FragmentManualSessionChooserBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Holds a nested binding instead of a raw view, so the included block's inner views are
     * reached through this object's field.
     */
    public final NavigationButtonsBinding chooserEditButtonBlock;

    public final FrameLayout chooserProgress;

    public final ProgressBar chooserProgressBar;

    public final CircularPageIndicator circularPageIndicator;

    public final FrameLayout manualChooserOfflineBarContainer;

    public final NoSwipingViewPager sportListPager;

    public final TextView stepTitle;

    private FragmentManualSessionChooserBinding(FrameLayout rootView,
            NavigationButtonsBinding chooserEditButtonBlock, FrameLayout chooserProgress,
            ProgressBar chooserProgressBar, CircularPageIndicator circularPageIndicator,
            FrameLayout manualChooserOfflineBarContainer, NoSwipingViewPager sportListPager,
            TextView stepTitle) {
        this.rootView = rootView;
        this.chooserEditButtonBlock = chooserEditButtonBlock;
        this.chooserProgress = chooserProgress;
        this.chooserProgressBar = chooserProgressBar;
        this.circularPageIndicator = circularPageIndicator;
        this.manualChooserOfflineBarContainer = manualChooserOfflineBarContainer;
        this.sportListPager = sportListPager;
        this.stepTitle = stepTitle;
    }

    public static FragmentManualSessionChooserBinding bind(View rootView) {
        int id;
        // The include is located as a plain View because only its presence is checked here. Its
        // contents are bound in the next step.
        View chooserEditButtonBlock = ViewBindings.findChildViewById(rootView, id = R.id.chooserEditButtonBlock);
        if (chooserEditButtonBlock != null) {
            // Delegated to NavigationButtonsBinding.bind, so that class resolves the inner views
            // of the include rather than this method. id still holds chooserEditButtonBlock at
            // this point.
            NavigationButtonsBinding navButtons = NavigationButtonsBinding.bind(chooserEditButtonBlock);
            id = R.id.chooserProgress;
            FrameLayout chooserProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (chooserProgress != null) {
                id = R.id.chooserProgressBar;
                ProgressBar chooserProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (chooserProgressBar != null) {
                    id = R.id.circularPageIndicator;
                    CircularPageIndicator circularPageIndicator = (CircularPageIndicator) ViewBindings.findChildViewById(rootView, id);
                    if (circularPageIndicator != null) {
                        id = R.id.manualChooserOfflineBarContainer;
                        FrameLayout manualChooserOfflineBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (manualChooserOfflineBarContainer != null) {
                            id = R.id.sportListPager;
                            NoSwipingViewPager sportListPager = (NoSwipingViewPager) ViewBindings.findChildViewById(rootView, id);
                            if (sportListPager != null) {
                                id = R.id.stepTitle;
                                TextView stepTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (stepTitle != null) {
                                    // navButtons, not the raw include view, is what gets stored in
                                    // chooserEditButtonBlock.
                                    return new FragmentManualSessionChooserBinding((FrameLayout) rootView, navButtons, chooserProgress, chooserProgressBar, circularPageIndicator, manualChooserOfflineBarContainer, sportListPager, stepTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message reports whichever of the seven IDs was assigned last before the failed
        // lookup. For example, a missing stepTitle yields its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentManualSessionChooserBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so a null parent is allowed when attachToParent is false. Any
        // attachment happens before bind runs.
        View root = inflater.inflate(R.layout.fragment_manual_session_chooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentManualSessionChooserBinding.bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
