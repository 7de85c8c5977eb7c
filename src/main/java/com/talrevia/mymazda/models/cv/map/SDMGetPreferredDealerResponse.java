/*
 * Holds the preferred-dealer lookup result: distributor code, a list of SDMPreferredDealerModel
 * entries, a dealer code and a result code. The list getter goes through ListUtil.sanitize rather
 * than returning the field directly.
 */
package com.talrevia.mymazda.models.cv.map;

import shared.helper.app.common.ListUtil;
import shared.helper.app.common.RegionConfig;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMGetPreferredDealerResponse extends SDMBaseResponse
{
    private String distributorCode;
    private List<SDMPreferredDealerModel> preferredDealer;
    private String preferredDealerCode;
    private String resultCode;

    public String getDistributorCode()
    {
        return distributorCode;
    }

    public List<SDMPreferredDealerModel> getPreferredDealer()
    {
        return ListUtil.sanitize(preferredDealer);
    }

    public String getPreferredDealerCode()
    {
        return preferredDealerCode;
    }

    public String getResultCode()
    {
        return resultCode;
    }

    public void setDistributorCode(String distributorCode)
    {
        this.distributorCode = distributorCode;
    }

    public void setPreferredDealer(List<SDMPreferredDealerModel> preferredDealer)
    {
        this.preferredDealer = preferredDealer;
    }

    public void setPreferredDealerCode(String preferredDealerCode)
    {
        this.preferredDealerCode = preferredDealerCode;
    }

    public void setResultCode(String resultCode)
    {
        this.resultCode = resultCode;
    }

    /**
     * Uses preferredDealerCode where SDMDealerModel uses id. It is true only in a sub-dealer
     * region with codes exactly "ZZZ" and "ZZZZZ"; null codes give false.
     */
    public boolean isSubDealer()
    {
        return RegionConfig.isSubDealerRegion() && preferredDealerCode != null && preferredDealerCode.equals("ZZZ") && distributorCode != null && distributorCode.equals("ZZZZZ");
    }
}
