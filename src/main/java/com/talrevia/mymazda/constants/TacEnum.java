package com.talrevia.mymazda.constants;

// TAC Enum
public enum  TacEnum {
    // MM tac
    SDM_TAC_TERMS,              // Terms and Conditions
    SDM_TAC_PRIVARY,            // Privacy Policy
    SDM_TAC_ANALYTICS,          // Analytics
    SDM_TAC_MAEKETING,          // Marketing
    // CV tac
    SDM_TAC_CV_PRIMARY,         // CV primary
    /**
     * The CV group starts at SDM_TAC_CV_PRIMARY. The app terms end just above it.
     */
    SDM_TAC_CV_SECONDARY,       // CV secondary
    SDM_TAC_CV_PRIVACY,         // CV privacy
    SDM_TAC_CV_UBI,             // CV UBI
    SDM_TAC_CV_ECALL,           // CV e-call
    SDM_TAC_CV_HELPNET          // CV helpnet
}
