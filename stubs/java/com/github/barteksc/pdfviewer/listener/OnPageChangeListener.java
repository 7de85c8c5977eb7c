package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnPageChangeListener.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
