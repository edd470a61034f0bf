/*
 * Picks a message from a list without repeats and shows it. show first asks StageUnlocker to
 * unlock stage 1, and only when the callback reports 0 does it open a yes/no dialog with the pick;
 * any button then asks the game event for input. The history of shown messages belongs to the
 * dialog object and is shared by show and format, so both draw from one rotation.
 */
package com.solvetro.game;

import android.content.Context;

import com.solvetro.event.GameEventFactory.GameEvent;
import com.solvetro.score.StageUnlocker;
import com.solvetro.score.StageUnlocker.UnlockFlow.UnlockCallback;
import com.zalvitia.yesno.YesNoDialogFactory;
import com.lib.with.util.RandomPicker;
import com.lib.with.util.StringUtil;

import java.util.ArrayList;

public class MessageDialogFactory
{
	private MessageDialogFactory()
	{
	}

	public static MessageDialog createDialog(Context context)
	{
		return new MessageDialog(context);
	}

	public static class MessageDialog
	{
		Context context;
		GameEvent closeCallback;
		ResultListener resultListener;
		ArrayList<String> shown;

		private MessageDialog(Context context)
		{
			this.context = context;
			this.shown = new ArrayList<String>();
		}

		private void notifyResult(int code)
		{
			if (resultListener != null)
				resultListener.onResult(code);
		}

		// Picks a message not shown yet; starts over once all have been shown
		private String buildMessage(ArrayList<String> list)
		{
			String message;
			ArrayList<String> pool;
			pool = new ArrayList<String>();

			for (int i=0; i<list.size(); i++)
				pool.add(list.get(i));

			// Walking backwards keeps the remaining indexes valid while entries are removed. Every
			// copy of a shown message is dropped, e.g. list [A, B] with A shown leaves [B].
			for (int i=pool.size()-1; i>=0; i--)
			{
				for (int j=0; j<shown.size(); j++)
				{
					if (StringUtil.isSame(shown.get(j), pool.get(i)))
					{
						pool.remove(i);
						break;
					}
				}
			}

			// After the reset the history is empty, so the pool is the whole list and is empty
			// only when the list is; the caller then gets null.
			if (pool.size() == 0)
			{
				shown.clear();

				for (int i=0; i<list.size(); i++)
					pool.add(list.get(i));

				for (int i=pool.size()-1; i>=0; i--)
				{
					for (int j=0; j<shown.size(); j++)
					{
						if (StringUtil.isSame(shown.get(j), pool.get(i)))
						{
							pool.remove(i);
							break;
						}
					}
				}

				if (pool.size() == 0)
					return null;
			}

			message = RandomPicker.getInstance().pick(pool);

			// The pick is recorded even when format is the caller.
			shown.add(message);

			return message;
		}

		public MessageDialog setListeners(GameEvent closeCallback, ResultListener resultListener)
		{
			this.closeCallback = closeCallback;
			this.resultListener = resultListener;
			return this;
		}

		public void show(ArrayList<String> list)
		{
			String message = buildMessage(list);

			if (message != null)
			{
				// The callbacks capture the message. closeCallback is read only when a button is
				// pressed, so setListeners must have supplied an event by then.
				StageUnlocker.create(context).unlockStage(1, new UnlockCallback()
				{
					@Override
					public void onUnlockResult(int code)
					{
						// Codes other than 0 show nothing.
						if (code == 0)
						{
							YesNoDialogFactory.create(context).setListener(new YesNoDialogFactory.YesNoDialog.OnButtonListener()
							{
								@Override
								public void onButton(int code)
								{
									closeCallback.requestInput();
								}
							}).setTexts("\ud78c\ud2b8", message, "\ud655\uc778").show();
						}

					}
				});
			}
		}

		public String format(ArrayList<String> list)
		{
			return buildMessage(list);
		}

		public interface ResultListener
		{
			void onResult(int code);
		}
	}
}
