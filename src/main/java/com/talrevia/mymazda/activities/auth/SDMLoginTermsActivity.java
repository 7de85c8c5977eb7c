/*
 * Walks the user through up to three consent steps (terms, privacy policy, then analytics),
 * picking the step from agreement flags kept in SDMAppDataUtil. showTermsContent sets the title,
 * checkbox and button texts for the step and hands its URL to loadTermsContent. That method shows
 * the URL in the web view, wrapping PDF links in an embedded viewer, or shows non-URL text in a
 * scroll view. Accepting stores the step's version and UTC timestamp; after the policy step it may
 * rerun showTermsContent for the analytics step, and otherwise the screen finishes. Back presses
 * are ignored, and this class finishes only from the accept button or the decline text.
 */
package com.talrevia.mymazda.activities.auth;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.CrashlyticsConfig;
import app.util.DateFormatUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMWebView;
import com.talrevia.mymazda.constants.SDMAPIConstants;
import com.talrevia.mymazda.models.auth.SDMNeedUploadTermsType;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.net.URLEncoder;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.functions.Consumer;
import lib.statusbar.StatusBarUtil;

public class SDMLoginTermsActivity extends SDMBaseActivity {
    private ProgressBar progressBar;
    private SDMWebView webView;
    private ScrollView termsScrollView;
    private TextView contentText;

    private LinearLayout termCheckLayout;
    private ImageView termCheckBox;
    private TextView agreeText;
    private TextView notAllowGoogleText;

    private Button acceptButton;
    /**
     * Read from the "termInfo" extra; when it is null, showTermsContent loads nothing.
     */
    private SDMTacResponse termsResponse;
    /**
     * This is read once in readIntentExtras and not changed here, so accepting the terms finishes
     * the activity instead of moving on to the policy step.
     */
    private boolean agreedTerms;
    /**
     * showTermsContent rereads this flag, so once the policy branch stores its agreement, the
     * rerun shows the analytics step.
     */
    private boolean agreedPolicy;
    /**
     * Counts PDF viewer loads that finished with no content; the count is shared by every
     * loadTermsContent call of this activity.
     */
    private int pdfLoadErrors;

    @Override
    public void onCreateActivity(Bundle bundle) {
        super.onCreateActivity(bundle);
        setContentView(R.layout.activity_login_terms);
        StatusBarUtil.setColor(this,
            ContextCompat.getColor(this, R.color.colorPrimary));

        // Must run before initViews, which reads termsResponse and both flags through
        // showTermsContent.
        readIntentExtras();
        initViews();
    }

    // back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

    private void initEvents() {
        termCheckBox.setOnClickListener(view -> {
            // Toggling the selection also switches the accept button background between white when
            // selected and color88ffffff when not.
            termCheckBox.setSelected(!termCheckBox.isSelected());
            acceptButton.setBackgroundColor(termCheckBox.isSelected() ? getResources().getColor(android.R.color.white, null)
                    : getResources().getColor(R.color.color88ffffff, null));
        });

        // Declining analytics sends the same conductor event and upload flags as accepting it, but
        // disables Crashlytics and stores analytics as not allowed. No version or timestamp is
        // saved.
        RxView.clicks(notAllowGoogleText).subscribe((Consumer<Object>) v -> {
            // not allow Google Analytics
            ConductorUtils.sendEvent("agree-app-terms-process");
            CrashlyticsConfig.setCrashlyticsEnabled(false);
            SDMAppDataUtil.getInstance().setAllowGoogleAnalytics(false);
            SDMAppDataUtil.getInstance().setNeedUploadTermsType(new SDMNeedUploadTermsType(true, true, true, false));
            finish();
        });

        RxView.clicks(acceptButton).subscribe((Consumer<Object>) v -> {
            // Clicks do nothing until the checkbox is selected. showTermsContent never resets it,
            // so the selection made on the policy step stays set when the analytics step hides the
            // checkbox layout.
            if (termCheckBox.isSelected()) {
                // Mirrors showTermsContent's step choice. agreedTerms is read once at start;
                // agreedPolicy is reread in showTermsContent.
                if (!agreedTerms) {
                    // accept terms
                    SDMAppDataUtil.getInstance().setAgreeTerms(true);
                    SDMAppDataUtil.getInstance().setTermsVersion(termsResponse.getTacVersion());
                    SDMAppDataUtil.getInstance().setTermsTimestamp(DateFormatUtils.getCurrentUtcIsoDateTime());
                    // Only the terms branch sets RESULT_OK before the shared finish below.
                    setResult(RESULT_OK);
                } else {
                    if (!agreedPolicy) {
                        // accept policy
                        SDMAppDataUtil.getInstance().setTcVersion(termsResponse.getVersion());
                        SDMAppDataUtil.getInstance().setAgreePolicy(true);
                        SDMAppDataUtil.getInstance().setPrivacyVersion(termsResponse.getPrivacyVersion());
                        SDMAppDataUtil.getInstance().setPrivacyTimestamp(DateFormatUtils.getCurrentUtcIsoDateTime());

                        // Analytics for Login Terms and Conditions
                        AnalyticsTracker.trackAction("login", null, null,
                                "terms_conditions_popup", "popup", "button", "accept");
                        // With analytics consent required, the activity stays open.
                        // showTermsContent rereads agreedPolicy after setAgreePolicy(true) above
                        // and so shows the analytics step, and the return skips finish.
                        if (FeatureFlags.requiresAnalyticsConsent()) {
                            // show the analytics page next
                            showTermsContent();
                            return;
                        } else {
                            ConductorUtils.sendEvent("agree-app-terms-process");
                            SDMAppDataUtil.getInstance().setNeedUploadTermsType(new SDMNeedUploadTermsType(true, true, false, false));
                        }
                    } else {
                        // accept analytics
                        ConductorUtils.sendEvent("agree-app-terms-process");
                        CrashlyticsConfig.setCrashlyticsEnabled(true);
                        SDMAppDataUtil.getInstance().setAllowGoogleAnalytics(true);
                        SDMAppDataUtil.getInstance().setAnalyticsVersion(termsResponse.getAppAnalyticsVersion());
                        SDMAppDataUtil.getInstance().setAnalyticsTimestamp(DateFormatUtils.getCurrentUtcIsoDateTime());
                        SDMAppDataUtil.getInstance().setNeedUploadTermsType(new SDMNeedUploadTermsType(true, true, true, false));
                    }
                }
                // Reached by the terms branch, by the policy branch without analytics consent, and
                // by the analytics branch.
                finish();
            }
        });
    }

