package com.talrevia.mymazda.constants;

/**
 * String and int constants are inlined into callers at compile time, so changing one requires
 * rebuilding every user.
 */
public class SDMAPIConstants {
    // usher app id
    public static final String USHER_APP_ID = "YOUR_USHER_APP_ID";
    // Maximum number of pdf loads
    public static final int MAX_PDF_LOAD = 20;
    // Maximum of lom
    public static final int MAX_LOM_COUNT = 10;
    // pdf embedded url
    public static final String PDFEMBEDDEDURL = "https://docs.google.com/gview?embedded=true&url=";
    // customer center phone number
    public static final String MJO_CALL_CCC = "0120-000-000";
    // os type
    public static final String OS_TYPE = "Android";
    /**
     * Same text as OS_TYPE in capitals. Change both together.
     */
    public static final String OS_TYPE_UPPER = "ANDROID";
    // dealer id
    public static final String SUB_DEALER_ID = "ZZZ";
    public static final String SUB_DEALER_DISTRIBUTOR_ID = "ZZZZZ";
    // roadside email
    public static final String ROADSIDE_EMAIL = "support@roadside.example";
    // roadside phone number
    public static final String ROADSIDE_PHONE = "+1 (800) 555-0100";
    // app file path
    public static final String APP_DOWNLOAD_PATH = "MyCarApp/Files";
}
