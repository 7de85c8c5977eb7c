/*
 * Builds and shows bottom wheel pickers for dates, times and option lists, and reports the chosen
 * entry through a typed callback. The options come from string-array resources, app data lists or
 * lists the caller passes in. Each option method follows the same path: collect display strings
 * alongside a parallel source list, find the index to preselect, and build an OptionsPickerBuilder
 * whose select listener maps wheel indices back to source items. It then attaches a custom layout
 * whose done and cancel controls act on a static picker field, builds the picker, loads the data
 * and shows it. The guest vehicle pickers also share saveVehicleImage, whose selected state is
 * copied into app data when a choice is confirmed.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.ui.GuestModeListCallback;
import app.ui.DealerAlertCallback;
import app.ui.CountryCallback;
import app.ui.HowToSelectionCallback;
import app.ui.IndexCallback;
import app.ui.LanguageCallback;
import app.ui.NameCallback;
import app.ui.ServiceTypeCallback;
import app.ui.TextCallback;
import app.ui.TokenCallback;
import app.ui.TwoTextCallback;
import app.ui.UserVehicleCallback;
import app.ui.VehicleCarlineCallback;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.datepicker.SingleDateAndTimePickerDialog;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.dealer.SDMDealerAlert;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListModel;
import com.talrevia.mymazda.models.guestmode.SDMVehicleCarlineBodyModel;
import com.talrevia.mymazda.models.guestmode.SDMVehicleCarlineModel;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrim;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrimsModel;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrimsVehicle;
import com.talrevia.mymazda.models.language.SDMCountryModel;
import com.talrevia.mymazda.models.language.SDMLocalModel;
import com.talrevia.mymazda.models.services.SDMServiceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Static helpers that build and show wheel pickers. Each built picker is kept in a static field
 * because the button listeners, set up inside the layout callback, run later and must reach the
 * instance that builder.build() returns afterwards. Only one picker per field is reachable at a time:
 * building another replaces the reference that earlier buttons use.
 */
public class PickerDialogs {

    /**
     * Holds the builder rather than a built dialog; each date picker call replaces it, and it is
     * used only to display that picker.
     */
    @SuppressLint("StaticFieldLeak")
    private static SingleDateAndTimePickerDialog.Builder datePickerDialog;

    /**
     * Picker from the latest showTimePicker call; its done and cancel listeners read this field at
     * tap time.
     */
    @SuppressLint("StaticFieldLeak")
    private static TimePickerView timePicker;

    /**
     * Shared by every single-column string picker and by the two-wheel model picker. Showing any
     * of them points the done and cancel taps of an earlier picker still on screen at the newest
     * one.
     */
    @SuppressLint("StaticFieldLeak")
    private static OptionsPickerView<String> stringPicker;

    /**
     * Raw type so it can carry linked wheels built from model objects as well as strings; used by
     * the codes, vehicle trim and fuel type pickers.
     */
    @SuppressLint("StaticFieldLeak")
    private static OptionsPickerView trimPicker;

    /**
     * Checkbox-like image from the most recently inflated guest vehicle layout. Taps toggle its
     * selected state, and that state is copied into the guest save flag when a selection is
     * confirmed.
     */
    @SuppressLint("StaticFieldLeak")
    private static ImageView saveVehicleImage;

