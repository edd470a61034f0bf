/*
 * Builds the stage-selection screen: a grid of the current chapter's stages laid out as a snaking
 * path, with a back tab and two tier rows that narrow which stages appear. bindGrid is the central
 * step. It refreshes the three tab views, rebuilds items from the stored game data through both
 * tier filters and the snake reordering, then binds each cell's path piece, look and click
 * handlers. The tab callbacks and scrollToCurrentStage all call bindGrid. Cell clicks either open
 * a stage directly or first go through the unlock flow. items is the shared list that the binder,
 * click handlers and scrolling index into, and it matches grid positions one to one.
 */
package com.obraro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.base.cont.DbManager;
import com.base.data.GameDataStore.GameData;
import com.solvetro.act.GameAct;
import com.solvetro.score.ProgressManager;
import com.solvetro.score.StageUnlocker;
import com.comm.init.AppConfig;
import com.comm.init.SettingsRegistry;
import com.lib.view.views.BaseView;
import com.lib.with.util.Navigator;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.Binding;
import com.lib.with.vtil.GridAdapters;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class StageBodyFactory {
    /**
     * This is the grid's column count. bindWay also uses it as the row length when spotting the
     * last row.
     */
    public static final int SPAN=4;
    private static final int COLUMNS=1;

    private StageBodyFactory(){
        // 默认构造函数
    }

    public static StageBodyView create(Context context, ViewGroup host){
        return new StageBodyView(context,host);
    }

    // 关卡格子数据
    public static class StageItem {

        /**
         * 0 is locked, 1 passed, 2 current and 3 an icon cell, as decided in buildItems.
         */
        private int state;
        private String label;
        private int chapter;
        private int stageId;
        private int stars;
        /**
         * Holds the drawable resource for state-3 icon cells. Normal stages carry 0.
         */
        private int icon;

        public StageItem(String label,int chapter,int stageId,int stars,int state,int icon){
            this.label=label;
            this.chapter=chapter;
            this.stageId=stageId;
            this.stars=stars;
            this.state=state;
            this.icon=icon;
        }

        public int getState(){
            return state;
        }
        public int getChapter(){
            return chapter;
        }
        public int getIcon(){return icon;}
        public int getStageId(){
            return stageId;
        }
        public int getStars(){
            return stars;
        }
        public String getLabel(){
            return label;
        }
    }

    // 主View类
    public static class StageBodyView extends BaseView {
        GridAdapters.GridAdapter gridAdapter = null;
        AppConfig.ConfigReader resources = null;
        StageSelectListener listener = null;
        /**
         * Replaced on every buildItems call. Its positions are the grid's display positions after
         * the snake reordering.
         */
        ArrayList<StageItem> items=new ArrayList<>();

        BackTabFactory.BackTabView backTab=null;
        DifficultyTabFactory.DifficultyTabView difficultyTab=null;
        LevelTabFactory.LevelTabView levelTab=null;

        private StageBodyView(Context context, ViewGroup host) {
            super(context, host, R.layout.stage_body);

            this.gridAdapter = GridAdapters.create(context,this.host,R.id.gridView,R.layout.stage_body_adapt);
            resources = AppConfig.get(context);

            AnimTargets.get(context,this.host,R.id.groGrid).setImage(
                resources.getDrawable("stage_back_grid")
            );

            // Only the first of the three tab containers is played. The other two are only made
            // clickable.
            AnimTargets.AnimTarget stateBack = AnimTargets.get(context,this.host,R.id.groBodyTab1).clickable();
            AnimTargets.get(context,this.host,R.id.groBodyTab3).clickable();
            AnimTargets.get(context,this.host,R.id.groBodyTab4).clickable();

            stateBack.play();

            // 添加子组件初始化
            backTab=BackTabFactory.create(context,this.host).setListener(tab -> onBackTab(tab));
            // The tab views must exist before bindGrid runs, because bindGrid refreshes them and
            // buildItems reads their tiers. Each tab constructor has already seeded its tier from
            // stored progress.
            difficultyTab=DifficultyTabFactory.create(context,this.host).setListener(tab -> onDifficultyTab(tab));
            levelTab=LevelTabFactory.create(context,this.host).setListener(tab -> onLevelTab(tab));
        }

        private void buildItems(){
            // Reads the stored stage info once. getStage() selects whose game data is listed, and
            // getProgress() is the stage id treated as current.
            ProgressManager.StageInfo info = ProgressManager.getStageStore(context).getCurrent();
            ArrayList<GameData> all = DbManager.get(context).getGameDao().findByStage(info.getStage());
            // Both tab rows filter by list position; the grid shows the stages in both rows' bands.
            ArrayList<GameData> gameDatas = difficultyTab.filterByTier(new ArrayList<>(all));
            // The difficulty filter worked on a copy, while the level filter trims all in place.
            // retainAll then keeps the difficulty-band entries that the level band also contains,
            // as judged by GameData.equals. For example, progress 500 seeds difficulty tier 3
            // (positions 380 onward) and level tier 3 (380–739), so positions 380–739 remain.
            gameDatas.retainAll(levelTab.filterByTier(all));

            // 每8个一组, 第二行(4~7)倒序排列, 形成蛇形路径
            for (int i=0;i<gameDatas.size();i++) {
                // Within each block of 8, positions 4–7 are reversed by swapping 4 with 7 and then
                // 5 with 6, so a,b,c,d becomes d,b,c,a and then d,c,b,a. The size checks skip a
                // swap whose partner is past the end. In a final block holding positions 4–6, only
                // 5 and 6 swap, and with 4–5 nothing swaps.
                int mod = i % 8;
                if (mod == 4){
                    GameData gameData = new GameData();
                    if (gameDatas.size() > i+3){
                        gameData = gameDatas.get(i + 3);
                        gameDatas.set(i+3,gameDatas.get(i));
                        gameDatas.set(i,gameData);
                    }
                }else if (mod == 5){
                    GameData gameData = new GameData();
                    if (gameDatas.size() > i+1){
                        gameData = gameDatas.get(i + 1);
                        gameDatas.set(i+1,gameDatas.get(i));
                        gameDatas.set(i,gameData);
                    }
                }
            }

            items = new ArrayList<>();
            for (int i=0;i<gameDatas.size();i++) {
                // 0: 未解锁, 1: 已通过, 2: 当前关卡, 3: 图标格子
                int state = 0;
                // Current is tested first, so the current stage is state 2 even if it already has
                // stars. Otherwise, stage id 0 marks an icon cell, any stars mean passed, and
                // unplayed stages stay 0.
                if(gameDatas.get(i).getStageId() == info.getProgress()){
                    state=2;
                }else if (gameDatas.get(i).getStageId() == 0){
                    state=3;
                }else if (gameDatas.get(i).getStars() > 0){
                    state=1;
                }
                // Icon cells get an empty label, stage id 0 and the data's icon resource. Other
                // cells use their stage id as the label and 0 as the icon.
                items.add(
                        state == 3 ? new StageItem(
                                "",info.getStage(),0,0, state , gameDatas.get(i).getIconRes()
                        ):new StageItem(
                                gameDatas.get(i).getStageId() + "",info.getStage(),gameDatas.get(i).getStageId(), gameDatas.get(i).getStars() , state , 0
                        )
                );
            }
        }

        private void onItemClick(int index){
            // In normal mode, a locked cell goes through the unlock flow and opens only when the
            // callback reports level 0. Any other result leaves things as they are. Every other
            // state, and any cell in free mode, opens directly.
            if (items.get(index).getState() ==0 && !AppFlags.freeMode){
                StageUnlocker.create(context).tryUnlockStage(2,true, false, new StageUnlocker.UnlockFlow.UnlockCallback() {
                    @Override
                    public void onUnlockResult(int level) {
                        if(level == 0) {
                            openStage(index);
                        }
                    }
                });
            }else{
                openStage(index);
            }
        }

        private void openStage(int index){
            // 跳转到游戏界面
            if (items.get(index).getStageId() == 0){
                //不做任何动作..
            }else{
                // Icon cells carry stage id 0 and never reach here. The chapter is stored as
                // current before its progress is set to this stage, and then the game screen opens
                // in mode 1.
                ProgressManager.getStageStore(context).setCurrent(items.get(index).getChapter());
                ProgressManager.getStageStore(context).setProgress(items.get(index).getChapter(),items.get(index).getStageId());
                Navigator.open(context, GameAct.class).setup().withAnim().setMode(1).start();
            }
        }

        private void notifySelected(int selected,int chapter){
            if (listener != null) {
                listener.onSelected(selected, chapter);
            }
        }

        /**
         * The selected value is ignored, and every tab callback just rebuilds the grid from the
         * stored current stage. A choice in one tab row clears the other row's, so the grid shows
         * the chosen row's band.
         */
        private void onBackTab(int selected){
            bindGrid();
        }
        private void onDifficultyTab(int selected){
            // Clearing this before bindGrid also makes levelTab.refresh leave every level tab in
            // the inactive look.
            levelTab.tier=0;
            bindGrid();
        }
        private void onLevelTab(int selected){
            // Clearing this before bindGrid also makes difficultyTab.refresh leave every
            // difficulty tab in the inactive look.
            difficultyTab.tier=0;
            bindGrid();
        }

        /**
         * Chooses the path piece drawn in a cell from its display position. Because of the snake
         * order, positions 3 and 7 in each block of 8 sit in the right column where the path
         * passes between rows, and 4 and 0 sit in the left column. Other cells get the center
         * piece. Cells among the last SPAN positions take the first branch's variants, so with 10
         * items positions 6–9 do. Position 0 elsewhere gets its own piece.
         */
        private void bindWay(View view, int index) {
            int iconId = 0;
            AnimTargets.AnimTarget singleWay = AnimTargets.get(context,view, R.id.groWay);
            if (index > items.size()-1-SPAN) {
                if (index % 8 == 3) {
                    iconId = resources.getDrawable("stage_way_9");
                } else if (index % 8 == 7) {
                    iconId = resources.getDrawable("stage_way_09");
                } else if (index % 8 == SPAN) {
                    iconId = resources.getDrawable("stage_way_3");
                } else if (index % 8 == 0) {
                    iconId = resources.getDrawable("stage_way_03");
                } else {
                    iconId = resources.getDrawable("stage_way_center");
                }
                singleWay.setImageRes(iconId);
            } else if (index == items.size()-1) {
                if(index % 8 == 3) {
                    iconId = resources.getDrawable("stage_way_9");
                    singleWay.setImageRes(iconId);
                }
            } else{
                if (index == 0) {
                    iconId = resources.getDrawable("stage_way_3");
                } else if (index % 8 == 3) {
                    iconId = resources.getDrawable("stage_way_69");
                } else if (index % 8 == 7) {
                    iconId = resources.getDrawable("stage_way_09");
                } else if (index % 8 == SPAN) {
                    iconId = resources.getDrawable("stage_way_36");
                } else if (index % 8 == 0) {
                    iconId = resources.getDrawable("stage_way_03");
                } else {
                    iconId = resources.getDrawable("stage_way_center");
                }
                singleWay.setImageRes(iconId);
            }
        }

        // 设置关卡选择监听器
        public StageBodyView setListener(StageSelectListener listener) {
            this.listener = listener;
            return this;
        }
        

        // 刷新并绑定关卡网格
        public void bindGrid() {
            // The tabs are restyled from their tiers before items is rebuilt from those same
            // tiers.
            backTab.refresh();
            difficultyTab.refresh();
            levelTab.refresh();

            buildItems();
            // 重置适配器
            gridAdapter.reload();

            // The binder ignores beans and reads items by index. This works because items is the
            // same list bound here, laid out in SPAN columns.
            gridAdapter.bind(
                 items,StageBodyFactory.SPAN
            ).setItemBinder(new Binding.GridBinding.ItemBinder() {
                @Override
                public void bind(View view, ArrayList beans, int index) {
                    AnimTargets.reset(context, view, R.id.groMain);

                    bindWay(view,index);

                    AnimTargets.AnimTarget top = AnimTargets.get(context, view, R.id.groTop);
                    AnimTargets.AnimTarget mid = AnimTargets.get(context, view, R.id.groTitle)
                        .ready().setOnClick(new AnimTargets.AnimTarget.ClickListener() {
                            @Override
                            public void onClick() {
                                onItemClick(index);
                            }
                        })
                        .setOnLongClick(new AnimTargets.AnimTarget.LongClickListener() {
                            @Override
                            public boolean onLongClick() {
                                if(AppFlags.freeMode) {
                                    openStage(index);
                                }
                                return true;
                            }
                        });
                    // Label and background are reset first. Then the state decides the image: 0
                    // locked, 3 the item's own icon, 1 passed with a star background by count, and
                    // anything else current.
                    mid.setText(
                        items.get(index).getLabel()
                    ).setBackgroundRes(
                        R.drawable.empty
                    );
                    top.setImageRes(R.drawable.empty);
                    if (items.get(index).getState() == 0) {
                        mid.setImageRes(resources.getDrawable("stage_grix_close")).setColor(resources.getColor("stage_close"));
                    } else if (items.get(index).getState() == 3) {
                        mid.setImageRes(items.get(index).getIcon());
                    } else if (items.get(index).getState() == 1) {
                        mid.setImageRes(resources.getDrawable("stage_grix_open")).setColor(resources.getColor("stage_open"));
                        // Three or more stars also add the top overlay. State 1 always has at
                        // least one star here, since buildItems only assigns it when stars > 0.
                        if (items.get(index).getStars() >= 3) {
                            top.setImageRes(resources.getDrawable("stage_grix_top"));
                            mid.setBackgroundRes(resources.getDrawable("stage_star3"));
                        }else if(items.get(index).getStars() == 1){
                            mid.setBackgroundRes(resources.getDrawable("stage_star1"));
                        }else if(items.get(index).getStars() == 2){
                            mid.setBackgroundRes(resources.getDrawable("stage_star2"));
                        }
                    } else{
                        mid.setImageRes(resources.getDrawable("stage_grix_now")).setColor(resources.getColor("stage_now"));
                        // Only a current stage whose star count is exactly 100 gets the top
                        // overlay.
                        if (items.get(index).getStars() == 100) {
                            top.setImageRes(resources.getDrawable("stage_grix_top"));
                        }
                    }
                    // The registry's settings are applied to the title after its handlers and
                    // images are set.
                    SettingsRegistry.get(context).apply(
                        mid
                    );
                }
            });
        }

        // 滚动到当前关卡
        public void scrollToCurrentStage() {
            // Rebuilds the grid first so items reflects the current tiers. It then scrolls to the
            // first cell whose stage id equals stored progress. If the tabs filtered that stage
            // out, no scroll happens.
            ProgressManager.StageInfo info = ProgressManager.getStageStore(context).getCurrent();
            int index = info.getProgress();

            bindGrid();
            // 查找当前选中项的位置
            for (int i = 0; i < items.size(); i++) {
                if (index == items.get(i).getStageId()) {
                    // 滚动到该位置
                    gridAdapter.scrollTo(i);
                    break;
                }
            }
        }

        // 关卡选择监听接口
        public interface StageSelectListener {
            /**
             * selected and level are the two values a listener receives for a chosen stage.
             */
            void onSelected(int selected, int level);
        }
    }
}
