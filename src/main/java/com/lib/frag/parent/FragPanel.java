/*
 * Forwards BaseFragment's package-private body-ready hook to the public onBodyCreated and exposes
 * attach as setFragment.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.os.Bundle;

/** Fragment holder whose hook onBodyCreated runs once the fragment's body view exists. */
public abstract class FragPanel extends BaseFragment {

    public FragPanel(Context context) {
        super(context);
    }

    public BaseFragment setFragment(BaseFragment fragment) {
        return attach(fragment);
    }

    public abstract void onBodyCreated(Bundle savedInstanceState);

    @Override
    void onBodyReady(Bundle savedInstanceState) {
        onBodyCreated(savedInstanceState);
    }
}
