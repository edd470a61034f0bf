/*
 * Forwards BaseFragment's package-private body-ready hook to the public onFragmentCreate and
 * exposes attach as attachFragment.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.os.Bundle;

/** Fragment holder whose hook onFragmentCreate runs once the fragment's body view exists. */
public abstract class BaseScreen extends BaseFragment {

    public BaseScreen(Context context) {
        super(context);
    }

    public BaseFragment attachFragment(BaseFragment fragment) {
        return attach(fragment);
    }

    public abstract void onFragmentCreate(Bundle savedInstanceState);

    @Override
    void onBodyReady(Bundle savedInstanceState) {
        onFragmentCreate(savedInstanceState);
    }
}
