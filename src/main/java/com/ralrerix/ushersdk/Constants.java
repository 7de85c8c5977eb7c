/*
 * Holds no members; the private constructor blocks instantiation.
 */
package com.ralrerix.ushersdk;

public class Constants {
    private Constants() {
    }
}
