package com.lib.frag.parent;

/** Body fragment whose view comes from onCreateView(inflater, container). */
public abstract class BaseBodyFragment extends BaseFragment {
}
