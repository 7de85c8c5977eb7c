package com.talrevia.mymazda.constants;

/**
 * public class:
 * Remote control button type
 */
public enum RemoteEnum {
    /**
     * Commands come in pairs (lock/unlock, light on/off, engine, charge, climate), except
     * FIND_CAR, which has none. The charge and climate commands target EV vehicles.
     */
    SDM_REMOTE_UNLOCK,                  // Unlock
    SDM_REMOTE_LOCK,                    // Lock
    SDM_REMOTE_FIND_CAR,                // Vehicle search
    SDM_REMOTE_LIGHT,                   // Start flashing
    SDM_REMOTE_LIGHT_OFF,               // Stop flashing
    SDM_REMOTE_ENGINE_START,            // Start engine
    SDM_REMOTE_ENGINE_STOP,             // Stopping the engine
    SDM_REMOTE_CHARGE_START,            // charging of EV vehicles should start
    SDM_REMOTE_CHARGE_STOP,             // Stop charging of EV vehicles
    SDM_REMOTE_CLIMATE_ON,              // Turn on the air conditioner of EV vehicles (heat exchange)
    SDM_REMOTE_CLIMATE_OFF,             // Turn off the A/C of EV vehicles
}
