/*
 * Classifies inbox and push messages by action code and by date for the inbox screens. Action
 * codes come either from a Message2 or from a Firebase RemoteMessage data map. They are compared
 * against InboxCodeEnum codes, sometimes with exact equals and sometimes with contains against a
 * group code string. One group-code getter depends on the selected vehicle, so lookups can change
 * with the session. The date helpers compare an inbox date with the current time using the default
 * Calendar.
 */
package app.address;

import android.text.TextUtils;

import app.util.ConductorUtils;

import com.google.gson.Gson;
import com.google.firebase.messaging.RemoteMessage;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.constants.InboxClickEnum;
import com.talrevia.mymazda.constants.InboxCodeEnum;
import com.talrevia.mymazda.constants.InboxStatusEnum;
import com.talrevia.mymazda.constants.InboxTabEnum;
import com.talrevia.mymazda.constants.ServiceEntryEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.inbox.SDMConductorParameters;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.teltara.conductorsdk.Message2;

import java.util.Calendar;
import java.util.Date;

public class InboxHelper {
  /**
   * Tabs not listed here, including null, return 0, so callers must treat 0 as having no title
   * resource.
   */
  public static int getInboxTabTitleRes(InboxTabEnum tab) {
    if (tab == InboxTabEnum.INBOX_TAB_IMPORTANT_NOTIFICATION) {
      return R.string.app_inbox_lab_important_notification;
    } else if (tab == InboxTabEnum.INBOX_TAB_SAFETY_SECURITY) {
      return R.string.app_inbox_lab_safety_security;
    } else if (tab == InboxTabEnum.INBOX_TAB_ACTIVITY_HISTORY) {
      return R.string.app_inbox_lab_activity_history;
    } else if (tab == InboxTabEnum.INBOX_TAB_INFORMATION) {
      return R.string.app_inbox_lab_news_update;
    } else if (tab == InboxTabEnum.INBOX_TAB_MAINTENANCE) {
      return R.string.app_inbox_lab_maintenance;
    } else if (tab == InboxTabEnum.INBOX_TAB_VEHICLE_STATUS) {
      return R.string.app_home_cv_status_til_vehicle_status;
    } else if (tab == InboxTabEnum.INBOX_TAB_SERVICE) {
      return R.string.app_inbox_lab_service;
    }
    return 0;
  }

  // Maps an action code and its status suffix to a push category (0, 1 or 2).
  public static int getPushCategory(String actionCode, String status) {
    // Five action codes always map to 2, and EV vehicle status maps to 0. eConnect and EV remote
    // codes depend on the status suffix, and every unmatched code or suffix falls through to 0.
    // Example: an EV remote code with status "X_02" gives 1, and with "X_03" gives 0.
    if (!TextUtils.isEmpty(actionCode)) {
      if (actionCode.equals(InboxCodeEnum.INBOX_REMOTE.actionCode())
          || actionCode.equals(InboxCodeEnum.INBOX_VEHICLE_STATUS.actionCode())
          || actionCode.equals(InboxCodeEnum.INBOX_REMOTE_AC_EXTENSION.actionCode())
          || actionCode.equals(InboxCodeEnum.INBOX_EV_LOW_BATTERY.actionCode())
          || actionCode.equals(InboxCodeEnum.INBOX_SVT_ALERT.actionCode())) {
        return 2;
      } else if (actionCode.equals(InboxCodeEnum.INBOX_EV_VEHICLE_STATUS.actionCode())) {
        return 0;
      } else if (actionCode.equals(InboxCodeEnum.INBOX_ECONNECT_EVENT.actionCode())) {
        if (!TextUtils.isEmpty(status)) {
          if (status.endsWith("_01") || status.endsWith("_03")) {
            return 0;
          } else if (status.endsWith("_02") || status.endsWith("_04")) {
            return 1;
          }
        }
      } else if (actionCode.equals(InboxCodeEnum.INBOX_EV_REMOTE.actionCode())) {
        if (!TextUtils.isEmpty(status)) {
          if (status.endsWith("_01")) {
            return 0;
          } else if (status.endsWith("_02")) {
            return 1;
          }
        }
      }
    }
    return 0;
  }

