package com.lib.frag.parent;

/** Body fragment whose view comes from onCreateView(inflater, container), shown by a ParentPanel. */
public abstract class ParentFragment extends BaseFragment {
}
