/*
 * Holds one dealer record and derives display and map values from its fields. Trimmed address and
 * city feed getDetailAddress, whose result feeds the vehicle-dealer text and the place-mark
 * description. Phone and service link depend on RegionConfig. getUniqueId is the identity that the
 * preferred, sales and same-dealer checks compare against dealers held by SDMAppDataUtil.
 * getFormatOpeningHours groups the opening-hours list for an expandable list.
 */
package com.talrevia.mymazda.models.cv.map;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import app.address.AddressFormatter;
import shared.helper.app.common.PhoneFormatter;
import shared.helper.app.common.PlaceMarkFormatter;
import shared.helper.app.common.RegionConfig;
import shared.helper.app.util.AppUtil;
import app.util.LogUtil;

import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.dealer.SDMDealerAlert;
import com.talrevia.mymazda.models.dealer.SDMDealerAlertModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SDMDealerModel implements Serializable
{
    private int accoladeId;
    private String accoladeName;
    private int accoladeNo;
    private String activeFlg;
    private String address;
    private List<SDMDealerCalendar> calendars;
    private String city;
    private String country;
    private String countryCode;
    private String distance;
    private String distributorCode;
    private String distributorName;
    private String distributorShortName;
    private String email;
    private String holiday;
    private String id;
    /**
     * Coordinates are kept as text. The getters overwrite a null or empty value with "0", so after
     * the first read the field no longer holds the empty value.
     */
    private String latitude;
    private String longitude;
    private String name;
    private String openTime;
    private List<SDMOpeningHours> openingHours;
    private String phone;
    private String salesActivityFlag;
    private String salessite;
    private String serviceActivityFlag;
    private String serviceUrl;
    private String state;
    private String website;
    private String zip;
    private Boolean isSalesWebsiteChecked;
    private String AcquisitionDatetime;
    private Boolean isCheck;
    private String startDisplayTime;
    private String endDisplayTime;

    /**
     * When set, getDetailAddress returns this text as is instead of building one from the separate
     * fields.
     */
    private String detailAddress;

    public int getAccoladeId()
    {
        return accoladeId;
    }

    public String getAccoladeName()
    {
        return accoladeName;
    }

    public int getAccoladeNo()
    {
        return accoladeNo;
    }

    public String getAcquisitionDatetime() {
        return AcquisitionDatetime;
    }

    public String getActiveFlg()
    {
        return activeFlg;
    }

    /**
     * Null or empty is returned unchanged, since trim would fail on null. Address-building methods
     * read through this getter, so they get the trimmed value.
     */
    public String getAddress()
    {
        return TextUtils.isEmpty(address) ? address : address.trim();
    }

    public List<SDMDealerCalendar> getCalendars()
    {
        return calendars;
    }

    public Boolean getCheck() {
        return isCheck;
    }

    public String getCity()
    {
        return TextUtils.isEmpty(city) ? city : city.trim();
    }

    public String getCountry()
    {
        return country;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    /**
     * A non-empty stored detailAddress wins and needAdjustFormat is then ignored. Otherwise the
     * address is built from trimmed street and city plus state, zip and country, with "" for any
     * missing part and for the always-empty subpremise and premise.
     */
    public String getDetailAddress(boolean needAdjustFormat) {
        if (!TextUtils.isEmpty(detailAddress)) {
            return detailAddress;
        }

        String subpremise = "";
        String premise = "";

        String street = !TextUtils.isEmpty(getAddress()) ? getAddress() : "";
        String city = !TextUtils.isEmpty(getCity()) ? getCity() : "";
        String region = !TextUtils.isEmpty(state) ? state : "";
        String postCode = !TextUtils.isEmpty(zip) ? zip : "";
        String country = !TextUtils.isEmpty(this.country) ? this.country : "";
        return AddressFormatter.formatFullAddress(street, subpremise, premise,
                city, region, postCode,
                country, countryCode, needAdjustFormat);
    }

    public String getDistance()
    {
        return distance;
    }

    public String getDistributorCode()
    {
        return distributorCode;
    }

    public String getDistributorName()
    {
        return distributorName;
    }

    public String getDistributorShortName()
    {
        return distributorShortName;
    }

    public String getEmail()
    {
        return email;
    }

    public String getEndDisplayTime() {
        return endDisplayTime;
    }

    public String getHoliday()
    {
        return holiday;
    }

    public String getId()
    {
        return id;
    }

    /**
     * Writes "0" into the field when it is empty, so this getter never returns empty.
     */
    public String getLatitude()
    {
        if(TextUtils.isEmpty(latitude))
        {
            latitude = "0";
        }

        return latitude;
    }

    public String getLongitude()
    {
        if(TextUtils.isEmpty(longitude))
        {
            longitude = "0";
        }

        return longitude;
    }

    public String getName()
    {
        return name;
    }

    public String getOpenTime()
    {
        return openTime;
    }

    public List<SDMOpeningHours> getOpeningHours()
    {
        return openingHours;
    }

    /**
     * In RegionConfig.usesServiceUrl regions the number goes through PhoneFormatter.normalize,
     * then format. Elsewhere the stored value, possibly null, is returned.
     */
    public String getPhone()
    {
        if (RegionConfig.usesServiceUrl())
        {
            return PhoneFormatter.format(PhoneFormatter.normalize(phone));
        }
        else
        {
            return phone;
        }
    }

    public String getSalesActivityFlag()
    {
        return salesActivityFlag;
    }

    public String getSalessite()
    {
        return salessite;
    }

    public String getServiceActivityFlag()
    {
        return serviceActivityFlag;
    }

    /**
     * Uses the same region switch as getPhone: those regions get serviceUrl, others get website.
     */
    public String getServiceUrl()
    {
        if(RegionConfig.usesServiceUrl())
        {
            return serviceUrl;
        }
        else
        {
            return website;
        }
    }

    public String getStartDisplayTime() {
        return startDisplayTime;
    }

    public String getState()
    {
        return state;
    }

    public String getWebsite()
    {
        return website;
    }

    public String getZip()
    {
        return zip;
    }

    public Boolean getSalesWebsiteChecked()
    {
        return isSalesWebsiteChecked;
    }

    public void setAccoladeId(int accoladeId)
    {
        this.accoladeId = accoladeId;
    }

    public void setAccoladeName(String accoladeName)
    {
        this.accoladeName = accoladeName;
    }

    public void setAccoladeNo(int accoladeNo)
    {
        this.accoladeNo = accoladeNo;
    }

    public void setAcquisitionDatetime(String acquisitionDatetime) {
        AcquisitionDatetime = acquisitionDatetime;
    }

    public void setActiveFlg(String activeFlg)
    {
        this.activeFlg = activeFlg;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setCalendars(List<SDMDealerCalendar> calendars)
    {
        this.calendars = calendars;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setDistance(String distance)
    {
        this.distance = distance;
    }

    public void setDistributorCode(String distributorCode)
    {
        this.distributorCode = distributorCode;
    }

    public void setDistributorName(String distributorName)
    {
        this.distributorName = distributorName;
    }

    public void setDistributorShortName(String distributorShortName)
    {
        this.distributorShortName = distributorShortName;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setEndDisplayTime(String endDisplayTime) {
        this.endDisplayTime = endDisplayTime;
    }

    public void setHoliday(String holiday)
    {
        this.holiday = holiday;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setOpenTime(String openTime)
    {
        this.openTime = openTime;
    }

    public void setOpeningHours(List<SDMOpeningHours> openingHours)
    {
        this.openingHours = openingHours;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setSalesActivityFlag(String salesActivityFlag)
    {
        this.salesActivityFlag = salesActivityFlag;
    }

    public void setSalessite(String salessite)
    {
        this.salessite = salessite;
    }

    public void setServiceActivityFlag(String serviceActivityFlag)
    {
        this.serviceActivityFlag = serviceActivityFlag;
    }

    public void setServiceUrl(String serviceUrl)
    {
        this.serviceUrl = serviceUrl;
    }

    public void setStartDisplayTime(String startDisplayTime) {
        this.startDisplayTime = startDisplayTime;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public void setWebsite(String website)
    {
        this.website = website;
    }

    public void setZip(String zip)
    {
        this.zip = zip;
    }

    public void setSalesWebsiteChecked(Boolean salesWebsiteChecked)
    {
        isSalesWebsiteChecked = salesWebsiteChecked;
    }

    /**
     * Joins id and distributorCode with no separator when both are present, so "120" and "ABC"
     * give "120ABC". Otherwise it returns whichever is non-empty, or "" when neither is, so it
     * never returns null.
     */
    public String getUniqueId()
    {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(distributorCode))
        {
            return id + distributorCode;
        }
        else if (!TextUtils.isEmpty(id))
        {
            return id;
        }
        else if (!TextUtils.isEmpty(distributorCode))
        {
            return distributorCode;
        }

        return "";
    }

    /**
     * Puts the built address and the phone on separate lines. Without an address, only the phone
     * is returned, and that can be null.
     */
    public String getDealerAddressForVehicleDealer()
    {
        String detailAddress = getDetailAddress(false);
        if (!TextUtils.isEmpty(detailAddress))
        {
            return detailAddress + "\n" + getPhone();
        }
        else
        {
            return getPhone();
        }
    }

    public String getDetailAddressForVehicleDealerWithName()
    {
        String address = getDealerAddressForVehicleDealer();
        if (!TextUtils.isEmpty(getName()))
        {
            return getName() + "\n" + address;
        }
        else
        {
            return address;
        }

    }

    /**
     * Gives null only when a coordinate fails to parse; the exception is printed and swallowed.
     * Because the getters substitute "0", a dealer without coordinates gets a Location at 0, 0.
     */
    public Location getDealerLocation() {
        Location location = null;
        try {
            if (!TextUtils.isEmpty(this.getLatitude()) && !TextUtils.isEmpty(this.getLongitude())) {
                location = new Location("");
                location.setLatitude(Double.parseDouble(this.getLatitude()));
                location.setLongitude(Double.parseDouble(this.getLongitude()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return location;
    }

    public String getAddressStreet() {
        if (getAddress() == null || TextUtils.isEmpty(getAddress())) {
            return "";
        }
        return AppUtil.formatText(getAddress());
    }

    /**
     * Appends the formatted city and ", ", then the upper-cased state and a space, then zip. City
     * "oak", state "ab" and zip "12345" give formatted "oak" followed by ", AB 12345".
     */
    public String getDetailCity() {
        String detail = !TextUtils.isEmpty(getCity()) ? AppUtil.formatText(getCity()) + ", " : "";
        detail = !TextUtils.isEmpty(state) ? detail + state.toUpperCase() + " " : detail;
        detail = !TextUtils.isEmpty(zip) ? detail + zip : detail;
        return detail;
    }

    /**
     * Street and city each get a trailing comma, then state and zip joined by one space, with null
     * shown as "". Street "1 Main St", no city, state "AB" and zip "12345" give "1 Main St,AB
     * 12345". An empty record gives a single space.
     */
    public String getGeoAddress() {
        String geoStr = "";
        if (!TextUtils.isEmpty(getAddress())) {
            geoStr = geoStr + getAddress() + ",";
        }
        if (!TextUtils.isEmpty(getCity())) {
            geoStr = geoStr + getCity() + ",";
        }
        geoStr = geoStr + (state != null ? state : "") + " " + (zip != null ? zip : "");
        return geoStr;
    }

    /**
     * The coordinate check always passes because the getters substitute "0". A non-numeric
     * coordinate makes Double.parseDouble throw out of this method, unlike getDealerLocation.
     */
    public SDMPlaceMarkInfo formatDealerToMark() {
        SDMPlaceMarkInfo placeMarkInfo = new SDMPlaceMarkInfo();
        placeMarkInfo.setName(getName());
        placeMarkInfo.setPoiId(getFormatId());

        if (!TextUtils.isEmpty(this.getLatitude()) && !TextUtils.isEmpty(this.getLongitude())) {
            placeMarkInfo.setLatitude(PlaceMarkFormatter.formatCoordinate(this.getLatitude()));
            placeMarkInfo.setLongitude(PlaceMarkFormatter.formatCoordinate(this.getLongitude()));
            placeMarkInfo.setLatitudeFlag(PlaceMarkFormatter.getLatitudeFlag(Double.parseDouble(this.getLatitude())));
            placeMarkInfo.setLongitudeFlag(PlaceMarkFormatter.getLongitudeFlag(Double.parseDouble(this.getLongitude())));
        }
        String poiDesc = "";
        // A null address becomes "", so poiDesc stays empty.
        String details = getDetailAddress(false) == null ? "" : getDetailAddress(false);
        if (!TextUtils.isEmpty(details)) {
            // line breaks are sent as escaped "\n" sequences
            if (!details.contains("\\n")) {
                // Text that already holds the backslash-n sequence is passed through, so it is not
                // escaped twice.
                poiDesc = details.replace("\n", "\\n");
            } else {
                poiDesc = details;
            }
        }
        placeMarkInfo.setOtherInformation(PlaceMarkFormatter.formatOtherInformation(poiDesc, this.getPhone()));

        return placeMarkInfo;
    }

    /**
     * Matches this dealer's unique id against the stored full model or the id-only model, either
     * of which may be null. A dealer with neither id nor code has id "" and matches a stored
     * dealer whose id is also "".
     */
    public boolean isPreferredDealer() {
        SDMDealerModel mPreferredDealer = SDMAppDataUtil.getInstance().getPreferredDealer();
        SDMDealerIdModel mPreferredDealerIdModel = SDMAppDataUtil.getInstance().getPreferredDealerIdModel();
        return (mPreferredDealer != null && mPreferredDealer.getUniqueId().equals(getUniqueId())) ||
                (mPreferredDealerIdModel != null && mPreferredDealerIdModel.getUniqueId().equals(getUniqueId()));
    }

    /**
     * Only "Y", in any case, counts as supported; null or any other value gives false.
     */
    public boolean supportSales() {
        return (getSalesActivityFlag() != null && getSalesActivityFlag().equalsIgnoreCase("Y"));
    }

    public boolean supportService() {
        return (getServiceActivityFlag() != null && getServiceActivityFlag().equalsIgnoreCase("Y"));
    }

    public boolean isSalesDealer() {
        SDMDealerModel mSalesDealer = SDMAppDataUtil.getInstance().getSalesDealer();
        SDMDealerIdModel mSalesDealerIdModel = SDMAppDataUtil.getInstance().getSalesDealerIdModel();
        return (mSalesDealer != null && mSalesDealer.getUniqueId().equals(getUniqueId())) ||
                (mSalesDealerIdModel != null && mSalesDealerIdModel.getUniqueId().equals(getUniqueId()));
    }

    /**
     * Compares unique ids only, so records with the same id and distributor code are one dealer
     * even if other fields differ.
     */
    public boolean isSameDealer(SDMDealerModel mDealer) {
        if (mDealer != null) {
            return mDealer.getUniqueId().equals(getUniqueId());
        } else
            return false;
    }

    // a sub dealer carries the placeholder codes "ZZZ" / "ZZZZZ"
    public boolean isSubDealer() {
        // Also requires RegionConfig.isSubDealerRegion; null fields give false.
        return RegionConfig.isSubDealerRegion() && id != null && id.equals("ZZZ") && distributorCode != null && distributorCode.equals("ZZZZZ");
    }

    // the POI id is limited to 256 characters
    public String getFormatId(){
        // Starts from getUniqueId, so never null. A 300-character id is cut to its first 256
        // characters.
        String id=getUniqueId();
        if (!TextUtils.isEmpty(id)&&id.length()>256){
            id=id.substring(0,256);
        }
        return id;
    }

    /**
     * Each group starts at an entry with a non-empty type and runs up to the next such entry. With
     * typed entries at 0 and 3 of five, the groups are entries 0–2 and 3–4, titled by types 0 and
     * 3. Entries before the first typed one are dropped, and an untyped, null or empty list gives
     * an empty result.
     */
    public List<SDMMMEServiceTime> getFormatOpeningHours() {

        List<SDMMMEServiceTime> list = new ArrayList<SDMMMEServiceTime>();
        if (openingHours != null && openingHours.size() > 0) {

            // indexes of the entries that start a new group
            List<Integer> types = new ArrayList<>();
            for (int index = 0; index < openingHours.size(); index++) {
                if (!TextUtils.isEmpty(openingHours.get(index).getType())) {
                    types.add(index);
                }
            }


            // The last group runs to the list end. Groups are subList views of openingHours, not
            // copies.
            for (int k = 0; k < types.size(); k++) {
                if (k < (types.size() - 1)) {
                    SDMMMEServiceTime sdmmmeServiceTime = new SDMMMEServiceTime(openingHours.get(types.get(k)).getType(), openingHours.subList(types.get(k), types.get(k+1)));
                    list.add(sdmmmeServiceTime);
                } else {
                    SDMMMEServiceTime sdmmmeServiceTime = new SDMMMEServiceTime(openingHours.get(types.get(k)).getType(), openingHours.subList(types.get(k), openingHours.size()));
                    list.add(sdmmmeServiceTime);
                }

            }
        }

        return list;
    }

    /**
     * Reads appdata/ReminderAlert.json from the app assets and parses it with Gson, independent of
     * this dealer. Returns null on a logged read or parse error, or when parsing gives null.
     */
    public List<SDMDealerAlert> getAlert() {
        try {
            String alertJson = AppUtil.readAssetFile(SDMApplication.getInstance(), "appdata/ReminderAlert.json");
            Gson gson = new Gson();
            SDMDealerAlertModel dealerAlertResponse = gson.fromJson(alertJson, SDMDealerAlertModel.class);
            if (dealerAlertResponse != null) {
                return dealerAlertResponse.getAlert();
            }
        } catch (Exception ex) {
            LogUtil.error("getAlert", "exception", ex);
        }
        return null;
    }

    // '0' is the only value that marks a dealer as inactive.
    public boolean isActive() {
        // A null or empty flag counts as active.
        return TextUtils.isEmpty(this.activeFlg) || !this.activeFlg.equals("0");
    }

}
