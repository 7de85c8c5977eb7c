/*
 * A non-cancelable, full-width, centered dialog that lets the user mark one dealer as their
 * service dealer, their sales dealer, or both. The constructor inflates the layout, binds the
 * views and wires the click handlers once. bindDealer must then be called before the dialog is
 * shown. It resets the state and decides, for each role, whether the dealer is unsupported,
 * already assigned, or selectable. A role's check image toggles only if bindDealer made that role
 * selectable, and confirm is enabled only while a selectable toggle is selected. Confirm dismisses
 * the dialog and reports the chosen roles to the registered listener.
 */
package com.talrevia.mymazda.components.dealer;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;


public class SDMSetMultiDealerDialog extends Dialog {
    private Context context;

    private LinearLayout salesDealerLayout;
    private LinearLayout serviceDealerLayout;
    private ImageView salesDealerCheck;
    private ImageView serviceDealerCheck;
    private TextView salesDealerText;
    private TextView serviceDealerText;
    private TextView grayTipText;
    private Button cancelButton;
    private Button confirmButton;

    private DealerSelectListener listener;
    private SDMDealerModel dealerModel;
    /**
     * In mode 0 the dealer's own flags decide whether a role is already held. Any other value
     * compares the dealer against the vehicle's dealers instead. The mode is read again on
     * confirm.
     */
    private int selectionMode;
    /**
     * True only when bindDealer found the role supported and not already held by this dealer. It
     * gates both the toggle clicks and the confirm-enable test.
     */
    private boolean serviceChecked;
    private boolean salesChecked;

    public SDMSetMultiDealerDialog(Context context) {
        this(context, R.style.customDialog);
    }

    /**
     * If the window is null the layout params are skipped and the platform defaults stay.
     * Otherwise the dialog spans the full width, is centered, and dims what is behind it by half.
     */
    private SDMSetMultiDealerDialog(Context context, int theme) {
        super(context, theme);

        this.context = context;

        setContentView(R.layout.ui_set_multi_dealer_dialog);
        setCancelable(false);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.5f;

            getWindow().setAttributes(lp);
        }

