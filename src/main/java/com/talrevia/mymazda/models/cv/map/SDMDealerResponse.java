/*
 * Holds a dealer search response: dealer list, search count and status string. Region filtering
 * happens on each read of the dealer list.
 */
package com.talrevia.mymazda.models.cv.map;

import shared.helper.app.common.RegionConfig;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SDMDealerResponse extends SDMBaseResponse
{
    private List<SDMDealerModel> dealers;
    private String searchcount;
    private String status;

    /**
     * When RegionConfig.hidesInactiveDealers is true and the list is non-empty, returns a fresh
     * list of only the dealers whose isActive is true, in order. Otherwise it returns the stored
     * list, possibly null.
     */
    public List<SDMDealerModel> getDealers()
    {
        if(RegionConfig.hidesInactiveDealers() && dealers != null && dealers.size() > 0)
        {
            List<SDMDealerModel> inactiveDealers = new ArrayList<SDMDealerModel>();
            for(SDMDealerModel dealer : dealers)
            {
                if(dealer.isActive())
                {
                    inactiveDealers.add(dealer);
                }
            }

            return inactiveDealers;
        }
        else
        {
            return dealers;
        }
    }

    public String getSearchcount()
    {
        return searchcount;
    }

    public String getStatus()
    {
        return status;
    }

    public void setDealers(List<SDMDealerModel> dealers)
    {
        this.dealers = dealers;
    }

    public void setSearchcount(String searchcount)
    {
        this.searchcount = searchcount;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
