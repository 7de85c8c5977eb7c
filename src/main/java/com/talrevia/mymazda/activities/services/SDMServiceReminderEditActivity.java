/*
 * A form screen that adds a service reminder as an event in the device calendar, prefilled from
 * the cached preferred dealer. On creation it loads the dealer, binds click listeners, then fills
 * in the dealer's address and contact note, a start of now with an end one hour later, "Never" as
 * the repeat, and the dealer's first alert. The pickers replace startDate, endDate and alert.
 * Submit checks the title and date order, then insertCalendarEvent writes through the
 * ContentResolver: it finds a calendar id, inserts the event, adds a reminder row when an alert is
 * chosen, and shows a success or failure dialog.
 */
package com.talrevia.mymazda.activities.services;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.DateFormatUtils;
import app.util.LogUtil;
import app.util.PickerDialogs;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.dealer.SDMDealerAlert;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import io.reactivex.functions.Consumer;
import lib.statusbar.StatusBarUtil;

public class SDMServiceReminderEditActivity extends SDMBaseActivity {

    /**
     * Its key holds reminder minutes as text; a key of "-1" or null means no reminder row is
     * written.
     */
    private SDMDealerAlert alert;
    /**
     * Set by populateDefaults only when a dealer is cached, otherwise only by the pickers.
     */
    private Date startDate, endDate;
    private SDMDealerModel dealer;

    private SDMInputView titleView, locationView, startsView, endsView, repeatView, alertView;
    private EditText noteEdit;
    private Button submitButton;
    /**
     * Column order matters: findCalendarId reads id, name, type and primary by index 0 to
     * 3.
     */
    private static final String[] CALENDAR_PROJECTION = {
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE,
            CalendarContract.Calendars.IS_PRIMARY
    };

