/*
 * Supplies dealer state codes and full names for the current market from Android string-array
 * resources, chosen by FeatureFlags checks in the order MJO, MCI, MNAO, MA, with an empty list for
 * any other market. getDealerStateCode links the two lists by position, so each market's code
 * array must be in the same order as its full-name array and at least as long. Resources are read
 * again on every call.
 */
package app.util;

import android.text.TextUtils;

import app.address.FeatureFlags;
import app.address.LocaleUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.application.SDMApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DealerStatesUtils {

    /**
     * Arrays.asList returns a fixed-size list, so adding or removing throws
     * UnsupportedOperationException.
     */
    public static List<String> getDealerStates() {
        if (FeatureFlags.isMarketMJO()) {
            String[] mAppCountryArr = SDMApplication.getInstance().getResources().getStringArray(R.array.jp_dealer_states);
            return Arrays.asList(mAppCountryArr);
        } else if (FeatureFlags.isMarketMCI()) {
            String[] mAppCountryArr = SDMApplication.getInstance().getResources().getStringArray(R.array.ca_dealer_states);
            return Arrays.asList(mAppCountryArr);
        } else if (FeatureFlags.isMarketMNAO()) {
            String[] mAppCountryArr = SDMApplication.getInstance().getResources().getStringArray(R.array.dealer_states);
            return Arrays.asList(mAppCountryArr);
        } else if (FeatureFlags.isMarketMA()) {
            String[] mAppCountryArr = SDMApplication.getInstance().getResources().getStringArray(R.array.au_dealer_states);
            return Arrays.asList(mAppCountryArr);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Case-sensitive exact match; an empty list or an unknown state gives false.
     */
    public static boolean isDealerState(String state) {
        List<String> dealerStateList = getDealerStates();
        if (dealerStateList.size() > 0) {
            return dealerStateList.contains(state);
        }
        return false;
    }

    /**
     * Example: if fullName matches the full-name entry at index 3 ignoring case, the code at index
     * 3 is returned. The first match wins, and no match or an empty list gives "".
     */
    public static String getDealerStateCode(String fullName) {

        List<String> dealerStateList = getDealerStates();
        List<String> dealerStatesFullName = getDealerStatesFullName();
        String stateCode = "";
        if (dealerStateList.size() > 0 && dealerStatesFullName.size() > 0) {
            for (int i = 0; i < dealerStatesFullName.size(); i++) {
                String state = dealerStatesFullName.get(i);
                if (state != null && state.equalsIgnoreCase(fullName)) {
                    stateCode = dealerStateList.get(i);
                    break;
                }
            }
        }
        return stateCode;
    }

    public static List<String> getDealerStatesFullName() {
        if (FeatureFlags.isMarketMJO()) {
            String[] mAppCountryArr = SDMApplication.getInstance().getResources().getStringArray(R.array.jp_dealer_states_fullname);
            return Arrays.asList(mAppCountryArr);
        } else if (FeatureFlags.isMarketMCI()) {
            // The MCI market chooses between a French Canadian and a default full-name array based
            // on the locale value.
            String language = LocaleUtils.getLocale();
            if (!TextUtils.isEmpty(language) && language.equals("")) {
                String[] mAppCountryArr = SDMApplication.getInstance().getResources().getStringArray(R.array.fr_ca_dealer_states_fullname);
                return Arrays.asList(mAppCountryArr);
            } else {
                String[] mAppCountryArr = SDMApplication.getInstance().getResources().getStringArray(R.array.ca_dealer_states_fullname);
                return Arrays.asList(mAppCountryArr);
            }
        } else if (FeatureFlags.isMarketMNAO()) {
            String[] mAppCountryArr = SDMApplication.getInstance().getResources().getStringArray(R.array.dealer_states_fullname);
            return Arrays.asList(mAppCountryArr);
        } else if (FeatureFlags.isMarketMA()) {
            // MA reads the same array as getDealerStates, so a matched name returns the array's
            // own spelling of it.
            String[] mAppCountryArr = SDMApplication.getInstance().getResources().getStringArray(R.array.au_dealer_states);
            return Arrays.asList(mAppCountryArr);
        } else {
            return new ArrayList<>();
        }
    }
}
