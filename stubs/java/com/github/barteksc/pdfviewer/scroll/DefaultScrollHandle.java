package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

/**
 * Stand-in for android-pdf-viewer's DefaultScrollHandle. Given to the configurator, it turns on
 * the list's own fast-scroll thumb, which the user drags to move through the pages.
 */
public class DefaultScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
