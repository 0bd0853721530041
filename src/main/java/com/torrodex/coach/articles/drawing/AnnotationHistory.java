/*
 * Keeps annotations in two layers plus a flat draw list: every add rebuilds items as all
 * background entries followed by all foreground entries, and history records the order of adds for
 * undo. undo pops the newest entry and removes it through remove, which also purges every other
 * copy of it from history.
 */
package com.torrodex.coach.articles.drawing;

import com.instabug.library.annotation.a;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AnnotationHistory implements Serializable {
    private ArrayList<a> items = new ArrayList<>();
    private ArrayList<a> foreground = new ArrayList<>();
    private ArrayList<a> background = new ArrayList<>();
    // Annotations in the order they were added, used for undo.
    private Stack<a> history = new Stack<>();

    private void refresh() {
        items.clear();
        items.addAll(background);
        items.addAll(foreground);
    }

    public a getItem(int index) {
        return items.get(index);
    }

    public List<a> getItems() {
        return items;
    }

    public void addBackground(a item) {
        background.add(item);
        refresh();
        history.push(item);
    }

    public int size() { return items.size(); }

    public void addForeground(a item) {
        foreground.add(item);
        refresh();
        history.push(item);
    }

    public int indexOf(a item) {
        return items.indexOf(item);
    }

    public a undo() {
        if (history.size() > 0) {
            a item = history.pop();
            // When g() returns true, the popped entry leaves history but stays in the lists, and
            // null is returned.
            if (!item.g()) {
                remove(item);
                return item;
            }
        }
        return null;
    }

    public void restore(a item) {
        if (item != null)
            history.push(item);
    }

    public void remove(a item) {
        if (!foreground.remove(item)) {
            background.remove(item);
        }
        // items is updated in place rather than through refresh; List.remove drops only the first
        // equal element.
        items.remove(item);
        int indexInHistory;
        while ((indexInHistory = history.indexOf(item)) != -1) {
            history.remove(indexInHistory);
        }
    }
}
