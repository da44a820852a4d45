/*
 * Installs itself as the process-wide default handler for uncaught exceptions. On a crash it
 * prints the stack trace, copies it to the clipboard, shows a toast for about two seconds, then
 * finishes all activities and kills the process. init must run first, so that the stored context
 * is set before uncaughtException reads it.
 */
package app.iron.startup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import app.base.util.ActivityStack;
import com.didi.sdk.util.ToastHelper;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 应用崩溃处理器
 * 
 * 实现Thread.UncaughtExceptionHandler接口，用于捕获应用中的未处理异常。
 * 当应用发生崩溃时，会显示错误信息并将错误堆栈复制到剪切板。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    
    /** 日志标签 */
    public static final String TAG = "CrashHandler";
    
    /** 崩溃处理器单例实例 */
    public static CrashHandler INSTANCE = new CrashHandler();
    
    /** 应用上下文 */
    public Context context;

    /**
     * 获取单例实例
     * 
     * @return CrashHandler单例实例
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 将异常堆栈转换为字符串
     * 
     * @param e 异常对象
     * @return 异常堆栈的字符串表示
     */
    public static String stackTraceToString(Throwable e) {
        StringWriter errors = new StringWriter();
        PrintWriter pw = new PrintWriter(errors);
        try {
            e.printStackTrace(pw);
            // The text is read before the finally block closes the writer; closing a PrintWriter
            // over a StringWriter loses nothing already written.
            return errors.toString();
        } finally {
            pw.close();
        }
    }

    /**
     * 初始化崩溃处理器
     * 
     * @param context 应用上下文
     */
    public void init(Context context) {
        this.context = context;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 处理未捕获的异常
     * 
     * 当应用发生崩溃时，会被调用此方法。
     * 
     * @param thread 发生异常的线程
     * @param ex 异常对象
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        String str = stackTraceToString(ex);
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label",str));
        //显示一个toast
        new Thread() {
            @Override
            public void run() {
                // The toast is shown from a new thread with its own Looper, so it does not depend
                // on the crashing thread having one.
                Looper.prepare();
                ToastHelper.showShortInfo(context, "应用已奔溃\n奔溃信息已\n放入剪切板");
                Looper.loop();
            }
        }.start();
        try {
            // The crashing thread waits 2000 ms so the toast can appear before the process ends;
            // an interruption is only logged, and shutdown continues.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            Log.e(TAG, "InterruptedException", e);
        }

        // 退出程序
        ActivityStack.getInstance().finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
