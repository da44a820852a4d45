/*
 * Runs download work on AsyncTask's thread pool as two kinds of task, config and file. Tasks wait
 * in mTasks; scheduleNext starts the head task when nothing is running, or alongside running tasks
 * of the same kind, and every finishing task calls scheduleNext again to drain the queue. A config
 * task blocks new work: while one runs or waits at the head, other requests are dropped. File
 * downloads are deduplicated by URL through mRequestUrls until their task ends.
 */
package com.didi.thanos.weex.manager;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.thanos.weex.util.HttpUtil;
import com.didi.thanos.weex.util.LogUtil;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class DownloadManager {

    public static volatile DownloadManager mInstance;

    /**
     * Kind of the tasks tracked in mFutureList; meaningful only while isRunning returns true.
     */
    public int mCurrentType;
    public List<String> mRequestUrls = Collections.synchronizedList(new ArrayList<String>());

    public static final int TYPE_CONFIG = 1;
    public static final int TYPE_FILE = 2;

    public ArrayDeque<TypeRunnable> mTasks = new ArrayDeque<>();
    /**
     * Futures started since the pool was last idle; scheduleNext clears them once none is
     * unfinished.
     */
    public List<Future> mFutureList = new ArrayList<>();

    public static DownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (DownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadManager();
                }
            }
        }
        return mInstance;
    }

    private synchronized boolean execute(@NonNull TypeRunnable runnable) {
        // drop the task while a config task is queued first or currently running
        TypeRunnable first = mTasks.peek();
        // Example: a file task is running and a config task waits at the head; a new file request
        // now returns false and is dropped, although the config task has not started yet.
        if (first != null && first.type == TYPE_CONFIG) {
            return false;
        }
        if (isRunning() && mCurrentType == TYPE_CONFIG) {
            return false;
        }
        mTasks.offer(runnable);
        scheduleNext();
        return true;
    }

    private synchronized void submit() {
        try {
            // done runs once the task completes, fails or is cancelled, and isDone already reports
            // true by then, so scheduleNext sees this slot as free.
            FutureTask<Void> futureTask = new FutureTask<Void>(mTasks.poll(), null) {
                @Override
                public void done() {
                    scheduleNext();
                }
            };
            AsyncTask.THREAD_POOL_EXECUTOR.execute(futureTask);
            mFutureList.add(futureTask);
        } catch (Throwable t) {
            LogUtil.log("DownloadManager submit task error", t);
        }
    }

    public synchronized void execFileDownload(final String url, final File file, final FileDownListener listener) {
        // A URL that is already queued or downloading is ignored, so duplicate requests lead to a
        // single download.
        if (TextUtils.isEmpty(url) || mRequestUrls.contains(url)) {
            return;
        }
        mRequestUrls.add(url);
        if (!execute(new TypeRunnable(TYPE_FILE, new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.log("start download file: " + url);
                    HttpUtil.getInstance().download(url, file);
                    if (listener != null) {
                        // The listener is called only after a successful download; a failure is
                        // only logged.
                        listener.onComplete();
                    }
                } catch (Exception e) {
                    LogUtil.log("download file failed", e);
                }
                // Released after success or failure, so the same URL can be requested again.
                mRequestUrls.remove(url);
            }
        }))) {
            // A dropped task never runs, so the URL is released here.
            mRequestUrls.remove(url);
        }

    }

    public void executeDownloadTask(Runnable runnable) {
        // The result of execute is ignored, so a rejected config task is dropped without notice.
        execute(new TypeRunnable(TYPE_CONFIG, runnable));
    }

    public synchronized boolean isRunning() {
        if (mFutureList.isEmpty()) {
            return false;
        }
        for (Future future : mFutureList) {
            if (!future.isDone()) {
                return true;
            }
        }
        return false;
    }

    public synchronized void scheduleNext() {
        LogUtil.log("scheduleNext");
        // peek leaves the task in the queue; submit is what polls it out.
        TypeRunnable runnable = mTasks.peek();
        if (runnable == null) {
            return;
        }
        if (!isRunning()) {
            LogUtil.log("thread free, execute type:" + runnable.type);
            mFutureList.clear();
            mCurrentType = runnable.type;
            submit();
        } else {
            // tasks of the same type as the running ones may run in parallel
            if (mCurrentType == runnable.type) {
                LogUtil.log("new thread, execute type:" + runnable.type);
                submit();
            }
        }
    }

    public interface FileDownListener {
        void onComplete();
    }

    public class TypeRunnable implements Runnable {

        public int type;
        public Runnable runnable;

        public TypeRunnable(int type, Runnable runnable) {
            this.type = type;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
