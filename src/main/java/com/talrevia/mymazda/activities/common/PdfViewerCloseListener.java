/*
 * Two-action callback whose first action finishes the held PDF viewer activity; the second action
 * changes nothing, so choosing it leaves the viewer open.
 */
package com.talrevia.mymazda.activities.common;

import app.ui.PairActionCallback;

class PdfViewerCloseListener implements PairActionCallback {
    final SDMPDFViewerActivity activity;

    PdfViewerCloseListener(SDMPDFViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        this.activity.finish();
    }

    @Override
    public void onSecondAction() {

    }
}
