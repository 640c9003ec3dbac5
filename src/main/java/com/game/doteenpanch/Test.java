/*
 * A test screen that shares a fixed link through the Facebook SDK share dialog. onCreate
 * initializes the SDK, creates a CallbackManager and a ShareDialog, and wires the share button.
 * Results that come back to onActivityResult are forwarded to the CallbackManager, which routes
 * them to the registered callback; that callback logs cancel and success and prints errors. The
 * activity also stores itself in a static field and creates the entries list that Test2Activity
 * appends to.
 */
package com.game.doteenpanch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.game.doteenpanch.util.LogUtil;

import java.util.ArrayList;

public class Test extends AppCompatActivity {

    public CallbackManager callbackManager;
    public TextView shareButton;
    /**
     * Set in onCreate. Test2Activity reaches entries through this field, so Test must have been
     * created first.
     */
    public static Test instance;
    public ArrayList<String> entries;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the callback registered on shareDialog would not receive the
        // share outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        LogUtil.logError("autolog", "data: " + data + " activitry desuttttt");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        entries = new ArrayList<>();
        setContentView(R.layout.activity_test);
        FacebookSdk.sdkInitialize(getApplicationContext());
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        callbackManager = CallbackManager.Factory.create();

        ShareDialog shareDialog = new ShareDialog(this);

        shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap calls the ad hooks on LocalBaseActivity.current first, whether or not
                // the dialog can be shown.
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

                // canShow guards the show call. When link sharing is unavailable, the tap only
                // triggers the ad hooks.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse("http://developers.facebook.com/android"))
                            .build();
                    shareDialog.show(linkContent);
                }
            }
        });

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onCancel() {
                LogUtil.logError("autolog","cancel: cancel");
            }

            @Override
            public void onSuccess(Sharer.Result o) {
                LogUtil.logError("autolog","result: " +o);
            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
            }
        });
    }
}
