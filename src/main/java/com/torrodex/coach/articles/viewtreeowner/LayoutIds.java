/*
 * Holds a single public integer constant that other code references by name.
 */
package com.torrodex.coach.articles.viewtreeowner;

public final class LayoutIds {
    public static final int mainLayoutId = 0x7f0b09f7;
}
