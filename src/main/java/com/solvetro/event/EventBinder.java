/*
 * Builds a TimedEventHandler that ties a body view to a new GameEvent. bindHost() takes the view's
 * typing view, attaches a listener that sends each state change into applyState(), and then calls
 * event.create(). The event's first Create transition therefore runs straight through applyStep()
 * and types its label at once.
 */
package com.solvetro.event;

import android.content.Context;

import com.solvetro.act.GameScreen;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.lib.with.util.Log2;

public class EventBinder
{

	private EventBinder()
	{}

	public static TimedEventHandler create(Context context)
	{
		return new TimedEventHandler(context);
	}

	public static class TimedEventHandler extends EventPresenter
	{
		private GameScreen.GameBodyFactory.GameBodyView host;
		private GameEvent event;

		private TimedEventHandler(Context context)
		{
			super(context);
		}

		public TimedEventHandler bindHost(
				GameScreen.GameBodyFactory.GameBodyView view)
		{
			host = view;
			// The typing view must be set before event.create(), since the Create transition types
			// text through it right away.
			setTyping(view.getTypingView());

			event = GameEventFactory.create(context)
					.attach(view, new GameEvent.GameEventListener() {
						@Override
						public void onEventChanged(EventState state, int sec)
						{
							applyState(state);
						}
					});

			event.create();
			return this;
		}

		public GameEvent getGameEvent()
		{
			return event;
		}

		@Override
		public void onTypingStarted()
		{}

		@Override
		public void onTypingFinished()
		{}

		@Override
		public void applyStep(EventState state, boolean isStart, int tick,
				boolean isEnd)
		{
			super.applyStep(state, isStart, tick, isEnd);

			Log2.debug("onEvent", state.getKey(), "isStart: " + isStart,
					"secLeft: " + tick, "isEnd: " + isEnd);
			// Only the isStart call from applyState() shows the label and passes the event to the
			// host. Typing ticks arrive with isStart false, so they neither restart the typing nor
			// notify again.
			if (startIfEnabled(isStart, state))
				notifyHost(event);
		}

		private void notifyHost(GameEvent event)
		{
			// A null argument falls back to the bound event.
			if (event == null)
				event = this.event;

			if (host != null)
				host.bindEvent(event);
		}
	}
}
