/*
 * Holds a single type string, set once by the constructor and tagged with JsonKey "type".
 */
package com.torrodex.coach.articles.payload;

import com.torrodex.coach.articles.serialization.JsonKey;

public class TypedPayload {

    @JsonKey("type")
    private String type;

    public TypedPayload(String type) {
        this.type = type;
    }

}
