/*
 * One article text entry: title, description, highlight flag and url fixed at construction, plus
 * an index and label assigned later.
 */
package com.torrodex.coach.articles.model3;

public class ArticleText {
    /**
     * Package-visible, so classes in this package can set it directly; it is 0 until set.
     */
    int index;
    private String label;
    private CharSequence title;
    private CharSequence description;
    private boolean highlighted;
    private String url;


    public ArticleText(CharSequence title, CharSequence description, boolean highlighted, String url) {
        this.title = title;
        this.description = description;
        this.highlighted = highlighted;
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getUrl(){
        return this.url;
    }

    public CharSequence getDescription() {
        return description;
    }

    /**
     * Returns null until setLabel is called, because the constructor leaves the label unset.
     */
    public String getLabel() {
        return label;
    }

    public boolean isHighlighted() {
        return highlighted;
    }
}
