/*
 * Provides a hidden test menu. Tapping the ads target eight times turns on test mode and ad
 * removal and reveals the test button. That button opens a menu dialog, and the chosen item id is
 * passed to handleMenuItem. It can cycle score and gold values, change the theme, open the sound
 * screen, toggle ads and call the Google Play client. Most actions end in finishAction, which
 * reloads sounds and notifies the listener with 1.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.solvetro.score.GoldManager;
import com.solvetro.score.GooglePlayManager;
import com.solvetro.score.ScoreRecorder;
import com.zalvitia.list.ListItems;
import com.zalvitia.list.MenuDialog;
import com.zalvitia.list.SelectDialog;
import com.brivodor.sound.SoundAct;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.BodyView;
import com.lib.with.util.ActivityLauncher;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.Toasts;
import com.mcu.game.kor.cross.sympathy.free.R;

public class TestMenu {
	private TestMenu() {
	}
	public static TestMenuView create(Context context, ViewGroup parent) {
		return new TestMenuView(context, parent);
	}

	public static class TestMenuView extends BodyView {
		public interface TestSelectListener {
			void onTestSelected(int choice);
		}

		TestSelectListener listener;
		AnimTargets.AnimTarget testButton;
		AnimTargets.AnimTarget adsButton;
		private TestMenuView(final Context context, ViewGroup parent) {
			super(context, parent, R.layout.main_body);
			testButton = AnimTargets.fromId(context, parent, R.id.groTest)
					.setOnClick(new AnimTargets.AnimTarget.ClickListener() {
						@Override
						public void onClick() {
							showTestMenu();
						}
					})
					.gone();
			adsButton = AnimTargets.fromId(context, parent, R.id.groAdsFroTest)
				.setOnTap(new AnimTargets.AnimTarget.ClickListener() {
					@Override
					public void onClick() {
						// The count lives on the target and grows by one per tap; from the eighth
						// tap on, every tap sets the flags again and shows the toast again.
						adsButton.setCount(adsButton.getCount() + 1);
						if (adsButton.getCount() >= 8) {
							AppFlags.testMode = true;
							AppFlags.adsRemoved = true;
							Toasts.make(context,"테스트 모드 On!").show();
							testButton.visible();
						}
					}
				});

			// If test mode was already on, the test button shows at once without the tap sequence.
			if (AppFlags.testMode) testButton.visible();

			SettingsRegistry.getInstance(context).register( testButton );
		}
		
		private void handleMenuItem(int which) {
			// Steps the score through a cycle: 0 to 19 becomes 20, 20 to 199 becomes 200, 200 to
			// 1999 becomes 2000, and 2000 or more becomes 0. For example 150 becomes 200. Negative
			// values are written back unchanged.
			if (which == 0) {
				int many = ScoreRecorder.getInstance(context).getScore();
				if (many < 2000) {
					if (many >= 200) {
						many = 2000;
					} else if (many >= 20) {
						many = 200;
					} else if (many >= 0) {
						many = 20;
					}
				} else {
					many = 0;
				}
				ScoreRecorder.getInstance(context).setScore(many);
			} else if (which == 1) {
				// Gold follows the same cycle as the score.
				int gold = GoldManager.getGoldStore(context).getGold();
				if (gold < 2000) {
					if (gold >= 200) {
						gold = 2000;
					} else if (gold >= 20) {
						gold = 200;
					} else if (gold >= 0) {
						gold = 20;
					}
				} else {
					gold = 0;
				}
				GoldManager.getGoldStore(context).setGold(gold);
			}
			else if (which == 4) {
				ListItems.Items menu = ListItems.create();
				menu.addKey("White", "w").addKey("Black", "b").addKey("Yellow", "y").addKey("Custom", "c");

				SelectDialog.of(context).setListener(new SelectDialog.Builder.Listener() {
					@Override
					public void onSelect(ListItems.Item theme, int finalAction) {
						// Only finalAction 1 applies the selected key; the early return below
						// skips the trailing finishAction, so the listener is notified only when a
						// theme is applied.
						if (finalAction == 1) {
							AppConfig.getInstance(context).setTheme(theme.getKey());
							finishAction(1);
						}
					}
				})
						.setCancelable(true)
						.setItems("Theme", menu).show();
				return;
			}
			else if ( which == 5 ) {
				ActivityLauncher.of(context,SoundAct.class).start();
			}
			else if ( which == 6 ) {
				// Flips adsRemoved and shows a toast for the new state.
				if (AppFlags.adsRemoved) {
					AppFlags.adsRemoved = false;
					Toasts.make(context,"광고 활성화").show();

				} else {
					AppFlags.adsRemoved = true;
					Toasts.make(context,"광고 제거").show();
				}
			} else if ( which == 7) {
				openScore();
			} else if ( which == 8 ) {
				updateGameScore();
			}
			finishAction(1);
		}

		private void openScore() {
			// Acts only when canSkipSignIn is true: it asks to confirm sign-out and reopens the
			// test menu on any result; otherwise nothing happens.
			if (GooglePlayManager.getClient(context).canSkipSignIn()) {
				GooglePlayManager.getClient(context).confirmSignOut(
						new GooglePlayManager.GooglePlayClient.SignInListener() {
							@Override
							public void onResult(int state) {
								showTestMenu();
							}
						});
			}
		}
		
		private void finishAction(int choice) {
			SoundManager.getInstance(context).reload();
			if (listener != null) {
				listener.onTestSelected(choice);
			}
		}

		private void updateGameScore() {
			if (AppFlags.testMode)	{
				// testMode is cleared for the submitScore call and set back to true right after,
				// so the call runs with the flag off; nothing happens outside test mode.
				AppFlags.testMode = false;
				GooglePlayManager.getClient(context).submitScore(6, 10);
				AppFlags.testMode = true;
				Toasts.make(context, "Google Game Update score!").show();
			}
		}
 
		public TestMenuView setListener(TestSelectListener listener) {
			this.listener = listener;
			return this;
		}
		public TestMenuView showTestMenu() {
			ListItems.Items items = ListItems.create();
			// Ids 2 and 3 are not offered, so handleMenuItem only ever receives 0, 1 and 4 to 8
			// from this menu.
			items.addId("Score", 0);
			items.addId("Gold", 1);
			items.addId("Theme", 4);
			items.addId("Sound", 5);
			items.addId("광고 활성화", 6);
			items.addId("connectGoogleGame", 7);
			items.addId("updateScoreGoogleGame", 8);

			MenuDialog
					.of(context).setListener(new MenuDialog.Builder.Listener() {
				@Override
				public void onSelect(int state, ListItems.Item item) {
					// Only state 3 counts as a selection; every other dialog state is ignored.
					if ( state != 3 ) return;
					handleMenuItem(item.getId());
				}
			}).setItems("Test Menu", "Yes",items).show();

			return this;
		}
	}
}
