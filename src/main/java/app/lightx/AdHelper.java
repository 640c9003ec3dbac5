package app.lightx;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Banner rotation state and the banner the ads BaseActivity puts into its container when rotation
 * is off. Nothing in the app starts a rotation, so isRotationActive stays false until one is set.
 */
public class AdHelper {
    public static boolean rotationActive = false;
    public static boolean rotationPaused = false;

    public static boolean isRotationActive(Context context) {
        return rotationActive;
    }

    public static void stopRotation(Context context) {
        rotationActive = false;
        rotationPaused = false;
    }

    public static void pauseRotation(Context context) {
        rotationPaused = true;
    }

    public static void resumeRotation(Context context) {
        rotationPaused = false;
    }

    /**
     * A banner for the stored (or default) unit id. The container is shown once the banner loads.
     */
    public static View createAdView(Context context, final FrameLayout container) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(AdUtils.getStringPref(context, AdKeys.bannerAdKey, AppConfig.DEFAULT_BANNER_ID));
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (container != null)
                    container.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    /**
     * Fills an empty container with a banner; a container that already holds one is left as it is.
     */
    public static void loadBannerInto(Context context, FrameLayout container) {
        if (container == null || container.getChildCount() > 0)
            return;
        container.addView(createAdView(context, container));
    }
}
