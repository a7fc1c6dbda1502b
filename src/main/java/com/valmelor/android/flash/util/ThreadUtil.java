/*
 * Provides two shared executors: runInBackground hands work to an unbounded cached thread pool,
 * and runOnUiThread posts it to the main thread's message queue.
 */
package com.valmelor.android.flash.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/// 线程实用工具
public final class ThreadUtil {

    private static final MainThreadExecutor UI_THREAD_EXECUTOR = new MainThreadExecutor();

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void runInBackground(Runnable command) {
        executor.execute(command);
    }

    public static void runOnUiThread(Runnable command) {
        UI_THREAD_EXECUTOR.execute(command);
    }

    /// UI 线程执行器。
    ///
    /// 视图改变需要在 UI 线程进行，若需更新视图，可使用 UI 线程执行器。
    private static final class MainThreadExecutor implements Executor {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post always queues the command, so even a call made on the main thread runs it
            // later, not inline.
            mainHandler.post(command);
        }
    }
}
