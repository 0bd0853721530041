/*
 * Serializable node of a prompt option tree that holds position, group, rank, title, label, a
 * selection flag and depth, with links to a parent and a child list. Equality uses group alone,
 * because equals and hashCode both read only group. Two nodes with different titles or positions
 * therefore collide in sets and maps when they share a group. Serializing one node also writes
 * every node reachable through its parent and children links.
 */
package com.torrodex.coach.articles.prompt;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.ArrayList;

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
            // Two nodes with group 3 are equal even if their titles, ranks and children differ.
            return group == item.group;
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // With group 5 the result is 31 * 403 + 5 = 12498.
        int hash = 403;

        // Only the group takes part, matching equals.
        hash = 31 * hash + group;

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
        // A null argument is ignored, so this setter cannot clear a parent once it is set.
        if(parent != null){
            this.parent = parent;
        }
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setChildren(ArrayList<PromptNode> children) {
        // Stores the caller's list as given, so later changes the caller makes to it show through
        // getChildren.
        this.children = children;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