    private void showTermsContent() {
        if (termsResponse != null) {
            agreedPolicy = SDMAppDataUtil.getInstance().isAgreePolicy();
            // no agree terms
            String url;
            // For example, agreedTerms true and agreedPolicy false gives the privacy step, whose
            // title and texts depend on usesAcknowledgeWording. Both true gives the analytics
            // step, which shows the decline text instead of the checkbox.
            if (!agreedTerms) {
                AnalyticsTracker.trackVehicleScreen("terms and conditions", "support",
                        null, null, "terms_and_conditions", false);
                setTitleText(getString(R.string.app_menu_btn_terms_conditions));
                termCheckLayout.setVisibility(View.VISIBLE);
                notAllowGoogleText.setVisibility(View.GONE);
                agreeText.setText(FeatureFlags.usesAcknowledgeWording() ?
                        getString(R.string.app_login_cb_accept_terms_conditions) : getString(R.string.app_login_cb_terms_conditions));
                url = termsResponse.getTac();
            } else {
                if (!agreedPolicy) {

                    AnalyticsTracker.trackVehicleScreen("privacy policy", "support",
                            null, null, "privacy_policy", false);
                    termCheckLayout.setVisibility(View.VISIBLE);
                    notAllowGoogleText.setVisibility(View.GONE);
                    if (FeatureFlags.usesAcknowledgeWording()) {
                        setTitleText(getString(R.string.app_menu_btn_privacy_statement));
                        agreeText.setText(getString(R.string.app_login_cv_acknowledge_privacy_statement));
                        acceptButton.setText(getString(R.string.app_login_btn_acknowledge));

                    } else {
                        setTitleText(getString(R.string.app_menu_btn_privacy_policy));
                        agreeText.setText(getString(R.string.app_login_cb_privacy_policy));
                        acceptButton.setText(getString(R.string.app_login_dg_btn_accept));
                    }

                    url = termsResponse.getPrivacy();
                } else {
                    termCheckLayout.setVisibility(View.GONE);
                    notAllowGoogleText.setVisibility(View.VISIBLE);
                    // Paint.setFlags replaces every flag with underline alone, so anti-aliasing
                    // has to be set again after it.
                    notAllowGoogleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    notAllowGoogleText.getPaint().setAntiAlias(true);//抗锯齿

                    setTitleText(getString(R.string.app_settings_dg_til_user_data_analytics));
                    acceptButton.setText(getString(R.string.app_settings_dg_btn_allow));
                    url = termsResponse.getAppAnalytics();
                }
            }
            // url is null or empty when the response lacks that entry, and loadTermsContent then
            // shows an empty text view.
            loadTermsContent(url);
        }
    }

