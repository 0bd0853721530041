/*
 * Binds the personalized session editor layout: a LinearLayout root with a page indicator, a
 * create button, an editor bar container, a step title and a view pager. inflate builds the tree,
 * optionally adds it to the parent and passes it to bind, which finds each child by id in a fixed
 * order and throws on the first one missing. The root is exposed twice, through getRoot and as
 * contentLayout, and nothing here links the pager to the indicator; that wiring is left to
 * callers.
 */
package com.torrodex.coach.articles.bindings;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class PersonalizedSessionEditorBinding implements ViewBinding {
    private final android.widget.LinearLayout root;

    /**
     * Found under the circularPageIndicator id; the field name differs from the id name, so
     * searching the layout for the field name will not find it.
     */
    public final com.torrodex.coach.presentation.common.view.CircularPageIndicator pageIndicator;

    public final android.widget.Button createButton;

    public final android.widget.LinearLayout contentLayout;

    /**
     * Bound from the sessionEditorBarContainer id, again under a shorter field name.
     */
    public final android.widget.FrameLayout editorBarContainer;

    public final android.widget.TextView stepTitle;

    public final androidx.viewpager.widget.ViewPager viewPager;

    private PersonalizedSessionEditorBinding(android.widget.LinearLayout root,
            com.torrodex.coach.presentation.common.view.CircularPageIndicator pageIndicator,
            android.widget.Button createButton, android.widget.LinearLayout contentLayout,
            android.widget.FrameLayout editorBarContainer, android.widget.TextView stepTitle,
            androidx.viewpager.widget.ViewPager viewPager) {
        this.root = root;
        this.pageIndicator = pageIndicator;
        this.createButton = createButton;
        this.contentLayout = contentLayout;
        this.editorBarContainer = editorBarContainer;
        this.stepTitle = stepTitle;
        this.viewPager = viewPager;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it directly after an
     * unattached inflate.
     */
    public static PersonalizedSessionEditorBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.fragment_personalized_session_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PersonalizedSessionEditorBinding bind(android.view.View rootView) {
        int id;

        id = R.id.circularPageIndicator;
        com.torrodex.coach.presentation.common.view.CircularPageIndicator pageIndicator = (com.torrodex.coach.presentation.common.view.CircularPageIndicator) ViewBindings.findChildViewById(rootView, id);
        if (pageIndicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.createButton;
        android.widget.Button createButton = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
        if (createButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Assigned from the root by cast rather than looked up, so it is the same object that
        // getRoot returns; its place between the lookups has no effect on the result.
        android.widget.LinearLayout contentLayout = (android.widget.LinearLayout) rootView;

        id = R.id.sessionEditorBarContainer;
        android.widget.FrameLayout editorBarContainer = (android.widget.FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (editorBarContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.stepTitle;
        android.widget.TextView stepTitle = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
        if (stepTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Last lookup; the constructor is only reached once all five ids have been found.
        id = R.id.viewPager;
        androidx.viewpager.widget.ViewPager viewPager = (androidx.viewpager.widget.ViewPager) ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new PersonalizedSessionEditorBinding((android.widget.LinearLayout) rootView, pageIndicator, createButton, contentLayout, editorBarContainer, stepTitle, viewPager);
    }
}
