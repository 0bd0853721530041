/*
 * Holds a group name, an item name and an item value, each tagged with a @c annotation carrying
 * its field name; only the item name and the item value have getters.
 */
package com.torrodex.coach.articles.group;

import com.google.gson.annotations.SerializedName;

public class GroupItem {

    @c("groupName")
    private String groupName;
    @c("itemName")
    private String itemName;
    @c("itemValue")
    private String itemValue;

    /**
     * @return The itemName
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * @return The itemValue
     */
    public String getItemValue() {
        return itemValue;
    }
}
