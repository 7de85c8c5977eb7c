/*
 * Carries driving conditions, mileage, miles per day and a result code, all as strings. Values are
 * returned exactly as set, with no parsing or unit handling, so callers must convert numbers
 * themselves and handle null.
 */
package com.talrevia.mymazda.models.cv.map;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMGetMileageResponse extends SDMBaseResponse
{
    private String drivingConditions;
    private String mileage;
    private String milesPerDay;
    private String resultCode;

    public String getDrivingconditions()
    {
        return drivingConditions;
    }

    public String getMileage()
    {
        return mileage;
    }

    public String getMilesPerDay()
    {
        return milesPerDay;
    }

    public String getResultCode()
    {
        return resultCode;
    }

    public void setDrivingconditions(String drivingconditions)
    {
        this.drivingConditions = drivingconditions;
    }

    public void setMileage(String mileage)
    {
        this.mileage = mileage;
    }


    public void setMilesPerDay(String milesPerDay)
    {
        this.milesPerDay = milesPerDay;
    }

    public void setResultCode(String resultCode)
    {
        this.resultCode = resultCode;
    }
}
