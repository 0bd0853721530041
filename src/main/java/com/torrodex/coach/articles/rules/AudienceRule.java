/*
 * Audience targeting rule made of four condition lists, a trigger, a frequency and an operator,
 * serialized to and from JSON. fromJson overlays only the keys present onto the defaults the
 * constructor sets, while toJson always writes all seven keys. Primitive types are read through a
 * mapping chain rather than returned as stored.
 */
package com.torrodex.coach.articles.rules;

import com.torrodex.coach.articles.az0.PrimitiveTypesMapper;
import com.torrodex.coach.articles.attributes.ValueChain;
import com.torrodex.coach.articles.cleanup.JsonSerializable;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AudienceRule implements JsonSerializable, Serializable {


    private ArrayList primitiveTypes;
    private ArrayList customAttributes;
    private ArrayList events;
    private ArrayList userEvents;
    private Trigger trigger;
    private Frequency frequency;
    private String operator;

    /**
     * Every field starts non-null and the operator starts as "and", so a rule parsed from partial
     * JSON can still be serialized.
     */
    public AudienceRule() {
        this.primitiveTypes = new ArrayList();
        this.customAttributes = new ArrayList();
        this.events = new ArrayList();
        this.userEvents = new ArrayList();
        this.trigger = new Trigger();
        this.frequency = new Frequency();
        this.operator = "and";
    }

    public static AudienceRule parse(String str) throws JSONException {
        AudienceRule audienceRule = new AudienceRule();
        audienceRule.fromJson(str);
        return audienceRule;
    }

    /**
     * Goes through the string form, so it fails in the same cases as toJson.
     */
    public static JSONObject toJsonObject(AudienceRule audienceRule) throws JSONException {
        return new JSONObject(audienceRule.toJson());
    }

    /**
     * Each present key replaces the whole field rather than merging into it. primitive_types,
     * custom_attributes and user_events parse as AttributeCondition lists, and events as
     * EventCondition lists. For example, {"operator":"or"} changes only the operator and keeps the
     * empty lists, trigger and frequency.
     */
    @Override
    public void fromJson(String jsonString) throws JSONException {
        JSONObject js = new JSONObject(jsonString);

        if(js.has("primitive_types"))

            this.setPrimitiveTypes(AttributeCondition.parseList(js.getJSONArray("primitive_types")));

        if(js.has("custom_attributes"))
            this.setCustomAttributes(AttributeCondition.parseList(js.getJSONArray("custom_attributes")));

        if(js.has("user_events"))
            this.setUserEvents(AttributeCondition.parseList(js.getJSONArray("user_events")));

        if(js.has("events"))
            this.setEvents(EventCondition.parseList(js.getJSONArray("events")));


        if (js.has("operator"))
            this.setOperator(js.getString("operator"));

        if (js.has("trigger")) {
            JSONObject o = js.getJSONObject("trigger");
            this.setTrigger(Trigger.parse(o.toString()));

        }
        if (js.has("frequency")) {
            JSONObject o = js.getJSONObject("frequency");
            this.setFrequency(Frequency.parse(o.toString()));

        }

    }

    /**
     * Null condition lists still become empty arrays and a null operator is dropped by put, but
     * trigger and frequency must be non-null or toJsonObject throws NullPointerException.
     * primitiveTypes is written as stored, not in the mapped form getPrimitiveTypes returns.
     */
    @Override
    public String toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("primitive_types", AttributeCondition.toJsonArray(this.primitiveTypes))
                .put("custom_attributes", AttributeCondition.toJsonArray(this.customAttributes))
                .put("user_events", AttributeCondition.toJsonArray(this.userEvents))
                .put("events", EventCondition.toJsonArray(this.events))
                .put("trigger", this.trigger.toJsonObject())
                .put("frequency", this.frequency.toJsonObject())
                .put("operator", this.getOperator());
        return obj.toString();
    }

    public ArrayList getEvents() {
        return this.events;
    }

    public void setFrequency(Frequency frequencySession) {
        this.frequency = frequencySession;
    }

    public void setTrigger(Trigger triggerSession) {
        this.trigger = triggerSession;
    }

    public void setEvents(ArrayList arrayList) {
        this.events = arrayList;
    }

    public String getOperator() {
        return this.operator;
    }

    public void setOperator(String str) {
        this.operator = str;
    }

    public void setCustomAttributes(ArrayList arrayList) {
        this.customAttributes = arrayList;
    }

    public ArrayList getCustomAttributes() {
        return this.customAttributes;
    }

    public void setPrimitiveTypes(ArrayList arrayList) {
        this.primitiveTypes = arrayList;
    }

    public Frequency getFrequency() {
        return this.frequency;
    }


    public void setUserEvents(ArrayList arrayList) {
        this.userEvents = arrayList;
    }

    public ArrayList getPrimitiveTypes() {
        // Returns whatever the PrimitiveTypesMapper chain produces from the stored list, cast to
        // ArrayList.
        return (ArrayList) ValueChain.of(this.primitiveTypes).apply(PrimitiveTypesMapper.create()).get();
    }

    public Trigger getTrigger() {
        return this.trigger;
    }

    public ArrayList getUserEvents() {
        return this.userEvents;
    }
}
