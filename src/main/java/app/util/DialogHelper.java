/*
 * Builds and shows the app's modal dialogs through static helpers. A show method inflates its
 * layout and makes the dialog non-cancelable, so only its buttons close it. It then fills texts
 * and toggles view visibility, and for most layouts defers placing the scroll area below the title
 * through applyScrollMargins. Button listeners mostly send an "other-popup" analytics event,
 * dismiss the dialog unless the activity is finishing, then report the choice through a callback;
 * several also save a checkbox choice to the SDMAppDataUtil singleton. showTacDialog alone shows
 * terms either in a WebView or as plain text, and showCountdownDialog keeps a static timer so a
 * new countdown cancels any running one.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.ui.PairActionCallback;
import app.ui.RefreshCallback;
import app.ui.RemoveVehicleCallback;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.RemoveReasonAdapter;
import com.talrevia.mymazda.components.SDMWebView;
import com.talrevia.mymazda.components.home.SDMCircleProgressBar;
import com.talrevia.mymazda.constants.TacEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonModel;

import java.net.URLEncoder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Has only static members and is never instantiated in this file; the three static fields below
 * belong to showCountdownDialog and are shared by every call to it in the process.
 */
public class DialogHelper {
    
    // Countdown timer variables
    private static Timer CountdownTimer;
    /**
     * The timer and its scheduled task for the running countdown, or null when none runs.
     * showCountdownDialog cancels and clears both before starting a new one, and its handler
     * clears them when the countdown reaches zero or the activity is finishing, so at most one
     * countdown ticks at a time.
     */
    private static TimerTask CountdownTask;
    /**
     * Seconds left in the current countdown. It is reset to totalSeconds for each new countdown
     * and decremented only inside the handler, on the thread that created it, so the timer thread
     * never writes it directly.
     */
    private static int remainingSeconds = 0;
    
