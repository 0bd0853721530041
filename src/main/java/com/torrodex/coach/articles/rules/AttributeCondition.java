/*
 * Holds one key, operator and value condition and converts it to and from JSON, singly through
 * fromJson and toJson or as a list through parseList and toJsonArray. The list helpers
 * re-serialize each element to a string and back, so both directions go through the single-object
 * methods.
 */
package com.torrodex.coach.articles.rules;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torrodex.coach.articles.cleanup.JsonSerializable;

public class AttributeCondition implements JsonSerializable, Serializable {

    /**
     * Array order is kept. An element that is not a JSON object makes getJSONObject throw, and an
     * empty array yields an empty list.
     */
    public static ArrayList parseList(JSONArray array) throws JSONException {
        ArrayList<AttributeCondition> entries = new ArrayList();
        for(int i = 0; i < array.length();i++) {
            JSONObject obj = array.getJSONObject(i);
            AttributeCondition attribute = new AttributeCondition();
            attribute.fromJson(obj.toString());
            entries.add(attribute);
        }
        return entries;
    }

    /**
     * A null list produces an empty array; each element must be an AttributeCondition or the cast
     * throws.
     */
    public static JSONArray toJsonArray(ArrayList attributeConditions) throws JSONException {
        JSONArray array = new JSONArray();
        if(attributeConditions != null) {
            for (int i=0; i< attributeConditions.size(); i++) {
                JSONObject jsonObject = new JSONObject(((AttributeCondition) attributeConditions.get(i)).toJson());
                array.put(jsonObject);
            }
        }
        return array;
    }

    private String key;
    private String operator;
    private String value;

    public AttributeCondition() {
    }

    public AttributeCondition setKey(String key) {
        this.key = key;
        return this;
    }

    /**
     * Absent keys leave the current fields untouched, so fromJson can overlay values on an
     * existing instance.
     */
    @Override
    public void fromJson(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);

        if (jsonObject.has("key"))
            this.setKey(jsonObject.getString("key"));

        if (jsonObject.has("value"))
            this.setValue(jsonObject.getString("value"));

        if (jsonObject.has("operator"))
            this.setOperator(jsonObject.getString("operator"));
    }

    /**
     * JSONObject.put removes the key when given null, so unset fields are left out; for example,
     * key "age", operator "gt" and value null give {"key":"age","operator":"gt"}.
     */
    @Override
    public String toJson() throws JSONException {
        JSONObject produce = new JSONObject();
        produce.put("key", this.getKey())
                .put("value", this.value)
                .put("operator", this.operator);
        return produce.toString();
    }

    public String getKey(){
        return this.key;
    }

    public AttributeCondition setOperator(String operator) {
        this.operator = operator;
        return this;
    }

    public String getOperator(){
        return this.operator;
    }

    public AttributeCondition setValue(String value){
        this.value = value;
        return this;
    }

    public String getValue(){

        return this.value;
    }

    /**
     * Key "age", operator "gt" and value "30" print as (key: age) gt (value: 30); null fields
     * print as null.
     */
    @Override
    public String toString() {
        return "(key: " + this.key + ") " + this.operator + " (value: " + this.value + ")";
    }

}
