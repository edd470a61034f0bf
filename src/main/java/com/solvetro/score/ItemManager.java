/*
 * Stores each item's count as an integer preference under "item" plus its id, defaulting to 1, and
 * builds a catalogue of six ItemInfo entries holding name, cost, gold price and image. Each entry
 * copies the count when the store is built, so an entry's amount does not follow later useItem or
 * addItem calls. getItemStore returns a new store on each call, which reads the counts again.
 * buyItem links to GoldManager by spending the item's price first and adding the count only when
 * that succeeds.
 */
package com.solvetro.score;

import android.content.Context;

import com.lib.base.cont.PrefStore;
import com.lib.with.util.Formatter;
import com.lib.with.util.RandomUtil;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class ItemManager {
	public static final double RATIO_LARGE=0.1;
	public static final double RATIO_SMALL=0.05;
	private static ItemManager instance=null;
	public static final int ITEM_NONE=0;
	public static final int ITEM_1=1;
	public static final int ITEM_2=2;
	public static final int ITEM_3=3;
	public static final int ITEM_4=4;
	public static final int ITEM_5=5;
	public static final int ITEM_6=6;
	public static final int ITEM_7=7;
	public static final int ITEM_8=8;
	private ItemManager(){
		
	}
	private ItemStore create(Context context){
		return new ItemStore(context);
	}

	public static class ItemInfo{
		private int id;
		private int amount;
		private String name;
		private int cost;
		private int price;
		private int image;
		private AnimTargets.AnimTarget rewardInfo;
		/**
		 * amount receives the count that ItemStore read from preferences, not a fixed default;
		 * cost and price stay separate numbers.
		 */
		public ItemInfo(int id, int defaultCount, String name,int defaultCost,int price,int image) {
			super();
			this.id = id;
			this.amount = defaultCount;
			this.name = name;
			this.cost = defaultCost;
			this.price = price;
			this.image = image;
		}
		public String getStockText(){
			// Returns a new random value based on cost on every call; nothing is stored, so two
			// calls can differ.
			return ""+(RandomUtil.get().nextInt(cost)+1);
		}
		public int getPrice() {
			return price;
		}
		public int getCost() {
			return cost;
		}
		public String getPriceText(){
			return Formatter.of(price).withCommas();
		}
		public AnimTargets.AnimTarget getReward() {
			return rewardInfo;
		}
		public int getId() {
			return id;
		}
		public int getAmount() {
			return amount;
		}
		public String getAmountSignText(){
			// Shows "+" for a count of 0 or below, otherwise the number, e.g. 2 gives "2".
			return ((amount>0)?(""+amount):"+");
		}
		public String getAmountText(){
			return ""+amount;
		}
		public String getName() {
			return name;
		}
		public String getNameCost() {
			return name+" : "+cost;
		}
		public String getCountText(){
			return getAmountText();
		}
		/** Name and count, e.g. "Hint : 2". */
		public String getItemText(){
			return getNameAmount();
		}
		public String getLabel(){
			return name;
		}
		public String getNameAmount() {
			return name+" : "+amount;
		}
		public int getImage() {
			return image;
		}
		public ItemInfo setReward(AnimTargets.AnimTarget rewardInfo) {
			this.rewardInfo = rewardInfo;
			return this;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setImage(int image) {
			this.image = image;
		}
		
	}
	public class ItemStore extends PrefStore{
		private static final int DEFAULT_COUNT = 1;
		/**
		 * getItems hands out this same list, so changes a caller makes to it show up in this
		 * store.
		 */
		ArrayList<ItemInfo> items=new ArrayList<ItemManager.ItemInfo>();
		private ItemStore(Context context){
			super(context);
			items.clear();
			// The catalogue covers ids ITEM_1 to ITEM_6 only, so ITEM_7 and ITEM_8 have no entry
			// here.
			items.add(new ItemInfo(ITEM_1, getItemCount(ITEM_1),"Hint",2, 5,R.drawable.empty));
			items.add(new ItemInfo(ITEM_2, getItemCount(ITEM_2),"Stage",1, 25,R.drawable.empty));
			items.add(new ItemInfo(ITEM_3, getItemCount(ITEM_3),"음절 힌트",3, 5,R.drawable.empty));
			items.add(new ItemInfo(ITEM_4, getItemCount(ITEM_4),"뜻 힌트",5, 5,R.drawable.empty));
			items.add(new ItemInfo(ITEM_5, getItemCount(ITEM_5),"단어 추천",5, 5,R.drawable.empty));
			items.add(new ItemInfo(ITEM_6, getItemCount(ITEM_6),"초성 보기",5, 5,R.drawable.empty));
		}
		private void putItemCount(int itemId,int value){
			putInt("item"+itemId, value);
		}
		public void setItemCount(int itemId,int value){
			putInt("item"+itemId, value);
		}
		public void useItem(int itemId){
			int itemCount=getItemCount(itemId);
			// Clamped at zero: a count of 3 becomes 2, and a count of 0 stays 0.
			itemCount--;
			putItemCount(itemId, itemCount<0?0:itemCount);
		}

		public void addItem(int itemId) {
			putItemCount(itemId, getItemCount(itemId)+1);
		}
		public void addItemCount(int itemId,int count){
			putItemCount(itemId, getItemCount(itemId)+count);
		}
		public int getItemCount(int itemId){
			// An item with no saved count reads as 1, so each item starts with one.
			return getInt("item"+itemId,DEFAULT_COUNT);
		}
		
		public ArrayList<ItemInfo> getItems() {
			return items;
		}
		public ItemInfo findItem(int itemId){
			// Returns null for an id outside the catalogue; getAmountSign, getAmountText and
			// buyItem dereference the result, so they need a catalogue id.
			for(int i=0;i<items.size();i++){
				if(items.get(i).getId()==itemId){
					return items.get(i);
				}
			}
			return null;
		}
		public ItemInfo randomItem(){
			// The id comes from RandomUtil's between over ITEM_1 to ITEM_6, and findItem maps it
			// back to its catalogue entry.
			int itemId=RandomUtil.get().between(ITEM_1, ITEM_6);
			return findItem(itemId);
		}
		public String getAmountSign(int itemId){
			return findItem(itemId).getAmountSignText();
		}
		public String getAmountText(int itemId){
			return findItem(itemId).getAmountText();
		}
		public ItemInfo getItem(int itemId){
			return findItem(itemId);
		}
		public String getCountText(int itemId){
			return getAmountText(itemId);
		}
		public void addItem(int itemId, int count){
			addItemCount(itemId, count);
		}
		/** Spends the item's price in gold and adds count of it; false, with nothing changed, when gold is short. */
		public boolean buyItem(int itemId, int count){
			// The price is charged once, whatever count is: buyItem(ITEM_1, 3) costs 5 gold and
			// adds three hints.
			if(!GoldManager.getGoldStore(context).spendGold(findItem(itemId).getPrice())){
				return false;
			}
			addItemCount(itemId, count);
			return true;
		}
		
	}
	
	public static ItemStore get(Context context){
		return getItemStore(context);
	}

	/**
	 * Only the outer instance is cached; each call builds a store that rereads every count.
	 */
	public static ItemStore getItemStore(Context context){
		if(instance==null){
			instance=new ItemManager();
		}
		return instance.create(context);
	}
	
}