  /**
   * Returns null for null or empty input. It also returns null for JSON that Gson cannot parse,
   * after printing the stack trace, so callers must check for null.
   */
  public static SDMConductorParameters parseConductorParameters(String params) {
    try {
      if (!TextUtils.isEmpty(params)) {
        return new Gson().fromJson(params, SDMConductorParameters.class);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public static String getActivityHistoryGroupCode() {
    return InboxCodeEnum.INBOX_ACTIVITY_HISTORY_GROUP.actionCode();
  }

  /**
   * The CAN300 code is tested with contains, so any non-empty code that appears inside that code
   * string matches, not only an exact match.
   */
  public static boolean isCan300Message(RemoteMessage msg) {
    if (msg != null) {
      String actionCode = msg.getData().get("actionCode");
      return !TextUtils.isEmpty(actionCode)
          && InboxCodeEnum.CDT_INBOX_CAN300.actionCode().contains(actionCode);
    }
    return false;
  }

  /**
   * A null message or click type allows the action, and so does a message with no action code.
   */
  public static boolean isClickAllowed(Message2 msg, InboxClickEnum click) {
    if (msg != null && click != null) {
      String actionCode = msg.getActionCode();
      if (actionCode == null) return true;

      // Outside MME, a recall message is refused for reading, and refused for deleting while its
      // state is 1 or lower. CAN300 messages are refused for deleting. In MME a recall code skips
      // this branch and is only tested against CAN300.
      if (FeatureFlags.isNotMarketMME()
          && actionCode.equals(InboxCodeEnum.CDT_INBOX_RECALL.actionCode())) {
        if (click == InboxClickEnum.INBOX_CLICK_READ
            || (click == InboxClickEnum.INBOX_CLICK_DELETE && msg.getState() <= 1)) {
          return false;
        }
      } else if (!TextUtils.isEmpty(actionCode)
          && InboxCodeEnum.CDT_INBOX_CAN300.actionCode().contains(actionCode)) {
        if (click == InboxClickEnum.INBOX_CLICK_DELETE) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Both dates must fall in the same calendar year, and the current MONTH index must be exactly
   * one greater. Example: an inbox date in March (2) checked in April (3) gives true.
   */
  public static boolean isPreviousMonth(Date inboxDate) {
    Calendar inbox = Calendar.getInstance();
    inbox.setTime(inboxDate);
    Calendar current = Calendar.getInstance();
    return inbox.get(Calendar.YEAR) == current.get(Calendar.YEAR)
        && (current.get(Calendar.MONTH) - inbox.get(Calendar.MONTH)) == 1;
  }

  /**
   * Joins three group code strings with commas; the activity history group is not included.
   */
  public static String getAllGroupCodes() {
    return getSafetySecurityGroupCode() + "," + getHealthReportCode() + "," + getEvVehicleStatusGroupCode();
  }

  /**
   * Groups are tried in a fixed order, and the first whose code string contains the action code
   * wins. So an action code present in two groups resolves to the earlier one, and no match
   * returns an empty string.
   */
  public static String getGroupCodeFor(String actionCode) {
    if (getSafetySecurityGroupCode().contains(actionCode)) return getSafetySecurityGroupCode();
    if (getActivityHistoryGroupCode().contains(actionCode)) return getActivityHistoryGroupCode();
    if (getHealthReportCode().contains(actionCode)) return getHealthReportCode();
    if (getEvVehicleStatusGroupCode().contains(actionCode)) return getEvVehicleStatusGroupCode();
    return "";
  }

  // Returns the part of the code's first "_" segment that follows the prefix.
  public static String extractPrefixRemainder(String prefix, String code) {
    // Example: prefix "AB" and code "AB12_X" split to head "AB12", and the text after the prefix,
    // "12", is returned. A code that does not start with the prefix gives an empty string.
    if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(prefix) && code.startsWith(prefix)) {
      String[] parts = code.split("_");
      if (parts.length >= 1) {
        String head = parts[0];
        if (!TextUtils.isEmpty(head) && !TextUtils.isEmpty(prefix)) {
          return head.substring(prefix.length());
        }
      }
    }
    return "";
  }

  public static boolean isTrigger035Message(RemoteMessage msg) {
    // Requires a "msgId" key, an available SDK per ConductorUtils, and an "actionCode" entry equal
    // to "035". If any of these is missing, the result is false.
    if (msg != null && msg.getData().containsKey("msgId") && ConductorUtils.isSdkAvailable()) {
      if (msg.getData().containsKey("actionCode")) {
        String code = msg.getData().get("actionCode");
        return !TextUtils.isEmpty(code) && code.equals("035");
      }
    }
    return false;
  }

  /**
   * Weeks come from Calendar.WEEK_OF_YEAR under the default locale, so week boundaries follow that
   * locale. The two dates must also share a calendar year.
   */
  public static boolean isPreviousWeek(Date inboxDate) {
    Calendar inbox = Calendar.getInstance();
    inbox.setTime(inboxDate);
    Calendar current = Calendar.getInstance();
    return inbox.get(Calendar.YEAR) == current.get(Calendar.YEAR)
        && (current.get(Calendar.WEEK_OF_YEAR) - inbox.get(Calendar.WEEK_OF_YEAR)) == 1;
  }

  /**
   * Only the second "_" segment is read. Example: "R_02" and "R_02_9" both give INBOX_PUSH_FAIL,
   * while "R" or "R_05" give INBOX_PUSH_OTHERS.
   */
  public static InboxStatusEnum parsePushStatus(String status) {
    if (!TextUtils.isEmpty(status)) {
      String segment = status.split("_").length >= 2 ? status.split("_")[1] : null;
      if (segment != null) {
        switch (segment) {
          case "01": return InboxStatusEnum.INBOX_PUSH_SUCCESS;
          case "02": return InboxStatusEnum.INBOX_PUSH_FAIL;
          case "03": return InboxStatusEnum.INBOX_PUSH_COMPLETE;
          case "04": return InboxStatusEnum.INBOX_PUSH_CANCEL;
        }
      }
    }
    return InboxStatusEnum.INBOX_PUSH_OTHERS;
  }

  public static String getHealthReportCode() {
    return InboxCodeEnum.INBOX_HEALTH_REPORT.actionCode();
  }

  /**
   * Multi-login messages need a non-empty "title" and their action code under key "a". Without a
   * title the result is false whatever "a" holds.
   */
  public static boolean isMultiLoginMessage(RemoteMessage msg) {
    if (msg != null) {
      String title = msg.getData().get("title");
      if (!TextUtils.isEmpty(title)) {
        String actionCode = msg.getData().get("a");
        return actionCode != null && actionCode.equals(InboxCodeEnum.INBOX_MULTI_LOGIN.actionCode());
      }
    }
    return false;
  }

  public static boolean isSameMonth(Date inboxDate) {
    Calendar inbox = Calendar.getInstance();
    inbox.setTime(inboxDate);
    Calendar current = Calendar.getInstance();
    return inbox.get(Calendar.YEAR) == current.get(Calendar.YEAR)
        && inbox.get(Calendar.MONTH) == current.get(Calendar.MONTH);
  }

  public static String getSafetySecurityGroupCode() {
    return InboxCodeEnum.INBOX_SAFETY_AND_SECURITY_GROUP.actionCode();
  }

  /**
   * With a non-empty "title", any non-null "a" code other than multi-login counts, so this
   * complements isMultiLoginMessage. Without a title, a non-empty "msgTitle" leads to checking
   * "actionCode" against CAN300 (by contains), recall and the two line result codes.
   */
  public static boolean isRecallOrCan300Message(RemoteMessage msg) {
    if (msg != null) {
      String title = msg.getData().get("title");
      String doubleTitle = msg.getData().get("msgTitle");
      if (!TextUtils.isEmpty(title)) {
        String actionCode = msg.getData().get("a");
        return actionCode != null && !actionCode.equals(InboxCodeEnum.INBOX_MULTI_LOGIN.actionCode());
      } else if (!TextUtils.isEmpty(doubleTitle)) {
        String actionCode = msg.getData().get("actionCode");
        return !TextUtils.isEmpty(actionCode) && (InboxCodeEnum.CDT_INBOX_CAN300.actionCode().contains(actionCode)
            || actionCode.equals(InboxCodeEnum.CDT_INBOX_RECALL.actionCode())
            || actionCode.equals(InboxCodeEnum.CDT_INBOX_LINE_COMPLETE.actionCode())
            || actionCode.equals(InboxCodeEnum.CDT_INBOX_LINE_FAIL.actionCode()));
      }
    }
    return false;
  }

  /**
   * The argument must be non-null because equals is called on it. The same holds for
   * isRemoteAcOrEconnect, isSecurityCode and isVehicleStatusCode.
   */
  public static boolean isEnrollOrTakeoverFailed(String actionCode) {
    return actionCode.equals(InboxCodeEnum.INBOX_ENROLL.actionCode())
        || actionCode.equals(InboxCodeEnum.INBOX_TAKEOVER_FAILED.actionCode());
  }

  public static boolean isSameWeek(Date inboxDate) {
    Calendar inbox = Calendar.getInstance();
    inbox.setTime(inboxDate);
    Calendar current = Calendar.getInstance();
    return inbox.get(Calendar.YEAR) == current.get(Calendar.YEAR)
        && inbox.get(Calendar.WEEK_OF_YEAR) == current.get(Calendar.WEEK_OF_YEAR);
  }

  /**
   * With no selected vehicle, or one without battery-alert support at the app entry point, the
   * plain EV status group is returned.
   */
  public static String getEvVehicleStatusGroupCode() {
    SDMUserVehicleItem vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    if (vehicle != null && vehicle.isSupportBatteryAlertSetting(ServiceEntryEnum.SERVICE_ENTRY_APP)) {
      return InboxCodeEnum.INBOX_EV_VEHICLE_STATUS_GROUP_WITH_BATTERY_CARE.actionCode();
    }
    return InboxCodeEnum.INBOX_EV_VEHICLE_STATUS_GROUP.actionCode();
  }

  public static boolean isRemoteAcOrEconnect(String actionCode) {
    return actionCode.equals(InboxCodeEnum.INBOX_REMOTE_AC_EXTENSION.actionCode())
        || actionCode.equals(InboxCodeEnum.INBOX_ECONNECT_EVENT.actionCode());
  }

  public static boolean isSameYear(Date inboxDate) {
    Calendar inbox = Calendar.getInstance();
    inbox.setTime(inboxDate);
    Calendar current = Calendar.getInstance();
    return inbox.get(Calendar.YEAR) == current.get(Calendar.YEAR);
  }

  public static boolean isSelectedVehicleEnrolled() {
    SDMUserVehicleItem vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    return vehicle != null && vehicle.isEnrolled();
  }

  /**
   * Uses contains against the group code string, so a non-null action code that is any substring
   * of it matches.
   */
  public static boolean isActivityHistoryGroup(String actionCode) {
    return getActivityHistoryGroupCode().contains(actionCode);
  }

  public static boolean isSameDay(Date inboxDate) {
    Calendar inbox = Calendar.getInstance();
    inbox.setTime(inboxDate);
    Calendar current = Calendar.getInstance();
    return inbox.get(Calendar.YEAR) == current.get(Calendar.YEAR)
        && inbox.get(Calendar.MONTH) == current.get(Calendar.MONTH)
        && inbox.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR);
  }

  /**
   * Moving the current date back one day with add rolls over month and year. So on January 1, an
   * inbox date of December 31 of the previous year counts as yesterday.
   */
  public static boolean isYesterday(Date inboxDate) {
    Calendar inbox = Calendar.getInstance();
    inbox.setTime(inboxDate);
    Calendar current = Calendar.getInstance();
    current.add(Calendar.DAY_OF_YEAR, -1);
    return inbox.get(Calendar.YEAR) == current.get(Calendar.YEAR)
        && inbox.get(Calendar.MONTH) == current.get(Calendar.MONTH)
        && inbox.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR);
  }

  /**
   * Every vehicle status code also counts as a security code, plus four further codes.
   */
  public static boolean isSecurityCode(String actionCode) {
    return isVehicleStatusCode(actionCode) || actionCode.equals(InboxCodeEnum.INBOX_SECURITY.actionCode())
        || actionCode.equals(InboxCodeEnum.INBOX_BCALL_HIGH.actionCode())
        || actionCode.equals(InboxCodeEnum.INBOX_GEOFENCE_ALERT.actionCode())
        || actionCode.equals(InboxCodeEnum.INBOX_SVT_ALERT.actionCode());
  }

  public static boolean isVehicleStatusCode(String actionCode) {
    return actionCode.equals(InboxCodeEnum.INBOX_VEHICLE_STATUS.actionCode())
        || actionCode.equals(InboxCodeEnum.INBOX_EV_VEHICLE_STATUS.actionCode())
        || actionCode.equals(InboxCodeEnum.INBOX_LOW_BATTERY.actionCode())
        || actionCode.equals(InboxCodeEnum.INBOX_EV_LOW_BATTERY.actionCode());
  }
}
