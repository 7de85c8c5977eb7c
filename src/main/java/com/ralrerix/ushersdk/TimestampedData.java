/*
 * Read-only view of a list of items paired with a long timestamp.
 */
package com.ralrerix.ushersdk;

import java.util.List;

interface TimestampedData {
    List<Object> items();

    long timestamp();
}
