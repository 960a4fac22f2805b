package com.google.android.gms.common.api.internal;

import android.app.Activity;

import unnamed.LifecycleFragment;

/**
 * Stands in for Play services LifecycleCallback: a callback kept by a LifecycleFragment under a
 * tag, living as long as the fragment's activity.
 */
public class LifecycleCallback {
    public final LifecycleFragment mLifecycleFragment;

    public LifecycleCallback(LifecycleFragment fragment) {
        this.mLifecycleFragment = fragment;
    }

    public Activity getActivity() {
        return mLifecycleFragment.getActivity();
    }
}
