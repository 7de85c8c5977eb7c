/*
 * Shows a PDF either from base64 bytes held by SDMAppDataUtil or from a file that
 * FileDownloadManager has already downloaded for a URL, chosen by the "pdfData" intent extra.
 * onCreateActivity first reads the extras and sends tracking events, then builds the toolbar and
 * right-hand menu, loads the document and binds listeners, so every field the view code reads is
 * set beforehand. The save button opens the system document picker with request code 140, and
 * onActivityResultHook writes the decoded bytes to the chosen location when that code comes back.
 * Right-menu clicks open other manuals, guides or setup screens, depending on the market flag and
 * the current title.
 */
package com.talrevia.mymazda.activities.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.util.AnalyticsTracker;
import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.menu.SDMHomeManualGuideActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuManualGuideListActivity;
import com.talrevia.mymazda.components.filedownload.FileDownloadManager;
import com.talrevia.mymazda.constants.RightMenuEnum;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;


import java.io.File;
import java.io.OutputStream;
import java.util.List;
import lib.statusbar.StatusBarUtil;

/**
 * Registers itself in loadPdf for PDFView page-error, load-complete and page-change callbacks, all
 * of which have empty bodies here.
 */
public class SDMPDFViewerActivity extends SDMBaseActivity implements OnPageErrorListener, OnLoadCompleteListener, OnPageChangeListener {
    private PDFView pdfView;
    /**
     * Lookup key for FileDownloadManager, read only when isPdfData is false.
     */
    private String pdfUrl;
    private String title;
    /**
     * Set only when isPdfData is true; both rendering and saving decode this same string, so the
     * saved file holds exactly the bytes shown.
     */
    private String pdfBase64;
    /**
     * Picks the PDF source in loadPdf and also decides whether the bottom bar with the save button
     * is visible.
     */
    private boolean isPdfData;
    private ImageView saveImage;
    private LinearLayout bottomLayout;

    /**
     * Read only in the right-menu logic, where it allows the owner's manual to be reopened from
     * its own screen.
     */
    private boolean fromMazdaConnect;
    private boolean showRightMenu;

