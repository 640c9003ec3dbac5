package com.game.doteenpanch;
import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.game.doteenpanch.apimodel.DefaultAPIModel;
import com.game.doteenpanch.model.FirstInstallModel;
import com.game.doteenpanch.model.UserDataModel;
import com.game.doteenpanch.util.CircularProgressBar;
import com.game.doteenpanch.util.DefaultApiCallback;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.LogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.t_2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import api.ApiClient;
import api.LeaderBoardApi;
import xc.p_2;

public class DashboardActivity extends LocalBaseActivity
{
	public TextView timerText;
	public GameUtils appHelper;
	public List<UserDataModel> userList;
	public LinearLayout loginLayout;
	public CallbackManager callbackManager;
	public CooldownTimer countDownTimer;
	public LinearLayout adsPanel;
	public Dialog aboutDialog;
	public ImageView overlay;
	public ImageView photoDimOverlay;
	public ImageView menuIcon;
	public ImageView clubThumbnail;
	public FirstInstallModel firstInstall;
	public ImageView avatarImage;
	public ImageView dimOverlay;
	public Runnable pendingTask;
	public TextView levelText;
	public TextView coinText;
	public Dialog photoDialog;
	public EditText nameEdit;
	public DrawerLayout drawerLayout;
	public int pageCount;
	public LinearLayout rootLayout;
	public LinearLayout contentLayout;
	public CircularProgressBar progressRing;
	public TextView cardCountText;
	public TextView countdownText;
	public ProgressBar loadingBar;
	public ImageView profileImage;
	public FrameLayout headerBar;
	public LinearLayout boardLayout;
	public LinearLayout bottomLayout;
	public long lastClickTime = 0L;
	public boolean isFbProfile = false;
	public boolean animationsEnabled = true;
	public final String label;
	public int rankType;
	public boolean stateFlag;
	public final BroadcastReceiver broadcastReceiver;

	/**
	 * Keeps the name field from starting with whitespace by trimming the whole text whenever it
	 * begins with a space.
	 */
	public class TrimLeadingSpaceWatcher implements TextWatcher {
		public final EditText editText;

		public TrimLeadingSpaceWatcher(EditText editText) {
			this.editText = editText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Nothing to do before text changes
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Trim leading whitespace immediately as the text changes
			String text = editText.getText().toString();
			// Only a leading space triggers this, but trim() also strips trailing whitespace, so "
			// ab " becomes "ab". The setText call fires this watcher again, and that stops because
			// the new text no longer starts with a space.
			if (text.startsWith(" ")) {
				String trimmedText = text.trim(); // Removes both leading and trailing spaces
				editText.setText(trimmedText);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Nothing to do after text has changed, as we handle it in onTextChanged
		}
	}

