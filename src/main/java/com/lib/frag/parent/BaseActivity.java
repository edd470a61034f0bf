/*
 * Lets a subclass override whichever of three sets of hook names it uses, by having each
 * ParentActivity callback call the hooks of every set. Start-up runs onInit, onPrepare and then
 * onLoad. A child result goes to onEvent, onPageChange and onItemSelected in that order with the
 * same code. onRefresh goes to refresh. The context is found through a chain that stops at the
 * activity itself.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.os.Bundle;

/**
 * ParentActivity under three sets of names, one per kind of subclass: getContext, onPrepare,
 * onPageChange, layoutHelper; getHostContext, onLoad, onItemSelected, refresh, layoutHost; and
 * onInit, onEvent, controller. A subclass overrides the hooks of its set.
 */
public abstract class BaseActivity extends ParentActivity {
    public FragHost.Host controller;
    public FragHost.Host layoutHelper;
    public FragHost.Host layoutHost;

    /**
     * Goes through getContext and then getHostContext, so overriding either one changes the
     * context ParentActivity receives.
     */
    @Override
    public Context getActivityContext() {
        return getContext();
    }

    public Context getContext() {
        return getHostContext();
    }

    public Context getHostContext() {
        return this;
    }

    @Override
    public void onStartUp() {
        onInit();
        onPrepare();
        onLoad();
    }

    public void onInit() {
    }

    public void onPrepare() {
    }

    public void onLoad() {
    }

    @Override
    public void onChildResult(int resultCode) {
        onEvent(resultCode);
        onPageChange(resultCode);
        onItemSelected(resultCode);
    }

    public void onEvent(int resultCode) {
    }

    public void onPageChange(int resultCode) {
    }

    public void onItemSelected(int resultCode) {
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    public void refresh() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three fields point at the fragHost value as it stands after super.onCreate; if
        // fragHost is later set to another object, these fields keep the old one.
        controller = layoutHelper = layoutHost = fragHost;
    }
}
