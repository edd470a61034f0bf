/*
 * Maps ParentActivity's context, start-up hook and host to getActContext, onReady and fragHelper.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.os.Bundle;

/** ParentActivity under the names getActContext, onReady, onResultCode and fragHelper. */
public abstract class ParentAct extends ParentActivity {
    public FragHost.Host fragHelper;

    public abstract Context getActContext();

    public abstract void onReady();

    public abstract void onResultCode(int requestCode);

    @Override
    public Context getActivityContext() {
        return getActContext();
    }

    @Override
    public void onStartUp() {
        onReady();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragHelper = fragHost;
    }
}
