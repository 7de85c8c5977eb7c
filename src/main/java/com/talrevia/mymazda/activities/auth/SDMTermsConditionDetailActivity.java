/*
 * Shows one terms or consent document and reports the user's answer to the caller. After setting
 * the layout, onCreateActivity runs readTacSource, which picks the title and source from cached
 * tac info by the "tacEnum" extra. It then runs initViews, which sets the toolbar, the buttons and
 * the content. loadContent shows URLs in the WebView, with PDFs passed to an embedded document
 * viewer and reloaded a limited number of times. Any other text goes into a scrolling TextView.
 * Either button finishes with RESULT_OK and an intent carrying the type and "isAllow".
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.util.AppUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMWebView;
import com.talrevia.mymazda.constants.SDMAPIConstants;
import com.talrevia.mymazda.constants.TacEnum;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import lib.statusbar.StatusBarUtil;

public class SDMTermsConditionDetailActivity extends SDMBaseActivity {

    private ProgressBar progressBar;
    private SDMWebView webView;
    private ScrollView textScrollView;
    private TextView contentText;
    private TextView notAllowText;
    private Button acceptButton;
    private TacEnum tacType;
    private String screenTitle;
    private String tacUrl;
    /**
     * Counts page finishes where the PDF rendered with zero height. It is never reset, so the
     * reload limit covers the whole life of the activity.
     */
    private int pdfErrorCount;

    /**
     * Set from the "fromTCList" extra, default true; this class only writes it.
     */
    public boolean fromTcList;


    /**
     * Reads the document type and "fromTCList" (default true) and picks the title and source from
     * cached tac info. Both the extra and the cached info must be non-null: a switch on a null
     * enum throws NullPointerException. Must run before initViews, which reads tacType,
     * screenTitle and tacUrl.
     */
    private void readTacSource() {
        tacType = (TacEnum) getIntent().getSerializableExtra("tacEnum");
        SDMTacResponse tacResponse = SDMAppDataUtil.getInstance().getTacInfo();
        fromTcList = getIntent().getBooleanExtra("fromTCList", true);
        switch (tacType) {
            case SDM_TAC_TERMS: {
                screenTitle = getString(R.string.app_terms_conditions_til_detail_app_terms);
                tacUrl = tacResponse.getTac();
                break;
            }
            case SDM_TAC_PRIVARY: {
                screenTitle = getString(R.string.app_terms_conditions_til_detail_app_privacy);
                tacUrl = tacResponse.getPrivacy();
                break;
            }
            case SDM_TAC_ANALYTICS: {
                screenTitle = getString(R.string.app_terms_conditions_til_detail_app_analytics);
                tacUrl = tacResponse.getAppAnalytics();
                break;
            }
            case SDM_TAC_MAEKETING: {
                screenTitle = getString(R.string.app_terms_conditions_til_detail_marketing_consent);
                tacUrl = tacResponse.getMarketConsent();
                break;
            }
            case SDM_TAC_CV_PRIMARY: {
                screenTitle = getString(R.string.app_terms_conditions_til_detail_cv_terms);
                tacUrl = tacResponse.getCvPrimary();
                break;
            }
            case SDM_TAC_CV_PRIVACY: {
                screenTitle = getString(R.string.app_terms_conditions_til_detail_cv_privacy);
                tacUrl = tacResponse.getCvPrivacy();
                break;
            }
            case SDM_TAC_CV_UBI: {
                screenTitle = getString(R.string.app_terms_conditions_til_detail_cv_ubi);
                tacUrl = tacResponse.getCvUBI();
                break;
            }
            case SDM_TAC_CV_SECONDARY: {
                screenTitle = getString(R.string.app_terms_conditions_til_detail_cv_secondary_driver);
                tacUrl = tacResponse.getCvSecondary();
                break;
            }
            default:
        }
    }

    /**
     * The three consent types (analytics, marketing, CV UBI) get no toolbar back arrow. For every
     * other type the arrow finishes without a result, so the caller receives RESULT_CANCELED.
     */
    private void setupToolbar() {
        if (tacType != TacEnum.SDM_TAC_ANALYTICS && tacType != TacEnum.SDM_TAC_MAEKETING && tacType != TacEnum.SDM_TAC_CV_UBI) {
            setLeftIcon(R.mipmap.ic_arrow_left, true);
            setLeftClickListener(this::finish);
        }
        setTitle(screenTitle);
    }

    private void initViews() {
        setupToolbar();
        progressBar = findViewById(R.id.id_tac_progress_bar);
        progressBar.setProgress(0);
        webView = findViewById(R.id.id_tac_web_view);
        textScrollView = findViewById(R.id.id_tac_text_content_scrollview);
        contentText = findViewById(R.id.id_tac_content_text);
        notAllowText = findViewById(R.id.id_tac_not_allow_text);
        acceptButton = findViewById(R.id.id_tac_accept_btn);
        notAllowText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        notAllowText.getPaint().setAntiAlias(true);
        // The same three consent types show the underlined "not allow" link and an allow label.
        // Other types hide the link and use accept for terms or acknowledge for privacy in the MME
        // market, and agree everywhere else.
        if (tacType == TacEnum.SDM_TAC_ANALYTICS || tacType == TacEnum.SDM_TAC_MAEKETING || tacType == TacEnum.SDM_TAC_CV_UBI) {
            notAllowText.setVisibility(View.VISIBLE);
            acceptButton.setText(getString(R.string.app_terms_conditions_btn_allow));
        } else {
            notAllowText.setVisibility(View.GONE);
            if (FeatureFlags.isMarketMME() && tacType == TacEnum.SDM_TAC_TERMS) {
                acceptButton.setText(getString(R.string.app_terms_conditions_btn_acccept));
            } else if (FeatureFlags.isMarketMME() && tacType == TacEnum.SDM_TAC_PRIVARY) {
                acceptButton.setText(getString(R.string.app_terms_conditions_btn_acknowledge));
            } else {
                acceptButton.setText(getString(R.string.app_terms_conditions_btn_agree));
            }
        }
        loadContent(tacUrl);

        // throttleFirst drops further taps within one second, so a double tap cannot post two
        // results; this link answers with isAllow false.
        RxView.clicks(notAllowText).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Consumer<Object>) event -> {
            Intent intent = new Intent();
            intent.putExtra("tacEnum", tacType);
            intent.putExtra("isAllow", false);
            setResult(RESULT_OK, intent);
            finish();
        });

        // Returns the type together with isAllow true, so the caller can tell which document was
        // accepted.
        RxView.clicks(acceptButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Consumer<Object>) event -> {
            Intent intent = new Intent();
            intent.putExtra("tacEnum", tacType);
            intent.putExtra("isAllow", true);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * There are three cases. Empty content gives an empty text view, a valid URL goes to the
     * WebView, and any other string is shown as plain text. The two text cases hide the WebView
     * and the progress bar.
     */
    private void loadContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (AppUtils.isValidUrl(content)) {
                textScrollView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                WebSettings webSettings = webView.getSettings();
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setDisplayZoomControls(false);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setDefaultTextEncodingName("utf-8");
                webSettings.setDomStorageEnabled(true);
                if (ContentsHelper.isPdfUrl(content)) {
                    try {
                        // Encoding keeps the document URL's own query string inside the viewer's
                        // url parameter; if encoding throws, the raw URL is appended instead.
                        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(content, "UTF-8"));
                    } catch (Exception e) {
                        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + content);
                    }
                } else {
                    webView.loadUrl(content);
                }
                // Moves the progress bar with the load and hides it at 100, using INVISIBLE so it
                // keeps its layout space.
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public Bitmap getDefaultVideoPoster() {
                        return BitmapFactory.decodeResource(getResources(), R.drawable.ic_inbox_video_default);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        progressBar.setProgress(newProgress);
                        progressBar.setVisibility((newProgress == 100) ? View.INVISIBLE : View.VISIBLE);
                    }
                });
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        openUrl(url, false);
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // hide parts of the document viewer UI and retry while the PDF shows empty
                        if (ContentsHelper.isPdfUrl(content)) {
                            webView.loadUrl("javascript:(function() { " +
                                    "document.getElementsByClassName('ndfHFb-c4YZDc-GSQQnc-LgbsSe ndfHFb-c4YZDc-to915-LgbsSe VIpgJd-TzA9Ye-eEGnhe ndfHFb-c4YZDc-LgbsSe')[0].style.display='none'; " +
                                    "document.getElementsByClassName('ndfHFb-c4YZDc-Wrql6b')[0].setAttribute('style','width:0px');" +
                                    "})()");
                            // A zero content height counts as a failed render, and the same URL is
                            // reloaded while the count is at most MAX_PDF_LOAD. With a limit of L,
                            // the first L empty results reload and the next one stops.
                            int contentHeight = view.getContentHeight();
                            if (contentHeight == 0) {
                                pdfErrorCount++;
                                LogUtil.debug("SDMLoginTermsActivity", "display PDF error = " + pdfErrorCount);
                                if (pdfErrorCount <= SDMAPIConstants.MAX_PDF_LOAD) {
                                    view.loadUrl(url);
                                }
                            }
                        }
                    }
                });
            } else {
                textScrollView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                contentText.setText(content);
            }
        } else {
            textScrollView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            contentText.setText("");
        }

    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_terms_condition_detail);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // Must come before initViews, which needs the type, title and URL set here.
        readTacSource();
        initViews();
    }
}
