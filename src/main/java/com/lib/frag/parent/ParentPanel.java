package com.lib.frag.parent;

import android.content.Context;
import android.os.Bundle;

/** Fragment holder whose hook onRestore runs once the fragment's body view exists. */
public abstract class ParentPanel extends BaseFragment {

    public ParentPanel(Context context) {
        super(context);
    }

    public ParentFragment showFragment(ParentFragment fragment) {
        return attach(fragment);
    }

    public abstract void onRestore(Bundle savedInstanceState);

    @Override
    void onBodyReady(Bundle savedInstanceState) {
        onRestore(savedInstanceState);
    }
}
