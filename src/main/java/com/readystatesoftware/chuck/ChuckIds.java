/*
 * Two adjacent int constants, copied by the compiler into each class that reads them.
 */
package com.readystatesoftware.chuck;

public final class ChuckIds {
    public final static int chuck_main = 2131623936;
    public final static int chuck_transaction = 2131623937;
}
