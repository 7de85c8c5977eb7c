/*
 * Immutable title and description pair, both fixed in the constructor. Unlike its neighbours, this
 * class is not Serializable.
 */
package com.talrevia.mymazda.models.dialog;

public class SDMTitleHelpDialogModel {
    private final String title;
    private final String description;

    public SDMTitleHelpDialogModel(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
