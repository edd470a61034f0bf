package com.solvetro.actgro;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.solvetro.event.GameEventFactory;
import com.solvetro.event.GameFlow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.lang.reflect.*;
import java.util.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PanelsProbeTest {
    static String[] NAMES = System.getProperty("probe", "ChainBoard,ChoiceBoard,CircleBoard,DishPanelFactory,DragBoard,DrawNoTouchFactory,DrawPanel,DropBoard,EnemyPanel,GameBar,GameBar2,GameBodyDrag,GameBodyHori,GameBodyTimer,GesturePanel,GoldItemPanel,GresPanel,GridPanelFactory,HintBotFactory,ItemBar,ItemBarBody,ItemDescBar,ItemPanel,JointBoard,KeyboardPanel,ListPanel,PagerPanel,PanelChoicePanel,PathPanel,RightPanelFactory,SolutionPanelFactory,StarBackFactory,StarSolFactory,StartBar,StartButtonFactory,ThemeFactory,TimelineFactory,TouchBoard,TouchBody,TouchGrid").split(",");
    static void idle() { for (int i = 0; i < 6; i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); }
    static String err(Throwable t) {
        while (t instanceof InvocationTargetException || (t.getCause() != null && t instanceof RuntimeException && t.getMessage() != null && t.getMessage().contains("Exception"))) t = t.getCause();
        StringBuilder b = new StringBuilder(t.toString());
        for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.")) { b.append("\n     at ").append(e); if (b.length() > 900) break; }
        return b.toString();
    }
    @Test
    public void probe() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        for (String n : NAMES) {
            System.out.println("=== " + n);
            FrameLayout box = new FrameLayout(act);
            act.setContentView(box);
            Object view;
            Class<?> c = Class.forName("com.solvetro.actgro." + n);
            try {
                Method cr = null;
                for (Method m : c.getMethods()) if (m.getName().equals("create") && Modifier.isStatic(m.getModifiers())) cr = m;
                view = cr.getParameterCount() == 1 ? cr.invoke(null, act) : cr.invoke(null, act, box);
            } catch (Throwable t) { System.out.println("  CREATE " + err(t)); continue; }
            final GameFlow.State ev = new GameFlow.State(act);
            ev.create();
            List<Method> hooks = new ArrayList<>();
            for (Method m : view.getClass().getMethods()) {
                Class<?>[] p = m.getParameterTypes();
                if (p.length >= 1 && GameEventFactory.GameEvent.class.isAssignableFrom(p[0])) {
                    if (p.length == 1) hooks.add(m);
                    else if (p.length == 2 && p[1].isInterface()) {
                        Object l = Proxy.newProxyInstance(c.getClassLoader(), new Class[]{p[1]}, (o, mm, a) -> { if (mm.getDeclaringClass() == Object.class) return mm.getName().equals("hashCode") ? 1 : mm.getName().equals("equals") ? false : "L"; System.out.println("  LISTENER " + mm.getName() + " " + Arrays.deepToString(a)); return mm.getReturnType() == boolean.class ? false : null; });
                        try { m.invoke(view, ev, l); System.out.println("  bound " + m.getName()); } catch (Throwable t) { System.out.println("  BIND " + m.getName() + " " + err(t)); }
                    }
                } else if (p.length == 1 && p[0].isInterface() && m.getName().startsWith("setListener")) {
                    Object l = Proxy.newProxyInstance(c.getClassLoader(), new Class[]{p[0]}, (o, mm, a) -> { if (mm.getDeclaringClass() == Object.class) return mm.getName().equals("hashCode") ? 1 : mm.getName().equals("equals") ? false : "L"; System.out.println("  LISTENER " + mm.getName() + " " + Arrays.deepToString(a)); return mm.getReturnType() == boolean.class ? false : null; });
                    try { m.invoke(view, l); } catch (Throwable t) { System.out.println("  SETL " + err(t)); }
                }
            }
            String[] steps = {"begin", "requestInput", "click", "endClear"};
            for (String s : steps) {
                try {
                    if (s.equals("click")) { click(box); }
                    else { ev.getClass().getMethod(s).invoke(ev); for (Method h : hooks) { try { h.invoke(view, ev); } catch (Throwable t) { System.out.println("  HOOK " + s + " " + h.getName() + " " + err(t)); } } }
                    idle();
                } catch (Throwable t) { System.out.println("  STEP " + s + " " + err(t)); }
            }
            StringBuilder sb = new StringBuilder(); texts(box, sb); System.out.println("  TEXTS " + sb);
        }
    }
    static int clicks;
    static void click(View v) {
        if (v.hasOnClickListeners() && v.getVisibility() == View.VISIBLE && clicks++ < 400) {
            String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "?";
            try { v.performClick(); System.out.println("  click " + id); idle(); } catch (Throwable t) { System.out.println("  CLICK " + id + " " + err(t)); }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) click(((ViewGroup) v).getChildAt(i));
    }
    static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }
}
