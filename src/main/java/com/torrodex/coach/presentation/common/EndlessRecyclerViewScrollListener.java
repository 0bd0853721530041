/*
 * Drives paged loading in a RecyclerView: on each scroll event it finds the last visible item
 * position and, once that position comes within visibleThreshold of the layout manager's item
 * count, advances the page number and calls onLoadMore. A loading flag blocks further calls until
 * the item count grows, and a count that shrinks resets the page to startingPageIndex. Subclasses
 * implement onLoadMore; resetState returns the counters to their starting values.
 */
package com.torrodex.coach.presentation.common;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private int visibleThreshold = 5;

    private int currentPage = 0;

    private int previousTotalItemCount = 0;

    private int startingPageIndex = 0;

    private boolean loading = false;

    RecyclerView.LayoutManager mLayoutManager;
    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager){
        mLayoutManager = layoutManager;
        // For grids the threshold counts rows: the default of 5 with 3 spans becomes 15 items.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager){
        mLayoutManager = layoutManager;
    }

    public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager){
        mLayoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Returns the largest position in the array, one entry per span; an empty array gives 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions){
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++){
            if (i == 0){
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize){
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = mLayoutManager.getItemCount();

        if (mLayoutManager instanceof StaggeredGridLayoutManager){
            // Passing null lets the layout manager allocate the result array itself.
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
        } else if (mLayoutManager instanceof GridLayoutManager){
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager){
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // A count below the last recorded one restarts the page number at startingPageIndex and
        // records the smaller count.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
        }

        // Growth while loading is taken as the requested page having arrived, so the flag clears
        // and the new count becomes the baseline.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Example: 20 items, threshold 5, last visible position 16 gives 21 > 20, so page 1 is
        // requested; loading then stays true until the count exceeds 20.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount){
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
            previousTotalItemCount = totalItemCount;
        }
    }

    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = false;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
