package com.solvetro.event;

import android.content.Context;

import com.comm.init.Prefs;
import com.lib.with.util.Formatter;
import com.lib.with.util.SpeedLevels;

/**
 * <p>
 * 게임 UI 요소의 동작 속도를 조절할 수 있도록 도와주는 싱글톤 클래스입니다.
 * <p>
 * 사용자는 SpeedSettings를 통해 현재 게임 속도를 선택하거나 초기화할 수 있으며, 다양한 UI 애니메이션의 속도는 SpeedSettings.getSpeedScaleN() 형태로 접근할 수 있습니다.
 *
 * 이 속도 값들은 모두 내부의 gameSpeedSec 값을 기준으로 계산되며, 값이 낮을수록 빠르고, 높을수록 느려집니다.
 * * 예시:SpeedConfig.getInstance(context).applyPickedSpeed(); // 선택된 속도를 저장
 * SpeedConfig.getInstance(context).resetSpeed(); // 기본 속도로 리셋
 *
 */
public class SpeedConfig {
	/**
	 * Stored speed values, where a higher value means slower. SPEED_MID is the default.
	 */
	public final static int SPEED_HIGH = 15;
	public final static int SPEED_MID_HIGH = 13;
	public final static int SPEED_MID = 10;
	public final static int SPEED_MID_LOW = 8;
	public final static int SPEED_LOW = 5;

	private static SpeedConfig instance;
	/**
	 * Created once with the first context and kept for the process; getInstance swaps in each new
	 * context.
	 */
	private static SpeedSettings settings;

	private SpeedConfig() {
	}

	private SpeedSettings createSettings(Context context) {
		return (new SpeedSettings(context));
	}

	public class SpeedSettings {
		Context context;
		SpeedLevels.SpeedLevelBuilder speedPicker;

		private SpeedSettings(Context context) {
			this.context = context;
			this.speedPicker = SpeedLevels.builder();
			speedPicker.add(SPEED_HIGH)
					.add(SPEED_MID_HIGH)
					.add(SPEED_MID)
					.add(SPEED_MID_LOW)
					.add(SPEED_LOW);
			// The picker is synced with the stored value only here. resetSpeed and
			// saveGameSpeedSec write preferences without moving it.
			speedPicker.select(getGameSpeedSec());
		}

		private double getBaseSpeed() {
			// Reads preferences on every call. For example, 10 gives 1.0, 5 gives 0.5 and 15 gives
			// 1.5, so getSpeedScale7 ranges from 7.0 to 21.0.
			return getGameSpeedSec() / 10.0;
		}

		public double getSpeedScale1() {
			return getBaseSpeed() * .2;
		}

		public double getSpeedScale2() {
			return getBaseSpeed() * .1;
		}

		public void saveGameSpeedSec(int gameSpeed) {
			// The key must match the one read in getGameSpeedSec.
			Prefs.getInstance(context)
					.putInt("gameSpeedSec", gameSpeed);
		}

		protected void attachContext(Context context) {
			this.context = context;
		}

		public SpeedSettings applyPickedSpeed() {
			saveGameSpeedSec(speedPicker.getSelected());
			return this;
		}

		/** Picks the next speed of the list (15, 13, 10, 8, 5 s, then 15 again) and saves it. */
		public SpeedSettings next() {
			int[] speeds = {SPEED_HIGH, SPEED_MID_HIGH, SPEED_MID, SPEED_MID_LOW, SPEED_LOW};
			int at = 0;
			for (int i = 0; i < speeds.length; i++)
				if (speeds[i] == getGameSpeedSec())
					at = i;
			speedPicker.select(speeds[(at + 1) % speeds.length]);
			return applyPickedSpeed();
		}

		/** Time of a show or hide slide, in seconds. */
		public double getDuration() {
			return getBaseSpeed() * .3;
		}

		/** Pause between steps of a message, in seconds. */
		public double getDelay() {
			return getBaseSpeed() * .3;
		}

		/** A message's sideways move in dp: none. */
		public double getOffsetX() {
			return 0;
		}

		/** A message's lift in dp. */
		public double getOffsetY() {
			return -30;
		}

		public SpeedSettings resetSpeed() {
			saveGameSpeedSec(SPEED_MID);
			return this;
		}

		public double getSpeedScale3() {
			return getBaseSpeed() * .3;
		}

		public double getSpeedScale4() {
			return getBaseSpeed() * .2;
		}

		public double getSpeedScale5() {
			return getBaseSpeed() * .9;
		}

		public double getSpeedScale6() {
			return getBaseSpeed() * .7;
		}

		public double getSpeedScale7() {
			return getBaseSpeed() * 14;
		}

		public double getSpeedScale8() {
			return getBaseSpeed() * 4.;
		}

		public double getSpeedScale9() {
			return getBaseSpeed() * 2.4;
		}

		public double getSpeedScale10() {
			return getBaseSpeed() * .2;
		}

		public double getSpeedScale11() {
			return getBaseSpeed() * .6;
		}

		public double getSpeedScale12() {
			return getBaseSpeed() * .3;
		}

		public double getSpeedScale13() {
			return getBaseSpeed() * 1.;
		}

		public double getSpeedScale14() {
			return getBaseSpeed() * .1;
		}

		public double getSpeedScale15() {
			return getBaseSpeed() * .4;
		}

		public double getSpeedScale16() {
			return getBaseSpeed() * .3;
		}

		public double getSpeedScale17() {
			return getBaseSpeed() * 1.0;
		}

		public int getGameSpeedSec() {
			// Falls back to SPEED_MID when nothing has been saved.
			return Prefs.getInstance(context)
					.getInt("gameSpeedSec", SPEED_MID);
		}

		public String getSpeedLabel() {
			// Inverts the stored value into a multiplier: 5 gives 1.5, 10 gives 1.0 and 15 gives
			// 0.5.
			double finalSpeed = (20 - getGameSpeedSec()) / 10.0;
			return "x" + (Formatter.of(finalSpeed)
					.decimals(1));
		}

		public double getSpeedScale18() {
			return getBaseSpeed() * .9;
		}

		public double getSpeedScale19() {
			return getBaseSpeed() * 1.0;
		}

		public double getSpeedScale20() {
			return getBaseSpeed() * .1;
		}

		public double getSpeedScale21() {
			return getBaseSpeed() * .3;
		}

		public double getSpeedScale22() {
			return getBaseSpeed() * .4;
		}

		public double getSpeedScale23() {
			return getBaseSpeed() * .1;
		}
	}

	public static SpeedSettings getInstance(Context context) {
		if (instance == null)
			instance = new SpeedConfig();

		if (settings == null)
			settings = instance.createSettings(context);

		// Replacing the context makes preference reads use the latest caller's context instead of
		// the one the settings were built with.
		settings.attachContext(context);
		return settings;
	}
}
