/*
 * Keeps one shared Selection, created on the first request and returned to every caller. It holds
 * a list of item strings plus visible, enabled and amount settings. Numbers are stored as their
 * decimal text, so addItem(5) and addText("5") name the same entry. Setters return the same
 * Selection so calls can be chained.
 */
package com.solvetro.game;

import com.lib.with.util.StringUtil;

import java.util.ArrayList;

public class SelectionManager
{
	private static SelectionManager instance;
	private static Selection selection;

	public static Selection getSelection()
	{
		if (instance == null)
			instance = new SelectionManager();

		if (selection == null)
			selection = instance.createSelection();

		return selection;
	}

	private SelectionManager()
	{
	}

	private Selection createSelection()
	{
		return new Selection();
	}

	public class Selection
	{
		ArrayList<String> items;
		boolean visible;
		boolean enabled;
		/**
		 * visible, enabled and amount start as false, false and 0.0 until set.
		 */
		double amount;

		private Selection()
		{
			items = new ArrayList<String>();
		}

		public Selection addItem(int item)
		{
			items.add("" + item);

			return this;
		}

		public Selection addText(String text)
		{
			items.add(text);

			return this;
		}

		public Selection clearItems()
		{
			items.clear();

			return this;
		}

		/**
		 * Like clearItems, this empties only the items; visible, enabled and amount keep their
		 * values.
		 */
		public Selection reset()
		{
			items.clear();

			return this;
		}

		public double getAmount()
		{
			return amount;
		}

		public boolean isEnabled()
		{
			return enabled;
		}

		public boolean isVisible()
		{
			return visible;
		}

		public boolean hasItems()
		{
			return items.size() > 0;
		}

		/**
		 * Only the first matching entry is removed: with duplicates, one call removes one copy,
		 * and an item that isn't there changes nothing.
		 */
		public Selection removeItem(int item)
		{
			for (int i=0; i<items.size(); i++)
			{
				if (StringUtil.isSame("" + item, items.get(i)))
				{
					items.remove(i);
					break;
				}
			}

			return this;
		}

		public Selection removeText(String item)
		{
			for (int i=0; i<items.size(); i++)
			{
				if (StringUtil.isSame(item, items.get(i)))
				{
					items.remove(i);
					break;
				}
			}

			return this;
		}

		public Selection setEnabled(boolean flag)
		{
			this.enabled = flag;

			return this;
		}

		public Selection setVisible(boolean flag)
		{
			this.visible = flag;

			return this;
		}

		public Selection setAmount(double amount)
		{
			this.amount = amount;

			return this;
		}
	}
}
