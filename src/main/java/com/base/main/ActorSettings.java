/*
 * Reads and writes actor-related values through the shared Preferences store. create wraps a
 * Context in a store whose getters fall back to defaults when a key was never written, such as 10
 * for actorMany and false for rankEnd.
 */
package com.base.main;

import android.content.Context;

import com.comm.init.Preferences;

public class ActorSettings {
	private ActorSettings() { }

	public static ActorSettingsStore create(Context context) {
		return new ActorSettingsStore(context);
	}

	public static class ActorSettingsStore {
		Context context;

		private ActorSettingsStore(Context context) {
			this.context = context;
		}

		public int getActorMany() {
			return Preferences.getInstance(context).getInt("actorMany", 10);
		}

		public void setActorMany(int many) {
			Preferences.getInstance(context).putInt("actorMany", many);
		}

		public boolean isRankEnd() {
			return Preferences.getInstance(context).getBoolean("rankEnd", false);
		}
	}
}
