/*
 * Runs the start-up sync by handing a callback to SyncLoader.fetchAndStore and passing on only the
 * success flag. The sync status and fetched records reach the callback but are not given to the
 * listener.
 */
package com.comm.fire;

import android.content.Context;

import com.base.data.sync.SyncEntity;

import java.util.ArrayList;

/** Start-up sync: fetches the stored sync records and tells the listener whether it worked. */
public class SyncManager {
    private final Context context;

    private SyncManager(Context context) {
        this.context = context;
    }

    /**
     * Returns a new manager per call; there is no shared state between instances.
     */
    public static SyncManager getInstance(Context context) {
        return new SyncManager(context);
    }

    public void sync(final SyncListener listener) {
        SyncLoader.newLoader(context).fetchAndStore(new SyncLoader.SyncRequest.SyncCallback() {
            @Override
            public void onResult(boolean success, int syncStatus, ArrayList<SyncEntity> records) {
                // A null listener makes sync run with nobody told of the result.
                if (listener != null) listener.onSynced(success);
            }
        });
    }

    public interface SyncListener {
        void onSynced(boolean success);
    }
}
