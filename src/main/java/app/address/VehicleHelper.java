/*
 * Static helpers that turn raw vehicle data into display text, images and vehicle items. Number
 * formatting reads its separators from InputValidator's properties model, and the measurement and
 * pressure units come from the same model. Market checks through FeatureFlags pick the formats and
 * lookups. Jellybean images are looked up first in downloaded storage, then in the bundled
 * "jellybeanImg" assets, then as a default image, with fallback to earlier model years. The
 * builders fill SDMUserVehicleItem objects and set type, econnect and generation values from
 * lookup data held in the SDMAppDataUtil singleton. Most methods are stateless, but
 * getHomeBackgroundResId flips stored flags on each call.
 */
package app.address;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.util.AppUtils;
import app.util.LogUtil;

import com.google.gson.Gson;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.constants.JunctionFileEnum;
import com.talrevia.mymazda.constants.SettingServiceEnum;
import com.talrevia.mymazda.models.auth.SDMCenterNameMappingModel;
import com.talrevia.mymazda.models.auth.SDMPropertiesModel;
import com.talrevia.mymazda.models.auth.SDMUserVehicleEngine;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.auth.SDMUserVehicleTransmission;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMPreferredDealerModel;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVInformation;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVVehicleInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMContractServiceModel;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleBaseInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleFlagModel;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleInformation;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleOtherInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.guestmode.SDMCarlineVehicleModel;
import com.talrevia.mymazda.models.guestmode.SDMColorCombinationsModel;
import com.talrevia.mymazda.models.guestmode.SDMInteriorColorModel;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeDetailModel;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListModel;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListResponse;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeVinModel;
import com.talrevia.mymazda.models.guestmode.SDMMSCInformationResponse;
import com.talrevia.mymazda.models.guestmode.SDMVehicleEngineModel;
import com.talrevia.mymazda.models.guestmode.SDMVehicleModel;
import com.talrevia.mymazda.models.guestmode.SDMVehicleTrimModel;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrim;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrimsResponse;
import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonModel;
import com.talrevia.mymazda.models.vehicle.SDMVehicleInfoItem;
import com.ralrerix.ushersdk.MessageEntity;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the class only groups functions; most results come from the arguments
 * plus the SDMAppDataUtil and FeatureFlags singletons read at call time.
 */
public class VehicleHelper {

    /**
     * Selects which of the two carline body id lists matchesVehicleList searches; it is used
     * nowhere else.
     */
    enum VehicleType {
        VEHICLE_REX,
        VEHICLE_PPHEV;
    }

    /**
     * convert temperature to the given unit and round it
     * @param temperatureC, temperature in the other unit
     * @param temUnit , 1 --- C  2 --- F
     * @return
     */
    static public double convertTemperature(double temperatureC, int temUnit) {
        // The branches below read temUnit as the target unit: with 1 the input is treated as
        // Fahrenheit and turned into Celsius, and with any other value it is treated as Celsius.
        // For example 72 with unit 1 gives 40 / 1.8 = 22.22, which rounds to 22.0; 25 with unit 2
        // gives 77.0.
        double ret = temperatureC;
        if (temUnit == 1) {
            //c degree
            ret = (ret - 32) / 1.8;
        } else {
            //f degree
            ret = ret * 1.8 + 32;
        }
        // Rounding uses the same unit code, so a Celsius result lands on a half degree and a
        // Fahrenheit result on a whole degree.
        return VehicleHelper.roundTemperature(ret, temUnit);
    }

    /**
     * The seek bar shows the Celsius value as its progress, rounded to a whole degree.
     */
    public static int temperatureToProgress(double temperatureC) {
        // Math.round rounds halves up, so 22.5 gives progress 23 and -0.5 gives 0.
        return (int) Math.round(temperatureC);
    }

    /**
     * Celsius values snap to the nearest 0.5 and any other unit snaps to a whole degree; if
     * BigDecimal throws, for example on NaN or infinity, the input is returned unrounded.
     */
    public static double roundTemperature(double temperatureDegree, int temUnit) {

        double roundTemperature = temperatureDegree;
        try {
            if (temUnit == 1) {
                //c degree, rounded to the nearest 0.5
                BigDecimal bigDecimal = new BigDecimal(roundTemperature * 2);
                // Doubling and then rounding to an integer gives a half-degree grid: 22.3 becomes
                // 44.6, then 45, and after halving 22.5; 22.2 becomes 44.4, then 44, then 22.0.
                bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                roundTemperature = bigDecimal.doubleValue();

                roundTemperature = roundTemperature / 2;
                // The halved value can only end in .0 or .5, so this second rounding to one
                // decimal just clears binary noise before doubleValue.
                bigDecimal = new BigDecimal(roundTemperature);
                bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                roundTemperature = bigDecimal.doubleValue();
            } else {
                //f degree
                BigDecimal bigDecimal = new BigDecimal(roundTemperature);
                // ROUND_HALF_UP acts on the exact binary value of the double, so 71.5 gives 72 and
                // 71.4 gives 71.
                bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                roundTemperature = bigDecimal.doubleValue();
            }
        } catch (Exception e) {
        }

        return roundTemperature;
    }

    /**
     * 获取主页显示的背景图
     * @return
     */
    public static int getHomeBackgroundResId() {
        // With no selected vehicle the method returns bg_home_background3 and leaves the stored
        // toggle flags alone.
        SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
        int resId = R.mipmap.bg_home_background3;
        if (vehicleItem != null) {
            //if one vehicle is electric vehicle
            if (vehicleItem.isEVVehicle()) {
                if (FeatureFlags.isMarketMME()) {
                    //MME alternates between two backgrounds.
                    boolean isWakeUp = SDMAppDataUtil.getInstance().isHomeBgEV();
                    SDMAppDataUtil.getInstance().setHomeBgEV(!isWakeUp);
                    if (isWakeUp) {
                        resId =  R.mipmap.bg_home_background_ev_1;
                    } else {
                        resId =  R.mipmap.bg_home_background_ev_2;
                    }
                } else {
                    // Outside the MME market an EV always gets the first EV background and the EV
                    // toggle is not touched.
                    resId =  R.mipmap.bg_home_background_ev_1;
                }
            } else {
                // Non-EV vehicles alternate on a separate flag in every market, so EV and non-EV
                // alternation never disturb each other.
                boolean isWakeUp = SDMAppDataUtil.getInstance().isHomeBgNonEV();
                SDMAppDataUtil.getInstance().setHomeBgNonEV(!isWakeUp);
                if (isWakeUp) {
                    resId =  R.mipmap.bg_home_background1;
                } else {
                    resId =  R.mipmap.bg_home_background3;
                }
            }
        }
        return resId;
    }

    public static int getVehicleGlowResId(SDMUserVehicleItem vehicleItem, boolean isWakeUp) {
        // The dark glow is shared: whether or not the vehicle is EV, isWakeUp false gives the same
        // dark image, and only the awake glow depends on the EV check. A null vehicle takes the
        // non-EV path.
        int resId = 0;
        if (vehicleItem != null && vehicleItem.isEVVehicle()){
            if (isWakeUp) {
                resId = R.mipmap.bg_my_vehicle_ev_glow;
            }
            else {
                resId = R.mipmap.bg_my_vehicle_glow_dark;
            }
        } else {
            if (isWakeUp) {
                resId = R.mipmap.bg_my_vehicle_glow;
            }
            else {
                resId = R.mipmap.bg_my_vehicle_glow_dark;
            }
        }
        return resId;
    }

