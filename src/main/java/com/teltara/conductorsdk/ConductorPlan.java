/*
 * Builds a plan from server JSON and then decides, one action name at a time, whether the plan's
 * message should fire. The constructor fills the display fields and three lists of condition
 * groups, then loads the plan's stored action history through ConductorTriggerManager using the
 * planId it has just read. handleEvent first checks the limit groups against popHistories. If no
 * limit is met, it appends the action to history for each matching trigger condition, saves the
 * list, and fires once the matching entries inside that condition's window pass its threshold.
 * Reset groups clear the history and save it empty, and toMessage copies the display fields into a
 * Message2.
 */
package com.teltara.conductorsdk;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plan parsed from server JSON. handleEvent decides from its trigger, reset and limit groups,
 * counted against stored action history, whether the plan's message from toMessage should be
 * shown.
 */
class ConductorPlan implements Serializable {
    /**
     * Message id copied into Message2; planId below is the separate key used to load and save
     * action history.
     */
    private String id;
    private String planId;
    private String title;
    private String content;
    private String img;
    private long startDate;
    private long duration;
    private String nativeType;
    private String parameters;
    private String cntType;
    private MapLocation map;

    private MediaContent media;
    private ArrayList<ActionInfo> buttons;

    /**
     * Condition groups built by parseConditions: triggers record actions and fire, resets clear
     * history, limits suppress recording.
     */
    private List<PlanList> triggers;
    private List<PlanList> resets;
    private List<PlanList> limits;

    /**
     * Actions recorded for this plan, loaded and saved through ConductorTriggerManager under
     * planId; getHistory creates it on demand, so it is never null there.
     */
    private List<ActionHistory> history;
    /**
     * Separate history taken from the plan JSON and counted by meetsFrequency for limit checks,
     * whatever the action names in it.
     */
    private List<ActionHistory> popHistories;

