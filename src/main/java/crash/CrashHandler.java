package crash;

import android.content.Context;
import android.util.Log;

import com.game.doteenpanch.util.LogUtil;

/**
 * Uncaught-exception handler set by DashboardActivity. It logs the stack trace and then hands the
 * exception to the handler that was in place before, so the crash goes on as it would without it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Context context;
    public Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Context context) {
        this.context = context;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtil.logError("CrashHandler", Log.getStackTraceString(throwable));
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
