/*
 * Two-action callback whose first action deletes the held PDF file, logs whether the delete
 * succeeded and finishes the viewer activity; the second action changes nothing.
 */
package com.talrevia.mymazda.activities.common;

import app.ui.PairActionCallback;
import app.util.LogUtil;

import java.io.File;

class PdfErrorDeleteListener implements PairActionCallback {
    final SDMPDFViewerActivity activity;
    final File pdfFile;

    PdfErrorDeleteListener(SDMPDFViewerActivity activity, File pdfFile) {
        this.activity = activity;
        this.pdfFile = pdfFile;
    }

    @Override
    public void onFirstAction() {
        // File.delete reports failure by returning false rather than throwing, so the activity
        // finishes whether or not the file was removed.
        boolean delete = pdfFile.delete();
        LogUtil.debug("SDMPDFViewerActivity", "delete error pdf result = " + delete);
        activity.finish();
    }

    @Override
    public void onSecondAction() {

    }
}
