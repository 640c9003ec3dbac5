package com.game.doteenpanch;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.game.doteenpanch.model.GamedtsLeaderBoardAPIModel;
import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.model.OtherPlayerModel;
import com.game.doteenpanch.model.StatisticsModel;
import com.game.doteenpanch.util.LogUtil;
import com.game.doteenpanch.util.GameUtils;

import db.Database;
import lib.Component;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Card table screen. It places the heart marker, shows and records round results, shares a
 * screenshot of the result dialog and slides played cards to their targets.
 */
@SuppressWarnings("deprecation")
public class TableActivity extends  LocalBaseActivity {

	public int player3Index;
	public int calledPlayerIndex;
	public int selectedIndex;
	public GameLogic game;
	public GameUtils tableHelper;
	public float cardScale;

	public ImageView avatarImageOne;
	public ImageView heartIcon;
	// Animations
	public Animation cardFlipAnimation;
	public Animation cardSlideAnimation;

	public ImageView cardImageView7;
	public List<GamedtsLeaderBoardAPIModel> GamedtsLeaderBoard;
	public ImageView cardImageView8;
	public Component.Callback componentCallback;

	public int distributedHandsOne = 0;
	public int distributedHandsTwo = 0;
	public int animationDuration = 500;
	public int animationSpeed = 0;

	public boolean isGameOver = false;
	public boolean autoMode = false;
	public boolean autoPlay = false;
	public boolean dealPending = false;
	public boolean isDealing = false;
	/**
	 * Prepended to every card image name before the drawable lookup.
	 */
	public String cardImagePrefix = "iimg";
	public String emptyString = "";
	public long delayMillis = 1800L;

	public boolean resultShown = false;
	public List<OtherPlayerModel> otherPlayerList = new ArrayList<>();
	

