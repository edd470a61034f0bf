/*
 * Hosts the game screen. GameScreen creates a GameFragment whose view builds GameBodyView, which
 * joins the game bar and the act body. GameAct forwards back, pause and resume here. Each acts
 * only once an EventBinder handler exists, created from the fragment's body view by
 * startEventTracking or ensureEventTracking. Bar actions travel from the top bar through GameBar
 * to the body's pause and refresh.
 */
package com.solvetro.act;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvetro.actbody.ActBody;
import com.solvetro.event.EventBinder;
import com.solvetro.event.EventBinder.TimedEventHandler;
import com.solvetro.event.GameEventFactory.GameEvent;
import com.solvetro.event.TextTyping;
import com.solvetro.score.GooglePlayManager;
import com.brivodor.sound.SoundManager;
import com.lib.frag.parent.BaseFragment;
import com.lib.frag.parent.BaseScreen;
import com.lib.view.views.BodyLayout;
import com.mcu.game.kor.cross.sympathy.free.R;

public class GameScreen extends BaseScreen {

	/**
	 * Set by createBodyView. Its bodyView exists only after onCreateBodyView has run, and event
	 * tracking and the back, pause and resume handlers use it.
	 */
	GameFragment fragment;
	/**
	 * Non-null once tracking has started; it gates back, pause and resume.
	 */
	TimedEventHandler eventTask ;
	
	public GameScreen(Context ctx) {
		super(ctx);
	}
	
	@Override
	public void onFragmentCreate(Bundle savedInstanceState) {
		GooglePlayManager.GooglePlayClient m = GooglePlayManager.getClient(context);
		// Connects the client with a null listener when the fragment is created.
		m.connectClient(null);
	}
	
	public void handleBack() {
		// Back opens the settings layer through the top bar instead of leaving. Before tracking
		// starts it does nothing, since GameAct does not pass it on.
		if(eventTask != null) {
			fragment.bodyView.pauseBarLayer();
		}
	}
	
	public void pauseGame() {
		if(eventTask != null)
			fragment.bodyView.pauseSoundAndBars();
	}
	
	public void resumeGame() {
		if(eventTask != null)
			fragment.bodyView.resumeSoundAndBars();
	}
	
	public BaseFragment createBodyView() {
		return attachFragment(fragment = GameFragment.newInstance(context));
	}
	
	/**
	 * Always replaces the handler with a new binding. GameAct calls this when a result arrives for
	 * restartCode.
	 */
	public void startEventTracking() {
		eventTask = EventBinder
			.create(context)
			.bindHost(fragment.bodyView);
	}
	
	/**
	 * Binds only the first time; GameAct calls this on every activity start, so later starts keep
	 * the same handler.
	 */
	public void ensureEventTracking() {
		if(eventTask == null)
			eventTask = EventBinder
				.create(context)
				.bindHost(fragment.bodyView);
	}
	
	public static class GameFragment extends BaseFragment {
		public static GameFragment newInstance(Context ctx) {
			GameFragment f = new GameFragment();
			f.context = ctx;
			return f;
		}
		
		public GameBodyFactory.GameBodyView bodyView;
		
		@Override
		public View onCreateBodyView(LayoutInflater inflater, ViewGroup container) {
			View view = inflateLayout(R.layout.a_body_linear);
			// bodyView is assigned here, so it stays null until the fragment view is created.
			bodyView = GameBodyFactory.create(context, view);
			return view;
		}
	}
	
	public static class GameBodyFactory {
		private GameBodyFactory() { }
		
		public static GameBodyView create(Context ctx, View containerView) {
			return new GameBodyView(ctx, containerView);
		}
		
		public static class GameBodyView extends BodyLayout {
			GameBarFactory.GameBar bar;
			ActBody.ActBodyView body;
			GameEvent event;
			TextTyping typingView;
			
			private GameBodyView(Context ctx, View containerView) {
				super(ctx, containerView, R.layout.game);
				setDirection(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				
				typingView = layout.findViewById(R.id.textTyping);
				
				// Bar messages: 0 (settings opened) and 3 pause the body, 1 refreshes it; others
				// are ignored. body is assigned after the bar, so the bar must not fire during
				// construction.
				bar = GameBarFactory.create(ctx, layout)
					.setListener(new GameBarFactory.GameBar.BarListener() {

						@Override
						public void onAction(int msg) {
							if(msg == 0)
								body.pause();
							else if(msg == 1)
								body.refresh();
							else if(msg == 3)
								body.pause();
						}});
				
				// The body's onSelect listener ignores the selected index.
				body = ActBody
					.create(ctx, layout)
					.setListener(new ActBody.ActBodyView.OnBodyListener() {
						
						@Override
						public void onSelect(int ix) { }
					});
			}
			
			public TextTyping getTypingView() {
				return typingView;
			}
			
			public void pauseBarLayer() {
				bar.pauseTopBar();
			}
			
			public void pauseSoundAndBars() {
				// Sound is paused first, then the bar and the body; resume below follows the same
				// order.
				SoundManager.getInstance(context).pauseAll();
				
				bar.pauseBar();
				body.pause();
			}
			
			public void resumeSoundAndBars() {
				SoundManager.getInstance(context).resumeAll();
				
				bar.resumeBar();
				body.resume();
			}
			
			public void bindEvent(GameEvent event) {
				this.event = event;
				
				// The bar receives the event before the body handles it.
				bar.bindEvent(event);
				body.handleEvent(event);
			}
			
			public void reset() { }
		}
	}
}
