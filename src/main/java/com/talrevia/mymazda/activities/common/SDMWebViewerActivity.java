/*
 * Shows in-app web content for a content item passed in the intent. readIntentParams turns the
 * extras into a URL, an optional POST body or extra headers. initViews builds the toolbar, the
 * navigation buttons and the right menu. loadContent then either shows the URL as plain text or
 * clears cookies and schedules setupWebView, whose clients route phone links, PDF links and a CP
 * callback URL. The fields progress, isPdf, pdfErrorCount and recallSent are shared between these
 * steps and the web view callbacks, and cookies are cleared again on every pause.
 */
package com.talrevia.mymazda.activities.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.address.InboxHelper;
import app.address.VehicleHelper;
import app.network.ApiCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.HtmlUtils;
import app.util.LogUtil;
import app.util.TrackingParams;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.menu.SDMHomeManualGuideActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuManualGuideListActivity;
import com.talrevia.mymazda.components.SDMWebView;
import com.talrevia.mymazda.constants.RightMenuEnum;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMSerializableMap;
import com.talrevia.mymazda.models.contents.SDMContentIntentParam;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.cv.inbox.SDMConductorParameters;
import com.talrevia.mymazda.models.cv.inbox.SDMConductorRecallReadRequest;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import lib.statusbar.StatusBarUtil;

/**
 * SDMWebViewerActivity
 * <p>H5 webview </p>
 */

public class SDMWebViewerActivity extends SDMBaseActivity {

    private final static String TAG = "SDMWebViewerActivity";

    private String title;

    private String url;

    /**
     * Body for a POST load: the JSON of postParams in the MA market, otherwise an HTML auto-submit
     * form; it stays null when no params arrive.
     */
    private String postData;

    /**
     * Raw "method" extra; only the exact values "post" and "get" change behaviour, and anything
     * else loads as a plain GET without headers.
     */
    private String method;

    private Map<String, String> postParams;

    /**
     * Headers passed to loadUrl; they are only read when method is "get", otherwise this stays
     * null.
     */
    private Map<String, String> extraHeaders;

    /**
     * Last progress reported by the chrome client, 0 to 100; the stop button stops loading below
     * 100 and reloads at 100.
     */
    private int progress;

    private boolean fromMazdaConnect;

    private boolean showRightMenu;

    /**
     * True when the intent URL is a PDF link; url then holds the viewer-wrapped address, and PDF
     * links followed inside such a page load in place instead of opening the PDF viewer.
     */
    private boolean isPdf;


    /**
     * Counts finished PDF loads that rendered with zero content height; reloads stop once it
     * passes 20.
     */
    private int pdfErrorCount;

    private RelativeLayout webViewLayout;

    private ProgressBar progressBar;

    private SDMWebView webView;

    private LinearLayout bottomLayout;

    private ImageView previousImage;

    private ImageView nextImage;

    private ImageView stopImage;

    private ImageView shareImage;

    private ScrollView textContentScrollView;

    private TextView contentText;

    private LinearLayout bottomButtonLayout;

    private Button requestServiceButton;

    /**
     * Keeps the recall-read request to at most one per activity instance, even though progress
     * reaches 100 on every page load.
     */
    private boolean recallSent;

    private SDMContentIntentParam intentParam;

    /**
     * Contents from SDMAppDataUtil; re-read on each right menu click so menu links use current
     * data.
     */
    private SDMContentsResponse contentsResponse;

    @Override
    public void onPauseHook() {
        super.onPauseHook();
        // Cookies are removed each time the screen pauses, so cookies set by loaded pages are
        // cleared before it returns.
        clearCookies();
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // Intent values must be read before initViews, because setupToolbar uses title and
        // showRightMenu, and loadContent uses url and method.
        readIntentParams();
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open right menu; only a later press finishes the screen.
        if (rightMenuPopup != null && rightMenuPopup.isShowing()) {
            rightMenuPopup.close();
        } else {
            finish();
        }
    }

