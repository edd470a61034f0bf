package com.solvetro.event;

import android.content.Context;

import com.solvetro.act.GameScreen;
import com.solvetro.game.GameFactory;

/**
 * <p> 이벤트의 생성 및 상태 변화 추적을 담당하는 클래스입니다. </p>
 * GameEventFactory는 이벤트 객체(GameEvent)를 생성하고, 상태(EventState)가 바뀔 때마다 콜백(GameEventListener)으로 알립니다.
 */
public class GameEventFactory
{
	public final static int TYPE_A = 7;
	public final static int TYPE_B = 7;
	
	private GameEventFactory() {}
	
	public static GameEvent create(Context context)
	{
		return new GameEvent(context);
	}
	
	/**
	 * An event whose every state change goes to one GameEventListener with a tick of 0.
	 */
	public static class GameEvent extends BaseEvent
	{
		
		GameFactory.GameSession gameController;
		
		public interface GameEventListener
		{
			void onEventChanged(EventState state, int sec);
		}
		
		GameEventListener listener;
		
		public GameEvent(Context context)
		{
			super(context);
		}
		
		private void notifyListener(EventState state, int tick)
		{
			if (listener != null)
				listener.onEventChanged(state, tick);
		}

		@Override
		protected GameEvent prepare()
		{
			// The session's own events are ignored here. The session receives this event through
			// start().
			gameController = GameFactory.createSession(context)
					.setListener(new GameFactory.GameSession.BoardListener() {
						@Override
						public void onEvent(EventState state)
						{
						}
					});
			gameController.start(this);

			return this;
		}

		@Override
		public GameEvent transition(EventState state)
		{
			// There is no guard against repeating the current state; callers such as begin() and
			// requestInput() apply those rules.
			setState(state);
			notifyListener(state, 0);
			return this;
		}

		public GameEvent attach(GameScreen.GameBodyFactory.GameBodyView view, GameEventListener listener)
		{
			// A later attach replaces the listener, since only one is kept.
			this.listener = listener;
			withHost(view);
			return this;
		}
		
		public void playAnimation()
		{
			// Ignored while in Create and after any end state.
			if (!isEnded() && !isAnyOf(EventState.Create))
				transition(EventState.GameAnim);
		}
		
		public boolean showHint()
		{
			// Returns true only when the hint transition was made, and false once the event has
			// ended.
			boolean bResult = false;
			if (!isEnded())
			{
				transition(EventState.GameHint);
				bResult = true;
			}
			return bResult;
		}

		/**
		 * The top bar's Hint: the session's clue dialog spends one item 1 (the buy dialog and the
		 * gold shop when none is left) and asks for input again when closed. Nothing happens once
		 * the round has ended.
		 */
		@Override
		public void requestHint()
		{
			if (!isEnded())
				gameController.showDialog();
		}

		public void requestInput()
		{
			if (!isEnded())
				transition(EventState.UserInput);
		}

		public GameFactory.GameSession getGameController()
		{
			return gameController;
		}

		public void refreshHost()
		{
			// Needs a host from attach or withHost first.
			host.reset();
		}
	}
}
