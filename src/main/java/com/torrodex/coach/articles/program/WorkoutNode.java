/*
 * Serializable tree node for a workout item, holding an id, SportType, title, description,
 * position and child nodes. It also acts as a CoachPlan whose exercises are its children. Equality
 * is structural over every field, including the whole child subtree.
 */
package com.torrodex.coach.articles.program;

import java.util.Objects;

import com.torrodex.coach.articles.availability.SportType;
import com.torrodex.coach.articles.dj.CoachPlan;

import java.io.Serializable;
import java.util.List;

public class    WorkoutNode implements Serializable, CoachPlan {

    private final int id;
    private final SportType type;
    private final String title;
    private final String description;
    private final List<WorkoutNode> children;
    private final int position;

    public WorkoutNode(int id, SportType type, String title, String description, int position, List<WorkoutNode> children) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.description = description;
        this.position = position;
        this.children = children;
    }

    /**
     * The SportType field answers CoachPlan's equipment query.
     */
    @Override
    public SportType getEquipment() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public List<WorkoutNode> getExercises() {
        return children;
    }

    @Override
    public boolean isActive() {
        // Constant, so no WorkoutNode ever reports itself active.
        return false;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WorkoutNode that = (WorkoutNode) o;
        // List.equals calls each child's equals, so the comparison walks the whole subtree. Nodes
        // of different classes never match, because of the getClass check.
        return id == that.id && position == that.position && type == that.type && Objects.equals(title, that.title) && Objects.equals(description, that.description) && Objects.equals(children, that.children);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal nodes get equal hashes.
        return Objects.hash(id, type, title, description, position, children);
    }
}
