/*
 * Shows the list of raw sound resources inside a body fragment. createBody makes the
 * SoundScreenFragment, and its createView builds a SoundListView. onInit then attaches a listener
 * to that view, so it depends on the view already existing. refresh binds the list rows, and a
 * click reported at index 0 reloads the adapter and binds the rows again.
 */
package com.brivodor.sound;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.BodyFrag;
import com.lib.frag.parent.ParentFrag;
import com.mcu.game.kor.cross.sympathy.free.R;

public class SoundFragment extends ParentFrag {

    public interface SoundCallback {
        void onAction();
    }

    /**
     * Set by createBody; onInit, onDone and refresh all reach the list view through it.
     */
    private SoundScreenFragment screen;
    private SoundCallback listener;

    /************************************
     * constructor
     ****************************************************/
    public SoundFragment(Context context) {
        super(context);
    }


    @Override
    public void onInit(Bundle args) {
        // Dereferences screen.soundView, so createBody and the screen's createView must have run
        // before onInit.
        screen.soundView.setListener(new SoundListFactory.SoundListView.SoundItemListener() {
            @Override
            public void onItemClick(int index) {
                // Only index 0 triggers a reload; other indexes are ignored here.
                if (index == 0) {
                    onDone();
                }
            }
        });
    }

    public void setListener(SoundCallback listener) {
        this.listener = listener;
    }

    public BodyFrag createBody() {
        screen = SoundScreenFragment.newInstance(context);
        return attach(screen);
    }

	private void onDone() {
        // Reloads the adapter first; refresh then binds the rows again.
        screen.soundView.adapter.reload();
        refresh();
    }

    public void refresh() {
        screen.soundView.bindItems();
    }

	/************************************
	 *
	 * sub classes
	 *
	 *************************************/
	public static class SoundScreenFragment extends BodyFrag {
		public SoundListFactory.SoundListView soundView;

        public static SoundScreenFragment newInstance(Context context) {
            SoundScreenFragment fragment = new SoundScreenFragment();
            fragment.context = context;
            return fragment;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            View rv = inflate(R.layout.a_body_linear);
            // Building the SoundListView also loads every listed raw resource into the shared
            // SoundController as its typing sounds.
            soundView = SoundListFactory.create(context, rv);
            return rv;
        }
    }
}
