/*
 * Holds one parsed condition: an action list in leftValue, a time window made of a rightValue
 * count and an extraRightValue unit, and a frequency threshold. getDurationSeconds turns the
 * window into seconds for ConductorPlan, and describe builds a text for logging.
 */
package com.teltara.conductorsdk;

import android.text.TextUtils;

import java.io.Serializable;

class TriggerCondition implements Serializable {
    private String leftValue;
    private String rightValue;
    private String extraRightValue;

    private String frequencyOperator;
    /**
     * Threshold read by ConductorPlan: a limit needs at least this many pop entries, and a trigger
     * needs more than this many matching entries.
     */
    private String frequencyRightValue;

    public void setNot(boolean isNot) {
    }

    public void setIsGroup(String isGroup) {
    }

    public void setSubType(String subType) {
    }

    public void setOperator(String operator) {
    }

    public void setType(String type) {
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public String getLeftValue() {
        return leftValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public void setExtraRightValue(String extraRightValue) {
        this.extraRightValue = extraRightValue;
    }

    public void setFrequencyOperator(String frequencyOperator) {
        this.frequencyOperator = frequencyOperator;
    }

    public void setFrequencyExtraRightValue(String frequencyExtraRightValue) {
    }

    public String getFrequencyRightValue() {
        return frequencyRightValue;
    }

    public void setFrequencyRightValue(String frequencyRightValue) {
        this.frequencyRightValue = frequencyRightValue;
    }

    /**
     * Returns count times the unit's seconds. Example: rightValue 3 with extraRightValue week
     * gives 3 × 604,800 = 1,814,400 seconds. A missing value, an unknown unit or a non-numeric
     * count gives 0; the product is a long because seconds is a long.
     */
    public long getDurationSeconds() {
        long seconds = 0;
        int count = 0;
        try {
            if (TextUtils.isEmpty(rightValue) || TextUtils.isEmpty(extraRightValue)) {
                count = 0;
            } else {
                count = Integer.parseInt(rightValue);
                int seconds_index = -1;
                // Unit names match only exactly as written in lower case; Minute or hour match no
                // case and leave the index at -1, which gives 0 seconds.
                switch (extraRightValue) {
                    case "second":
                        seconds_index = 0;
                        break;
                    case "minute":
                        seconds_index = 1;
                        break;
                    case "day":
                        seconds_index = 2;
                        break;
                    case "week":
                        seconds_index = 3;
                        break;
                    case "month":
                        seconds_index = 4;
                        break;
                    case "year":
                        seconds_index = 5;
                        break;
                }

                switch (seconds_index) {
                    case 0:
                        seconds = 1;
                        break;
                    case 1:
                        seconds = 1 * 60;
                        break;
                    case 2:
                        seconds = 24 * 1 * 60 * 60;
                        break;
                    case 3:
                        seconds = 1 * 7 * 24 * 60 * 60;
                        break;
                    case 4:
                        // A month is fixed at 30 days and a year at 365 days, not calendar
                        // lengths.
                        seconds = 30 * 24 * 60 * 60;
                        break;
                    case 5:
                        seconds = 365 * 24 * 60 * 60;
                        break;
                }
            }
        } catch (Exception e) {
            // A non-numeric rightValue lands here before count is assigned, so the method returns
            // 0.
            e.printStackTrace();
        }
        return count * seconds;
    }

    /**
     * Absent fields appear as the text null; ConductorPlan uses this text in its in-limit log.
     */
    public String describe() {
        return rightValue + " " + extraRightValue + " " + frequencyOperator + " " + frequencyRightValue;
    }
}
