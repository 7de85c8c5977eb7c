/*
 * Answers app-wide yes/no questions from the market code, the session and the selected vehicle.
 * isMarketMA, isMarketMCI, isMarketMJO, isMarketMME and isMarketMNAO each compare
 * LocaleUtils.getMarketCode() with a fixed string, and most other flags are direct aliases or
 * boolean combinations of those five. A few flags also read the SDMAppDataUtil singleton: guest
 * status, selected vehicle, TAC info, enrollment and CP availability. The vehicle-type flags test
 * the list from buildSupportedVehicleTypes. Nothing is cached, so each call reflects the current
 * market and session.
 */
package app.address;

import com.talrevia.mymazda.constants.ServiceEntryEnum;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.vehicle.SDMSupportVehicleTypeModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.List;

public class FeatureFlags {
  /**
   * Tests membership in a freshly built supported-type list, so only the market is read here and
   * no vehicle data. hasManualTransmission, isCrmUnsupported, isCvUnsupported, isEvOnly,
   * hasEvVehicle and has65GVehicle follow the same pattern.
   */
  public static boolean has7GVehicle() {
    return buildSupportedVehicleTypes().getVehicleTypeList().contains("7G");
  }

  public static boolean isNotMarketMA() {
    return !isMarketMA();
  }

  public static boolean isNaoRegion() {
    return isMarketMNAO();
  }

  /**
   * Guest status comes from the session singleton. A signed-in user in any market other than MNAO
   * yields true, and that includes an unrecognised market code.
   */
  public static boolean isRegisteredNonMnao() {
    return !SDMAppDataUtil.getInstance().isGuest() && !isMarketMNAO();
  }

  /**
   * True for MNAO, MCI, MJO and any code that matches none of the five markets.
   */
  public static boolean isOutsideMmeOrMa() {
    return !isMarketMME() && !isMarketMA();
  }

  public static boolean hasManualTransmission() {
    return buildSupportedVehicleTypes().getVehicleTypeList().contains("MT");
  }

  public static boolean isNotMarketMME() {
    return !isMarketMME();
  }

  /**
   * Every known market except MNAO and MCI is restricted.
   */
  public static boolean isInRestrictedMarket() {
    return isMarketMJO() || isMarketMME() || isMarketMA();
  }

  public static boolean isMarketMnaoOrMjo() {
    return isMarketMNAO() || isMarketMJO();
  }

  public static boolean isMarketMAFlag() {
    return isMarketMA();
  }

  /**
   * MNAO, MCI and MA always qualify. MME qualifies for guests, or when the selected vehicle
   * reports RSA support. MJO and unknown codes never qualify. For example, a signed-in MME user
   * with no selected vehicle gets false because v is null.
   */
  public static boolean isRsaAvailable() {
    SDMUserVehicleItem v = SDMAppDataUtil.getInstance().getSelectedVehicle();
    return isMarketMNAO()
        || (isMarketMME() && SDMAppDataUtil.getInstance().isGuest())
        || (isMarketMME() && v != null && v.isSupportRSA())
        || isMarketMCI()
        || isMarketMA();
  }

  public static boolean isMarketMJOOnly() {
    return isMarketMJO();
  }

  /**
   * Also true for MME, MCI and unrecognised codes, since only three markets are excluded.
   */
  public static boolean isOtherMarket() {
    return !isMarketMNAO() && !isMarketMJO() && !isMarketMA();
  }

  public static boolean isMarketMnaoMmeMa() {
    return isMarketMNAO() || isMarketMME() || isMarketMA();
  }

  public static boolean isNotMarketMjoCheck() {
    return !isMarketMJO();
  }

  /**
   * Needs both a matching market and a non-null TAC response whose UBI availability equals 1. A
   * missing TAC response gives false rather than failing.
   */
  public static boolean hasCvUbiService() {
    SDMTacResponse tac = SDMAppDataUtil.getInstance().getTacInfo();
    return (isMarketMNAO() || isMarketMCI()) && tac != null && tac.getCvUBIServiceAvailability() == 1;
  }

