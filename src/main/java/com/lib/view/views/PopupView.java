/*
 * Wraps an Android Dialog whose content is one FrameLayout, built once by initLayout(); show,
 * setLayout, showKeyboard and the init methods all call it first, so they work in any order. An
 * optional bound input gets the keyboard on show() and is cleared by reset(). The back key only
 * reaches onCancel() and onBack(); closing is left to dismiss() or reset().
 */
package com.lib.view.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lib.with.vtil.AnimTargets;

/** Dialog base: shows its layout full screen in an Android Dialog; back calls onCancel() (default: onBack()) and leaves closing to dismiss(). */
public class PopupView {
    public Context context, ctx;
    /** The dialog's content group holding the inflated layout; ids are looked up here. */
    public ViewGroup parent, root, rootView, container;
    /**
     * Null until the first initLayout(); that null check is what makes initLayout() build the
     * frame and dialog only once.
     */
    protected Dialog dialog;
    /** 0 dims the screen behind the dialog; other modes leave it undimmed. */
    protected int mode;
    int layoutRes;
    AnimTargets.AnimTarget inputHost;

    public PopupView(Context context, int layoutRes, int mode) {
        this.context = this.ctx = context;
        this.layoutRes = layoutRes;
        this.mode = mode;
    }

    /** Builds the dialog and inflates the layout; later calls do nothing. */
    public void initLayout() {
        if (dialog != null) return;
        FrameLayout frame = new FrameLayout(context);
        parent = root = rootView = container = frame;
        // onBackPressed is overridden without calling super, so the back key never dismisses the
        // dialog on its own.
        dialog = new Dialog(context) {
            @Override
            public void onBackPressed() {
                PopupView.this.onCancel();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(frame);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mode != 0) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Runs after dialog is assigned: setLayout() calls initLayout() again, which now returns
        // at the null check instead of recursing.
        setLayout(layoutRes);
    }

    /**
     * initViews, setupViews and initOptions all only make sure the dialog exists, so any of them
     * may be called first.
     */
    public void initViews() {
        initLayout();
    }

    public void setupViews() {
        initLayout();
    }

    public void initOptions() {
        initLayout();
    }

    /** Replaces the dialog's content with layoutRes. */
    public void setLayout(int layoutRes) {
        initLayout();
        this.layoutRes = layoutRes;
        // Old views are removed first, so repeated calls replace the layout rather than stack
        // layouts.
        parent.removeAllViews();
        BaseView.inflate(context, parent, layoutRes);
    }

    public PopupView show() {
        initLayout();
        dialog.show();
        if (inputHost != null) showKeyboard(inputHost);
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /** Clears the bound input, hides the keyboard and closes the dialog. */
    public void reset() {
        EditText edit = inputHost == null ? null : inputHost.getEditText();
        if (edit != null) edit.setText("");
        // The keyboard is hidden before dismiss(), while parent is still in the dialog window
        // whose token hideKeyboard() passes.
        hideKeyboard();
        dismiss();
    }

    /** Binds the input whose keyboard opens on show() and whose text reset() clears. */
    public void bindHost(AnimTargets.AnimTarget input) {
        inputHost = input;
    }

    public void showKeyboard(AnimTargets.AnimTarget input) {
        initLayout();
        EditText edit = input.getEditText();
        if (edit == null) return;
        edit.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        // parent is null until initLayout(), so this does nothing for a popup that was never
        // built.
        if (parent == null) return;
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(parent.getWindowToken(), 0);
    }

    /** Back key. */
    public void onCancel() {
        // A subclass may override either name; overriding onCancel() without calling super skips
        // onBack().
        onBack();
    }

    /** Back key, for subclasses that handle it under this name. */
    public void onBack() {
    }
}
