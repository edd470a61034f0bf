package com.solvetro.event;

/**
 * <p>
 * 게임의 이벤트 상태를 정의하는 enum 클래스입니다.
 * </p>
 * 게임 시작, 입력 대기(UserInput), 애니메이션 재생(GameAnim), 게임 종료 등 이벤트 흐름을 구성하는 상태들을 나타냅니다.
 * flag가 1인 상태로 바뀌면 BaseEvent의 keepVisible이 켜집니다.
 */
public enum EventState
{
	
	/**
	 * The arguments are key, label, delay, repeatCount, pause and flag. EventPresenter passes delay
	 * as the typing start delay in seconds, repeatCount as how often the typing repeats and pause as
	 * the seconds between repeats. A repeatCount of 0 would leave the typing listener uncalled.
	 */
	Create("Create", "Create", 0D, 1, 0, 0),
	Start("Start", "Start", 0D, 1, 0, 0),
	Restart("Restart", "Restart", 0D, 1, 0, 0),
	
	/**
	 * Only UserInput has flag 1, so it is the only state that turns keepVisible on.
	 */
	UserInput("UserInput", "UserInput", 0D, 1, 0, 1),
	GameAnim("GameAnim", "GameAnim", 0, 1, 0, 0),
	GameHint("GameHint", "GameHint", 0, 1, 0, 0),
	
	EndTime("EndTime", "EndTime", 0, 1, 0, 0),
	EndFail("EndFail", "EndFail", 0, 1, 0, 0),
	EndClear("EndClear", "EndClear", 0, 1, 0, 0),
	
	Close("Close", "Close", 0, 1, 0, 0),
	
	;
	private String key;
	private String label;
	private double delay;
	private int repeatCount;
	private double pause;
	private int flag;
	
	private EventState(String key, String label, double delay, int repeatCount, double pause, int flag)
	{
		this.key = key;
		this.label = label;
		this.delay = delay;
		this.repeatCount = repeatCount;
		this.pause = pause;
		this.flag = flag;
	}
	
	/**
	 * Matches keys exactly and case-sensitively. Returns null for an unknown or null value.
	 */
	public static EventState fromKey(String value)
	{
		for (EventState state : EventState.values())
		{
			if (state.key.equals(value))
				return state;
		}
		return null;
	}
	
	public String getKey()
	{
		return key;
	}
	
	public int getRepeatCount()
	{
		return repeatCount;
	}
	
	public double getDelay()
	{
		return delay;
	}
	
	public double getPause()
	{
		return pause;
	}
	
	public int getFlag()
	{
		return flag;
	}
	
	public String getLabel()
	{
		return label;
	}
}
