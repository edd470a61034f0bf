/*
 * Top bar for the word review screen, built from the word_bar layout through the private
 * constructor behind create. A home tap goes back through Navigator, while the two arrow buttons
 * report index 0 or 1 to the single listener set with setListener; refresh copies Navigator's
 * current title into the title view. All four targets are registered with SettingsRegistry when
 * the bar is built.
 */
package com.brivodor.wordreview;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.SettingsRegistry;
import com.lib.view.views.ViewBase;
import com.lib.with.util.Navigator;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.AnimTargets.AnimTarget.OnTap;
import com.mcu.game.kor.cross.sympathy.free.R;

public class WordBarViews {
	public static class WordBarView extends ViewBase {
		AnimTarget titleView;
		AnimTarget homeButton, prevButton, nextButton;
		
		OnIndexSelectedListener listener;
		
		private WordBarView(Context context, ViewGroup parent) {
			super(context, parent, R.layout.word_bar);

			titleView = AnimTargets.find(context, root, R.id.groTitle);
						
			homeButton = AnimTargets.find(context, root, R.id.groHome).setOnClick(new OnTap() {					
				@Override
				public void onTap() {
					Navigator.of(context).back();
				}
			});
			
			prevButton = AnimTargets.find(context, root, R.id.groBtn1).setOnClick(new OnTap() {					
				@Override
				public void onTap() {
					// Index 0 reaches WordMeanView.selectPosition through the body, where it
					// scrolls the list to its last item; index 1 scrolls to the first.
					notifyIndex(0);					
				}
			});
			
			nextButton = AnimTargets.find(context, root, R.id.groBtn2).setOnClick(new OnTap() {					
				@Override
				public void onTap() {
					notifyIndex(1);
				}
			});
			
			SettingsRegistry registry = SettingsRegistry.getInstance(context);
			registry.register(homeButton).register(titleView).register(prevButton).register(nextButton);
		}
		
		private void notifyIndex(int index) {
			// Without a listener the arrow taps do nothing.
			if(listener != null) {
				listener.onIndexSelected(index);
			}
		}
		
		public interface OnIndexSelectedListener {
			void onIndexSelected(int index);
		}
		
		public WordBarView setListener(OnIndexSelectedListener listener) {
			this.listener = listener;
			return this;
		}
		
		public void refresh() {
			titleView.setText(Navigator.of(context).getTitle());
		}		
	}

	private WordBarViews() {}

	public static WordBarView create(Context context, ViewGroup parent) {
		return new WordBarView(context, parent);
	}
}