        bindViews();
    }

    private void bindClickListeners() {
        // A click is ignored unless this role is selectable. Otherwise the selection flips and
        // confirm is re-evaluated across both roles: if sales is selectable and selected, confirm
        // is enabled even when service is not selected.
        RxView.clicks(salesDealerCheck).subscribe((Consumer<Object>) event -> {
            if (salesChecked) {
                salesDealerCheck.setSelected(!salesDealerCheck.isSelected());

                updateConfirmButton((serviceChecked && serviceDealerCheck.isSelected())
                        || (salesChecked && salesDealerCheck.isSelected()));
            }
        });

        // Same toggle rule as the sales check, gated by serviceChecked.
        RxView.clicks(serviceDealerCheck).subscribe((Consumer<Object>) event -> {
            if (serviceChecked) {
                serviceDealerCheck.setSelected(!serviceDealerCheck.isSelected());

                updateConfirmButton((serviceChecked && serviceDealerCheck.isSelected())
                        || (salesChecked && salesDealerCheck.isSelected()));
            }
        });

        // The dialog is dismissed before the listener runs. A null listener still closes it with
        // nothing reported.
        RxView.clicks(confirmButton).subscribe((Consumer<Object>) event -> {
            dismiss();

            if (listener != null) {
                // A role is reported true if its toggle is selected, or in mode 0 when the dealer
                // already holds it. For example, mode 0 with a preferred dealer and only sales
                // toggled reports service true and sales true. In other modes an already-held role
                // stays unselected, so it is reported false.
                boolean service = serviceDealerCheck.isSelected() || (selectionMode == 0 && dealerModel.isPreferredDealer());
                boolean sales = salesDealerCheck.isSelected() || (selectionMode == 0 && dealerModel.isSalesDealer());
                listener.onDealerConfirmed(dealerModel, service, sales);
            }
        });

        RxView.clicks(cancelButton).subscribe((Consumer<Object>) event -> {
            dismiss();
        });
    }

    /**
     * The disabled state is shown by dimming the button to 40% opacity.
     */
    private void updateConfirmButton(boolean enable) {
        if (enable) {
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1.0f);
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setAlpha(0.4f);
        }
    }

    /**
     * The views must be looked up before bindClickListeners, because RxView.clicks subscribes to
     * the actual view objects.
     */
    private void bindViews() {
        salesDealerLayout = findViewById(R.id.id_sales_dealer_layout);
        serviceDealerLayout = findViewById(R.id.id_service_dealer_layout);
        salesDealerCheck = findViewById(R.id.id_sales_dealer_check);
        serviceDealerCheck = findViewById(R.id.id_service_dealer_check);
        salesDealerText = findViewById(R.id.id_sales_dealer_text);
        serviceDealerText = findViewById(R.id.id_service_dealer_text);
        grayTipText = findViewById(R.id.id_dealer_gray_tip_text);
        cancelButton = findViewById(R.id.id_dialog_cancel_btn);
        confirmButton = findViewById(R.id.id_dialog_confirm_btn);

        bindClickListeners();
    }

    public void setDealerSelectListener(DealerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Both flags and both selections are cleared first, so a reused dialog carries nothing over
     * from the previous dealer. With a null model the roles keep their earlier enabled state and
     * icons, and only the reset and the disabled confirm apply.
     */
    public void bindDealer(SDMDealerModel model, int selectionMode, @Nullable SDMUserVehicleItem userVehicleItem) {
        dealerModel = model;
        this.selectionMode = selectionMode;
        serviceChecked = false;
        salesChecked = false;

        serviceDealerCheck.setSelected(false);
        salesDealerCheck.setSelected(false);

        grayTipText.setVisibility(View.VISIBLE);

        if (dealerModel != null) {
            if (dealerModel.supportService()) {
                serviceDealerLayout.setEnabled(true);
                serviceDealerText.setAlpha(1.0f);
                serviceDealerCheck.setEnabled(true);
                // In mode 0, a dealer that is already the preferred dealer gets the
                // selected-dealer icon and stays non-toggleable. Any other dealer becomes
                // selectable and gets the checkbox drawable.
                if (selectionMode == 0) {
                    if (dealerModel.isPreferredDealer()) {
                        serviceDealerCheck.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_map_selected_dealer));
                    } else {
                        serviceChecked = true;
                        serviceDealerCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_map_dealer_checked));
                    }
                } else {
                    // Otherwise the dealer is compared with the vehicle's preferred dealer. A null
                    // vehicle or a missing preferred dealer makes the role selectable.
                    if (userVehicleItem != null && userVehicleItem.getPreferDealer() != null
                            && dealerModel.isSameDealer(userVehicleItem.getPreferDealer())) {
                        serviceDealerCheck.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_map_selected_dealer));
                    } else {
                        serviceChecked = true;
                        serviceDealerCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_map_dealer_checked));
                    }
                }
            } else {
                // An unsupported role gets a disabled layout and check, text dimmed to 40%, and
                // the unsupported icon. Its flag stays false, so clicks on it do nothing.
                serviceDealerLayout.setEnabled(false);
                serviceDealerText.setAlpha(0.4f);
                serviceDealerCheck.setEnabled(false);
                serviceDealerCheck.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_map_unsupport_dealer));
            }

            // Sales follows the same logic as service. It uses isSalesDealer in mode 0 and the
            // vehicle's sales dealer otherwise.
            if (dealerModel.supportSales()) {
                salesDealerLayout.setEnabled(true);
                salesDealerText.setAlpha(1.0f);
                salesDealerCheck.setEnabled(true);
                if (selectionMode == 0) {
                    if (dealerModel.isSalesDealer()) {
                        salesDealerCheck.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_map_selected_dealer));
                    } else {
                        salesChecked = true;
                        salesDealerCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_map_dealer_checked));
                    }
                } else {
                    if (userVehicleItem != null && userVehicleItem.getSalesDealer() != null
                            && dealerModel.isSameDealer(userVehicleItem.getSalesDealer())) {
                        salesDealerCheck.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_map_selected_dealer));
                    } else {
                        salesChecked = true;
                        salesDealerCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_map_dealer_checked));
                    }
                }
            } else {
                salesDealerLayout.setEnabled(false);
                salesDealerText.setAlpha(0.4f);
                salesDealerCheck.setEnabled(false);
                salesDealerCheck.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_map_unsupport_dealer));
            }

            // The gray tip is hidden only when both roles are supported. If either role is
            // unsupported, the tip stays visible.
            if (model.supportService() && model.supportSales()) {
                grayTipText.setVisibility(View.GONE);
            }
        }

        // Confirm always starts disabled, since both toggles were just cleared. The user must
        // select a selectable role before confirming.
        updateConfirmButton(false);
    }

    /**
     * Receives the bound dealer and the two role flags computed when confirm is pressed.
     */
    public interface DealerSelectListener {
        void onDealerConfirmed(SDMDealerModel dealerModel, boolean service, boolean sales);
    }
}
