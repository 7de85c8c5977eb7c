/*
 * Builds a screen of links to legal documents and chooses which rows show from market feature
 * flags, the launching intent's title and the selected vehicle. Each row then opens either a web
 * page or a fetched PDF. Data is read from the app data singleton and the intent first, then views
 * are looked up, visibility is set and click handlers are bound. Most rows pick a URL from the
 * stored terms response; the PDF rows go through a remote view model and PdfOpenCallback.
 */
package com.talrevia.mymazda.activities.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.constants.PDFTypeEnum;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import lib.statusbar.StatusBarUtil;

public class SDMMenuTermsActivity extends SDMBaseActivity {

    private LinearLayout termsLayout;
    private RelativeLayout mymazdaLayout;
    private LinearLayout appPdfLayout;
    private RelativeLayout serviceTermsLayout;
    private RelativeLayout helpnetTermsLayout;
    private RelativeLayout securityServiceLayout;
    private RelativeLayout businessTermsLayout;
    private LinearLayout cvPdfLayout;
    private LinearLayout importanceNoticeLayout;
    private LinearLayout mymazdaIdLayout, mymazdaAppPpLayout, secondaryImportantNoticeLayout;

    /**
     * Compared with the terms-and-conditions menu string to decide whether this screen shows the
     * terms set or the privacy set of links.
     */
    private String title;
    /**
     * May be null; each URL handler then keeps its empty-string default and leaves the outcome to
     * validateLink.
     */
    private SDMTacResponse tacResponse;
    private SDMUserVehicleItem selectedVehicle;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.activity_menu_terms);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // This must run before initViews, because the visibility rules and click
        // handlers read title, tacResponse and selectedVehicle.
        loadTermsData();
        initViews();
    }

    /**
     * These fields are assigned only here, so later changes to the singleton do not reach this
     * screen's handlers.
     */
    private void loadTermsData() {
        this.tacResponse = SDMAppDataUtil.getInstance().getTacInfo();
        this.selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        this.title = getIntent().getStringExtra("title");
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(title);
        // The back arrow just finishes this activity.
        setLeftClickListener((TitleLeftClickListener) this::finish);
    }

    private void initViews() {
        setupToolbar();

        termsLayout = (LinearLayout) findViewById(R.id.id_terms_layout);
        mymazdaLayout = (RelativeLayout) findViewById(R.id.id_terms_mymazda_layout);

        mymazdaIdLayout = (LinearLayout) findViewById(R.id.id_terms_mymazda_id_layout);
        mymazdaAppPpLayout = (LinearLayout) findViewById(R.id.id_terms_mymazda_app_pp_layout);
        appPdfLayout = (LinearLayout) findViewById(R.id.id_app_terms_pdf_layout);

        serviceTermsLayout = (RelativeLayout) findViewById(R.id.id_terms_service_layout);
        secondaryImportantNoticeLayout = (LinearLayout) findViewById(R.id.id_secondary_important_notice);
        cvPdfLayout = (LinearLayout) findViewById(R.id.id_cv_term_pdf_layout);

        importanceNoticeLayout = (LinearLayout) findViewById(R.id.id_importance_notice_layout);
        helpnetTermsLayout = (RelativeLayout) findViewById(R.id.id_terms_helpnet_layout);
        securityServiceLayout = (RelativeLayout) findViewById(R.id.id_terms_security_service_layout);
        businessTermsLayout = (RelativeLayout) findViewById(R.id.id_terms_business_layout);

        // Baseline before the market rules: the terms list is shown, and the notice and both PDF
        // rows are hidden. The branches below only re-show or hide rows on top of this.
        termsLayout.setVisibility(View.VISIBLE);
        importanceNoticeLayout.setVisibility(View.GONE);
        appPdfLayout.setVisibility(View.GONE);
        cvPdfLayout.setVisibility(View.GONE);

        // Non-MJO markets hide the MyMazda ID, app privacy policy and secondary notice rows. Under
        // MME on the terms screen the app PDF row appears, plus the service terms row for a CV
        // vehicle. For example, an enrolled CV vehicle shows both PDF rows, and a non-enrolled one
        // shows only the app PDF row.
        if (!FeatureFlags.isMarketMJO()) {

            mymazdaIdLayout.setVisibility(View.GONE);
            mymazdaAppPpLayout.setVisibility(View.GONE);
            secondaryImportantNoticeLayout.setVisibility(View.GONE);

            if (FeatureFlags.isMarketMME()) {
                if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.app_menu_btn_terms_conditions))) {
                    appPdfLayout.setVisibility(View.VISIBLE);
                    if (selectedVehicle != null && selectedVehicle.isCVVehicle()) {
                        serviceTermsLayout.setVisibility(View.VISIBLE);
                        if (selectedVehicle.isEnrolled()) cvPdfLayout.setVisibility(View.VISIBLE);
                    } else {
                        serviceTermsLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // MJO on the terms screen: a CV primary driver loses the secondary notice row, and a
            // non-CV or missing vehicle loses both the service terms and secondary notice rows. A
            // CV secondary driver keeps both as the layout sets them.
            if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.app_menu_btn_terms_conditions))) {
                if (selectedVehicle != null && selectedVehicle.isCVVehicle()) {
                    if (selectedVehicle.isPrimaryDriver()) {
                        secondaryImportantNoticeLayout.setVisibility(View.GONE);
                    }
                } else {
                    serviceTermsLayout.setVisibility(View.GONE);
                    secondaryImportantNoticeLayout.setVisibility(View.GONE);
                }
            } else {
                // Any other title, including null or empty, swaps the terms list for the
                // importance notice layout.
                termsLayout.setVisibility(View.GONE);
                importanceNoticeLayout.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are bound to every row, including rows hidden above.
        bindClickListeners();
    }

    private void bindClickListeners() {
        // With the terms title the app terms URL opens; any other title (null, empty or different)
        // opens the privacy URL. Both use the same MyMazda app heading.
        bindClick(mymazdaLayout, v -> {
            String mymazdaTerms = "";
            if (tacResponse != null) {
                if (TextUtils.isEmpty(title) || !title.equals(getString(R.string.app_menu_btn_terms_conditions))) {
                    mymazdaTerms = tacResponse.getPrivacy();
                } else {
                    mymazdaTerms = tacResponse.getTac();
                }
            }

            // The page opens only when validateLink accepts the link. With no terms response, the
            // empty string is what gets validated.
            if (validateLink(mymazdaTerms, getString(R.string.app_terms_conditions_til_mymazda_app)))
                openWebPage(getString(R.string.app_terms_conditions_til_mymazda_app), mymazdaTerms, false, false);
        });

        bindClick(mymazdaIdLayout, v -> {
            String mymazdaIdTerms = "";
            if (tacResponse != null) {
                // The ID terms link comes from the same terms response as the other rows.
                mymazdaIdTerms = tacResponse.getiDTermsOfService();
            }
            String mymazdaIdTitle = getString(R.string.app_terms_conditions_til_mymazda_id);

            if (validateLink(mymazdaIdTerms, mymazdaIdTitle))
                openWebPage(mymazdaIdTitle, mymazdaIdTerms, false, false);
        });

        bindClick(mymazdaAppPpLayout, v -> {
            String mymazdaAppPPTerms = "";
            if (tacResponse != null) {
                // Reuses the privacy link that the MyMazda row opens for non-terms titles, under
                // its own heading.
                mymazdaAppPPTerms = tacResponse.getPrivacy();
            }
            String mymazdaAppTitle = getString(R.string.app_terms_conditions_til_mymazda_app_pp);

            if (validateLink(mymazdaAppPPTerms, mymazdaAppTitle))
                openWebPage(mymazdaAppTitle, mymazdaAppPPTerms, false, false);
        });

        // Link choice: a non-terms title gives CV privacy. On the terms screen, MJO or a primary
        // driver gives the primary CV terms, and anything else gives the secondary ones. For
        // example, MME with the terms title and a secondary driver loads getCvSecondary and titles
        // the page as the important notice.
        bindClick(serviceTermsLayout, v -> {
            String cvterms = "";
            if (tacResponse != null) {
                if (TextUtils.isEmpty(title) || !title.equals(getString(R.string.app_menu_btn_terms_conditions))) {
                    cvterms = tacResponse.getCvPrivacy();
                } else if (FeatureFlags.isMarketMJO() || (selectedVehicle != null && selectedVehicle.isPrimaryDriver())) {
                    cvterms = tacResponse.getCvPrimary();
                } else {
                    cvterms = tacResponse.getCvSecondary();
                }
            }

            // Validation uses the connected services heading even when the page heading is swapped
            // below.
            if (validateLink(cvterms, getString(R.string.app_terms_conditions_til_connected_services))){
                String cvTitle = getString(R.string.app_terms_conditions_til_connected_services);
                // The heading swap applies outside MJO only for a known non-primary driver. A null
                // vehicle keeps the connected services heading, though it was given the secondary
                // link above.
                if (!FeatureFlags.isMarketMJO() && (selectedVehicle != null && !selectedVehicle.isPrimaryDriver())) {
                    cvTitle = getString(R.string.app_terms_conditions_til_important_notice);
                }
                openWebPage(cvTitle, cvterms, false, false);
            }
        });

        bindClick(secondaryImportantNoticeLayout, v -> {
            String importantNotice = "";
            if (tacResponse != null) {
                // Opens the same secondary CV link that the service terms row gives a non-primary
                // driver, under a separate heading.
                importantNotice = tacResponse.getCvSecondary();
            }

            String secondaryImportanceNoticeTitle = getString(R.string.app_terms_conditions_til_secondary_importance_notice);

            if (validateLink(importantNotice, secondaryImportanceNoticeTitle))
                openWebPage(secondaryImportanceNoticeTitle, importantNotice, false, false);
        });

        bindClick(helpnetTermsLayout, v -> {
            // Guests get the unavailable message instead of a network fetch; the app and CV PDF
            // rows below use the same guard.
            if (SDMAppDataUtil.getInstance().isGuest()) showGuestModeUnavailable();
            else
                openPdf(PDFTypeEnum.PDF_HELPNET_TERMS, getString(R.string.app_terms_conditions_til_helpnet_post_contract_written));
        });

        bindClick(securityServiceLayout, v -> {
            String cvTerms = "";
            if (tacResponse != null) {
                // The security services row reuses the CV privacy link.
                cvTerms = tacResponse.getCvPrivacy();
            }
            String securityTitle = getString(R.string.app_terms_conditions_til_security_services_act);

            if (validateLink(cvTerms, securityTitle))
                openWebPage(securityTitle, cvTerms, false, false);
        });

        bindClick(businessTermsLayout, v -> {
            String postTerms = "";
            if (tacResponse != null) {
                // Link comes from a separate post-security-service-act field of the terms
                // response.
                postTerms = tacResponse.getPostSecurityServiceAct();
            }
            String businessTitle = getString(R.string.app_terms_conditions_til_business_act);

            if (validateLink(postTerms, businessTitle))
                openWebPage(businessTitle, postTerms, false, false);
        });

        bindClick(appPdfLayout, v -> {
            // Same guest guard as the helpnet row; only the PDF type and heading differ.
            if (SDMAppDataUtil.getInstance().isGuest()) showGuestModeUnavailable();
            else openPdf(PDFTypeEnum.PDF_APP_TERMS, getString(R.string.app_terms_conditions_til_app_pdf));
        });

        bindClick(cvPdfLayout, v -> {
            // Reached only when the row was made visible, which happens for an enrolled CV vehicle
            // under MME.
            if (SDMAppDataUtil.getInstance().isGuest()) showGuestModeUnavailable();
            else openPdf(PDFTypeEnum.PDF_CV_TERMS, getString(R.string.app_terms_conditions_til_cv_pdf));
        });
    }

    // Fetches the requested contract PDF and opens it in the PDF viewer
    private void openPdf(PDFTypeEnum type, final String title) {
        // Progress is shown before the request. PdfOpenCallback calls the base onSuccess before
        // storing the data and starting the viewer.
        showProgress();
        // A new view model is created per click. The callback holds this activity so the viewer
        // starts from it with the row's heading.
        final SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.fetchAfterContractPdf(type, new PdfOpenCallback(this, title));
    }

}
