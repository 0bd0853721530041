/*
 * Holds four int constants, all assigned once in a static initializer when the class loads; it has
 * no methods.
 */
package com.torrodex.coach.articles.resources2;

public final class LayoutResIds {

    public static final int headerLayoutId;
    public static final int itemLayoutId;
    public static final int footerLayoutId;
    public static final int emptyLayoutId;

    static {
        headerLayoutId = 2131232862;
        itemLayoutId = 2131232866;
        footerLayoutId = 2131232867;
        emptyLayoutId = 2131232868;
    }

}
