/*
 * Holds engine oil maintenance values, mostly plain integer flags and levels, plus two nullable
 * remaining-distance values. getFormatRemOilDist picks the distance that matches the unit reported
 * by VehicleHelper, filters it through a private range-checked getter and builds display text
 * ending in that unit. The getOrigin getters bypass that check and return the stored values as
 * they are.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import android.text.TextUtils;

import app.address.VehicleHelper;

import java.io.Serializable;

public class SDMVehicleOilMntInfo implements Serializable {

    /** 	油劣化判断時に使用する劣化レベル */
    private int DROilDeteriorateLevel;
    /** 	エンジンオイルメンテナンス */
    private int MntOilAtFlg;
    /** 	エンジンオイルレベル低下 */
    private int MntOilLvlAtFlg;
    /**     油劣化種別：
     * 0：警告表示なし
     * 1：強い劣化
     * 2：弱い劣化 */
    private int OilDeteriorateWarning;
    /**     車両において判定された距離*/
    private int OilDtrInitDistKm;

    /**     車両において判定された距離*/
    private int OilDtrInitDistMile;

    /**     車両において判定された時間*/
    private int OilDtrInitTime;

    /**     異常は無い
     * 1：オイルレベルが低い。オイルタンクにオイルを入れ、メンテナンスを
     * 2：センサエラー*/
    private int OilLevelSensWarnBRq;
    /**     0～6段の数値
     * F～Lまでエンジンオイルタンク状態の各ステップの位置
     * 0:INITIAL値*/
    private int OilLevelStatusMonitor;
    /**     車両においてオイルカウンタに変換された拡張カウンタ値
     * 1：オイルレベルが低い*/
    private int OilLevelWarning;

    /** 	エンジンオイル残距離（km）、0～65535 以外は無効 */
    private Integer RemOilDistK;

    /** 	エンジンオイル残距離（mile）、0～65535 以外は無効 */
    private Integer RemOilDistMile;

    /**
     * Accepts 0 through 65535 inclusive and returns null for null or anything outside that range,
     * so 70000 and -5 both count as no value.
     */
    private Integer getRemOilDistK() {
        if (RemOilDistK != null && RemOilDistK >= 0 && RemOilDistK <= 65535) {
            return RemOilDistK;
        }
        return null;
    }
    /**
     * Applies the same 0 to 65535 rule as the kilometre getter, here to the mile value.
     */
    private Integer getRemOilDistMile() {
        if (RemOilDistMile != null && RemOilDistMile >= 0 && RemOilDistMile <= 65535) {
            return RemOilDistMile;
        }
        return null;
    }
    public int getDROilDeteriorateLevel() {
        return DROilDeteriorateLevel;
    }

    /**
     * Chooses the source by comparing the unit without case: "km" reads the kilometre value,
     * "miles" reads the mile value, and any other unit leaves distance empty. An empty result
     * becomes "- " plus the unit, so a missing or out-of-range value under km yields "- km", while
     * 1234 yields the helper's formatting of "1234" followed by " km".
     */
    public String getFormatRemOilDist() {
        String distance ="";
        if (VehicleHelper.getDistanceUnit().equalsIgnoreCase("km")) {
            if (getRemOilDistK() != null) {
                int dist = (getRemOilDistK());
                // Concatenating with "" turns the int into its decimal text, which is the form
                // formatIntegerString receives.
                distance = VehicleHelper.formatIntegerString(dist+"");
            }
        }else if (VehicleHelper.getDistanceUnit().equalsIgnoreCase("miles")) {
            if (getRemOilDistMile() != null) {
                int dist = (getRemOilDistMile());
                distance = VehicleHelper.formatIntegerString(dist+"");
            }
        }
        return ((TextUtils.isEmpty(distance) ? "- " : (distance + " ")) + VehicleHelper.getDistanceUnit());
    }

    public int getMntOilAtFlg() {
        return MntOilAtFlg;
    }

    public int getMntOilLvlAtFlg() {
        return MntOilLvlAtFlg;
    }

    public int getOilDeteriorateWarning() {
        return OilDeteriorateWarning;
    }

    public int getOilDtrInitDistKm() {
        return OilDtrInitDistKm;
    }

    public int getOilDtrInitDistMile() {
        return OilDtrInitDistMile;
    }

    public int getOilDtrInitTime() {
        return OilDtrInitTime;
    }

    public int getOilLevelSensWarnBRq() {
        return OilLevelSensWarnBRq;
    }

    public int getOilLevelStatusMonitor() {
        return OilLevelStatusMonitor;
    }

    public int getOilLevelWarning() {
        return OilLevelWarning;
    }

    /**
     * Returns the raw stored value with no range check, so it may be null, negative or above
     * 65535, unlike the value getFormatRemOilDist uses.
     */
    public Integer getOriginRemOilDistK() {
        return RemOilDistK;
    }

    /**
     * Mile counterpart of getOriginRemOilDistK, and just as unchecked.
     */
    public Integer getOriginRemOilDistMile() {
        return RemOilDistMile;
    }

    public void setDROilDeteriorateLevel(int DROilDeteriorateLevel) {
        this.DROilDeteriorateLevel = DROilDeteriorateLevel;
    }

    public void setMntOilAtFlg(int mntOilAtFlg) {
        MntOilAtFlg = mntOilAtFlg;
    }

    public void setMntOilLvlAtFlg(int mntOilLvlAtFlg) {
        MntOilLvlAtFlg = mntOilLvlAtFlg;
    }

    public void setOilDeteriorateWarning(int oilDeteriorateWarning) {
        OilDeteriorateWarning = oilDeteriorateWarning;
    }

    public void setOilDtrInitDistKm(int oilDtrInitDistKm) {
        OilDtrInitDistKm = oilDtrInitDistKm;
    }

    public void setOilDtrInitDistMile(int oilDtrInitDistMile) {
        OilDtrInitDistMile = oilDtrInitDistMile;
    }

    public void setOilDtrInitTime(int oilDtrInitTime) {
        OilDtrInitTime = oilDtrInitTime;
    }

    public void setOilLevelSensWarnBRq(int oilLevelSensWarnBRq) {
        OilLevelSensWarnBRq = oilLevelSensWarnBRq;
    }

    public void setOilLevelStatusMonitor(int oilLevelStatusMonitor) {
        OilLevelStatusMonitor = oilLevelStatusMonitor;
    }

    public void setOilLevelWarning(int oilLevelWarning) {
        OilLevelWarning = oilLevelWarning;
    }

    /**
     * Stores the value as given, since range filtering happens only on the read path through the
     * private getter.
     */
    public void setRemOilDistK(Integer remOilDistK) {
        RemOilDistK = remOilDistK;
    }

    public void setRemOilDistMile(Integer remOilDistMile) {
        RemOilDistMile = remOilDistMile;
    }
}
