package com.talrevia.mymazda.constants;

/**
 * public class:
 * CP Charge status
 */
public enum CPChargeStatusEnum {
    /**
     * Request states (START_REQ, STOP_REQ) are separate constants from the confirmed states that
     * follow them.
     */
    CP_CHARGE_START_REQ,    // CHARGE START REQUEST
    CP_CHARGE_ACCEPTED,     // CHARGE REQUEST ACCEPTED
    CP_CHARGE_CHARGING,     // CHARGING
    CP_CHARGE_STOP_REQ,     // CHARGE STOPPED REQUEST
    CP_CHARGE_STOP,         // CHARGE STOPPED
    CP_CHARGE_COMPLETED,    // CHARGE COMPLETED
    CP_CHARGE_UNKNOWN,      // UNKNOWN
}
