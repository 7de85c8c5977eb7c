package com.talrevia.mymazda.constants;

public enum  TacAgreeEnum {
    /**
     * Why terms agreement is asked: first use, country switch, enroll, invitation, upgrade.
     */
    SDM_TC_FIRST_AGREE,     // first agree
    SDM_TC_SWITCH_COUNTRY,  // Agree to terms of use (switch distribution)
    SDM_TC_ENROLL,          // Enroll service terms
    SDM_TC_INVITATION,      // Invitation service terms
    SDM_TC_UPGRADE,         // Agree to terms of use (version upgrade)
}