  public static boolean isMarketMmeMciMa() {
    return isMarketMME() || isMarketMCI() || isMarketMA();
  }

  public static boolean isMarketMnaoMciMjoMa() {
    return isMarketMNAO() || isMarketMCI() || isMarketMJO() || isMarketMA();
  }

  public static boolean isMarketMjoOrMa() {
    return isMarketMJO() || isMarketMA();
  }

  public static boolean isMarketMnaoOrMciOnly() {
    return isMarketMNAO() || isMarketMCI();
  }

  /**
   * Creates a new model on each call, so callers never share one instance. Both models use the
   * same version string, and the MCI type string is the other one without its leading "CRM" entry.
   */
  public static SDMSupportVehicleTypeModel buildSupportedVehicleTypes() {
    return isMarketMCI()
        ? new SDMSupportVehicleTypeModel("8.0.0", "CV,MT,6.5G,7G,EV")
        : new SDMSupportVehicleTypeModel("8.0.0", "CRM,CV,MT,6.5G,7G,EV");
  }

  /**
   * Passes a null vehicle, so isInvitationServiceDisplayed falls back to the currently selected
   * vehicle.
   */
  public static boolean isServiceEnabled(ServiceEnum service) {
    return isInvitationServiceDisplayed(null, service.serviceId());
  }

  /**
   * Outside MJO the vehicle is ignored and only active enrollment counts. In MJO the resolved
   * vehicle must also exist and report is18TCU. Example: MJO, enrolled, no selected vehicle gives
   * false.
   */
  public static boolean isTcuSupported(SDMUserVehicleItem v) {
    if (v == null) {
      v = SDMAppDataUtil.getInstance().getSelectedVehicle();
    }
    return isMarketMJO()
        ? isActiveEnrollment() && v != null && v.is18TCU()
        : isActiveEnrollment();
  }

  /**
   * A null argument is replaced by the selected vehicle, and if that is also null the result is
   * false. The display check always uses the invitation entry point.
   */
  public static boolean isInvitationServiceDisplayed(SDMUserVehicleItem v, int serviceId) {
    if (v == null) {
      v = SDMAppDataUtil.getInstance().getSelectedVehicle();
    }
    return v != null
        && v.isDisplayService(ServiceEntryEnum.SERVICE_ENTRY_INVITATION, serviceId);
  }

  public static boolean isMarketMnaoMciMa() {
    return isMarketMNAO() || isMarketMCI() || isMarketMA();
  }

  /**
   * Each market check calls equals on LocaleUtils.getMarketCode(), so that value must be non-null.
   * The comparison is exact and case-sensitive.
   */
  public static boolean isMarketMA() {
    return LocaleUtils.getMarketCode().equals("MA");
  }

  public static boolean isMarketMCI() {
    return LocaleUtils.getMarketCode().equals("MCI");
  }

  public static boolean isMarketMJO() {
    return LocaleUtils.getMarketCode().equals("MJO");
  }

  public static boolean isMarketMME() {
    return LocaleUtils.getMarketCode().equals("MME");
  }

  public static boolean isMarketMNAO() {
    return LocaleUtils.getMarketCode().equals("MNAO");
  }

  public static boolean isCrmUnsupported() {
    return !buildSupportedVehicleTypes().getVehicleTypeList().contains("CRM");
  }

  public static boolean isCvUnsupported() {
    return !buildSupportedVehicleTypes().getVehicleTypeList().contains("CV");
  }

  /**
   * True only when "EV" is the sole entry in the list. A list holding EV plus any other type gives
   * false.
   */
  public static boolean isEvOnly() {
    List<String> types = buildSupportedVehicleTypes().getVehicleTypeList();
    return types.contains("EV") && types.size() == 1;
  }

