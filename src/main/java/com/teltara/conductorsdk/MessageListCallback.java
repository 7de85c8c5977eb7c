/*
 * Callback that receives a list of Message2 objects together with a ConductorError.
 */
package com.teltara.conductorsdk;

import java.util.ArrayList;

public interface MessageListCallback {
    void onMessagesResult(ArrayList<Message2> messages, ConductorError error);
}
