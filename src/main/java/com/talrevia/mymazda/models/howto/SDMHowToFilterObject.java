/*
 * Serializable filter tree node: a name plus child nodes of the same type, so filters can nest to
 * any depth. subItems may be null at a leaf.
 */
package com.talrevia.mymazda.models.howto;

import java.io.Serializable;
import java.util.List;

public class SDMHowToFilterObject implements Serializable {
    private String name;
    private List<SDMHowToFilterObject> subItems;

    public String getName() {
        return name;
    }

    public List<SDMHowToFilterObject> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<SDMHowToFilterObject> subItems) {
        this.subItems = subItems;
    }
}