	/**
	 * Builds and shows the full-screen profile dialog: level, coins, points, cached and live rank,
	 * Facebook login, avatar and name editing. The flag picks the open animation and whether
	 * closing may start the points sync.
	 */
	public void showProfileDialog(boolean isNeedToShowAdds)
	{

		// The dim overlay goes up before the dialog, and every close path hides it again.
		dimOverlay.setVisibility(View.VISIBLE);
		aboutDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		aboutDialog.setCancelable(true);
		aboutDialog.setContentView(R.layout.about_dialog);

		// The flag also picks the open animation: the ads variant uses DialogAnimationEffect and
		// the other uses PauseDialogAnimation.
		if (isNeedToShowAdds)
			aboutDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationEffect;
		else
			aboutDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		// A fully transparent window background means only the layout content draws over the dim
		// overlay.
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00000000"));
		aboutDialog.getWindow().setBackgroundDrawable(colorDrawable);

		ImageView closeBtn = (ImageView) aboutDialog
				.findViewById(R.id.home_close);
		TextView levelText = (TextView) aboutDialog
				.findViewById(R.id.helpTitleText);
		ProgressBar levelBar = (ProgressBar) aboutDialog.findViewById(R.id.levelBar);
		TextView coinsText = (TextView) aboutDialog.findViewById(R.id.coinsText);
		TextView pointsText = (TextView) aboutDialog.findViewById(R.id.pointsText);
		TextView rankText = (TextView) aboutDialog.findViewById(R.id.rankText);
		TextView profilePageTitle = (TextView) aboutDialog.findViewById(R.id.profilePageTitle);
		LinearLayout rankLayout = (LinearLayout) aboutDialog.findViewById(R.id.rankLayout);
		nameEdit = (EditText) aboutDialog.findViewById(R.id.nameEdit);
		 photoDimOverlay = (ImageView) aboutDialog.findViewById(R.id.photoDimOverlay);
		final FrameLayout photoFrame = (FrameLayout) aboutDialog.findViewById(R.id.photoFrame);
		 avatarImage = (RoundedImageView) aboutDialog.findViewById(R.id.avatarImage);
		 loginLayout = (LinearLayout) aboutDialog.findViewById(R.id.loginLayout);
		adsPanel = (LinearLayout) aboutDialog.findViewById(R.id.adsPanel);
		TextView photoEdit = (TextView) aboutDialog.findViewById(R.id.photoEdit);
		ImageView closeOverlay = (ImageView) aboutDialog.findViewById(R.id.closeOverlay);
		LoginButton loginButton = (LoginButton) aboutDialog.findViewById(R.id.loginButton);

		// Only the public profile is requested from Facebook.
		loginButton.setReadPermissions(Collections.singletonList("public_profile"));
		// Implement Facebook login button callback functionality
		loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				// API 33 and above use READ_MEDIA_IMAGES; older versions use
				// WRITE_EXTERNAL_STORAGE. On this path photoFromFb runs only when permission is
				// already held.
				if (Build.VERSION.SDK_INT >= 33) {


					if (!getAppHelper(DashboardActivity.this).hasMediaImagesPermission()) {
						h0.b_2.u(DashboardActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1002);
					} else {
						photoFromFb(DashboardActivity.this, loginResult);
					}
				} else {
					if (!getAppHelper(DashboardActivity.this).hasStoragePermission()) {
						h0.b_2.u(DashboardActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
					} else {
						photoFromFb(DashboardActivity.this, loginResult);

					}
				}




			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onError(FacebookException exception) {
			}
		});

		// The watcher is attached before the stored name is loaded below, so a saved name that
		// starts with a space is trimmed too.
		nameEdit.addTextChangedListener(new TrimLeadingSpaceWatcher(nameEdit));

		// The local levelText hides the field of the same name. This copies the dashboard's text
		// into the dialog.
		levelText.setText(this.levelText.getText().toString());


		rankLayout.setVisibility(View.GONE);
		// A cached rank is shown only if one exists, the network is up, and it was saved under
		// today's formatted date. An older entry stays hidden until the fresh response below
		// rewrites it.
		if (com.game.doteenpanch.util.CommonUtils.getStringPref(DashboardActivity.this, "rank", "null").equals("null") == false &&
				com.game.doteenpanch.util.GameUtils.isNetworkAvailable(getActivity())) {
			if (com.game.doteenpanch.util.CommonUtils.getStringPref(DashboardActivity.this, "rankDate", "").equals(com.game.doteenpanch.util.CommonUtils.formatDate(new Date()))) {
				rankLayout.setVisibility(View.VISIBLE);
				rankText.setText(com.game.doteenpanch.util.CommonUtils.getStringPref(DashboardActivity.this, "rank", "null"));
			} else {
				rankLayout.setVisibility(View.GONE);
			}
		} else {
			rankLayout.setVisibility(View.GONE);
		}