  public static boolean isMmeOrMa() {
    return isMarketMME() || isMarketMA();
  }

  public static boolean isMnaoOrMci() {
    return isMarketMNAO() || isMarketMCI();
  }

  public static boolean isNotMjoMarket() {
    return !isMarketMJO();
  }

  /**
   * A null CP value counts as available, and only an explicit 0 disables it, within MNAO only.
   * Example: MNAO with cp 0 gives false, while MNAO with cp null or 2 gives true.
   */
  public static boolean isCpAvailableInMnao() {
    Integer cp = SDMAppDataUtil.getInstance().getCpAvailable();
    return isMarketMNAO() && (cp == null || cp != 0);
  }

  /**
   * Unlike hasCvUbiService, this is limited to MNAO and reads the TAC's active CV state flag,
   * which must equal 1. A null TAC response gives false.
   */
  public static boolean isCvStateActiveMnao() {
    SDMTacResponse tac = SDMAppDataUtil.getInstance().getTacInfo();
    return isMarketMNAO() && tac != null && tac.getActiveCVStateVersions() == 1;
  }

  public static boolean isMarketMme() {
    return isMarketMME();
  }

  /**
   * Support is queried for the app entry point, and with no selected vehicle the result is false.
   * canRemoteEngine follows the same shape.
   */
  public static boolean canRemoteCharge() {
    SDMUserVehicleItem v = SDMAppDataUtil.getInstance().getSelectedVehicle();
    return v != null && v.isSupportRemoteCharge(ServiceEntryEnum.SERVICE_ENTRY_APP);
  }

  public static boolean isMmeOrMaAlt() {
    return isMarketMME() || isMarketMA();
  }

  public static boolean isMarketMmeMciMaAlt() {
    return isMarketMME() || isMarketMCI() || isMarketMA();
  }

  public static boolean isMnaoOrMciAlt() {
    return isMarketMNAO() || isMarketMCI();
  }

  public static boolean hasEvVehicle() {
    return buildSupportedVehicleTypes().getVehicleTypeList().contains("EV");
  }

  /**
   * Outside MME, MJO and MA this returns false without reading the session flag. Inside those
   * markets it mirrors isEmailVerifyActive.
   */
  public static boolean isEmailVerificationRequired() {
    return isMarketMmeMjoMa() ? SDMAppDataUtil.getInstance().isEmailVerifyActive() : false;
  }

  public static boolean isMarketMmeMjoMa() {
    return isMarketMME() || isMarketMJO() || isMarketMA();
  }

  public static boolean canRemoteEngine() {
    SDMUserVehicleItem v = SDMAppDataUtil.getInstance().getSelectedVehicle();
    return v != null && v.isSupportRemoteEngine(ServiceEntryEnum.SERVICE_ENTRY_APP);
  }

  /**
   * Requires a signed-in user whose initial active-enrollment value equals exactly 1. Any other
   * value, or a guest session, gives false.
   */
  public static boolean isActiveEnrollment() {
    boolean enrolled = SDMAppDataUtil.getInstance().getActiveEnrollInitial() == 1;
    return !SDMAppDataUtil.getInstance().isGuest() && enrolled;
  }

  public static boolean has65GVehicle() {
    return buildSupportedVehicleTypes().getVehicleTypeList().contains("6.5G");
  }

  /**
   * This flag and each one after it, up to isInactiveDealerHidden, returns one of three things: a
   * single market check, a combination of market checks, or another flag above unchanged. None of
   * them carries extra state of its own.
   */
  public static boolean usesPostcodeSearch() {
    return isMarketMA();
  }

  public static boolean isRoadsideAssistanceMarket() {
    return isMarketMME();
  }

  public static boolean usesMapSearchScreen() {
    return isMarketMME();
  }

  public static boolean isCountryUpdateSupported() {
    return isMarketMME();
  }

  public static boolean isHelpnetMarket() {
    return isMarketMJO();
  }