    /**
     * Creates a progress dialog with custom styling
     * @param context The context to create the dialog in
     * @return Configured ProgressDialog
     */
    public static Dialog createProgressDialog(Context context) {
        // The dialog is built with the progress_dialog_theme style and returned without being
        // shown; the caller decides when to show and dismiss it.
        ProgressDialog dialog = new ProgressDialog(context, R.style.progress_dialog_theme);

        // With both flags off, neither the back key nor a tap outside closes the dialog, so it
        // stays up until code dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
    
    /**
     * Shows a Terms & Conditions dialog with dynamic content based on TAC type
     * @param activity The activity to show the dialog in
     * @param tacEnum The TAC type enum
     * @param callback Callback for button actions
     * @return The created AlertDialog
     */
    public static AlertDialog showTacDialog(Activity activity, TacEnum tacEnum,
            PairActionCallback callback) {
        // Determine if we have a valid URL for web content
        String url = SDMAppDataUtil.getInstance().getTacInfoUrl(tacEnum);
        // A value counts as web content only when it is non-empty and AppUtils.isValidUrl accepts
        // it. This one flag selects the layout, whether scroll margins are applied, and whether
        // the string is loaded in a WebView or written out as plain body text.
        boolean hasWebContent = !TextUtils.isEmpty(url) && AppUtils.isValidUrl(url);
        
        // Choose layout based on content type
        int layoutResId = hasWebContent ? R.layout.ui_tac_content_web_dialog : R.layout.ui_tac_content_text_dialog;

        // Setup dialog texts based on TAC type
        String okText = activity.getString(R.string.app_cancel);
        // These start empty, and okText starts as the cancel label. If tacEnum matches none of the
        // eight types below, all three stay empty: the title row is hidden, the agreement text is
        // blank, and the positive button keeps its layout label with no click listener.
        String titleStr = "";
        String acceptStr = "";
        String chkStr = "";

        // Before each comparison in the nested chain below, tacEnumTemp is set to the type being
        // tested and resId to that type's title string. resId supplies the title of a matching
        // branch, except that the MJO privacy case uses its own title string.
        TacEnum tacEnumTemp;
        int resId;

        tacEnumTemp = TacEnum.SDM_TAC_TERMS;
        resId = R.string.app_menu_btn_terms_conditions;
        // Common SDM TAC terms and conditions
        if(tacEnum == tacEnumTemp) {
            titleStr = activity.getString(resId);
            acceptStr = activity.getString(R.string.app_login_dg_btn_accept);
            chkStr = activity.getString(R.string.app_login_cb_terms_conditions);
        } else {
        tacEnumTemp = TacEnum.SDM_TAC_PRIVARY;
            resId = R.string.app_menu_btn_privacy_policy;
        // Privacy policy
            if (tacEnum == tacEnumTemp) {
                titleStr = activity.getString(resId);
                acceptStr = activity.getString(R.string.app_login_dg_btn_accept);
                chkStr = activity.getString(R.string.app_login_cb_privacy_policy);
            } else {
        // Connected Vehicle Primary Terms
            tacEnumTemp = TacEnum.SDM_TAC_CV_PRIMARY;
            resId = R.string.app_enroll_dg_til_cv_terms_and_conditions;
                if (tacEnum == tacEnumTemp) {
                    titleStr = activity.getString(resId);
                    acceptStr = activity.getString(R.string.app_enroll_lab_accept);
                    chkStr = activity.getString(R.string.app_login_cb_terms_conditions);
                } else {
        // Connected Vehicle Primary Privacy
            tacEnumTemp = TacEnum.SDM_TAC_CV_PRIVACY;
            resId = R.string.app_enroll_dg_til_cv_privacy_policy;
            if(tacEnum == tacEnumTemp) {
                    // In the MJO market both the title and the agreement text switch to
                    // MJO-specific strings; other markets use the shared connected-vehicle privacy
                    // title and the login privacy checkbox text.
                    if(FeatureFlags.isMarketMJO()) {
                        titleStr = activity.getString(R.string.app_enroll_dg_til_cv_privacy_policy_mjo);
                    } else {  
                        titleStr = activity.getString(resId);
                    }

                    acceptStr = activity.getString(R.string.app_enroll_lab_accept);

                    if(!FeatureFlags.isMarketMJO()) {
                        chkStr = activity.getString(R.string.app_login_cb_privacy_policy);
                    } else {
                        chkStr = activity.getString(R.string.app_enroll_dg_cb_cv_privacy_policy_mjo);
                    }
                } else {
        // Connected Vehicle UBI Terms
            tacEnumTemp = TacEnum.SDM_TAC_CV_UBI;
            resId = R.string.app_terms_conditions_til_detail_cv_ubi;
            // UBI and ECALL are the only types that relabel the cancel button to not-now and leave
            // the agreement text empty; later steps also hide the checkbox row for exactly these
            // two types and accept without any check.
            boolean isUBI = tacEnum == tacEnumTemp;
            if (isUBI) {
                        titleStr = activity.getString(resId);
                        acceptStr = activity.getString(R.string.app_terms_conditions_btn_allow);
                        okText = activity.getString(R.string.app_terms_conditions_btn_not_now);
                        chkStr = "";
                        } else {
        // Connected Vehicle ECALL Terms
            tacEnumTemp = TacEnum.SDM_TAC_CV_ECALL;
            resId = R.string.app_terms_conditions_til_private_ecall;
            if (tacEnum == tacEnumTemp) {
                            titleStr = activity.getString(resId);
                            acceptStr = activity.getString(R.string.app_terms_conditions_btn_allow);
                            okText = activity.getString(R.string.app_terms_conditions_btn_not_now);
                            chkStr = "";
                        } else {
                // Connected Vehicle Primary Helpnet Terms
                tacEnumTemp = TacEnum.SDM_TAC_CV_HELPNET;
                // The Helpnet title and checkbox strings are chosen by type alone; no market flag
                // is consulted in this branch.
                resId = R.string.app_enroll_dg_til_cv_helpnet_terms_and_conditions_mjo;
                if(tacEnum == tacEnumTemp) {
                                titleStr = activity.getString(resId);
                    acceptStr = activity.getString(R.string.app_enroll_lab_accept);
                    chkStr = activity.getString(R.string.app_enroll_dg_cb_cv_helpnet_terms_and_conditions_mjo);
                } else {
                    // Connected Vehicle Secondary Terms
                    tacEnumTemp = TacEnum.SDM_TAC_CV_SECONDARY;
                    // Secondary-driver terms reuse the enroll accept label but take the
                    // important-notice title and their own agreement text.
                    resId = R.string.app_driver_til_important_notice;
                    if(tacEnum == tacEnumTemp) {
                         titleStr = activity.getString(resId);
                    acceptStr = activity.getString(R.string.app_enroll_lab_accept);
                    chkStr = activity.getString(R.string.app_driver_cb_agree_important_notice);
                }
            }
        }
    }
}
}
}
}

        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The view is inflated without a parent and set on the builder before create(). Cancelable
        // is turned off on both the builder and the created dialog, together with outside touches,
        // so only the buttons close it.
        View dialogView = View.inflate(activity, layoutResId, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        LinearLayout layoutTitle = dialogView.findViewById(R.id.id_dialog_title_layout);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scrollview);
        
        // Both TAC layouts must provide these ids, since each view is used below without a null
        // check. The web layout also needs id_dialog_web_view, and the text layout needs
        // id_dialog_content_text.
        LinearLayout layoutTermsCheck = dialogView.findViewById(R.id.id_term_check_layout);
        TextView textCheckCheck = dialogView.findViewById(R.id.id_agree_text);
        ImageView imgviewCheck = dialogView.findViewById(R.id.id_terms_check);
        Button btnCancel = dialogView.findViewById(R.id.id_dialog_cancel_btn);
        Button btnPositive = dialogView.findViewById(R.id.id_dialog_ok_btn);

        // Configure title
        if (!TextUtils.isEmpty(titleStr)) {
            // The title row is shown only for a non-empty title; its visibility is read again just
            // below to decide whether the scroll area gets a title-based top margin.
            layoutTitle.setVisibility(View.VISIBLE);
            textTitle.setText(titleStr);
        } else {
            layoutTitle.setVisibility(View.GONE);
        }

        // Configure checkbox visibility and scroll margins
        if (tacEnum == TacEnum.SDM_TAC_CV_UBI || tacEnum == TacEnum.SDM_TAC_CV_ECALL) {
            // UBI and ECALL hide the agreement row, so the text layout gets a 96dp bottom margin
            // here against 146dp for the checkbox types. Web layouts skip applyScrollMargins
            // entirely and keep whatever margins their layout sets.
            layoutTermsCheck.setVisibility(View.GONE);
            // Smaller bottom margin for UBI/ECALL dialog
            if (!hasWebContent) {
                int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
                // Passing null when the title row is hidden makes the top margin 0 instead of the
                // title height with its 50dp floor.
                applyScrollMargins(activity, contentScrollView, layoutTitle.getVisibility() == View.GONE ? null : textTitle, bottomMargin);
            }
        } else {
            layoutTermsCheck.setVisibility(View.VISIBLE);
            // Set margins for non-UBI/ECALL dialogs only for non-web content
            if (!hasWebContent) {
                int bottomMargin = DimensionUtil.dpToPx(activity, 146f);
                applyScrollMargins(activity, contentScrollView, layoutTitle.getVisibility() == View.GONE ? null : textTitle, bottomMargin);
            }
        }

        // Configure content display based on content type
        // Uses array to avoid lambda variable capture issues
        final int[] error_count = new int[]{0};

        // For web content the page loads asynchronously after the dialog is built, and the client
        // below may reload it; the text path instead fills the body at once.
        if (hasWebContent) {
            final SDMWebView webView = dialogView.findViewById(R.id.id_dialog_web_view);

            // Configure WebView
            WebSettings webSettings = webView.getSettings();
            // JavaScript and DOM storage are enabled so the viewer page and the script injected
            // later can run. Wide viewport with overview mode fits the page to the dialog width,
            // and pinch zoom works while the on-screen zoom buttons stay hidden.
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setDomStorageEnabled(true);

            // Set WebViewClient
            webView.setWebViewClient(new WebViewClient() {
                // Page starts are ignored; only finished loads are acted on.
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }

                // Any link the loaded page navigates to is handed to the activity's openUrl, and
                // returning true keeps the WebView on the terms page. The cast means this dialog
                // must be shown from an SDMBaseActivity; any other Activity type would throw
                // ClassCastException on the first such navigation.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Let the activity open the link
                    ((SDMBaseActivity)activity).openUrl(url, false);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The url parameter here is the page that just finished, which shadows the
                    // terms URL captured above, so both the PDF test and any reload use the
                    // WebView's own URL.
                    if (ContentsHelper.isPdfUrl(url)) {
                        // For PDFs the finished viewer page gets a script that hides one element,
                        // looked up by class name, and sets another element's width to 0. Passing
                        // a javascript: URL to loadUrl runs that script in the current page.
                        webView.loadUrl("javascript:(function() { document.getElementsByClassName('ndfHFb-c4YZDc-GSQQnc-LgbsSe ndfHFb-c4YZDc-to915-LgbsSe VIpgJd-TzA9Ye-eEGnhe ndfHFb-c4YZDc-LgbsSe')[0].style.display='none'; document.getElementsByClassName('ndfHFb-c4YZDc-Wrql6b')[0].setAttribute('style','width:0px');})()");

                        // A content height of 0 after finishing is taken as a blank render and
                        // triggers a reload of the same URL. error_count is a one-element array
                        // shared with the enclosing method and counts blank loads per dialog:
                        // blank loads 1 through 20 each reload, and the 21st only logs, so at most
                        // 20 reloads happen.
                        if (view.getContentHeight() == 0) {
                            error_count[0]++;
                            LogUtil.debug("Terms Dialog", "display PDF error = " + error_count[0]);
                            if (error_count[0] <= 20) {
                                view.loadUrl(url);
                            }
                        }
                    }
                }
            });

            // Load the content
            if (ContentsHelper.isPdfUrl(url)) {
                try {
                    // PDFs are shown through the online document viewer page in embedded mode. The
                    // document URL is percent-encoded as a query value, so its own separators
                    // don't merge into the viewer's query; for example a/b.pdf?v=2 becomes
                    // a%2Fb.pdf%3Fv%3D2.
                    webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(url, "UTF-8"));
                } catch (Exception e) {
                    // If encoding throws, the raw URL is appended unencoded instead, so the viewer
                    // still receives a request.
                    webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
                }
            } else {
                // Non-PDF pages are loaded directly, without the viewer.
                webView.loadUrl(url);
            }
        } else {
            // Without web content, the same string that failed the URL test is written as the body
            // text, so a plain-text terms value is displayed as is; an empty or null value leaves
            // the body blank.
            TextView textViewContent = dialogView.findViewById(R.id.id_dialog_content_text);
            if (!TextUtils.isEmpty(url)) {
                textViewContent.setText(url);
            } else {
                textViewContent.setText("");
            }
        }

        // Configure buttons
        if (tacEnum == TacEnum.SDM_TAC_CV_UBI || tacEnum == TacEnum.SDM_TAC_CV_ECALL) {
            // For UBI & ECALL, don't show checkbox - just close dialog
            if (!TextUtils.isEmpty(acceptStr)) {
                // For UBI and ECALL the positive button accepts at once with no agreement step; if
                // acceptStr were empty it would keep its layout label and get no listener.
                btnPositive.setText(acceptStr);
                btnPositive.setOnClickListener(v -> {
                    // The analytics event carries the title text and button label as they read at
                    // tap time, and it is sent before the dialog is dismissed.
                    ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnPositive.getText().toString()));
                    // dismiss is skipped while the activity is finishing, but the callback below
                    // still runs in that case.
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                    if (callback != null) callback.onFirstAction();
                });
            }
        } else {
            // For non UBI/ECALL, require checkbox agreement
            textCheckCheck.setText(chkStr);
            // The checkbox image starts unselected regardless of any earlier acceptance, and the
            // positive button starts in the dimmed color882b2b2b so it looks inactive.
            imgviewCheck.setSelected(false);
            int color = activity.getResources().getColor(R.color.color882b2b2b, null);
            btnPositive.setBackgroundColor(color);
            
            // Checkbox click listener
            layoutTermsCheck.setOnClickListener(v -> {
                // Each tap on the whole row flips the image's selected state, which is the only
                // record of agreement. The button color follows it: color2B2B2B when checked and
                // color882b2b2b when not.
                imgviewCheck.setSelected(!imgviewCheck.isSelected());
                
                // Update button color
                if (imgviewCheck.isSelected()) {
                    btnPositive.setBackgroundColor(activity.getResources().getColor(R.color.color2B2B2B, null));
                } else {
                    btnPositive.setBackgroundColor(activity.getResources().getColor(R.color.color882b2b2b, null));
                }
            });
            
            // Accept button click listener
            if (!TextUtils.isEmpty(acceptStr)) {
                btnPositive.setText(acceptStr);
                btnPositive.setOnClickListener(v -> {
                    // Until the box is checked, taps on the positive button do nothing: no event,
                    // no dismiss and no callback.
                    if (imgviewCheck.isSelected()) {
                        ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnPositive.getText().toString()));
                        if (!activity.isFinishing()) {
                            dialog.dismiss();
                        }
                        if (callback != null) callback.onFirstAction();
                    }
                });
            }
        }
        
        // Cancel button
        boolean isCancelButtonExist = !TextUtils.isEmpty(okText);
        // okText starts as the cancel label and is only ever replaced by the not-now label, so the
        // cancel button shows for every type unless one of those strings is empty.
        if (isCancelButtonExist) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(okText);
            btnCancel.setOnClickListener(v -> {
                ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnCancel.getText().toString()));
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if (callback != null) callback.onSecondAction();
            });
        } else {
            btnCancel.setVisibility(View.GONE);
        }

        // Show dialog
        if (!activity.isFinishing()) {
            // The dialog is shown only when the activity is not finishing, yet it is returned in
            // both cases, so a caller may get back a dialog that was never shown.
            dialog.show();
        }
        return dialog;
    }

    /**
     * Shows a two-button dialog with custom title, message and buttons
     * @param activity The activity to show the dialog in
     * @param titleStr The dialog title (optional)
     * @param messageStr The dialog message
     * @param positiveText Text for positive button (optional)
     * @param negativeText Text for negative button (optional)
     * @param callback Callback for button actions
     * @return The created AlertDialog
     */
    public static AlertDialog showTwoButtonDialog(Activity activity, String titleStr,
            String messageStr, String positiveText, String negativeText,
            PairActionCallback callback) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // ui_common_dialog is shared with showCommonImageDialog and showSpannableMessageDialog.
        // This variant hides the image and both content texts, and uses only the title, message
        // and buttons.
        View dialogView = View.inflate(activity, R.layout.ui_common_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scroll);
        LinearLayout layoutTitle = dialogView.findViewById(R.id.id_dialog_title_layout);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        ImageView imageContent = dialogView.findViewById(R.id.id_dialog_content_image);
        TextView textContentTitle = dialogView.findViewById(R.id.id_dialog_content_title_text);
        TextView textContentSubtitle = dialogView.findViewById(R.id.id_dialog_content_subtitle_text);
        TextView textMessage = dialogView.findViewById(R.id.id_dialog_message_text);
        Button btnNegative = dialogView.findViewById(R.id.id_dialog_cancel_btn);
        Button btnPositive = dialogView.findViewById(R.id.id_dialog_ok_btn);

        // Hide content elements not used in this dialog type
        imageContent.setVisibility(View.GONE);
        textContentTitle.setVisibility(View.GONE);
        textContentSubtitle.setVisibility(View.GONE);

        // Configure title and set appropriate margins
        if (!TextUtils.isEmpty(titleStr)) {
            // A non-empty title shows the title row and makes the top margin follow its height;
            // without one, the top margin is 0. Both branches use the same 96dp bottom margin.
            layoutTitle.setVisibility(View.VISIBLE);
            textTitle.setText(titleStr);
            // Title exists, set margin normally
            int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
            applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);
        } else {
            layoutTitle.setVisibility(View.GONE);
            // No title exists, no top margin
            int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
            applyScrollMargins(activity, contentScrollView, null, bottomMargin);
        }

        // Configure message
        messageStr = cleanErrorMessage(messageStr);
        // The message is first stripped of server error markers by cleanErrorMessage, then shown
        // start-aligned.
        textMessage.setText(messageStr);
        textMessage.setGravity(Gravity.START);
        
        // Configure positive button
        if (!TextUtils.isEmpty(positiveText)) {
            // An empty positiveText leaves the positive button visible with its layout label and
            // no listener, while an empty negativeText hides the negative button entirely.
            btnPositive.setText(positiveText);
            btnPositive.setOnClickListener(v -> {
                ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnPositive.getText().toString()));
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if (callback != null) callback.onFirstAction();
            });
        }
        
        // Configure negative button
        if (!TextUtils.isEmpty(negativeText)) {
            // The negative button reports through onSecondAction after the same event-then-dismiss
            // sequence as the positive one.
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setText(negativeText);
            btnNegative.setOnClickListener(v -> {
                ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnNegative.getText().toString()));
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if (callback != null) callback.onSecondAction();
            });
        } else {
            btnNegative.setVisibility(View.GONE);
        }

        // Show dialog
        try {
            // Unlike the other show methods here, showing is wrapped in a try/catch: an exception
            // from show is printed and the dialog is still returned.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }
    
    /**
     * Cleans error message by removing common prefixes and suffixes
     * @param messageStr The original message that may contain error prefixes/suffixes
     * @return Cleaned message without prefixes and suffixes
     */
    private static String cleanErrorMessage(String messageStr) {
        // Remove unnecessary prefixes and suffixes
        if (!TextUtils.isEmpty(messageStr)) {
            // Only a leading marker triggers removal, but String.replace then removes every
            // occurrence of it, and any space after the colon stays. For example,
            // "validation_error : Name required" becomes " Name required".
            if (messageStr.startsWith("validation_error :")) {
                messageStr = messageStr.replace("validation_error :", "");
            } else if (messageStr.startsWith("validation_error:")) {
                messageStr = messageStr.replace("validation_error:", "");
            }
            
            // Each later check runs on the already shortened text, so stacked markers come off in
            // this order: "validation_error:login_failed :Bad password" becomes "Bad password".
            if (messageStr.startsWith("email_not_found :")) {
                messageStr = messageStr.replace("email_not_found :", "");
            }
            
            if (messageStr.startsWith("login_failed :")) {
                messageStr = messageStr.replace("login_failed :", "");
            }
            
            // These two markers are removed wherever they appear, not just at the ends. For
            // example, "Timeout Exception: read: fail" becomes "Timeout  read", with the double
            // space left in place.
            if (messageStr.contains("Exception:")) {
                messageStr = messageStr.replace("Exception:", "");
            }
            
            if (messageStr.contains(": fail")) {
                messageStr = messageStr.replace(": fail", "");
            }
        }
        // Null and empty input skip every check and come back unchanged.
        return messageStr;
    }

    /**
     * Shows a dialog for deleting recall with a checkbox
     * @param activity The activity to show the dialog in
     */
    public static void showDeleteRecallDialog(Activity activity) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A single-button dialog that only records the checkbox; it has no callback and sends no
        // analytics event.
        View dialogView = View.inflate(activity, R.layout.ui_delete_recall_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Create dialog
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scroll);

        // Find views
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        LinearLayout layoutDeleteRecall = dialogView.findViewById(R.id.id_delete_recall_check_layout);
        ImageView imgviewCheck = dialogView.findViewById(R.id.id_delete_recall_check);
        Button btnPositive = dialogView.findViewById(R.id.id_dialog_ok_btn);

        // The 146dp bottom margin is the same one used by the CP account link and door-lock
        // dialogs, which also carry a checkbox row.
        int bottomMargin = DimensionUtil.dpToPx(activity, 146f);
        applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);

        // Setup checkbox click listener
        layoutDeleteRecall.setOnClickListener(v -> {
            // The checkbox starts in whatever selected state the layout gives it, not the stored
            // value, and each tap flips it.
            imgviewCheck.setSelected(!imgviewCheck.isSelected());
        });

        // Configure button
        btnPositive.setOnClickListener(v -> {
            // The choice is saved only when OK is tapped, and it is saved even if the activity is
            // finishing.
            SDMAppDataUtil.getInstance().setDeleteRecallCheck(imgviewCheck.isSelected());
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
        });

        // Show dialog
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }



    /**
     * Shows a countdown dialog with progress bar
     * @param activity The activity to show the dialog in
     * @param totalSeconds Total seconds for countdown
     * @param callback Callback for completion
     */
    public static void showCountdownDialog(Activity activity, final int totalSeconds,
            PairActionCallback callback) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Countdown dialog: the ring progress and the remaining-time text update once per second
        // until zero. The dialog then reports completion through onFirstAction and closes itself;
        // no buttons are wired here.
        View dialogView = View.inflate(activity, R.layout.ui_enroll_countdown_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Create dialog
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        final SDMCircleProgressBar progressBar = dialogView.findViewById(R.id.id_progress_view);
        final TextView textTime = dialogView.findViewById(R.id.id_time_text);
        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scrollview);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);

        int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
        applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);

        // Initialize progress and time
        progressBar.setProgress(0);
        // The bar counts up from 0 to totalSeconds while the text counts down, and both are
        // derived from the same remaining value.
        progressBar.setMax(totalSeconds);
        textTime.setText(VehicleHelper.formatTime(totalSeconds));

        // Setup countdown timer
        if (CountdownTask != null) {
            // Any countdown still running from an earlier call is cancelled first, so its timer
            // stops scheduling ticks and the new countdown starts from totalSeconds.
            CountdownTask.cancel();
            CountdownTask = null;
        }
        if (CountdownTimer != null) {
            CountdownTimer.cancel();
            CountdownTimer = null;
        }
        remainingSeconds = totalSeconds;
        CountdownTimer = new Timer();

        // The no-argument Handler binds to the looper of the thread calling this method, so this
        // method must run on a thread with a Looper, normally the main thread. Ticks from the
        // timer thread are funnelled through it, which keeps every view update and change to
        // remainingSeconds on that thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // If the activity is finishing, the countdown stops silently: the timer is
                // cancelled, and neither the callback nor dismiss runs.
                if (activity.isFinishing()) {
                    if (CountdownTask != null) {
                        CountdownTask.cancel();
                        CountdownTask = null;
                    }

                    if (CountdownTimer != null) {
                        CountdownTimer.cancel();
                        CountdownTimer= null;
                    }
                    return;
                }

                // Worked through for totalSeconds 3: the ticks at 1, 2 and 3 seconds leave 2, 1
                // and 0 seconds with progress 1, 2 and 3, and the tick at 4 seconds finds 0 and
                // finishes. Completion therefore comes one tick after the display reaches zero,
                // and a totalSeconds of 0 finishes on the first tick.
                if (remainingSeconds > 0) {
                    remainingSeconds--;
                    progressBar.setProgress(totalSeconds - remainingSeconds);
                    textTime.setText(VehicleHelper.formatTime(remainingSeconds));
                } else {
                    // Reaching zero tears down the shared timer and task before the caller is
                    // notified.
                    if (CountdownTask != null) {
                        CountdownTask.cancel();
                        CountdownTask = null;
                    }

                    if (CountdownTimer != null) {
                        CountdownTimer.cancel();
                        CountdownTimer= null;
                    }
                    // callback is called here without a null check, so this dialog requires a
                    // non-null callback.
                    callback.onFirstAction();

                    // An exception from dismiss is caught and printed rather than thrown out of
                    // handleMessage.
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        CountdownTask = new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer's own background thread, so it only posts an empty
                // message and leaves all the work to the handler.
                handler.sendEmptyMessage(0);
            }
        };
        // The first tick comes after 1000 ms, then every 1000 ms. Timer.schedule uses fixed-delay
        // timing, so late ticks are not caught up.
        CountdownTimer.schedule(CountdownTask, 1000, 1000);

        // Show dialog
        if (!activity.isFinishing()) {
            // The timer is started before this check, so even when the activity is finishing, the
            // timer is created and then stopped by the handler's first tick.
            dialog.show();
        }
    }

    /**
     * Shows the CP account link dialog
     * @param activity The activity to show the dialog in
     * @param callback Callback for button actions
     */
    public static void showCpAccountLinkDialog(Activity activity,PairActionCallback callback) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Account-link prompt with a do-not-show checkbox that starts from the stored
        // isCpAccountLinkDoNotShow value; the link button reports onFirstAction and not-now
        // reports onSecondAction.
        View dialogView = View.inflate(activity, R.layout.ui_home_cp_account_link_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Create dialog
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scroll);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        LinearLayout layoutCpAccount = dialogView.findViewById(R.id.id_cp_account_check_layout);
        ImageView imageCheck = dialogView.findViewById(R.id.id_cp_account_check);
        Button btnNotNow = dialogView.findViewById(R.id.id_dialog_not_now_btn);
        Button btnLink = dialogView.findViewById(R.id.id_dialog_link_btn);

        // Set margins
        int bottomMargin = DimensionUtil.dpToPx(activity, 146f);
        applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);

        // Initialize checkbox state
        imageCheck.setSelected(SDMAppDataUtil.getInstance().isCpAccountLinkDoNotShow());

        // Setup checkbox click listener
        layoutCpAccount.setOnClickListener(v -> imageCheck.setSelected(!imageCheck.isSelected()));

        // Setup button click listeners
        btnLink.setOnClickListener(v -> {
            // Both buttons write the current checkbox state back before closing, so the stored
            // choice is updated whichever button is tapped; neither button sends an analytics
            // event.
            SDMAppDataUtil.getInstance().setCpAccountLinkDoNotShow(imageCheck.isSelected());
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            if (callback != null) {
                callback.onFirstAction();
            }
        });
        
        btnNotNow.setOnClickListener(v -> {
            SDMAppDataUtil.getInstance().setCpAccountLinkDoNotShow(imageCheck.isSelected());
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            if (callback != null) {
                callback.onSecondAction();
            }
        });

        // Show dialog
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows dialog when email already exists
     * @param activity The activity to show the dialog in
     * @param refreshCallback Callback for refresh action
     */
    public static void showEmailExistDialog(Activity activity, RefreshCallback refreshCallback) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Single-button notice: OK sends the analytics event, closes the dialog, then asks the
        // caller to refresh through RefreshCallback.onRefresh.
        View dialogView = View.inflate(activity, R.layout.ui_email_exist_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Create dialog
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scroll);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        Button btnPositive = dialogView.findViewById(R.id.id_dialog_ok_btn);

        // Set margins
        int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
        applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);

        // Setup button click listener
        btnPositive.setOnClickListener(v -> {
            ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnPositive.getText().toString()));
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            if (refreshCallback != null) {
                refreshCallback.onRefresh();
            }
        });

        // Show dialog
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows a dialog with vehicle information and warning message
     * @param activity The activity to show the dialog in
     * @param vehicle The vehicle to display information for
     * @param titleStr The dialog title
     * @param messageStr The dialog message
     * @param contentStr Additional content information
     * @param positiveText Text for positive button
     * @param negativeText Text for negative button
     * @param callback Callback for button actions
     */
    public static void showVehicleWarningDialog(Activity activity, SDMUserVehicleItem vehicle,
            String titleStr, String messageStr, String contentStr,
            String positiveText, String negativeText, PairActionCallback callback) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A warning layout that also shows the vehicle's model name and VIN, plus an optional
        // start-aligned content block under the centered message.
        View dialogView = View.inflate(activity, R.layout.ui_common_warning_with_vehicle_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Create dialog
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scroll);
        LinearLayout layoutTitle = dialogView.findViewById(R.id.id_dialog_title_layout);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        TextView textMessage = dialogView.findViewById(R.id.id_dialog_message_text);
        TextView textModel = dialogView.findViewById(R.id.id_vehicle_model_text);
        TextView textVin = dialogView.findViewById(R.id.id_vin_text);
        TextView textContent = dialogView.findViewById(R.id.id_dialog_content_text);
        Button btnNagative = dialogView.findViewById(R.id.id_dialog_cancel_btn);
        Button btnPositive = dialogView.findViewById(R.id.id_dialog_ok_btn);

        // Configure title and set appropriate margins
        if (!TextUtils.isEmpty(titleStr)) {
            layoutTitle.setVisibility(View.VISIBLE);
            textTitle.setText(titleStr);
            // Title exists, set margin normally
            int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
            applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);
        } else {
            layoutTitle.setVisibility(View.GONE);
            // No title exists, no top margin
            int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
            applyScrollMargins(activity, contentScrollView, null, bottomMargin);
        }

        // Configure message
        messageStr = cleanErrorMessage(messageStr);
        textMessage.setText(messageStr);
        textMessage.setGravity(Gravity.CENTER_HORIZONTAL);

        // Configure vehicle information
        if (vehicle != null) {
            // A null vehicle leaves the model and VIN views with whatever text the layout
            // provides.
            textModel.setText(vehicle.getModelName());
            textVin.setText(vehicle.getVin());
        }

        // Configure content
        if (!TextUtils.isEmpty(contentStr)) {
            // The extra content text is shown only when non-empty and is start-aligned, while the
            // message above stays centered.
            textContent.setVisibility(View.VISIBLE);
            textContent.setText(contentStr);
            textContent.setGravity(Gravity.START);
        } else {
            textContent.setVisibility(View.GONE);
        }

        // Configure positive button
        if (!TextUtils.isEmpty(positiveText)) {
            // The buttons follow the shared pattern of event, then dismiss unless finishing, then
            // onFirstAction or onSecondAction; an empty negativeText hides that button.
            btnPositive.setText(positiveText);
            btnPositive.setOnClickListener(v -> {
                ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnPositive.getText().toString()));
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if( callback != null ) callback.onFirstAction();
            });
        }

        // Configure negative button
        if (!TextUtils.isEmpty(negativeText)) {
            btnNagative.setVisibility(View.VISIBLE);
            btnNagative.setText(negativeText);
            btnNagative.setOnClickListener(v -> {
                ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnNagative.getText().toString()));
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if( callback != null ) callback.onSecondAction();
            });
        } else {
            btnNagative.setVisibility(View.GONE);
        }

        // Show dialog
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows a common dialog with image, title and messages
     * @param activity The activity to show the dialog in
     * @param titleStr The dialog title
     * @param imageId Resource ID of the image to display
     * @param contentTitleStr Title for the content section
     * @param contentSubStr Subtitle for the content section
     * @param messageStr The dialog message
     * @param positiveText Text for positive button
     * @param negativeText Text for negative button
     * @param callback Callback for button actions
     */
    public static void showCommonImageDialog(Activity activity, String titleStr, int imageId,
            String contentTitleStr, String contentSubStr, String messageStr,
            String positiveText, String negativeText, PairActionCallback callback) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Same ui_common_dialog as showTwoButtonDialog, but here every content part is optional
        // and the message is centered.
        View dialogView = View.inflate(activity, R.layout.ui_common_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Create dialog
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scroll);
        LinearLayout layoutTitle = dialogView.findViewById(R.id.id_dialog_title_layout);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        ImageView imgviewContent = dialogView.findViewById(R.id.id_dialog_content_image);
        TextView textContentTitle = dialogView.findViewById(R.id.id_dialog_content_title_text);
        TextView textContentSub = dialogView.findViewById(R.id.id_dialog_content_subtitle_text);
        TextView textMessage = dialogView.findViewById(R.id.id_dialog_message_text);
        Button btnNagative = dialogView.findViewById(R.id.id_dialog_cancel_btn);
        Button btnPositive = dialogView.findViewById(R.id.id_dialog_ok_btn);

        // Configure title and set appropriate margins
        if (!TextUtils.isEmpty(titleStr)) {
            layoutTitle.setVisibility(View.VISIBLE);
            textTitle.setText(titleStr);
            // Title exists, set margin normally
            int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
            applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);
        } else {
            layoutTitle.setVisibility(View.GONE);
            // No title exists, no top margin
            int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
            applyScrollMargins(activity, contentScrollView, null, bottomMargin);
        }

        // Configure image if provided
        if (imageId != 0) {
            // An imageId of 0 means no image and hides the image view; any other value is used as
            // a drawable resource id.
            imgviewContent.setVisibility(View.VISIBLE);
            imgviewContent.setImageResource(imageId);
        } else {
            imgviewContent.setVisibility(View.GONE);
        }

        // Configure content title
        if (!TextUtils.isEmpty(contentTitleStr)) {
            // The content title and subtitle appear only when their strings are non-empty, so
            // callers can pass null or an empty string to drop either one.
            textContentTitle.setVisibility(View.VISIBLE);
            textContentTitle.setText(contentTitleStr);
        } else {
            textContentTitle.setVisibility(View.GONE);
        }

        // Configure content subtitle
        if (!TextUtils.isEmpty(contentSubStr)) {
            textContentSub.setVisibility(View.VISIBLE);
            textContentSub.setText(contentSubStr);
        } else {
            textContentSub.setVisibility(View.GONE);
        }

        // Configure message
        messageStr = cleanErrorMessage(messageStr);
        // The message passes through cleanErrorMessage and is centered, unlike the start-aligned
        // message of showTwoButtonDialog.
        textMessage.setText(messageStr);
        textMessage.setGravity(Gravity.CENTER_HORIZONTAL);

        // Configure positive button
        if (!TextUtils.isEmpty(positiveText)) {
            btnPositive.setText(positiveText);
            btnPositive.setOnClickListener(v -> {
                ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnPositive.getText().toString()));
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onFirstAction();
                }
            });
        }

        // Configure negative button
        if (!TextUtils.isEmpty(negativeText)) {
            btnNagative.setVisibility(View.VISIBLE);
            btnNagative.setText(negativeText);
            btnNagative.setOnClickListener(v -> {
                ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnNagative.getText().toString()));
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onSecondAction();
                }
            });
        } else {
            btnNagative.setVisibility(View.GONE);
        }

        // Show dialog
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows a dialog with spannable message content
     * @param activity The activity to show the dialog in
     * @param titleStr The dialog title
     * @param messageStr The dialog message as SpannableString
     * @param positiveText Text for positive button
     * @param negativeText Text for negative button
     * @param callback Callback for button actions
     */
    public static void showSpannableMessageDialog(Activity activity, String titleStr,
            SpannableString messageStr, String positiveText, String negativeText,
            PairActionCallback callback) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A variant of showTwoButtonDialog for styled text: it takes a SpannableString and uses
        // the same layout, with the image and content texts hidden.
        View dialogView = View.inflate(activity, R.layout.ui_common_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Create dialog
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scroll);
        LinearLayout layoutTitle = dialogView.findViewById(R.id.id_dialog_title_layout);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        ImageView imageContent = dialogView.findViewById(R.id.id_dialog_content_image);
        TextView textContentTitle = dialogView.findViewById(R.id.id_dialog_content_title_text);
        TextView textContentSubtitle = dialogView.findViewById(R.id.id_dialog_content_subtitle_text);
        TextView textMessage = dialogView.findViewById(R.id.id_dialog_message_text);
        Button btnNegative = dialogView.findViewById(R.id.id_dialog_cancel_btn);
        Button btnPositive = dialogView.findViewById(R.id.id_dialog_ok_btn);

        // Hide content elements not used in this dialog type
        imageContent.setVisibility(View.GONE);
        textContentTitle.setVisibility(View.GONE);
        textContentSubtitle.setVisibility(View.GONE);

        // Configure title and set appropriate margins
        if (!TextUtils.isEmpty(titleStr)) {
            layoutTitle.setVisibility(View.VISIBLE);
            textTitle.setText(titleStr);
            // Title exists, set margin normally
            int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
            applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);
        } else {
            layoutTitle.setVisibility(View.GONE);
            // No title exists, no top margin
            int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
            applyScrollMargins(activity, contentScrollView, null, bottomMargin);
        }

        // Set spannable message
        textMessage.setText(messageStr);
        // The spannable message is set without cleanErrorMessage, so its text and spans reach the
        // view unchanged; it is start-aligned.
        textMessage.setGravity(Gravity.START);

        // Configure positive button
        if (!TextUtils.isEmpty(positiveText)) {
            btnPositive.setText(positiveText);
            btnPositive.setOnClickListener(v -> {
                ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnPositive.getText().toString()));
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onFirstAction();
                }
            });
        }

        // Configure negative button
        if (!TextUtils.isEmpty(negativeText)) {
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setText(negativeText);
            btnNegative.setOnClickListener(v -> {
                ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnNegative.getText().toString()));
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onSecondAction();
                }
            });
        } else {
            btnNegative.setVisibility(View.GONE);
        }

        // Show dialog
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Delete-account confirmation: the delete action is a plain TextView rather than a Button,
     * both actions are always wired, and neither sends an analytics event.
     */
    public static void showDeleteAccountDialog(Activity activity, String messageStr, PairActionCallback callback) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, R.layout.ui_check_residence_delete_account_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Create dialog
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scroll);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        TextView textMessage = dialogView.findViewById(R.id.id_dialog_content_text);
        Button btnNegative = dialogView.findViewById(R.id.id_dialog_cancel_btn);
        TextView btnPositive = dialogView.findViewById(R.id.id_dialog_delete_account_text);

        // Configure message
        textMessage.setText(messageStr);

        // Set margins
        int bottomMargin = DimensionUtil.dpToPx(activity, 140f);
        // The bottom margin here is 140dp, between the 96dp of the single-action notices and the
        // 146dp of the checkbox dialogs.
        applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);


        //positive button
        btnPositive.setOnClickListener(v -> {
            // The message is set as given, without cleanErrorMessage; tapping delete dismisses
            // unless finishing and then calls onFirstAction.
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            if (callback != null) {
                callback.onFirstAction();
            }
        });

        //negative button
        btnNegative.setOnClickListener(v -> {
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            if (callback != null) {
                callback.onSecondAction();
            }
        });


        // Show dialog only if not finishing
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows a common warning dialog with title, message and buttons
     * @param activity The activity to show the dialog in
     * @param titleStr The dialog title
     * @param messageStr The dialog message
     * @param contentStr Additional content text
     * @param positiveText Text for positive button
     * @param negativeText Text for negative button
     * @param callback Callback for button actions
     */
    public static void showCommonWarningDialog(Activity activity, String titleStr,
            String messageStr, String contentStr, String positiveText, String negativeText,
            PairActionCallback callback) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A generic warning with a centered, cleaned message and an optional start-aligned content
        // block; it matches showVehicleWarningDialog minus the vehicle rows.
        View dialogView = View.inflate(activity, R.layout.ui_common_warning_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Create dialog
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scroll);
        LinearLayout layoutTitle = dialogView.findViewById(R.id.id_dialog_title_layout);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        TextView textMessage = dialogView.findViewById(R.id.id_dialog_message_text);
        TextView textContent = dialogView.findViewById(R.id.id_dialog_content_text);
        Button btnNagative = dialogView.findViewById(R.id.id_dialog_cancel_btn);
        Button btnPositive = dialogView.findViewById(R.id.id_dialog_ok_btn);

        // Configure title and set appropriate margins
        if (!TextUtils.isEmpty(titleStr)) {
            layoutTitle.setVisibility(View.VISIBLE);
            textTitle.setText(titleStr);
            // Title exists, set margin normally
            int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
            applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);
        } else {
            layoutTitle.setVisibility(View.GONE);
            // No title exists, no top margin
            int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
            applyScrollMargins(activity, contentScrollView, null, bottomMargin);
        }

        // Configure message
        messageStr = cleanErrorMessage(messageStr);
        textMessage.setText(messageStr);
        textMessage.setGravity(Gravity.CENTER_HORIZONTAL);

        // Configure content
        if (!TextUtils.isEmpty(contentStr)) {
            textContent.setVisibility(View.VISIBLE);
            textContent.setText(contentStr);
            textContent.setGravity(Gravity.START);
        } else {
            textContent.setVisibility(View.GONE);
        }

        // Configure positive button
        if (!TextUtils.isEmpty(positiveText)) {
            btnPositive.setText(positiveText);
            btnPositive.setOnClickListener(v -> {
                ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnPositive.getText().toString()));
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onFirstAction();
                }
            });
        }
        //Configure negative button
        if (!TextUtils.isEmpty(negativeText)) {
            // An empty negativeText hides the second button, which leaves a single-action warning.
            btnNagative.setVisibility(View.VISIBLE);
            btnNagative.setText(negativeText);
            btnNagative.setOnClickListener(v -> {
                ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnNagative.getText().toString()));
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onSecondAction();
                }
            });
        } else {
            btnNagative.setVisibility(View.GONE);
        }

        // Show dialog
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows a dialog with list of reasons for removing a vehicle
     * @param activity The activity to show the dialog in
     * @param titleStr The dialog title
     * @param messageStr The dialog message
     * @param contentStr Additional content text
     * @param positiveText Text for positive button
     * @param negativeText Text for negative button
     * @param dataList List of reason models to display
     * @param callback Callback for button actions
     */
    public static void showRemoveVehicleReasonDialog(Activity activity, String titleStr,
            String messageStr, String contentStr, String positiveText, String negativeText,
            List<SDMRemoveVehicleReasonModel> dataList,RemoveVehicleCallback callback) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Vehicle-removal confirmation. The button roles are inverted relative to the other
        // dialogs: the positive button cancels the removal through onRemoveCancelled, and the
        // negative button confirms it through onRemoveVehicle.
        View dialogView = View.inflate(activity, R.layout.ui_warning_with_remove_vehicle_reason_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Create dialog
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        NestedScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scroll);
        // The scroll container is a NestedScrollView holding the reason RecyclerView, which is why
        // the NestedScrollView overload of applyScrollMargins is used below.
        LinearLayout layoutTitle = dialogView.findViewById(R.id.id_dialog_title_layout);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        TextView textMessage = dialogView.findViewById(R.id.id_dialog_message_text);
        TextView textContent = dialogView.findViewById(R.id.id_dialog_content_text);
        LinearLayout layoutReason = dialogView.findViewById(R.id.id_remove_vehicle_reason_layout);
        RecyclerView listReason = dialogView.findViewById(R.id.id_remove_vehicle_reason_list);
        Button btnNagative = dialogView.findViewById(R.id.id_dialog_cancel_btn);
        Button btnPositive = dialogView.findViewById(R.id.id_dialog_ok_btn);

        // Configure title and set appropriate margins
        if (!TextUtils.isEmpty(titleStr)) {
            layoutTitle.setVisibility(View.VISIBLE);
            textTitle.setText(titleStr);
            // Title exists, set margin normally
            int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
            applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);
        } else {
            layoutTitle.setVisibility(View.GONE);
            // No title exists, no top margin
            int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
            applyScrollMargins(activity, contentScrollView, null, bottomMargin);
        }

        // Configure message
        messageStr = cleanErrorMessage(messageStr);
        textMessage.setText(messageStr);
        textMessage.setGravity(Gravity.CENTER_HORIZONTAL);

        // Configure content
        if (!TextUtils.isEmpty(contentStr)) {
            textContent.setVisibility(View.VISIBLE);
            textContent.setText(contentStr);
            textContent.setGravity(Gravity.START);
        } else {
            textContent.setVisibility(View.GONE);
        }

        // Configure reason list if the feature flag is enabled
        if(FeatureFlags.isMarketMAFlag()) {
            // Reasons are listed only in the MA market and only when the list is non-empty; in
            // every other case the reason section is hidden and the remove button is enabled at
            // once.
            if( dataList != null && dataList.size() > 0 ) {
                layoutReason.setVisibility(View.VISIBLE);
                listReason.setLayoutManager(new LinearLayoutManager(activity));
                // Nested scrolling is turned off on the list so that scrolling is handled by the
                // outer NestedScrollView.
                listReason.setNestedScrollingEnabled(false);
                RemoveReasonAdapter listAdapter = new RemoveReasonAdapter(activity,dataList);
                listReason.setAdapter(listAdapter);
                // The adapter's reason-change listener is the only thing that re-enables the
                // remove button and restores its full opacity; until a reason is picked, the
                // button stays disabled at 40% alpha, as set just below.
                listAdapter.setOnReasonChangeListener(() -> {
                    btnNagative.setAlpha(1f);
                    btnNagative.setEnabled(true);
                });


                // Disabling happens after the listener is registered, so the button stays
                // unclickable until the adapter first reports a change.
                btnNagative.setAlpha(0.4f);
                btnNagative.setEnabled(false);
            } else {
                layoutReason.setVisibility(View.GONE);
                btnNagative.setAlpha(1f);
                btnNagative.setEnabled(true);
            }
        } else {
            layoutReason.setVisibility(View.GONE);
            btnNagative.setAlpha(1f);
            btnNagative.setEnabled(true);
        }

        // Configure positive button
        if (!TextUtils.isEmpty(positiveText)) {
            btnPositive.setText(positiveText);
            btnPositive.setOnClickListener(v -> {
                ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnPositive.getText().toString()));
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if( callback != null) {
                    callback.onRemoveCancelled();
                }
            });
        }

        // Configure negative button
        if (!TextUtils.isEmpty(negativeText)) {
            btnNagative.setVisibility(View.VISIBLE);
            btnNagative.setText(negativeText);
            btnNagative.setOnClickListener(v -> {
                ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnNagative.getText().toString()));
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if( callback != null) {
                    // The selected reason is looked up from dataList at tap time through
                    // VehicleHelper.getSelectedRemoveReason and handed to the caller.
                    SDMRemoveVehicleReasonModel selectedReason = VehicleHelper.getSelectedRemoveReason(dataList);
                    callback.onRemoveVehicle(selectedReason);
                }
            });
        } else {
            btnNagative.setVisibility(View.GONE);
        }

        // Show dialog
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Applies scroll margins for scroll views based on title visibility
     * @param context The context
     * @param scrollView The ScrollView to apply margins to
     * @param title The title TextView (can be null)
     * @param bottomMargin The bottom margin to apply
     */
    private static void applyScrollMargins(Context context, ScrollView scrollView, TextView title,int bottomMargin) {
        // Set margins after layout is rendered
        new Handler().postDelayed(() -> {
            // This runnable runs 50 ms after the call, posted to the calling thread's looper, so
            // the title has had time to be laid out; getHeight returns 0 for a view not yet laid
            // out. The scroll view's layout params must be MarginLayoutParams, or the cast throws.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
            int totalHeight = 0;

            // Top margin: 0 without a title, otherwise the title's height raised to at least
            // dpToPx(50). If that minimum is 100 px, a title measuring 80 px gives a top margin of
            // 100, and one measuring 130 px gives 130.
            if (title != null) {
                totalHeight = title.getHeight();
                if (totalHeight < DimensionUtil.dpToPx(context, 50f))
                    totalHeight = DimensionUtil.dpToPx(context, 50f);
            }
            // Left and right margins are forced to 0, and setLayoutParams requests a new layout
            // pass with the new top and bottom values.
            layoutParams.setMargins(0, totalHeight, 0, bottomMargin);
            scrollView.setLayoutParams(layoutParams);
        }, 50);
    }

    /**
     * Applies scroll margins for NestedScrollView based on title visibility
     * @param context The context
     * @param scrollView The NestedScrollView to apply margins to
     * @param title The title TextView (can be null)
     * @param bottomMargin The bottom margin to apply
     */
    private static void applyScrollMargins(Context context, NestedScrollView scrollView, TextView title,int bottomMargin) {
        // Set margins after layout is rendered
        new Handler().postDelayed(() -> {
            // Same logic as the ScrollView overload, applied to the NestedScrollView of the
            // remove-reason dialog.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
            int totalHeight = 0;

            if (title != null) {
                totalHeight = title.getHeight();
                if (totalHeight < DimensionUtil.dpToPx(context, 50f))
                    totalHeight = DimensionUtil.dpToPx(context, 50f);
            }
            layoutParams.setMargins(0, totalHeight, 0, bottomMargin);
            scrollView.setLayoutParams(layoutParams);
        }, 50);
    }
    
    /**
     * In-car Wi-Fi help with an optional IMEI row and copy button; OK always dismisses, without
     * the finishing check, and there is no callback.
     */
    public static void showQuickLinkWifiDialog(Activity activity) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, R.layout.ui_quicklink_incar_wifi_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Create dialog
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        RelativeLayout layoutIMEI = dialogView.findViewById(R.id.id_imei_layout);
        TextView textIMEI = dialogView.findViewById(R.id.id_imei_text);
        ImageView imgviewCopy = dialogView.findViewById(R.id.id_imei_copy_button);
        TextView textStep4 = dialogView.findViewById(R.id.id_quick_link_step4_text);
        Button btnOK = dialogView.findViewById(R.id.id_dialog_ok_btn);

        // The IMEI comes from the vehicle currently selected in SDMAppDataUtil.
        SDMUserVehicleItem userVehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();

        // Configure step 4 text
        textStep4.setText(activity.getString(R.string.app_quick_link_pop_ctn_in_car_wifi_step4_mnao_20pf));
        
        // Configure IMEI section
        if (SDMAppDataUtil.getInstance().isGuest() || userVehicleItem == null || TextUtils.isEmpty(userVehicleItem.getVehicleIMEI())) {
            // The IMEI row is hidden for guests, when no vehicle is selected, or when its IMEI is
            // empty; the copy listener is wired only when the row is shown.
            layoutIMEI.setVisibility(View.GONE);
        } else {
            layoutIMEI.setVisibility(View.VISIBLE);
            textIMEI.setText(userVehicleItem.getVehicleIMEI());

            // Setup copy to clipboard functionality
            imgviewCopy.setOnClickListener(v -> {
                // The copy uses the text currently in textIMEI with the clip label "Label"; the
                // toast appears even if the clipboard service is unavailable and nothing was
                // copied.
                ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", textIMEI.getText());

                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }

                Toast.makeText(activity, activity.getString(R.string.app_quick_link_pop_ctn_in_car_wifi_copy_to_clipboard), Toast.LENGTH_SHORT).show();
            });
        }

        // Setup OK button
        btnOK.setOnClickListener(v -> {
            // The event carries an empty title because this dialog's title view is never looked
            // up.
            ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", "", btnOK.getText().toString()));
            dialog.dismiss();
        });

        // Show dialog
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
    
    /**
     * pushSettingType picks the layout and rows: 1 gives the push-only layout with a do-not-show
     * checkbox, and every other value takes the all-settings layout. There, 0, 2 and 3 choose
     * which location rows appear on Android 12 and later.
     */
    public static void showLastOneMileDialog(Activity activity, int pushSettingType, PairActionCallback callback) {
        // 0 : LOM All Setting, 1 : LOM Push Only, 2: LOM Always Location, 3: Precise Location

        // Select appropriate layout
        int layoutResId = 0;
        if (pushSettingType == 1) {
            // Layout for Push Only
            layoutResId = R.layout.ui_last_one_mile_push_setting_dialog;
        } else {
            // Layout for All Settings
            layoutResId = R.layout.ui_last_one_mile_all_setting_dialog;
        }
        
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, layoutResId, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Create dialog
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scroll);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        Button btnNotNow = dialogView.findViewById(R.id.id_dialog_cancel_btn);
        Button btnOK = dialogView.findViewById(R.id.id_dialog_ok_btn);

        // Configure specific UI based on push setting type
        if (pushSettingType == 1) {
            // These views exist only in the push-only layout, so they are looked up inside this
            // branch.
            LinearLayout layoutDoNotShow = dialogView.findViewById(R.id.id_lom_push_do_not_show_layout);
            ImageView imgviewDoNotShow = dialogView.findViewById(R.id.id_do_not_show_image);

            layoutDoNotShow.setOnClickListener(v -> imgviewDoNotShow.setSelected(!imgviewDoNotShow.isSelected()));

            int bottomMargin = DimensionUtil.dpToPx(activity, 140f);
            applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);

            btnNotNow.setOnClickListener(v -> {
                 // The do-not-show choice is saved on either button, before the finishing check,
                 // so it is stored even when nothing else happens.
                 SDMAppDataUtil.getInstance().setLomPushShowCheck(imgviewDoNotShow.isSelected());

                if (!activity.isFinishing() ) {
                    if( callback != null ) {
                        // Here the callback runs before dismiss, which happens even without a
                        // callback.
                        callback.onSecondAction();
                    }
                    dialog.dismiss();
                }
            });

            btnOK.setOnClickListener(v -> {
                SDMAppDataUtil.getInstance().setLomPushShowCheck(imgviewDoNotShow.isSelected());

                // When the activity is finishing, the tap saves the choice but neither calls back
                // nor dismisses.
                if (!activity.isFinishing() ) {
                    if( callback != null ) {
                        callback.onFirstAction();
                    }
                    dialog.dismiss();
                }
            });
        } else {
            // Set margins
            int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
            applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);
            
            // For All Settings dialog
            LinearLayout layoutAlwaysLocation = dialogView.findViewById(R.id.id_lom_always_location_layout);
            LinearLayout layoutPreciseLocation = dialogView.findViewById(R.id.id_lom_precise_location_layout);
            LinearLayout layoutPushSetting = dialogView.findViewById(R.id.id_push_setting_layout);

            // On API 31 and above, type 0 shows both location rows, 2 shows only always-location
            // and 3 shows only precise location; any other value leaves both rows as the layout
            // defines them.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) {
                if( pushSettingType == 0 ) {
                    // Show Always Location and Precise Location
                    layoutAlwaysLocation.setVisibility(View.VISIBLE);
                    layoutPreciseLocation.setVisibility(View.VISIBLE);
                } else if( pushSettingType == 2 ) {
                    // Show Always Location only
                    layoutAlwaysLocation.setVisibility(View.VISIBLE);
                    layoutPreciseLocation.setVisibility(View.GONE);
                } else if( pushSettingType == 3 ) {
                    // Show Precise Location only
                    layoutAlwaysLocation.setVisibility(View.GONE);
                    layoutPreciseLocation.setVisibility(View.VISIBLE);
                }
            } else {
                // Below SDK 31 precise location is not shown
                layoutAlwaysLocation.setVisibility(View.VISIBLE);
                layoutPreciseLocation.setVisibility(View.GONE);
            }
            
            // The push-settings row appears only while notifications are disabled for the app,
            // checked once when the dialog is built.
            NotificationManagerCompat notiManagerCompat = NotificationManagerCompat.from(activity);
            boolean isEnabled = notiManagerCompat.areNotificationsEnabled();
            if( isEnabled ) {
                layoutPushSetting.setVisibility(View.GONE);
            } else {
                layoutPushSetting.setVisibility(View.VISIBLE);
            }

            // In the all-settings variant nothing is saved; both buttons call back before
            // dismissing, and both do nothing when the activity is finishing.
            btnNotNow.setOnClickListener(v -> {
                if( !activity.isFinishing() ) {
                    if( callback != null ) {
                        callback.onSecondAction();
                    }
                    dialog.dismiss();
                }

            });

            btnOK.setOnClickListener(v -> {
                if( !activity.isFinishing() ) {
                    if( callback != null ) {
                        callback.onFirstAction();
                    }
                    dialog.dismiss();
                }
            });
        }
        
        // Show dialog
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows a dialog for door lock setup
     * @param activity The activity to show the dialog in
     * @param callback Callback for button actions
     */
    public static void showDoorLockDialog(Activity activity, PairActionCallback callback) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Door-lock notice with a checkbox that starts from the stored isDoorLockCheck value.
        View dialogView = View.inflate(activity, R.layout.ui_door_lock_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Create dialog
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scroll);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        LinearLayout layoutDoorLock = dialogView.findViewById(R.id.id_door_lock_check_layout);
        ImageView imgviewDoorLockCheck = dialogView.findViewById(R.id.id_door_lock_check);
        Button btnCancel = dialogView.findViewById(R.id.id_dialog_cancel_btn);
        Button btnOK = dialogView.findViewById(R.id.id_dialog_ok_btn);

        // Set margins
        int bottomMargin = DimensionUtil.dpToPx(activity, 146f);
        applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);

        // Initialize checkbox state
        boolean isCheck = SDMAppDataUtil.getInstance().isDoorLockCheck();
        imgviewDoorLockCheck.setSelected(isCheck);

        // Setup checkbox click listener
        layoutDoorLock.setOnClickListener(v -> imgviewDoorLockCheck.setSelected(!imgviewDoorLockCheck.isSelected()));

        // Setup button click listeners
        btnOK.setOnClickListener(v -> {
            // Both buttons send the event, store the checkbox state, dismiss unless finishing and
            // then call back, so the stored flag matches the box whenever a button closes the
            // dialog.
            ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnOK.getText().toString()));
            SDMAppDataUtil.getInstance().setDoorLockCheck(imgviewDoorLockCheck.isSelected());
            if (!activity.isFinishing() ) {
                dialog.dismiss();
            }
            if( callback != null ) callback.onFirstAction();
        });

        btnCancel.setOnClickListener(v -> {
            ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnCancel.getText().toString()));
            SDMAppDataUtil.getInstance().setDoorLockCheck(imgviewDoorLockCheck.isSelected());
            if (!activity.isFinishing() ) {
                dialog.dismiss();
            }
            if( callback != null ) callback.onSecondAction();
        });
        
        // Show dialog
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Information-only dialog: OK just dismisses unless finishing, with no event and no callback.
     */
    public static void showDrivingRangeDialog(Activity activity) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, R.layout.ui_rex_driving_range_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scroll);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        Button btnOK = dialogView.findViewById(R.id.id_dialog_ok_btn);

        // Set margins
        int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
        applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);

        // Setup button click listener
        btnOK.setOnClickListener(v -> {
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
        });

        // Show dialog
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
    
    public static void showEngineStartDialog(Activity activity, PairActionCallback callback) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, R.layout.ui_home_engine_start_first_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Create dialog
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Find views
        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scroll);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        Button btnOK = dialogView.findViewById(R.id.id_dialog_ok_btn);

        // Set margins
        int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
        applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);
        
        // Setup button click listener
        btnOK.setOnClickListener(v -> {
            ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnOK.getText().toString()));
            // Unlike most dialogs here, OK dismisses without checking whether the activity is
            // finishing, then calls onFirstAction when a callback is given.
            dialog.dismiss();
            if( callback != null ) callback.onFirstAction();
        });
        
        // Show dialog
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
    
    public static void showVerifyPhoneDialog(Activity activity) {
        // Create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, R.layout.ui_verify_phone_dialog, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        ScrollView contentScrollView = dialogView.findViewById(R.id.id_content_scroll);
        TextView textTitle = dialogView.findViewById(R.id.id_dialog_title_text);
        Button btnOK = dialogView.findViewById(R.id.id_dialog_ok_btn);

        int bottomMargin = DimensionUtil.dpToPx(activity, 96f);
        applyScrollMargins(activity, contentScrollView, textTitle, bottomMargin);

        // OK sends the event and dismisses unless finishing; nothing is reported back to the
        // caller.
        btnOK.setOnClickListener(v -> {
            ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", textTitle.getText().toString(), btnOK.getText().toString()));
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
        });

        // Show dialog
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
