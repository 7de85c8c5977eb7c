/*
 * Uses a blank, transparent-styled screen to host a "download complete" dialog for a PDF. It reads
 * the PDF URL, a title and two boolean flags from its intent. The dialog appears only if
 * FileDownloadManager reports that URL as downloaded. Confirming opens SDMPDFViewerActivity with
 * the same four values. Cancelling, pressing back, or a file that is not downloaded closes the
 * screen with no transition animation.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.ui.PairActionCallback;
import app.util.DialogHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.common.SDMPDFViewerActivity;
import com.talrevia.mymazda.components.filedownload.FileDownloadManager;
import com.jcminarro.philology.PhilologyAppCompatDelegateHolder;
import lib.statusbar.StatusBarUtil;

public class SDMDownloadCompleteActivity extends AppCompatActivity {

    private final PhilologyAppCompatDelegateHolder fontHelper = new PhilologyAppCompatDelegateHolder();

    @Override
    public AppCompatDelegate getDelegate() {
        // Same delegate wrapping as the other relay screens, via fontHelper.
        return fontHelper.getDelegate(super.getDelegate());
    }

    @Override
    public void finish() {
        super.finish();

        // 關閉Activity動畫
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        StatusBarUtil.setLightMode(this, false);
        showDownloadCompleteDialog();
    }

    @Override
    public void onBackPressed() {
        // Back closes the blank host directly.
        finish();
    }

    /**
     * Show Download Complete Dialog
     */
    private void showDownloadCompleteDialog() {
        final String pdfUrl = getIntent().getStringExtra("pdfUrl");
        final String title = getIntent().getStringExtra("title");
        final boolean fromMazdaConnect = getIntent().getBooleanExtra("fromMazdaConnect", false);
        // The two flags default to false and true when absent, and they are forwarded unchanged to
        // the viewer.
        final boolean showRightMenu = getIntent().getBooleanExtra("showRightMenu", true);

        // A URL the manager does not report as downloaded, including null, goes to the else branch
        // and closes the screen without a dialog.
        if (FileDownloadManager.getInstance().isFileDownloaded(pdfUrl)) {
            DialogHelper.showTwoButtonDialog(this,
                    getString(R.string.app_download_dg_til_download_complete),
                    getString(R.string.app_download_dg_ctn_download_complete),
                    getString(R.string.app_ok),
                    getString(R.string.app_cancel), new PairActionCallback() {
                        @Override
                        public void onFirstAction() {
                            Intent intent = new Intent(SDMDownloadCompleteActivity.this, SDMPDFViewerActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("pdfUrl", pdfUrl);
                            intent.putExtra("title", title);
                            intent.putExtra("fromMazdaConnect", fromMazdaConnect);
                            intent.putExtra("showRightMenu", showRightMenu);
                            startActivity(intent);
                            // Finishing after the viewer starts means back from the viewer does
                            // not return to this blank screen.
                            finish();
                        }

                        @Override
                        public void onSecondAction() {
                            // Cancel leaves without opening anything.
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }
}
