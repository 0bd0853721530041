/*
 * Gson-mapped holder whose single field is serialized under the JSON key "type".
 */
package com.torrodex.coach.articles.typetag;

import com.google.gson.annotations.SerializedName;

public class TypeTagged {

    @SerializedName("type")
    private String type;

    public TypeTagged(String type) {
        this.type = type;
    }

}
