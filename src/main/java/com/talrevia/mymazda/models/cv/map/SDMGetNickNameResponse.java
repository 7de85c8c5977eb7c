/*
 * Carries a car line description text and a result code, both plain strings returned as set.
 */
package com.talrevia.mymazda.models.cv.map;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMGetNickNameResponse extends SDMBaseResponse
{
    private String carlineDesc;
    private String resultCode;

    public String getCarlineDesc()
    {
        return carlineDesc;
    }

    public String getResultCode()
    {
        return resultCode;
    }

    public void setCarlineDesc(String carlineDesc)
    {
        this.carlineDesc = carlineDesc;
    }

    public void setResultCode(String resultCode)
    {
        this.resultCode = resultCode;
    }
}
