/*
 * Carries a coupon-list reply on top of SDMBaseResponse: the coupons, plus count and status as
 * strings.
 */
package com.talrevia.mymazda.models.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMCouponsResponse extends SDMBaseResponse {

    /**
     * Held as text and never compared with coupons here, so it can disagree with coupons.size().
     */
    private String count;
    private List<SDMCouponModel> coupons;
    private String status;

    public String getCount() {
        return count;
    }

    public List<SDMCouponModel> getCoupons() {
        return coupons;
    }

    public String getStatus() {
        return status;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCoupons(List<SDMCouponModel> coupons) {
        this.coupons = coupons;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
