/*
 * Immutable, serializable value naming one program subgoal by id, brand, title and position; with
 * no equals override, two subgoals match only when they are the same object.
 */
package com.torrodex.coach.domain.entities.coaching.program;

import com.torrodex.coach.domain.coaching.DCBrand;

import java.io.Serializable;

public class ProgramSubgoal implements Serializable {

    private final int id;
    /**
     * Serializing a subgoal fails unless its brand is null or serializable.
     */
    private final DCBrand brand;
    private final String title;
    private final int position;

    public ProgramSubgoal(
            int id,
            final DCBrand brand,
            final String title,
            final int position
    ) {
        this.id = id;
        this.brand = brand;
        this.title = title;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public DCBrand getBrand() {
        return brand;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

}
