// Stand-in for the more-apps (cross-promotion) list fetched over the network: serves the list in
// stubs/com/lib/google/git/more_apps.txt (read from the working directory), answering on the main thread.
package com.lib.google.git;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Promoted-apps list: loader(ctx).setListener(l).load() answers the apps, or null when the list cannot be read. */
public class AdApps {
    static final String DATA_FILE = "stubs/com/lib/google/git/more_apps.txt";

    private AdApps() {
    }

    public static Loader loader(Context context) {
        return new Loader();
    }

    /** One promoted app. */
    public static class AppInfo {
        private final String name, icon, description, link;
        private final int newFlag;

        AppInfo(String name, String icon, String description, String link, int newFlag) {
            this.name = name;
            this.icon = icon;
            this.description = description;
            this.link = link;
            this.newFlag = newFlag;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getDescription() {
            return description;
        }

        public String getLink() {
            return link;
        }

        public int getNewFlag() {
            return newFlag;
        }
    }

    /** Reads the list off the main thread and reports it on the main thread. */
    public static class Loader {
        private Listener listener;

        public Loader setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public void load() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<AppInfo> apps = read();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onLoaded(apps);
                        }
                    });
                }
            }).start();
        }

        private ArrayList<AppInfo> read() {
            ArrayList<AppInfo> apps = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(DATA_FILE), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    String[] f = line.split("\\|");
                    apps.add(new AppInfo(f[0], f[1], f[2], f[3], Integer.parseInt(f[4])));
                }
            } catch (IOException e) {
                return null;
            }
            return apps;
        }

        public interface Listener {
            void onLoaded(ArrayList<AppInfo> apps);
        }
    }
}