    /**
     * Read when the activity starts and read again on each menu click, so the menu uses the latest
     * data held by SDMAppDataUtil.
     */
    private SDMContentsResponse contentsResponse;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_howto_pdf_viewer);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // Must run before initViews: setupToolbar reads title and showRightMenu, and loadPdf reads
        // isPdfData, pdfBase64 and pdfUrl.
        readIntentAndTrack();
        initViews();
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open menu popup; the activity finishes only when no popup
        // is showing.
        if (rightMenuPopup != null && rightMenuPopup.isShowing()) {
            rightMenuPopup.close();
        } else {
            finish();
        }
    }

    /**
     * When the owner's manual list has entries, opens the list screen with the owner's manual
     * title; otherwise hands the HTML and link to openManual, and both are null when
     * contentsResponse is null.
     */
    private void openOwnerManual() {
        if (contentsResponse != null && contentsResponse.getOwnerManualList() != null && contentsResponse.getOwnerManualList().size() > 0) {
            Intent intent = new Intent();
            intent.setClass(SDMPDFViewerActivity.this, SDMMenuManualGuideListActivity.class);
            intent.putExtra("title", getString(R.string.app_home_crm_guide_btn_owner_manual));
            startActivity(intent);
        } else {
            String guide = null;
            if (contentsResponse != null) {
                guide = contentsResponse.getManual();
            }
            String manualHtml = null;
            if (contentsResponse != null) {
                manualHtml = contentsResponse.getManualHtml();
            }
            openManual(manualHtml, guide);
        }
    }

    /**
     * Same split as openOwnerManual; the single guide link opens in a web view only if
     * validateLink returns true for it.
     */
    private void openSmartStartGuide() {
        if (contentsResponse != null && contentsResponse.getSSGList() != null && contentsResponse.getSSGList().size() > 0) {
            Intent intent = new Intent();
            intent.setClass(SDMPDFViewerActivity.this, SDMMenuManualGuideListActivity.class);
            intent.putExtra("title", getString(R.string.app_home_crm_guide_btn_smart_start_guide));
            startActivity(intent);
        } else {
            String guide = null;
            if (contentsResponse != null) {
                guide = contentsResponse.getGuide();
            }
            if (validateLink(guide, getString(R.string.app_home_crm_guide_btn_smart_start_guide))) {
                openWebView(getString(R.string.app_home_crm_guide_btn_smart_start_guide), contentsResponse.getGuide(), false, false, true);
            }
        }
    }

    /**
     * Picks the analytics by comparing title with the two guide strings. For example, an owner's
     * manual title sends "open-user-guides" with "owners-manual" plus a screen view named
     * "owners's manual"; any other title, null included, sends only the bare event.
     */
    private void readIntentAndTrack() {
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        title = getIntent().getStringExtra("title");
        isPdfData = getIntent().getBooleanExtra("pdfData", false);
        if (isPdfData) {
            pdfBase64 = SDMAppDataUtil.getInstance().getContractPdfData();
        }
        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        fromMazdaConnect = getIntent().getBooleanExtra("fromMazdaConnect", false);
        showRightMenu = getIntent().getBooleanExtra("showRightMenu", true);

        String palFirebase = "";
        String pageName;
        if (title != null && title.equals(getString(R.string.app_home_crm_guide_btn_owner_manual))) {
            ConductorUtils.sendEventWithParams("open-user-guides", TrackingParams.buildTitleOnlyParams("owners-manual"));
            palFirebase = "Owners_manual_PDF";
            pageName = "owners's manual";
            AnalyticsTracker.trackVehicleScreen(pageName, "vehicleapp", null, "", palFirebase, true);
        } else {
            if (title != null && title.equals(getString(R.string.app_home_crm_guide_btn_smart_start_guide))) {
                ConductorUtils.sendEventWithParams("open-user-guides", TrackingParams.buildTitleOnlyParams("quick-start-guide"));
                pageName = "smart start guide";
                palFirebase = "smart_start_guide";
                AnalyticsTracker.trackVehicleScreen(pageName, "vehicleapp", null, "", palFirebase, true);
            } else {
                ConductorUtils.sendEventOnly("open-user-guides");
            }
        }

    }

    /**
     * bindClickListeners runs after setupToolbar because it attaches the item listener only if
     * initRightMenu has created rightMenuPopup.
     */
    private void initViews() {
        setupToolbar();

        pdfView = findViewById(R.id.id_pdf_view);
        bottomLayout = findViewById(R.id.id_bottom_layout);
        saveImage = findViewById(R.id.id_pdf_save_image);
        // Shown only for byte data, because the save path writes pdfBase64, which is null for
        // URL-based files.
        bottomLayout.setVisibility(isPdfData ? View.VISIBLE : View.GONE);
        loadPdf();

        bindClickListeners();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitle(title);
        setLeftClickListener(this::onBackPressed);

        if (showRightMenu) {
            setRightIcon(R.mipmap.btn_right_menu, true);
            setRightClickListener(null, true);
            List<RightMenuEnum> rightMenuItems = ContentsHelper.getRightMenuItems();
            int[] rightMenuIcons = ContentsHelper.getRightMenuIcons();
            // With no menu items, no popup is built, and bindClickListeners then skips the item
            // listener.
            if (rightMenuItems.size() > 0) {
                initRightMenu(getString(R.string.app_menu_btn_manuals_guides), rightMenuItems, rightMenuIcons);
            }
        }
    }

    /**
     * An empty base64 string, an empty URL or no downloaded file loads nothing and shows no
     * message, leaving the view blank.
     */
    private void loadPdf() {
        if (isPdfData) {
            if (!TextUtils.isEmpty(pdfBase64)) {
                // Android's Base64.decode throws IllegalArgumentException on malformed input, and
                // nothing here catches it.
                byte[] pdfBytes = Base64.decode(pdfBase64, Base64.DEFAULT);
                pdfView
                        .fromBytes(pdfBytes)
                        .defaultPage(0)
                        .onPageError(this)
                        .enableAnnotationRendering(true)
                        .onPageChange(this)
                        .scrollHandle(new DefaultScrollHandle(this))
                        .spacing(10)
                        .onLoad(this)
                        .autoSpacing(true)
                        .pageFling(false)
                        .onError(t -> {
                            // Falls back to the generic error title when the throwable is null or
                            // has no message.
                            String errorMessage = getString(R.string.app_dg_til_error);
                            if (t != null && !TextUtils.isEmpty(t.getMessage())) {
                                errorMessage = t.getMessage();
                            }

                            // The dialog's listener is a PdfViewerCloseListener bound to this
                            // activity.
                            showDialog(getString(R.string.app_dg_til_error), errorMessage, R.string.app_ok, 0
                                    , new PdfViewerCloseListener(SDMPDFViewerActivity.this));
                        }).load();
            }
        } else {
            if (!TextUtils.isEmpty(pdfUrl)) {
                // A null result skips loading entirely.
                File file = FileDownloadManager.getInstance().getDownloadedFile(pdfUrl);
                if (file != null) {
                    pdfView
                            .fromFile(file)
                            .defaultPage(0)
                            .onPageError(this)
                            .enableAnnotationRendering(true)
                            .onPageChange(this)
                            .scrollHandle(new DefaultScrollHandle(this))
                            .spacing(10)
                            .onLoad(this)
                            .autoSpacing(true)
                            .pageFling(false)
                            .onError(t -> {
                                // A failed load of the downloaded file shows a download-error
                                // dialog whose PdfErrorDeleteListener is given that file.
                                showDialog(getString(R.string.app_dg_til_error), getString(R.string.app_download_dg_ctn_download_error_file), R.string.app_ok, 0
                                        , new PdfErrorDeleteListener(this, file));

                            }).load();
                }
            }
        }
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, final Intent resultData) {
        super.onActivityResultHook(requestCode, resultCode, resultData);

        // 140 matches the request code the save button passes to startActivityForResult.
        if (requestCode == 140) {
            Uri uri;
            // A cancelled picker returns no data, so nothing is written; pdfBase64 is non-null
            // only in byte mode.
            if (resultData != null && resultData.getData() != null && pdfBase64 != null) {
                uri = resultData.getData();
                // try-with-resources closes the stream. Any failure to open or write is caught,
                // printed and reported to the user, and the activity stays open.
                try (OutputStream os = getContentResolver().openOutputStream(uri)) {
                    os.write(Base64.decode(pdfBase64, Base64.DEFAULT));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.app_dg_til_error, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Binds the menu item handler, only when a popup exists, and the save button handler.
     */
    private void bindClickListeners() {
        if (rightMenuPopup != null) {
            rightMenuPopup.setOnItemClickListener(rightMenuItem -> {
                contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();

                // In this market, only the two cross-links between the guides act; any other item,
                // or a title matching neither guide, does nothing.
                if (FeatureFlags.isMarketMJO()) {
                    if (getString(R.string.app_home_crm_guide_btn_smart_start_guide).equals(title)
                            && rightMenuItem == RightMenuEnum.MENU_OWNERS_MANUAL) {
                        ConductorUtils.sendEventWithParams("owners-manual", TrackingParams.buildBaseParams("owners-manual__guide", null));

                        openOwnerManual();
                    }

                    if (getString(R.string.app_home_crm_guide_btn_owner_manual).equals(title)
                            && rightMenuItem == RightMenuEnum.MENU_SMART_START_GUIDE) {
                        ConductorUtils.sendEventWithParams("quick-start-guide", TrackingParams.buildBaseParams("quick-start-guide__manual", null));
                        openSmartStartGuide();
                    }
                } else {
                    // Outside that market, items are checked in turn: how-to, owner's manual,
                    // smart start guide, then the three setup screens.
                    if (rightMenuItem == RightMenuEnum.MENU_HOW_TO) {
                        openVehicleHowTo();
                    } else {
                        // The owner's manual is not reopened while it is already shown outside Mazda Connect
                        if (!(!fromMazdaConnect
                                && getString(R.string.app_home_crm_guide_btn_owner_manual).equalsIgnoreCase(title))
                                && rightMenuItem == RightMenuEnum.MENU_OWNERS_MANUAL) {
                            // Reached for MENU_OWNERS_MANUAL unless fromMazdaConnect is false and
                            // the title matches the owner's manual ignoring case; in that excluded
                            // case the click falls to the else chain, where no check matches
                            // MENU_OWNERS_MANUAL, so nothing happens.
                            String guide = null;
                            if (contentsResponse != null && !TextUtils.isEmpty(contentsResponse.getManual())) {
                                guide = contentsResponse.getManual();

                                ConductorUtils.sendEventWithParams("owners-manual", TrackingParams.buildBaseParams("owners-manual__guide", null));

                                String filename = getString(R.string.app_home_crm_guide_btn_owner_manual);
                                openWebView(filename, guide, false, false, true);
                            } else {
                                // With no manual link, validateLink is given null under the
                                // owner's manual name instead of opening a web view.
                                validateLink(null, getString(R.string.app_home_crm_guide_btn_owner_manual));
                            }
                        } else {
                            // The smart start guide is not reopened while it is already shown
                            if (!getString(R.string.app_home_crm_guide_btn_smart_start_guide).equalsIgnoreCase(title)
                                    && rightMenuItem == RightMenuEnum.MENU_SMART_START_GUIDE) {
                                String guide = null;
                                if (contentsResponse != null && !TextUtils.isEmpty(contentsResponse.getGuide())) {
                                    guide = contentsResponse.getGuide();

                                    ConductorUtils.sendEventWithParams("quick-start-guide", TrackingParams.buildBaseParams("quick-start-guide__manual", null));

                                    String filename = getString(R.string.app_home_crm_guide_btn_smart_start_guide);
                                    openWebView(filename, guide, false, false, true);
                                } else {
                                    validateLink(null, getString(R.string.app_home_crm_guide_btn_smart_start_guide));
                                }
                            } else {
                                // The "entrance" extra selects the setup screen: 0 for Apple
                                // CarPlay, 1 for Android Auto, 2 for the MENU_MAZDA_CONNECT item.
                                if (rightMenuItem == RightMenuEnum.MENU_APPLE_CAR_PLAY) {
                                    Intent intent = new Intent();
                                    intent.putExtra("entrance", 0);
                                    intent.setClass(SDMPDFViewerActivity.this, SDMHomeManualGuideActivity.class);
                                    startActivity(intent);
                                } else if (rightMenuItem == RightMenuEnum.MENU_ANDROID_AUTO) {
                                    Intent intent = new Intent();
                                    intent.putExtra("entrance", 1);
                                    intent.setClass(SDMPDFViewerActivity.this, SDMHomeManualGuideActivity.class);
                                    startActivity(intent);
                                } else {
                                    if (rightMenuItem == RightMenuEnum.MENU_MAZDA_CONNECT) {
                                        Intent intent = new Intent();
                                        intent.putExtra("entrance", 2);
                                        intent.setClass(SDMPDFViewerActivity.this, SDMHomeManualGuideActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
        // Asks the user where to save. For example, title "Contract" suggests "Contract.pdf",
        // while a null title gives "null.pdf" through string concatenation.
        bindClick(saveImage, v -> {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_TITLE, title + ".pdf");

            startActivityForResult(intent, 140);
        });
    }

    /**
     * Required by OnPageErrorListener; page errors are ignored, unlike whole-document errors
     * handled in loadPdf.
     */
    @Override
    public void onPageError(int page, Throwable t) {
    }

    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }
}
