/*
 * Takes a ServerUrlStore at construction but keeps no reference and has no behavior.
 */
package com.ralrerix.ushersdk;

final class UnusedFactory {
    UnusedFactory(ServerUrlStore serverUrlStore) {
        // no-op
    }
}
