/*
 * TextView that reveals text one character at a time. startTyping() resets the view and posts
 * typingTask after the start delay, and each run shows one more character and posts itself again.
 * After the full text, a Delays.repeat timer runs repeatCount times with pauseSeconds between
 * ticks. It reports each tick and the finish to the listener. stopTyping() or a new startTyping()
 * cancels both the queued character and the timer.
 */
package com.solvetro.event;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lib.with.util.Delays;

public class TextTyping extends TextView {

	/**
	 * Read at each post, so setCharDelay() affects the next character.
	 */
	private long charDelayMs = 55;
	/**
	 * Number of characters shown next; it runs from 0 up to text.length() + 1.
	 */
	private int charIndex;
	private CharSequence text;

	private Handler handler = new Handler();

	private Runnable typingTask = new Runnable()
	{

		@Override
		public void run()
		{
			// 모든 글자를 출력한 뒤에는 반복 횟수에 따라 대기 타이머를 돌린다
			if (charIndex >= text.length() + 1)
			{
				// With repeatCount 0 no timer starts, so the listener is never called.
				if (repeatCount == 0)
				{
					if (pendingTyping != null)
						pendingTyping.cancel();
				}
				else
				{
					// Kept so that stopTyping() and the next startTyping() can cancel it.
					pendingTyping = Delays.repeat(pauseSeconds, repeatCount)
							.start(new Delays.DelayHandle.RepeatListener() {
								@Override
								public void onFinish() {
									notifyListener(0, true);
								}

								@Override
								public void onTick(int i) {
									// Reports the remaining count, repeatCount minus the tick
									// index.
									notifyListener(repeatCount - i, false);
								}
							});
				}
			}
			else if (charIndex <= text.length())
			{
				// For "ab" the runs show "", "a" and "ab", and a fourth run reaches the repeat
				// branch.
				CharSequence next = text.subSequence(0, charIndex++);
				setText(next);

				if (charIndex > text.length() + 1)
					return;

				handler.postDelayed(typingTask, charDelayMs);
			}
		}
	};

	private TypingListener listener;
	private Delays.DelayHandle pendingTyping;
	private int repeatCount;
	private double pauseSeconds;

	public TextTyping(Context context) {
		super(context);
	}

	public TextTyping(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void notifyListener(int tick, boolean isFinished) {
		if (listener != null)
			listener.onStep(tick, isFinished);
	}

	/**
	 * Both the queued character and the repeat timer must go, or a later tick would still reach
	 * the listener.
	 */
	public void stopTyping() {
		handler.removeCallbacks(typingTask);
		if (pendingTyping != null)
			pendingTyping.cancel();
	}

	public void startTyping(double startDelay, CharSequence text,
			int repeatCount, double pauseSeconds, TypingListener listener) {

		// These fields are stored before the null check, so a null text still replaces the
		// listener and repeat settings, and it drops a queued reveal, which would read the text.
		this.listener = listener;
		this.pauseSeconds = pauseSeconds;
		this.repeatCount = repeatCount;
		this.text = text;

		if (this.text == null)
		{
			handler.removeCallbacks(typingTask);
			return;
		}

		// The listener is already replaced, so an old timer left running would send its ticks to
		// the new listener.
		if (pendingTyping != null)
			pendingTyping.cancel();

		charIndex = 0;
		setText("");

		// Drops any queued run so that only one reveal chain is active.
		handler.removeCallbacks(typingTask);
		// For example, a start delay of 0.5 with a 60 ms character delay waits 560 ms; fractions
		// of a millisecond are cut off.
		handler.postDelayed(typingTask, (int) (startDelay * 1000) + charDelayMs);
	}

	public void typeOnce(double startDelay, CharSequence text,
			TypingListener listener) {
		startTyping(startDelay, text, 1, 0, listener);
	}

	public void typeWithTrailingPause(CharSequence text, double afterPause,
			TypingListener listener) {
		startTyping(0.5, text, 1, afterPause, listener);
	}

	public void typeSimple(CharSequence text, TypingListener listener) {
		startTyping(0.5, text, 1, 0.5, listener);
	}

	public void typeWithHoldDelay(CharSequence text, double holdSeconds,
			TypingListener listener) {
		startTyping(0.5, text, 1, holdSeconds, listener);
	}

	public void typeNoRepeat(CharSequence text, TypingListener listener) {
		// A repeat count of 0 types the text without ever calling the listener.
		startTyping(0.5, text, 0, 0, listener);
	}

	public void typeRepeated(CharSequence text, int repeatCount, double holdSeconds, TypingListener listener) {
		startTyping(0.5, text, repeatCount, holdSeconds, listener);
	}

	public interface TypingListener {
		void onStep(int tick, boolean isFinished);
	}

	public TextTyping setCharDelay(long charDelayMs) {
		this.charDelayMs = charDelayMs;
		return this;
	}
}
