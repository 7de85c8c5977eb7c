/*
 * Holds one recorded action name and its time in milliseconds; ConductorTriggerManager turns each
 * instance into a JSON object with "action" and "time" keys and parses it back the same way.
 */
package com.teltara.conductorsdk;

import java.io.Serializable;

class ActionHistory implements Serializable {

    public ActionHistory() {
    }

    public ActionHistory(String action, long time) {
        this.action = action;
        this.time = time;
    }

    //一个行为的timestamp，毫秒
    private long time;

    //行为
    private String action;

    public String getAction() {
        return action;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getTime() {
        return time;
    }

}
