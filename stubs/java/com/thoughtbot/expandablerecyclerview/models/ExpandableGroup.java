package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

/**
 * Stand-in for thoughtbot expandablerecyclerview's ExpandableGroup (the served 1.0 is built on the
 * old support library): a titled group of child items.
 */
public class ExpandableGroup<T> {
    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
