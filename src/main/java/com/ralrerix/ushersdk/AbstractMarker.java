/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.ralrerix.ushersdk;

abstract class AbstractMarker {
}
