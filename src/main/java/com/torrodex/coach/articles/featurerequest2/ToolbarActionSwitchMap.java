/*
 * Maps each ToolbarActionType ordinal to 1, 2 or 3. Each entry is set in its own try, so a missing
 * constant leaves its slot at 0 without stopping the other entries.
 */
package com.torrodex.coach.articles.featurerequest2;

abstract class ToolbarActionSwitchMap {

    static final int[] actionTypeSwitchMap = new int[ToolbarActionType.values().length];

    static {
        try {
            actionTypeSwitchMap[ToolbarActionType.ICON.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            actionTypeSwitchMap[ToolbarActionType.TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            actionTypeSwitchMap[ToolbarActionType.VOTE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
