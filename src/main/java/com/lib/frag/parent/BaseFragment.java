/*
 * Lets a fragment supply its body view through a chain of four hook names that ends in createView,
 * which returns no view unless overridden. The inflater and container passed to the framework's
 * onCreateView are kept so inflateLayout can be used while the body is built. A fragment passed to
 * attach records this one as its holder and takes its context if it has none. Once that fragment's
 * view exists, the holder's onBodyReady runs.
 */
package com.lib.frag.parent;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Framework fragment whose body view comes from one hook, and holder of such fragments: a holder
 * hands out the fragments it attaches and hears of each once its body view exists.
 */
public abstract class BaseFragment extends Fragment {
    public Context context;
    /**
     * Set only by attach; while it is null onViewCreated notifies nobody.
     */
    BaseFragment holder;
    private LayoutInflater inflater;
    private ViewGroup container;

    public BaseFragment() {
    }

    public BaseFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These must be stored before the hook chain runs, since inflateLayout called from a hook
        // uses them; before the first onCreateView both are null.
        this.inflater = inflater;
        this.container = container;
        return onCreateView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (holder != null) {
            holder.onBodyReady(savedInstanceState);
        }
    }

    /** The body hook; a subclass overrides it under any one of its four names. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return onCreateBody(inflater, container);
    }

    public View onCreateBody(LayoutInflater inflater, ViewGroup container) {
        return onCreateBodyView(inflater, container);
    }

    public View onCreateBodyView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Inflates a layout for the body, inside the frame the fragment goes to. */
    public View inflateLayout(int layoutRes) {
        // Passing false uses the container only for layout parameters and leaves adding the view
        // to the framework.
        return inflater.inflate(layoutRes, container, false);
    }

    public View inflate(int layoutRes) {
        return inflateLayout(layoutRes);
    }

    /** Makes this the holder of the fragment, which then gets this holder's context. */
    public <T extends BaseFragment> T attach(T fragment) {
        fragment.holder = this;
        // A context already set, for example through the constructor, is kept.
        if (fragment.context == null) {
            fragment.context = context;
        }
        return fragment;
    }

    /** Called on the holder once an attached fragment's body view exists; a holder's own hook. */
    void onBodyReady(Bundle savedInstanceState) {
        // Calls the holder's own Fragment onCreate again, with the attached fragment's saved
        // state.
        onCreate(savedInstanceState);
    }
}
