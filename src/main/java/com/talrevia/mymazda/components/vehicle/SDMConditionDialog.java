/*
 * Modal dialog that lists the conditions for adding a vehicle, with a title and a single save text
 * that closes it. The public constructor builds an inner styled instance that holds the layout and
 * the list adapter. showCondition fills the title and the list from one of two string arrays and
 * then shows that inner dialog. Clicking the save text logs a tracking event and dismisses, and
 * the same object can be shown again with either type.
 */
package com.talrevia.mymazda.components.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ConductorUtils;
import app.util.TrackingParams;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.adapters.SDMConditionAdapter;

import io.reactivex.functions.Consumer;

import java.util.Arrays;

public class SDMConditionDialog extends Dialog {
    private Context context;
    private SDMConditionDialog dialog;
    private TextView titleText;
    private RecyclerView recyclerView;
    private SDMConditionAdapter adapter;

    public SDMConditionDialog(Context context) {
        super(context);

        this.context = context;
        // All views and all show and dismiss calls go through this inner dialog, not through the
        // outer instance.
        dialog = new SDMConditionDialog(context, R.style.customDialog);
        dialog.setContentView(R.layout.ui_condition_dialog);
        dialog.setCancelable(false);
        // Together with setCancelable(false), this leaves the save text as the only way to close
        // the dialog.
        dialog.setCanceledOnTouchOutside(false);

        initViews();

        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.CENTER;
            wmlp.dimAmount = 0.5f;
            dialog.getWindow().setAttributes(wmlp);
        }
    }

    /**
     * Used only for the inner styled dialog, so no views are set up here.
     */
    private SDMConditionDialog(Context context, int style) {
        super(context, style);
    }

    private void initViews() {
        titleText = dialog.findViewById(R.id.id_condition_title_view);
        TextView saveText = dialog.findViewById(R.id.id_save_text);
        recyclerView = dialog.findViewById(R.id.id_condition_list);

        // The adapter is created once and reused, and each showCondition call replaces its items.
        adapter = new SDMConditionAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Sends the tracking event with the title and button text as shown at click time. It then
        // dismisses the inner dialog, which showCondition can show again.
        RxView.clicks(saveText).subscribe((Consumer<Object>) o -> {
            ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", titleText.getText().toString(), saveText.getText().toString()));
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    /**
     * type 1, condition1, type 2, condition2
     */
    public void showCondition(int type) {
        // A type other than 1 or 2 leaves the title and list as the layout or the previous call
        // left them, but the dialog is still shown.
        if (type == 1) {
            titleText.setText(context.getString(R.string.app_add_vehicle_condition_ctn_condition1));
            adapter.setItems(Arrays.asList(context.getResources().getStringArray(R.array.condition_1)));
        } else if (type == 2) {
            titleText.setText(context.getString(R.string.app_add_vehicle_condition_ctn_condition2));
            adapter.setItems(Arrays.asList(context.getResources().getStringArray(R.array.condition_2)));
        }

        // The content is updated even when the dialog is then not shown, because the context is
        // not an Activity or is finishing.
        if (context != null && context instanceof Activity) {
            if (((Activity)context).isFinishing()) {
                return;
            }

            dialog.show();
        }
    }
}
