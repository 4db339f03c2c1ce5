/*
 * Flattens tag categories into one list for display, with each category followed directly by its
 * tags and the categories sorted by their own natural order. Categories are keyed by name, so a
 * later category with a duplicate name replaces an earlier one. getSize and get read the flattened
 * list, which only the synchronized update methods rebuild.
 */
package com.cylarix.cylarix.view3.home.available.tags;

import com.cylarix.cylarix.network2.Tag;
import com.cylarix.cylarix.network2.TagCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;

public class TagCategoryHelper {
    HashMap<String, TagCategory> categories = new HashMap<>();
    ArrayList<Object> objects = new ArrayList<>();
    Hashtable<String, TagCategory> groups = new Hashtable<String, TagCategory>();

    public TagCategoryHelper(ArrayList<TagCategory> categories) {
        HashMap<String, TagCategory> map = new HashMap<String, TagCategory>();
        for (TagCategory category : categories) {
            map.put(category.getName(), category);
        }
        this.categories = map;
        updateVisibleObjects();
    }

    public int getSize() {
        return objects.size();
    }

    public Object get(int i) {
        return objects.get(i);
    }

    public synchronized void updateObjects() {
        updateVisibleObjects();
    }

    public synchronized void updateVisibleObjects() {
        ArrayList<TagCategory> orderedCategories = new ArrayList<TagCategory>();

        for (TagCategory category : categories.values()) {
            orderedCategories.add(category);
        }

        // Sort order comes from TagCategory's compareTo; the tags within each category keep the
        // order the category gives them.
        Collections.sort(orderedCategories);

        objects.clear();

        for (TagCategory category : orderedCategories) {
            objects.add(category);
            for (Tag tag : category.getTags()) {
                objects.add(tag);
            }
        }
    }
}
