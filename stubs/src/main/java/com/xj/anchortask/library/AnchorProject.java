// Stand-in for AnchorTask's AnchorProject (not served): runs its tasks on a thread pool, each only after the tasks it
// depends on have finished; await() blocks until all are done.
package com.xj.anchortask.library;

import android.content.Context;

import com.xj.anchortask.library.log.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnchorProject {
    private static final String TAG = "AnchorProject";
    private final Map<String, AnchorTask> tasks;
    private final List<OnProjectExecuteListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> finished = new HashSet<>();
    private final Set<String> started = new HashSet<>();
    private final CountDownLatch latch;
    private ExecutorService executor;

    private AnchorProject(Map<String, AnchorTask> tasks) {
        this.tasks = tasks;
        this.latch = new CountDownLatch(tasks.size());
    }

    public void addListener(OnProjectExecuteListener listener) {
        listeners.add(listener);
    }

    public AnchorProject start() {
        for (OnProjectExecuteListener listener : listeners) listener.onProjectStart();
        int threads = Math.max(2, Math.min(tasks.size(), Runtime.getRuntime().availableProcessors()));
        executor = Executors.newFixedThreadPool(threads, runnable -> {
            Thread thread = new Thread(runnable, "anchor-task");
            thread.setDaemon(true);
            return thread;
        });
        if (tasks.isEmpty()) finishProject();
        else scheduleReady();
        return this;
    }

    public void await() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private synchronized void scheduleReady() {
        for (AnchorTask task : tasks.values()) {
            if (!started.contains(task.getName()) && finished.containsAll(task.dependencies)) {
                started.add(task.getName());
                // Every task runs on this pool's daemon threads, because this stub has no way to
                // ask for the main thread, which the library's AnchorTask can do.
                executor.execute(() -> runTask(task));
            }
        }
    }

    private void runTask(AnchorTask task) {
        long start = System.currentTimeMillis();
        try {
            task.run();
        } finally {
            LogUtils.d(TAG, task.getName() + " took " + (System.currentTimeMillis() - start) + "ms");
            boolean last;
            synchronized (this) {
                finished.add(task.getName());
                last = finished.size() == tasks.size();
            }
            for (OnProjectExecuteListener listener : listeners) listener.onTaskFinish(task.getName());
            if (last) finishProject();
            else scheduleReady();
            latch.countDown();
        }
    }

    private void finishProject() {
        for (OnProjectExecuteListener listener : listeners) listener.onProjectFinish();
        executor.shutdown();
    }

    public static class Builder {
        private final Map<String, AnchorTask> tasks = new LinkedHashMap<>();
        private IAnchorTaskCreator creator;
        private AnchorTask lastAdded;

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setLogLevel(LogUtils.LogLevel level) {
            LogUtils.setLogLevel(level);
            return this;
        }

        public Builder setAnchorTaskCreator(IAnchorTaskCreator creator) {
            this.creator = creator;
            return this;
        }

        public Builder addTask(String taskName) {
            AnchorTask task = creator == null ? null : creator.createTask(taskName);
            if (task == null) throw new IllegalArgumentException("No task can be created for " + taskName);
            tasks.put(task.getName(), task);
            lastAdded = task;
            return this;
        }

        /** The task added last runs only after the named tasks have finished. */
        public Builder afterTask(String... taskNames) {
            if (lastAdded == null) throw new IllegalStateException("afterTask needs a task added before it");
            lastAdded.dependencies.addAll(Arrays.asList(taskNames));
            return this;
        }

        public AnchorProject build() {
            List<String> ordered = new ArrayList<>();
            while (ordered.size() < tasks.size()) {
                int before = ordered.size();
                for (AnchorTask task : tasks.values()) {
                    for (String dependency : task.dependencies) {
                        if (!tasks.containsKey(dependency)) {
                            throw new IllegalStateException(task.getName() + " depends on unknown task " + dependency);
                        }
                    }
                    if (!ordered.contains(task.getName()) && ordered.containsAll(task.dependencies)) {
                        ordered.add(task.getName());
                    }
                }
                if (ordered.size() == before) throw new IllegalStateException("Task dependencies form a cycle");
            }
            return new AnchorProject(tasks);
        }
    }
}