    private void readIntentExtras() {
        // getSerializableExtra returns null when the extra is missing.
        termsResponse = (SDMTacResponse) getIntent().getSerializableExtra("termInfo");
        agreedTerms = SDMAppDataUtil.getInstance().isAgreeTerms();
        agreedPolicy = SDMAppDataUtil.getInstance().isAgreePolicy();
    }

    private void initViews() {
        progressBar = findViewById(R.id.id_progress_bar);
        progressBar.setProgress(0);
        webView = findViewById(R.id.id_web_view);
        termsScrollView = findViewById(R.id.id_text_content_scrollview);
        contentText = findViewById(R.id.id_content_text);

        termCheckLayout = findViewById(R.id.id_term_check_layout);
        termCheckBox = findViewById(R.id.id_terms_check);
        notAllowGoogleText = findViewById(R.id.id_not_allow_google_text);
        agreeText = findViewById(R.id.id_agree_text);
        acceptButton = findViewById(R.id.id_accept_btn);

        // Listeners are attached before showTermsContent fills in the step, and both need every
        // view found above.
        initEvents();
        showTermsContent();
    }

    private void loadTermsContent(String url) {
        // There are three outcomes. An empty or null value shows an empty text view. A string that
        // AppUtils.isValidUrl rejects is shown as the terms text itself. A valid URL goes to the
        // web view.
        if (!TextUtils.isEmpty(url)) {
            if (AppUtils.isValidUrl(url)) {
                termsScrollView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                //support javascript
                WebSettings webSettings = webView.getSettings();
                // JavaScript must stay enabled for the viewer script injected in onPageFinished;
                // wide viewport with overview mode makes the page fit the screen width.
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setDisplayZoomControls(false);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setDefaultTextEncodingName("utf-8");
                webSettings.setDomStorageEnabled(true);

                if (ContentsHelper.isPdfUrl(url)) {
                    try {
                        // The PDF URL is percent-encoded so that its own query string stays inside
                        // the viewer's url parameter; for example, a.pdf?v=1&l=en becomes
                        // a.pdf%3Fv%3D1%26l%3Den.
                        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(url, "UTF-8"));
                    } catch (Exception e) {
                        // encode declares UnsupportedEncodingException; on any failure the raw URL
                        // is appended unencoded.
                        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
                    }
                } else {
                    webView.loadUrl(url);
                }

                // The chrome client supplies a bundled poster image for video elements and drives
                // the progress bar.
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public Bitmap getDefaultVideoPoster() {
                        return BitmapFactory.decodeResource(getResources(), R.drawable.ic_inbox_video_default);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        progressBar.setProgress(progress);
                        // INVISIBLE at 100 hides the bar but keeps its layout space, unlike GONE.
                        progressBar.setVisibility(progress == 100 ? View.INVISIBLE : View.VISIBLE);
                    }
                });

                // A copy of the requested URL is kept because the url parameters of the client
                // methods below shadow it and hold the page that just loaded.
                String webUrl = url;
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    }

                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        // The check uses the originally requested URL, not the one that just
                        // finished.
                        if (ContentsHelper.isPdfUrl(webUrl)) {
                            // The parameter webView shadows the field, hence the qualified access.
                            // The script hides one element and sets another's width to zero in the
                            // viewer page, finding both by class name.
                            SDMLoginTermsActivity.this.webView.loadUrl("javascript:(function() { " +
                                    "document.getElementsByClassName('ndfHFb-c4YZDc-GSQQnc-LgbsSe " +
                                    "ndfHFb-c4YZDc-to915-LgbsSe VIpgJd-TzA9Ye-eEGnhe " +
                                    "ndfHFb-c4YZDc-LgbsSe')[0].style.display='none'; " +
                                    "document.getElementsByClassName('ndfHFb-c4YZDc-Wrql6b')[0].setAttribute('style','width:0px');})()");

                            // A finished page with zero content height counts as a failed PDF load
                            // and reloads the finished URL. Because the count is raised before the
                            // check, at most MAX_PDF_LOAD reloads happen, each ending in another
                            // onPageFinished, and a later blank page is left as it is.
                            if (webView.getContentHeight() == 0) {
                                pdfLoadErrors++;
                                LogUtil.debug("SDMLoginTermsActivity", "display PDF error = " + pdfLoadErrors);
                                if (pdfLoadErrors <= SDMAPIConstants.MAX_PDF_LOAD) {
                                    webView.loadUrl(url);
                                }
                            }
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning true keeps every link out of this web view and hands it to
                        // openUrl instead.
                        openUrl(url, false);
                        return true;

                    }
                });
            } else {
                termsScrollView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                contentText.setText(url);
            }
        } else {
            termsScrollView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            contentText.setText("");
        }
    }
}
