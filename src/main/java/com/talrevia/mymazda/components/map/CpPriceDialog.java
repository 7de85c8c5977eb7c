/*
 * Shows a charge station's connector type and price in a full-screen popup and dims the host
 * activity while it is up. The constructor inflates the layout and fills both texts. showAtAnchor
 * shows the popup at the bottom and sets the window alpha to 0.5. dismiss, reached from the close
 * image, restores full opacity.
 */
package com.talrevia.mymazda.components.map;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrevia.mymazda.R;

public class CpPriceDialog extends PopupWindow {
    private final Context context;
    private ImageView closeImage;
    private TextView typeText;
    private TextView priceText;

    public CpPriceDialog(Context context, String type, String price) {
        super(context);

        // Kept so the window alpha can be changed later; setWindowAlpha casts it to Activity, so
        // it must be one.
        this.context = context;
        View mContentView = View.inflate(context, R.layout.ui_cp_price_dialog, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        setOutsideTouchable(false);

        bindViews(mContentView, type, price);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity)(context)).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity)(context)).getWindow().setAttributes(lp);
    }

    private void bindViews(View view, String type, String price) {
        closeImage = view.findViewById(R.id.id_charge_station_close_image);
        typeText = view.findViewById(R.id.id_charge_station_type_text);
        typeText.setText(type);
        priceText = view.findViewById(R.id.id_charge_station_price_text);
        priceText.setText(price);

        closeImage.setOnClickListener((view1) -> {
            this.dismiss();
        });
    }

    public void showAtAnchor(View parent) {
        if (context != null ) {
            // Shows nothing while the activity is finishing or before the parent has a window
            // token, since adding a window then would fail; the alpha then stays unchanged.
            if(context instanceof Activity && !((Activity)context).isFinishing() && null != parent && null != parent.getWindowToken() ) {
                showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                setWindowAlpha(0.5f);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismissal and resets the dim set by showAtAnchor.
        setWindowAlpha(1.0f);
    }
}