		if (com.game.doteenpanch.util.GameUtils.isNetworkAvailable(this) == true) {
			final LeaderBoardApi leaderBoard = ApiClient.getInstance(this).d(LeaderBoardApi.class);
			if (com.game.doteenpanch.util.GameUtils.isNetworkAvailable(this) == false) {

			} else {
				UserDataModel userDataModelLocal = new UserDataModel();
				userDataModelLocal = appHelper.getUserData();
				LogUtil.logError("**utc my time", com.game.doteenpanch.util.CommonUtils.formatUtc(new Date()));
				xc.b_2<DefaultAPIModel> call = leaderBoard.getLeaderBoard("", userDataModelLocal.getAuthToken());
				call.S(new DefaultApiCallback<DefaultAPIModel>(this) {
					@Override
					public void handleSuccess(DefaultAPIModel result, p_2 response) {

						// Pick the best (lowest non-zero) rank across all periods
						List<Integer> lowest = new ArrayList<>();
						lowest.add(result.getData().getDaily_rank());
						lowest.add(result.getData().getWeekly_rank());
						lowest.add(result.getData().getMonthly_rank());
						lowest.add(result.getData().getOverall_rank());
						String typeData = "(Today)";
						// Zero means no rank for that period and is skipped. The strict ">" lets
						// an earlier period win a tie. For example, daily 0, weekly 12, monthly 12
						// and overall 40 give "12 (This week)".
						int min = 10000000;
						for (int i = 0; i < lowest.size(); i++) {

							if (min > lowest.get(i) && lowest.get(i) != 0) {
								min = lowest.get(i);
								if (i == 0) {
									typeData = "(Today)";
								} else if (i == 1) {
									typeData = "(This week)";
								} else if (i == 2) {
									typeData = "(This month)";
								} else if (i == 3) {
									typeData = "(All time)";
								} else {
									typeData = "";
								}
							}

						}

						// The sentinel survives only when every rank is zero or at least 10000000.
						// The literal string "null" is then stored, and every reader treats it as
						// no rank.
						if (min == 0 || min == 10000000) {

							com.game.doteenpanch.util.CommonUtils.putStringPref(DashboardActivity.this, "rank", "null");
							com.game.doteenpanch.util.CommonUtils.putStringPref(DashboardActivity.this, "rankDate", com.game.doteenpanch.util.CommonUtils.formatDate(new Date()));
						} else {
							// The stored text must stay "<number> <label>", because the rank click
							// handler splits it at the first space and matches the label exactly.
							com.game.doteenpanch.util.CommonUtils.putStringPref(DashboardActivity.this, "rank", min + " " + typeData);
							com.game.doteenpanch.util.CommonUtils.putStringPref(DashboardActivity.this, "rankDate", com.game.doteenpanch.util.CommonUtils.formatDate(new Date()));

						}
						if (com.game.doteenpanch.util.CommonUtils.getStringPref(DashboardActivity.this, "rank", "null").equals("null") == false) {
							rankLayout.setVisibility(View.VISIBLE);
							rankText.setText(com.game.doteenpanch.util.CommonUtils.getStringPref(DashboardActivity.this, "rank", "null"));
						} else {
							rankLayout.setVisibility(View.GONE);
						}

					}

					@Override
					public void handleFailure(xc.b_2<DefaultAPIModel> call, Throwable t) {
						t.printStackTrace();
					}
				});
			}
		}
		rankLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				LocalBaseActivity.current.processProgressAd();
				LocalBaseActivity.current.rotateAd();

