/*
 * Forwards BaseFragment's package-private body-ready hook to the public onSetup, the only hook
 * subclasses implement.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.os.Bundle;

/** Fragment holder whose hook onSetup runs once the fragment's body view exists. */
public abstract class FragmentPage extends BaseFragment {

    public FragmentPage(Context context) {
        super(context);
    }

    public abstract void onSetup(Bundle savedInstanceState);

    @Override
    void onBodyReady(Bundle savedInstanceState) {
        onSetup(savedInstanceState);
    }
}
