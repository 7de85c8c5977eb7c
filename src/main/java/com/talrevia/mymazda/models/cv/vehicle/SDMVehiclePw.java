/*
 * Holds one position sensor value for each of the four power windows and derives a single
 * open-window answer from them.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMVehiclePw implements Serializable {

    /** 運転席パワーウィンドウ位置センサ値 */
    private int PwPosDrv;
    /** 助手席パワーウィンドウ位置センサ値 */
    private int PwPosPsngr;
    /** 左後席パワーウィンドウ位置センサ値 */
    private int PwPosRl;
    /** 右後席のパワーウィンドウ位置センサ値*/
    private int PwPosRr;

    public int getPwPosDrv() {
        return PwPosDrv;
    }

    public int getPwPosPsngr() {
        return PwPosPsngr;
    }

    public int getPwPosRl() {
        return PwPosRl;
    }

    public int getPwPosRr() {
        return PwPosRr;
    }
    /**
     * Returns true when any of the four values is exactly 1; every other value, including the
     * default 0, counts as not open, so a window reporting 2 changes nothing. For example, driver
     * 0, passenger 1 and both rear windows 0 gives true.
     */
    public boolean hasOpenWindow() {
        return PwPosDrv == 1 || PwPosPsngr == 1 || PwPosRl == 1 || PwPosRr == 1;
    }
    public void setPwPosDrv(int pwPosDrv) {
        PwPosDrv = pwPosDrv;
    }

    public void setPwPosPsngr(int pwPosPsngr) {
        PwPosPsngr = pwPosPsngr;
    }

    public void setPwPosRl(int pwPosRl) {
        PwPosRl = pwPosRl;
    }

    public void setPwPosRr(int pwPosRr) {
        PwPosRr = pwPosRr;
    }
}
