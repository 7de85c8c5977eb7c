/*
 * A popup that shows a PDF supplied as a Base64 string and closes on its OK button. The
 * constructor sets the layout and stores the data before initViews. initViews decodes the bytes
 * and loads them into the PDF viewer. A null or empty string skips loading and leaves the viewer
 * blank. The popup slides up from below when shown and fades out when dismissed.
 */
package com.talrevia.mymazda.components.enrollment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import app.util.LogUtil;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.talrevia.mymazda.R;

import razerdp.basepopup.BasePopupWindow;

public class SDMEnrollPdfShowPop extends BasePopupWindow {

    private PDFView pdfView;
    private Button okButton;

    private final String pdfData;


    public SDMEnrollPdfShowPop(Context context, String data) {
        super(context);
        setContentView(R.layout.ui_enroll_pdf_show_pop);
        pdfData = data;
        initViews();
    }

    private void initViews() {
        pdfView = (PDFView) findViewById(R.id.id_pdf_view);
        okButton = (Button) findViewById(R.id.id_dialog_ok_btn);

        if (!TextUtils.isEmpty(pdfData)) {
            // Base64.decode throws IllegalArgumentException if the string is not valid Base64.
            PDFView.Configurator config = pdfView.fromBytes(Base64.decode(pdfData, Base64.DEFAULT));
            // Rendering starts at the first page and includes annotations. With pageFling off, a
            // fling scrolls freely instead of snapping page by page.
            config.defaultPage(0);
            config.enableAnnotationRendering(true);
            config.spacing(10);
            config.autoSpacing(true);
            config.pageFling(false);

            // Load errors are only logged; the popup stays open with an empty viewer.
            config.onError((OnErrorListener) error -> {
                LogUtil.debug("show PDF","error = ", error);
            });

            config.load();
        }

        okButton.setOnClickListener(v -> dismiss());
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // The view moves from one full height of itself below its place up to zero offset in 200
        // ms, so it enters from the bottom and holds its final position.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillEnabled(true);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Fades from opaque to transparent in 200 ms and keeps the final alpha.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }
}
