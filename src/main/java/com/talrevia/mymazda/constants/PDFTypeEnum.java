package com.talrevia.mymazda.constants;

/**
 * Various types of PDF web access enumeration
 */
public enum PDFTypeEnum {
    /**
     * Selects which terms document is loaded through web access.
     */
    PDF_APP_TERMS,          // app term
    PDF_CV_TERMS,           // CV term
    PDF_HELPNET_TERMS       // Helpnet Term
}
