/*
 * Runs an unlock for one item and reports the outcome through a single callback that each entry
 * point replaces. tryUnlockStage uses one of the item when any are left, or only reports success
 * when checkOnly is set. Otherwise it plays the fail sound and opens a buy bar, where answer 1
 * uses the item and reports 0 and any other answer reports 9. unlockWithCoins spends the item's
 * gold price and falls back to a gold dialog when the balance is short. create returns a new flow
 * each time.
 */
package com.solvetro.score;

import android.content.Context;

import com.base.main.GoldFactory;
import com.solvetro.act.GoldBuyBarFactory;
import com.brivodor.sound.SoundManager;

public class StageUnlocker {
	private StageUnlocker(){
	}
	public static class UnlockFlow{
		Context ref;
		// result 0 means unlocked; any other value means it failed
		public static interface UnlockCallback{
			void onUnlockResult(int result);
		}
		UnlockCallback callback;
		private UnlockFlow(Context context){
			this.ref=context;
		}
		private void notifyUnlockResult(int result){
			if(callback!=null){
				callback.onUnlockResult(result);
			}
		}
		public UnlockFlow unlockStage(final int itemId,UnlockCallback callback){
			tryUnlockStage(itemId, true, false, callback);
			return this;
		}
		/** Uses one of the item, buying it first when none is left; the same as unlockStage. */
		public UnlockFlow useItem(int itemId, UnlockCallback callback){
			return unlockStage(itemId, callback);
		}
		public UnlockFlow tryUnlockStage(final int itemId,
				boolean useSound,
				boolean checkOnly,
				UnlockCallback callback){
			this.callback=callback;
			// A store fresh from getItemStore reads the saved count, so getAmount is current here;
			// the id must be in the catalogue.
			final ItemManager.ItemInfo item=ItemManager.getItemStore(ref).findItem(itemId);
			// With checkOnly set, 0 is reported even when the count is zero, and nothing is used.
			if(item.getAmount()>0||checkOnly){
				if(useSound){
					SoundManager.getInstance(ref).playSuccess();
				}
				if(!checkOnly){
					ItemManager.getItemStore(ref).useItem(item.getId());
				}
				notifyUnlockResult(0);
			}else{
				if(useSound){
					SoundManager.getInstance(ref).playFail();
				}
				GoldBuyBarFactory.create(ref).setListener(new GoldBuyBarFactory.GoldBuyBar.GoldBuyBarListener() {
					
					@Override
					public void onResult(int where) {
						if(where==1){
							// useItem clamps at zero, so if the count is still 0 here it stays 0
							// while 0 is still reported.
							ItemManager.getItemStore(ref).useItem(item.getId());
							notifyUnlockResult(0);
						}else{
							notifyUnlockResult(9);
						}
					}
				}).bindItem(item).show();
			}
			return this;
		}
		public UnlockFlow unlockWithCoins(final int itemId,UnlockCallback listener){
			this.callback=listener;
			final ItemManager.ItemInfo item=ItemManager.getItemStore(ref).findItem(itemId);
			// When gold covers the price, it is spent and success is reported at once, with no
			// dialog.
			boolean spend=GoldManager.getGoldStore(ref).spendGold(item.getPrice());
			if(spend){
				notifyUnlockResult(0);
			}else{
				GoldFactory.create(ref).setListener(new GoldFactory.GoldBar.ResultListener() {
					
					@Override
					public void onResult(int result) {
						if(result==1){
							// Tries to spend again after the dialog; if gold is still short, the
							// balance is set to 0 and the result is still reported as 0.
							boolean spend=GoldManager.getGoldStore(ref).spendGold(item.getPrice());
							if(!spend){
								GoldManager.getGoldStore(ref).setGold(0);
							}
							
							notifyUnlockResult(0);
						}else{
							// A declined gold dialog reports 1, unlike the 9 from the item path.
							notifyUnlockResult(1);
						}
					}
				}).fill().show();
			}
			return this;
		}
	}
	
	/** The unlock callback under the name the hint bar uses. */
	public interface OnUnlockListener extends UnlockFlow.UnlockCallback {
	}

	public static UnlockFlow create(Context context){
		return new UnlockFlow(context);
	}
}