    /**
     * A JSONException stops parsing at the failing key; fields read before it stay set, later ones
     * stay null or zero, and nothing is thrown to the caller.
     */
    public ConductorPlan(String planJson) {
        try {
            JSONObject json = new JSONObject(planJson);

            if (json.has("id")) {
                setId(json.getString("id"));
            }
            if (json.has("planId")) {
                setPlanId(json.getString("planId"));
            }
            if (json.has("duration")) {
                setDuration(json.getLong("duration"));
            }
            if (json.has("startDate")) {
                setStartDate(json.getLong("startDate"));
            }
            if (json.has("endDate")) {
                setEndDate(json.getLong("endDate"));
            }
            if (json.has("cntType")) {
                setCntType(json.getString("cntType"));
            }
            if (json.has("nativeType")) {
                setNativeType(json.getString("nativeType"));
            }
            if (json.has("parameters")) {
                setParameters(json.getString("parameters"));
            }
            if (json.has("title")) {
                setTitle(json.getString("title"));
            }
            if (json.has("content")) {
                setContent(json.getString("content"));
            }
            if (json.has("img")) {
                setImg(json.getString("img"));
            }

            if (json.has("years"))
                setYears(json.getString("years"));
            if (json.has("models"))
                setModels(json.getString("models"));

            if (json.has("triggers")) {
                setTriggers(parseConditions(json.getString("triggers")));
            }
            if (json.has("resets")) {
                setResets(parseConditions(json.getString("resets")));
            }
            if (json.has("limits")) {
                setLimits(parseConditions(json.getString("limits")));
            }
            if (json.has("popHistories"))
                setPopHistories(ConductorTriggerManager.getInstance().parseHistories(json.getString("popHistories")));
            // Must come after planId is read, because stored history is looked up by it; it runs
            // whether or not popHistories was present.
            setHistory(ConductorTriggerManager.getInstance().loadHistories(getPlanId()));

            // The buttons value is parsed again as its own JSON array, giving one ActionInfo per
            // object element.
            if (json.has("buttons")) {
                ArrayList<ActionInfo> buttons = new ArrayList<>();

                String buttonsStr = json.getString("buttons");

                JSONArray jsonArray = new JSONArray(buttonsStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject buttonObj = jsonArray.getJSONObject(i);
                    if (buttonObj != null)
                        buttons.add(new ActionInfo(buttonObj));
                }
                setButtons(buttons);
            }
            if (json.has("media")) {
                String mediaStr = json.getString("media");
                // An empty media or map string is skipped, leaving the field null, instead of
                // throwing a JSONException that would end parsing of the remaining keys.
                if (!TextUtils.isEmpty(mediaStr)) {
                    JSONObject media = new JSONObject(mediaStr);
                    this.setMedia(new MediaContent(media));
                }
            }
            if (json.has("map")) {
                String mapStr = json.getString("map");
                if (!TextUtils.isEmpty(mapStr)) {
                    JSONObject mapJson = new JSONObject(mapStr);
                    this.setMap(new MapLocation(mapJson));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when popHistories holds at least frequencyRightValue entries newer than the condition's
     * window, whatever their action. Example: rightValue 1, extraRightValue day and
     * frequencyRightValue 2 give an 86,400,000 ms window, so two pop entries from the last day
     * meet it.
     */
    private boolean meetsFrequency(TriggerCondition condition) {
        //meet the frequency condition
        long durationSeconds = condition.getDurationSeconds();

        long windowMillis = durationSeconds * 1000;

        int count = 0;

        // With no frequency value, count stays 0, so the test passes even with no history; a
        // non-numeric value throws NumberFormatException, which is caught neither here nor in
        // handleEvent.
        if (!TextUtils.isEmpty(condition.getFrequencyRightValue()))
            count = Integer.parseInt(condition.getFrequencyRightValue());

        List<ActionHistory> suitHistories = new ArrayList<>();
        List<ActionHistory> histories = getPopHistories();
        // A zero duration puts windowStart at the current time, so only entries stamped later than
        // now are counted.
        long windowStart = System.currentTimeMillis() - windowMillis;
        if (histories != null && histories.size() > 0) {
            for (ActionHistory actionHistory : histories) {
                if (actionHistory.getTime() > windowStart)
                    suitHistories.add(actionHistory);
            }
        }
        if (suitHistories.size() >= count) {
            return true;
        }
        return false;

    }

    /**
     * leftValue holds a comma-separated list of action names; matching ignores case but not spaces
     * around a name, so open, close matches OPEN but not close.
     */
    private boolean matchesAction(String actionEnum, TriggerCondition condition) {
        String actions = condition.getLeftValue();
        if (!TextUtils.isEmpty(actions)) {
            for (String action : actions.split(",")) {
                if (action != null) {
                    if (action.equalsIgnoreCase(actionEnum))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts history entries whose action matches this condition and whose time falls inside its
     * window, and returns true only when that count is strictly above the threshold.
     */
    private boolean exceedsLimit(TriggerCondition condition) {
        //Is it equal to the trigger action of this condition?
        //Is it satisfy the frequency of this condition

        long durationSeconds = condition.getDurationSeconds();

        long windowMillis = durationSeconds * 1000;
        // The threshold defaults to 1 when no frequency value is given, so two matching entries in
        // the window are needed; with frequencyRightValue 3, the fourth matching entry is the one
        // that fires.
        int count = 1;
        if (!TextUtils.isEmpty(condition.getFrequencyRightValue()))
            count = Integer.parseInt(condition.getFrequencyRightValue());

        List<ActionHistory> suitHistories = new ArrayList<>();
        List<ActionHistory> histories = getHistory();
        long windowStart = System.currentTimeMillis() - windowMillis;
        if (histories != null && histories.size() > 0) {
            for (ActionHistory history : histories) {
                if (history != null) {
                    if (!TextUtils.isEmpty(history.getAction())) {
                        if (matchesAction(history.getAction(), condition)) {
                            if (history.getTime() > windowStart) {
                                suitHistories.add(history);
                            }
                        }
                    }
                }
            }
        }

        if (suitHistories.size() > count) {
            return true;
        }
        return false;

    }

    /**
     * Each array element becomes a PlanList group, and its subs array becomes that group's
     * TriggerCondition list; a group without subs keeps null conditions, which every caller skips.
     */
    private List<PlanList> parseConditions(String conditionStr) {
        List<PlanList> groups = new ArrayList<>();
        try {
            JSONArray conditionsObj = new JSONArray(conditionStr);
            for (int i = 0; i < conditionsObj.length(); i++) {
                JSONObject conditionObj = conditionsObj.getJSONObject(i);
                PlanList group = new PlanList();
                if (conditionObj.has("isGroup"))
                    group.setIsGroup(conditionObj.getString("isGroup"));
                if (conditionObj.has("subType"))
                    group.setSubType(conditionObj.getString("subType"));

                if (conditionObj.has("subs")) {
                    List<TriggerCondition> children = new ArrayList<>();
                    // subs is read as a string and parsed a second time as a JSON array.
                    JSONArray subs = new JSONArray(conditionObj.getString("subs"));
                    for (int j = 0; j < subs.length(); j++) {
                        JSONObject childObj = subs.getJSONObject(j);
                        TriggerCondition condition = new TriggerCondition();
                        if (childObj.has("isGroup"))
                            condition.setIsGroup(childObj.getString("isGroup"));
                        if (childObj.has("subType"))
                            condition.setSubType(childObj.getString("subType"));
                        if (childObj.has("isNot"))
                            condition.setNot(childObj.getBoolean("isNot"));
                        if (childObj.has("leftValue"))
                            condition.setLeftValue(childObj.getString("leftValue"));
                        if (childObj.has("type"))
                            condition.setType(childObj.getString("type"));
                        if (childObj.has("operator"))
                            condition.setOperator(childObj.getString("operator"));

                        if (childObj.has("rightValue"))
                            condition.setRightValue(childObj.getString("rightValue"));
                        if (childObj.has("extraRightValue"))
                            condition.setExtraRightValue(childObj.getString("extraRightValue"));
                        if (childObj.has("frequencyOperator"))
                            condition.setFrequencyOperator(childObj.getString("frequencyOperator"));
                        if (childObj.has("frequencyRightValue"))
                            condition.setFrequencyRightValue(childObj.getString("frequencyRightValue"));
                        if (childObj.has("frequencyExtraRightValue"))
                            condition.setFrequencyExtraRightValue(childObj.getString("frequencyExtraRightValue"));

                        children.add(condition);
                    }
                    group.setConditions(children);
                }
                groups.add(group);
            }
        } catch (Exception ex) {
            // Any failure ends parsing and returns the groups finished so far, so a bad element
            // drops itself and every group after it.
            ex.printStackTrace();
        }
        return groups;
    }

    /**
     * For every reset condition that names this action, replaces history with a new empty list,
     * saves it, and records a clean action with ConductorTriggerManager; when several conditions
     * match, this repeats once for each.
     */
    private void resetByAction(String actionEnum) {
        if (resets != null && resets.size() > 0) {
            for (PlanList group : resets) {
                if (group != null) {
                    if (group.getConditions() != null && group.getConditions().size() > 0) {
                        for (TriggerCondition condition : group.getConditions()) {
                            if (matchesAction(actionEnum, condition)) {
                                Logger.debug("ConductorTriggerModel", "planId : " + getPlanId() + "; reset action = " + actionEnum);
                                setHistory(new ArrayList<>());
                                ConductorTriggerManager.getInstance().saveHistories(this.getPlanId(), getHistory());
                                ConductorTriggerManager.getInstance().recordAction(this.getPlanId(), "clean");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends one history entry per trigger condition that names the action and saves the whole
     * list after each append. Returns true at the first condition whose limit check passes, so
     * conditions after it record nothing for this event.
     */
    private boolean recordAction(String actionEnum) {
        if (triggers != null && triggers.size() > 0) {
            for (PlanList group : triggers) {
                if (group != null)
                    if (group.getConditions() != null && group.getConditions().size() > 0) {
                        for (TriggerCondition condition : group.getConditions()) {
                            if (condition != null) {
                                if (matchesAction(actionEnum, condition)) {
                                    //save trigger history
                                    ActionHistory triggerHistory = new ActionHistory(actionEnum, System.currentTimeMillis());
                                    // getHistory creates the list when loading left it null, so
                                    // this append always has a list to add to.
                                    getHistory().add(triggerHistory);
                                    ConductorTriggerManager.getInstance().saveHistories(this.getPlanId(), getHistory());

                                    //exceed the limit condition, trigger a message
                                    if (exceedsLimit(condition)) {
                                        return true;
                                    }

                                }
                            }
                        }
                    }

            }
        }

        return false;
    }

    /**
     * True when any condition in any limit group meets its frequency against popHistories; the
     * break leaves only the inner loop, but by then the result is already fixed.
     */
    private boolean isInLimit() {
        boolean inLimit = false;
        if (limits != null && limits.size() > 0) {
            for (PlanList group : limits) {
                if (group != null) {
                    if (group.getConditions() != null && group.getConditions().size() > 0) {
                        for (TriggerCondition condition : group.getConditions()) {
                            if (meetsFrequency(condition)) {
                                Logger.debug("ConductorTriggerModel", "planId : " + getPlanId() + "; in limit = " + condition.describe());
                                inLimit = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return inLimit;
    }


    /**
     * Limits are checked before recording, so while the plan is in limit the action is neither
     * stored nor able to fire. When recordAction fires, the method returns at once and reset
     * groups are not checked for that action; otherwise resets run whether or not the plan was in
     * limit.
     */
    public boolean handleEvent(String actionEnum) {
        //Only record the action while the plan is not in limit
        if (!isInLimit()) {
            //Record trigger
            if (recordAction(actionEnum))
                return true;
        }
        //Check if reset is needed
        resetByAction(actionEnum);

        return false;
    }

    /**
     * Copies the display fields, with startDate as the sent date, into a new Message2; trigger,
     * reset and limit data stay in the plan.
     */
    public Message2 toMessage() {
        Message2 result = new Message2();
        result.setMessageId(getId());
        result.setTitle(getTitle());
        result.setContent(getContent());
        result.setImage(getImg());
        result.setSentDate(getStartDate());
        result.setContentType(getCntType());
        result.setNativeType(getNativeType());
        result.setParameters(getParameters());
        result.setButtons(getButtons());
        result.setMedia(getMedia());
        result.setMap(getMap());
        return result;
    }


    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMap(MapLocation map) {
        this.map = map;
    }

    public void setMedia(MediaContent media) {
        this.media = media;
    }

    public void setCntType(String cntType) {
        this.cntType = cntType;
    }

    public void setButtons(ArrayList<ActionInfo> buttons) {
        this.buttons = buttons;
    }

    public void setHistory(List<ActionHistory> history) {
        this.history = history;
    }

    public ArrayList<ActionInfo> getButtons() {
        return buttons;
    }

    public MediaContent getMedia() {
        return media;
    }

    public MapLocation getMap() {
        return map;
    }

    public void setPopHistories(List<ActionHistory> popHistories) {
        this.popHistories = popHistories;
    }

    public String getCntType() {
        return cntType;
    }

    public String getPlanId() {
        return planId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public void setNativeType(String nativeType) {
        this.nativeType = nativeType;
    }

    public void setEndDate(long endDate) {
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setYears(String years) {
    }

    public void setModels(String models) {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setLimits(List<PlanList> limits) {
        this.limits = limits;
    }

    public void setResets(List<PlanList> resets) {
        this.resets = resets;
    }

    public void setTriggers(List<PlanList> triggers) {
        this.triggers = triggers;
    }

    public String getNativeType() {
        return nativeType;
    }

    public String getParameters() {
        return parameters;
    }

    /**
     * Creates the list on first use so callers can append without a null check; the new list is
     * not saved until recordAction or resetByAction saves it.
     */
    public List<ActionHistory> getHistory() {
        if (history == null)
            history = new ArrayList<>();
        return history;
    }

    /**
     * Created on demand like getHistory; this class only reads popHistories and never saves it.
     */
    public List<ActionHistory> getPopHistories() {
        if (popHistories == null)
            popHistories = new ArrayList<>();
        return popHistories;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

}
