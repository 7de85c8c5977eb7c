/*
 * Empty abstract class with no members; it defines no state or behavior.
 */
package com.ralrerix.ushersdk;

abstract class SdkBase {
}