  /**
   * Same result as isCpAvailableInMnao, including its treatment of a null CP value as available.
   */
  public static boolean isChargePointEnabled() {
    return isCpAvailableInMnao();
  }

  public static boolean isDealerSearchInMap() {
    return isMarketMME();
  }

  public static boolean isMultiDealerEnabled() {
    return isMarketMME();
  }

  public static boolean supportsMultipleDealers() {
    return isMarketMME();
  }

  public static boolean isAxwayRegion() {
    return isMarketMA();
  }

  public static boolean isHelpnetSupported() {
    return isMarketMJO();
  }

  public static boolean isCustIdRegion() {
    return isMarketMJO();
  }

  public static boolean isCccMarket() {
    return isMarketMJO();
  }

  public static boolean isCallDealerEnabled() {
    return isMarketMJO();
  }

  public static boolean isDriverNameSuffixEnabled() {
    return isMarketMJO();
  }

  public static boolean isAnalyticsConsentMarket() {
    return isMarketMmeMciMa();
  }

  public static boolean isMarketingConsentMarket() {
    return isMarketMmeMciMa();
  }

  public static boolean isSalesDealerMarket() {
    return isMarketMME();
  }

  public static boolean useDealerCall() {
    return isMnaoOrMci();
  }

  public static boolean showsLegalDisclaimer() {
    return isMarketMME();
  }

  public static boolean useNewRecallLayout() {
    return isMnaoOrMci();
  }

  public static boolean isRsaPhoneMarket() {
    return isMarketMA();
  }

  public static boolean isRemoveAccessMarket() {
    return isMarketMA();
  }

  public static boolean isZipSearchRegion() {
    return isMarketMNAO();
  }

  public static boolean hasAppleGuide() {
    return isMarketMME();
  }

  public static boolean getRightMenuIcons() {
    return isMarketMA();
  }

  public static boolean isResidenceCheckRequired() {
    return isMarketMME();
  }

  public static boolean usesAcknowledgeWording() {
    return isMarketMME();
  }

  public static boolean isMarketingConsentEnabled() {
    return isMarketMmeMciMa();
  }

  public static boolean hasEmailVerificationStep() {
    return isMarketMmeMjoMa();
  }

  public static boolean isPartnerMarket() {
    return isMarketMME();
  }

  public static boolean isSubDealerMarket() {
    return isMarketMJO();
  }

  public static boolean usesTermsScreen() {
    return isMnaoOrMci();
  }

  public static boolean useRecallServiceRequest() {
    return isMarketMA();
  }

  public static boolean isMultiLanguageMarket() {
    return isMarketMME();
  }

  public static boolean isTroubleshootMarket() {
    return isMarketMNAO();
  }

  public static boolean isCodeHelpContactMarket() {
    return isMarketMA();
  }

  public static boolean isRequestServiceEnabled() {
    return isMarketMME();
  }

  public static boolean isPartnerRegion() {
    return isMarketMME();
  }

  public static boolean isSalesServiceRegion() {
    return isMarketMME();
  }

  public static boolean isCountryCodeRequired() {
    return isMarketMME();
  }

  public static boolean isVehicleInfoRefreshEnabled() {
    return isMnaoOrMci();
  }

  public static boolean isUbiConsentEnabled() {
    return isMnaoOrMci();
  }

  public static boolean useVehicleFinderLabel() {
    return isMarketMJO();
  }

  public static boolean showUnlockButton() {
    return isMarketMME();
  }

  public static boolean supportsLightOff() {
    return isMarketMJO();
  }

  public static boolean supportsCpCharging() {
    return isCpAvailableInMnao();
  }

  public static boolean supportsRecallAlert() {
    return isMnaoOrMci();
  }

  public static boolean isTcmrSupported() {
    return isMarketMJO();
  }

  public static boolean usesPrefixForGender() {
    return isMarketMME();
  }