    /**
     * read params from intent
     */
    private void readIntentParams() {
        intentParam = (SDMContentIntentParam) getIntent().getSerializableExtra("ContentIntentParams");
        if (null != intentParam) {
            title = intentParam.getTitle();
            url = intentParam.getUrl();
            // The PDF check runs on the original link before wrapping. A link that ContentsHelper
            // classes as PDF becomes the viewer address, with the link URL-encoded as its url
            // parameter.
            isPdf = ContentsHelper.isPdfUrl(url);
            if (isPdf) {
                try {
                    url = "https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(url, "UTF-8");
                } catch (Exception e) {
                    // If encoding throws, the raw link is appended unencoded, so any ? or & in it
                    // is read as part of the viewer's own query.
                    url = "https://docs.google.com/gview?embedded=true&url=" + url;
                }
            }
            fromMazdaConnect = intentParam.isFromMazdaConnect();
            showRightMenu = intentParam.isShowRightMenu();
            LogUtil.debug(TAG, "url = " + url);

            // Tracking fires only for a non-empty, valid URL; for PDFs this checks the wrapped
            // viewer address.
            if (!TextUtils.isEmpty(url) && AppUtils.isValidUrl(url)) {
                ConductorUtils.sendEventWithParams("open-inapp-web", TrackingParams.buildQuickLinkParams("open-inapp-web", title, url));
            }
        }

        //post
        method = getIntent().getStringExtra("method");
        // A post intent needs a "param" map; postData is only built when both the serializable
        // wrapper and its map are non-null.
        if (!TextUtils.isEmpty(method) && method.equals("post")) {
            SDMSerializableMap serializableMap = (SDMSerializableMap) getIntent().getSerializableExtra("param");
            if (null != serializableMap) {
                postParams = serializableMap.getMap();
                if (null != postParams) {
                    LogUtil.debug(TAG, "param : " + postParams);
                    // MA sends the params as a JSON body through postUrl in setupWebView; other
                    // markets build a page that submits a form to url, later loaded as data.
                    if (FeatureFlags.isMarketMA()) {
                        postData = new com.google.gson.Gson().toJson(postParams);
                    } else {
                        postData = HtmlUtils.buildAutoSubmitForm(url, method, postParams);
                    }
                }
            }
        }

        //get
        if (!TextUtils.isEmpty(method) && method.equals("get")) {
            // For get, a missing "extraHeader" extra leaves extraHeaders null, so setupWebView
            // falls back to loadUrl without headers.
            SDMSerializableMap serializableMap = (SDMSerializableMap) getIntent().getSerializableExtra("extraHeader");
            if (null != serializableMap) {
                extraHeaders = serializableMap.getMap();
                if (null != extraHeaders) {
                    LogUtil.debug(TAG, "header : " + extraHeaders);
                }
            } else {
                extraHeaders = null;
            }
        }

        //contentsResponse
        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();

        // Each opening tracks a screen under the title; the owner's manual title also tracks a
        // dedicated manual screen.
        AnalyticsTracker.trackVehicleScreen(title, "external_pages", null, "", title, true);
        if(null != title&&title.equals(getString(R.string.app_home_crm_guide_btn_owner_manual)))
        {
            AnalyticsTracker.trackVehicleScreen("owners's manual", "mymazda", null, "", "Owners_manual_web", true);
        }
    }

    /**
     * title bar
     */
    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(title);
        setLeftClickListener(this::onBackPressed);

