/*
 * Checks terms-and-conditions state against the versions cached in SDMAppDataUtil. It loads region
 * and environment config from JSON text, records newly accepted app terms and privacy consents for
 * later upload, and decides whether app, marketing or connected-vehicle (CV) agreements must be
 * shown again. Most checks count a version as changed only when the stored and server strings are
 * both non-empty and unequal, so a missing value never triggers a prompt. The CV checks depend on
 * the selected vehicle's role: primary drivers are checked for terms, privacy and helpnet, and
 * secondary users for cautions. isCvTacRequired refines hasCvTacUpdate with per-state minimum
 * versions compared by compareVersion.
 */
package app.address;

import android.text.TextUtils;

import app.util.LogUtil;

import com.google.gson.Gson;
import com.talrevia.mymazda.constants.TacEnum;
import com.talrevia.mymazda.models.auth.SDMNeedUploadTermsType;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.config.SDMEnvConfigModel;
import com.talrevia.mymazda.models.config.SDMRegionConfigModel;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVPermModel;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVVehicleInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.data.SDMUserDataUtil;
import com.talrevia.mymazda.models.junction.SDMCategoryDetailModel;
import com.talrevia.mymazda.models.junction.SDMServiceSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class TermsUtil {
    /**
     * Parses the argument as JSON text, not a URL. The whole object becomes the region config, and
     * the "prod" section, or the "it2" section when no "prod" key exists, becomes the environment
     * config; both go together to SDMConfigDataUtil. Bad JSON or a missing section is logged, and
     * config() is then not called.
     */
    public static void configApp(String downloadUrl){
        try {
            JSONObject jsonObject = new JSONObject(downloadUrl);
            String environmentKey = "it2";
            if(jsonObject.has("prod")){
                environmentKey = "prod";
            }
            String strEnvConfig = jsonObject.getString(environmentKey);
            SDMEnvConfigModel envConfig = new Gson().fromJson(strEnvConfig, SDMEnvConfigModel.class);
            SDMRegionConfigModel regionConfig = new Gson().fromJson(downloadUrl, SDMRegionConfigModel.class);
            SDMConfigDataUtil.getInstance().config(regionConfig, envConfig);
        } catch (JSONException e) {
            LogUtil.debug("SDMLoginActivity", "configApp", e);
        }
    }

    /**
     * Stores the version and timestamp for each consent whose time is non-empty, taking the
     * versions from the cached TAC info, which must be loaded in that case. The upload flags then
     * depend on the stored status. Status 2 replaces the pending upload set and moves the status
     * to 1. Status 1 ORs the new flags into the pending set so earlier ones are kept. Any other
     * status queues nothing. For example, pending {terms} plus a new privacy time gives {terms,
     * privacy}.
     */
    public static void updateTermsConsent(final String termsTime, final String privacyTime, final boolean isMarketing){
        SDMTacResponse tacResponse = SDMAppDataUtil.getInstance().getTacInfo();
        SDMNeedUploadTermsType needUpdateTerms = new SDMNeedUploadTermsType();

        if(!TextUtils.isEmpty(termsTime)){
            SDMAppDataUtil.getInstance().setTermsVersion(tacResponse.getTacVersion());
            SDMAppDataUtil.getInstance().setTermsTimestamp(termsTime);
            needUpdateTerms.setNeedUploadAppTerms(true);
        }
        if(!TextUtils.isEmpty(privacyTime)){
            SDMAppDataUtil.getInstance().setPrivacyVersion(tacResponse.getPrivacyVersion());
            SDMAppDataUtil.getInstance().setPrivacyTimestamp(privacyTime);
            needUpdateTerms.setNeedUploadAppPrivacy(true);
        }
        needUpdateTerms.setNeedUploadMarketingConsent(isMarketing);

        if(needUpdateTerms.isNeedUploadAppTerms() || needUpdateTerms.isNeedUploadAppPrivacy() || needUpdateTerms.isNeedUploadMarketingConsent()){
            int status = SDMUserDataUtil.getInstance().getNeedUploadAppTermsStatus();
            if(status == 2) {
                SDMAppDataUtil.getInstance().setNeedUploadTermsType(needUpdateTerms);
                SDMUserDataUtil.getInstance().setNeedUploadAppTermsStatus(1);
            }else if(status == 1){
                //Merge into the stored upload types
                SDMNeedUploadTermsType currentNeedUpdateTerms = SDMAppDataUtil.getInstance().getNeedUploadTermsType();
                if(needUpdateTerms.isNeedUploadAppTerms()){
                    currentNeedUpdateTerms.setNeedUploadAppTerms(true);
                }
                if(needUpdateTerms.isNeedUploadAppPrivacy()){
                    currentNeedUpdateTerms.setNeedUploadAppPrivacy(true);
                }
                if(needUpdateTerms.isNeedUploadMarketingConsent()){
                    currentNeedUpdateTerms.setNeedUploadMarketingConsent(true);
                }
                SDMAppDataUtil.getInstance().setNeedUploadTermsType(currentNeedUpdateTerms);
            }
        }
    }

    /**
     * Returns true if any agreement the selected vehicle's user accepted differs from the server's
     * current version. Guests, missing TAC info, non-CV or non-enrolled vehicles, and vehicles
     * without base info all return false.
     */
    public static boolean hasCvTermsUpdate(){
        boolean bInterrupt = false;
        SDMTacResponse tacResponse = SDMAppDataUtil.getInstance().getTacInfo();
        SDMUserVehicleItem item = SDMAppDataUtil.getInstance().getSelectedVehicle();

        boolean isGuest = SDMAppDataUtil.getInstance().isGuest();
        if(isGuest || tacResponse == null || item == null || !item.isCVVehicle() || !item.isEnrolled()
                || item.getVehicleBaseInfo() == null || item.getVehicleBaseInfo().getVehicle() == null ){
            return bInterrupt;
        }
        SDMCVVehicleInfo vehicleInfo = item.getVehicleBaseInfo().getVehicle();
        //Primary driver
        if(item.isPrimaryDriver()) {
            //app_terms_and_conditions_perm
            SDMCVPermModel cv_terms_and_conditions_perm = vehicleInfo.getCvTermsAndConditionsPerm();
            String appVersion = tacResponse.getOriginCvPrimaryVersion();

            // A missing version on either side counts as no change, so only two non-empty, unequal
            // strings set the flag.
            if(!TextUtils.isEmpty(appVersion)
                    && cv_terms_and_conditions_perm != null && !TextUtils.isEmpty(cv_terms_and_conditions_perm.getVersion())
                    && !appVersion.equals(cv_terms_and_conditions_perm.getVersion())){
                bInterrupt = true;
            }

            //app_privacy_perm
            SDMCVPermModel cv_privacy_perm = vehicleInfo.getCvPrivacyPerm();
            appVersion = tacResponse.getOriginCvPrivacyVersion();

            if(!TextUtils.isEmpty(appVersion)
                    && cv_privacy_perm != null && !TextUtils.isEmpty(cv_privacy_perm.getVersion())
                    && !appVersion.equals(cv_privacy_perm.getVersion())){
                bInterrupt = true;
            }
            // helpnet
            SDMCVPermModel cv_helpnet_perm = vehicleInfo.getCvHelpnetPerm();
            appVersion = tacResponse.getOriginHelpnetTcVersion();

            // Helpnet is compared only in the MJO market.
            if (FeatureFlags.isMarketMJO()
                    && !TextUtils.isEmpty(appVersion)
                    && cv_helpnet_perm != null && !TextUtils.isEmpty(cv_helpnet_perm.getVersion())
                    && !appVersion.equals(cv_helpnet_perm.getVersion())) {
                bInterrupt = true;
            }
        }else{
            //Secondary user
            //app_cautions_perm
            SDMCVPermModel cv_cautions_perm = vehicleInfo.getCvCautionsPerm();
            // Secondary users have only the cautions agreement to compare.
            String appVersion = tacResponse.getOriginCvSecondaryVersion();

            if( !TextUtils.isEmpty(appVersion)
                    && cv_cautions_perm != null && !TextUtils.isEmpty(cv_cautions_perm.getVersion())
                    && !appVersion.equals(cv_cautions_perm.getVersion())){
                bInterrupt = true;
            }
        }

        return bInterrupt;
    }

    /**
     * Only signed-in users whose vehicle terms status is 0 or 2 are allowed. Guests are refused
     * for any status.
     */
    public static boolean isAllowedForStatus(int vehicleTermsStatus) {
        boolean isGuest = SDMAppDataUtil.getInstance().isGuest();
        if (isGuest) {
            return false;
        } else if (vehicleTermsStatus != 0 && vehicleTermsStatus != 2) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks one agreement rather than all of them, and the TAC must match the user's role. For
     * example, SDM_TAC_CV_SECONDARY for a primary driver leaves cvPerm null and returns false.
     * Non-CV or non-enrolled vehicles also return false.
     */
    public static boolean hasCvTacUpdate(TacEnum tac){
        boolean bInterrupt = false;
        SDMTacResponse tacResponse = SDMAppDataUtil.getInstance().getTacInfo();
        SDMUserVehicleItem item = SDMAppDataUtil.getInstance().getSelectedVehicle();

        boolean isGuest = SDMAppDataUtil.getInstance().isGuest();
        if(isGuest || tacResponse == null || item == null
                || item.getVehicleBaseInfo() == null || item.getVehicleBaseInfo().getVehicle() == null ){
            return bInterrupt;
        }
        SDMCVVehicleInfo vehicleInfo = item.getVehicleBaseInfo().getVehicle();
        // cvPerm stays null and appVersion stays empty when no branch matches, so the comparison
        // below fails and the result stays false.
        SDMCVPermModel cvPerm = null;
        String appVersion = "";
        if(item.isCVVehicle() && item.isEnrolled()) {
            //Primary driver
            if (item.isPrimaryDriver()) {
                //app_terms_and_conditions_perm
                if (tac == TacEnum.SDM_TAC_CV_PRIMARY) {
                    cvPerm = vehicleInfo.getCvTermsAndConditionsPerm();
                    appVersion = tacResponse.getOriginCvPrimaryVersion();

                } else if (tac == TacEnum.SDM_TAC_CV_PRIVACY) {
                    //app_privacy_perm
                    cvPerm = vehicleInfo.getCvPrivacyPerm();
                    appVersion = tacResponse.getOriginCvPrivacyVersion();

                } else if (tac == TacEnum.SDM_TAC_CV_HELPNET) {
                    // helpnet
                     cvPerm = vehicleInfo.getCvHelpnetPerm();
                     appVersion = tacResponse.getOriginHelpnetTcVersion();
                }

            } else {
                //Secondary user
                if (tac == TacEnum.SDM_TAC_CV_SECONDARY) {
                    //app_cautions_perm
                    cvPerm = vehicleInfo.getCvCautionsPerm();
                    appVersion = tacResponse.getOriginCvSecondaryVersion();
                }
            }

            if (!TextUtils.isEmpty(appVersion)
                    && cvPerm != null && !TextUtils.isEmpty(cvPerm.getVersion())
                    && !appVersion.equals(cvPerm.getVersion())) {
                bInterrupt = true;
            }
        }

        return bInterrupt;
    }

    /**
     * Pending only in the MME market, and only while both the marketing consent status and the
     * vehicle terms status are 0.
     */
    public static boolean isMarketingConsentPending(int vehicleTermsStatus){
        int allowMaketingConsentStatus = SDMAppDataUtil.getInstance().getAllowMaketingConsentStatus();
        return FeatureFlags.isMarketMme() && allowMaketingConsentStatus == 0 && vehicleTermsStatus == 0;
    }

    /**
     * Starts from hasCvTacUpdate. Only for the primary or privacy TAC under the CV state flag can
     * it lower that result to false, when the user's state sets a minimum the accepted version
     * already meets. cvStateVersions is JSON keyed by state: the "CVTC" entry is read for the
     * primary TAC and "CVPP" for privacy. A missing state, entry or accepted version keeps the
     * plain update result.
     */
    public static boolean isCvTacRequired(TacEnum tac) {
        boolean bInterrupt = hasCvTacUpdate(tac);

        try {
            if (FeatureFlags.isCvStateActiveMnao() && bInterrupt && (tac == TacEnum.SDM_TAC_CV_PRIMARY || tac == TacEnum.SDM_TAC_CV_PRIVACY)) {
                // primary cvTermsAndCondition and cvPrivacy TAC
                SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
                SDMCVPermModel cvPerm = null;
                if (vehicleItem != null && vehicleItem.getVehicleBaseInfo() != null &&
                        vehicleItem.getVehicleBaseInfo().getVehicle() != null) {
                    SDMCVVehicleInfo vehicleInfo = vehicleItem.getVehicleBaseInfo().getVehicle();
                    cvPerm = (tac == TacEnum.SDM_TAC_CV_PRIMARY) ?
                            vehicleInfo.getCvTermsAndConditionsPerm() : vehicleInfo.getCvPrivacyPerm();
                }

                SDMTacResponse tacResponse = SDMAppDataUtil.getInstance().getTacInfo();
                SDMUserInfo mProfileInfo = SDMAppDataUtil.getInstance().getProfileInfo();
                // tacResponse is non-null here because hasCvTacUpdate returns true only when TAC
                // info is loaded.
                String cvStateVersions = tacResponse.getCvStateVersions();
                if (mProfileInfo != null && mProfileInfo.getUserInformation() != null &&
                        mProfileInfo.getUserInformation().getPersonalData() != null) {
                    String state = mProfileInfo.getUserInformation().getPersonalData().getState();

                    if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(cvStateVersions)) {
                        JSONObject jsonObject = new JSONObject(cvStateVersions);
                        if (jsonObject.has(state)) {
                            jsonObject = jsonObject.getJSONObject(state);
                            if (tac == TacEnum.SDM_TAC_CV_PRIMARY) {
                                if (cvPerm != null && !TextUtils.isEmpty(cvPerm.getVersion()) &&
                                        jsonObject.has("CVTC") && !TextUtils.isEmpty(jsonObject.getString("CVTC"))) {
                                    String stateStr = jsonObject.getString("CVTC");
                                    // compareVersion compares dot-separated numeric parts by
                                    // value. For example, an accepted
                                    // version "3" against a state minimum "2" gives >= 0, so the
                                    // T&C is not required even though the server version differs.
                                    // The same holds for CVPP below.
                                    bInterrupt = compareVersion(cvPerm.getVersion(), stateStr) >= 0 ? false :true;
                                }
                            } else {
                                if (cvPerm != null && !TextUtils.isEmpty(cvPerm.getVersion()) &&
                                        jsonObject.has("CVPP") && !TextUtils.isEmpty(jsonObject.getString("CVPP"))) {
                                    String stateStr = jsonObject.getString("CVPP");
                                    // Here an accepted "2.1" against a state minimum of "2.10"
                                    // compares 1 with 10 as numbers, gives a negative result, and
                                    // keeps the TAC required.
                                    bInterrupt = compareVersion(cvPerm.getVersion(), stateStr) >= 0 ? false :true;
                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Malformed state JSON is printed, and the result reached so far, at least the plain
            // update check, is returned.
            e.printStackTrace();
        }

        return bInterrupt;
    }

    /**
     * Returns a negative, zero or positive value, like compareTo. Parts are split on dots and the
     * shorter version is padded with "0", so "2" equals "2.0". All-digit parts lose their leading
     * zeros and compare by length first, then by text, without parsing, so long digit runs cannot
     * overflow: "1.10" beats "1.9" and "01" equals "1". A part with any non-digit falls back to
     * plain string order.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i] : "0";
            String sb = i < pb.length ? pb[i] : "0";
            int c;
            if (TextUtils.isDigitsOnly(sa) && TextUtils.isDigitsOnly(sb)) {
                sa = sa.replaceFirst("^0+", "");
                sb = sb.replaceFirst("^0+", "");
                c = sa.length() != sb.length() ? sa.length() - sb.length() : sa.compareTo(sb);
            } else {
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * True when either the app terms or the privacy policy has not been agreed to.
     */
    public static boolean isAgreementMissing(){
        boolean isAgreeTerms = SDMAppDataUtil.getInstance().isAgreeTerms();
        boolean isAgreePolicy = SDMAppDataUtil.getInstance().isAgreePolicy();
        return !isAgreeTerms || !isAgreePolicy;
    }

    /**
     * Compares the stored accepted version with the server's original version for one TAC, and
     * both must be non-empty and different. Marketing also requires the MME market and a marketing
     * consent status other than 0. Unknown TACs and missing TAC info return false.
     */
    public static boolean hasTacVersionChanged(TacEnum tac){
        SDMTacResponse tacResponse = SDMAppDataUtil.getInstance().getTacInfo();
        if(tacResponse == null)
            return false;

        if(tac == TacEnum.SDM_TAC_TERMS) {
            String vTerms = SDMAppDataUtil.getInstance().getTermsVersion();
            String originTerms = tacResponse.getOriginTacVersion();

            if(!TextUtils.isEmpty(vTerms) && !TextUtils.isEmpty(originTerms)
                    && !vTerms.equals(originTerms)){
                return true;
            }

            return false;
        }else if(tac == TacEnum.SDM_TAC_PRIVARY){
            String vPrivacy = SDMAppDataUtil.getInstance().getPrivacyVersion();
            String originPrivacy = tacResponse.getOriginPrivacyVersion();

            if(!TextUtils.isEmpty(vPrivacy) && !TextUtils.isEmpty(originPrivacy)
                    && !vPrivacy.equals(originPrivacy)){
                return true;
            }

            return false;
        }else if(tac == TacEnum.SDM_TAC_MAEKETING){
            String vMarketing = SDMAppDataUtil.getInstance().getMarketConsentVersion();
            String originMarketing = tacResponse.getOriginMarketConsentVersion();
            int allowMaketingConsentStatus = SDMAppDataUtil.getInstance().getAllowMaketingConsentStatus();

            if(FeatureFlags.isMarketMme() && allowMaketingConsentStatus != 0 && !TextUtils.isEmpty(vMarketing) && !TextUtils.isEmpty(originMarketing)
                    && !vMarketing.equals(originMarketing)){
                return true;
            }
            return false;
        }

        return false;
    }

    /**
     * Runs the same three comparisons as hasTacVersionChanged and ORs them, so it is true if any
     * one of terms, privacy or marketing changed.
     */
    public static boolean hasAnyTacUpdate(){
        SDMTacResponse tacResponse = SDMAppDataUtil.getInstance().getTacInfo();

        if(tacResponse == null)
            return false;

        String vTerms = SDMAppDataUtil.getInstance().getTermsVersion();
        String vPrivacy = SDMAppDataUtil.getInstance().getPrivacyVersion();
        String vMarketing = SDMAppDataUtil.getInstance().getMarketConsentVersion();
        String originTerms = tacResponse.getOriginTacVersion();
        String originPrivacy = tacResponse.getOriginPrivacyVersion();
        String originMarketing = tacResponse.getOriginMarketConsentVersion();
        int allowMaketingConsentStatus = SDMAppDataUtil.getInstance().getAllowMaketingConsentStatus();

        boolean bInterrupt = false;
        if(!TextUtils.isEmpty(vTerms) && !TextUtils.isEmpty(originTerms) && !vTerms.equals(originTerms)){
            bInterrupt = true;
        }
        if(!TextUtils.isEmpty(vPrivacy) && !TextUtils.isEmpty(originPrivacy) && !vPrivacy.equals(originPrivacy)){
            bInterrupt = true;
        }
        if(FeatureFlags.isMarketMme() && allowMaketingConsentStatus != 0 && !TextUtils.isEmpty(vMarketing) && !TextUtils.isEmpty(originMarketing)
                && !vMarketing.equals(originMarketing)){
            bInterrupt = true;
        }

        return bInterrupt;
    }

    /**
     * Compares sizes first as a shortcut. Otherwise each category id of nextSDMSS is searched for
     * in sdmss, and the search stops at the first id not found. For example, next [A, B] against
     * current [A, C] finds B missing and returns true, while the same ids in another order return
     * false.
     */
    public static boolean hasNewServiceCategory(SDMServiceSettings nextSDMSS, SDMServiceSettings sdmss){
        //True if nextSDMSS has an active category that sdmss lacks
        if(nextSDMSS.getActiveCategoryList().size() > sdmss.getActiveCategoryList().size()){
            return true;
        }else{
            boolean needShowTAC = false;
            for (SDMCategoryDetailModel categoryDetailModel:nextSDMSS.getActiveCategoryList()) {
                String categoryId = categoryDetailModel.getCategoryId();
                boolean isNew = true;
                for (SDMCategoryDetailModel detailModel: sdmss.getActiveCategoryList()) {
                    if(categoryId.equals(detailModel.getCategoryId())){
                        isNew = false;
                        break;
                    }
                }
                if(isNew){
                    needShowTAC = true;
                    break;
                }
            }
            return needShowTAC;
        }
    }

    /**
     * Uses only the plain version mismatch for primary terms or privacy, gated by the CV state
     * flag. Unlike needsCvConsent, it ignores the state minimums.
     */
    public static boolean hasCvUpdate(){
        return FeatureFlags.isCvStateActiveMnao() &&
                (hasCvTacUpdate(TacEnum.SDM_TAC_CV_PRIMARY)
                || hasCvTacUpdate(TacEnum.SDM_TAC_CV_PRIVACY));
    }

    /**
     * Primary drivers need consent when isCvTacRequired holds for terms or privacy, or, in the MJO
     * market, when helpnet changed. Everyone else is checked only for cautions. With no selected
     * vehicle, hasCvTacUpdate returns false, so the result is false.
     */
    public static boolean needsCvConsent() {
        boolean needsConsent = false;

        SDMUserVehicleItem item = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (item != null && item.isPrimaryDriver()) {   //primary user
            needsConsent =
                    isCvTacRequired(TacEnum.SDM_TAC_CV_PRIMARY) ||
                    isCvTacRequired(TacEnum.SDM_TAC_CV_PRIVACY) ||
                    (FeatureFlags.isMarketMJO() && hasCvTacUpdate(TacEnum.SDM_TAC_CV_HELPNET));
        } else {    //secondary user or no selected vehicle
            needsConsent = hasCvTacUpdate(TacEnum.SDM_TAC_CV_SECONDARY);
        }

        return needsConsent;
    }

}
