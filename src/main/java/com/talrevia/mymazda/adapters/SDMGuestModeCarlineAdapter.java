/*
 * Builds, once in the constructor, a flat list holding one entry per recommended body style from
 * the shared carline data. Each entry shows its model name, body description, a website link text,
 * a glow background and a car image, loaded from a file name derived from the body's default code.
 * The list is filled only in the constructor, so getItemCount stays fixed for the adapter's life.
 * Link taps are throttled and report the bound entry to the listener.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.VehicleHelper;

import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.guestmode.SDMCarlineVehicleModel;
import com.talrevia.mymazda.models.guestmode.SDMVehicleCarlineBodyModel;
import com.talrevia.mymazda.models.guestmode.SDMVehicleCarlineModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SDMGuestModeCarlineAdapter extends RecyclerView.Adapter {

    public interface OnCarlineLinkClickListener {
        void onLinkClick(SDMCarlineVehicleModel item);
    }

    class GuestModeViewHolder extends RecyclerView.ViewHolder {

        final TextView vehicleNameText;
        final TextView linkText;
        final ImageView backgroundImage;
        final ImageView carImage;

        GuestModeViewHolder(@NonNull View itemView) {
            super(itemView);

            vehicleNameText = itemView.findViewById(R.id.id_guest_mode_item_vehicle_name_text);
            linkText = itemView.findViewById(R.id.id_guest_mode_item_link_text);
            backgroundImage = itemView.findViewById(R.id.id_guest_mode_item_bg);
            carImage = itemView.findViewById(R.id.id_guest_mode_item_car_image);
        }

    }

    private final Context context;
    private final List<SDMCarlineVehicleModel> vehicles;
    private OnCarlineLinkClickListener listener;

    /**
     * getCarlines() from the shared SDMAppDataUtil instance is iterated directly, so it must
     * return a non-null list when the adapter is created.
     */
    public SDMGuestModeCarlineAdapter(Context context) {
        this.context = context;
        this.vehicles = new ArrayList<>();

        List<SDMVehicleCarlineModel> carlines = SDMAppDataUtil.getInstance().getCarlines();

        for (SDMVehicleCarlineModel carline: carlines) {
            if (carline.getBodies() == null) {
                continue;
            }

            for (SDMVehicleCarlineBodyModel body: carline.getBodies()) {
                // Carlines without bodies are skipped, and so are null bodies and bodies that are
                // not recommended. A carline with two recommended bodies yields two entries that
                // share its id, model and connected flag.
                if (body == null || !body.isRecommended()) {
                    continue;
                }

                SDMCarlineVehicleModel vehicle = new SDMCarlineVehicleModel();
                vehicle.setId(carline.getId());
                vehicle.setModel(carline.getModel());
                vehicle.setBody(body);
                vehicle.setConnectedVehicle(carline.isConnectedVehicle());

                this.vehicles.add(vehicle);
            }
        }
    }

    private Bitmap loadBitmap(SDMCarlineVehicleModel vehicle) {
        // Called from every bind, so the image is loaded again each time a row is bound.
        return VehicleHelper.loadJellybeanBitmap(context, getImageFileName(vehicle));
    }

    /**
     * Returns an empty string when the vehicle, body or default code is missing, or when no file
     * name maps to that code. Otherwise it adds the suffix, so a mapped name "abc" becomes
     * "abc_selected.png".
     */
    private String getImageFileName(SDMCarlineVehicleModel vehicle) {
        if (vehicle == null || vehicle.getBody() == null || TextUtils.isEmpty(vehicle.getBody().getDefaultMsc())) {
            return "";
        }

        String name = SDMAppDataUtil.getInstance().getJellybeanFileName(vehicle.getBody().getDefaultMsc());
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        name = name + "_selected.png";

        return name;
    }

    public void setListener(OnCarlineLinkClickListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the list access in binding, an out-of-range position here returns null instead of
     * throwing. For example, -1 or size both give null.
     */
    public SDMCarlineVehicleModel getVehicle(int position) {
        if (position < 0 || position >= vehicles.size()) {
            return null;
        }
        return vehicles.get(position);
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GuestModeViewHolder guestModeHolder = (GuestModeViewHolder) holder;

        SDMCarlineVehicleModel vehicle = vehicles.get(position);

        // The image is set in both branches, so a recycled row never keeps the other glow.
        if (vehicle.isConnectedVehicle()) {
            guestModeHolder.backgroundImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.bg_my_vehicle_ev_glow));
        } else {
            guestModeHolder.backgroundImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.bg_my_vehicle_glow));
        }

        guestModeHolder.carImage.setImageBitmap(loadBitmap(vehicle));

        if (vehicle.getBody() != null) {
            String vehicleName = vehicle.getModel() + " " + vehicle.getBody().getDescription();
            guestModeHolder.vehicleNameText.setText(vehicleName);

            guestModeHolder.linkText.setText(vehicle.getBody().getWebsiteUrl());
            // setFlags replaces all paint flags with underline alone, which is why anti-aliasing
            // is turned back on right after.
            guestModeHolder.linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            guestModeHolder.linkText.getPaint().setAntiAlias(true);
            // link clicks are throttled to one per second
            RxView.clicks(guestModeHolder.linkText)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe((Consumer<Object>) view -> {
                        if (listener != null) {
                            listener.onLinkClick(vehicle);
                        }
                    });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor, the same one used to load drawables
        // and bitmaps.
        View view = LayoutInflater.from(context).inflate(R.layout.ui_guest_mode_carline_item, parent, false);

        return new GuestModeViewHolder(view);
    }

}
