// Stand-in for the closed SDK's Datastore: the offline data packages of sdkdata/datastore.json and
// their update tasks (one model per app path). One task at a time downloads (10% per 500 ms), then
// installs (25% per 500 ms) on the main looper, reporting through the EventHandlers. Package states
// are kept in datastore_state.json under the app path (in memory only when there is none).
package com.talrirex.minenavi.mapdal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Datastore {
    public interface EventHandler {
        void onDatastoreRefreshed();

        void onDatastoreDownloadingDataItemProgressUpdated(String id, float progress);

        void onDatastoreDownloadingDataItemBegan(String id);

        void onDatastoreDownloadingDataItemCompleted(String id);

        void onDatastoreDownloadingDataItemFailed(String id, int error);

        void onDatastoreInstallDataItemBegan(String id);

        void onDatastoreInstallDataItemProgressUpdated(String id, float progress);

        void onDatastoreInstallDataItemFinished(String id);

        void onDatastoreInstallDataItemFailed(String id, int error);

        void onDataItemStateChanged(String id);

        void onDatastoreDataItemQueryFileListFailed(String id, int code);

        void onDatastoreDataItemQueryFileListSucceeded(String id);

        void onDatastoreRefreshFailed();

        void onDatastoreRefreshCanceled();
    }

    public interface DatastoreNodeFilter {
        boolean onDatastoreMatchDataNodeOnly();

        boolean onDatastoreFlattenNodes();

        boolean onDatastoreShouldKeepItem(DatastoreItem item);
    }

    private static final int STEP_MS = 500;
    private static final int ERROR_NETWORK = 1;

    private static class DataFile {
        DatastoreItem[] items;
    }

    private static DatastoreItem sRoot;
    private static File sStateFile;
    private static Handler sMain;
    private static final Runnable TICK = Datastore::tick;
    private static final List<DataUpdateTask> sTasks = new ArrayList<>();
    private static final List<EventHandler> sHandlers = new ArrayList<>();
    private final List<EventHandler> mHandlers = new ArrayList<>();

    public Datastore(String appPath) {
        synchronized (Datastore.class) {
            File stateFile = appPath == null ? null : new File(appPath, "datastore_state.json");
            if (sRoot == null || !java.util.Objects.equals(stateFile, sStateFile)) {
                sTasks.clear();
                sHandlers.clear();
                sRoot = new DatastoreItem();
                sRoot.id = "root";
                sRoot.name = "全国";
                sRoot.subnodes = new Gson().fromJson(new InputStreamReader(Datastore.class.getResourceAsStream(
                        "/sdkdata/datastore.json"), StandardCharsets.UTF_8), DataFile.class).items;
                sStateFile = stateFile;
                loadStates();
                update(sRoot);
            }
        }
    }

    public static void retainLockDescriptions() {
        // The stand-in takes no data locks, so there are no lock descriptions to keep.
    }

    /** The stand-in has one data type, so every requirement is met. */
    public void setDataTypesRequired(int types) {
    }

    public void setNeedsRefresh() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventHandler h : new ArrayList<>(mHandlers)) {
                h.onDatastoreRefreshed();
            }
        });
    }

    public void addEventHandler(EventHandler handler) {
        mHandlers.add(handler);
        sHandlers.add(handler);
    }

    public void release() {
        sHandlers.removeAll(mHandlers);
        mHandlers.clear();
    }

    public DatastoreItem getRoot() {
        return sRoot;
    }

    public DataUpdateTask[] getDownloadTaskList() {
        return sTasks.toArray(new DataUpdateTask[0]);
    }

    public DatastoreItem getDatastoreItemById(String id) {
        return find(id);
    }

    public DataUpdateTask getDataUpdateTaskWithId(String id) {
        for (DataUpdateTask t : sTasks) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** Visits every node; a parent's children are skipped only when nodes are not flattened and it was kept. */
    public void filterNodes(DatastoreNodeFilter filter) {
        filter(sRoot, filter);
    }

    private void filter(DatastoreItem parent, DatastoreNodeFilter filter) {
        for (DatastoreItem item : parent.subnodes) {
            boolean kept = (!item.hasSubnodes || !filter.onDatastoreMatchDataNodeOnly()) && filter.onDatastoreShouldKeepItem(item);
            if (item.hasSubnodes && (filter.onDatastoreFlattenNodes() || !kept)) {
                filter(item, filter);
            }
        }
    }

    public DatastoreItem[] filterNodesWithKeyword(String keyword) {
        List<DatastoreItem> found = new ArrayList<>();
        for (DatastoreItem item : all(sRoot, new ArrayList<>())) {
            if (item != sRoot && item.matchesWithKeyword(keyword)) {
                found.add(item);
            }
        }
        return found.toArray(new DatastoreItem[0]);
    }

    public void createUpdateTaskForItem(String id) {
        for (DatastoreItem leaf : leaves(id)) {
            DataUpdateTask t = getDataUpdateTaskWithId(leaf.id);
            if (t != null && t.state == 7) {
                sTasks.remove(t);
                t = null;
            }
            if (t == null && leaf.state != 2) {
                sTasks.add(new DataUpdateTask(leaf.id));
            }
        }
        changed(id);
    }

    public void pauseDataItem(String id) {
        for (DatastoreItem leaf : leaves(id)) {
            DataUpdateTask t = getDataUpdateTaskWithId(leaf.id);
            if (t != null && (t.state == 2 || t.state == 4 || t.state == 9)) {
                t.state = 6;
            }
        }
        changed(id);
    }

    public void resumeDataItem(String id) {
        for (DatastoreItem leaf : leaves(id)) {
            DataUpdateTask t = getDataUpdateTaskWithId(leaf.id);
            if (t != null && t.state == 6) {
                t.state = 9;
            }
        }
        changed(id);
    }

    public void cancelDataItem(String id) {
        for (DatastoreItem leaf : leaves(id)) {
            sTasks.remove(getDataUpdateTaskWithId(leaf.id));
        }
        changed(id);
    }

    public void deleteDataItem(String id) {
        for (DatastoreItem leaf : leaves(id)) {
            sTasks.remove(getDataUpdateTaskWithId(leaf.id));
            leaf.state = 0;
            leaf.localDataSize = 0;
            leaf.incrementUpdateDataSize = 0;
        }
        saveStates();
        changed(id);
    }

    private static void tick() {
        DataUpdateTask t = null;
        for (DataUpdateTask task : sTasks) {
            if (task.state == 2 || task.state == 4) {
                t = task;
                break;
            }
        }
        if (t == null) {
            for (DataUpdateTask task : sTasks) {
                if (task.state == 9) {
                    t = task;
                    break;
                }
            }
            if (t == null) {
                return;
            }
            t.state = t.downloadSteps < 10 ? 2 : 4;
            for (EventHandler h : new ArrayList<>(sHandlers)) {
                if (t.state == 2) {
                    h.onDatastoreDownloadingDataItemBegan(t.id);
                } else {
                    h.onDatastoreInstallDataItemBegan(t.id);
                }
            }
            changed(t.id);
        } else if (t.state == 2) {
            download(t);
        } else {
            install(t);
        }
        schedule();
    }

    private static void download(DataUpdateTask t) {
        DatastoreItem item = find(t.id);
        t.downloadProgress = ++t.downloadSteps / 10f;
        for (EventHandler h : new ArrayList<>(sHandlers)) {
            h.onDatastoreDownloadingDataItemProgressUpdated(t.id, t.downloadProgress);
        }
        if (item.failAt > 0 && t.downloadSteps >= item.failAt) {
            t.state = 7;
            for (EventHandler h : new ArrayList<>(sHandlers)) {
                h.onDatastoreDownloadingDataItemFailed(t.id, ERROR_NETWORK);
            }
            changed(t.id);
        } else if (t.downloadSteps >= 10) {
            t.state = 4;
            for (EventHandler h : new ArrayList<>(sHandlers)) {
                h.onDatastoreDownloadingDataItemCompleted(t.id);
                h.onDatastoreInstallDataItemBegan(t.id);
            }
            changed(t.id);
        }
    }

    private static void install(DataUpdateTask t) {
        t.installProgress = ++t.installSteps / 4f;
        for (EventHandler h : new ArrayList<>(sHandlers)) {
            h.onDatastoreInstallDataItemProgressUpdated(t.id, t.installProgress);
        }
        if (t.installSteps >= 4) {
            DatastoreItem item = find(t.id);
            item.state = 2;
            item.localDataSize = item.fullUpdateDataSize;
            item.incrementUpdateDataSize = 0;
            sTasks.remove(t);
            saveStates();
            for (EventHandler h : new ArrayList<>(sHandlers)) {
                h.onDatastoreInstallDataItemFinished(t.id);
            }
            changed(t.id);
        }
    }

    private static void schedule() {
        if (sMain == null || sMain.getLooper() != Looper.getMainLooper()) {
            sMain = new Handler(Looper.getMainLooper());
        }
        if (sMain.hasCallbacks(TICK)) {
            return;
        }
        for (DataUpdateTask t : sTasks) {
            if (t.state == 2 || t.state == 4 || t.state == 9) {
                sMain.postDelayed(TICK, STEP_MS);
                return;
            }
        }
    }

    private static void changed(String id) {
        update(sRoot);
        for (EventHandler h : new ArrayList<>(sHandlers)) {
            h.onDataItemStateChanged(id);
        }
        schedule();
    }

    /** A package not downloaded is to download whole. Parents take the sums of their packages' sizes; state 1 if
     *  one has an update, else 2 if one is installed. */
    private static void update(DatastoreItem node) {
        node.hasSubnodes = node.subnodes.length > 0;
        if (!node.hasSubnodes) {
            if (node.state == 0) {
                node.incrementUpdateDataSize = node.fullUpdateDataSize;
            }
            return;
        }
        node.state = 0;
        node.localDataSize = node.incrementUpdateDataSize = node.fullUpdateDataSize = 0;
        for (DatastoreItem c : node.subnodes) {
            update(c);
            node.state = c.state == 1 || node.state == 1 ? 1 : Math.max(node.state, c.state);
            node.localDataSize += c.localDataSize;
            node.incrementUpdateDataSize += c.incrementUpdateDataSize;
            node.fullUpdateDataSize += c.fullUpdateDataSize;
        }
    }

    private static List<DatastoreItem> all(DatastoreItem node, List<DatastoreItem> out) {
        out.add(node);
        for (DatastoreItem c : node.subnodes) {
            all(c, out);
        }
        return out;
    }

    private static DatastoreItem find(String id) {
        for (DatastoreItem item : all(sRoot, new ArrayList<>())) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static List<DatastoreItem> leaves(String id) {
        List<DatastoreItem> out = new ArrayList<>();
        DatastoreItem item = find(id);
        if (item != null) {
            for (DatastoreItem node : all(item, new ArrayList<>())) {
                if (!node.hasSubnodes) {
                    out.add(node);
                }
            }
        }
        return out;
    }

    private static void loadStates() {
        if (sStateFile == null || !sStateFile.exists()) {
            return;
        }
        try (Reader r = new FileReader(sStateFile)) {
            Map<?, ?> saved = new Gson().fromJson(r, Map.class);
            for (DatastoreItem item : all(sRoot, new ArrayList<>())) {
                if (saved.get(item.id) instanceof List) {
                    List<?> v = (List<?>) saved.get(item.id);
                    item.state = ((Number) v.get(0)).intValue();
                    item.localDataSize = ((Number) v.get(1)).intValue();
                    item.incrementUpdateDataSize = ((Number) v.get(2)).intValue();
                }
            }
        } catch (Exception e) {
            Logger.e("Datastore", "cannot read " + sStateFile + ": " + e);
        }
    }

    private static void saveStates() {
        if (sStateFile == null) {
            return;
        }
        Map<String, int[]> states = new HashMap<>();
        for (DatastoreItem item : all(sRoot, new ArrayList<>())) {
            if (!item.hasSubnodes) {
                states.put(item.id, new int[]{item.state, item.localDataSize, item.incrementUpdateDataSize});
            }
        }
        sStateFile.getParentFile().mkdirs();
        try (Writer w = new FileWriter(sStateFile)) {
            new Gson().toJson(states, w);
        } catch (Exception e) {
            Logger.e("Datastore", "cannot write " + sStateFile + ": " + e);
        }
    }
}