    /**
     * Tries three sources in order and stops at the first bitmap that loads: a downloaded file
     * with this exact name, then an asset under "jellybeanImg/", then the bundled default. A null
     * or empty name skips straight to the default, so a non-null result depends only on the
     * default asset loading.
     */
    public static Bitmap loadJellybeanBitmap(Context context, String filename) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(filename)) {
            File file = VehicleHelper.findJellybeanFile(filename);
            if (file != null) {
                bitmap = AppUtils.loadBitmapFromFile(file.getAbsolutePath());

                LogUtil.debug("displayJellybean", "display jellybean from storage: " + filename);
            }
            // This also runs when the stored file exists but fails to decode, so a broken download
            // falls back to the asset of the same name.
            if (bitmap ==null) {
                bitmap = AppUtils.loadAssetBitmap(context, "jellybeanImg/" + filename);

                LogUtil.debug("displayJellybean", "display jellybean from assets: " + filename);
            }
        }

        if (bitmap ==null) {
            bitmap = AppUtils.loadAssetBitmap(context, "jellybeanImg/" + "jellybean_default.png");

            LogUtil.debug("displayJellybean", "display default jellybean");
        }

        return bitmap;
    }

    /**
     * The MNAO market builds the name from model year and carline through findJellybeanImageName,
     * which checks that the file exists. Other markets append "_selected.png" or "_unselected.png"
     * to the vehicle's jellybean file name without checking. A null name from either path makes
     * loadJellybeanBitmap use the default image.
     */
    public static Bitmap loadVehicleJellybean(Context context, boolean isSelected, SDMUserVehicleItem vehicleItem) {
        String imageName = null;
        if (vehicleItem != null) {
            //use a different name for images of CX-5/ 2016
            if (FeatureFlags.isMarketMNAO()) {
                String year = getModelYearForImage(vehicleItem);
                // The carline code is lowercased with the US locale so that file names match
                // however the code was cased, and so that the device locale cannot change the
                // letters.
                String carlineCode = (vehicleItem.getCarlineCode() != null) ? vehicleItem.getCarlineCode().toLowerCase(AppUtils.getUsLocale()) : "" ;
                imageName = findJellybeanImageName(year, carlineCode, isSelected);
            } else if (!TextUtils.isEmpty(vehicleItem.getJellybeanFileName())){
                if (isSelected) {
                    imageName = vehicleItem.getJellybeanFileName() + "_selected.png";
                } else {
                    imageName = vehicleItem.getJellybeanFileName() + "_unselected.png";
                }
            }
        }
        return VehicleHelper.loadJellybeanBitmap(context, imageName);
    }

    //use a different name for images of CX-5/ 2016
    private static String getModelYearForImage(SDMUserVehicleItem vehicleItem) {
        String year = vehicleItem.getMdlYear();
        String carlineCode = vehicleItem.getCarlineCode();
        if (!TextUtils.isEmpty(year) && year.equals("2016") && !TextUtils.isEmpty(carlineCode) && carlineCode.toLowerCase(AppUtils.getUsLocale()).equals("cx5")) {
            String mdlCode = vehicleItem.getMdlCode();
            if (!TextUtils.isEmpty(mdlCode)) {
                String[] arr = mdlCode.split(" ");
                if (arr.length > 1 && !TextUtils.isEmpty(arr[1])) {
                    String code = arr[1];
                    if (code.startsWith("R")) {
                        year = year + ".5";
                    }
                }
            }
        }
        return year;
    }

    /**
     * Builds "vehicle_<year>_<carline>_selected.png" or "_unselected.png" and returns it if that
     * file exists in downloaded storage or in the "jellybeanImg" asset folder. Otherwise it
     * retries with the previous model year. It returns null when the year or carline is empty,
     * when no year has the image, or when the asset listing throws.
     */
    private static String findJellybeanImageName(String year, String carlineCode, boolean isSelected) {
        LogUtil.debug("getMNAOJellyBeanImageUrl", "year = " + year + "; carlineCode = " + carlineCode);
        String imageName = null;
        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(carlineCode)) {
            imageName = "vehicle_" + year + "_" + carlineCode;
            if (isSelected) {
                imageName += "_selected.png";
            } else {
                imageName += "_unselected.png";
            }
            try {
                File jellybeanFile = VehicleHelper.findJellybeanFile(imageName);
                if (jellybeanFile != null) {
                    return imageName;
                }
                else {
                    String[] list = SDMApplication.getInstance().getResources().getAssets().list("jellybeanImg");
                    // If the asset folder lists nothing, the year fallback is skipped as well and
                    // the method returns null.
                    if (list != null && list.length > 0) {
                        List<String> imageNameList = Arrays.asList(list);
                        if (imageNameList.contains(imageName)) {
                            return imageName;
                        } else {
                            // The recursion ends because getPreviousModelYear returns "" outside
                            // 2020 to 2099. For "2022" with no image it tries 2021, 2020 and 2019,
                            // and then getPreviousModelYear("2019") gives "". A half year such as
                            // "2016.5" does not parse, so it stops at once.
                            String previousModelYear = VehicleHelper.getPreviousModelYear(year);
                            if (!TextUtils.isEmpty(previousModelYear) && !year.equals(previousModelYear)) {
                                return findJellybeanImageName(previousModelYear, carlineCode, isSelected);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return null;
    }

    /**
     * format with two decimals, like 78.99
     * @param data
     * @return
     */
    static public String formatTwoDecimals(double data) {
        // The pattern has no grouping separator and uses the default locale's symbols and
        // DecimalFormat's default half-even rounding: 78.987 gives "78.99" and 1234.5 gives
        // "1234.50".
        DecimalFormat df = new DecimalFormat("###0.00");
        return df.format(data);
    }

    /**
     * 999.9 below 1000, otherwise grouped integer like 78,999
     * @param number
     * @return
     */
    static String formatGroupedNumber(double number) {
        // useDecimal is true, so !useDecimal tells createDecimalFormat to apply the configured
        // decimal separator as well as the grouping separator.
        String ret;
        boolean useDecimal = true;
        String fmt = ",###";
        // The one-decimal pattern applies below 1000, and that includes every negative value:
        // 999.94 gives "999.9", while 78999.4 gives "78,999" with the configured grouping
        // separator.
        if (number < 1000.0) {
            fmt = ",##0.0";
        }

        DecimalFormat df = createDecimalFormat(fmt, !useDecimal);
        ret = df.format(number);
        return ret;
    }
    /**
     * Always uses the integer pattern, so the fraction is rounded away: 1234.6 gives "1,235"
     * (half-even rounding), with the grouping separator from the properties model when one is set.
     */
    static public String formatGroupedInteger(double number) {
        String ret;
        String fmt = ",###";
        boolean isInteger = true;
        DecimalFormat df = createDecimalFormat(fmt, isInteger);
        ret = df.format(number);
        return ret;
    }
    //78,999.9
    static public double roundForDisplay(double data) {
        // Values below 100 keep one decimal and the rest become whole numbers. The text is parsed
        // back to a double, and replacing "," with "." handles locales whose decimal mark is a
        // comma: 12.34 gives "12,3" or "12.3", then 12.3; 1234.6 gives 1235.0. Neither pattern has
        // grouping, so no grouping comma reaches the parse.
        double ret = data;
        String fmt = "###";
        if (data < 100.0) {
            fmt = "##0.0";
        }
        DecimalFormat df = new DecimalFormat(fmt);
        ret = Double.parseDouble(df.format(data).replace(",","."));
        return ret;
    }

    static public String formatPressure(double number, String unit) {
        // Any unit other than kPa or psi, compared without case, keeps Double.toString output,
        // such as "2.5" for bar. kPa and psi are floored to an integer, so 32.9 gives "32".
        String fmt = "" + number;
        if (!TextUtils.isEmpty(unit)
                && (unit.equalsIgnoreCase("KPA") || unit.equalsIgnoreCase("PSI"))) {
            number = Math.floor(number);
            DecimalFormat df = new DecimalFormat("###");
            fmt = df.format(number);
        }

        return fmt;
    }

    public static String getDistanceUnit() {
        // A measurement unit in the properties model wins over the market default; MNAO and MCI
        // default to "miles" and every other market to "km".
        SDMPropertiesModel propertiesModel = InputValidator.getPropertiesModel(null);
        if (propertiesModel != null && !TextUtils.isEmpty(propertiesModel.getMeasurementUnit())) {
            return propertiesModel.getMeasurementUnit();
        }

        return (FeatureFlags.isMarketMNAO() || FeatureFlags.isMarketMCI()) ? "miles": "km";
    }

    public static boolean isKilometerUnit() {
        String distanceUnit = VehicleHelper.getDistanceUnit();
        // Only a unit equal to "km", ignoring case, counts as kilometres; the "miles" default and
        // any other stored value select mph in getSpeedUnit.
        return (!TextUtils.isEmpty(distanceUnit) && distanceUnit.equalsIgnoreCase("km"));
    }

    public static String getSpeedUnit() {
        return isKilometerUnit() ? "km/h" : "mph";
    }

    public static String getPressureUnit() {
        //the unit of air pressure comes from the properties model if present
        SDMPropertiesModel propertiesModel = InputValidator.getPropertiesModel(null);
        if (propertiesModel != null && !TextUtils.isEmpty(propertiesModel.getAirPressureUnit())) {
            // A stored unit such as "kPa" is lowercased to "kpa"; formatPressure compares without
            // case, so the lowercase text still selects integer formatting there.
            return propertiesModel.getAirPressureUnit().toLowerCase();
        }

        return FeatureFlags.isMarketMME() ? "bar" : "psi";
    }

    /**
     * 78,999
     * @param number
     * @return
     */
    public static String formatNumberString(String number) {
        String formatNum;
        try {
            // Parse failures, including a null string, are caught and the input is returned
            // unchanged. "78999" gives "78,999" and "12.34" gives "12.3".
            formatNum = formatGroupedNumber(Double.parseDouble(number));
        } catch (Exception e) {
            formatNum = number;
        }

        return formatNum;
    }

    /**
     * return two fixed float numbers, like 1234.56
     * @param number
     * @return
     */
    public static String formatTwoDecimalString(String number) {
        String formatNum;
        try {
            double value = Double.parseDouble(number);
            // false passes the configured decimal separator into the format, so with a comma
            // separator "1234.5" gives "1234,50"; the pattern itself has no grouping. Unparseable
            // input comes back as it was.
            formatNum = createDecimalFormat("###0.00", false).format(value);
        } catch (Exception e) {
            formatNum = number;
            e.printStackTrace();
        }

        return formatNum;
    }

    public static String formatTrimmedNumber(String number) {
        String formatNumber;
        // Empty or null input gives "0". Unlike the other string formatters, a non-numeric string
        // is not caught here, so the NumberFormatException from parseDouble reaches the caller.
        if (TextUtils.isEmpty(number)) {
            formatNumber = "0";
        } else {
            double value = Double.parseDouble(number);
            String fmt = ",###";
            // A fractional part picks one decimal: "1500" gives "1,500" and "1500.25" gives
            // "1,500.2" with half-even rounding. The default locale's symbols are used rather than
            // the properties model.
            if (value % 1 != 0) {
                fmt = ",##0.0";
            }
            DecimalFormat df = new DecimalFormat(fmt);
            formatNumber = df.format(value);
        }
        return formatNumber;
    }

    public static String formatDistance(double distance) {
        String fmt;
        boolean useDecimal = true;
        // Below 100 the result keeps one decimal, so 42.36 gives "42.4"; from 100 up it is a whole
        // number, so 123.6 gives "124". Both patterns group, with separators from the properties
        // model.
        if ( distance < 100.0) {
            fmt = ",##0.0";
        } else {
            fmt = ",###";
        }

        DecimalFormat df = createDecimalFormat(fmt, !useDecimal);
        return df.format(distance);
    }

    public static String formatIntegerString(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }

        String fmt = ",###";
        DecimalFormat df = createDecimalFormat(fmt, true);
        // Integer.valueOf accepts only whole decimal numbers in int range, so "12345" gives
        // "12,345" while "12.5" or an over-long value throws NumberFormatException to the caller.
        return df.format(Integer.valueOf(number));
    }

    /**
     * Builds a DecimalFormat and swaps in the separators from the properties model. If the model
     * has no decimal separator the default locale's symbols stay, and only the grouping size is
     * set.
     */
    static private DecimalFormat createDecimalFormat(String fmt, boolean isInteger) {
        DecimalFormat dFormat = new DecimalFormat(fmt);

        //separators are taken from the properties model
        SDMPropertiesModel properties = InputValidator.getPropertiesModel(null);
        if (properties != null && !TextUtils.isEmpty(properties.getDecimalSeparator())) {
            // A fresh DecimalFormatSymbols starts from the default locale, so with isInteger true
            // its default decimal separator stays and only the grouping separator is replaced.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols ();

            if (!isInteger) {
                char c = properties.getDecimalSeparator().charAt(0);
                symbols.setDecimalSeparator(c);
            }
            // The grouping separator is read only when a decimal separator is present, and it must
            // be non-empty here because charAt(0) is taken.
            symbols.setGroupingSeparator(properties.getNumberSeparator().charAt(0));

            dFormat.setDecimalFormatSymbols(symbols);
        }

        // Grouping size is forced to 3 in every case, so ",###" patterns always group thousands.
        dFormat.setGroupingSize(3);

        return dFormat;
    }

    /**
     *
     * @param year, such as 2021
     * @return return a last model year, such as 2020
     */
    public static String getPreviousModelYear(String year) {
        // Only years from 2020 to 2099 step back one, so "2021" gives "2020". "2019", "2100", null
        // or non-numeric text give "", and that empty result is what ends both year-fallback
        // recursions.
        String ret = "";
        try {
            int nPreviousYear = Integer.parseInt(year);
            if (nPreviousYear < 2100 && nPreviousYear > 2019) {
                nPreviousYear --;
                ret = "" + nPreviousYear;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * generate format string, format like 00:01
     * @param minute
     * @return format string
     */
    public static String formatTime(int minute) {
        String retVal = "";

        // Minutes are split into hours and minutes and each is padded to at least two digits. 95
        // gives "01" and "35", and 1500 gives "25" and "00", because hours do not wrap at 24. A
        // negative input gives "-1" and "-35" from Java's truncating division.
        int hour = minute / 60;
        int min  = minute % 60;

        String hourTemp = "" + hour;
        String minTemp  = "" + min;

        if (hourTemp.length() < 2) {
            hourTemp = "0" + hourTemp;
        }
        if (minTemp.length() < 2) {
            minTemp = "0" + minTemp;
        }

        //separator between hour value and minute value
        retVal = hourTemp + InputValidator.getTimeSeparator(2) + minTemp;

        return retVal;
    }


    /**
     *
     * @param data, such as "0035"
     * @return "00:35"
     */
    public static String formatTimeString(String data) {
        // Only a string of exactly four characters is split, so "0035" gives "00:35"; null or any
        // other length is returned unchanged.
        if (data != null && data.length() == 4) {
            String left = data.substring(0, 2);
            String right = data.substring(2, 4);
            return left + ":" + right;
        }

        return data;
    }



    /**
     * @param temUnit, 2 --- F, otherwise C
     * @return unit text
     */
    public static String getTemperatureUnit(int temUnit) {
        // Only code 2 gives Fahrenheit. Every other value, including 0, gives Celsius, whereas
        // convertTemperature treats every code but 1 as a conversion to Fahrenheit.
        String retUnit = "°C";
        if (temUnit == 2) {
            //F degree
            retUnit = "°F";
        }
        return retUnit;
    }

    /**
     * generate gauge percent
     * @param tyrePressure
     * @return -10 = 0, 60 = 100
     */
    public static int calculateGaugePercent(double tyrePressure) {
        // Maps the range -10 to 60 onto 0 to 100. For example 25 gives 35 / 70 * 100 = 50. The int
        // cast truncates toward zero, so 24.9 gives 49. Out-of-range values are clamped below: 80
        // gives 128 and then 100, and -20 gives -14 and then 0.
        int percent = (int) (((tyrePressure-(-10)) / (60 - (-10))) * 100);

        if (percent > 100) {
            percent = 100;
        }
        else if (percent < 0) {
            percent = 0;
        }

        return percent;
    }

    /**
     * format the vin with the configured vin length
     * @param message
     * @return
     */
    public static String padVinToLength(String message) {
        // The configured VIN length is turned into text and passed to AppUtils.formatString
        // together with the message.
        String length = "" + SDMConfigDataUtil.getInstance().getVinLength();
        return AppUtils.formatString(message, length);
    }

    /**
     *
     * @param value
     * @return "2000", not "00002000"
     */
    public static String padTo4Digits(String value) {
        // Keeps the last four characters and left-pads with zeros: "7" gives "0007", "2000" is
        // returned as is, and "002000" gives "2000". Null or empty gives "0000".
        if (TextUtils.isEmpty(value)) {
            value = "0000";
        }
        else if (value.length() < 4) {
            value = "0000" + value;
            value = value.substring(value.length() - 4);
        }
        else if (value.length() > 4) {
            value = value.substring(value.length() - 4);
        }

        return value;
    }

    /**
     * format vin to special style, left is fix length 11, right is fix legnth 6
     * @param vin
     * @return
     */
    public static String formatVinForDisplay(String vin) {
        String vinForDisplay = vin;
        // Only non-empty values shorter than 17 characters change; 17 or more characters come back
        // untouched.
        if (!TextUtils.isEmpty(vin) && vin.length() < 17) {
            final String extraString = "   ";
            // Three leading spaces are added after dashes and spaces are removed, so the front
            // part keeps some text even for short input. For example "ABC-123456" packs to "
            // ABC123456". The last six characters "123456" become the tail and "   ABC" is passed
            // with "%-11s" to AppUtils.formatString.
            String packedVin = extraString + vin.replace("-", "").replaceAll(" ", "");;
            String vinFront = packedVin.substring(0, packedVin.length() - 6);
            String vinEnd = packedVin.substring(packedVin.length() - 6);
            vinForDisplay = AppUtils.formatString("%-11s", vinFront) + vinEnd;
        }
        return vinForDisplay;
    }

    /****************************************
     *
     * base functions
     *
     ****************************************/
    /**
     * find a downloaded jellybean file by its name
     *
     * @param vin
     * @return return a file object, or null if not found.
     */
    static public File findJellybeanFile(String vin) {

        // The parameter is compared with whole file names, not with a VIN: only an exact,
        // case-sensitive name match in the junction jellybean folder under the app's files
        // directory is returned. A missing or empty folder gives null.
        File fileStorageLocation = new File(SDMApplication.getInstance().getFilesDir().getPath()+ JunctionFileEnum.JUNCTION_JELLYBEAN_FILE.filePath());
        if (fileStorageLocation.exists()) {
            File[] files = fileStorageLocation.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    String filename = file.getName();
                    if (file.exists() && filename.equals(vin)) {
                        return file;
                    }
                }
            }
        }
        return null;
    }

    /**
     *
     * @return a list with one vehicle of the given year and carline
     */
    static public List<SDMUserVehicleItem> singletonVehicleList(String mdlYear, String carlineCode) {
        // Returns a mutable list holding one new item with only the model year and carline code
        // set.
        List<SDMUserVehicleItem> vehicles = new ArrayList<>();
        SDMUserVehicleItem vehicle = new SDMUserVehicleItem();
        vehicle.setMdlYear(mdlYear);
        vehicle.setCarlineCode(carlineCode);
        vehicles.add(vehicle);

        return vehicles;
    }

    static public String getJellybeanKey(SDMUserVehicleItem vehicle) {
        // Guest users get a key made from carline code and body id, both lowercased, with spaces
        // turned into underscores. For example carline "ab cd" and body "X1" give "ab_cd_x1". If
        // either value is empty the key is "".
        if (SDMAppDataUtil.getInstance().isGuest()) {
            if (!TextUtils.isEmpty(vehicle.getCarlineCode()) && !TextUtils.isEmpty(vehicle.getBodyId())) {
                String carlineCode = vehicle.getCarlineCode().toLowerCase(AppUtils.getUsLocale());
                if (carlineCode.contains(" ")) {
                    carlineCode = carlineCode.replace(" ", "_");
                }
                return carlineCode + "_" + vehicle.getBodyId().toLowerCase(AppUtils.getUsLocale());
            }
            return "";
        }
        else {
            // Signed-in users look up the model code in the bundled MME jellybean JSON; an empty
            // model code gives "" and a code not in that JSON gives null.
            String key = vehicle.getMdlCode();
            if (!TextUtils.isEmpty(key)) {
                return lookupMmeJellybean(key);
            }
            else {
                return "";
            }
        }
    }


    /**
     * Gives the base image name without the selected or unselected suffix and ".png". Unlike
     * findJellybeanImageName it does not check that the file exists and does not fall back to an
     * earlier year, so the name may point at an image that does not exist.
     */
    public static String getJellybeanImageName(SDMUserVehicleItem vehicleItem) {
        String imageName = null;
        if (vehicleItem != null) {
            //use a different name for images of CX-5/ 2016
            if (FeatureFlags.isMarketMNAO()) {
                String year = getModelYearForImage(vehicleItem);
                String carlineCode = (vehicleItem.getCarlineCode() != null) ? vehicleItem.getCarlineCode().toLowerCase(AppUtils.getUsLocale()) : "" ;
                if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(carlineCode)) {
                    imageName = "vehicle_" + year + "_" + carlineCode;
                }

            }
            else if (!TextUtils.isEmpty(vehicleItem.getJellybeanFileName())){
                imageName = vehicleItem.getJellybeanFileName();
            }
        }
        return imageName;
    }

    /************************************************
     *
     * Functions for building vehicle items
     *
     ****************************************************/
    public static SDMUserVehicleItem applyVehicleInfo(SDMUserVehicleItem vehicle, SDMVehicleInfoItem vinModel) {
        // The single carline string fills both the model code and the carline code, and also the
        // description when the display name is empty.
        vehicle.setMdlYear(vinModel.getModelYear());
        vehicle.setMdlCode(vinModel.getCarline());
        if (!TextUtils.isEmpty(vinModel.getDisplayName())) {
            vehicle.setCarlineDesc(vinModel.getDisplayName());
        } else {
            vehicle.setCarlineDesc(vinModel.getCarline());
        }
        vehicle.setCarlineCode(vinModel.getCarline());

        vehicle.setVin(vinModel.getVin());
        vehicle.setTrim(vinModel.getTrim());
        vehicle.setExtColorDesc(vinModel.getExtColor());
        vehicle.setIntColorDesc(vinModel.getIntColor());

        SDMUserVehicleTransmission vtrans = new SDMUserVehicleTransmission();
        vtrans.setTrntype("");
        vtrans.setTransdesc(vinModel.getTransmission());
        vehicle.setTransmission(vtrans);

        SDMUserVehicleEngine vehicleEngine = new SDMUserVehicleEngine();
        vehicleEngine.setEngType("");
        vehicleEngine.setEngDesc(vinModel.getEngine());
        vehicle.setEngine(vehicleEngine);

        // Existing flag and base-info objects on the vehicle are reused and only their primary
        // flag and vehicle type are overwritten, so other values already set on them survive.
        SDMVehicleFlagModel vehicleFlagModel = vehicle.getVehicleFlagModel();
        if (vehicleFlagModel == null) {
            vehicleFlagModel = new SDMVehicleFlagModel();
        }
        vehicleFlagModel.setPrimaryFlag(1);

        SDMVehicleBaseInfo vehicleBaseInfo = vehicle.getVehicleBaseInfo();
        if (vehicleBaseInfo == null) {
            vehicleBaseInfo = new SDMVehicleBaseInfo();
        }
        vehicleBaseInfo.setVehicleType(2);

        vehicle.setVehicleFlagModel(vehicleFlagModel);
        vehicle.setVehicleBaseInfo(vehicleBaseInfo);

        // The argument itself is changed and returned; no copy is made.
        return vehicle;
    }

    /**
     * create a vehicle item from the base info and flag model
     * @param vehicleBaseInfo
     * @param vehicleFlagModel
     * @return
     */
    public static SDMUserVehicleItem buildUserVehicleItem(SDMVehicleBaseInfo vehicleBaseInfo, SDMVehicleFlagModel vehicleFlagModel,
                                                          String aic, String firstRegisteredDate, String plate, List<SDMPreferredDealerModel> dealerList) {
        // The base info and flag model passed in are attached as they are, even when null, and the
        // optional strings and dealer list are set only when non-empty.
        SDMUserVehicleItem vehicle = new SDMUserVehicleItem();
        vehicle.setVehicleFlagModel(vehicleFlagModel);
        vehicle.setVehicleBaseInfo(vehicleBaseInfo);

        if (!TextUtils.isEmpty(aic)) {
            vehicle.setAIC(aic);
        }
        if (!TextUtils.isEmpty(firstRegisteredDate)) {
            vehicle.setFirstRegistrationMonth(firstRegisteredDate);
        }
        if (!TextUtils.isEmpty(plate)) {
            vehicle.setVehicleLicenseNumber(plate);
        }

        if (dealerList != null && dealerList.size() > 0) {
            vehicle.setPreferredDealerCodeList(dealerList);
        }

        // The VIN is taken whenever base info exists, but the descriptive fields need the whole
        // chain of vehicle, information model and other information; if any link is null they stay
        // unset.
        if (vehicleBaseInfo != null) {
            vehicle.setVin(vehicleBaseInfo.getVin());
            if (vehicleBaseInfo.getVehicle() != null && vehicleBaseInfo.getVehicle().getVehicleInformationModel() != null) {
                SDMVehicleInformation vehicleInformationModel = vehicleBaseInfo.getVehicle().getVehicleInformationModel();
                if (vehicleInformationModel.getOtherInformation() != null) {
                    SDMVehicleOtherInfo otherInformation = vehicleInformationModel.getOtherInformation();

                    vehicle.setTrim(otherInformation.getTrimName());
                    vehicle.setMdlYear(otherInformation.getModelYear());
                    vehicle.setMdlCode(otherInformation.getModelCode());
                    vehicle.setCarlineCode(otherInformation.getCarlineCode());
                    vehicle.setCarlineDesc(otherInformation.getCarlineName());

                    vehicle.setExtColorCode(otherInformation.getExteriorColorCode());
                    vehicle.setExtColorDesc(otherInformation.getExteriorColorName());
                    vehicle.setIntColorCode(otherInformation.getInteriorColorCode());
                    vehicle.setIntColorDesc(otherInformation.getInteriorColorName());

                    // Engine type is always blank here, while the transmission gets both type and
                    // name from the other-information block.
                    SDMUserVehicleEngine vehicleEngine = new SDMUserVehicleEngine();
                    vehicleEngine.setEngDesc(otherInformation.getEngineInformation());
                    vehicleEngine.setEngType("");
                    vehicle.setEngine(vehicleEngine);

                    SDMUserVehicleTransmission vtrans = new SDMUserVehicleTransmission();
                    vtrans.setTrntype(otherInformation.getTransmissionType());
                    vtrans.setTransdesc(otherInformation.getTransmissionName());
                    vehicle.setTransmission(vtrans);
                }
            }
        }


        return vehicle;
    }

    /**
     * create a guest vehicle item from a carline model and its MSC information
     * @return
     */
    public static SDMUserVehicleItem createVehicleFromCarline(SDMCarlineVehicleModel carlineModel, SDMMSCInformationResponse mscInformationResponse) {
        SDMUserVehicleItem vehicle = new SDMUserVehicleItem();
        SDMVehicleFlagModel vehicleFlagModel = null;
        // Defaults that later steps may override: econnect type 2, vehicle type 2 and a VIN of
        // seventeen zeros.
        SDMVehicleBaseInfo vehicleBaseInfo = new SDMVehicleBaseInfo();
        vehicleBaseInfo.setEconnectType(2);
        vehicleBaseInfo.setVehicleType(2);
        vehicleBaseInfo.setVin("00000000000000000");

        if (mscInformationResponse != null) {
            SDMVehicleModel model = mscInformationResponse.getModel();
            if (model != null && model.getEngine() != null && model.getEngine().getFuel() != null) {
                String fuelType = model.getEngine().getFuel().getType();
                // A fuel type of "EV", ignoring case, sets econnect type 1 here; the carline body
                // list check further down can still set the other flags.
                if (!TextUtils.isEmpty(fuelType) && fuelType.equalsIgnoreCase("EV")) {
                    vehicleBaseInfo.setEconnectType(1);
                }
            }

            if (!TextUtils.isEmpty(mscInformationResponse.getManualsUrl())) {
                // The model date is the "date" query parameter of the manuals URL, read through
                // AppUtils.getQueryParameter.
                String date = AppUtils.getQueryParameter(mscInformationResponse.getManualsUrl(), "date");
                vehicle.setModelDate(date);
            }

            SDMVehicleTrimModel trim = mscInformationResponse.getLastTrimModel();
            if (trim != null) {
                vehicle.setTrim(trim.getTrimId());
            }

            if (model != null && model.getEngine() != null) {
                SDMVehicleEngineModel engineModel = model.getEngine();
                if (engineModel.getFuel() != null) {
                    SDMUserVehicleEngine engine = new SDMUserVehicleEngine();
                    engine.setEngType(engineModel.getFuel().getType());
                    engine.setEngDesc(engineModel.getFuel().getDescription());
                    vehicle.setEngine(engine);
                }

                if (engineModel.getTransmission() != null) {
                    SDMUserVehicleTransmission transmission = new SDMUserVehicleTransmission();
                    transmission.setTrntype(engineModel.getTransmission().getType());
                    transmission.setTransdesc(engineModel.getTransmission().getDescription());
                    vehicle.setTransmission(transmission);
                }
            }

            String extColor = "";
            if (mscInformationResponse.getColorCombinations() != null && !mscInformationResponse.getColorCombinations().isEmpty()) {

                // Only the first color combination supplies the exterior color code, which is then
                // looked up in the exterior color list.
                SDMColorCombinationsModel colorCombinationsModel =  mscInformationResponse.getColorCombinations().get(0);
                if (colorCombinationsModel != null) {
                    extColor = colorCombinationsModel.getExteriorColorCode();

                }
            }
            if (!TextUtils.isEmpty(extColor) && mscInformationResponse.getExteriorColors() != null && !mscInformationResponse.getExteriorColors().isEmpty()) {
                // The loop has no break, so if several entries share the code the last one sets
                // the code and title. An entry whose code getter returns null would throw here,
                // and nothing in this method catches it.
                for (SDMInteriorColorModel model1 : mscInformationResponse.getExteriorColors()) {
                    if (model1.getMazdaCode().equalsIgnoreCase(extColor)) {
                        vehicle.setExtColorCode(model1.getMazdaCode());
                        vehicle.setExtColorDesc(model1.getTitle());
                    }
                }
            }
        }

        if (carlineModel != null) {
            vehicle.setCarlineDesc(carlineModel.getModel());
            vehicle.setCarlineCode(carlineModel.getId());
            vehicle.setCarline(carlineModel.getId());
            // The carline's body must be non-null here and below, because its id and default MSC
            // are read without a check.
            vehicle.setBodyId(carlineModel.getBody().getId());

            SDMCVInformation cvInformation = new SDMCVInformation();
            // The connected-vehicle flag sets vehicle type 1 or 2 before the body id check below,
            // so that check can still turn a non-connected carline into type 1.
            if (carlineModel.isConnectedVehicle()) {
                vehicleBaseInfo.setVehicleType(1);
            }
            else {
                vehicleBaseInfo.setVehicleType(2);
            }

            SDMCVVehicleInfo cvvinModel = new SDMCVVehicleInfo();
            // The synthetic nested vehicle always gets internal VIN 10000 and RSA status 1, with
            // the jellybean file name looked up from the body's default MSC.
            cvInformation.setInternalVin(10000);
            cvvinModel.setCvInformation(cvInformation);


            SDMVehicleInformation vehicleInformation = new SDMVehicleInformation();
            SDMVehicleOtherInfo otherInfo = new SDMVehicleOtherInfo();
            otherInfo.setModelName(carlineModel.getModel());
            otherInfo.setModelCode4(carlineModel.getBody().getDefaultMsc());
            otherInfo.setJellybeansFileName(SDMAppDataUtil.getInstance().getJellybeanFileName(carlineModel.getBody().getDefaultMsc()));

            vehicleInformation.setOtherInformation(otherInfo);
            cvvinModel.setVehicleInformationModel(vehicleInformation);
            cvvinModel.setRsaStatus(1);
            vehicleBaseInfo.setVehicle(cvvinModel);
        }

        if (mscInformationResponse != null && mscInformationResponse.getModel() != null) {
            SDMVehicleModel vmodel = mscInformationResponse.getModel();
            if (vmodel.getCarlineBody() != null) {
                if (vmodel.getCarlineBody() != null && vmodel.getCarlineBody().getId() != null) {
                    String _id = vmodel.getCarlineBody().getId();

                    // The P-PHEV list is checked first and also sets the battery heater flag; the
                    // REX list is consulted only when the id is not in the P-PHEV list. Both set
                    // econnect and vehicle type 1 and the REX flag.
                    if (matchesVehicleList(VehicleType.VEHICLE_PPHEV, _id)) {
                        vehicleBaseInfo.setEconnectType(1);
                        vehicleBaseInfo.setVehicleType(1);
                        vehicleBaseInfo.setRexFlg(1);
                        vehicleBaseInfo.setBatteryHeaterFlg(2);
                    } else if (matchesVehicleList(VehicleType.VEHICLE_REX, _id)) {
                        vehicleBaseInfo.setEconnectType(1);
                        vehicleBaseInfo.setVehicleType(1);
                        vehicleBaseInfo.setRexFlg(1);
                    }
                    // The rear door flag is 2 when the body id contains a two-door keyword for the
                    // current market and 1 otherwise; it is set only when the MSC response carries
                    // a body id.
                    vehicleBaseInfo.setRearDoorOpenFlg(isTwoDoorVehicle(_id) ? 2 : 1);
                }
            }
        }

        // Runs last, so whichever earlier step set vehicle type 1 also gets generation "7.0" and
        // TCU model year 19.
        if (vehicleBaseInfo.getVehicleType() == 1) {
            vehicleBaseInfo.setVehicleGeneration("7.0");
            vehicleBaseInfo.setTcuModelYear(19);
        }

        vehicleFlagModel = new SDMVehicleFlagModel();
        vehicleFlagModel.setPrimaryFlag(1);
        vehicleFlagModel.setVinRegistStatus(3);

        // The VIN is set on the item as well as on the base info, both to seventeen zeros.
        vehicle.setVin("00000000000000000");
        vehicle.setVehicleBaseInfo(vehicleBaseInfo);
        vehicle.setVehicleFlagModel(vehicleFlagModel);

        return vehicle;
    }

    /**
     * create a vehicle item for GUEST version
     * @return
     */
    public static SDMUserVehicleItem createGuestVehicleItem(SDMMJOGuestModeListModel guestModeListModel, SDMMJOGuestModeDetailModel guestModeDetailModel) {
        SDMUserVehicleItem vehicle = new SDMUserVehicleItem();
        SDMVehicleBaseInfo vehicleBaseInfo = new SDMVehicleBaseInfo();
        SDMCVVehicleInfo cvvinModel = new SDMCVVehicleInfo();
        // Guest items start as vehicle type 1 and econnect type 2; the MJO branch below may
        // replace both from the detail model and the stored type list.
        vehicleBaseInfo.setVehicleType(1);
        vehicleBaseInfo.setEconnectType(2);

        String modelName = "";
        String modelCode = "";
        String jellybean = "";

        // The list model supplies only the carline name, the 4-character model code and the
        // jellybean file name, and these reach the item only when a detail model is also given,
        // because only that branch uses them.
        if (guestModeListModel != null) {
            modelName = guestModeListModel.getCarlineName();
            modelCode = guestModeListModel.getModelCode4();
            jellybean = guestModeListModel.getJellybeansFileName();

        }

        if (guestModeDetailModel != null) {
            SDMUserVehicleEngine vehicleEngine = new SDMUserVehicleEngine();
            vehicleEngine.setEngType("");
            vehicleEngine.setEngDesc(guestModeDetailModel.getEngineInformation());
            vehicle.setEngine(vehicleEngine);

            SDMUserVehicleTransmission vtrans = new SDMUserVehicleTransmission();
            vtrans.setTrntype(guestModeDetailModel.getTransmissionType());
            vtrans.setTransdesc(guestModeDetailModel.getTransmissionName());
            vehicle.setTransmission(vtrans);

            vehicle.setIntColorDesc(guestModeDetailModel.getInteriorColorName());
            vehicle.setExtColorDesc(guestModeDetailModel.getExteriorColorName());

            vehicle.setCarline(guestModeDetailModel.getModelName());
            vehicle.setModelNameShort(guestModeDetailModel.getModelNameShort());

            SDMVehicleInformation vehicleInformation = new SDMVehicleInformation();
            SDMVehicleOtherInfo otherInfo = new SDMVehicleOtherInfo();
            otherInfo.setCarlineName(modelName);
            otherInfo.setGradeName(guestModeDetailModel.getGradeName());
            otherInfo.setModelName(guestModeDetailModel.getModelName());
            otherInfo.setModelCode4(modelCode);
            otherInfo.setJellybeansFileName(jellybean);

            vehicleInformation.setOtherInformation(otherInfo);
            cvvinModel.setVehicleInformationModel(vehicleInformation);
        }

        SDMCVInformation cvInformation = new SDMCVInformation();
        cvInformation.setInternalVin(10000);
        cvvinModel.setCvInformation(cvInformation);
        vehicleBaseInfo.setVehicle(cvvinModel);

        SDMVehicleFlagModel vehicleFlagModel = new SDMVehicleFlagModel();
        vehicleFlagModel.setPrimaryFlag(1);
        vehicleFlagModel.setVinRegistStatus(3);

        vehicle.setVehicleBaseInfo(vehicleBaseInfo);
        vehicle.setVehicleFlagModel(vehicleFlagModel);

        if (FeatureFlags.isMarketMJO()) {
            if (guestModeDetailModel != null) {

                // A zero in the detail model means "not given", so the defaults set above stay.
                if (guestModeDetailModel.getVehicleType() != 0) {
                    vehicleBaseInfo.setVehicleType(guestModeDetailModel.getVehicleType());
                }

                if (guestModeDetailModel.getEconnectType() != 0) {
                    vehicleBaseInfo.setEconnectType(guestModeDetailModel.getEconnectType());
                }

                vehicleBaseInfo.setRemoteEngineStartFlg(guestModeDetailModel.getRemoteEngineStartFlgInt());

                // Generation is set from the type as it stands now; the
                // formatMJOGuestModeVehicleType call below may still change type and generation.
                if (vehicleBaseInfo.getVehicleType() == 1) {
                    vehicleBaseInfo.setVehicleGeneration("7.0");
                    vehicleBaseInfo.setTcuModelYear(19);
                }

                // Must run before findGuestModeDemoVin is called, because the demo VIN is chosen
                // by the econnect type this call may change.
                formatMJOGuestModeVehicleType(vehicleBaseInfo, guestModeListModel);

                if (guestModeListModel != null) {
                    vehicleBaseInfo.setRearDoorOpenFlg(isTwoDoorVehicle(guestModeListModel.getModelName()) ? 2 : 1);
                }

                // In MJO the detail's model name fills the model code and the carline code as well
                // as the carline field set earlier.
                vehicle.setMdlCode(guestModeDetailModel.getModelName());
                vehicle.setCarlineCode(guestModeDetailModel.getModelName());
            }

            if (guestModeListModel != null) {
                vehicle.setTrim(guestModeListModel.getSecondLineName());
                vehicle.setVin(findGuestModeDemoVin(guestModeListModel, vehicleBaseInfo.getEconnectType()));
            }

            // The carline description comes from the list model's carline name and is "" when no
            // list model was given.
            vehicle.setCarlineDesc(modelName);



        } else {
            if (guestModeListModel != null) {
                vehicle.setFreePickerItem(guestModeListModel.getFreePickerItem());
            }

            String year2 = "";
            String carline = "";
            if (guestModeDetailModel != null) {
                vehicle.setTrim(guestModeDetailModel.getTrimName());
                vehicle.setMdlCode(guestModeDetailModel.getModelCode64());

                vehicle.setMdlYear(guestModeDetailModel.getModelYear());

                vehicle.setCarlineCode(guestModeDetailModel.getCarlineCode());
                vehicle.setCarlineDesc(guestModeDetailModel.getModelName());

                year2 = guestModeDetailModel.getModelYear();
                carline = guestModeDetailModel.getCarlineCode();
            }


            // Outside MJO the VIN is always seventeen zeros, and the two-door check uses the
            // detail's carline code, which is "" without a detail model.
            vehicle.setVin("00000000000000000");
            vehicleBaseInfo.setRearDoorOpenFlg(isTwoDoorVehicle(carline) ? 2 : 1);

            try {
                // The stored vehicle type JSON must be an object keyed by model year and then
                // carline code; a parse failure is printed and leaves the defaults.
                String fjGuestModeVehicleType = SDMAppDataUtil.getInstance().getFjGuestModeVehicleType();
                if (!TextUtils.isEmpty(fjGuestModeVehicleType) && !TextUtils.isEmpty(year2) && !TextUtils.isEmpty(carline)) {
                    JSONObject jsonObject = new JSONObject(fjGuestModeVehicleType);
                    formatMNAOGuestModeVehicleType(vehicleBaseInfo, year2, carline , jsonObject);
                    vehicle.setVehicleBaseInfo(vehicleBaseInfo);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return vehicle;
    }
    /************************************************
     *
     * Functions for building vehicle items END
     *
     ****************************************************/

    /**
     * create a vehicle item from year, carline and trim
     * @param mdlYear
     * @param carlineDesc
     * @param carlineCode
     * @return
     */
    public static SDMUserVehicleItem createVehicleFromTrim(String mdlYear, String carlineDesc, String carlineCode, SDMCodesWithTrim trim) {
        SDMUserVehicleItem vehicle = new SDMUserVehicleItem();
        // The item gets seventeen zeros as its VIN and vehicle type 2; the stored vehicle type map
        // may then raise the type.
        vehicle.setVin("00000000000000000");
        vehicle.setMdlYear(mdlYear);
        vehicle.setCarlineDesc(carlineDesc);
        vehicle.setCarlineCode(carlineCode);

        if (trim != null) {
            vehicle.setTrim(trim.getTrimName());
            vehicle.setFuelType(trim.getFuelType());

            SDMUserVehicleEngine vehicleEngine = new SDMUserVehicleEngine();
            vehicleEngine.setEngDesc(trim.getEngine());
            vehicle.setEngine(vehicleEngine);

            SDMUserVehicleTransmission vtrans = new SDMUserVehicleTransmission();
            vtrans.setTransdesc(trim.getTransmission());
            vehicle.setTransmission(vtrans);

            vehicle.setIntColorDesc(trim.getIntColorDesc());
            vehicle.setExtColorDesc(trim.getExtColorDesc());
        }

        SDMVehicleBaseInfo vehicleBaseInfo = new SDMVehicleBaseInfo();
        SDMCVInformation cvInformation = new SDMCVInformation();
        cvInformation.setInternalVin(10000);
        SDMCVVehicleInfo cvvinModel = new SDMCVVehicleInfo();
        cvvinModel.setCvInformation(cvInformation);
        vehicleBaseInfo.setVehicle(cvvinModel);
        vehicleBaseInfo.setVehicleType(2);

        try {
            //vehicle types keyed by model year, then by carline code
            SDMCodesWithTrimsResponse codesWithTrimsResponse = SDMAppDataUtil.getInstance().getCodesWithTrimsResponse();
            if (codesWithTrimsResponse != null && !TextUtils.isEmpty(codesWithTrimsResponse.getVehicleTypes())) {
                JSONObject jsonObject = new JSONObject(codesWithTrimsResponse.getVehicleTypes());
                // The carline code is uppercased before the lookup because the map's inner keys
                // are compared exactly. A null carline code throws here inside the try, so the
                // type stays 2.
                formatMNAOGuestModeVehicleType(vehicleBaseInfo, mdlYear, carlineCode.toUpperCase(AppUtils.getUsLocale()) , jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the type lookup and outside its try, so the rear door flag is set even when
        // the lookup fails.
        vehicleBaseInfo.setRearDoorOpenFlg(isTwoDoorVehicle(carlineCode) ? 2 : 1);

        vehicle.setVehicleBaseInfo(vehicleBaseInfo);

        SDMVehicleFlagModel vehicleFlagModel = new SDMVehicleFlagModel();
        vehicleFlagModel.setPrimaryFlag(1);
        vehicleFlagModel.setVinRegistStatus(3);
        vehicle.setVehicleFlagModel(vehicleFlagModel);

        return vehicle;
    }

    /**
     * convert an usher message into remote driver info
     * @param messageEntity
     * @return
     */
    public static SDMRemoteDriverInfo parseUsherMessage(MessageEntity messageEntity) {
        // Copies a message entity into remote-driver info: status as text, id, timestamps,
        // receiver names from the extras and sender details from the participant.
        SDMRemoteDriverInfo driverInfo = new SDMRemoteDriverInfo();
        if (messageEntity.getStatus() != null) {
            driverInfo.setInvitationStatus(messageEntity.getStatus().toString());
        }
        driverInfo.setMessageId(messageEntity.getId());

        driverInfo.setCreatedTs(messageEntity.getCreatedAt());
        driverInfo.setUpdateTs(messageEntity.getReadAt());
        driverInfo.setExpiredTs(messageEntity.getExpiresAt());
        // The expired flag is filled from the read flag, and the update time from the read time.
        driverInfo.setExpired(messageEntity.isRead());

        Map metadataMap = messageEntity.getExtras();
        if (metadataMap != null) {
            driverInfo.setFirstName((String)metadataMap.get("receiverFirstName"));
            driverInfo.setFamilyName((String)metadataMap.get("receiverLastName"));

        }

        if (messageEntity.getParticipant() != null) {
            driverInfo.setMailAddress(messageEntity.getParticipant().getAddress());
            driverInfo.setSenderEmail(messageEntity.getParticipant().getEmail());
            driverInfo.setSenderPhone(messageEntity.getParticipant().getPhone());
            driverInfo.setSenderFirstName(messageEntity.getParticipant().getDisplayName());
            driverInfo.setSenderLastName(messageEntity.getParticipant().getName());
        }
        try {
            // The subject must be a decimal integer. If parsing throws, the exception is only
            // logged and the service-model parse that follows is skipped too, so both fields stay
            // unset.
            driverInfo.setInternalVin(Integer.parseInt(messageEntity.getSubject()));

            if (metadataMap != null && !TextUtils.isEmpty((CharSequence)metadataMap.get("availableService"))) {
                Gson gson = new Gson();
                // "availableService" in the extras holds JSON for the contract service model and
                // is parsed with Gson.
                SDMContractServiceModel contractServiceModel = gson.fromJson((String) metadataMap.get("availableService"), SDMContractServiceModel.class);
                driverInfo.setServiceModel(contractServiceModel);

            }
        } catch (Exception e) {
            LogUtil.debug("formatUsherMessageEntity", "exception", e);
        }

        return driverInfo;
    }

    public static String formatReceiverName(MessageEntity message) {
        String name = "";
        Map<String, String> metadataMap = message.getExtras();
        if (metadataMap != null) {
            // MJO puts the last name first and other markets the first name first, with one space
            // between; without extras the result is "".
            if (FeatureFlags.isMarketMJO()) {
                name = metadataMap.get("receiverLastName") + " " + metadataMap.get("receiverFirstName");
            }
            else {
                name = metadataMap.get("receiverFirstName") + " " + metadataMap.get("receiverLastName");
            }
        }
        return name;
    }
    public static String formatSenderName(MessageEntity message) {
        String name = "";
        if (message.getParticipant()  != null) {
            // MJO puts the participant's name before the display name and other markets the
            // reverse.
            if (FeatureFlags.isMarketMJO()) {
                name = message.getParticipant().getName() + " " + message.getParticipant().getDisplayName();
            }
            else {
                name = message.getParticipant().getDisplayName() + " " + message.getParticipant().getName();
            }
        }
        return name;
    }

    public static String getVehicleName(MessageEntity message) {
        String name = "";
        Map<String, String> metadataMap = message.getExtras();
        // Returns "" when there are no extras or "vehicleName" is missing or empty.
        if (metadataMap != null && !TextUtils.isEmpty(metadataMap.get("vehicleName"))) {
            name = metadataMap.get("vehicleName");
        }
        return name;
    }

    public static SDMUserVehicleItem createPrimaryVehicle() {
        SDMUserVehicleItem primaryVehicle = new SDMUserVehicleItem();
        SDMVehicleFlagModel model = new SDMVehicleFlagModel();
        model.setPrimaryFlag(1);
        primaryVehicle.setVehicleFlagModel(model);

        return primaryVehicle;
    }

    public static SDMDealerModel createDefaultDealer() {
        SDMDealerModel dealerModel = new SDMDealerModel();
        // Fixed placeholder ids for a dealer object that has no real dealer behind it.
        dealerModel.setId("ZZZ");
        dealerModel.setDistributorCode("ZZZZZ");
        return dealerModel;
    }

    public static List<SDMPreferredDealerModel> filterPreferredDealers(List<SDMPreferredDealerModel> list) {
        //filter to the same type
        List<SDMPreferredDealerModel> preferredDealerModels = null;

        // A null list gives null, while a list with no matches gives an empty list. Only entries
        // whose type is "sales" or "service", ignoring case, are kept, in their original order.
        if (list != null) {
            //sales, service
            preferredDealerModels = new ArrayList<>();
            for (SDMPreferredDealerModel model : list) {
                if (model != null
                        && !TextUtils.isEmpty(model.getPreferredDealerType())
                        && (model.getPreferredDealerType().equalsIgnoreCase("sales")
                        || model.getPreferredDealerType().equalsIgnoreCase("service"))
                        ) {
                    preferredDealerModels.add(model);
                }
            }
        }

        // Duplicates are removed only when exactly two entries remain and they are the same dealer
        // with the same type. Two "sales" entries for one dealer become one, while a sales and a
        // service entry for the same dealer are both kept.
        if (preferredDealerModels != null
                && preferredDealerModels.size() == 2
                && preferredDealerModels.get(0).isSameDealer(preferredDealerModels.get(1))
                && preferredDealerModels.get(0).getPreferredDealerType().equalsIgnoreCase(preferredDealerModels.get(1).getPreferredDealerType())
                ) {
            preferredDealerModels.remove(1);

        }


        return preferredDealerModels;
    }





    //determine which service a non-primary driver of a CV vehicle can use
    public static boolean isServiceEnabled(SDMUserVehicleItem vehicleItem, SDMContractServiceModel contractServiceModel, SettingServiceEnum serviceEnum) {
        // Starts as enabled and is restricted only for a connected vehicle whose user is not the
        // primary driver and that has a contract model. Each service is disabled only by an
        // explicit 0; null or any other value keeps it enabled, and service kinds not listed here
        // stay enabled.
        boolean isEnabled = true;
        if (vehicleItem != null && vehicleItem.isCVVehicle() && !vehicleItem.isPrimaryDriver() && contractServiceModel != null) {
            switch (serviceEnum) {
                case SETTING_SERVICE_REMOTE_CONTROL://R
                    isEnabled = (contractServiceModel.getRemoteControl() == null || contractServiceModel.getRemoteControl().intValue() != 0);
                    break;
                case SETTING_SERVICE_VEHICLE_STATUS_ALERT://C
                    isEnabled = (contractServiceModel.getVehicleStatusAlert() == null || contractServiceModel.getVehicleStatusAlert().intValue() != 0);
                    break;
                case SETTING_SERVICE_SVT://S
                    isEnabled = (contractServiceModel.getSvt() == null || contractServiceModel.getSvt().intValue() != 0);
                    break;
                case SETTING_SERVICE_GEOFENCE://G
                    isEnabled = (contractServiceModel.getGeoFence() == null || contractServiceModel.getGeoFence().intValue() != 0);
                    break;
                case SETTING_SERVICE_LOM://L
                    // The LOM setting is controlled by the contract's POI-send-to-car value.
                    isEnabled = (contractServiceModel.getPoiSendToCar() == null || contractServiceModel.getPoiSendToCar().intValue() != 0);
                    break;
                case SETTING_SERVICE_BATTERY_CARE://B
                    isEnabled = (contractServiceModel.getBatteryCare() == null || contractServiceModel.getBatteryCare().intValue() != 0);
                    break;
            }
        }
        return isEnabled;
    }

    public static SDMRemoveVehicleReasonModel getSelectedRemoveReason(List<SDMRemoveVehicleReasonModel> selectReasonModels) {
        if (selectReasonModels != null) {
            // Returns the first selected entry in list order, or null; an entry that is null in
            // the list would throw.
            for (SDMRemoveVehicleReasonModel model : selectReasonModels) {
                if (model.isSelected()) {
                    return model;
                }
            }
        }

        return null;
    }

    private static String lookupMmeJellybean(final String key) {
        try {
            // The asset is read and parsed on every call. A key missing from the JSON throws
            // JSONException and gives null, and only JSONException is caught here.
            String jsonFileContent = AppUtils.readAssetText(SDMApplication.getInstance(), "jellybeanImg/MME_jellybean.json");
            JSONObject jsonObject = new JSONObject(jsonFileContent);
            return jsonObject.getString(key);
        }
        catch (JSONException jsonException) {
            LogUtil.debug("VehicleHelper", "no vehicle jellybean match");
        }
        return null;
    }

    /**
     * check the vehicle id is not empty and its format is correct for the market.
     * @return true: vehicle id is correct, <br>
     *         false:otherwise
     */
    public static boolean isValidVehicleId(String vehicleId) {
        // MJO validates license numbers and every other market validates a 17-character VIN.
        if (FeatureFlags.isMarketMJO()) {
            return isValidLicenseNumber(vehicleId);
        }
        else {
            return isValidVin17(vehicleId);
        }
    }

    private static boolean isValidVin17(String vin) {
        boolean isValid = false;
        if (TextUtils.isEmpty(vin)) {
            isValid = false;
        }
        else {
            // With ^ and $ anchors find() only succeeds on a full match, so exactly 17 ASCII
            // letters or digits pass and a dash or space fails.
            String regex = "^[0-9a-zA-Z]{17}$";

            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(vin);
            if (m.find()) {
                isValid = true;
            } else {
                isValid = false;
            }
        }
        return isValid;
    }

    private static boolean isValidLicenseNumber(String licenseNumber) {
        boolean isValid = false;
        if (TextUtils.isEmpty(licenseNumber)) {
            isValid = false;
        }
        else {
            // Accepts 4 to 6 letters or digits, one dash and then exactly 6 letters or digits;
            // "ABCD-123456" passes and "ABC-123456" fails.
            String regex = "^[0-9a-zA-Z]{4,6}-[0-9a-zA-Z]{6}$";

            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(licenseNumber);
            if (m.find()) {
                isValid = true;
            } else {
                isValid = false;
            }
        }
        return isValid;
    }

    private static boolean isValidLongVin(String licenseNumber) {
        boolean isValid = false;

        //# remove spaces first
        licenseNumber = licenseNumber.replace(" ", "");

        if (TextUtils.isEmpty(licenseNumber)) {
            isValid = false;
        }
        else {
            // After spaces are removed the input needs 16 uppercase letters or digits, then one
            // digit, with an optional dash at either end; lowercase letters fail.
            String regex = "^-?[A-Z0-9]{16}[0-9]{1}-?$";

            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(licenseNumber);
            if (m.find()) {
                isValid = true;
            } else {
                isValid = false;
            }



        }
        return isValid;
    }

    public static boolean isNotWideChars(String s) {
        // True unless the text is 1 to 4 characters that all lie outside code points 0 to 255;
        // empty text also gives true because the pattern needs at least one character.
        String pattern = "^[^\\x00-\\xff]{1,4}$";
        boolean result = Pattern.compile(pattern).matcher(s).find();
        return !result;
    }

    public static boolean isNotShortAlphanumeric(String s) {
        // True unless the text is 1 to 3 ASCII letters or digits.
        String pattern = "^[a-zA-Z0-9]{1,3}$";
        boolean result = Pattern.compile(pattern).matcher(s).find();
        return !result;
    }

    public static boolean isNotFullWidthKana(String s) {
        // True unless the text is a single fullwidth Latin letter or a single character in the
        // range starting at U+3041; two or more characters always give true.
        String pattern = "^([\uff21-\uff3a]|[\uff41-\uff5a]|[\u3041-\u3094])$";
        boolean result = Pattern.compile(pattern).matcher(s).find();
        return !result;
    }

    public static boolean isNotDigitsUpTo4(String s) {
        // True unless the text is 1 to 4 ASCII digits.
        String pattern = "^[0-9]{1,4}$";
        boolean result = Pattern.compile(pattern).matcher(s).find();
        return !result;
    }

    public static boolean isNotAlphanumericUpTo10(String s) {
        // True unless the text is 1 to 10 ASCII letters or digits.
        String pattern = "^[a-zA-Z0-9]{1,10}$";
        boolean result = Pattern.compile(pattern).matcher(s).find();
        return !result;
    }

    //# check if the format is XXXX-XXXXXX (at least 4 characters, a dash, then 6 characters)
    private static boolean isTwoPartLicense(String input) {
        input = input.replace(" ","");

        // The text needs a dash and more than 10 characters once spaces are removed. "ABCD-123456"
        // has 11 and goes on; "ABC-123456" has 10 and fails at once.
        if (TextUtils.isEmpty(input) || !input.contains("-") || input.contains(" ")|| input.length() <= 10) {
            return false;
        }

        // The text must split into exactly two parts: the first of at least 4 characters and the
        // second of exactly 6. Characters are not checked, only counted.
        String[] arr = input.split("-");
        if (arr.length != 2) {
            return false;
        }

        if ( arr[0].length() < 4 || arr[1].length() != 6 ) {
            return false;
        }

        return true;
    }




    /**
     * check the vehicle license num is not empty and matches the format of the market.
     * @return true: license num is correct, <br>
     *         false:otherwise
     */
    public static boolean isValidLicenseInput(String licenseNumber) {
        if (FeatureFlags.isMarketMJO()) {
            // MJO checks the dash format only by counting characters, and MME and MA use the long
            // VIN pattern; every other market always gets false.
            return (TextUtils.isEmpty(licenseNumber) || !isTwoPartLicense(licenseNumber)) ? false : true;
        }
        else if (FeatureFlags.isMarketMME() || FeatureFlags.isMarketMA()) {
            return (TextUtils.isEmpty(licenseNumber) || !isValidLongVin(licenseNumber)) ? false : true;
        }
        else {
            return false;
        }
    }

    /**
     * Check if the comand (vehicle status alert) is enabled or disable
     *
     * @param availiableServices the available services as json
     * @return true allowed , false not allowed
     */
    public static boolean isVehicleStatusAlertAllowed(String availiableServices) {
        try {
            if (!TextUtils.isEmpty(availiableServices)) {
                // Only an explicit vehicleStatusAlert of 0 in the JSON disables the alert; empty
                // input, a missing field or a parse error all give true.
                SDMContractServiceModel contract = new Gson().fromJson(availiableServices, SDMContractServiceModel.class);
                if (contract != null && contract.getVehicleStatusAlert() != null && contract.getVehicleStatusAlert() == 0) {
                    //# disable vehicle status alert
                    return false;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    public static String[] splitVehicleLicense(String vehicleLicense) {
        String part0 = "";
        String part1 = "";
        String part2 = "";
        String part3 = "";

        try {

            if (!TextUtils.isEmpty(vehicleLicense)) {
                String licenseText = vehicleLicense.replace(" ", "");
                if (!TextUtils.isEmpty(licenseText)) {
                    // Splits a plate into four parts by where characters that AppUtils.isAsciiChar
                    // accepts begin and end. For example, two rejected characters, then "12", one
                    // rejected character and "3456" give part0 the two characters, part1 "12",
                    // part2 the single character and part3 "3456".
                    char[] array = licenseText.toCharArray();
                    int n = Math.min(array.length, 4);


                    // Up to four leading rejected characters go to part0. The first accepted
                    // character moves n back to its index so that part1 starts there.
                    for (int i = 0 ; i < n; i ++) {
                        if (AppUtils.isAsciiChar(array[i])) {
                            n = i;
                            break;
                        }
                        part0 += array[i];
                    }

                    // part1 takes up to three accepted characters starting at n; the limit is
                    // capped at the text length so the index stays in range.
                    int end_0 = n + 3;
                    if (array.length < end_0) {
                        end_0 = array.length;
                    }

                    int i = n;
                    for (; i < end_0; i ++) {
                        if (AppUtils.isAsciiChar(array[i])) {
                            part1 += array[i];
                        }
                        else {
                            break;
                        }
                    }

                    // part2 takes at most one rejected character, starting where part1 ended.
                    int end_1 = i + 1;
                    if (array.length < end_1) {
                        end_1 = array.length;
                    }


                    for (; i < end_1; i ++) {
                        if (AppUtils.isAsciiChar(array[i])) {
                            break;
                        }
                        part2 += array[i];
                    }

                    // part3 is whatever remains after each earlier part is removed with replace,
                    // which removes every occurrence, not only the first.
                    part3 = licenseText.replace(part0, "").replace(part1, "").replace(part2, "");
                }
            }
        }
        catch (Exception e) {
            LogUtil.debug("splitVehicleLicense", "exception", e);
        }

        //clear the parts which don't match the expected format
        if (isNotWideChars(part0)) {
            part0 = "";
        }
        if (isNotShortAlphanumeric(part1)) {
            part1 = "";
        }
        if (isNotFullWidthKana(part2)) {
            part2 = "";
        }
        if (isNotDigitsUpTo4(part3)) {
            part3 = "";
        }

        return new String[]{part0, part1, part2, part3};
    }

    //find demo VIN number
    private static String findGuestModeDemoVin(SDMMJOGuestModeListModel guestModeListModel, int econnectType) {
        // The default demo VIN is returned when there is no list model, no match or an error.
        String vin = "   DMFP    100001";

        if (guestModeListModel != null) {
            try {

                String modelName = guestModeListModel.getModelName();
                String bodyType = guestModeListModel.getBodyType();

                List<SDMMJOGuestModeVinModel> guestModeVinModels = SDMAppDataUtil.getInstance().getFjGuestModeVinList();

                // The stored VIN list is preferred; only when it is null or empty is the bundled
                // asset JSON parsed with Gson.
                if (guestModeVinModels == null || guestModeVinModels.size() == 0) {
                    String json = AppUtils.readAssetText(SDMApplication.getInstance(), "appdata/getMJOGuestVinLibrary.json");

                    Gson gson = new Gson();
                    SDMMJOGuestModeListResponse listResponse = gson.fromJson(json, SDMMJOGuestModeListResponse.class);

                    if (listResponse != null) {
                        guestModeVinModels = listResponse.getVinLibrary();
                    }

                }

                if (guestModeVinModels != null && guestModeVinModels.size() > 0) {
                    for (SDMMJOGuestModeVinModel vinModel : guestModeVinModels) {

                        // The first entry wins whose model name matches ignoring case and whose
                        // VIN is non-empty. An entry without a body type matches any body type;
                        // otherwise the body types must be equal ignoring case. An entry without
                        // an econnect type matches any type; otherwise it must equal the value
                        // passed in.
                        if (!TextUtils.isEmpty(modelName)
                                &&
                                !TextUtils.isEmpty(vinModel.getModelName())
                                && modelName.equalsIgnoreCase(vinModel.getModelName() )
                                &&
                                !TextUtils.isEmpty(vinModel.getVin())
                                &&
                                ( TextUtils.isEmpty(vinModel.getBodyType()) ||
                                        (!TextUtils.isEmpty(vinModel.getBodyType())
                                                && !TextUtils.isEmpty(bodyType) && bodyType.equalsIgnoreCase(vinModel.getBodyType())  ) )
                                &&
                                (vinModel.geteConnectType() == null || vinModel.geteConnectType() == econnectType)
                                ) {
                            vin = vinModel.getVin();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return vin;
    }

    private static void formatMJOGuestModeVehicleType(SDMVehicleBaseInfo vehicleBaseInfo, SDMMJOGuestModeListModel guestModeListModel) {
        try {
            String fjGuestModeVehicleType = SDMAppDataUtil.getInstance().getFjGuestModeVehicleType();
            if (!TextUtils.isEmpty(fjGuestModeVehicleType) && guestModeListModel != null ) {
                String modelName = guestModeListModel.getModelName();
                String bodyType = guestModeListModel.getBodyType();
                String fuelName = guestModeListModel.getFuelName();

                // The stored value is read here as a JSON array of list models, whereas the
                // non-MJO path reads the same stored value as an object keyed by year.
                JSONArray jsonArray = new JSONArray(fjGuestModeVehicleType);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String appWallpaperJson = jsonArray.getString(i);

                    SDMMJOGuestModeListModel  _model = new Gson().fromJson(appWallpaperJson, SDMMJOGuestModeListModel.class);

                    String modelName1 = _model.getModelName();
                    String bodyType1 = _model.getBodyType();
                    String fuelName1 = _model.getFuelName();

                    // A null model name on the list model throws here, and the catch below leaves
                    // the base info unchanged.
                    boolean isSameModelName = modelName.equalsIgnoreCase(modelName1);

                    // Body type and fuel name match when both are equal ignoring case or both are
                    // empty, so an entry that has a value never matches a model without one.
                    boolean isSameBodyType = (!TextUtils.isEmpty(bodyType) && !TextUtils.isEmpty(bodyType1) && bodyType.equalsIgnoreCase(bodyType1))
                            || (TextUtils.isEmpty(bodyType) &&  TextUtils.isEmpty(bodyType1));

                    boolean isSameFuelName = (!TextUtils.isEmpty(fuelName) && !TextUtils.isEmpty(fuelName1)  && fuelName.equalsIgnoreCase(fuelName1))
                            || (TextUtils.isEmpty(fuelName) &&  TextUtils.isEmpty(fuelName1));

                    // Only the first matching entry is applied.
                    if(isSameModelName && isSameBodyType && isSameFuelName) {
                        applyVehicleTypeCode(_model.getVehicleType(), vehicleBaseInfo);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void formatMNAOGuestModeVehicleType(SDMVehicleBaseInfo vehicleBaseInfo, String modelYear, String carlineCode, JSONObject fjGuestModeVehicleType) {
        try {
            LogUtil.debug("formatMNAOGuestModeVehicleType", "year = " + modelYear + "; model = "+ carlineCode);

            if (modelYear != null && carlineCode != null) {
                // Inner keys are compared exactly, so the carline code is uppercased here as well.
                carlineCode = carlineCode.toUpperCase(AppUtils.getUsLocale());
                //# check if has model year currently.
                if (fjGuestModeVehicleType.has(modelYear)) {
                    // The value under each year is read as a string and parsed again, so it may be
                    // stored as a nested object or as JSON text.
                    JSONObject modelMapping = new JSONObject(fjGuestModeVehicleType.getString(modelYear));
                    if (modelMapping.has(carlineCode)) {
                        String vehicleType = modelMapping.getString(carlineCode);
                        applyVehicleTypeCode(vehicleType, vehicleBaseInfo);
                    }
                    else {
                        //# if model is not found, find the last model year(2021->2020)
                        String lastYear = VehicleHelper.getPreviousModelYear(modelYear);
                        // A missing carline in a year and a missing year both fall back the same
                        // way. For example "2023" without the carline tries 2022 down to 2019 and
                        // stops when getPreviousModelYear gives "".
                        if (!TextUtils.isEmpty(lastYear) && !modelYear.equals(lastYear)) {
                            formatMNAOGuestModeVehicleType(vehicleBaseInfo, lastYear, carlineCode, fjGuestModeVehicleType);
                        }
                    }
                }
                else {
                    //# if model year is not found, find the last model year(2021-> 2020)
                    String lastYear = VehicleHelper.getPreviousModelYear(modelYear);
                    if (!TextUtils.isEmpty(lastYear) && !modelYear.equals(lastYear)) {
                        formatMNAOGuestModeVehicleType(vehicleBaseInfo, lastYear, carlineCode, fjGuestModeVehicleType);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void applyVehicleTypeCode(String vehicleType, SDMVehicleBaseInfo vehicleBaseInfo) {
        if (!TextUtils.isEmpty(vehicleType)) {
            // EV, PHEV and P-PHEV, ignoring case, set vehicle type 1, econnect type 1, generation
            // "7.0" and TCU year 19. P-PHEV also sets the REX flag and battery heater 2, and PHEV
            // sets only the REX flag.
            if (vehicleType.equalsIgnoreCase("P-PHEV") || vehicleType.equalsIgnoreCase("PHEV") || vehicleType.equalsIgnoreCase("EV")) {
                vehicleBaseInfo.setVehicleType(1);
                vehicleBaseInfo.setEconnectType(1);
                vehicleBaseInfo.setVehicleGeneration("7.0");
                vehicleBaseInfo.setTcuModelYear(19);
                if (vehicleType.equalsIgnoreCase("P-PHEV")){
                    vehicleBaseInfo.setRexFlg(1);
                    vehicleBaseInfo.setBatteryHeaterFlg(2);
                }
                else if (vehicleType.equalsIgnoreCase("PHEV")) {
                    vehicleBaseInfo.setRexFlg(1);
                }
            }
            else if ((vehicleBaseInfo.getVehicleType() != 1 || vehicleBaseInfo.getEconnectType() != 1) && (vehicleType.equalsIgnoreCase("CV") || vehicleType.equalsIgnoreCase("7G") || vehicleType.equalsIgnoreCase("6.5G"))) {
                vehicleBaseInfo.setVehicleType(1);
                vehicleBaseInfo.setEconnectType(2);
                if (vehicleType.equalsIgnoreCase("7G")) {
                    vehicleBaseInfo.setVehicleGeneration("7.0");
                    vehicleBaseInfo.setTcuModelYear(19);
                }
                else if (vehicleType.equalsIgnoreCase("6.5G")) {
                    vehicleBaseInfo.setVehicleGeneration("6.5");
                    vehicleBaseInfo.setTcuModelYear(0);
                }
            }
        }
    }

    private static boolean matchesVehicleList(VehicleType type, String carlineBodyId) {
        List<String> list;
        if (type == VehicleType.VEHICLE_PPHEV) {
            list = SDMAppDataUtil.getInstance().getMMEPPhevVehicleList();
        } else if (type == VehicleType.VEHICLE_REX) {
            list = SDMAppDataUtil.getInstance().getMMERexVehicleList();
        } else {
            list = null;
        }

        if (list != null && list.size() > 0) {
            for (String car_id : list) {
                // Bodies are matched by equality ignoring case, not by substring, and null list
                // entries are skipped.
                if (car_id != null && car_id.equalsIgnoreCase(carlineBodyId)) {
                    return true;
                }
            }
        }

        return false;
    }

    private static boolean isTwoDoorVehicle(String id) {
        if (!TextUtils.isEmpty(id)) {
            // The id and each keyword are uppercased and the test is a substring match, so keyword
            // "ab" matches id "XAB1". Each market reads its own keyword list, and a market not
            // listed here never matches.
            id = id.toUpperCase(AppUtils.getUsLocale());
            List<String> twoDoorTwoSeatVehicles = new ArrayList<>();


            if(FeatureFlags.isMarketMME()) {
                twoDoorTwoSeatVehicles = SDMAppDataUtil.getInstance().get2Door2SeatVehicleList();
            }
            else if (FeatureFlags.isMarketMJO() || FeatureFlags.isMarketMCI()) {
                twoDoorTwoSeatVehicles = SDMAppDataUtil.getInstance().getFjGuestMode2door2seatVehicleType();
            }
            else if (FeatureFlags.isMarketMNAO()) {
                SDMCodesWithTrimsResponse codesWithTrimsResponse = SDMAppDataUtil.getInstance().getCodesWithTrimsResponse();
                if (codesWithTrimsResponse != null) {
                    twoDoorTwoSeatVehicles = codesWithTrimsResponse.getTwoDoorTwoSeaterVehicleTypeKeywords();
                }
            }

            if (twoDoorTwoSeatVehicles != null && twoDoorTwoSeatVehicles.size() > 0) {
                for (String matchText : twoDoorTwoSeatVehicles) {
                    if (matchText != null && id.contains(matchText.toUpperCase(AppUtils.getUsLocale()))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static String normalizeVehicleId(String vehicleId) {
        // Trims and then turns runs of four, three and two spaces into a dash. The longest run is
        // replaced first so that "ABCD    123456" becomes "ABCD-123456" and not several dashes. A
        // single space is kept.
        String res = vehicleId;
        if (!TextUtils.isEmpty(vehicleId)) {
            String temp = vehicleId.trim();
            res = temp.replace("    ", "-");
            res = res.replace("   ", "-");
            res = res.replace("  ", "-");
        }

        return res;
    }

    public static boolean hasCVVehicle() {
        boolean hasCVVehicle = false;
        List<SDMUserVehicleItem> userVehicleList = SDMAppDataUtil.getInstance().getUserVehicleList();
        if (userVehicleList != null) {
            // Scans the whole stored vehicle list without stopping early; the result is true if
            // any non-null item reports a connected vehicle.
            for (SDMUserVehicleItem item : userVehicleList) {
                if (item != null && item.isCVVehicle()) {
                    hasCVVehicle = true;
                }
            }
        }
        return hasCVVehicle;
    }

    public static boolean hasEVVehicle() {
        boolean hasEVVehicle = false;
        List<SDMUserVehicleItem> userVehicleList = SDMAppDataUtil.getInstance().getUserVehicleList();
        if (userVehicleList != null) {
            // Same scan for EV items; a null list gives false.
            for (SDMUserVehicleItem item : userVehicleList) {
                if (item != null && item.isEVVehicle()) {
                    hasEVVehicle = true;
                }
            }
        }
        return hasEVVehicle;
    }


    public static boolean hasVehicleTypeOne() {
        boolean hasVehicleType = false;
        List<SDMUserVehicleItem> userVehicleList = SDMAppDataUtil.getInstance().getUserVehicleList();
        if (userVehicleList != null) {
            for (SDMUserVehicleItem item : userVehicleList) {
                // Unlike the two checks above, this one stops at the first item whose base info
                // has vehicle type 1.
                if (item != null && item.getVehicleBaseInfo() != null && item.getVehicleBaseInfo().getVehicleType() == 1) {
                    hasVehicleType = true;
                    break;
                }
            }
        }
        return hasVehicleType;
    }

    public static boolean isSameVehicle(SDMUserVehicleItem vehicleOne, SDMUserVehicleItem vehicleTwo) {
        // Vehicles are equal only when both VINs are non-empty and equal as exact strings; null
        // items or empty VINs always give false.
        if (vehicleOne != null && vehicleTwo != null
                && !TextUtils.isEmpty(vehicleOne.getVin())
                && !TextUtils.isEmpty(vehicleTwo.getVin())
                && vehicleOne.getVin().equals(vehicleTwo.getVin())) {
            return true;
        }
        return false;
    }

    public static boolean isSelectedVehicle(SDMUserVehicleItem item) {
        return isSameVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle(), item);
    }

    public static String getCenterName() {
        String modelName = "";
        try {
            SDMCenterNameMappingModel centerNameMappingModel = null;
            SDMContentsResponse contentResponse = SDMAppDataUtil.getInstance().getContentsResponse();
            // The mapping list from the contents response is preferred, and the bundled
            // "remoteCenterMapping.json" is parsed only when that list is missing or empty.
            if (contentResponse != null && contentResponse.getModelNameMappingList() != null && contentResponse.getModelNameMappingList().size() > 0) {
                centerNameMappingModel = new SDMCenterNameMappingModel();
                centerNameMappingModel.setModelNameMapping(contentResponse.getModelNameMappingList());
            }
            else {
                String json = AppUtils.readAssetText(SDMApplication.getInstance(), "appdata/remoteCenterMapping.json");
                centerNameMappingModel = new Gson().fromJson(json, SDMCenterNameMappingModel.class);
            }

            if (centerNameMappingModel != null) {
                SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
                if (vehicleItem != null) {
                    // An MJO guest gets its short model name as is, without a lookup in the
                    // mapping.
                    if (FeatureFlags.isMarketMJO() && SDMAppDataUtil.getInstance().isGuest()) {
                        if (!TextUtils.isEmpty(vehicleItem.getModelNameShort())) {
                            modelName = vehicleItem.getModelNameShort();
                        }
                    }
                    else {
                        String carlineCode =  "";
                        // Each market looks up a different vehicle field: MME the carline code,
                        // MJO, MCI and MA the other model name, and MNAO the other carline name;
                        // any other market has no code and falls to the default.
                        if (FeatureFlags.isMarketMME()) {
                            carlineCode = vehicleItem.getCarlineCode();
                        }
                        else if (FeatureFlags.isMarketMJO() || FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMA()) {
                            carlineCode = vehicleItem.getOtherModelName();
                        }
                        else if (FeatureFlags.isMarketMNAO()) {
                            carlineCode = vehicleItem.getOtherCarlineName();
                        }

                        if (!TextUtils.isEmpty(carlineCode)) {
                            modelName = centerNameMappingModel.getCenterNameByCode(carlineCode);
                        }
                    }
                }

                //do not find the center name, default name will be return.
                if (TextUtils.isEmpty(modelName)) {
                    // When no name was found the mapping's default center name is used; without a
                    // mapping, or if anything throws, the result is "".
                    modelName = centerNameMappingModel.getDefaultCenterName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return modelName;
    }

}
