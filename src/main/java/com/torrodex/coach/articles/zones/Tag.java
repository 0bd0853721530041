/*
 * A label with a selected flag, where equality and hashing use only the label.
 */
package com.torrodex.coach.articles.zones;

@SuppressWarnings({"WeakerAccess"})
public class Tag {
    private final String label;
    private final boolean selected;

    public Tag(String label) {
        this(label, false);
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public Tag(String label, boolean selected) {
        this.label = label;
        this.selected = selected;
    }

    // Selection is ignored, so Tag("run", true) equals Tag("run", false), and instanceof lets
    // subclass instances match too; a null label makes equals and hashCode throw.
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Tag) {
            return label.equals(((Tag) obj).getLabel());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return label.hashCode();
    }
}
