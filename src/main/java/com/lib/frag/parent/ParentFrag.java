package com.lib.frag.parent;

import android.content.Context;
import android.os.Bundle;

/** Fragment holder whose hook onInit runs once the fragment's body view exists. */
public abstract class ParentFrag extends BaseFragment {

    public ParentFrag(Context context) {
        super(context);
    }

    public abstract void onInit(Bundle savedInstanceState);

    @Override
    void onBodyReady(Bundle savedInstanceState) {
        onInit(savedInstanceState);
    }
}
