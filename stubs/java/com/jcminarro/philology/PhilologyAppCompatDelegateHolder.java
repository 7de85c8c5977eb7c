package com.jcminarro.philology;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Stand-in for Philology's AppCompat delegate holder (see Philology): keeps the activity's
 * delegate. The texts reach the activity through Philology.wrap in attachBaseContext.
 */
public final class PhilologyAppCompatDelegateHolder {
    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate(AppCompatDelegate base) {
        if (delegate == null) {
            delegate = base;
        }
        return delegate;
    }
}
