/*
 * Shows one eGift passed in the "egiftModel" intent extra: a card with amount, certificate, VIN
 * and expiry month, then a history of issued, used and expired rows. onCreateActivity reads the
 * extra, looks up every view and then draws once through showEgiftDetails. The status string picks
 * the card style: gray for Void, Expired and Redeemed-out-expired, and black for everything else.
 * onStartHook reads the extra into the field again but does not redraw.
 */
package com.talrevia.mymazda.activities.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.home.SDMEgiftModel;
import lib.statusbar.StatusBarUtil;

public class SDMEgiftDetailActivity extends SDMBaseActivity {

    private ImageView cardView;
    private TextView dealerNameText, amountText, certificateText, vinText, balanceLabel, certificationLabel, vinLabel, egiftStatusText, dateText;
    private TextView statusText, dealerText, issuedStatusText, issuedDateText, issuedAmountText;
    private TextView usedStatusText, usedDateText, usedAmountText, expiredStatusText, expiredDateText, expiredAmountText;

    private RelativeLayout usedHistoryLayout, expiredHistoryLayout;

    /**
     * Null when the extra is absent; showEgiftDetails then draws nothing.
     */
    private SDMEgiftModel egiftModel;
    @Override
    public void onStartHook() {
        super.onStartHook();
        // Only the field is refreshed here; the views keep what showEgiftDetails drew in
        // onCreateActivity.
        dataInBundle();
    }

