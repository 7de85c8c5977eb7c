/*
 * Home card with two support rows, throttled to one tap per second. The contact row starts
 * SDMMenuContactActivity with an explicit intent. The roadside row delegates to the host activity,
 * so this view must be inflated with an SDMHomeActivity as its context.
 */
package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.home.SDMHomeActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuContactActivity;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SDMHomeSupportView extends FrameLayout {

    private final Context context;
    private RelativeLayout contactLayout;
    private RelativeLayout roadsideLayout;

    public SDMHomeSupportView(Context context) {
        this(context, null);
    }

    public SDMHomeSupportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMHomeSupportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.ui_home_support_view, this);

        initViews();
    }

    private void bindClickListeners() {
        RxView.clicks(contactLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    // Explicit intent built from the stored context, with no extras.
                    Intent intent = new Intent();
                    intent.setClass(context, SDMMenuContactActivity.class);
                    context.startActivity(intent);
                });


        // The cast throws ClassCastException if the context is not an SDMHomeActivity. The handler
        // passes false to openRoadsideService.
        RxView.clicks(roadsideLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> ((SDMHomeActivity) context).openRoadsideService(false));
    }

    private void initViews() {
        contactLayout = findViewById(R.id.id_contact_mazda_layout);
        roadsideLayout = findViewById(R.id.id_roadside_layout);

        bindClickListeners();
    }
}