    private void loadDealer() {
        dealer = SDMAppDataUtil.getInstance().getPreferredDealer();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_my_services_lab_service_reminders));
        setLeftClickListener(this::finish);
    }

    private void initViews() {
        setupToolbar();

        titleView = findViewById(R.id.id_reminder_title_view);
        locationView = findViewById(R.id.id_reminder_location_view);
        startsView = findViewById(R.id.id_reminder_starts_view);
        endsView = findViewById(R.id.id_reminder_ends_view);
        repeatView = findViewById(R.id.id_reminder_repeat_view);
        alertView = findViewById(R.id.id_reminder_alert_view);
        noteEdit = findViewById(R.id.id_reminder_note_edit);
        submitButton = findViewById(R.id.id_reminder_submit_btn);

        bindClickListeners();

        populateDefaults();
    }

    private void bindClickListeners() {
        startsView.setOnClickListener((Consumer<Object>) v -> {
            // The picker always opens on the current time, not the previously chosen start.
            PickerDialogs.showSingleDateAndTimePicker(SDMServiceReminderEditActivity.this, new Date(), date -> {
                startDate = date;
                startsView.setText(DateFormatUtils.formatHealthReportDate(date));
            });
        });

        endsView.setOnClickListener((Consumer<Object>) v -> {
            PickerDialogs.showSingleDateAndTimePicker(SDMServiceReminderEditActivity.this, new Date(), date -> {
                endDate = date;
                endsView.setText(DateFormatUtils.formatHealthReportDate(date));
            });
        });

        repeatView.setOnClickListener((Consumer<Object>) v -> {
            // Only the text changes here; buildEventValues and isStartInPast read the repeat
            // choice back from the view.
            PickerDialogs.showReminderRepeatPicker(this, (s, i) -> repeatView.setText(s));
        });
        alertView.setOnClickListener((Consumer<Object>) v -> {
            // The alert picker opens only when the dealer has at least one alert; otherwise the
            // tap does nothing.
            if (dealer != null && dealer.getAlert() != null && dealer.getAlert().size() > 0) {
                PickerDialogs.showDealerAlertPicker(SDMServiceReminderEditActivity.this, dealer.getAlert(), dealerAlert -> {
                    alert = dealerAlert;
                    alertView.setText(alert.getValue());
                });
            }
        });

        bindClick(submitButton, v -> {
            // Checks run in order: title present, start not after end, start not equal to end,
            // then the alert time not in the past. The two date checks are skipped if either
            // parsed value is null.
            Date startCompare = DateFormatUtils.parseReminderDate(startDate);
            Date endCompare = DateFormatUtils.parseReminderDate(endDate);

            if (TextUtils.isEmpty(titleView.getText())) {
                showDialog(0, R.string.app_service_reminder_dg_ctn_title_required, R.string.app_ok, 0, null);
            } else if (startCompare != null && endCompare != null && startCompare.getTime() > endCompare.getTime()) {
                showDialog(0, R.string.app_service_reminder_dg_ctn_fail_occur_before_date, R.string.app_ok, 0, null);
            } else if (startCompare != null && endCompare != null && startCompare.getTime() == endCompare.getTime()) {
                showDialog(0, R.string.app_service_reminder_dg_ctn_fail_date_same, R.string.app_ok, 0, null);
            } else {
                boolean inPast = isStartInPast();
                if (!inPast) {
                    AnalyticsTracker.trackPoiAction("mymazda", null, null, null, null, null, "service", "add_service_reminder", "form", "submit", "submit");
                    insertCalendarEvent();
                } else {
                    showDialog(R.string.app_service_reminder_dg_til_fail_set, R.string.app_service_reminder_dg_ctn_fail_start_date, R.string.app_ok, 0, null);
                }
            }
        });
    }

    private void insertCalendarEvent() {
        try {
            final ContentResolver cr = getContentResolver();
            // An id of 0 means there is no readable primary calendar or no read permission, and
            // this leads to the failure dialog below.
            int id = findCalendarId();
            if (id == 0) {
                LogUtil.debug("SDMServiceReminderEditActivity", "insertCalender() calendarId is 0");
            } else {
                // Without write permission this returns with no dialog at all.
                if (checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                Uri newEvent = cr.insert(CalendarContract.Events.CONTENT_URI, buildEventValues(id));

                if (newEvent != null) {
                    // Only an alert with a non-null key other than "-1" gets a reminder row.
                    if (alert != null && alert.getKey() != null && !alert.getKey().equals("-1")) {
                        String sEvtId = newEvent.getLastPathSegment();
                        // The new event's id is the last path segment of the returned URI; a
                        // missing segment becomes 0.
                        long evtId = Long.parseLong(sEvtId == null ? "0" : sEvtId);

                        ContentValues setAlarm = buildReminderValues(evtId);

                        cr.insert(CalendarContract.Reminders.CONTENT_URI, setAlarm);
                    }
                    showDialog(R.string.app_dg_til_success, R.string.app_service_reminder_dg_ctn_success_added, R.string.app_ok, 0,
                            new PairActionCallback() {
                                @Override
                                public void onFirstAction() {
                                    finish();
                                }

                                @Override
                                public void onSecondAction() {

                                }
                            });
                    // Returning here skips the failure dialog that follows.
                    return;
                } else {
                    LogUtil.debug("SDMServiceReminderEditActivity", "insertCalender() newEvent insert to reminder failed");
                }

            }
            // Reached when no calendar id was found or the event insert returned null.
            showDialog(R.string.app_dg_til_error, R.string.app_service_reminder_dg_ctn_fail_save_android, R.string.app_ok, 0, null);
        } catch (Exception e) {
            // Any exception, including a failed number parse or missing dates, is logged and shows
            // the same save-failure dialog.
            logError("SDMServiceReminderEditActivity", "sortServiceHistory", e);
            showDialog(R.string.app_dg_til_error, R.string.app_service_reminder_dg_ctn_fail_save_android, R.string.app_ok, 0, null);
        }
    }

    private ContentValues buildEventValues(int calId) {
        ContentValues values = new ContentValues();
        // Start and end are stored as epoch milliseconds, with the device's default time zone id
        // alongside.
        values.put(CalendarContract.Events.DTSTART, startDate.getTime());
        values.put(CalendarContract.Events.DTEND, endDate.getTime());
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        values.put(CalendarContract.Events.EVENT_LOCATION, locationView.getText());
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.TITLE, titleView.getText());
        values.put(CalendarContract.Events.DESCRIPTION, noteEdit.getText().toString());
        values.put(CalendarContract.Events.CALENDAR_ID, calId);
        String repeat = repeatView.getText();
        // "Never" or an empty repeat adds no rule. Any other text is uppercased into the
        // frequency, so "Weekly" becomes FREQ=WEEKLY; this relies on the picker offering frequency
        // names.
        if (!TextUtils.isEmpty(repeat) && !repeat.equals("Never"))
            values.put(CalendarContract.Events.RRULE, "FREQ=" + repeat.toUpperCase());

        return values;
    }

    private ContentValues buildReminderValues(long evtId) {
        ContentValues setAlarm = new ContentValues();
        setAlarm.put("event_id", evtId);
        // Method 1 is CalendarContract.Reminders.METHOD_ALERT, and the minutes come straight from
        // the alert key.
        setAlarm.put("method", 1);
        setAlarm.put("minutes", alert.getKey());
        return setAlarm;
    }

    private boolean isStartInPast() {
        String recur = repeatView.getText();
        // The alert key is parsed as minutes; "-1" becomes -1, fails the greater-than-zero test
        // and skips the check. A key that is not numeric throws to the caller.
        int alertMinutes = alert == null || alert.getKey() == null ? 0 : Integer.parseInt(alert.getKey());
        // Only non-repeating reminders with a positive alert are checked. For example, a start of
        // 10:30 with a 30-minute alert gives 10:00; at 10:05 that is in the past, so submission is
        // blocked.
        if (!TextUtils.isEmpty(recur) && recur.equals("Never") && alertMinutes > 0) {
            Calendar current = Calendar.getInstance();

            Calendar start = Calendar.getInstance();
            start.setTime(startDate);

            start.add(Calendar.MINUTE, -alertMinutes);
            return start.getTime().getTime() < current.getTime().getTime();
        }
        return false;
    }

    private int findCalendarId() {
        int calendarId = 0;
        final ContentResolver cr = getContentResolver();
        final Uri uri = CalendarContract.Calendars.CONTENT_URI;

        // Without read permission no query is made and 0 is returned.
        if (checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            try (final Cursor cursor = cr.query(uri, CALENDAR_PROJECTION, null, null, null)) {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        List<Integer> ids = new ArrayList<>();
                        List<String> names = new ArrayList<>();
                        // Walks every row, keeping only primary calendars with their id and
                        // account type in matching positions; names holds account types, read from
                        // column 2.
                        for (int i = 0; i < cursor.getCount(); i++) {
                            LogUtil.debug("SDMServiceReminderEditActivity", "calendar data: id=" + cursor.getInt(0) + " name=" + cursor.getString(1) + " type=" + cursor.getString(2) + " primary=" + cursor.getInt(3));
                            if (cursor.getInt(3) != 0) {
                                ids.add(cursor.getInt(0));
                                names.add(cursor.getString(2));
                            }
                            cursor.moveToNext();
                        }
                        // Prefer a primary calendar whose account type is not LOCAL, else the first primary one
                        if (ids.size() > 0) {
                            for (int i = 0; i < names.size(); i++) {
                                if (!"LOCAL".equalsIgnoreCase(names.get(i))) {
                                    return ids.get(i);
                                }
                            }
                            // When every primary calendar is LOCAL, the first one found is used.
                            return ids.get(0);
                        }
                    }
                }
            } catch (Exception e) {
                logError("SDMServiceReminderEditActivity", "getCalendarId", e);
            }
        }

        // Reached when there is no permission, no rows, no primary calendar, or an error, so it
        // returns 0.
        return calendarId;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_service_reminder_edit);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("Add reminder", "mymazda", null, "service", "add_service_reminder", true);
        // The dealer must be loaded before initViews, because populateDefaults and the alert
        // listener read it.
        loadDealer();
        initViews();
    }

    private void populateDefaults() {
        if (dealer != null) {
            // The address is joined with commas; the name and zip are trimmed.
            String address = dealer.getAddress() + ", " + dealer.getCity() + ", " + dealer.getState() + ", " + dealer.getZip().trim();
            locationView.setText(address);
            locationView.setTextColor(getResources().getColor(R.color.colord1d1d1, null));
            noteEdit.setText(dealer.getName().trim()+"\n"+dealer.getPhone());

            startsView.setText(DateFormatUtils.formatHealthReportDate(new Date()));
            Calendar current = Calendar.getInstance();
            // The default end is one hour after the current time.
            long endTime = current.getTime().getTime() + TimeUnit.HOURS.toMillis(1);
            Date endDate = new Date(endTime);
            endsView.setText(DateFormatUtils.formatHealthReportDate(endDate));
            repeatView.setText("Never");
            startDate = new Date();
            // A local variable named endDate shadows the field here, so the field is assigned
            // through this.
            this.endDate = endDate;
        }

        // The dealer's first alert becomes the default, so a reminder row is written unless the
        // user picks otherwise or that alert's key is "-1".
        if (dealer != null && dealer.getAlert() != null && dealer.getAlert().size() > 0) {
            alert = dealer.getAlert().get(0);
            alertView.setText(alert.getValue());
        }
    }

}
