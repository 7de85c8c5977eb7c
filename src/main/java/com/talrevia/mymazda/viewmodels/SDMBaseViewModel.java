/*
 * Ties each view model to the lifecycle of the fragment or activity that creates it and keeps that
 * owner's Context for the subclasses' calls to use.
 */
package com.talrevia.mymazda.viewmodels;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import app.util.LogUtil;

/**
 * Our base ViewModel
 */

class SDMBaseViewModel implements LifecycleObserver {
    /**
     * Context shared with subclasses; it can be null when the owner is null or has no context yet.
     */
    Context context;

    SDMBaseViewModel(Fragment fragment) {
        if (fragment != null) {
            fragment.getLifecycle().addObserver(this);
            context = fragment.getContext();
        }
    }

    SDMBaseViewModel(FragmentActivity fragmentActivity) {
        if (fragmentActivity != null) {
            try {
                fragmentActivity.getLifecycle().addObserver(this);
            } catch (Exception e){
                LogUtil.debug("SDMBaseViewModel", "exception", e);
            }
        }

        // Assigned outside the null check and the try, so the activity is kept as context even if
        // registering as an observer threw.
        context = fragmentActivity;
    }
}
