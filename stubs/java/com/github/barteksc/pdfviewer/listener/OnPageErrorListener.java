package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnPageErrorListener.
 */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
