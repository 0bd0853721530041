/*
 * Builds one view tree from a fixed template and the part inflaters set on it, then wires the app
 * bar so the full header collapses into the pinned toolbar and shrunk header. inflate fills the
 * template and keeps each part's binding. onViewCreated needs those bindings; it sets the collapse
 * modes, the toolbar and the title, and adds an offset listener that fades the shrunk header in
 * and the title views out. The expanded state is saved as a flag, and if it is restored before
 * onViewCreated it is held until that runs. onViewDestroyed drops the bindings and the listener
 * but keeps the settings, so the next inflate builds the same screen.
 */
package com.torrodex.coach.presentation.common.delegates;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding;
import com.torrodex.coach.presentation.databinding.FragmentCollapsingContentRecyclerBinding;
import com.torrodex.coach.presentation.databinding.ItemCollapseHeaderShrunkBinding;
import com.torrodex.coach.presentation.databinding.MergeErrorEmptyProgressBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The collapsing screen template of a fragment: a picture with a full header (and sub-header) that
 * collapse into a toolbar with a shrunk header, an optional sticky header under it, the scrolling
 * content, and an optional sticky bottom. The fragment sets the parts before {@link #inflate}, then
 * calls {@link #onViewCreated()}, the instance state calls, and {@link #onViewDestroyed()}.
 * Without a content or shrunk header of its own, a screen gets a recycler and a title.
 */
public class CollapsingDelegate {

    /** How the toolbar is coloured over the picture. */
    public enum ColorScheme {
        /** White title and icons, readable over the dimmed picture. */
        LIGHT,
        /** The colours of the theme, for title and icons. */
        ORIGINAL,
        /** The icons keep the colours of the theme; the title is white. */
        ORIGINAL_ICONS
    }

    /** A height given in pixels or by a dimension resource. */
    public static final class Height {
        private final int pixels;
        @DimenRes private final int resource;

        private Height(int pixels, @DimenRes int resource) {
            this.pixels = pixels;
            this.resource = resource;
        }

        public static Height ofPixels(int pixels) {
            return new Height(pixels, 0);
        }

        public static Height ofResource(@DimenRes int resource) {
            return new Height(0, resource);
        }

        /**
         * A non-zero resource wins; otherwise the pixels stand. Example: ofPixels(120) resolves to
         * 120, while ofResource(0) resolves to 0.
         */
        int resolve(View view) {
            return resource != 0 ? view.getResources().getDimensionPixelSize(resource) : pixels;
        }
    }

    /**
     * Bundle key of the saved expanded flag, written by onSaveInstanceState and read by
     * onSavedInstanceStateRestore.
     */
    private static final String KEY_EXPANDED = "CollapsingDelegate. Expanded KEY";
    /**
     * Overlay alpha over the background picture when backgroundDim is on; without it the overlay
     * alpha is 0.
     */
    private static final float DIM_ALPHA = 0.3f;

    private final Fragment fragment;

    /**
     * Each inflater is called with the inflater, its slot in the template and true, so it must
     * attach the part to that slot and return the part's binding.
     */
    private Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> contentInflater;
    private Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> headerFullInflater;
    private Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> subheaderFullInflater;
    private Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> headerShrunkInflater;
    private Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> stickyHeaderInflater;
    private Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> stickyBottomInflater;
    /**
     * Used only when the matching inflater is null; 0 means not set.
     */
    @LayoutRes private int contentId;
    @LayoutRes private int headerFullId;
    private boolean backgroundDim;
    private boolean toolbarTitleCenter;
    private Integer toolbarMenu;
    private Function1<MenuItem, Unit> toolbarMenuClickListener;
    private Function0<Unit> backListener;
    private Function1<Float, Unit> collapseOffsetChangeListener;
    private boolean inflateRootStateDelegate;
    private ColorScheme colorScheme = ColorScheme.LIGHT;
    private boolean headerFullContentParallax = true;
    private boolean headerFullBackgroundParallax = true;
    private Height headerShrunkHeight;
    private CharSequence title;
    /**
     * These views fade as the header collapses. onViewDestroyed replaces the list with a fresh
     * one, so views of a destroyed tree are not kept.
     */
    private List<View> titleViews = new ArrayList<>();

    private FragmentCollapseTemplateBinding parentBinding;
    private ViewBinding contentBinding;
    private ViewBinding headerFullBinding;
    private ViewBinding subheaderFullBinding;
    private ViewBinding headerShrunkBinding;
    private ViewBinding stickyHeaderBinding;
    private ViewBinding stickyBottomBinding;
    private MergeErrorEmptyProgressBinding errorEmptyProgressBinding;
    /**
     * True from the end of onViewCreated until onViewDestroyed. A restore applies the state at
     * once only while this is true.
     */
    private boolean viewCreated;
    /**
     * Holds an expanded flag restored before the view is ready. onViewCreated applies it once and
     * then sets it back to null.
     */
    private Boolean expandedToRestore;
    /**
     * Kept so that onViewDestroyed can remove the same listener it added.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    public CollapsingDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    //region The parts, set before inflate()
    public Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> getContentInflater() { return contentInflater; }
    public void setContentInflater(Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> inflater) { contentInflater = inflater; }
    public Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> getHeaderFullInflater() { return headerFullInflater; }
    public void setHeaderFullInflater(Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> inflater) { headerFullInflater = inflater; }
    public Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> getSubheaderFullInflater() { return subheaderFullInflater; }
    public void setSubheaderFullInflater(Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> inflater) { subheaderFullInflater = inflater; }
    public Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> getHeaderShrunkInflater() { return headerShrunkInflater; }
    public void setHeaderShrunkInflater(Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> inflater) { headerShrunkInflater = inflater; }
    public Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> getStickyHeaderInflater() { return stickyHeaderInflater; }
    public void setStickyHeaderInflater(Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> inflater) { stickyHeaderInflater = inflater; }
    public Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> getStickyBottomInflater() { return stickyBottomInflater; }
    public void setStickyBottomInflater(Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> inflater) { stickyBottomInflater = inflater; }
    /** The content as a plain layout, in place of a content inflater. */
    public void setContentId(@LayoutRes int layoutId) { contentId = layoutId; }
    /** The full header as a plain layout, in place of a header inflater. */
    public void setHeaderFullId(@LayoutRes int layoutId) { headerFullId = layoutId; }
    public boolean getBackgroundDim() { return backgroundDim; }
    public void setBackgroundDim(boolean dim) { backgroundDim = dim; }
    public boolean getToolbarTitleCenter() { return toolbarTitleCenter; }
    public void setToolbarTitleCenter(boolean center) { toolbarTitleCenter = center; }
    @Nullable public Integer getToolbarMenu() { return toolbarMenu; }
    public void setToolbarMenu(@Nullable @MenuRes Integer menu) { toolbarMenu = menu; }
    public Function1<MenuItem, Unit> getToolbarMenuClickListener() { return toolbarMenuClickListener; }
    public void setToolbarMenuClickListener(Function1<MenuItem, Unit> listener) { toolbarMenuClickListener = listener; }
    public Function0<Unit> getBackListener() { return backListener; }
    /** With a back listener, the toolbar shows the back arrow. */
    public void setBackListener(Function0<Unit> listener) { backListener = listener; }
    public boolean getInflateRootStateDelegate() { return inflateRootStateDelegate; }
    /** Whether the error, empty and progress states are put over the content. */
    public void setInflateRootStateDelegate(boolean inflate) { inflateRootStateDelegate = inflate; }
    public ColorScheme getColorScheme() { return colorScheme; }
    public void setColorScheme(ColorScheme scheme) { colorScheme = scheme; }
    public boolean getHeaderFullContentParallax() { return headerFullContentParallax; }
    public void setHeaderFullContentParallax(boolean parallax) { headerFullContentParallax = parallax; }
    public void setHeaderFullBackgroundParallax(boolean parallax) { headerFullBackgroundParallax = parallax; }
    public Height getHeaderShrunkHeight() { return headerShrunkHeight; }
    public void setHeaderShrunkHeight(Height height) { headerShrunkHeight = height; }
    //endregion

    /** Called with how far the header is collapsed, from 0 (expanded) to 1 (collapsed). */
    public Function1<Float, Unit> getCollapseOffsetChangeListener() { return collapseOffsetChangeListener; }
    public void setCollapseOffsetChangeListener(Function1<Float, Unit> listener) { collapseOffsetChangeListener = listener; }

    public FragmentCollapseTemplateBinding getParentBinding() { return parentBinding; }
    public ViewBinding getContentBinding() { return contentBinding; }
    public ViewBinding getHeaderFullBinding() { return headerFullBinding; }
    public ViewBinding getSubheaderFullBinding() { return subheaderFullBinding; }
    public ViewBinding getHeaderShrunkBinding() { return headerShrunkBinding; }
    public ViewBinding getStickyHeaderBinding() { return stickyHeaderBinding; }
    public ViewBinding getStickyBottomBinding() { return stickyBottomBinding; }
    public MergeErrorEmptyProgressBinding getErrorEmptyProgressBinding() { return errorEmptyProgressBinding; }
    public boolean getViewCreated() { return viewCreated; }

    public View inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflate(inflater, container, false);
    }

    public View inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        FragmentCollapseTemplateBinding parent = FragmentCollapseTemplateBinding.inflate(inflater, container, attachToParent);
        parentBinding = parent;
        // The scroll view's first child is the frame that takes the content and the state views;
        // the cast assumes it is a ViewGroup.
        ViewGroup contentFrame = (ViewGroup) parent.collapsingScrollview.getChildAt(0);
        if (contentInflater != null) {
            contentBinding = contentInflater.invoke(inflater, contentFrame, true);
        } else if (contentId != 0) {
            View content = inflater.inflate(contentId, contentFrame, false);
            contentFrame.addView(content);
            contentBinding = () -> content;
        } else {
            // With neither an inflater nor a layout, the content is the default recycler layout.
            contentBinding = FragmentCollapsingContentRecyclerBinding.inflate(inflater, contentFrame, true);
        }
        // The error, empty and progress views are always added after the content. When
        // inflateRootStateDelegate is off, only the progress frame is hidden.
        errorEmptyProgressBinding = MergeErrorEmptyProgressBinding.inflate(inflater, contentFrame);
        if (!inflateRootStateDelegate) {
            errorEmptyProgressBinding.baseProgressBarFrame.setVisibility(View.GONE);
        }
        // The full header is optional. With neither an inflater nor a layout its slot stays empty
        // and headerFullBinding stays null.
        if (headerFullInflater != null) {
            headerFullBinding = headerFullInflater.invoke(inflater, parent.collapsingHeaderFull, true);
        } else if (headerFullId != 0) {
            View header = inflater.inflate(headerFullId, parent.collapsingHeaderFull, false);
            parent.collapsingHeaderFull.addView(header);
            headerFullBinding = () -> header;
        }
        if (subheaderFullInflater != null) {
            subheaderFullBinding = subheaderFullInflater.invoke(inflater, parent.collapsingSubheaderFull, true);
        }
        // Without a shrunk header inflater, the default title layout is used; setShrunkTitle sets
        // the title only on that default.
        headerShrunkBinding = headerShrunkInflater != null
                ? headerShrunkInflater.invoke(inflater, parent.collapsingHeaderShrunk, true)
                : ItemCollapseHeaderShrunkBinding.inflate(inflater, parent.collapsingHeaderShrunk, true);
        if (stickyHeaderInflater != null) {
            stickyHeaderBinding = stickyHeaderInflater.invoke(inflater, parent.collapsingStickyFrame, true);
        }
        if (stickyBottomInflater != null) {
            stickyBottomBinding = stickyBottomInflater.invoke(inflater, parent.collapsingBottomFrame, true);
        }
        return parent.getRoot();
    }

    public void onViewCreated() {
        FragmentCollapseTemplateBinding parent = parentBinding;
        // onViewCreated reads the template's views, so inflate must have run first.
        if (parent == null) throw new IllegalStateException("CollapsingDelegate.onViewCreated() before inflate()");

        CoordinatorLayout.LayoutParams scrollParams = (CoordinatorLayout.LayoutParams) parent.collapsingScrollview.getLayoutParams();
        // The scroll view sits under the app bar and drives its collapse; the collapsing layout
        // scrolls off until it reaches its minimum height.
        scrollParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        AppBarLayout.LayoutParams collapseParams = (AppBarLayout.LayoutParams) parent.collapsingCollapse.getLayoutParams();
        collapseParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        // The toolbar and the shrunk header stay pinned. The picture and the full header either
        // move with parallax or, with parallax off, scroll along with the bar.
        setCollapseMode(parent.collapsingToolbar, CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
        setCollapseMode(parent.collapsingHeaderShrunk, CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
        setCollapseMode(parent.collapsingBackground, headerFullBackgroundParallax
                ? CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX : CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF);
        setCollapseMode(parent.collapsingHeaderFullContainer, headerFullContentParallax
                ? CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX : CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF);
        // A custom height applies to the toolbar, the shrunk header and the collapsing layout's
        // minimum height, so the bar stops collapsing at that height.
        if (headerShrunkHeight != null) {
            int height = headerShrunkHeight.resolve(parent.getRoot());
            parent.collapsingToolbar.getLayoutParams().height = height;
            parent.collapsingHeaderShrunk.getLayoutParams().height = height;
            parent.collapsingCollapse.setMinimumHeight(height);
        }
        parent.collapsingBackground.setOverlayAlpha(backgroundDim ? DIM_ALPHA : 0f);

        // Runs after inflate, so the template toolbar and the shrunk binding exist. Calling
        // setShrunkTitle here shows a title that was set before the view existed.
        setUpToolbar(parent);
        setShrunkTitle();

        // verticalOffset runs from 0 down to minus the scroll range. Example: with a range of 300,
        // an offset of -150 gives 0.5, so the shrunk header and the title views both sit at half
        // alpha. A range of 0 counts as expanded instead of dividing by zero.
        offsetListener = (appBar, verticalOffset) -> {
            int range = appBar.getTotalScrollRange();
            float collapsed = range == 0 ? 0f : Math.min(1f, -verticalOffset / (float) range);
            parent.collapsingHeaderShrunk.setAlpha(collapsed);
            for (View view : titleViews) view.setAlpha(1f - collapsed);
            if (collapseOffsetChangeListener != null) collapseOffsetChangeListener.invoke(collapsed);
        };
        parent.collapsingAppbar.addOnOffsetChangedListener(offsetListener);
        // The shrunk header starts hidden, as if the bar were expanded, until the first offset
        // callback sets the real fraction.
        parent.collapsingHeaderShrunk.setAlpha(0f);
        // A state restored before onViewCreated is applied now, without animation, and then
        // dropped.
        if (expandedToRestore != null) {
            parent.collapsingAppbar.setExpanded(expandedToRestore, false);
            expandedToRestore = null;
        }
        viewCreated = true;
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (parentBinding != null) {
            // Saves expanded as true unless the shrunk header is fully opaque, so a bar that is
            // only partly collapsed is restored as expanded. Example: alpha 0.6 saves true; alpha
            // 1.0 saves false.
            outState.putBoolean(KEY_EXPANDED, parentBinding.collapsingHeaderShrunk.getAlpha() < 1f);
        }
    }

    public void onSavedInstanceStateRestore(@NonNull Bundle state) {
        // A bundle without the key leaves the bar as it is.
        if (!state.containsKey(KEY_EXPANDED)) return;
        boolean expanded = state.getBoolean(KEY_EXPANDED);
        // Once the view exists, the state is applied without animation. Before that, it waits in
        // expandedToRestore for onViewCreated.
        if (parentBinding != null && viewCreated) {
            parentBinding.collapsingAppbar.setExpanded(expanded, false);
        } else {
            expandedToRestore = expanded;
        }
    }

    public void onViewDestroyed() {
        // The listener refers to the old tree's views, so it is removed before the bindings are
        // dropped. The settings and the title remain for the next inflate.
        if (parentBinding != null && offsetListener != null) {
            parentBinding.collapsingAppbar.removeOnOffsetChangedListener(offsetListener);
        }
        offsetListener = null;
        titleViews = new ArrayList<>();
        parentBinding = null;
        contentBinding = null;
        headerFullBinding = null;
        subheaderFullBinding = null;
        headerShrunkBinding = null;
        stickyHeaderBinding = null;
        stickyBottomBinding = null;
        errorEmptyProgressBinding = null;
        viewCreated = false;
    }

    public CharSequence getTitle() {
        return title;
    }

    /** The title that the toolbar shows once the header is collapsed. */
    public void setTitle(CharSequence title) {
        // Before inflate, setShrunkTitle does nothing, and onViewCreated shows the stored title
        // later.
        this.title = title;
        setShrunkTitle();
    }

    /** The views of the full header that fade out as it collapses. */
    public void setTitleViews(List<? extends View> views) {
        // The list is copied, so later changes to the caller's list have no effect.
        titleViews = new ArrayList<>(views);
    }

    public void collapse() {
        // Animated. Before inflate or after onViewDestroyed, this does nothing.
        if (parentBinding != null) parentBinding.collapsingAppbar.setExpanded(false, true);
    }

    /** Stops the flings of the content and of the header. */
    public void stopMotions() {
        if (parentBinding == null) return;
        parentBinding.collapsingScrollview.stopNestedScroll();
        parentBinding.collapsingScrollview.smoothScrollBy(0, 0);
    }

    /** Touches on the content away from the target take the focus away from it. */
    public FocusDelegate contentFocusDelegateFor() {
        // NO_ID as the target means no view is spared, so every touch on the content takes the
        // focus away.
        return contentFocusDelegateFor(View.NO_ID);
    }

    public FocusDelegate contentFocusDelegateFor(@IdRes int targetId) {
        return focusDelegate(R.id.collapsing_scrollview, targetId);
    }

    /** Touches on the header away from the target take the focus away from it. */
    public FocusDelegate appbarFocusDelegateFor() {
        return appbarFocusDelegateFor(View.NO_ID);
    }

    public FocusDelegate appbarFocusDelegateFor(@IdRes int targetId) {
        return focusDelegate(R.id.collapsing_appbar, targetId);
    }

    /**
     * The returned delegate is not started. The caller runs its onViewCreated once this screen's
     * view exists, because it looks the ids up in the fragment's view.
     */
    private FocusDelegate focusDelegate(@IdRes int scrollerId, @IdRes int targetId) {
        FocusDelegate delegate = new FocusDelegate(fragment);
        delegate.setScrollerId(scrollerId);
        delegate.setTargetId(targetId);
        delegate.setFocusStealerId(R.id.collapsing_focus_stealer);
        return delegate;
    }

    private void setUpToolbar(FragmentCollapseTemplateBinding parent) {
        androidx.appcompat.widget.Toolbar toolbar = parent.collapsingToolbar;
        Menu menu = toolbar.getMenu();
        // After clearing, only the items of toolbarMenu show, whatever the toolbar held before.
        menu.clear();
        if (toolbarMenu != null) toolbar.inflateMenu(toolbarMenu);
        // Without a click listener, a menu item click is reported as not handled.
        toolbar.setOnMenuItemClickListener(item -> {
            if (toolbarMenuClickListener == null) return false;
            toolbarMenuClickListener.invoke(item);
            return true;
        });
        // The back arrow appears only when a back listener is set.
        if (backListener != null) {
            toolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
            toolbar.setNavigationOnClickListener(v -> backListener.invoke());
        }
        // Only LIGHT tints the icons. Tinting runs after the menu and the back icon are set, so
        // icons added later stay untinted.
        if (colorScheme != ColorScheme.ORIGINAL_ICONS && colorScheme != ColorScheme.ORIGINAL) {
            tint(toolbar.getNavigationIcon());
            tint(toolbar.getOverflowIcon());
            for (int i = 0; i < toolbar.getMenu().size(); i++) tint(toolbar.getMenu().getItem(i).getIcon());
        }
    }

    /**
     * Acts only on the default shrunk header; a custom one gets no title, gravity or colour from
     * here.
     */
    private void setShrunkTitle() {
        if (parentBinding == null) return;
        if (headerShrunkBinding instanceof ItemCollapseHeaderShrunkBinding) {
            ItemCollapseHeaderShrunkBinding shrunk = (ItemCollapseHeaderShrunkBinding) headerShrunkBinding;
            shrunk.collapsingHeaderShrunkTitle.setText(title);
            shrunk.collapsingHeaderShrunkTitle.setGravity(toolbarTitleCenter ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
            // The title turns white for LIGHT and ORIGINAL_ICONS and keeps the theme colour only
            // for ORIGINAL.
            if (colorScheme != ColorScheme.ORIGINAL) shrunk.collapsingHeaderShrunkTitle.setTextColor(Color.WHITE);
        }
    }

    private static void tint(@Nullable Drawable icon) {
        if (icon == null) return;
        // mutate keeps the white tint off other users of the same drawable resource.
        DrawableCompat.setTintList(DrawableCompat.wrap(icon.mutate()), ColorStateList.valueOf(Color.WHITE));
    }

    private static void setCollapseMode(View view, int mode) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only children of a collapsing toolbar layout have these params; any other view keeps its
        // params unchanged.
        if (params instanceof CollapsingToolbarLayout.LayoutParams) {
            ((CollapsingToolbarLayout.LayoutParams) params).setCollapseMode(mode);
        }
    }
}
