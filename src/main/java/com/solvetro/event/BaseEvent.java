/*
 * Abstract event state machine whose subclass's transition() is the only path that changes state:
 * create() runs prepare() and then moves to Create, begin() and restart() skip a state already
 * held, and the end methods act only while no end state is reached. The delayed end methods check
 * isEnded() when the timer fires, not when it is set. setState() records the state and recomputes
 * keepVisible from the state's flag.
 */
package com.solvetro.event;

import android.content.Context;

import com.solvetro.act.GameScreen;
import com.lib.with.util.Delays;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 게임 이벤트 객체의 생성, 초기화, 전환 처리를 담당하는 추상 클래스입니다.
 * </p>
 * 모든 이벤트 객체는 이 클래스를 통해 생성 · 상태 시작 · 종료 처리 등의 기본 흐름을 갖추며, GameEvent는 이를 구체적으로 구현하는 하위 클래스입니다.
 * create()로 준비되고 begin()으로 시작되며, 상태 전환은 transition()으로 수행합니다.
 * 이벤트 상태는 EventState enum으로 관리되며, 종료 여부는 isEnded()로 판단됩니다.
 */
public abstract class BaseEvent
{
	protected GameScreen.GameBodyFactory.GameBodyView host;
	protected Context context;
	/**
	 * Stays null until a transition calls setState, so getStateLabel() would throw before that,
	 * while isAnyOf() and isEnded() just return false.
	 */
	protected EventState state;
	/**
	 * Rewritten by every setState(); a setKeepVisible() call lasts only until the next state
	 * change.
	 */
	protected boolean keepVisible;
	
	protected BaseEvent(Context c)
	{
		this.context = c;
	}
	
	protected abstract GameEventFactory.GameEvent prepare();
	
	public abstract GameEventFactory.GameEvent transition(EventState state);
	
	public abstract void requestHint();
	
	public void begin()
	{
		// Skipping a repeated Start keeps the listener from being told twice.
		if (!isAnyOf(EventState.Start))
			transition(EventState.Start);
	}
	
	public void restart()
	{
		if (!isAnyOf(EventState.Restart))
			transition(EventState.Restart);
	}
	
	public void create()
	{
		prepare();
		transition(EventState.Create);
	}
	
	public void startIfActive(EventState next)
	{
		if (!isEnded())
			transition(next);
	}
	
	public void endFail()
	{
		if (!isEnded())
			transition(EventState.EndFail);
	}
	
	public void endFailAfter(double sec)
	{
		// For example, endFailAfter(2) followed by endClear() after one second leaves EndClear,
		// because the timer sees an ended state and does nothing.
		Delays.after(sec)
				.then(new Delays.Delay.DelayCallback() {
					@Override
					public void onTimeout()
					{
						if (!isEnded())
							transition(EventState.EndFail);
					}
				});
	}
	
	public void endClear()
	{
		if (!isEnded())
			transition(EventState.EndClear);
	}
	
	public void endClearAfter(double sec)
	{
		Delays.after(sec)
				.then(new Delays.Delay.DelayCallback() {
					@Override
					public void onTimeout()
					{
						if (!isEnded())
							transition(EventState.EndClear);
					}
				});
	}
	
	public void dismiss()
	{
		// Unlike the end methods this has no guard, so Close is applied even after EndClear or
		// EndFail.
		transition(EventState.Close);
	}
	
	public String getStateLabel()
	{
		return state.getLabel();
	}
	
	public EventState getState()
	{
		return state;
	}
	
	public boolean isAnyOf(EventState... states)
	{
		boolean bResult = false;
		
		List<EventState> list = new ArrayList<EventState>();
		for (EventState state : states)
			list.add(state);
		
		for (int i = 0; i < list.size(); i++)
		{
			// Identity comparison is enough for enum constants; with no arguments the result is
			// false.
			if (state == list.get(i))
			{
				bResult = true;
				break;
			}
		}
		return bResult;
	}
	
	public boolean isEnded()
	{
		return state == EventState.EndClear || state == EventState.EndFail ||
				state == EventState.EndTime || state == EventState.Close;
	}
	
	public boolean isKeepVisible()
	{
		return keepVisible;
	}
	
	public BaseEvent withHost(GameScreen.GameBodyFactory.GameBodyView view)
	{
		this.host = view;
		return this;
	}
	
	public void setState(EventState state)
	{
		this.state = state;
		// Among the EventState constants only UserInput has flag 1.
		if (state.getFlag() == 1)
			keepVisible = true;
		else
			keepVisible = false;
	}
	
	public void setKeepVisible(boolean keepVisible)
	{
		this.keepVisible = keepVisible;
	}
}
