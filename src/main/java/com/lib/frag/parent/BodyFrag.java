package com.lib.frag.parent;

/** Body fragment whose view comes from createView(inflater, container). */
public abstract class BodyFrag extends BaseFragment {
}
