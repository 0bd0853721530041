/*
 * Wraps support-library menu items and submenus in MenuItemWrapper and SubMenuWrapper objects.
 * Each wrapper is cached by its source, so repeated lookups return the same instance, while plain
 * framework items pass through unchanged. The caches are created lazily on the first wrap. They
 * are pruned only through removeGroup, removeItem or clearCache, so those must be called when
 * items leave the underlying menu.
 */
package com.torrodex.coach.articles.t;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import com.torrodex.coach.articles.collection.ObjectMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

abstract class MenuWrapper {

    final Context context;
    private ObjectMap<SupportMenuItem, MenuItem> menuItemCache;
    private ObjectMap<SupportSubMenu, SubMenu> subMenuCache;

    MenuWrapper(Context context) {
        this.context = context;
    }

    final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            if (menuItemCache == null) {
                menuItemCache = new ObjectMap<>();
            }
            // On a miss a wrapper is created and stored, so one SupportMenuItem keeps mapping to
            // the same wrapper until it is removed.
            MenuItem wrappedMenuItem = menuItemCache.get(supportMenuItem);
            if (wrappedMenuItem == null) {
                wrappedMenuItem = new MenuItemWrapper(context, supportMenuItem);
                menuItemCache.put(supportMenuItem, wrappedMenuItem);
            }
            return wrappedMenuItem;
        } else {
            return menuItem;
        }
    }

    final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            if (subMenuCache == null) {
                subMenuCache = new ObjectMap<>();
            }
            // Same lazy caching as for items, keyed by the SupportSubMenu.
            SubMenu wrappedSubMenu = subMenuCache.get(supportSubMenu);
            if (wrappedSubMenu == null) {
                wrappedSubMenu = new SubMenuWrapper(context, supportSubMenu);
                subMenuCache.put(supportSubMenu, wrappedSubMenu);
            }
            return wrappedSubMenu;
        } else {
            return subMenu;
        }
    }

    final void clearCache() {
        if (menuItemCache != null) {
            menuItemCache.clear();
        }
        if (subMenuCache != null) {
            subMenuCache.clear();
        }
    }

    final void removeGroup(int groupId) {
        // Only item wrappers are pruned here; submenu wrappers stay cached.
        if (menuItemCache == null) return;
        for (int i = 0; i < menuItemCache.size(); i++) {
            MenuItem item = menuItemCache.valueAt(i);
            if (item.getGroupId() == groupId) {
                menuItemCache.removeAt(i);
                // The i-- re-examines index i after a removal, which matters because removeAt can
                // move the next entry into that slot.
                i--;
            }
        }
    }

    final void removeItem(int id) {
        if (menuItemCache == null) return;
        for (int i = 0; i < menuItemCache.size(); i++) {
            MenuItem item = menuItemCache.valueAt(i);
            if (item.getItemId() == id) {
                menuItemCache.removeAt(i);
                // Stops at the first match, so only one cached wrapper with this id is removed.
                return;
            }
        }
    }
}
