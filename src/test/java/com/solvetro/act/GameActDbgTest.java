package com.solvetro.act;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.mcu.game.kor.cross.sympathy.free.R;
@RunWith(RobolectricTestRunner.class)
public class GameActDbgTest extends GameActTest {
    @Test public void dbg() {
        app.getSharedPreferences("play_games_local", 0).edit().putBoolean("signedIn", true).commit();
        open(R.id.groGame1);
        System.out.println("DBG gold0=" + gold() + " stars=" + game().getLevelRecord().getStars());
        for (int i = 0; i < 40 && !event().isEnded(); i++) { tapPanel(true); System.out.println("DBG step gold=" + gold() + " st=" + event().getState()); }
        for (int i = 0; i < 8; i++) { idle(0.5); System.out.println("DBG idle gold=" + gold()); }
        System.out.println("DBG total=" + com.solvetro.score.ScoreManager.getInstance(app).getTotal() + " star=" + com.solvetro.score.ScoreManager.getInstance(app).getStarLevel() + " gold=" + gold());
    }
}
