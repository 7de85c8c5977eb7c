/*
 * Collects settings in a builder and, on display, shows a platform date picker inside an alert
 * dialog. Its OK button hands the picked day to the listener as a Date. The picker's bounds are
 * set before the dialog is shown.
 */
package com.talrevia.mymazda.components.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog with date wheels. The chosen date goes to the listener when the user confirms.
 */
public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public static class Builder {
        private final Context context;
        private String cancelText;
        private boolean mustBeOnFuture;
        private Date minDate;
        private Date maxDate;
        private Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder bottomSheet() {
            return this;
        }

        public Builder curved() {
            return this;
        }

        public Builder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder displayYears(boolean display) {
            return this;
        }

        public Builder displayMonth(boolean display) {
            return this;
        }

        public Builder displayDaysOfMonth(boolean display) {
            return this;
        }

        public Builder mustBeOnFuture() {
            this.mustBeOnFuture = true;
            return this;
        }

        public Builder minDateRange(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder maxDateRange(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder use24Hour(boolean is24Hour) {
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Minimum dates are applied in order. The future-only floor of the current moment is set
         * first, so a minDateRange, when given, replaces it, even if it is earlier. A max date, if
         * set, bounds the other end.
         */
        public void display() {
            DatePicker datePicker = new DatePicker(context);
            if (mustBeOnFuture) {
                datePicker.setMinDate(System.currentTimeMillis());
            }
            if (minDate != null) {
                datePicker.setMinDate(minDate.getTime());
            }
            if (maxDate != null) {
                datePicker.setMaxDate(maxDate.getTime());
            }
            // The cancel button has no handler, so cancelling only closes the dialog and the
            // listener is not called.
            new AlertDialog.Builder(context)
                    .setView(datePicker)
                    .setNegativeButton(cancelText, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Calendar.getInstance starts at the current moment, and set changes only
                        // year, month and day. The reported Date therefore keeps the current time
                        // of day. The month is zero-based as the picker gives it, so picking 3
                        // March passes month 2.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        // A null listener is allowed; confirming then only closes the dialog.
                        if (listener != null) {
                            listener.onDateSelected(calendar.getTime());
                        }
                    })
                    .show();
        }
    }
}