				// A limit of 2 keeps the label "(This week)" whole even though it has a space
				// inside. If the label matches none of the four, rankType keeps its previous
				// value.
				String[] typeData = rankText.getText().toString().split(" ", 2);
				LogUtil.logError("**opne typedata", typeData[0] + typeData[1]);
				if (typeData[1].equals( "(Today)")) {
					rankType = 0;
				} else if (typeData[1].equals("(This week)")){
					rankType = 1;
				}
				else if (typeData[1].equals("(This month)")){
					rankType = 2;
				}
				else if (typeData[1].equals("(All time)")){
					rankType = 3;
				}
				// The rank screen opens on its first page with animations off, after the end
				// drawer is closed.
				pageCount = 0;
				animationsEnabled = false;
				drawerLayout.d(GravityCompat.END);
				debounceClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_sound);
				openRankScreen(DashboardActivity.this);
			}
		});
		levelBar.setProgress(0);
		this.setProgressMax(levelBar, 100);
		LogUtil.logError("**level progress", this.loadingBar.getProgress()+" " +levelBar.getProgress() );

		// This is integer division, so a progress of 250 passes 2, and anything under 100 passes
		// 0.
		animateProgressBar(levelBar, 0, this.loadingBar.getProgress() / 100, 0, 0, 0, 0);

		coinsText.setText(appHelper.formatCoinsSimple(appHelper.calculateTotalCoins()));
		pointsText.setText(appHelper.formatNumber(this.getTotalPoints()));
		// A failure while formatting coins is only printed, so the rest of the dialog still
		// builds.
		try
		{
			long coins = appHelper.calculateTotalCoins();
			LogUtil.logError("**dashboard onresume coins",coins+"");
			coinText.setText(appHelper.formatCoins(coins));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		UserDataModel userDataModel = appHelper.getUserData();
		LogUtil.logError("autolog", "userDataModel1.getFbUrl(): " + userDataModel.getFbUrl());
		// A non-empty Facebook URL counts as logged in. The login row is hidden and the ads panel
		// gets a fixed height; otherwise it wraps its content.
		if (!userDataModel.getFbUrl().isEmpty())
		{
			loginLayout.setVisibility(View.GONE);
			final float scale = getResources().getDisplayMetrics().density;
			// Converts 210 dp to pixels with rounding. At a density of 2.75, 210 * 2.75 + 0.5 =
			// 578 px.
			int pixels = (int) (210 * scale + 0.5f);
			adsPanel.getLayoutParams().height = pixels;
			adsPanel.requestLayout();
		}
		else
		{
			loginLayout.setVisibility(View.VISIBLE);
			adsPanel.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
			adsPanel.requestLayout();
		}

		try
		{
			userList = new ArrayList<UserDataModel>();
			userList.add(appHelper.getUserData());
			if (userList.size() != 0)
			{
				loadMainProfileImage();

				if (Build.VERSION.SDK_INT >= 33) {


					// Permission is requested only when a picture is set and the network is up.
					// Request code 1005 lets the result callback tell this case from the photo
					// options.
					if (!appHelper.hasMediaImagesPermission() && userList.get(0).getPic() != null&&GameUtils.isNetworkAvailable(DashboardActivity.this)) {
						h0.b_2.u(DashboardActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1005);
					} else {
						loadMainProfileImage();
					}
				} else {
					if (!appHelper.hasStoragePermission() && userList.get(0).getPic() != null&&GameUtils.isNetworkAvailable(DashboardActivity.this)) {
						h0.b_2.u(DashboardActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1005);
					} else {
						loadMainProfileImage();
					}
				}




				// A null name leaves the field empty instead of setting the text "null".
				if (userList.get(0).getName() != null)
					nameEdit.setText(userList.get(0).getName());
			}
			else
			{
				t_2.p(this)
						.i(com.game.doteenpanch.util.CommonUtils.getPlayerIconId(this))
						.f(com.game.doteenpanch.util.CommonUtils.getPlayerIconId(this))
						.b(com.game.doteenpanch.util.CommonUtils.getPlayerIconId(this))
						.d(avatarImage);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		photoFrame.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

				debounceClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_sound);

				photoDimOverlay.setVisibility(View.VISIBLE);
				runPending(DashboardActivity.this);

			}
		});

		closeBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

				debounceClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_out_sound);
				getActiveDialog(DashboardActivity.this).dismiss();

				dimOverlay.setVisibility(View.GONE);

				showAchievements();
				// Row 1 holds the first-install flag. It is cleared and saved before
				// updateTimerState(true), so the timer start happens once per install.
				firstInstall = db.d_2.findById(FirstInstallModel.class, (long) 1);
				if (firstInstall.isFirstTime())
				{
					firstInstall.setFirstTime(false);
					firstInstall.save();

					updateTimerState(true);

				}

				if (isNeedToShowAdds)
				{
					UserDataModel userDataModel;
					userDataModel = new UserDataModel();
					userDataModel = getAppHelper(DashboardActivity.this).getUserData();
					LogUtil.logError("autolog", "userDataModel: " + userDataModel.getFbUrl());
					try
					{
						// The sync runs when there is no Facebook URL, or an empty one while the
						// token is not yet marked ready. The flag is set first, so later closes
						// skip the sync. Any exception here, including an unset
						// FirstActivity.instance, is caught and printed.
						if (userDataModel.getFbUrl() == null
								|| (userDataModel.getFbUrl().equals("") && !FirstActivity.instance.tokenReady))
						{
							FirstActivity.instance.tokenReady = true;

							syncPointsAndRefresh();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});

		photoEdit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{


                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

				LogUtil.logError("**isFbProfile",isFbProfile+" "+getPendingText(DashboardActivity.this));
				debounceClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_out_sound);

				LogUtil.logError("**photoFromFb", isSyncing(DashboardActivity.this) + "");
				if(isSyncing(DashboardActivity.this)==false) {
					setSyncing(DashboardActivity.this,false);
					saveUserProfile();
				}
				// The dialog closes only for names of three or more characters. A shorter name
				// leaves it open, although the profile has already been saved above.
				if (nameEdit.getText().toString().length() >= 3) {
					getActiveDialog(DashboardActivity.this).dismiss();
					dimOverlay.setVisibility(View.GONE);
					showAchievements();
				}
				firstInstall = db.d_2.findById(FirstInstallModel.class, (long) 1);
				if (firstInstall.isFirstTime())
				{
					UserDataModel userDataModel;
					userDataModel = new UserDataModel();
					userDataModel = getAppHelper(DashboardActivity.this).getUserData();
					LogUtil.logError("autolog", "userDataModel: " + userDataModel.getFbUrl());
					try
					{
						if (userDataModel.getFbUrl() == null
								|| (userDataModel.getFbUrl().equals("") && !FirstActivity.instance.tokenReady))
						{
							FirstActivity.instance.tokenReady = true;

							syncPointsAndRefresh();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					firstInstall.setFirstTime(false);
					firstInstall.save();

					updateTimerState(true);

				}

			}
		});
		// setCancelable(true) makes back and outside taps end here. This mirrors the close button,
		// but without the ad calls and with the sync nested under the first-install check.
		aboutDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialogInterface)
			{
				debounceClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_out_sound);
				getActiveDialog(DashboardActivity.this).dismiss();

				dimOverlay.setVisibility(View.GONE);
				showAchievements();
				firstInstall = db.d_2.findById(FirstInstallModel.class, (long) 1);
				if (firstInstall.isFirstTime())
				{
					UserDataModel userDataModel;
					userDataModel = new UserDataModel();
					userDataModel = getAppHelper(DashboardActivity.this).getUserData();
					LogUtil.logError("autolog", "userDataModel: " + userDataModel.getFbUrl());
					try
					{
						if (userDataModel.getFbUrl() == null
								|| (userDataModel.getFbUrl().equals("") && !FirstActivity.instance.tokenReady))
						{
							FirstActivity.instance.tokenReady = true;

							syncPointsAndRefresh();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					firstInstall.setFirstTime(false);
					firstInstall.save();

					updateTimerState(true);

				}
			}
		});

		// Every way of closing the dialog (close button, cancel or name save) ends here and clears
		// the timer-running flag.
		aboutDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				setTimerRunning(DashboardActivity.this, false);

			}
		});

		try
		{
			// The dialog is not shown on a finishing activity or shown twice. Any failure from
			// show() is caught and printed.
			if (!isFinishing())
				if (!aboutDialog.isShowing())
					aboutDialog.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds and shows the photo source dialog with camera, gallery and your-work options. Each
	 * option checks the version-specific media permission first.
	 */
	public final void showPhotoDialog()
	{
		photoDimOverlay.setVisibility(View.VISIBLE);
		photoDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		photoDialog.setCancelable(true);
		photoDialog.setContentView(R.layout.photo_dialog);

		photoDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationEffect;
		ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00000000"));
		photoDialog.getWindow().setBackgroundDrawable(colorDrawable);

		ImageView closeBtn = (ImageView) photoDialog.findViewById(R.id.home_close);
		LinearLayout cameraOption = (LinearLayout) photoDialog.findViewById(R.id.cameraOption);
		LinearLayout galleryOption = (LinearLayout) photoDialog.findViewById(R.id.galleryOption);
		LinearLayout yourWorkOption = (LinearLayout) photoDialog.findViewById(R.id.yourWorkOption);

		cameraOption.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

				debounceClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_sound);


				if (Build.VERSION.SDK_INT >= 33) {


					if (!getAppHelper(DashboardActivity.this).hasMediaImagesPermission()) {
						// Request codes split by action: 1001 gallery, 1002 camera or Facebook
						// photo, 1003 your work, 1005 profile image. The permission result
						// callback receives this code.
						h0.b_2.u(DashboardActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1002);
					} else {
						dispatchTakePictureIntent(DashboardActivity.this);
					}
				} else {
					if (!getAppHelper(DashboardActivity.this).hasStoragePermission()) {
						h0.b_2.u(DashboardActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
					} else {
						dispatchTakePictureIntent(DashboardActivity.this);
					}
				}




			}
		});

		galleryOption.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

				debounceClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_sound);
				// Check if the permission is not granted

				if (Build.VERSION.SDK_INT >= 33) {


					if (!getAppHelper(DashboardActivity.this).hasMediaImagesPermission()) {
						h0.b_2.u(DashboardActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1001);
					} else {
						Intent gintent = new Intent();
						gintent.setType("image/*");
						gintent.setAction(Intent.ACTION_GET_CONTENT);
						// Request code 2 identifies the gallery pick in the activity result.
						startActivityForResult(Intent.createChooser(gintent, "Select File"), 2);
					}
				} else {
					if (!getAppHelper(DashboardActivity.this).hasStoragePermission()) {
						h0.b_2.u(DashboardActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
					} else {
						Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_GET_CONTENT);
						startActivityForResult(Intent.createChooser(intent, "Select File"), 2);
					}
				}




			}
		});

		yourWorkOption.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

				debounceClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_sound);
				// This option dismisses the photo dialog before the permission check, unlike
				// camera and gallery, which leave it open.
				photoDialog.dismiss();
				if (Build.VERSION.SDK_INT >= 33) {


					if (!getAppHelper(DashboardActivity.this).hasMediaImagesPermission()) {
						h0.b_2.u(DashboardActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1003);
					} else {
						yourWorkOpenClick(DashboardActivity.this);
					}
				} else {
					if (!getAppHelper(DashboardActivity.this).hasStoragePermission()) {
						h0.b_2.u(DashboardActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
					} else {
						yourWorkOpenClick(DashboardActivity.this);

					}
				}

			}
		});

		closeBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
                LocalBaseActivity.current.processProgressAd();
                LocalBaseActivity.current.rotateAd();

				debounceClick();
				getAppHelper(DashboardActivity.this).playSound(R.raw.navigate_out_sound);
				photoDialog.dismiss();
				photoDimOverlay.setVisibility(View.GONE);
			}
		});

		photoDialog.show();

		// Back dismisses the dialog and hides the photo overlay. Volume keys go to the activity so
		// volume still works. Returning true swallows every other key. The event action is not
		// checked, so this runs for both key down and key up.
		photoDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					photoDialog.dismiss();
					photoDimOverlay.setVisibility(View.GONE);
				}
				if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
					return invokeSuperKeyDown(DashboardActivity.this, KeyEvent.KEYCODE_VOLUME_UP, event);
				} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

					return dispatchSuperKeyDown(DashboardActivity.this,KeyEvent.KEYCODE_VOLUME_DOWN,event);
				}
				return true; // Consume other key events

			}
		});

		// Show the dialog if it's not already showing and the activity is not finishing
		if (!isFinishing() && !photoDialog.isShowing())
		{
			photoDialog.show();

		}
	}

}
