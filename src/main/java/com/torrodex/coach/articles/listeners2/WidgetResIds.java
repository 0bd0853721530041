package com.torrodex.coach.articles.listeners2;

public final class WidgetResIds {

    /**
     * Copied from R when the class loads; not compile-time constants.
     */
    public static final int toolbarId;
    public static final int recyclerId;

    static {
        toolbarId = R.id.toolbar;
        recyclerId = R.id.recyclerView;
    }

    private WidgetResIds() {
        // Does not need to be instantiated or extended
    }

}
