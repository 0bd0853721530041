/*
 * Represents one coaching article as a CoachPlan: getEquipment exposes the sport type,
 * getExercises returns the workout steps, and isActive always returns true. Title and subtitle
 * have their own getters. All fields are final and set once by the constructor.
 */
package com.torrodex.coach.articles.session3;

import com.torrodex.coach.articles.availability.SportType;
import com.torrodex.coach.articles.dj.CoachPlan;
import com.torrodex.coach.articles.program.WorkoutNode;

import java.io.Serializable;
import java.util.List;

public class ArticleItem implements Serializable, CoachPlan {

    private final int id;
    private final SportType type;
    private final String title;
    private final String subtitle;
    private final int position;
    private final List<WorkoutNode> steps;

    public ArticleItem(int id, SportType type, String title, String subtitle, int position, List<WorkoutNode> steps) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.position = position;
        this.steps = steps;
    }

    @Override
    public SportType getEquipment() {
        return type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public List<WorkoutNode> getExercises() {
        return steps;
    }

    /**
     * Every article counts as active; no field affects this result.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getId() {
        return id;
    }

}
