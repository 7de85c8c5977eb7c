/*
 * Keeps the app's inbox state in one shared object: grouped vehicle inbox entries, a home-alert
 * list, the conductor inbox and home-alert message lists, and one recall response. Each getter
 * reloads its field from Hawk storage when Hawk is built, and each setter writes the field back.
 * Read and delete operations load a list, change it in place, save it, then apply the same change
 * to the matching home-alert list. The filter methods merge these lists into mixed-type results
 * for inbox tabs and home cards, sorted newest first and capped at five entries.
 */
package com.talrevia.mymazda.models.data;

import android.text.TextUtils;

import app.address.FeatureFlags;
import app.address.InboxHelper;
import app.util.DateFormatUtils;

import com.talrevia.mymazda.constants.InboxCodeEnum;
import com.talrevia.mymazda.constants.InboxTabEnum;
import com.talrevia.mymazda.models.cv.inbox.SDMConductorParameters;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInfo;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeSession;
import com.talrevia.mymazda.models.recall.SDMRecallDetail;
import com.talrevia.mymazda.models.recall.SDMRecallResponse;
import com.orhanobut.hawk.Hawk;
import com.teltara.conductorsdk.Message2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SDMInboxDataUtil {

    /**
     * Created eagerly and returned by getInstance. The cached fields belong to each instance, but
     * every getter reloads from Hawk when it is built, so separate instances read the same stored
     * data.
     */
    private static final SDMInboxDataUtil ourInstance = new SDMInboxDataUtil();

    /**
     * Hawk storage keys. INBOXLIST is a prefix: the group code is appended to it, so each group's
     * entries are stored under their own key.
     */
    private final String INBOXLIST = "INBOXLIST";
    private final String INBOXHOMEALERTLIST = "INBOXHOMEALERTLIST";
    private final String CONDUCTORINBOXLIST = "CONDUCTORINBOXLIST";
    private final String CONDUCTORHOMEALERTLIST = "CONDUCTORHOMEALERTLIST";
    private final String MNAORECALLALERT = "MNAORECALLALERT";

    /**
     * In-memory copies. When Hawk is built, every getter overwrites them, so they only matter
     * while Hawk isn't built.
     */
    private List<SDMInboxInfo> inboxList;
    private List<SDMInboxInfo> inboxHomeAlertList;
    private List<Message2> conductorInboxList;
    private List<Message2> conductorHomeAlertList;
    private SDMRecallResponse mnaoRecallAlert;

    public static SDMInboxDataUtil getInstance() {
        return ourInstance;
    }

    public SDMInboxDataUtil() {
    }

    /**
     * Resets each stored group list, both home-alert lists and the conductor inbox to empty lists,
     * and the recall alert to null. The guest filter in setInboxList has no effect on empty lists.
     */
    void clearAllInboxData() {
        setInboxList(InboxHelper.getSafetySecurityGroupCode(), new ArrayList<>());
        setInboxList(InboxHelper.getActivityHistoryGroupCode(), new ArrayList<>());
        setInboxList(InboxHelper.getHealthReportCode(), new ArrayList<>());
        setInboxList(InboxHelper.getEvVehicleStatusGroupCode(), new ArrayList<>());
        setInboxHomeAlertList(new ArrayList<>());
        setConductorInboxList(new ArrayList<>());
        setConductorHomeAlertList(new ArrayList<>());
        setMnaoRecallAlert(null);
    }

    /**
     * When Hawk is built, the empty-list default means the result is never null. Otherwise it
     * returns the single cached field, which holds the last list read or written for any code, not
     * only this one.
     */
    public List<SDMInboxInfo> getInboxList(String code) {
        if (Hawk.isBuilt()) {
            inboxList = Hawk.get(INBOXLIST + code, new ArrayList<>());
        }
        return inboxList;
    }

    public void setInboxList(String code, List<SDMInboxInfo> list) {
        // A guest keeps only entries whose action type appears as a substring of the group code.
        // For example, with code "X1X2", an entry with action type "X2" is kept and one with "Y3"
        // is dropped.
        if (SDMAppDataUtil.getInstance().isGuest() && list != null && list.size() > 0) {
            List<SDMInboxInfo> filterList = new ArrayList<>();
            for (SDMInboxInfo inboxInfo : list) {
                if (inboxInfo != null && code != null && inboxInfo.getActionType() != null
                        && code.contains(inboxInfo.getActionType())) {
                    filterList.add(inboxInfo);
                }
            }
            list = filterList;
        }
        this.inboxList = list;
        if (Hawk.isBuilt()) {
            Hawk.put(INBOXLIST + code, this.inboxList);
        }
    }

    /**
     * Finds the group from the entry's action type, removes the last entry with the same inbox id,
     * and saves the group. The home-alert list is handled separately by the list overload.
     */
    private void deleteInboxList(SDMInboxInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getActionType())) {
            String code = InboxHelper.getGroupCodeFor(info.getActionType());
            List<SDMInboxInfo> list = getInboxList(code);
            if (list != null) {
                SDMInboxInfo infoTemp = null;
                for (SDMInboxInfo inboxInfo : list) {
                    if (info.getInboxId() == inboxInfo.getInboxId()) {
                        infoTemp = inboxInfo;
                    }
                }
                if (infoTemp != null) {
                    list.remove(infoTemp);
                }
                setInboxList(code, list);
            }
        }
    }

    private List<SDMInboxInfo> getInboxHomeAlertList() {
        if (Hawk.isBuilt()) {
            inboxHomeAlertList = Hawk.get(INBOXHOMEALERTLIST, new ArrayList<>());
        }
        return inboxHomeAlertList;
    }

    public void setInboxHomeAlertList(List<SDMInboxInfo> list) {
        this.inboxHomeAlertList = list;
        if (Hawk.isBuilt()) {
            Hawk.put(INBOXHOMEALERTLIST, this.inboxHomeAlertList);
        }
    }

    /**
     * Drops every home alert whose inbox id matches any entry in the given list, which must be
     * non-null. Matches are collected first and removed with removeAll, so the list is not changed
     * while it is being iterated.
     */
    private void deleteHomeAlertInboxList(List<SDMInboxInfo> list) {
        List<SDMInboxInfo> homeAlertList = getInboxHomeAlertList();
        if (homeAlertList != null && homeAlertList.size() > 0) {
            List<SDMInboxInfo> tempList = new ArrayList<>();
            for (SDMInboxInfo info : homeAlertList) {
                for (SDMInboxInfo temp : list) {
                    if (info.getInboxId() == temp.getInboxId()) {
                        tempList.add(info);
                    }
                }
            }
            homeAlertList.removeAll(tempList);
            setInboxHomeAlertList(homeAlertList);
        }
    }

    public List<Message2> getConductorInboxList() {
        if (Hawk.isBuilt()) {
            conductorInboxList = Hawk.get(CONDUCTORINBOXLIST, new ArrayList<>());
        }
        return conductorInboxList;
    }

    public void setConductorInboxList(List<Message2> list) {
        this.conductorInboxList = list;
        if (Hawk.isBuilt()) {
            Hawk.put(CONDUCTORINBOXLIST, this.conductorInboxList);
        }
    }

    /**
     * Removes messages whose id is in messageIds and saves the list. It then always runs the same
     * removal on the conductor home alerts, even when the inbox list is null.
     */
    public void deleteConductorInboxList(List<String> messageIds) {
        List<Message2> list = getConductorInboxList();
        List<Message2> tempList = new ArrayList<>();
        if (list != null && messageIds != null) {
            for (Message2 message : list) {
                for (String id : messageIds) {
                    if (message.getMessageId().equals(id)) {
                        tempList.add(message);
                    }
                }
            }
            list.removeAll(tempList);
            setConductorInboxList(list);
        }
        deleteConductorHomeAlertList(messageIds);
    }

    public List<Message2> getConductorHomeAlertList() {
        if (Hawk.isBuilt()) {
            conductorHomeAlertList = Hawk.get(CONDUCTORHOMEALERTLIST, new ArrayList<>());
        }
        return conductorHomeAlertList;
    }

    public void setConductorHomeAlertList(List<Message2> list) {
        this.conductorHomeAlertList = list;
        if (Hawk.isBuilt()) {
            Hawk.put(CONDUCTORHOMEALERTLIST, this.conductorHomeAlertList);
        }
    }

    private void deleteConductorHomeAlertList(List<String> messageIds) {
        List<Message2> list = getConductorHomeAlertList();
        List<Message2> tempList = new ArrayList<>();
        if (list != null && messageIds != null) {
            for (Message2 message : list) {
                for (String id : messageIds) {
                    if (message.getMessageId().equals(id)) {
                        tempList.add(message);
                    }
                }
            }
            list.removeAll(tempList);
            setConductorHomeAlertList(list);
        }
    }

    /**
     * Unlike the list getters, the default here is null, so callers must handle a missing recall.
     */
    public SDMRecallResponse getMnaoRecallAlert() {
        if (Hawk.isBuilt()) {
            mnaoRecallAlert = Hawk.get(MNAORECALLALERT, null);
        }
        return mnaoRecallAlert;
    }

    public void setMnaoRecallAlert(SDMRecallResponse recallResponse) {
        this.mnaoRecallAlert = recallResponse;
        if (Hawk.isBuilt()) {
            Hawk.put(MNAORECALLALERT, this.mnaoRecallAlert);
        }
    }

    /**
     * Marking read sets status 1 on matching entries in the entry's group. filterCVHomeAlert and
     * filterHealthReportWarning only show status 2, so a read alert drops out of the home cards.
     * The home alert with the same id is updated even when the group list is null.
     */
    public void readInboxInfo(SDMInboxInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getActionType())) {
            String code = InboxHelper.getGroupCodeFor(info.getActionType());
            List<SDMInboxInfo> list = getInboxList(code);
            if (list != null) {
                for (SDMInboxInfo i : list) {
                    if (info.getInboxId() == i.getInboxId()) {
                        i.setStatus(1);
                    }
                }
                setInboxList(code, list);
            }
            readHomeAlertInboxInfo(info.getInboxId());
        }
    }

    /**
     * Each entry goes through the single-entry overload, so every entry causes its own reload and
     * save.
     */
    public void readInboxInfo(List<SDMInboxInfo> list) {
        if (list != null && list.size() > 0) {
            for (SDMInboxInfo info : list) {
                readInboxInfo(info);
            }
        }
    }

    /**
     * Entries are removed one at a time from their groups. The home alerts are then cleaned in a
     * single pass for the whole list.
     */
    public void deleteInboxList(List<SDMInboxInfo> list) {
        if (list != null && list.size() > 0) {
            for (SDMInboxInfo info : list) {
                deleteInboxList(info);
            }
            deleteHomeAlertInboxList(list);
        }
    }

    /**
     * Sets status 1 on every home alert with this id and saves. Nothing is saved when the list is
     * empty.
     */
    public void readHomeAlertInboxInfo(int inboxId) {
        List<SDMInboxInfo> readAlertList = getInboxHomeAlertList();
        if (readAlertList != null && readAlertList.size() > 0) {
            for (SDMInboxInfo info : readAlertList) {
                if (info.getInboxId() == inboxId) {
                    info.setStatus(1);
                }
            }
            setInboxHomeAlertList(readAlertList);
        }
    }

    /**
     * Read conductor messages get state 2. filterCVHomeAlert and filterCRMHomeAlert keep only
     * state 1 or lower, so read messages stop appearing there. message must be non-null, because
     * its id is read at the end even when the list is empty.
     */
    public void readConductorInboxInfo(Message2 message) {
        List<Message2> list = getConductorInboxList();
        if (list != null && list.size() > 0) {
            for (Message2 readMessage : list) {
                if (readMessage.getMessageId().equals(message.getMessageId())) {
                    readMessage.setState(2);
                }
            }
            setConductorInboxList(list);
        }
        readConductorHomeAlertInfo(message.getMessageId());
    }

    /**
     * Each message goes through the single-message overload, so every message causes its own
     * reload and save.
     */
    public void readConductorInboxInfo(List<Message2> conductorMessageList) {
        if (conductorMessageList != null && conductorMessageList.size() > 0) {
            for (Message2 message : conductorMessageList) {
                readConductorInboxInfo(message);
            }
        }
    }

    public void readConductorHomeAlertInfo(String messageId) {
        List<Message2> list = getConductorHomeAlertList();
        if (list != null && list.size() > 0) {
            for (Message2 readAlert : list) {
                if (readAlert.getMessageId().equals(messageId)) {
                    readAlert.setState(2);
                }
            }
            setConductorHomeAlertList(list);
        }
    }

    /**
     * Builds a tab's contents, which may mix Message2 and SDMInboxInfo objects.
     * Important-notification and service tabs draw from conductor home alerts. The information tab
     * uses the whole conductor inbox. The four vehicle tabs use the stored group list. Any other
     * tab value yields an empty list.
     */
    public List<Object> filterInboxList(InboxTabEnum tabEnum) {
        List<Object> list = new ArrayList<>();

        // Important notifications, Service
        if (tabEnum == InboxTabEnum.INBOX_TAB_IMPORTANT_NOTIFICATION
        || tabEnum == InboxTabEnum.INBOX_TAB_SERVICE) {
            List<Message2> originalList = getConductorHomeAlertList();
            if (originalList != null) {
                for (Message2 messageInfo : originalList) {
                    if (messageInfo.getActionCode() != null) {
                        String actionCode = messageInfo.getActionCode();

                        if (tabEnum == InboxTabEnum.INBOX_TAB_IMPORTANT_NOTIFICATION) {
                            if (actionCode.equals(InboxCodeEnum.CDT_INBOX_RECALL.actionCode()) || actionCode.equals(InboxCodeEnum.CDT_INBOX_DATA_MIGRATION.actionCode())
                            || actionCode.equals(InboxCodeEnum.CDT_INBOX_LINE_COMPLETE.actionCode()) || actionCode.equals(InboxCodeEnum.CDT_INBOX_LINE_FAIL.actionCode())) {
                                list.add(messageInfo);
                            }
                        } else {
                            // The check runs in reverse: the message's action code must be a
                            // substring of the CAN300 code, not equal to it. The empty check stops
                            // "" from matching every message.
                            if (!TextUtils.isEmpty(actionCode) && InboxCodeEnum.CDT_INBOX_CAN300.actionCode().contains(actionCode)) {
                                list.add(messageInfo);
                            }
                        }
                    }
                }
            }
        }

        // Information
        if (tabEnum == InboxTabEnum.INBOX_TAB_INFORMATION) {
            List<Message2> originalList = getConductorInboxList();
            // Relies on the stored list being non-null, which the Hawk default ensures when Hawk
            // is built.
            list.addAll(originalList);
        }

        // Safety and Security, Activity History, Maintenance, Vehicle Status
        if (tabEnum == InboxTabEnum.INBOX_TAB_SAFETY_SECURITY
        || tabEnum == InboxTabEnum.INBOX_TAB_ACTIVITY_HISTORY
        || tabEnum == InboxTabEnum.INBOX_TAB_MAINTENANCE
        || tabEnum == InboxTabEnum.INBOX_TAB_VEHICLE_STATUS) {
            // The tab's action code is used as the storage code, so it must be the same string
            // that setInboxList was called with for that group.
            List<SDMInboxInfo> originalList = getInboxList(tabEnum.actionCode());

            list.addAll(originalList);

            // Vehicle status also shows charge-completed conductor home alerts. filterCVHomeAlert
            // leaves these out.
            if (tabEnum == InboxTabEnum.INBOX_TAB_VEHICLE_STATUS) {
                List<Message2> homeAlertList = getConductorHomeAlertList();
                if (homeAlertList != null) {
                    for (Message2 messageInfo : homeAlertList) {
                        if (messageInfo.getActionCode() != null) {
                            String actionCode = messageInfo.getActionCode();
                            if (InboxCodeEnum.CDT_INBOX_CP_CHARGE_COMPLETED.actionCode().equals(actionCode)) {
                                list.add(messageInfo);
                            }
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Collects the home cards: unread inbox home alerts (status 2) except two action types,
     * conductor home alerts with state 1 or lower except data-migration and charge-completed, and
     * the first recall detail. These are sorted newest first. A live charge session is added in
     * front, and the result is cut to five.
     */
    public List<Object> filterCVHomeAlert() {
        List<Object> alertList = new ArrayList<>();
        List<SDMInboxInfo> originalAlertList = getInboxHomeAlertList();

        if (originalAlertList != null && originalAlertList.size() > 0) {
            for (SDMInboxInfo inboxInfo : originalAlertList) {
                if (inboxInfo.getStatus() == 2
                        && inboxInfo.getActionType() != null
                        && !inboxInfo.getActionType().equals(InboxCodeEnum.INBOX_REAL_TIME_VEHICLE_STATUS.actionCode())
                        && inboxInfo.getActionType() != null
                        && !inboxInfo.getActionType().equals(InboxCodeEnum.INBOX_BCALL_LOW.actionCode())) {
                    alertList.add(inboxInfo);
                }
            }
        }

        List<Message2> originalConductorAlertList = getConductorHomeAlertList();
        if (originalConductorAlertList != null && originalConductorAlertList.size() > 0) {
            for (Message2 messageInfo : originalConductorAlertList) {
                if (messageInfo.getActionCode() != null) {
                    String actionCode = messageInfo.getActionCode();
                    if (!actionCode.equals(InboxCodeEnum.CDT_INBOX_DATA_MIGRATION.actionCode()) && !actionCode.equals(InboxCodeEnum.CDT_INBOX_CP_CHARGE_COMPLETED.actionCode())) {
                        if (messageInfo.getState()<= 1) {
                            alertList.add(messageInfo);
                        }
                    }
                }
            }
        }

        // Only the first recall alert is shown, whatever its date; the sort below then places it.
        SDMRecallResponse recallResponse = getMnaoRecallAlert();
        SDMRecallDetail recallDetail = null;
        if (recallResponse != null) {
            if (recallResponse.getAlerts() != null && recallResponse.getAlerts().size() > 0) {
                recallDetail = recallResponse.getAlerts().get(0);
            }
        }

        List<Object> cvHomeAlertList = new ArrayList<>();
        if (alertList.size() > 0) {
            cvHomeAlertList.addAll(alertList);
        }

        if (recallDetail != null) {
            cvHomeAlertList.add(recallDetail);
        }

        sortHomeAlert(cvHomeAlertList);

        // The charge session is added after sorting, so it always comes first regardless of date.
        // For example, with seven sorted alerts and a live session, the result is the session
        // followed by the four newest alerts.
        if (FeatureFlags.isCpAvailableInMnao()){
            SDMCPChargeSession chargeSession = SDMAppDataUtil.getInstance().getCpChargeSession();
            if (chargeSession != null && chargeSession.isCharging()){
                cvHomeAlertList.add(0, chargeSession);
            }
        }

        // subList returns a view backed by cvHomeAlertList, not a separate copy.
        if (cvHomeAlertList.size() > 5) {
            return cvHomeAlertList.subList(0, 5);
        }

        return cvHomeAlertList;
    }

    /**
     * Returns the request-service recall id from the first recall home alert whose parsed
     * parameters carry this VIN, or an empty string when there is no such message. The matched
     * message's parameters are parsed a second time to read the id.
     */
    public String filterConductorServiceRequestRecallId(String vin) {
        List<Message2> conductorHomeAlertList = getConductorHomeAlertList();

        Message2 recallMessage = null;
        if (conductorHomeAlertList != null && conductorHomeAlertList.size() > 0) {
            for (Message2 message : conductorHomeAlertList) {
                if (message.getActionCode() != null) {
                    String actionCode = message.getActionCode();
                    if (actionCode.equals(InboxCodeEnum.CDT_INBOX_RECALL.actionCode())) {
                        SDMConductorParameters parameters = InboxHelper.parseConductorParameters(message.getParameters());
                        if (parameters != null) {
                            if (parameters.getVin() != null && parameters.getVin().equals(vin)) {
                                recallMessage = message;
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (recallMessage != null) {
            SDMConductorParameters parameters = InboxHelper.parseConductorParameters(recallMessage.getParameters());
            if (parameters != null) {
                return parameters.getRequestServiceRecallId();
            }
        }
        return "";
    }

    /**
     * Returns the first unread (status 2) home alert whose action type is a substring of the
     * health-report code, or null if there is none. It loops without a null check, relying on the
     * Hawk default of an empty list.
     */
    public SDMInboxInfo filterHealthReportWarning() {
        List<SDMInboxInfo> originalAlertList = getInboxHomeAlertList();
        for (SDMInboxInfo inboxInfo : originalAlertList) {
            if (inboxInfo.getStatus() == 2
                    && inboxInfo.getActionType() != null
                    && InboxHelper.getHealthReportCode().contains(inboxInfo.getActionType())) {
                return inboxInfo;
            }
        }
        return null;
    }

    /**
     * A reduced version of filterCVHomeAlert: it takes only unread recall messages from the
     * conductor home alerts plus the first stored recall detail. It is sorted the same way and
     * capped at five, with no inbox entries and no charge session.
     */
    public List<Object> filterCRMHomeAlert() {
        List<Message2> originalAlertList = getConductorHomeAlertList();

        List<Object> alertList = new ArrayList<>();
        if (originalAlertList != null && originalAlertList.size() > 0) {
            for (Message2 messageInfo : originalAlertList) {
                if (messageInfo.getActionCode() != null) {
                    String actionCode = messageInfo.getActionCode();
                    if (actionCode.equals(InboxCodeEnum.CDT_INBOX_RECALL.actionCode())) {
                        if (messageInfo.getState() <= 1) {
                            alertList.add(messageInfo);
                        }
                    }
                }
            }
        }

        SDMRecallResponse recallResponse = getMnaoRecallAlert();
        SDMRecallDetail recallDetail = null;
        if (recallResponse != null) {
            if (recallResponse.getAlerts() != null && recallResponse.getAlerts().size() > 0) {
                recallDetail = recallResponse.getAlerts().get(0);
            }
        }

        List<Object> cvHomeAlertList = new ArrayList<>();
        if (alertList.size() > 0) {
            cvHomeAlertList.addAll(alertList);
        }

        if (recallDetail != null) {
            cvHomeAlertList.add(recallDetail);
        }

        sortHomeAlert(cvHomeAlertList);
        if (cvHomeAlertList.size() > 5) {
            return cvHomeAlertList.subList(0, 5);
        }
        return cvHomeAlertList;
    }

    // Sorts newest first
    private void sortHomeAlert(List<Object> homeAlertList) {
        try {
            // Each item is given a date. SDMInboxInfo uses its push date parsed as UTC, Message2
            // uses sentDate as epoch milliseconds, and SDMRecallDetail uses its start date through
            // the maintenance-date parser.
            homeAlertList.sort((item1, item2) -> {
                // An item of any other type keeps the current time, so it sorts among the newest.
                Date date1 = new Date();
                Date date2 = new Date();
                if (item1 instanceof SDMInboxInfo) {
                    date1 = DateFormatUtils.parseUtcDate(((SDMInboxInfo) item1).getPushDate());
                } else if (item1 instanceof Message2) {
                    date1 = new Date(((Message2) item1).getSentDate());
                } else if (item1 instanceof SDMRecallDetail) {
                    date1 = DateFormatUtils.parseTpmsMaintenanceDate(((SDMRecallDetail) item1).getStartDate());
                }

                if (item2 instanceof SDMInboxInfo) {
                    date2 = DateFormatUtils.parseUtcDate(((SDMInboxInfo) item2).getPushDate());
                } else if (item2 instanceof Message2) {
                    date2 = new Date(((Message2) item2).getSentDate());
                } else if (item2 instanceof SDMRecallDetail) {
                    date2 = DateFormatUtils.parseTpmsMaintenanceDate(((SDMRecallDetail) item2).getStartDate());
                }

                // The operands are reversed to get descending order. If item1 is older than item2,
                // date2.compareTo(date1) is positive, so item2 comes first.
                return date2.compareTo(date1);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
