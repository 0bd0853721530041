/*
 * Main features-request screen: a toolbar, two tabs bound to a pager, and a sort control.
 * setupContent creates the adapter, then wires tabs, the sort button and colors, in that order.
 * Pages are created lazily through createFragment, cached, and kept in a list. That list is how a
 * sort change chosen in the popup menu reaches every page. The sort choice is read from
 * FeatureToggles in onCreate and written back by SortMenuItemClickListener.
 */
package com.torrodex.coach.articles.featuresmain;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torrodex.coach.articles.allfeatures.FeaturesFragment;
import com.torrodex.coach.articles.compat.CompatResources;
import com.torrodex.coach.articles.featurerequest.NewFeatureFragment;
import com.torrodex.coach.articles.fragments.callbacks.BooleanCallback;
import com.torrodex.coach.articles.fragments.callbacks.FragmentFactory;
import com.torrodex.coach.articles.instabug.LocalizedText;
import com.torrodex.coach.articles.posts.MyPostsFragment;
import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.torrodex.coach.articles.settings.AppContextHolder;
import com.torrodex.coach.articles.settings.ColorTheme;
import com.torrodex.coach.articles.settings.Localization;
import com.torrodex.coach.articles.featurerequests2.TextTruncator;
import com.torrodex.coach.articles.toggles.FeatureToggles;
import com.torrodex.coach.articles.featurerequest2.FeatureRequestToolbarFragment;
import com.torrodex.coach.articles.featurerequest2.ToolbarAction;
import com.torrodex.coach.articles.featurerequest2.ToolbarActionType;
import com.google.android.material.tabs.TabLayout;
import com.instabug.featuresrequest.R;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
public class FeaturesRequestFragment extends FeatureRequestToolbarFragment
        implements FeaturesView, FragmentFactory {

    /**
     * Set only when setupTabs finds all three views; applyToolbarColor does nothing while it or
     * tabsContainer is null.
     */
    TabLayout tabLayout;
    private LinearLayout tabsContainer;
    private ViewPager viewPager;
    private FeaturesPagerAdapter pagerAdapter;
    /**
     * Holds each page as createFragment builds it; notifyFragments casts every entry to
     * BooleanCallback.
     */
    private ArrayList fragments;
    private FeaturesFragment featuresFragment;
    private MyPostsFragment updatesFragment;
    protected Boolean sortByTopRated = Boolean.FALSE;
    Button sortButton;
    /**
     * 0 means top rated and 1 means recently updated. It is also the index of the menu item
     * checked in showSortMenu.
     */
    int sortOrder = 1;

    /**
     * In the light theme both views get the primary color; in any other theme both get the dark
     * toolbar color resource.
     */
    private void applyToolbarColor() {
        TabLayout tablayout = tabLayout;
        if (tabsContainer != null) {
            if (tablayout == null) {
                return;
            }
            int i;
            if (AppContextHolder.getTheme() == ColorTheme.InstabugColorThemeLight) {
                tabsContainer.setBackgroundColor(SdkFacade.getInstance().getPrimaryColor());
                i = SdkFacade.getInstance().getPrimaryColor();
            } else {
                tabsContainer.setBackgroundColor(
                        getResources().getColor(R.color.ib_fr_toolbar_dark_color));
                i = getResources().getColor(R.color.ib_fr_toolbar_dark_color);
            }
            tablayout.setBackgroundColor(i);
            tabLayout = tablayout;
        }
    }

    private void setupSortButton() {
        if (getContext() == null) {
            return;
        }
        // Clicks on the sorting root reach onClick, which opens the sort menu.
        View view = (LinearLayout) findView(R.id.sortingActionsLayoutRoot);
        ImageView imageview = (ImageView) findView(R.id.imgSortActions);
        if (imageview != null) {
            imageview.setImageDrawable(
                            CompatResources.getDrawable(getContext(), R.drawable.ibg_fr_ic_sort));
        }
        sortButton = (Button) findView(R.id.btnSortActions);
        if (view != null) {
            view.setOnClickListener(this);
        }
        if (sortButton == null) {
            return;
        }
        TextView textview = sortButton;
        int i;
        // The label follows sortByTopRated, which onCreate has already set from the stored sort
        // order.
        if (sortByTopRated) {
            i = R.string.sort_by_top_rated;
        } else {
            i = R.string.sort_by_recently_updated;
        }
        textview.setText(TextTruncator.truncate(getLocalizedString(i)));
    }

    /**
     * Wires the tabs only if the tab layout, its container and the pager are all present. The
     * fields are assigned only on success, so the other methods see null otherwise.
     */
    private void setupTabs() {
        TabLayout tablayout = (TabLayout) findView(R.id.tab_layout);
        LinearLayout linearlayout = (LinearLayout) findView(R.id.tabsContainer);
        ViewPager viewpager = (ViewPager) findView(R.id.pager);
        if (tablayout != null && linearlayout != null && viewpager != null) {
            tablayout
                    .i(tablayout.E().s(getLocalizedString(R.string.features_rq_main_fragment_tab1)));
            tablayout
                    .i(tablayout.E().s(getLocalizedString(R.string.features_rq_main_fragment_tab2)));
            tablayout.setBackgroundColor(SdkFacade.getInstance().getPrimaryColor());
            tablayout.setTabMode(0);
            linearlayout.setBackgroundColor(SdkFacade.getInstance().getPrimaryColor());
            // pagerAdapter must already exist here, which is why setupContent creates it first.
            viewpager.setAdapter(pagerAdapter);
            // Links both ways: the pager gets a TabLayout.h built on the tab layout, and the tab
            // layout gets a TabSelectionListener that moves the pager.
            viewpager.c(new TabLayout.h(tablayout));
            tablayout.g(new TabSelectionListener(this, viewpager));
            tabLayout = tablayout;
            tabsContainer = linearlayout;
            viewPager = viewpager;
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.ib_fr_features_main_fragment;
    }

    @Override
    protected String getToolbarTitle() {
        // Passes the features-request key and the localized header string to
        // LocalizedText.localize.
        return LocalizedText.localize(
                Localization.Key.FEATURES_REQUEST,
                getLocalizedString(R.string.instabug_str_features_request_header));
    }

    @Override
    protected ToolbarAction getLeftButtonAction() {
        // Close icon; the click goes through OnCloseClick and the controller to closeScreen, which
        // finishes the host.
        return new ToolbarAction(
                R.drawable.ibg_core_ic_close,
                R.string.close,
                new OnCloseClick(this),
                ToolbarActionType.ICON);
    }

    @Override
    protected void setupContent(View view, Bundle savedInstanceState) {
        // Order matters: the adapter is needed by setupTabs, and applyToolbarColor reads the views
        // that setupTabs stores.
        pagerAdapter = new FeaturesPagerAdapter(getChildFragmentManager(), this);
        setupTabs();
        setupSortButton();
        applyToolbarColor();
    }

    /**
     * getItem goes through createFragment, so refreshing also creates and registers any page not
     * built yet.
     */
    public void refreshFragments() {
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
        ((FeaturesFragment) pagerAdapter.getItem(0)).onRefresh();
        ((MyPostsFragment) pagerAdapter.getItem(1)).onRefresh();
    }

    @Override
    public void openSearch() {
        // Without a host activity nothing happens; otherwise a NewFeatureFragment is passed with
        // the container id and the tag "search_features" through the host's support fragment
        // manager.
        if (getHostActivity() == null) {
            return;
        } else {
            NewFeatureFragment newfeaturefragment = new NewFeatureFragment();
            getHostActivity()
                    .getSupportFragmentManager()
                    .q()
                    .b(R.id.instabug_fragment_container, newfeaturefragment)
                    .h("search_features")
                    .j();
            return;
        }
    }

    @Override
    public Fragment createFragment(int i) {
        if (i == 1) {
            if (updatesFragment == null) {
                updatesFragment = MyPostsFragment.newInstance(sortByTopRated);
                fragments.add(updatesFragment);
            }
            return updatesFragment;
        }
        if (featuresFragment == null) {
            featuresFragment = FeaturesFragment.newInstance(sortByTopRated);
            fragments.add(featuresFragment);
        }
        return featuresFragment;
    }

    @Override
    public void closeScreen() {
        finishHost();
    }

    @Override
    @SuppressLint("STARVATION")
    public void onClick(View view) {
        if (view.getId() == R.id.sortingActionsLayoutRoot) {
            showSortMenu(view);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A retained instance keeps its fields across configuration changes, including cached
        // pages and the sort state.
        setRetainInstance(true);
        presenter = new FeaturesRequestController(this);
        fragments = new ArrayList();
        // The stored value picks the sort: 0 turns top rated on, and any other value, such as 1,
        // turns it off.
        sortOrder = FeatureToggles.getDebugLevel();
        boolean flag;
        if (sortOrder == 0) {
            flag = true;
        } else {
            flag = false;
        }
        sortByTopRated = flag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // notifyFragments needs this list, so it must not run after destroy.
        fragments = null;
    }

    @Override
    protected void loadActions() {
        // Add icon; the click goes through OnAddClick and the controller to openSearch.
        actions.add(
                new ToolbarAction(
                        R.drawable.ibg_fr_ic_add_white_36dp,
                        -1,
                        new OnAddClick(this),
                        ToolbarActionType.ICON));
    }

    @TargetApi(11)
    public void showSortMenu(View view) {
        if (getContext() == null) {
            return;
        }
        ContextThemeWrapper contextthemewrapper;
        // The popup style follows the same light or dark theme choice as applyToolbarColor.
        if (AppContextHolder.getTheme() == ColorTheme.InstabugColorThemeLight) {
            contextthemewrapper =
                    new ContextThemeWrapper(
                            getContext(), R.style.IbFrPopupMenuOverlapAnchorLight);
        } else {
            contextthemewrapper =
                    new ContextThemeWrapper(getContext(), R.style.IbFrPopupMenuOverlapAnchorDark);
        }
        PopupMenu popupmenu = new PopupMenu(contextthemewrapper, view, 5);
        popupmenu.getMenuInflater()
                .inflate(R.menu.ib_fr_sorting_actions_pop_up, popupmenu.getMenu());
        // sortOrder is used as a position: with 0 the first menu item is checked, with 1 the
        // second.
        popupmenu.getMenu().getItem(sortOrder).setChecked(true);
        popupmenu.setOnMenuItemClickListener(new SortMenuItemClickListener(this));
        popupmenu.show();
    }

    /**
     * Passes the new sort flag to every page created so far; pages not yet built pick up
     * sortByTopRated when createFragment runs.
     */
    void notifyFragments(boolean flag) {
        Iterator iterator = fragments.iterator();
        while (iterator.hasNext()) {
            ((BooleanCallback) iterator.next()).call(flag);
        }
    }
}
