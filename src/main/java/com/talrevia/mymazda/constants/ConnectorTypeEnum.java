package com.talrevia.mymazda.constants;

/**
 * public class:
 * connector type
 */
public enum  ConnectorTypeEnum {
    /**
     * No stored code, so inserting a constant shifts the ordinal() of every constant after it.
     */
    CONNECTOR_CHADEMO,              // CHAdeMO
    CONNECTOR_TYPE1,                // Type 1
    CONNECTOR_TYPE2,                // Type 2
    CONNECTOR_TYPE2_COMBO,          // Type 2 Combo (CCS)
    CONNECTOR_DOMESTIC_PLUGS,       // Domestic plugs
    CONNECTOR_CEERED,               // Ｃeｅｒｅｄ
    CONNECTOR_TESLA,                // Tesla (Supercharger)
    /**
     * Any connector not listed here falls under this constant.
     */
    CONNECTOR_OTHER                 // Other
}
