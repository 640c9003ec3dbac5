package loader;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Busy spinner shown over an activity while an ad loads: run shows it, stop hides it. It cannot
 * be dismissed by the user.
 */
public class SpinnerLoader {

    public Activity activity;
    public Dialog dialog;
    public ProgressBar progressBar;
    public int color = Color.WHITE;

    public SpinnerLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Applied on the next run.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void run() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            progressBar = new ProgressBar(activity);
            progressBar.setIndeterminate(true);
            dialog.setContentView(progressBar);
        }
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void stop() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
