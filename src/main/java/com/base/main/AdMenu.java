/*
 * Shows promoted apps in a paged view, three apps per page. The first load call fetches the app
 * list asynchronously and groups it into AppGroup pages. It then calls load again after a delay,
 * and that second call finds pages set, so it binds them to the pager and updates the arrow
 * buttons. The arrows move the pager and are hidden on the first and last page. Every page change
 * is forwarded to the optional listener.
 */
package com.base.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.lib.google.git.AdApps;
import com.lib.view.views.BodyView;
import com.lib.with.util.Browser;
import com.lib.with.util.Delay;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.ListAdapters;
import com.lib.with.vtil.PagerViews;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class AdMenu {

    private AdMenu() {
    }
    public static AdMenuView create(Context context, ViewGroup parent) {
        return new AdMenuView(context, parent);
    }

    public static class AppGroup {
        ArrayList<AdApps.AppInfo> apps = new ArrayList<>();

        /**
         * Always appends, even past three, and returns true once the group holds exactly three;
         * the caller must start a fresh group on true or later apps pile into a full one.
         */
        public boolean addApp(AdApps.AppInfo data) {
            apps.add(data);
            return (apps.size() == 3);
        }
        public ArrayList<AdApps.AppInfo> getApps() {
            return apps;
        }
    }

    public static class AdMenuView extends BodyView {
        public interface PageSelectListener {
            void onPageSelected(int page);
        }

        PageSelectListener listener;
        PagerViews.Pager pager;
        ArrayList<AppGroup> pages;
        AnimTargets.AnimTarget leftButton;
        AnimTargets.AnimTarget rightButton;
        AnimTargets.AnimTarget mcuGroup;

        private AdMenuView(final Context context, ViewGroup parent) {
            super(context, parent, R.layout.main_body_4admcu);

            pager = PagerViews
                    .of(context, parent, R.id.viewPager, R.layout.main_body_4admcu_adapt);

            mcuGroup = AnimTargets.fromId(context, parent, R.id.groAdMcu);
            // In simple mode the whole promoted-app group is hidden.
            if (AppFlags.simpleMode) mcuGroup.gone();

            // Both arrows start hidden and only become visible once a page change or
            // updatePageButtons runs against a known page count.
            leftButton = AnimTargets.fromId(context, parent, R.id.groPagerLeft)
                    .setOnPress(new AnimTargets.AnimTarget.ClickListener() {
                        @Override
                        public void onClick() {
                            pager.previous();
                        }
                    }).gone();
            rightButton = AnimTargets.fromId(context, parent, R.id.groPagerRight)
                    .setOnPress(new AnimTargets.AnimTarget.ClickListener() {
                        @Override
                        public void onClick() {
                            pager.next();
                        }
                    }).gone();
            pager.setOnPageChange(new PagerViews.Pager.PageListener() {
                @Override
                public void onPageSelected(int page) {
                    // Shows both arrows, then hides left on page 0 and right on the last page;
                    // with a single page both end up hidden. This reads pages, so pages must be
                    // set before the pager reports a change.
                    notifyListener(page);
                    leftButton.visible();
                    rightButton.visible();
                    if (page == 0) leftButton.gone();
                    if (page == pages.size() - 1)
                        rightButton.gone();
                }
            });
        }
        public AdMenuView setListener(PageSelectListener listener) {
            this.listener = listener;
            return this;
        }
        public AdMenuView load() {
            // A null pages means nothing has been fetched yet, so this branch fetches; once pages
            // is set, later calls only re-render.
            if (pages == null) {
                AdApps
                        .loader(context).setListener(new AdApps.Loader.Listener() {
                    @Override
                    public void onLoaded(ArrayList<AdApps.AppInfo> appsData) {
                        AppGroup adGroup = null;
                        if (appsData != null) {
                            pages = new ArrayList<>();

                            //construct data page
                            adGroup = new AppGroup();
                            // Groups in arrival order; for example 7 apps give groups of 3, 3 and
                            // 1, so three pages.
                            int many = appsData.size();
                            for (int i = 0; i < many; i++) {
                                if (adGroup.addApp(appsData.get(i))) {
                                    pages.add(adGroup);
                                    adGroup = new AppGroup();
                                }
                            }
                            // Keeps a trailing partial group; with exactly 6 apps the last fresh
                            // group is empty and is not added.
                            if (adGroup.getApps().size() > 0)
                                pages.add(adGroup);

                            // Re-enters load after the delay; pages is now non-null, so the else
                            // branch renders the pages and sets the arrows.
                            Delay
                                    .of(1).then(new Delay.Timer.Task() {
                                @Override
                                public void run() {
                                    load();
                                }
                            });
                        } else {
                            // A null result builds no pages. pages is only cleared if an earlier
                            // result had filled it; otherwise it stays null and the next load
                            // fetches again.
                            if (pages != null) {
                                pages.clear();
                            }

                        }
                    }
                }).load();
            } else {
                 showPage();
                 updatePageButtons();

            }

            return this;
        }

        public void showPage() {
            pager.clear();
            // bind is called per page position and reads that page's apps from pages, not from the
            // vt argument.
            pager.setItems(pages, new ListAdapters.Adapter.Binder() {
                @Override
                public void bind(View v, ArrayList vt, final int page) {
                    if (pages == null) return;
                    ArrayList<AdApps.AppInfo> apps = pages.get(page).getApps();
                    bindApp(v, apps, 0);
                    bindApp(v, apps, 1);
                    bindApp(v, apps, 2);
                }});
        }
        /**
         * Slot views are looked up by name, so the page layout needs groApp0 to groApp2 and
         * groAppNew0 to groAppNew2. A page with one app hides slots 1 and 2.
         */
        private void bindApp(View v,final ArrayList<AdApps.AppInfo> apps,final int index) {
            if (apps.size() <= index) {
                 AnimTargets.fromName(context, v, "groApp"+index).gone();
                return;
            }
            AnimTargets.fromName(context, v, "groApp"+index).setOnTap( new AnimTargets.AnimTarget.ClickListener() {
                @Override
                public void onClick() {
                    openUrl(apps.get(index).getLink());
                }
            })
            .setText(apps.get(index).getName())
            .setImageUrl(apps.get(index).getIcon())
            .setDescription(apps.get(index).getDescription())
            .visible();
            // The new badge shows only when getNewFlag is 1; any other value sets an empty
            // drawable.
            AnimTargets.fromName(context, v, "groAppNew"+index)
                    .setMask(R.drawable.main_admcu_img_rect)
                    .setImage(apps.get(index).getNewFlag() == 1 ? R.drawable.main_admcu_new : R.drawable.empty);
        }

        private void openUrl(String url) {
            Browser.getInstance(context).setAppLink(url).open();
        }
        /**
         * Same arrow rule as the page-change listener, but it takes the page from the pager; runs
         * after showPage on the second load.
         */
        private void updatePageButtons() {
            int page = pager.getCurrentPage();
            leftButton.visible();
            rightButton.visible();
            if ( page  == 0) leftButton.gone();
            if ( page  == pages.size() - 1)
                rightButton.gone();
        }

        private void notifyListener(int page) {
            if (listener != null) {
                listener.onPageSelected(page);
            }
        }
    }
}
