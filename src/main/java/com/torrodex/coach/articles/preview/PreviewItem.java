/*
 * Holds the mutable state of one previewed element: its uri, title, key, JSON data and extras,
 * screen bounds and clip bounds, thumbnail bitmap, view, pinned and enabled flags, and its place
 * in a tree. Items point to a parent and keep a list of children, but addChild and setParent are
 * separate calls, so a caller must set both sides to keep the tree consistent. No setter checks or
 * copies its argument, and every getter returns the stored reference.
 */
package com.torrodex.coach.articles.preview;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONObject;

public class PreviewItem {
    private Uri uri;
    private String title;
    private String key;
    private JSONObject extras;
    private JSONObject data;
    private Rect bounds;
    private Rect clipBounds;
    private Bitmap thumbnail;
    private String label;
    /**
     * Stays null, marking a root item, until setParent is called.
     */
    private PreviewItem parent;
    /**
     * Raw list created with the item so addChild never meets null; getChildren hands out this same
     * list, so changes made through it alter the item.
     */
    private ArrayList children = new ArrayList();
    private boolean pinned;
    private boolean enabled;
    private View view;
    /**
     * Starts at 1 rather than 0 until setPosition replaces it.
     */
    private int position = 1;

    public View getView() {
        return view;
    }

    public Rect getClipBounds() {
        return clipBounds;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPinned() {
        return pinned;
    }

    /**
     * Only drops this item's reference to the bitmap and does not recycle it, so its memory is
     * freed only once nothing else holds it.
     */
    public void clearThumbnail() {
        thumbnail = null;
    }

    public JSONObject getData() {
        return data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void addChild(PreviewItem child) {
        children.add(child);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public void setClipBounds(Rect clipBounds) {
        this.clipBounds = clipBounds;
    }

    public void setParent(PreviewItem parent) {
        this.parent = parent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getTitle() {
        return title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public Uri getUri() {
        return uri;
    }

    public ArrayList getChildren() {
        return children;
    }

    public Rect getBounds() {
        return bounds;
    }

    public PreviewItem getParent() {
        return parent;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public int getPosition() {
        return position;
    }

    public String getKey() {
        return key;
    }
}