        // The right menu is only initialised when the intent asks for it and ContentsHelper
        // returns at least one item.
        if (showRightMenu) {
            AnalyticsTracker.trackVehicleScreen(title, "mymazda", null, null, title, true);
            setRightIcon(R.mipmap.btn_right_menu, true);
            setRightClickListener(null, true);
            List<RightMenuEnum> models = ContentsHelper.getRightMenuItems();
            int[] menuIcons = ContentsHelper.getRightMenuIcons();
            if (models.size() > 0) {
                String menuTitle = getString(R.string.app_menu_btn_manuals_guides);
                initRightMenu(menuTitle, models, menuIcons);
            }
        }
    }

    /**
     * init UI
     */
    private void initViews() {
        setupToolbar();

        //webview
        webViewLayout = findViewById(R.id.id_web_view_layout);
        progressBar = findViewById(R.id.id_progress_bar);
        // Progress starts at 0; the chrome client updates it while pages load.
        progressBar.setProgress(0);
        webView = findViewById(R.id.id_web_view);
        bottomLayout = findViewById(R.id.id_bottom_layout);
        previousImage = findViewById(R.id.id_web_previous_image);
        nextImage = findViewById(R.id.id_web_next_image);
        stopImage = findViewById(R.id.id_web_stop_image);
        shareImage = findViewById(R.id.id_web_share_image);
        // Sharing is hidden for recall content outside the MME market; INVISIBLE keeps the icon's
        // space so the other buttons stay in place.
        if (FeatureFlags.isNotMarketMME() && null != intentParam && intentParam.isRecall()) {
            shareImage.setVisibility(View.INVISIBLE);
        } else {
            shareImage.setVisibility(View.VISIBLE);
        }

        //readonly text content
        textContentScrollView = findViewById(R.id.id_text_content_scrollview);
        contentText = findViewById(R.id.id_content_text);
        bottomButtonLayout = findViewById(R.id.id_bottom_button_layout);
        requestServiceButton = findViewById(R.id.id_request_service_btn);
        // MA service content swaps the browser navigation bar for the bar holding the
        // request-service button.
        if (null != intentParam && intentParam.isMAService()) {
            bottomLayout.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomButtonLayout.setVisibility(View.GONE);
        }

        // Listeners are bound before loadContent runs, so the navigation buttons get listeners
        // only when the web view layout is visible in its initial layout state.
        bindClickListeners();
        loadContent();
    }

    /**
     * loadContent
     */
    private void loadContent() {
        // An empty URL leaves both the text view and the web view as the layout defines them, with
        // nothing loaded.
        if (!TextUtils.isEmpty(url)) {
            // A POST load goes ahead even when url fails the validity check; any other invalid URL
            // is shown as read-only text instead of being loaded.
            if (AppUtils.isValidUrl(url) || (!TextUtils.isEmpty(method) && method.equals("post"))) {
                clearCookies();
                // setupWebView runs 100 ms later on this thread's looper, after cookie removal has
                // been requested.
                new Handler().postDelayed(this::setupWebView, 100);
            } else {
                textContentScrollView.setVisibility(View.VISIBLE);
                webViewLayout.setVisibility(View.GONE);
                contentText.setText(url);
            }
        }
    }

    /**
     * set listener
     */
    private void bindClickListeners() {
        if (View.VISIBLE == webViewLayout.getVisibility()) {
            previousImage.setOnClickListener(v -> {
                if (null != webView && webView.canGoBack()) {
                    webView.goBack();
                }
            });
            nextImage.setOnClickListener(v -> {
                if (null != webView && webView.canGoForward()) {
                    webView.goForward();
                }
            });
            stopImage.setOnClickListener(v -> {
                // Stop while loading, reload once finished; onPageStarted and onPageFinished swap
                // the icon to match.
                if (null != webView && progress != 100) {
                    webView.stopLoading();
                } else if (null != webView) {
                    webView.reload();
                }
            });
            shareImage.setOnClickListener(v -> {
                if (null != title&&title.equals(getString(R.string.app_home_crm_guide_btn_owner_manual))) {
                    AnalyticsTracker.trackPoiAction("mymazda", null, null, null, null, null, null, "Owners_manual_web", "nav", "cta", "share");
                }
                // The shared text is url, which for PDFs is the viewer-wrapped address, not the
                // original link.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "share");
                intent.putExtra(Intent.EXTRA_TEXT, url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, "share"));
            });
        }
        if (null != rightMenuPopup) {
            rightMenuPopup.setOnItemClickListener(menu -> {
                // Contents are re-read at click time, so data loaded after this screen opened is
                // used.
                contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
                // In MJO only two cross-links act: from the smart start guide page to the owner's
                // manual and back; every other item and title combination does nothing.
                if(FeatureFlags.isMarketMJO()){
                    if (title.equals(getString(R.string.app_home_crm_guide_btn_smart_start_guide)) && menu == RightMenuEnum.MENU_OWNERS_MANUAL) {
                        ConductorUtils.sendEventWithParams("owners-manual", TrackingParams.buildBaseParams("owners-manual__guide", null));
                        openOwnerManual();
                    }
                    if (title.equals(getString(R.string.app_home_crm_guide_btn_owner_manual)) && menu == RightMenuEnum.MENU_SMART_START_GUIDE) {
                        ConductorUtils.sendEventWithParams("quick-start-guide", TrackingParams.buildBaseParams("quick-start-guide__manual", null));
                        openSmartStartGuide();
                    }
                }else {
                    if (menu == RightMenuEnum.MENU_HOW_TO) {
                    openVehicleHowTo();
                } else if ((fromMazdaConnect || !title.equalsIgnoreCase(getString(R.string.app_home_crm_guide_btn_owner_manual))) && menu == RightMenuEnum.MENU_OWNERS_MANUAL) {
                    String manual = "";
                    if (null != contentsResponse && !TextUtils.isEmpty(contentsResponse.getManual())) {
                        manual = contentsResponse.getManual();
                    } else {
                        validateLink(null, getString(R.string.app_home_crm_guide_btn_owner_manual));
                        return;
                    }

                    ConductorUtils.sendEventWithParams("owners-manual", TrackingParams.buildBaseParams("owners-manual__guide", null));
                    openWebView(getString(R.string.app_home_crm_guide_btn_owner_manual), manual, false, false, true);
                } else if (!title.equalsIgnoreCase(getString(R.string.app_home_crm_guide_btn_smart_start_guide)) && menu == RightMenuEnum.MENU_SMART_START_GUIDE) {
                    String guide = "";
                    if (null != contentsResponse && !TextUtils.isEmpty(contentsResponse.getGuide())) {
                        guide = contentsResponse.getGuide();
                    } else {
                        validateLink(null, getString(R.string.app_home_crm_guide_btn_smart_start_guide));
                        return;
                    }
                    ConductorUtils.sendEventWithParams("quick-start-guide", TrackingParams.buildBaseParams("quick-start-guide__manual", null));
                    openWebView(getString(R.string.app_home_crm_guide_btn_smart_start_guide), guide, false, false, true);
                } else if (menu == RightMenuEnum.MENU_APPLE_CAR_PLAY) {
                    Intent intent = new Intent();
                    intent.putExtra("entrance", 0);
                    intent.setClass(this, SDMHomeManualGuideActivity.class);
                    startActivity(intent);
                } else if (menu == RightMenuEnum.MENU_ANDROID_AUTO) {
                    Intent intent = new Intent();
                    intent.putExtra("entrance", 1);
                    intent.setClass(this, SDMHomeManualGuideActivity.class);
                    startActivity(intent);
                } else if (menu == RightMenuEnum.MENU_MAZDA_CONNECT) {
                    Intent intent = new Intent();
                    intent.putExtra("entrance", 2);
                    intent.setClass(this, SDMHomeManualGuideActivity.class);
                    startActivity(intent);
                }
                }
            });
        }

        // Guests get the unavailable notice instead of a service request.
        bindClick(requestServiceButton, v -> {
            if(SDMAppDataUtil.getInstance().isGuest()){
                showGuestModeUnavailable();
            }else {
                openServiceRequest(null, null, false);
            }
        });
    }

    /**
     * filter url with _ga parameter
     *
     * @param url url
     */
    private String filterGaParam(String url) {
        // Strips the _ga parameter. Example: "a.pdf?_ga=123&b=1" loses "123", then "_ga=", giving
        // "a.pdf?&b=1", and the PDF fix-up turns that into "a.pdf?b=1".
        if (url.contains("_ga=")) {
            Uri uri = Uri.parse(url);
            String gaString = uri.getQueryParameter("_ga");
            if (null != gaString) {
                // String.replace removes every occurrence of the value, including any outside the
                // query.
                url = url.replace(gaString, "");
            }
            url = url.replace("_ga=", "");
            // A separator left at the end by removing a last _ga parameter is trimmed, and a
            // ".pdf?&" left by removing a first one becomes ".pdf?".
            if (url.endsWith("?") || url.endsWith("&")) {
                url = url.substring(0, url.length() - 1);
            }
            if (url.contains(".pdf?&")) {
                url = url.replace(".pdf?&", ".pdf?");
            }
        }
        return url;
    }

    /**
     * clear cookies
     */
    private void clearCookies() {
        LogUtil.debug(TAG, "start remove cookies");
        // Removal runs asynchronously and its callback only logs; flush then writes the cookie
        // store to disk.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookies(value -> LogUtil.debug(TAG, "finish remove cookies"));
        CookieManager.getInstance().flush();
    }

    /**
     * send recall read request
     */
    private void sendRecallRead(final String recallMessageId, String conductorParameters) {

        SDMConductorRecallReadRequest request = new SDMConductorRecallReadRequest();
        // When the conductor parameters don't parse, the request is sent with no fields set.
        SDMConductorParameters parameters = InboxHelper.parseConductorParameters(conductorParameters);
        if (null != parameters) {
            request.setVin(VehicleHelper.formatVinForDisplay(parameters.getVin()));
            String actionType = "";
            if (!TextUtils.isEmpty(parameters.getActionType())) {
                actionType = parameters.getActionType();
            }
            String recallId = "";
            if (!TextUtils.isEmpty(parameters.getRecallId())) {
                recallId = parameters.getRecallId();
            }
            String contentsVersion = "";
            if (!TextUtils.isEmpty(parameters.getContentsVersion())) {
                contentsVersion = parameters.getContentsVersion();
            }

            request.setActiontype(actionType);
            // The result id joins action type, recall id and contents version, using empty strings
            // for missing parts; for example "A", "R1" and "2" give "AR12".
            request.setResultid(actionType + recallId + contentsVersion);
        }
        new SDMRemoteViewModel(this).markConductorRecallRead(request, new ApiCallback<SDMBaseResponse>() {
            @Override
            public void onSuccess(SDMBaseResponse response) {
                // The message is only recorded as read on success, so after a failure a later
                // opening of the same recall sends the request again.
                SDMAppDataUtil.getInstance().addReadRecall(recallMessageId);
            }
        });
    }


    /**
     * open the smart start guide list, or the guide page when there is no list
     */
    private void openSmartStartGuide() {
        // A non-empty SSG list opens the list screen instead of a single page.
        if (null != contentsResponse && null != contentsResponse.getSSGList() && contentsResponse.getSSGList().size() > 0) {
            Intent intent = new Intent();
            intent.setClass(this, SDMMenuManualGuideListActivity.class);
            intent.putExtra("title", getString(R.string.app_home_crm_guide_btn_smart_start_guide));
            startActivity(intent);
            return;
        }
        String guideTitle = getString(R.string.app_home_crm_guide_btn_smart_start_guide);
        String guideUrl = null;
        if (null != contentsResponse) {
            guideUrl = contentsResponse.getGuide();
        }
        // openWebView is only reached when validateLink returns true for the guide link and title.
        if (validateLink(guideUrl, guideTitle)) {
            openWebView(getString(R.string.app_home_crm_guide_btn_smart_start_guide), contentsResponse.getGuide(), false, false, true);
        }
    }

    /**
     * open the owner's manual list, or the manual itself when there is no list
     */
    private void openOwnerManual() {
        // A non-empty owner's manual list opens the list screen; otherwise the manual HTML and URL
        // go to openManual.
        if (null != contentsResponse && null != contentsResponse.getOwnerManualList() && contentsResponse.getOwnerManualList().size() > 0) {
            Intent intent = new Intent();
            intent.setClass(this, SDMMenuManualGuideListActivity.class);
            intent.putExtra("title", getString(R.string.app_home_crm_guide_btn_owner_manual));
            startActivity(intent);
            return;
        }
        String manualUrl = null;
        if (null != contentsResponse) {
            manualUrl = contentsResponse.getManual();
        }
        String manualHtml = null;
        if (null != contentsResponse) {
            manualHtml = contentsResponse.getManualHtml();
        }
        // Either value may be null, and openManual receives both as they are.
        openManual(manualHtml, manualUrl);
    }

    /**
     * configure the web view, load the content and attach the clients
     */
    private void setupWebView() {
        // Shows the web view and hides the text view before loading, whatever their earlier state.
        textContentScrollView.setVisibility(View.GONE);
        webViewLayout.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // A wide viewport with overview mode fits pages to the screen width; pinch zoom is on
        // while the on-screen zoom buttons are hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        if (FeatureFlags.isMarketMJO()) {
            // The app marker is appended only once: the added text " ;MyMazda" ends with the
            // checked suffix, so a second setup leaves the user agent unchanged.
            String userAgent = (null == webSettings.getUserAgentString()) ? "" : webSettings.getUserAgentString();
            if (!userAgent.endsWith(";MyMazda")) {
                userAgent += " ;MyMazda";
                webSettings.setUserAgentString(userAgent);
            }
        }
        LogUtil.debug(TAG, "user-agent:" + webSettings.getUserAgentString());
        if (!TextUtils.isEmpty(method) && method.equals("post")) {
            if (FeatureFlags.isMarketMA()) {
                // MA posts the JSON bytes straight to url.
                webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
            } else {
                // Other markets load the auto-submit form page as base64 data, and the page's own
                // form then performs the post.
                webView.loadData(Base64.encodeToString(postData.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html", "base64");
            }
        } else {
            if (null != extraHeaders) {
                webView.loadUrl(url, extraHeaders);
            } else {
                webView.loadUrl(url);
            }
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress = newProgress;
                progressBar.setProgress(progress);
                // At 100 the bar hides. For recall content outside MME that has conductor
                // parameters, a read notice is sent once per instance, and only when the message
                // id is set and not yet recorded as read.
                if (progress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (FeatureFlags.isNotMarketMME() && null != intentParam && intentParam.isRecall() && null != intentParam.getConductorParameters()) {
                        if (!recallSent) {
                            String messageId = intentParam.getRecallMessageId();
                            if (!TextUtils.isEmpty(messageId) && !SDMAppDataUtil.getInstance().hasReadRecall(messageId)) {
                                recallSent = true;
                                sendRecallRead(messageId, intentParam.getConductorParameters());
                            }
                        }
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            /**
             * use for play video
             */
            @Override
            public Bitmap getDefaultVideoPoster() {
                // A black drawable serves as the poster shown before a video plays.
                return BitmapFactory.decodeResource(getResources(), R.drawable.ic_black);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reaching the CP callback URL during account linking returns RESULT_OK to the
                // caller and closes the screen.
                if (null != intentParam && intentParam.isCPAccountLink() && !TextUtils.isEmpty(url) && null != contentsResponse && null != contentsResponse.getCpProperties() && url.equals(contentsResponse.getCpProperties().getCpCallback())) {
                    setResult(RESULT_OK);
                    finish();
                } else if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else if (!isPdf && !TextUtils.isEmpty(url) && ContentsHelper.isPdfUrl(url)) {
                    String filterUrl = filterGaParam(url);
                    LogUtil.debug(TAG, "origin url = " + url + ";\n filter url = " + filterUrl);
                    openPdfViewer(title, filterUrl, "", false, false, false);
                } else if (!TextUtils.isEmpty(url) && !url.startsWith("data:")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isPdf) {
                    // On the viewer page, a script hides the first element of one class list and
                    // shrinks the first element of another to zero width.
                    webView.loadUrl("javascript:(function() { document.getElementsByClassName('ndfHFb-c4YZDc-GSQQnc-LgbsSe ndfHFb-c4YZDc-to915-LgbsSe VIpgJd-TzA9Ye-eEGnhe ndfHFb-c4YZDc-LgbsSe')[0].style.display='none'; document.getElementsByClassName('ndfHFb-c4YZDc-Wrql6b')[0].setAttribute('style','width:0px');})()");
                    // A zero content height counts as a failed render and reloads the same URL, up
                    // to 20 times; the counter is only ever incremented, so the limit covers the
                    // whole activity.
                    if (view.getContentHeight() == 0) {
                        pdfErrorCount++;
                        LogUtil.debug(TAG, "display PDF error = " + pdfErrorCount);
                        if (pdfErrorCount <= 20) {
                            view.loadUrl(url);
                        }
                    }
                }
                // Finished loads show refresh on the stop button and enable back or forward only
                // when history allows, at full opacity, or at half opacity and disabled otherwise.
                stopImage.setImageDrawable(ContextCompat.getDrawable(SDMWebViewerActivity.this, R.mipmap.btn_web_refresh));
                if (webView.canGoBack()) {
                    previousImage.setAlpha((float) 1);
                    previousImage.setEnabled(true);
                } else {
                    previousImage.setAlpha((float) 0.5);
                    previousImage.setEnabled(false);
                }
                if (webView.canGoForward()) {
                    nextImage.setAlpha((float) 1);
                    nextImage.setEnabled(true);
                } else {
                    nextImage.setAlpha((float) 0.5);
                    nextImage.setEnabled(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows the stop icon and dims both arrows until onPageFinished
                // recomputes them; their enabled state is left as it was.
                stopImage.setImageDrawable(ContextCompat.getDrawable(SDMWebViewerActivity.this, R.mipmap.btn_web_stop));
                nextImage.setAlpha((float) 0.5);
                previousImage.setAlpha((float) 0.5);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // Auth requests get the default WebViewClient handling.
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        });
    }

}
