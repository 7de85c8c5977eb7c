/*
 * Describes where each of five address fields sits in a formatted address, with each position sent
 * as a string. The int getters parse those strings on every call and fall back to 0.
 * isAddressFormatValid accepts the set only when all five are non-empty, pairwise distinct after
 * parsing, and between 0 and 5. SDMPropertiesModel.getAddressFormatMap uses these positions only
 * when that check passes.
 */
package com.talrevia.mymazda.models.auth;

import android.text.TextUtils;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMPropertiesAddressFormatModel extends SDMBaseResponse {
    private String streetAddress1;
    private String streetAddress2;
    private String streetAddress3;
    private String postalCode;
    private String city;

    /**
     * Compares every ordered pair of the five parsed positions and stops at the first equal pair.
     * Example: "1","2","2","4","5" gives true; two fields that fail to parse both become 0, so
     * they also count as equal.
     */
    private boolean hasSameValue() {
        int[] array = new int[]{getStreetAddress1(), getStreetAddress2(), getStreetAddress3(), getPostalCode(), getCity()};

        boolean isSame = false;
        for (int i = 0; i < array.length; i++) {
            for (int j = 0; j < array.length; j++) {
                if (i == j) {
                    continue;
                }
                if (array[i] == array[j]) {
                    isSame = true;
                    break;
                }
            }

            if (isSame) {
                break;
            }
        }
        return isSame;
    }

    /**
     * Both ends are inclusive, so six positions from 0 to 5 are allowed for five fields;
     * getAddressFormatMap renumbers them after sorting, so a gap is harmless.
     */
    private boolean isValidRange() {
        return getStreetAddress1() >= 0 && getStreetAddress1() <= 5 &&
                getStreetAddress2() >= 0 && getStreetAddress2() <= 5 &&
                getStreetAddress3() >= 0 && getStreetAddress3() <= 5 &&
                getPostalCode() >= 0 && getPostalCode() <= 5 &&
                getCity() >= 0 && getCity() <= 5;
    }

    /**
     * Parses the stored text on each call. Null, empty or non-numeric text, including " 3" with a
     * space, yields 0, the same result as a real "0".
     */
    public int getCity() {
        if (!TextUtils.isEmpty(city)) {
            try {
                return Integer.parseInt(city);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    public int getPostalCode() {
        if (!TextUtils.isEmpty(postalCode)) {
            try {
                return Integer.parseInt(postalCode);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    public int getStreetAddress1() {
        if (!TextUtils.isEmpty(streetAddress1)) {
            try {
                return Integer.parseInt(streetAddress1);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    public int getStreetAddress2() {
        if (!TextUtils.isEmpty(streetAddress2)) {
            try {
                return Integer.parseInt(streetAddress2);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    public int getStreetAddress3() {
        if (!TextUtils.isEmpty(streetAddress3)) {
            try {
                return Integer.parseInt(streetAddress3);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    public boolean isAddressFormatValid() {
        // The emptiness checks run first, against the raw strings, because the int getters cannot
        // tell an empty field from "0".
        return !TextUtils.isEmpty(streetAddress1)
                && !TextUtils.isEmpty(streetAddress2)
                && !TextUtils.isEmpty(streetAddress3)
                && !TextUtils.isEmpty(postalCode)
                && !TextUtils.isEmpty(city)
                && !hasSameValue()
                && isValidRange();
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setStreetAddress1(String streetAddress1) {
        this.streetAddress1 = streetAddress1;
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

    public void setStreetAddress3(String streetAddress3) {
        this.streetAddress3 = streetAddress3;
    }
}
