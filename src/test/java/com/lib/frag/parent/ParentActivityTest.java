/*
 * Tests the activity plumbing of the parent layer. SoundAct must place its fragment inside
 * frameBody and report pausing through ActState. A child started through Navigator must return its
 * result to the parent's two hooks. App start must schedule a daily alarm whose firing starts
 * AlarmService, and that service's notification must open MainAct.
 */
package com.lib.frag.parent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Fragment;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.base.main.MainAct;
import com.brivodor.make.MakeAct;
import com.brivodor.sound.SoundAct;
import com.comm.receiver.ReceiverAlarm;
import com.comm.service.AlarmService;
import com.lib.with.util.ActivityHelper;
import com.lib.with.util.Navigator;
import com.mcu.game.kor.cross.sympathy.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;

/** An activity with its fragment, a child's result, and the daily alarm. */
@RunWith(RobolectricTestRunner.class)
public class ParentActivityTest {
    /**
     * ProbeAct keeps SoundAct's behaviour and only records each hook call, in order, as a string.
     */
    public static class ProbeAct extends SoundAct {
        final ArrayList<String> hooks = new ArrayList<>();

        @Override
        public void onResultCode(int requestCode) {
            hooks.add("request " + requestCode);
        }

        @Override
        public void onChildResult(int resultCode) {
            hooks.add("result " + resultCode);
        }
    }

    @Test
    public void soundActShowsItsFragmentInItsFrame() {
        ActivityController<SoundAct> c = Robolectric.buildActivity(SoundAct.class).setup();
        // Idling lets any fragment work posted during setup run before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SoundAct act = c.get();
        Fragment body = act.getFragmentManager().findFragmentById(R.id.frameBody);
        assertNotNull(body);
        ViewGroup frame = act.findViewById(R.id.frameBody);
        // The fragment's root view must sit directly inside the same frameBody container.
        assertSame(frame, body.getView().getParent());
        assertFalse(ActState.of(act).isPaused());
        c.pause();
        assertTrue(ActState.of(act).isPaused());
    }

    /** A child closed by its helper reaches the parent's two hooks. */
    @Test
    public void childResultReachesParentHooks() {
        ProbeAct parent = Robolectric.buildActivity(ProbeAct.class).setup().get();
        Navigator.to(parent, MakeAct.class).startForResult(1);
        // Robolectric does not launch the child; it only records the intent, and the child
        // activity is then built from that intent.
        Intent sent = shadowOf(parent).getNextStartedActivity();
        Activity child = Robolectric.buildActivity(Activity.class, sent).setup().get();
        ActivityHelper.get(child).current().close();
        // The child's result code, set when its helper closed it, is handed back with the original
        // intent. The parent must then report request 1 and RESULT_DONE to its two hooks.
        shadowOf(parent).receiveResult(sent, shadowOf(child).getResultCode(), null);
        assertTrue(parent.hooks.contains("request 1"));
        assertTrue(parent.hooks.contains("result " + Navigator.RESULT_DONE));
    }

    /** App start schedules the alarm; firing starts AlarmService; its notice opens MainAct. */
    @Test
    public void alarmStartsServiceWhoseNoticeOpensMain() {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // One alarm is already scheduled before the test acts, and calling start again must not
        // add a second.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ReceiverAlarm.start(app);
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // The saved intent of the alarm's PendingIntent is delivered by hand to a new receiver, as
        // if the alarm had fired.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new ReceiverAlarm().onReceive(app, fired);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) means no flags and start id 1. The service must then post a
        // foreground notification whose content intent targets MainAct.
        AlarmService service = Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1).get();
        Notification notice = shadowOf(service).getLastForegroundNotification();
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MainAct.class.getName(), open.getComponent().getClassName());
    }
}
