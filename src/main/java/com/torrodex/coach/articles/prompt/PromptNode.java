package com.torrodex.coach.articles.prompt;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing a node also writes its parent and children, so the whole reachable tree goes with
 * it.
 */
public class PromptNode implements Serializable {

    private int position;
    private int group;
    private int rank;

    private String title;
    private String label;

    private boolean selected;

    private int depth;

    private PromptNode parent;

    private ArrayList<PromptNode> children;

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public int getGroup() {
        return group;
    }

    public int getRank() {
        return rank;
    }

    public PromptNode getParent() {
        return parent;
    }

    public int getDepth() {
        return depth;
    }

    /**
     * Returns the held list itself, which is null until setChildren is called.
     */
    public ArrayList<PromptNode> getChildren() {
        return children;
    }

    public String getLabel() {
        return label;
    }

    @Override
    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public boolean equals(Object obj) {
        if (obj instanceof PromptNode) {
            PromptNode item = (PromptNode) obj;
            return group == item.group;
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        int hash =  position + 403;

        hash = 31 * hash + depth;
        hash = 31 * hash + (selected ? 1 : 0);
        hash = 31 * hash + rank;
        hash = 31 * hash + group;
        // A null label or title adds nothing to the hash, rather than adding a fixed value.
        if (label != null) {
            hash = 31 * hash + label.hashCode();
        }
        if (title != null) {
            hash = 31 * hash + title.hashCode();
        }

        return hash;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setParent(PromptNode parent) {
        // Null is ignored, so this setter can never clear a parent once one is set.
        if(parent != null){
            this.parent = parent;
        }
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setChildren(ArrayList<PromptNode> children) {
        this.children = children;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
