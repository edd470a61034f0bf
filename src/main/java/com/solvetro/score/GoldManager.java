/*
 * Keeps the player's gold as one integer preference under "gold_mid", reading it fresh on each
 * call and writing the new total back. getGoldStore builds the outer singleton once but returns a
 * new GoldStore on every call, so stores share nothing except the stored value. Spending checks
 * the balance before writing, while earning, bonuses and packs add the amount or a fixed step of
 * 10, 100 or 300.
 */
package com.solvetro.score;

import android.content.Context;

import com.lib.base.cont.PrefStore;
import com.lib.with.util.Formatter;

public class GoldManager {
	private static GoldManager instance=null;
	public static final int GOLD_LIMIT_LOW=999;
	public static final int GOLD_LIMIT_MID=1990;
	public static final int GOLD_LIMIT_HIGH=2990;
	
	public static final int GOLD_ID_1 = 1;
	public static final int GOLD_ID_2 = 2;
	public static final int GOLD_ID_3 = 3;
	public static final int GOLD_STEP_SMALL = 10;
	public static final int GOLD_STEP_MEDIUM = 100;
	public static final int GOLD_STEP_LARGE = 300;
	public static final int GOLD_REWARD_5 = 5;
	
	private GoldManager(){
		
	}
	/**
	 * GoldStore is an inner, non-static class, so it can only be built through an outer instance
	 * such as the singleton.
	 */
	private GoldStore create(Context context){
		return new GoldStore(context);
	}
	public class GoldStore extends PrefStore{
		
		private GoldStore(Context context) {
			super(context);
		}
		
		
		
		private void saveGold(int gold){
			putInt("gold_mid", gold);
		}
		/**
		 * Returns the amount added rather than the new balance; earnGold behaves the same way.
		 */
		public int addGold(int gold){
			saveGold(getGold()+gold);
			return gold;
		}
		
		public String getGoldText(){
			return Formatter.of(getGold()).withCommas();
		}
		public int getGold(){
			// With nothing saved yet, the balance reads as 15.
			return getInt("gold_mid", 15);
		}
		public boolean hasEnoughGold(int gold){
			boolean enoughGold=true;
			// An equal balance counts as enough: with 10 gold, hasEnoughGold(10) is true.
			if(getGold()<gold){
				enoughGold=false;
			}
			return enoughGold;
		}
		public void setGold(int gold){
			saveGold(gold);
		}
		public int earnGold(int gold) {
			saveGold(getGold()+gold);
			return gold;
		}
		public boolean spendGold(int gold){
			boolean spend=false;
			// With 15 gold, spendGold(20) returns false and leaves 15, while spendGold(5) writes
			// 10 and returns true.
			if(hasEnoughGold(gold)){
				saveGold(getGold()-gold);
				spend=true;
			}
			return spend;
		}

		public void addMediumBonus(){
			saveGold(getGold()+GOLD_STEP_MEDIUM);
		}
		public void addLargeBonus(){
			saveGold(getGold()+GOLD_STEP_LARGE);
		}
		public void addSmallBonus(){
			saveGold(getGold()+GOLD_STEP_SMALL);
		}
		/** The free gold (+10), as addSmallBonus. */
		public void addFreeGold(){
			addSmallBonus();
		}
		/** The first paid pack (+100). */
		public void addGoldPay1(){
			addMediumBonus();
		}
		/** The second paid pack (+300). */
		public void addGoldPay2(){
			addLargeBonus();
		}
		/** Gold earned for a round cleared with the given stars: 5 a star. */
		public int getReward(int stars){
			return stars*GOLD_REWARD_5;
		}
		
	}
	/**
	 * Only the outer instance is cached, so each call re-reads the stored gold through a new store
	 * bound to the given context.
	 */
	public static GoldStore getGoldStore(Context context){
		if(instance==null){
			instance=new GoldManager();
		}
		return instance.create(context);
	}
	
	
}
