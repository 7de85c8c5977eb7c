package com.talrevia.mymazda.constants;

public enum SDMConductorNativeType {
    Conductor_Message ("message"),                         //Conductor - message
    Conductor_Native_Recall ("recall"),                          //Conductor - recall
    Conductor_Native_Migration ("data_migration"),        //Conductor - Migration Communication
    Conductor_Native_App_Rating ("rating"),              //Conductor - App Rating
    Conductor_Native_Can300_Insurance ("can300_insurance_number"),//Conductor - Canadian card number (CAN300)
    Conductor_Native_Can300_Linkage_Stop ("can300_data_linkage_stop"),//Conductor-Canadian Card message stop(CAN300)
    Conductor_Native_Campaign ("campaign");       // Conductor native type campaign

    /**
     * Constant names differ from the stored strings. For example, Conductor_Message holds
     * "message", so use nativeType(), not name(), for the string form.
     */
    private final String nativeType;

    SDMConductorNativeType(String message) {
        this.nativeType = message;
    }

    public final String nativeType() {
        return nativeType;
    }
}