    /**
     * Shows a bottom-sheet date and time picker whose range runs from the current moment up to
     * setDate; the caller's listener receives the chosen date.
     */
    public static void showSingleDateAndTimePicker(Context context, Date setDate, SingleDateAndTimePickerDialog.Listener dateSelectListener) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 5);
        // The lower bound is now, which together with mustBeOnFuture keeps past times out of the
        // wheels.
        Date defaultStartDate = new Date();

        Calendar calEnd = Calendar.getInstance();
        // setDate must not be null, because Calendar.setTime reads it; its value becomes the upper
        // bound unchanged.
        calEnd.setTime(setDate);
        Date defaultEndDate = calEnd.getTime();

        // The builder is configured with year, month and day columns and the caller's listener,
        // stored in the static field, and only then shown by display.
        datePickerDialog = new SingleDateAndTimePickerDialog.Builder(context)
                .bottomSheet()
                .curved()
                .cancelText(context.getString(R.string.app_cancel))
                .displayYears(true)
                .displayMonth(true)
                .displayDaysOfMonth(true)
                .mustBeOnFuture()
                .minDateRange(defaultStartDate)
                .maxDateRange(defaultEndDate)
                .use24Hour(DateFormatUtils.isTime24Hour())
                .listener(dateSelectListener);
        datePickerDialog.display();
    }

    /**
     * Shows a year, month and day wheel picker preset to date and limited to dates up to today;
     * onTimeSelectListener receives the date when done is tapped.
     */
    public static void showTimePicker(Context context, Date date, OnTimeSelectListener onTimeSelectListener) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current time.
        if (date != null) {
            calendar.setTime(date);
        }

        // A date whose year is below 1900 is also replaced by the current time before it becomes
        // the preset.
        if (calendar.get(Calendar.YEAR) < 1900) {
            calendar = Calendar.getInstance();
        }

        TimePickerBuilder builder = new TimePickerBuilder(context, onTimeSelectListener);
        // These listeners only run on a tap, after builder.build() below has assigned timePicker.
        builder.setLayoutRes(R.layout.ui_wheel_time_picker, v -> {
            // The lookup is crosswise: tvSubmit gets the cancel view and ivCancel the done view.
            // So ivCancel's listener is the one that confirms, calling returnData (which fires the
            // select listener) before dismissing.
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                timePicker.returnData();
                timePicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> timePicker.dismiss());
        });
        // The six flags stand for year, month, day, hour, minute and second, so only the three
        // date wheels are shown.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        // Evaluates to a line spacing multiplier of 1.7.
        builder.setLineSpacingMultiplier(17 / 10f);
        builder.isCyclic(false);
        builder.isCenterLabel(true);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        builder.setContentTextSize(22);
        // The start is null, so the library's default lower bound applies; the end is the current
        // time, so future dates cannot be chosen.
        builder.setRangDate(null, Calendar.getInstance());
        builder.setOutSideCancelable(true);

        // Empty strings replace the unit text the library would otherwise draw beside each column.
        builder.setLabel("", "", "", "", "", "");
        timePicker = builder.build();
        // setDate acts on the built view, so it has to follow build; it scrolls the wheels to the
        // preset.
        timePicker.setDate(calendar);
        timePicker.show();
    }

    /**
     * Offers the reminder repeat options from resources, starting at the first entry; the callback
     * gets the chosen text and an empty second value.
     */
    public static void showReminderRepeatPicker(Context context, TwoTextCallback callback) {
        List<String> datas = Arrays.asList(context.getResources().getStringArray(R.array.reminder_repeat_list));
        // options1 indexes datas directly because the wheel is loaded with that same list below.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> callback.onTextPair(datas.get(options1), ""));
        builder.setLayoutRes(R.layout.ui_wheel_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(22);
        builder.setSelectOptions(0, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        // setNPicker loads unlinked wheels; with the second and third lists null, only one column
        // appears.
        stringPicker.setNPicker(datas, null, null);
        stringPicker.show();
    }

    /**
     * Lists geofence speeds in kilometres or miles depending on VehicleHelper. Each entry is shown
     * with the speed unit, but only the bare number string is passed back.
     */
    public static void showGeofenceSpeedPicker(Context context, Integer speedLimit, NameCallback callback) {
        List<String> datas;
        if (VehicleHelper.isKilometerUnit()) {
            datas = Arrays.asList(context.getResources().getStringArray(R.array.geofence_speed_km));
        } else {
            datas = Arrays.asList(context.getResources().getStringArray(R.array.geofence_speed_mile));
        }
        List<String> displayNames = new ArrayList<>();
        int select = 0;
        // Preselection takes the last entry equal to speedLimit as text, so 80 matches "80"; with
        // no limit it looks for "60". If nothing matches, the wheel starts at index 0.
        for (int i = 0; i < datas.size(); i++) {
            String speedStr = datas.get(i);
            displayNames.add(speedStr + " " + VehicleHelper.getSpeedUnit());
            if (speedLimit != null) {
                if (speedStr.equals(String.valueOf(speedLimit))) {
                    select = i;
                }
            } else {
                if (speedStr.equals("60")) {
                    select = i;
                }
            }
        }
        // datas and displayNames share indices, so the raw value at options1 is returned; a null
        // callback is tolerated.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            if (callback != null) {
                callback.onName(datas.get(options1));
            }
        });
        builder.setLayoutRes(R.layout.ui_wheel_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(20);
        // select goes to the first wheel; the other two indices have no effect because only one
        // column is loaded.
        builder.setSelectOptions(select, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        stringPicker.setNPicker(displayNames, null, null);
        stringPicker.show();
    }

    /**
     * Lists countries from app data as "name (international phone)" and returns the whole country
     * model.
     */
    public static void showCountryPicker(Context context, String selectedCountryCode, CountryCallback callback) {
        int select = 0;
        List<SDMCountryModel> items = SDMAppDataUtil.getInstance().getCountryList();
        List<String> displayNames = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            SDMCountryModel item = items.get(i);
            // The last country whose code equals selectedCountryCode is preselected; every item
            // must have a non-null code, since equals is called on it.
            if (item.getCountryCode().equals(selectedCountryCode)) {
                select = i;
            }
            displayNames.add(item.getCountryName() + " (" + item.getPhoneInternational() + ")");
        }
        // items and displayNames are filled in the same loop, so options1 maps straight to the
        // country model.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> callback.onCountrySelected(items.get(options1)));
        builder.setLayoutRes(R.layout.ui_wheel_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            // The done control's text is replaced with the select string for this picker only.
            ivCancel.setText(context.getString(R.string.app_select));
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(20);
        builder.setSelectOptions(select, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        stringPicker.setNPicker(displayNames, null, null);
        stringPicker.show();
    }

    /**
     * Lists carline models and preselects the last one whose id equals carlineId; every item needs
     * a non-null id.
     */
    public static void showCarlinePicker(Context context, String carlineId, VehicleCarlineCallback callback) {
        List<SDMVehicleCarlineModel> items = SDMAppDataUtil.getInstance().getCarlines();
        List<String> displayNames = new ArrayList<>();
        int select = 0;
        for (int i = 0; i < items.size(); i++) {
            SDMVehicleCarlineModel item = items.get(i);
            displayNames.add(item.getModel());
            if (item.getId().equals(carlineId)) {
                select = i;
            }
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            // An empty list leaves item null, so the callback can receive null. The body argument
            // is always null here, the reverse of showCarlineBodyPicker.
            SDMVehicleCarlineModel item = null;
            if (items.size() > 0) {
                item = items.get(options1);
            }
            callback.onCarlineSelected(item, null);
        });
        builder.setLayoutRes(R.layout.ui_wheel_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(20);
        builder.setSelectOptions(select, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        stringPicker.setNPicker(displayNames, null, null);
        stringPicker.show();
    }

    /**
     * Chooses the salutation list by market flag, checking MME first, then MJO, otherwise the
     * default prefix list, and preselects the entry equal to prefix.
     */
    public static void showAccountPrefixPicker(Context context, String prefix, TextCallback callback) {
        List<String> datas;
        if (FeatureFlags.isMarketMME()) {
            datas = Arrays.asList(context.getResources().getStringArray(R.array.account_title));
        } else if (FeatureFlags.isMarketMJO()) {
            datas = Arrays.asList(context.getResources().getStringArray(R.array.account_gender));
        } else {
            datas = Arrays.asList(context.getResources().getStringArray(R.array.account_prefix));
        }
        int select = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).equals(prefix)) {
                select = i;
            }
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> callback.onText(datas.get(options1)));
        builder.setLayoutRes(R.layout.ui_wheel_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(20);
        builder.setSelectOptions(select, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        stringPicker.setNPicker(datas, null, null);
        stringPicker.show();
    }

    /**
     * Same single-column flow for destination types from resources; the second text passed back is
     * always empty.
     */
    public static void showRsaDestinationPicker(Context context, String destination, TwoTextCallback callback) {
        List<String> datas = Arrays.asList(context.getResources().getStringArray(R.array.rsa_destination_type));
        int select = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).equals(destination)) {
                select = i;
            }
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            callback.onTextPair(datas.get(options1), "");
        });
        builder.setLayoutRes(R.layout.ui_wheel_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(22);
        builder.setSelectOptions(select, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        stringPicker.setNPicker(datas, null, null);
        stringPicker.show();
    }

    /**
     * Single-column flow over the miles-per-day resource; the chosen text itself is handed to
     * onToken.
     */
    public static void showMilesPerDayPicker(Context context, String miles, TokenCallback callback) {
        List<String> datas = Arrays.asList(context.getResources().getStringArray(R.array.vehicle_milesperday));
        int select = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).equals(miles)) {
                select = i;
            }
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            callback.onToken(datas.get(options1));
        });
        builder.setLayoutRes(R.layout.ui_wheel_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(22);
        builder.setSelectOptions(select, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        stringPicker.setNPicker(datas, null, null);
        stringPicker.show();
    }

    /**
     * Lists the languages for currentCountry in the left-aligned layout, preselecting the one
     * named selectedLanguage.
     */
    public static void showLanguagePicker(Context context, String currentCountry, String selectedLanguage, LanguageCallback callback) {
        List<SDMLocalModel> items = SDMAppDataUtil.getInstance().getLanguageList(currentCountry);
        List<String> languageNames = new ArrayList<>();
        int select = 0;
        // A null list yields an empty wheel, and the select listener then skips the callback.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                String languageName = items.get(i).getLanguageName();
                if (languageName != null) {
                    if (languageName.equals(selectedLanguage)) {
                        select = i;
                    }
                }
                // Null names are still added so that wheel positions stay aligned with items.
                languageNames.add(languageName);
            }
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            if (items != null) {
                callback.onLanguageSelected(items.get(options1));
            }
        });
        builder.setLayoutRes(R.layout.ui_wheel_left_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(20);
        builder.setSelectOptions(select, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        stringPicker.setNPicker(languageNames, null, null);
        stringPicker.show();
    }

    /**
     * Shows two linked wheels, years and then the models of the chosen year, always starting at
     * the first entry of each.
     */
    public static void showCodesTrimsPicker(Context context, List<SDMCodesWithTrimsVehicle> itemList, HowToSelectionCallback callback) {
        List<List<SDMCodesWithTrimsModel>> models = new ArrayList<>();
        // models.get(i) is the model list of itemList.get(i); the picker relies on this alignment
        // when it refills the second wheel for the chosen year.
        for (SDMCodesWithTrimsVehicle v : itemList) {
            models.add(v.getModels());
        }

        // The year comes from itemList and the model fields from models at the same index pair, so
        // both match what the two wheels showed.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            String year = itemList.get(options1).getYear();
            String modelCode = models.get(options1).get(option2).getModelCode();
            String modelName = models.get(options1).get(option2).getModelName();
            LogUtil.debug("trim selector", "year = " + year + " model = " + modelCode);
            // The trim argument is always null in this picker.
            callback.onHowToSelected(year, modelName, modelCode, null);
        });
        builder.setLayoutRes(R.layout.ui_bottom_trims_wheel_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                trimPicker.returnData();
                trimPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> trimPicker.dismiss());
        });
        builder.setContentTextSize(18);
        builder.setLineSpacingMultiplier(2f);
        builder.setSelectOptions(0, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        trimPicker = builder.build();
        // setPicker links the wheels, so the second shows models.get(selected first index).
        // Objects are passed rather than strings, which is why trimPicker is raw.
        trimPicker.setPicker(itemList, models, null);
        trimPicker.show();
    }

    /**
     * isModel chooses the region country list instead of the full one; the preset name comparison
     * ignores case.
     */
    public static void showRegionCountryPicker(Context context, boolean isModel, String modelCountry, CountryCallback callback) {
        List<SDMCountryModel> items;
        if (isModel) {
            items = SDMAppDataUtil.getInstance().getRegionCountryList();
        } else {
            items = SDMAppDataUtil.getInstance().getCountryList();
        }
        List<String> countryNames = new ArrayList<>();
        int select = 0;
        for (int i = 0; i < items.size(); i++) {
            String countryName = items.get(i).getCountryName();
            if (countryName != null) {
                if (countryName.equalsIgnoreCase(modelCountry)) {
                    select = i;
                }
            }
            countryNames.add(countryName);
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            callback.onCountrySelected(items.get(options1));
        });
        builder.setLayoutRes(R.layout.ui_wheel_left_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(20);
        builder.setSelectOptions(select, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        stringPicker.setNPicker(countryNames, null, null);
        stringPicker.show();
    }

    /**
     * Shows three linked wheels of guest vehicles grouped by model year, model name and free
     * picker item. The wheels are preset from the selected vehicle, and the matching list model is
     * returned.
     */
    public static void showVehicleTrimPicker(Context context, GuestModeListCallback callback) {
        String selectModel = "";
        String selectYear = "";
        String selectLineName = "";
        final SDMUserVehicleItem currentVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (currentVehicle != null) {
            // The year wheel is matched against getMdlYear, the model wheel against getCarline and
            // the third against getFreePickerItem; all three stay empty strings when no vehicle is
            // selected.
            selectModel = currentVehicle.getMdlYear();
            selectYear = currentVehicle.getCarline();
            selectLineName = currentVehicle.getFreePickerItem();
        }
        List<String> yearList = new ArrayList<>();
        List<List<String>> modelList = new ArrayList<>();
        List<List<List<String>>> secondLineList = new ArrayList<>();
        List<String> modelTemp = new ArrayList<>();
        List<List<String>> secondLineTemp = new ArrayList<>();
        List<String> lineTemp = new ArrayList<>();
        List<SDMMJOGuestModeListModel> items = SDMAppDataUtil.getInstance().getFjGuestModeVehicleList();
        // Sorting by year descending, then by name ignoring case, makes equal years adjacent and
        // equal names adjacent within a year. The grouping loop depends on this, because it
        // compares only against the group currently open. The list obtained from app data is
        // sorted in place.
        items.sort(Comparator.comparing(SDMMJOGuestModeListModel::getModelYear).reversed()
                .thenComparing(SDMMJOGuestModeListModel::getModelName, String.CASE_INSENSITIVE_ORDER));
        // One pass builds yearList, modelList[y] and secondLineList[y][m], closing the open groups
        // when the year changes and at the last item. For example, (2023,A,x), (2023,A,w),
        // (2023,B,null), (2022,A,y) give years [2023, 2022], models [[A,B],[A]] and lines
        // [[[w,x],[""]],[[y]]].
        for (int i = 0; i < items.size(); i++) {
            SDMMJOGuestModeListModel item = items.get(i);
            String itemModelYear = item.getModelYear();
            String itemYearName = item.getModelName();
            String firstLineName = item.getFreePickerItem();
            if (!yearList.contains(itemModelYear)) {
                yearList.add(itemModelYear);
                // The size checks skip the flush at the very first item, when no group is open
                // yet.
                if (modelTemp.size() > 0) {
                    modelList.add(modelTemp);
                }
                if (lineTemp.size() > 0) {
                    Collections.sort(lineTemp);
                    secondLineTemp.add(lineTemp);
                }
                if (secondLineTemp.size() > 0) {
                    secondLineList.add(secondLineTemp);
                }
                modelTemp = new ArrayList<>();
                modelTemp.add(itemYearName);
                secondLineTemp = new ArrayList<>();
                lineTemp = new ArrayList<>();
                // Null trims become "" so the lists can be sorted and compared; the selection
                // listener treats "" and null as equal for the same reason.
                if (firstLineName == null) {
                    firstLineName = "";
                }
                lineTemp.add(firstLineName);
            } else {
                // A new name within the same year closes the current line group, sorted, and opens
                // another.
                if (!modelTemp.contains(itemYearName)) {
                    modelTemp.add(itemYearName);
                    if (lineTemp.size() > 0) {
                        Collections.sort(lineTemp);
                        secondLineTemp.add(lineTemp);
                    }
                    lineTemp = new ArrayList<>();
                }
                if (firstLineName == null) {
                    firstLineName = "";
                }
                lineTemp.add(firstLineName);
            }

            // The final item closes whatever groups are still open, including any it opened
            // itself.
            if (i == items.size() - 1) {
                if (modelTemp.size() > 0) {
                    modelList.add(modelTemp);
                }
                if (lineTemp.size() > 0) {
                    Collections.sort(lineTemp);
                    secondLineTemp.add(lineTemp);
                }
                if (secondLineTemp.size() > 0) {
                    secondLineList.add(secondLineTemp);
                }
            }
        }
        int select1 = 0, select2 = 0, select3 = 0;
        // Each level keeps its last match, and select2 and select3 are searched only under a
        // matching year. Any exception during the search is printed, and the indices found so far
        // are kept.
        try {
            for (int i = 0; i < yearList.size(); i++) {
                if (selectModel.equals(yearList.get(i))) {
                    select1 = i;
                    for (int j = 0; j < modelList.get(i).size(); j++) {
                        if (selectYear.equals(modelList.get(i).get(j))) {
                            select2 = j;
                            for (int k = 0; k < secondLineList.get(i).get(j).size(); k++) {
                                if (selectLineName.equals(secondLineList.get(i).get(j).get(k))) {
                                    select3 = k;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.debug("trim init index", "option1 = " + select1 + "\noption2 = " + select2 + "\noption3 = " + select3);

        // The indices are turned back into year, name and trim strings. The first list item
        // matching all three is returned after the save checkbox state is stored; if none matches,
        // the callback is not called.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (option1, option2, option3, view) -> {
            LogUtil.debug("trim select index", "option1 = " + option1 + "\noption2 = " + option2 + "\noption3 = " + option3);
            String modelCode = yearList.get(option1);
            String carlineId = modelList.get(option1).get(option2);
            String freePickerItem = secondLineList.get(option1).get(option2).get(option3);
            LogUtil.debug("trim selector", "year = " + modelCode + " model = " + carlineId + " trim = " + freePickerItem);
            for (SDMMJOGuestModeListModel model : items) {
                String itemTrim = model.getFreePickerItem();
                boolean isselectTrim = false;
                // Empty and null trims count as equal, matching the "" placeholder stored while
                // grouping.
                if ((TextUtils.isEmpty(freePickerItem) && TextUtils.isEmpty(itemTrim)) || (freePickerItem != null && freePickerItem.equals(itemTrim))) {
                    isselectTrim = true;
                }
                if (model.getModelYear() != null && model.getModelYear().equals(modelCode)
                        && model.getModelName() != null && model.getModelName().equals(carlineId)
                        && isselectTrim) {
                    SDMAppDataUtil.getInstance().setGuestSaveVehicle(saveVehicleImage.isSelected());
                    callback.onGuestModeList(model);
                    return;
                }
            }
        });
        builder.setLayoutRes(R.layout.ui_trims_wheel_picker, v -> {
            final Button doneButton = v.findViewById(R.id.id_done_button);
            final Button cancelButton = v.findViewById(R.id.id_cancel_button);
            // The static field is reassigned on each inflation so the selection listener reads the
            // checkbox of the layout that is showing.
            saveVehicleImage = v.findViewById(R.id.id_save_vehicle_image);
            saveVehicleImage.setSelected(SDMAppDataUtil.getInstance().isGuestSaveVehicle());

            TextView id_no_click_title = v.findViewById(R.id.id_no_click_title);
            LinearLayout id_no_click_layout = v.findViewById(R.id.id_no_click_layout);
            // Here the picker is dismissed before returnData fires the selection listener, the
            // reverse of the order used by the string pickers.
            doneButton.setOnClickListener(v1 -> {
                trimPicker.dismiss();
                trimPicker.returnData();
            });
            cancelButton.setOnClickListener(v12 -> trimPicker.dismiss());
            saveVehicleImage.setOnClickListener(v13 -> saveVehicleImage.setSelected(!saveVehicleImage.isSelected()));

            // Empty listeners make the title and its layout clickable, so taps on them are
            // consumed there instead of passing to the parent views.
            id_no_click_title.setOnClickListener(v14 -> {
            });
            id_no_click_layout.setOnClickListener(v15 -> {
            });
        });
        builder.setContentTextSize(16);
        builder.setLineSpacingMultiplier(2f);
        // All three preset indices go to the linked wheels; the zero fallback picks the newest
        // year, since years are sorted descending.
        builder.setSelectOptions(select1, select2, select3);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        builder.setOutSideCancelable(true);
        trimPicker = builder.build();
        // The lists are loaded only after build, and each level is indexed by the selections of
        // the levels above it.
        trimPicker.setPicker(yearList, modelList, secondLineList);
        trimPicker.show();
    }

    /**
     * Lists service type names and preselects the last entry whose op code equals the given
     * reference code; an empty code on either side never matches.
     */
    public static void showServiceTypePicker(Context context, List<SDMServiceType> serviceTypeList, String mazdaReferenceCode, ServiceTypeCallback callback) {
        List<String> datas = new ArrayList<>();
        int select = 0;
        for (int i = 0; i < serviceTypeList.size(); i++) {
            datas.add(serviceTypeList.get(i).getServiceType());
            if (!TextUtils.isEmpty(mazdaReferenceCode) && !TextUtils.isEmpty(serviceTypeList.get(i).getOpCode())
                    && mazdaReferenceCode.equals(serviceTypeList.get(i).getOpCode())) {
                select = i;
            }
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            callback.onServiceTypeSelected(serviceTypeList.get(options1));
        });
        builder.setLayoutRes(R.layout.ui_wheel_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(16);
        builder.setSelectOptions(select, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        stringPicker.setNPicker(datas, null, null);
        stringPicker.show();
    }

    /**
     * Shows the flash light time options and reports a 1-based position: picking the first entry
     * sends 1, the third sends 3.
     */
    public static void showFlashLightTimePicker(Context context, IndexCallback callback) {
        List<String> datas = Arrays.asList(context.getResources().getStringArray(R.array.flash_light_times));
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> callback.onIndexSelected(options1 + 1));
        builder.setLayoutRes(R.layout.ui_wheel_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(20);
        // Index 1 preselects the second entry, which the callback would report as 2.
        builder.setSelectOptions(1, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        stringPicker.setNPicker(datas, null, null);
        stringPicker.show();
    }

    /**
     * Shows linked year, model and optionally trim wheels built from itemList, and returns year,
     * model name, model code and the chosen trim. The wheels are preset from the selected vehicle
     * only when the guest save flag is set.
     */
    public static void showFuelTypeTrimPicker(Context context, List<SDMCodesWithTrimsVehicle> itemList, boolean showTrim, HowToSelectionCallback callback) {
        String fuelType = "";
        String carlineCode = "";
        String selectYear = "";
        final SDMUserVehicleItem currentVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (currentVehicle != null) {
            selectYear = currentVehicle.getMdlYear();
            carlineCode = currentVehicle.getCarlineCode();
            fuelType = currentVehicle.getFuelType();
        }
        // models and trims are parallel to itemList, and trims.get(i).get(j) is parallel to
        // models.get(i).get(j), as linked wheels require.
        List<List<SDMCodesWithTrimsModel>> models = new ArrayList<>();
        List<List<List<SDMCodesWithTrim>>> trims = new ArrayList<>();

        for (int i = 0; i < itemList.size(); i++) {
            SDMCodesWithTrimsVehicle itemVehicle = itemList.get(i);
            models.add(itemVehicle.getModels());

            List<List<SDMCodesWithTrim>> trimsTemp = new ArrayList<>();
            for (int j = 0; j < itemVehicle.getModels().size(); j++) {
                SDMCodesWithTrimsModel itemModel = itemVehicle.getModels().get(j);
                List<SDMCodesWithTrim> itemTrim = itemModel.getTrims();
                // A null trim list is replaced by an empty one so each model still has a
                // third-wheel entry.
                if (itemTrim == null || itemTrim.size() <= 0) {
                    itemTrim = new ArrayList<>();
                }
                trimsTemp.add(itemTrim);
            }
            trims.add(trimsTemp);
        }

        int select1 = 0, select2 = 0, select3 = 0;
        // Without the save flag, all wheels start at 0. Matching compares the year with
        // getMdlYear, the model code with getCarlineCode and the trim fuel type with getFuelType,
        // with the last match winning. select1 is set for a matching year even when no model code
        // matches under it.
        if (SDMAppDataUtil.getInstance().isGuestSaveVehicle()) {
            for (int i = 0; i < itemList.size(); i++) {
                SDMCodesWithTrimsVehicle itemVehicle = itemList.get(i);
                if (itemVehicle != null && !TextUtils.isEmpty(itemVehicle.getYear()) && itemVehicle.getYear().equals(selectYear)) {
                    for (int j = 0; j < itemVehicle.getModels().size(); j++) {
                        SDMCodesWithTrimsModel itemModel = itemVehicle.getModels().get(j);
                        if (itemModel != null && !TextUtils.isEmpty(itemModel.getModelCode()) && itemModel.getModelCode().equals(carlineCode)) {
                            if (itemModel.getTrims() != null && itemModel.getTrims().size() > 0) {
                                for (int k = 0; k < itemModel.getTrims().size(); k++) {
                                    SDMCodesWithTrim itemTrim = itemModel.getTrims().get(k);
                                    if (itemTrim != null && !TextUtils.isEmpty(itemTrim.getFuelType()) && itemTrim.getFuelType().equals(fuelType)) {
                                        select3 = k;
                                    }
                                }
                            }
                            select2 = j;
                        }
                    }
                    select1 = i;
                }
            }
        }

        LogUtil.debug("trim init index", "option1 = " + select1 + "\noption2 = " + select2 + "\noption3 = " + select3);

        // options1 and option2 index itemList and models exactly as the wheels were loaded.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            LogUtil.debug("trim select index", "option1 = " + options1 + "\noption2 = " + option2 + "\noption3 = " + options3);
            String year = itemList.get(options1).getYear();
            String modelName = models.get(options1).get(option2).getModelName();
            String modelCode = models.get(options1).get(option2).getModelCode();
            SDMCodesWithTrim selectedTrims = null;
            // The trim stays null when the third index is negative or the model has no trims, so
            // the callback can receive a null trim.
            if (options3 >= 0 && trims.get(options1).get(option2) != null && trims.get(options1).get(option2).size() > 0) {
                selectedTrims = trims.get(options1).get(option2).get(options3);
            }
            // The checkbox state is stored before the callback runs.
            SDMAppDataUtil.getInstance().setGuestSaveVehicle(saveVehicleImage.isSelected());
            callback.onHowToSelected(year, modelName, modelCode, selectedTrims);
        });
        builder.setLayoutRes(R.layout.ui_fuel_type_wheel_picker, v -> {
            final Button doneButton = v.findViewById(R.id.id_done_button);
            final Button cancelButton = v.findViewById(R.id.id_cancel_button);
            saveVehicleImage = v.findViewById(R.id.id_save_vehicle_image);
            saveVehicleImage.setSelected(SDMAppDataUtil.getInstance().isGuestSaveVehicle());

            TextView id_no_click_title = v.findViewById(R.id.id_no_click_title);
            LinearLayout id_no_click_layout = v.findViewById(R.id.id_no_click_layout);
            doneButton.setOnClickListener(v1 -> {
                trimPicker.dismiss();
                trimPicker.returnData();
            });
            cancelButton.setOnClickListener(v12 -> trimPicker.dismiss());
            saveVehicleImage.setOnClickListener(v13 -> saveVehicleImage.setSelected(!saveVehicleImage.isSelected()));

            id_no_click_title.setOnClickListener(v14 -> {
            });
            id_no_click_layout.setOnClickListener(v15 -> {
            });
        });
        builder.setContentTextSize(16);
        builder.setLineSpacingMultiplier(2f);
        builder.setSelectOptions(select1, select2, select3);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        builder.setOutSideCancelable(true);

        trimPicker = builder.build();
        // Without showTrim, the trims list is not given to the picker, so only year and model
        // wheels appear; the listener still looks up trims by index.
        if (showTrim) {
            trimPicker.setPicker(itemList, models, trims);
        } else {
            trimPicker.setPicker(itemList, models, null);
        }
        trimPicker.show();
    }

    /**
     * Lists dealer alert values in the given order, starting at the first, and returns the alert
     * object at the chosen position.
     */
    public static void showDealerAlertPicker(Context context, List<SDMDealerAlert> items, DealerAlertCallback callback) {
        List<String> datas = new ArrayList<>();
        for (SDMDealerAlert item : items) {
            datas.add(item.getValue());
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            callback.onDealerAlert(items.get(options1));
        });
        builder.setLayoutRes(R.layout.ui_wheel_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(22);
        builder.setSelectOptions(0, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        stringPicker.setNPicker(datas, null, null);
        stringPicker.show();
    }

    public static void showCarlineBodyPicker(Context context,
                                             List<SDMVehicleCarlineBodyModel> carlineBodies,
                                             String selectedBodyId,
                                             VehicleCarlineCallback callback) {
        // A null or empty list shows nothing and never calls back.
        if (carlineBodies == null || carlineBodies.isEmpty()) {
            return;
        }

        List<String> displayNames = new ArrayList<>();

        int select = 0;
        for (int i = 0; i < carlineBodies.size(); i++) {
            SDMVehicleCarlineBodyModel item = carlineBodies.get(i);
            displayNames.add(item.getDescription());
            // Every body needs a non-null id because equals is called on it; the last match is
            // preselected.
            if (item.getId().equals(selectedBodyId)) {
                select = i;
            }
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            SDMVehicleCarlineBodyModel bodyModel = carlineBodies.get(options1);
            // Only the body is passed back; the carline argument is null, the reverse of
            // showCarlinePicker.
            callback.onCarlineSelected(null, bodyModel);
        });
        builder.setLayoutRes(R.layout.ui_wheel_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(20);
        builder.setSelectOptions(select, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        stringPicker.setNPicker(displayNames, null, null);
        stringPicker.show();
    }

    /**
     * Shows two linked wheels, distinct model names and then the second line names of the chosen
     * model, from the guest vehicle list, and returns the first list item matching both. A null or
     * empty list shows nothing.
     */
    public static void showVehicleModelPicker(Context context, GuestModeListCallback callback) {
        List<SDMMJOGuestModeListModel> items = SDMAppDataUtil.getInstance().getFjGuestModeVehicleList();
        if (items == null || items.size() <= 0) {
            return;
        }

        // Names are sorted ignoring case; List.sort is stable, so the second line entries of a
        // model keep their earlier relative order.
        items.sort(Comparator.comparing(SDMMJOGuestModeListModel::getModelName, String.CASE_INSENSITIVE_ORDER));

        String selectMdlCode = "";
        String selectSecondLineName = "";
        final SDMUserVehicleItem currentVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (currentVehicle != null) {
            selectMdlCode = currentVehicle.getMdlCode();
            selectSecondLineName = currentVehicle.getTrim();
        }

        List<String> modelTemp = new ArrayList<>();
        List<List<String>> secondLineList = new ArrayList<>();

        // For each name not seen yet, a full rescan collects every second line name of that model,
        // so secondLineList.get(i) belongs to modelTemp.get(i). For example, (A,s1), (B,t1),
        // (A,s2) become names [A, B] and lines [[s1, s2], [t1]]. A null name is appended each time
        // it occurs, with an empty line list.
        for (int i = 0; i < items.size(); i++) {
            SDMMJOGuestModeListModel item = items.get(i);
            boolean isInsert = true;
            for (int j = 0; j < modelTemp.size(); j++) {
                if (item.getModelName() != null && modelTemp.get(j) != null &&
                        item.getModelName().equals(modelTemp.get(j))) {
                    isInsert = false;
                }
            }
            if (isInsert) {
                modelTemp.add(item.getModelName());
                List<String> lineTemp = new ArrayList<>();
                for (int j = 0; j < items.size(); j++) {
                    SDMMJOGuestModeListModel item2 = items.get(j);
                    if (item.getModelName() != null && item2.getModelName() != null &&
                            item.getModelName().equals(item2.getModelName())) {
                        lineTemp.add(item2.getSecondLineName());
                    }
                }
                secondLineList.add(lineTemp);
            }
        }

        int select1 = 0, select2 = 0, select3 = 0;

        // The model wheel is matched against the vehicle's getMdlCode and the second wheel against
        // getTrim. select3 stays 0 because only two wheels are loaded.
        for (int i = 0; i < modelTemp.size(); i++) {
            String model = modelTemp.get(i);
            if (model != null && model.equals(selectMdlCode)) {
                List<String> lineList = secondLineList.get(i);
                for (int j = 0; j < lineList.size(); j++) {
                    String line = lineList.get(j);
                    if (line != null && line.equals(selectSecondLineName)) {
                        select2 = j;
                    }
                }
                select1 = i;
            }
        }

        // Only option1 and option2 are used. The checkbox state is saved before the callback, and
        // a failed match sends nothing.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (option1, option2, option3, view) -> {
            String modelCode = modelTemp.get(option1);
            String carlineId = secondLineList.get(option1).get(option2);
            for (SDMMJOGuestModeListModel item : items) {
                if (item.getModelName() != null && item.getModelName().equals(modelCode) &&
                        item.getSecondLineName() != null && item.getSecondLineName().equals(carlineId)) {
                    SDMAppDataUtil.getInstance().setGuestSaveVehicle(saveVehicleImage.isSelected());
                    callback.onGuestModeList(item);
                    return;
                }
            }
        });
        // This layout has no cancel button, so the picker closes through done or, with outside
        // cancel enabled, a tap outside it.
        builder.setLayoutRes(R.layout.ui_mjo_trims_wheel_picker, v -> {
            final Button doneButton = v.findViewById(R.id.id_done_button);
            saveVehicleImage = v.findViewById(R.id.id_save_vehicle_image);
            saveVehicleImage.setSelected(SDMAppDataUtil.getInstance().isGuestSaveVehicle());

            TextView id_no_click_title = v.findViewById(R.id.id_no_click_title);
            LinearLayout id_no_click_layout = v.findViewById(R.id.id_no_click_layout);
            doneButton.setOnClickListener(v1 -> {
                stringPicker.dismiss();
                stringPicker.returnData();
            });
            saveVehicleImage.setOnClickListener(v13 -> saveVehicleImage.setSelected(!saveVehicleImage.isSelected()));

            id_no_click_title.setOnClickListener(v14 -> {
            });
            id_no_click_layout.setOnClickListener(v15 -> {
            });
        });
        builder.setContentTextSize(16);
        builder.setLineSpacingMultiplier(2f);
        builder.setSelectOptions(select1, select2, select3);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        builder.setOutSideCancelable(true);
        // The shared string field holds this picker too, loaded with linked lists through
        // setPicker.
        stringPicker = builder.build();
        stringPicker.setPicker(modelTemp, secondLineList, null);
        stringPicker.show();
    }

    /**
     * Loads state codes and full names from DealerStatesUtils as parallel lists. The wheel shows
     * full names, preselection compares codes, and the callback receives both at the chosen index.
     */
    public static void showRegisterStatePicker(Context context, String selectedState, TwoTextCallback callback) {
        List<String> datas = DealerStatesUtils.getDealerStates();
        List<String> datas2 = DealerStatesUtils.getDealerStatesFullName();
        int select = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).equals(selectedState)) {
                select = i;
            }
        }
        // datas and datas2 must have the same length for the code and name pair to line up.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            callback.onTextPair(datas.get(options1), datas2.get(options1));
        });
        builder.setLayoutRes(R.layout.ui_wheel_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setText(context.getString(R.string.app_register_state_pv_done));
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(22);
        builder.setSelectOptions(select, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        stringPicker.setNPicker(datas2, null, null);
        stringPicker.show();
    }

    /**
     * Lists the VIN of each given vehicle and returns the vehicle at the chosen index.
     */
    public static void showVinPicker(Context context, List<SDMUserVehicleItem> items, UserVehicleCallback callback) {
        List<String> datas = new ArrayList<>();
        for (SDMUserVehicleItem item : items) {
            datas.add(item.getVin());
        }
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> callback.onUserVehicleSelected(items.get(options1)));
        builder.setLayoutRes(R.layout.ui_wheel_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(20);
        builder.setSelectOptions(0, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        stringPicker.setNPicker(datas, null, null);
        stringPicker.show();
    }

    /**
     * Lists vehicle model names plus a trailing others entry; choosing others passes null. With
     * two vehicles the wheel has three rows, and index 2 exceeds items.size() - 1 = 1, so item
     * stays null.
     */
    public static void showUserVehiclePicker(Context context, List<SDMUserVehicleItem> items, UserVehicleCallback callback) {
        List<String> datas = new ArrayList<>();
        for (SDMUserVehicleItem item : items) {
            datas.add(item.getModelName());
        }
        datas.add(context.getString(R.string.app_rsa_lab_others));
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            SDMUserVehicleItem item = null;
            if (options1 <= items.size() - 1) {
                item = items.get(options1);
            }
            callback.onUserVehicleSelected(item);
        });
        builder.setLayoutRes(R.layout.ui_wheel_picker, v -> {
            final TextView tvSubmit = v.findViewById(R.id.id_picker_cancel);
            final TextView ivCancel = v.findViewById(R.id.id_picker_done);
            ivCancel.setOnClickListener(v1 -> {
                stringPicker.returnData();
                stringPicker.dismiss();
            });
            tvSubmit.setOnClickListener(v12 -> stringPicker.dismiss());
        });
        builder.setContentTextSize(20);
        builder.setSelectOptions(0, 0, 0);
        builder.isCenterLabel(false);
        builder.setCyclic(false, false, false);
        builder.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));
        stringPicker = builder.build();
        stringPicker.setNPicker(datas, null, null);
        stringPicker.show();
    }
}