  public static boolean isPreferredDealerListMarket() {
    return isMarketMME();
  }

  public static boolean requiresResidenceCheck() {
    return isMarketMME();
  }

  public static boolean requiresAnalyticsConsent() {
    return isMarketMmeMciMa();
  }

  public static boolean usesCrmCustomerId() {
    return isMarketMJO();
  }

  public static boolean isGoogleAnalyticsEnabled() {
    return isMarketMmeMciMa();
  }

  public static boolean usesAlphanumericPostcode() {
    return isMarketMME() || isMarketMCI();
  }

  public static boolean isCvStateActive() {
    return isCvStateActiveMnao();
  }

  public static boolean isContactPhoneMarket() {
    return isMarketMJO();
  }

  /**
   * Negated, so offers are hidden in every market except MNAO, including unrecognised codes.
   */
  public static boolean isServiceOffersHidden() {
    return !isMarketMNAO();
  }

  public static boolean isDealerEmailShown() {
    return isMarketMME();
  }

  public static boolean requiresPlanCheck() {
    return isMarketMJO();
  }

  public static boolean supportsRecallSearch() {
    return isMarketMME();
  }

  public static boolean useRecallMenu() {
    return isMarketMJO();
  }

  public static boolean usePartnerDealer() {
    return isMarketMME();
  }

  public static boolean showCampaignAsRecall() {
    return isMnaoOrMci();
  }

  public static boolean isPrimaryRegion() {
    return isMarketMNAO();
  }

  public static boolean isSecondaryRegion() {
    return isMarketMJO();
  }

  public static boolean isManualsOnlyMarket() {
    return isMarketMA();
  }

  public static boolean isHeaderHidden() {
    return isMarketMJO();
  }

  public static boolean isAlwaysEnrollable() {
    return isMarketMJO();
  }

  public static boolean isVinLayoutB() {
    return isMarketMME();
  }

  /**
   * Layout A covers MNAO, MCI and MA, and layout B covers MME, so MJO and unknown codes get
   * neither.
   */
  public static boolean isVinLayoutA() {
    return isMarketMnaoMciMa();
  }

  public static boolean isDistributorCheckEnabled() {
    return isMarketMnaoMciMjoMa();
  }

  public static boolean isRecallTitleFromMessage() {
    return isMnaoOrMci();
  }

  public static boolean isContactMarket() {
    return isMarketMME();
  }

  public static boolean isFaqSupportMarket() {
    return isMarketMCI();
  }

  public static boolean isRequestServiceCallbackEnabled() {
    return isMarketMA();
  }

  public static boolean isScheduleServiceEnabled() {
    return isMarketMNAO();
  }

  public static boolean isDealerScheduleEnabled() {
    return isMarketMCI();
  }

  public static boolean hasGuideTab() {
    return isMarketMJO();
  }

  public static boolean hasRsaTab() {
    return isMmeOrMa();
  }

  public static boolean isEvChargerRegion() {
    return isMarketMME();
  }

  /**
   * Negated, so the check is disabled everywhere except MJO.
   */
  public static boolean isThreeRowDoorLockCheckDisabled() {
    return !isMarketMJO();
  }

  public static boolean isAnalyticsConsentEnabled() {
    return isMarketMmeMciMa();
  }

  public static boolean isInactiveDealerHidden() {
    return isMarketMNAO();
  }

  /**
   * Same check as isInvitationServiceDisplayed for the given vehicle and service.
   */
  public static boolean isServiceAvailable(SDMUserVehicleItem v, int serviceId) {
    return isInvitationServiceDisplayed(v, serviceId);
  }

  /**
   * Identical to isServiceAvailable. A null vehicle falls back to the selected vehicle inside
   * isInvitationServiceDisplayed.
   */
  public static boolean isVehicleServiceEnabled(SDMUserVehicleItem v, int serviceId) {
    return isInvitationServiceDisplayed(v, serviceId);
  }
}