	public void moveHeartToCard() {

		try {
			// Player 1 is checked before player 2. If both have an assigned hand of 5, the heart
			// goes to card 7.
			if (game.players.get(1).getAssignHand() == 5) {
				float x = tableHelper.getAbsoluteX(cardImageView7);
				float y = tableHelper.getAbsoluteY(cardImageView7);
				LogUtil.log("**imageview2 left top", x+" "+y);					
				// The heart is a square with side selectedIndex. Its top-left margin is the card's
				// absolute position, so the icon sits over the card's top-left corner.
				ViewGroup.MarginLayoutParams imageViewLayoutParams = new FrameLayout.LayoutParams(selectedIndex, selectedIndex);			
				imageViewLayoutParams.setMargins((int) x, (int) y, 0, 0);
				heartIcon.setLayoutParams(imageViewLayoutParams);
				// Clearing any running animation keeps it from drawing the icon away from its new
				// margins.
				heartIcon.clearAnimation();
			} else if (game.players.get(2).getAssignHand() == 5) {
				float x = tableHelper.getAbsoluteX(cardImageView8);
				float y = tableHelper.getAbsoluteY(cardImageView8);
				LogUtil.log("**imageview2 left top", x+" "+y);					
				ViewGroup.MarginLayoutParams imageViewLayoutParams = new FrameLayout.LayoutParams(selectedIndex, selectedIndex);			
				imageViewLayoutParams.setMargins((int) x, (int) y, 0, 0);
				heartIcon.setLayoutParams(imageViewLayoutParams);
				heartIcon.clearAnimation();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Zero and positive differences are green, negative ones red. Only positive values get an
	 * explicit sign: 15 shows "+15", and -15 already prints its own minus.
	 */
	public final void updateScoreViews(int i, TextView textViewNameOne,
			TextView textViewNameTwo, TextView textViewLost,
			View viewAchievementUnlocked, LinearLayout playerLayout,
			int scoreOne, int scoreTwo, int diff) {

		textViewNameOne.setTextColor(getResources().getColor(R.color.FloatLabel_Text));
		textViewNameOne.setText("" + scoreOne);

		textViewNameTwo.setTextColor(getResources().getColor(R.color.FloatLabel_Text));
		textViewNameTwo.setText("" + scoreTwo);

		if (diff == 0) {
			textViewLost.setTextColor(getResources().getColor(R.color.Winn_Green));
			textViewLost.setText("" + diff);
		} else if (diff > 0) {

			textViewLost.setTextColor(getResources().getColor(R.color.Winn_Green));
			textViewLost.setText("+" + diff);
		} else {
			textViewLost.setTextColor(getResources().getColor(R.color.Winn_Red));
			textViewLost.setText("" + diff);
		}
		// The row is appended on every call. A view that already has a parent makes addView throw,
		// so pass a fresh view each time.
		playerLayout.addView(viewAchievementUnlocked);
	}

	public final void showWinnerCards(List<MainModel> winnersList,
			ImageView imageViewCallerWon, ImageView imageViewCallerLost,
			ImageView imageViewCallerLostTwo,
			ImageView imageViewWonCard1, ImageView imageViewWonCard2,
			ImageView imageViewWonCard3, ImageView imageViewWonCard4,
			ImageView imageViewLostCard1, ImageView imageViewLostCard2,
			ImageView imageViewLostCard3, ImageView imageViewLostCard4,
			ImageView imageViewLostTwoCard1, ImageView imageViewLostTwoCard2,
			ImageView imageViewLostTwoCard3, ImageView imageViewLostTwoCard4,
			ImageView imageViewWonCard5, ImageView imageViewWonCard6,
			ImageView imageViewWonCard7, ImageView imageViewWonCard8,
			ImageView imageViewWonCard9, ImageView imageViewWonCard10,
			ImageView imageViewLostCard5, ImageView imageViewLostCard6,
			ImageView imageViewLostCard7, ImageView imageViewLostCard8,
			ImageView imageViewLostCard9, ImageView imageViewLostCard10,
			ImageView imageViewLostTwoCard5, ImageView imageViewLostTwoCard6,
			ImageView imageViewLostTwoCard7, ImageView imageViewLostTwoCard8,
			ImageView imageViewLostTwoCard9, ImageView imageViewLostTwoCard10) {

		// Any exception stops the remaining views and statistics updates for this call. It is only
		// printed.
		try {
			
			// The leaderboard list is emptied on every result, before any outcome is decided.
			GamedtsLeaderBoard.clear();			

			// The size of the winner list picks the sound, the coins and the result text. Any size
			// other than 1 to 3, including empty, skips all three, but the loop below still runs
			// over the entries.
			if(winnersList.size() == 1 ){
				if (winnersList.get(0).getCardType() == 1) {
					// Won with the first choice: double the bet
					
					tableHelper.playSound(R.raw.win);
					awardCoins(winnersList.size(),GameLogic.gameIndex);
					// With one winner the text records twice the bet. A bet that parses to 500 is
					// saved as "won bet 1000".
					saveGameResult("won bet "+ tableHelper.parseCoinValue(DashboardActivity.instance3.amountText.getText().toString())
							* 2L, winnersList.size(), true );							

				} else {					

					tableHelper.playSound(R.raw.lost);
					tableHelper.resetConsecutiveWins(GameLogic.gameIndex);
					saveGameResult("lost bet "+ tableHelper.parseCoinValue(DashboardActivity.instance3.amountText.getText().toString()), winnersList.size(), false );
				}

			}else if(winnersList.size() == 2 ){
				if ((winnersList.get(0).getCardType() == 1) ||(winnersList.get(1).getCardType() == 1) ) {
					// Won with the second choice
					tableHelper.playSound(R.raw.win);
					awardCoins(winnersList.size(),GameLogic.gameIndex);
					saveGameResult("won bet "+ tableHelper.parseCoinValue(DashboardActivity.instance3.amountText.getText().toString())
							, winnersList.size(), true );

				} else {					
					tableHelper.playSound(R.raw.lost);
					tableHelper.resetConsecutiveWins(GameLogic.gameIndex);
					saveGameResult("lost bet "+ tableHelper.parseCoinValue(DashboardActivity.instance3.amountText.getText().toString()), winnersList.size(), false );
				}

			}else if(winnersList.size() == 3 ){
				if ((winnersList.get(0).getCardType() == 1) ||(winnersList.get(1).getCardType() == 1) || (winnersList.get(2).getCardType() == 1 )) {
					// Won with the third choice
					tableHelper.playSound(R.raw.win);
					awardCoins(winnersList.size(),GameLogic.gameIndex);
					saveGameResult("won bet 0", winnersList.size(), true );

				} else {					
					tableHelper.playSound(R.raw.lost);
					tableHelper.resetConsecutiveWins(GameLogic.gameIndex);
					saveGameResult("lost bet"+ tableHelper.parseCoinValue(DashboardActivity.instance3.amountText.getText().toString()), winnersList.size(), false );					
				}
			}

			// Statistics are written at most once per call, by whichever entry first has card type
			// 1, 2 or 3. For types [2, 1] the game is stored as lost, yet the won cards are still
			// shown for the second entry.
			boolean boolWinLossFlag = false;			
			for (int i = 0; i < winnersList.size(); i++) {

				if (winnersList.get(i).getCardType() == 1) {
					
					// Record the game once as played and won
					if(boolWinLossFlag == false){
						// The cast applies to gameIndex before the addition, so the row id is a
						// long one above the game index. Game index 0 reads statistics row 1, and
						// index 2 reads row 3.
						StatisticsModel statisticsModel = Database.findById(StatisticsModel.class, (long)GameLogic.gameIndex+1);
						statisticsModel.setPlayed(statisticsModel.getPlayed()+1);
						statisticsModel.setWon(statisticsModel.getWon()+1);
						// Only the win path adds score and refreshes achievements. The loss paths
						// only bump the played and lost counts.
						statisticsModel = awardScore(statisticsModel);
						statisticsModel.save();
						tableHelper.updateAchievementsForGame(statisticsModel);
						boolWinLossFlag = true;						
					}
					
					
					imageViewCallerWon.setVisibility(View.VISIBLE);
					imageViewWonCard1.setVisibility(View.VISIBLE);
					imageViewWonCard2.setVisibility(View.VISIBLE);
					imageViewWonCard3.setVisibility(View.VISIBLE);
					imageViewWonCard4.setVisibility(View.VISIBLE);
					imageViewWonCard5.setVisibility(View.VISIBLE);
					imageViewWonCard6.setVisibility(View.VISIBLE);
					imageViewWonCard7.setVisibility(View.VISIBLE);
					imageViewWonCard8.setVisibility(View.VISIBLE);
					imageViewWonCard9.setVisibility(View.VISIBLE);
					imageViewWonCard10.setVisibility(View.VISIBLE);

					// Each card needs its own Animation instance because the start offset lives on
					// the animation. Sharing one would make every card start together. The same
					// offsets repeat in all three groups, and the last card starts 1400 ms in.
					Animation animationSlide = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationSlide.setStartOffset(600);
					imageViewWonCard1.startAnimation(animationSlide);

					Animation animationSlide2 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationSlide2.setStartOffset(900);
					imageViewWonCard2.startAnimation(animationSlide2);

					Animation animationSlide3 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationSlide3.setStartOffset(300);
					imageViewWonCard3.startAnimation(animationSlide3);

					Animation animationSlide4 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationSlide4.setStartOffset(1200);
					imageViewWonCard4.startAnimation(animationSlide4);

					Animation animationSlide5 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationSlide5.setStartOffset(200);
					imageViewWonCard5.startAnimation(animationSlide5);

					Animation animationSlide6 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationSlide6.setStartOffset(600);
					imageViewWonCard6.startAnimation(animationSlide6);

					Animation animationSlide7 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationSlide7.setStartOffset(400);
					imageViewWonCard7.startAnimation(animationSlide7);

					Animation animationSlide8 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationSlide8.setStartOffset(1000);
					imageViewWonCard8.startAnimation(animationSlide8);

					Animation animationSlide9 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationSlide9.setStartOffset(800);
					imageViewWonCard9.startAnimation(animationSlide9);

					Animation animationSlide10 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationSlide10.setStartOffset(1400);
					imageViewWonCard10.startAnimation(animationSlide10);

				} else if (winnersList.get(i).getCardType() == 2) {
					
					// Record the game once as played and lost
					if(boolWinLossFlag == false){
						StatisticsModel statisticsModel = Database.findById(StatisticsModel.class, (long)GameLogic.gameIndex+1);
						statisticsModel.setPlayed(statisticsModel.getPlayed()+1);
						statisticsModel.setLost(statisticsModel.getLost()+1);						
						statisticsModel.save();						
						boolWinLossFlag = true;						
					}
					imageViewCallerLost.setVisibility(View.VISIBLE);
					imageViewLostCard1.setVisibility(View.VISIBLE);
					imageViewLostCard2.setVisibility(View.VISIBLE);
					imageViewLostCard3.setVisibility(View.VISIBLE);
					imageViewLostCard4.setVisibility(View.VISIBLE);
					imageViewLostCard5.setVisibility(View.VISIBLE);
					imageViewLostCard6.setVisibility(View.VISIBLE);
					imageViewLostCard7.setVisibility(View.VISIBLE);
					imageViewLostCard8.setVisibility(View.VISIBLE);
					imageViewLostCard9.setVisibility(View.VISIBLE);
					imageViewLostCard10.setVisibility(View.VISIBLE);

					Animation animationLSlide = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSlide.setStartOffset(600);
					imageViewLostCard1.startAnimation(animationLSlide);

					Animation animationLSlide2 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSlide2.setStartOffset(900);
					imageViewLostCard2.startAnimation(animationLSlide2);

					Animation animationLSlide3 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSlide3.setStartOffset(300);
					imageViewLostCard3.startAnimation(animationLSlide3);

					Animation animationLSlide4 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSlide4.setStartOffset(1200);
					imageViewLostCard4.startAnimation(animationLSlide4);

					Animation animationLSlide5 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSlide5.setStartOffset(200);
					imageViewLostCard5.startAnimation(animationLSlide5);

					Animation animationLSlide6 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSlide6.setStartOffset(600);
					imageViewLostCard6.startAnimation(animationLSlide6);

					Animation animationLSlide7 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSlide7.setStartOffset(400);
					imageViewLostCard7.startAnimation(animationLSlide7);

					Animation animationLSlide8 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSlide8.setStartOffset(1000);
					imageViewLostCard8.startAnimation(animationLSlide8);

					Animation animationLSlide9 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSlide9.setStartOffset(800);
					imageViewLostCard9.startAnimation(animationLSlide9);

					Animation animationLSlide10 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSlide10.setStartOffset(1400);
					imageViewLostCard10.startAnimation(animationLSlide10);					

				} else if (winnersList.get(i).getCardType() == 3) {
					
					// Record the game once as played and lost
					if(boolWinLossFlag == false){
						StatisticsModel statisticsModel = Database.findById(StatisticsModel.class, (long)GameLogic.gameIndex+1);
						statisticsModel.setPlayed(statisticsModel.getPlayed()+1);
						statisticsModel.setLost(statisticsModel.getLost()+1);						
						statisticsModel.save();
						boolWinLossFlag = true;						
					}
					
					imageViewCallerLostTwo.setVisibility(View.VISIBLE);
					imageViewLostTwoCard1.setVisibility(View.VISIBLE);
					imageViewLostTwoCard2.setVisibility(View.VISIBLE);
					imageViewLostTwoCard3.setVisibility(View.VISIBLE);
					imageViewLostTwoCard4.setVisibility(View.VISIBLE);
					imageViewLostTwoCard5.setVisibility(View.VISIBLE);
					imageViewLostTwoCard6.setVisibility(View.VISIBLE);
					imageViewLostTwoCard7.setVisibility(View.VISIBLE);
					imageViewLostTwoCard8.setVisibility(View.VISIBLE);
					imageViewLostTwoCard9.setVisibility(View.VISIBLE);
					imageViewLostTwoCard10.setVisibility(View.VISIBLE);

					Animation animationLSSlide = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSSlide.setStartOffset(600);
					imageViewLostTwoCard1.startAnimation(animationLSSlide);

					Animation animationLSSlide2 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSSlide2.setStartOffset(900);
					imageViewLostTwoCard2.startAnimation(animationLSSlide2);

					Animation animationLSSlide3 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSSlide3.setStartOffset(300);
					imageViewLostTwoCard3.startAnimation(animationLSSlide3);

					Animation animationLSSlide4 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSSlide4.setStartOffset(1200);
					imageViewLostTwoCard4.startAnimation(animationLSSlide4);

					Animation animationLSSlide5 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSSlide5.setStartOffset(200);
					imageViewLostTwoCard5.startAnimation(animationLSSlide5);

					Animation animationLSSlide6 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSSlide6.setStartOffset(600);
					imageViewLostTwoCard6.startAnimation(animationLSSlide6);

					Animation animationLSSlide7 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSSlide7.setStartOffset(400);
					imageViewLostTwoCard7.startAnimation(animationLSSlide7);

					Animation animationLSSlide8 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSSlide8.setStartOffset(1000);
					imageViewLostTwoCard8.startAnimation(animationLSSlide8);

					Animation animationLSSlide9 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSSlide9.setStartOffset(800);
					imageViewLostTwoCard9.startAnimation(animationLSSlide9);

					Animation animationLSSlide10 = AnimationUtils.loadAnimation(this,
							R.anim.slide_down);
					animationLSSlide10.setStartOffset(1400);
					imageViewLostTwoCard10.startAnimation(animationLSSlide10);
					
				}
			}						 

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void shareWinningScreen(final Dialog dialog){

	try{

		final TextView textViewShareCoin = (TextView)dialog.findViewById(R.id.textViewShareCoin33);
		final TextView textViewShareText = (TextView)dialog.findViewById(R.id.textViewShareText);
		final TextView textViewShareCoinAmount = (TextView)dialog.findViewById(R.id.textViewShareCoinAmount);

		// The three share labels are hidden before the screenshot and shown again only after the
		// file is written, so they stay out of the saved image.
		textViewShareCoin.setVisibility(View.INVISIBLE);
		textViewShareText.setVisibility(View.INVISIBLE);
		textViewShareCoinAmount.setVisibility(View.INVISIBLE);	


		// The name starts with the current time in milliseconds, so each share writes a new file
		// instead of replacing the last.
		final String filePath = Environment.getExternalStorageDirectory().toString() + "/" +
				new Date().getTime()+ "winning_screen.png";


		View rootView = getWindow().getDecorView().getRootView();
		rootView.setDrawingCacheEnabled(true);			
		// The activity is captured now, before the delay. The dialog is read from its own cache
		// later and drawn on top.
		final Bitmap screenshot = Bitmap.createBitmap(rootView.getDrawingCache());



		final View tempMainMenuView = dialog.getWindow().getDecorView().getRootView();

		int loc[] = new int[2];			
		rootView.getLocationOnScreen(loc);

		int[] absolutePositionList = new int[2];			
		tempMainMenuView.getLocationOnScreen(absolutePositionList);

		final int []rootLocation = loc;

		final int []dialogLocation = absolutePositionList;

		// Approach with handler
		Handler handler = new Handler(); 

		// A Handler built with no arguments posts to the thread that created it. Here that is the
		// activity's thread, so the views below can be touched. The 200 ms delay runs after the
		// labels were set invisible.
		handler.postDelayed(new Runnable() {
			public void run() {

				tempMainMenuView.setDrawingCacheEnabled(true);
				final Bitmap bmp = tempMainMenuView.getDrawingCache();

				// Draw the dialog over the activity screenshot at its on-screen offset
				Canvas canvas = new Canvas(screenshot);			
				// The dialog is drawn at its screen position minus the activity's. A dialog at
				// (120, 400) over a root at (0, 50) lands at (120, 350) in the bitmap.
				canvas.drawBitmap(bmp,(dialogLocation[0] - rootLocation[0] ),dialogLocation[1]-rootLocation[1],new Paint());



				File imageFile = new File(filePath);

				FileOutputStream fout = null;
				try {
					fout = new FileOutputStream(imageFile);
					screenshot.compress(Bitmap.CompressFormat.PNG, 100, fout);
					fout.flush();
					fout.close();

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				LogUtil.log("**file",imageFile.getPath());

				Uri uri = Uri.fromFile(imageFile);	

				Random randomGenerator = new Random();
				// nextInt(5) yields 0 to 4, so winMessages must hold at least five entries.
				int randomInt = randomGenerator.nextInt(5);
				String textMessage = tableHelper.winMessages[randomInt]+ GameUtils.appLink;


				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT,textMessage);
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				shareIntent.setType("image/*");
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);	  
				shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);	  

				startActivity(Intent.createChooser(shareIntent, "Share image..."));



				try{ 
					String coinValue = tableHelper.formatCurrentCoins();


					// The coin label is shown only when current coins are at least the bet amount
					// shown on the dashboard. If parsing fails, the label keeps its earlier state.
					if(tableHelper.parseCoinValue(coinValue)>= tableHelper.parseCoinValue(DashboardActivity.instance3.amountText.getText().toString())){
						textViewShareCoin.setVisibility(View.VISIBLE);
					}
					else{
						textViewShareCoin.setVisibility(View.GONE);
					}

				}
				catch(Exception exception){
					exception.printStackTrace();
				}

				textViewShareText.setVisibility(View.VISIBLE);
				textViewShareCoinAmount.setVisibility(View.VISIBLE);

			}
		}, 200); 

		}
		catch(Exception exception){
			exception.printStackTrace();
		}
	}


	public void returnToDashboard(){
		startActivity(new Intent(TableActivity.this, DashboardActivity.class));
		finish();
		// Called after startActivity and finish so the push-left transition replaces the default
		// one.
		overridePendingTransition(R.anim.push_left_in , R.anim.push_left_out);
	}
	

	public void playFlipAnimation(ImageView imageView) {
		imageView.startAnimation(cardFlipAnimation);
		// cardFlipAnimation is shared, so each call replaces its listener. Only the most recent
		// image view gets the swap when a flip ends.
		cardFlipAnimation.setAnimationListener(new SwapAnimationListener(this,imageView));
	}

	public final void slideCardTo(
			List<MainModel> ttHandCards,
			final ImageView imageViewP4,
			final ImageView imageView2P4,
			final String playerName,
			final String handsType) {
			
			try{
				
			tableHelper.playSound(R.raw.slide);
			imageViewP4.setVisibility(View.VISIBLE);
	
			// Only the first card of the list is shown. On an empty list this throws after the
			// sound and the visibility change, so the view appears with its old image and does not
			// move.
			String fileName = cardImageName(ttHandCards.get(0).getCardType(), ttHandCards.get(0).getCardNumber());
			String strHImageUri = "drawable/"+ cardImagePrefix + fileName;
			// The resource is looked up by name: prefix plus the card's image name, under
			// drawable.
			int intHImageResource = getResources().getIdentifier(strHImageUri, "drawable",getPackageName());			
	
			// Only the first player's card is shown face up
			if(autoMode){
				if(playerName.equals("p1TotalHands")){
					imageViewP4.setImageResource(intHImageResource);
				}
				else{					
					imageViewP4.setImageResource(R.drawable.card_imp_small);
				}
			}
			else{
				if(playerName.equals("p1TotalHands")){
					imageViewP4.setImageResource(intHImageResource);
				}
				else{
					imageViewP4.setImageResource(R.drawable.card_imp_small);}
				}
			
	
			final float x1 = tableHelper.getRelativeX(imageViewP4);
			final float x2 = tableHelper.getRelativeX(imageView2P4);
			final float y1 = tableHelper.getRelativeY(imageViewP4);
			final float y2 = tableHelper.getRelativeY(imageView2P4);
			
			LogUtil.log("**p3 p4 ", " "+y1+" "+y2);
	
			AnimationSet animatesetDownTrans = new AnimationSet(true);        
			// Positions are relative, so the move runs from the card's own place by the gap
			// between the two views. If x1 is 100 and x2 is 340, the card travels 240 px right.
			TranslateAnimation transanimTwo = new TranslateAnimation( 0,x2-x1,0,y2-y1); 			
			transanimTwo.setInterpolator(new BounceInterpolator());
	
			// delayMillis, 1800 ms, is the slide length, not a pause.
			transanimTwo.setDuration(delayMillis);
	
			transanimTwo.setRepeatMode(Animation.REVERSE);
	
			animatesetDownTrans.addAnimation(transanimTwo);     
	
	
	
			imageViewP4.startAnimation(animatesetDownTrans);
	
			final String handsTypeFinal = handsType;
			final String playerNameFinal = playerName;
			final List<MainModel> ttHandCardsFinal = ttHandCards;
			final ImageView imageViewP4Final = imageViewP4;
			final ImageView imageView2P4Final = imageView2P4;
			final float getX1Final = x1;
			final float getX2Final = x2;
			final float getY1Final = y1;
			final float getY2Final = y2;

	
			// The coordinates are passed end before start on each axis: x2, x1, y2, y1. Keep this
			// order if the listener changes.
			animatesetDownTrans.setAnimationListener(
					new MoveCardListener(this,  playerNameFinal,  handsTypeFinal,
							ttHandCardsFinal,  imageViewP4Final,
							imageView2P4Final,  getX2Final,
							 getX1Final,  getY2Final,
							 getY1Final));
			}
			catch(Exception exception){
				exception.printStackTrace();
			}
	}

}