    private void dataInBundle() {
        // The key must match the one SDMEgiftListActivity.onEgiftClick writes. If the extra is
        // absent, the field is null and showEgiftDetails leaves every view as laid out.
        egiftModel = (SDMEgiftModel)getIntent().getSerializableExtra("egiftModel");
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_egift_detail);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // Must run before initViews, because showEgiftDetails reads the field this sets.
        dataInBundle();
        initViews();
    }

    private void initViews() {
        // View lookup must come first; showEgiftDetails writes to these fields, which are null
        // until found.
        initView();
        showEgiftDetails();
    }

    private void initView() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_my_services_lab_egifts));
        setLeftClickListener(this::finish);
        cardView = findViewById(R.id.id_card_view);
        dealerNameText = findViewById(R.id.id_dealer_name_text);
        amountText = findViewById(R.id.id_egift_amount_text);
        certificateText = findViewById(R.id.id_egift_certificate_text);
        vinText = findViewById(R.id.id_egift_vin_text);

        balanceLabel = findViewById(R.id.id_balance_label);
        certificationLabel = findViewById(R.id.id_certification_label);
        vinLabel = findViewById(R.id.id_vin_label);
        egiftStatusText = findViewById(R.id.id_egift_status_text);
        dateText = findViewById(R.id.id_egift_date_text);
        statusText = findViewById(R.id.id_status_text);
        dealerText = findViewById(R.id.id_dealer_text);

        issuedStatusText = findViewById(R.id.id_issued_status_text);
        issuedDateText = findViewById(R.id.id_issued_date_text);
        issuedAmountText = findViewById(R.id.id_issued_amount_text);

        usedHistoryLayout = findViewById(R.id.id_used_history_layout);
        usedStatusText = findViewById(R.id.id_used_status_text);
        usedDateText = findViewById(R.id.id_used_date_text);
        usedAmountText = findViewById(R.id.id_used_amount_text);

        expiredHistoryLayout = findViewById(R.id.id_expired_history_layout);
        expiredStatusText = findViewById(R.id.id_expired_status_text);
        expiredDateText = findViewById(R.id.id_expired_date_text);
        expiredAmountText = findViewById(R.id.id_expired_amount_text);

    }

    private void showEgiftDetails() {
        if (egiftModel != null) {
            dealerNameText.setText(egiftModel.getDealerName());
            // The amount is appended as the getter returns it, with only a "$" prefix and no
            // number formatting.
            amountText.setText("$" + egiftModel.getAvailableAmount());
            certificateText.setText(egiftModel.getCertificateNo());
            vinText.setText(egiftModel.getVinNo());
            dateText.setText(DateFormatUtils.formatEgiftMonthYear(egiftModel.getExpirationDate()));

            String status = egiftModel.getEgiftStatus();
            // A switch on a String throws NullPointerException when the value is null, so a model
            // with no status fails here.
            switch (status) {
                case "Void":
                case "Expired":
                    // gray status

                    cardView.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.bg_egift_detail_gray));
                    amountText.setTextColor(getColor(android.R.color.black));
                    dateText.setTextColor(getColor(android.R.color.black));
                    certificateText.setTextColor(getColor(android.R.color.black));
                    vinText.setTextColor(getColor(android.R.color.black));

                    // The badge repeats the status that led into this case, either "Void" or
                    // "Expired".
                    if (status.equals("Void"))
                        egiftStatusText.setText("Void");
                    else
                        egiftStatusText.setText("Expired");

                    egiftStatusText.setTextColor(getColor(R.color.color7E7E7E));

                    balanceLabel.setTextColor(getColor(R.color.color7E7E7E));
                    certificationLabel.setTextColor(getColor(R.color.color7E7E7E));
                    vinLabel.setTextColor(getColor(R.color.color7E7E7E));
                    break;
                case "Redeemed":
                    // A Redeemed eGift counts as unavailable only when isRedeemOutExpired is true;
                    // it then gets the gray style with an "Expired" badge.
                    if (egiftModel.isRedeemOutExpired()) {
                        // gray expired redemption

                        cardView.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.bg_egift_detail_gray));
                        amountText.setTextColor(getColor(android.R.color.black));
                        dateText.setTextColor(getColor(android.R.color.black));
                        certificateText.setTextColor(getColor(android.R.color.black));
                        vinText.setTextColor(getColor(android.R.color.black));
                        egiftStatusText.setText("Expired");

                        egiftStatusText.setTextColor(getColor(R.color.color7E7E7E));

                        balanceLabel.setTextColor(getColor(R.color.color7E7E7E));
                        certificationLabel.setTextColor(getColor(R.color.color7E7E7E));
                        vinLabel.setTextColor(getColor(R.color.color7E7E7E));

                        break;
                    }

                // A Redeemed eGift that is not isRedeemOutExpired has no break above and falls
                // through to this active, black style.
                default:
                    cardView.setBackground(ContextCompat.getDrawable(this, R.mipmap.bg_egift_detail_black));
                    amountText.setTextColor(getColor(android.R.color.white));
                    dateText.setTextColor(getColor(android.R.color.white));
                    certificateText.setTextColor(getColor(android.R.color.white));
                    vinText.setTextColor(getColor(android.R.color.white));
                    // The badge reads "expires in" here, while dateText carries the expiry month
                    // set earlier.
                    egiftStatusText.setText(getString(R.string.app_egifts_lab_expires_in));

                    egiftStatusText.setTextColor(getColor(R.color.colorb3b3b3));

                    balanceLabel.setTextColor(getColor(R.color.colorb3b3b3));
                    certificationLabel.setTextColor(getColor(R.color.colorb3b3b3));
                    vinLabel.setTextColor(getColor(R.color.colorb3b3b3));

                    // This runs after the white text color is set, so an eGift expiring within
                    // three months shows its date in red instead.
                    if (egiftModel.isIn3MonthExpired())
                        dateText.setTextColor(getColor(R.color.colord0021b));

                    break;
            }

            // The raw status is shown, so a Redeemed eGift that is styled as Expired on the card
            // still reads "Redeemed" here.
            statusText.setText(status);
            dealerText.setText(egiftModel.getDealerName());
            issuedStatusText.setText("Issued");
            issuedDateText.setText(DateFormatUtils.formatEgiftDetailDate(egiftModel.getIssueDate()));
            issuedAmountText.setText("$" + egiftModel.getIssuedAmount());

            // Both history rows start hidden, so the branches below only need to reveal them; any
            // status not matched below keeps both rows hidden.
            usedHistoryLayout.setVisibility(View.GONE);
            expiredHistoryLayout.setVisibility(View.GONE);

            if (egiftModel.getEgiftStatus().equals("Issued") || egiftModel.getEgiftStatus().equals("Void")) {
                usedHistoryLayout.setVisibility(View.GONE);
                expiredHistoryLayout.setVisibility(View.GONE);
            } else if (egiftModel.getEgiftStatus().equals("Redeemed")) {

                // This branch checks the raw status, so it also covers Redeemed eGifts styled as
                // Expired. The used row appears only when both the redemption date and the used
                // amount are non-empty.
                if (!TextUtils.isEmpty(egiftModel.getRedemptionDate()) && !TextUtils.isEmpty(egiftModel.getUsedAmount())) {
                    usedHistoryLayout.setVisibility(View.VISIBLE);
                    expiredHistoryLayout.setVisibility(View.GONE);
                    usedStatusText.setText("Used");
                    usedDateText.setText(DateFormatUtils.formatEgiftDetailDate(egiftModel.getRedemptionDate()));
                    // The used amount is shown as a deduction, e.g. a used amount of 20 displays
                    // as "-$20".
                    usedAmountText.setText("-$" + egiftModel.getUsedAmount());
                    usedAmountText.setTextColor(getColor(R.color.colord0021b));
                }

            } else if (egiftModel.getEgiftStatus().equals("Expired")) {
                // An Expired eGift can show both rows: a used row if it was partly redeemed, and
                // an expired row for the balance that lapsed.
                if (!TextUtils.isEmpty(egiftModel.getRedemptionDate()) && !TextUtils.isEmpty(egiftModel.getUsedAmount())) {
                    usedHistoryLayout.setVisibility(View.VISIBLE);
                    usedStatusText.setText("Used");
                    usedDateText.setText(DateFormatUtils.formatEgiftDetailDate(egiftModel.getRedemptionDate()));
                    usedAmountText.setText("-$" + egiftModel.getUsedAmount());
                    usedAmountText.setTextColor(getColor(R.color.colord0021b));
                } else {
                    usedHistoryLayout.setVisibility(View.GONE);
                }

                // The expired row needs an expiration date and a remaining balance above zero. A
                // fully used eGift with an available amount of 0 shows no expired row.
                if (!TextUtils.isEmpty(egiftModel.getExpirationDate()) && egiftModel.getAvailableAmountDouble() > 0) {
                    expiredHistoryLayout.setVisibility(View.VISIBLE);
                    expiredStatusText.setText("Expired");
                    expiredDateText.setText(DateFormatUtils.formatEgiftDetailDate(egiftModel.getExpirationDate()));
                    expiredAmountText.setText("$" + egiftModel.getAvailableAmount());
                } else {
                    expiredHistoryLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
