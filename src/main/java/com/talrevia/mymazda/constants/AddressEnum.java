package com.talrevia.mymazda.constants;

/**
 * Address information
 */
public enum  AddressEnum {
    /**
     * Seven address parts with no stored code, so name() and ordinal() are their only identifiers.
     */
    ADDRESS_STREET_NO,      // street no
    ADDRESS_STREET,         // street
    ADDRESS_ADDRESS,        // address
    ADDRESS_POSTALCODE,     // post code
    ADDRESS_CITY,           // city
    ADDRESS_STATE,          // state
    ADDRESS_COUNTRY         // country
}
