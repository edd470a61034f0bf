/*
 * Base presenter that turns event states into typed text. applyState() starts a step with isStart
 * true, showText() types the state's label using the state's delay, repeat count and pause, and
 * every typing step comes back through applyStep() with isStart false. Subclasses hook
 * onTypingStarted() and onTypingFinished().
 */
package com.solvetro.event;

import android.content.Context;

public abstract class EventPresenter
{
	/**
	 * Milliseconds between characters, set on the typing view before each run in place of its own
	 * 55 ms.
	 */
	private static final int DEFAULT_DELAY = 60;
	public TextTyping typing;
	public EventState currentState;
	public EventState previousState;
	public Context context;
	
	public EventPresenter(Context c)
	{
		this.context = c;
	}
	
	/**
	 * Only the typing view is set here, so context stays null.
	 */
	public EventPresenter(TextTyping view)
	{
		typing = view;
	}
	
	public boolean startIfEnabled(boolean enabled, EventState state)
	{
		if (enabled)
		{
			showState(state);
			return true;
		}
		return false;
	}
	
	public boolean showTextIfEnabled(boolean enabled, EventState state, String replacement)
	{
		if (enabled)
		{
			showReplacedText(state, replacement);
			return true;
		}
		return false;
	}
	
	public abstract void onTypingStarted();
	
	public abstract void onTypingFinished();
	
	public void applyStep(EventState state, boolean isStart, int tick, boolean isEnd)
	{
		currentState = state;
		if (isStart)
			onTypingStarted();
		if (isEnd)
			onTypingFinished();
	}
	
	public void applyState(EventState state)
	{
		applyStep(state, true, 0, false);
	}
	
	public void showState(EventState state)
	{
		showText(state, state.getLabel());
	}
	
	public void showText(EventState state, String text)
	{
		// typing must be set first. Because these steps come back with isStart false, a subclass
		// that shows text on isStart does not loop.
		typing.setCharDelay(DEFAULT_DELAY)
				.startTyping(state.getDelay(), text, state.getRepeatCount(), state.getPause(), new TextTyping.TypingListener() {
					@Override
					public void onStep(int tick, boolean isEnd)
					{
						applyStep(state, false, tick, isEnd);
					}
				});
	}
	
	public void showReplacedText(EventState state, String replacement)
	{
		// For example, a label "Stage ##" with "3" gives "Stage 3"; a label without "##" is typed
		// unchanged.
		String text = state.getLabel().replace("##", replacement);
		showText(state, text);
	}
	
	public void setTyping(TextTyping view)
	{
		this.typing = view;
	}
}
