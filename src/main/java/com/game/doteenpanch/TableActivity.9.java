package com.game.doteenpanch;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.game.doteenpanch.adapter.SwapCardListAdapter;
import com.game.doteenpanch.model.Data;
import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.model.Round;
import com.game.doteenpanch.util.GameUtils;
import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.google.gson.Gson;
import db.Database;
import permissions.PermissionHelper;
import reflection.GenericTypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TableActivity extends LocalBaseActivity {
    public View dialogView;
    public GameLogic game;

    public int animationDuration = 500;

    public static TableActivity activeTable;
    public int distributedHandsOne = 0;
    public int doneHandsOne = 0;

    public int dealCounter = 0;
    public int dealCounter2 = 0;
    public int betCounter = 0;
    public int diffTwo = 0;

    public int distributedHandsThree = 0;
    public int doneHandsThree = 0;
    public int diffThree = 0;

    public int phase = 1;

    public LinearLayout handLayout;
    public Animation cardSlideAnimation;

    public long calledIdFirst = -1L;
    public long calledIdSecond = -1L;

    public int cardSpacing;

    public boolean autoMode = false;
    public boolean autoPlay = false;
    public boolean dealPending = false;
    public boolean isPaused = false;
    public boolean actionLocked = false;

    public TextView bidText;
    public TextView partnerText;
    public TextView optionTwoLabel;
    public TextView balanceView;
    public SwapCardListAdapter swapCardAdapter;
    public Dialog resultDialog;
    public TextView firstPlayerScore;
    public TextView betAmountView;

    public ImageView avatarImageOne;
    public ImageView avatarImageTwo;
    public View loadingView;
    public TextView coinsText;
    public TextView bottomLabel;
    public TextView overlayLabel;
    public RecyclerView cardRecycler;
    public ImageView cardAdapter2;
    public boolean isDealing = false;
    public ImageView clubIcon;
    public GameUtils tableHelper;
    public TextView dealText;
    public float cardScale2;
    /**
     * Builds and shows the score dialog from every stored Data row. Mode 0 only views the scores:
     * there is no continue, play-again or share button, and closing changes no game state. Mode 1
     * ends with nextRound(1) on continue, close or cancel. Mode 2 picks the winners, enables
     * sharing, and shows continue only when the coins cover the amount on the dashboard. Any
     * exception anywhere is printed and the dialog is not shown.
     */
    public void showScoreDialog(final int mode) {
        try {
            tableHelper.playSound(R.raw.card_return);
            final List<Data> finalArray = Database.listAll(Data.class);
            // The anonymous subclass keeps the List<Round> type argument for Gson. A plain class
            // literal would lose the element type.
            Type roundListType = new GenericTypeToken<List<Round>>() {
            }.getType();
            LinearLayout llFirstPlayer, llSecondPlayer, llThirdPlayer;
            ScrollView scrollView;
            TextView doneTextFirstPlayerRow,
                    doneTextSecondPlayerRow,
                    doneTextThirdPlayerRow,
                    doneTwoTextFirstPlayerRow,
                    doneTwoTextSecondPlayerRow,
                    doneTwoTextThirdPlayerRow,
                    differenceTextFirstPlayerRow,
                    differenceTextSecondPlayerRow,
                    differenceTextThirdPlayerRow;
            ImageView fstHandCard, scnHandCard, thdHandCard, frtHandCard,
                    fftHandCard, sttHandCard, svthHandCard, decHandCard,
                    scthHandCard, twlHandCard, frtnHandCard, siteenHandCard,
                    nineteenHandCard, twentyHandCard, twentyoneHandCard, bthHandCard,
                    litoneHandCard, litttHandCard, litThdHandCard, litFthHandCard,
                    litFfthHandCard, litStHandCard, litSeventhHandCard, twentytwoHandCard,
                    twentyfourHandCard, twentysixHandCard,
                    twdSxwHandCard, twdSvnHandCard, twdEtHandCard,
                    thiHandCard, thrtHandCard, thtFourHandCard, thtFiveHandCard;
            TextView continueText, playAgainText, useFriendsText,
                    usernameFirstPlayer, usernameSecondPlayer, usernameThirdPlayer;
            ImageView playerImageFirstPlayerTwo, playerImageSecondPlayerTwo,
                    playerImageThirdPlayerTwo, closeBtn;
            // The backdrop is made visible before the dialog is built. Every dismissing path below
            // hides it again, so a new exit path must do the same.
            dialogView.setVisibility(View.VISIBLE);
            resultDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            resultDialog.setCancelable(true);
            resultDialog.setContentView(R.layout.layout_score_lay);
            resultDialog.getWindow().getAttributes().windowAnimations = R.style.PopupZoomAnimation;
            resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LinearLayout parentLayout = resultDialog.findViewById(R.id.mainLayout);
            llFirstPlayer = resultDialog.findViewById(R.id.llFirstPlayer);
            llSecondPlayer = resultDialog.findViewById(R.id.llSecondPlayer);
            llThirdPlayer = resultDialog.findViewById(R.id.llThirdPlayer);
            scrollView = resultDialog.findViewById(R.id.scrollView);
            doneTextFirstPlayerRow = resultDialog.findViewById(R.id.doneTxtptFirstPlayerRow);
            doneTwoTextFirstPlayerRow = resultDialog.findViewById(R.id.doneTwoTxtptFirstPlayerRow);
            differenceTextFirstPlayerRow = resultDialog.findViewById(R.id.differenceTxtptFirstPlayerRow);
            doneTextSecondPlayerRow = resultDialog.findViewById(R.id.doneTxtptSecondPlayerRow);
            doneTwoTextSecondPlayerRow = resultDialog.findViewById(R.id.doneTwoTxtptSecondPlayerRow);
            differenceTextSecondPlayerRow = resultDialog.findViewById(R.id.differenceTxtptSecondPlayerRow);
            doneTextThirdPlayerRow = resultDialog.findViewById(R.id.doneTxtptThirdPlayerRow);
            doneTwoTextThirdPlayerRow = resultDialog.findViewById(R.id.doneTwoTxtptThirdPlayerRow);
            differenceTextThirdPlayerRow = resultDialog.findViewById(R.id.differenceTxtptThirdPlayerRow);
            usernameFirstPlayer = resultDialog.findViewById(R.id.FirstPlayertext);
            usernameSecondPlayer = resultDialog.findViewById(R.id.SecondPlayertext);
            usernameThirdPlayer = resultDialog.findViewById(R.id.ThirdPlayertext);
            playerImageThirdPlayerTwo = resultDialog.findViewById(R.id.playerImageThirdPlayerTwo);
            playerImageFirstPlayerTwo = resultDialog.findViewById(R.id.playerImageFirstPlayerTwo);
            playerImageSecondPlayerTwo = resultDialog.findViewById(R.id.playerImageSecondPlayerTwo);
            fstHandCard = resultDialog.findViewById(R.id.firstHandCard);
            scnHandCard = resultDialog.findViewById(R.id.secondHandCard);
            thdHandCard = resultDialog.findViewById(R.id.thirdHandCard);
            frtHandCard = resultDialog.findViewById(R.id.fourthHandCard);
            fftHandCard = resultDialog.findViewById(R.id.fifthHandCard);
            sttHandCard = resultDialog.findViewById(R.id.sixtHandCard);
            svthHandCard = resultDialog.findViewById(R.id.seventhHandCard);
            decHandCard = resultDialog.findViewById(R.id.eightthHandCard);
            scthHandCard = resultDialog.findViewById(R.id.ninethHandCard);
            twlHandCard = resultDialog.findViewById(R.id.tentthHandCard);
            frtnHandCard = resultDialog.findViewById(R.id.eleventhHandCard);
            siteenHandCard = resultDialog.findViewById(R.id.twlftHandCard);
            nineteenHandCard = resultDialog.findViewById(R.id.thirteenthHandCard);
            thiHandCard = resultDialog.findViewById(R.id.nineteencard);
            thrtHandCard = resultDialog.findViewById(R.id.twentyfivecard);
            thtFourHandCard = resultDialog.findViewById(R.id.twentysixcard);
            thtFiveHandCard = resultDialog.findViewById(R.id.twentythirdcard);
            twentyHandCard = resultDialog.findViewById(R.id.fourteenthHandCard);
            twentyoneHandCard = resultDialog.findViewById(R.id.fifteenthHandCard);
            bthHandCard = resultDialog.findViewById(R.id.siteenthHandCard);
            litoneHandCard = resultDialog.findViewById(R.id.sevenTeenthHandCard);
            litttHandCard = resultDialog.findViewById(R.id.eightTeenthHandCard);
            litThdHandCard = resultDialog.findViewById(R.id.nineteenthHandCard);
            litSeventhHandCard = resultDialog.findViewById(R.id.twentyoneThirdHandCard);
            twentytwoHandCard = resultDialog.findViewById(R.id.twentyfourHandCard);
            twentyfourHandCard = resultDialog.findViewById(R.id.twentyFifthHandCard);
            twentysixHandCard = resultDialog.findViewById(R.id.twentysixthHandCard);
            litFthHandCard = resultDialog.findViewById(R.id.twentythHandCard);
            litFfthHandCard = resultDialog.findViewById(R.id.twentyoneHandCard);
            litStHandCard = resultDialog.findViewById(R.id.twentywoHandCard);
            twdSxwHandCard = resultDialog.findViewById(R.id.fourteencard);
            twdSvnHandCard = resultDialog.findViewById(R.id.fifteencard);
            twdEtHandCard = resultDialog.findViewById(R.id.sEventEncard);
            continueText = resultDialog.findViewById(R.id.continueText);
            playAgainText = resultDialog.findViewById(R.id.playAgainText);
            closeBtn = resultDialog.findViewById(R.id.closeButton);
            useFriendsText = resultDialog.findViewById(R.id.useFrieandsText);

            showPlayerAvatars(playerImageThirdPlayerTwo, usernameFirstPlayer
                    , playerImageFirstPlayerTwo, usernameSecondPlayer
                    , playerImageSecondPlayerTwo, usernameThirdPlayer);
            Gson gson = new Gson();
            // In modes 1 and 2, the club icon is reset and the swap adapter is reloaded with
            // game.hand1 before any rows are read.
            if (mode == 0) {
                continueText.setVisibility(View.INVISIBLE);
                playAgainText.setVisibility(View.GONE);
                useFriendsText.setVisibility(View.GONE);
            } else if (mode == 2) {
                closeBtn.setVisibility(View.INVISIBLE);
                activeTable.getInstance().clubIcon.setImageResource(R.drawable.club);
                swapCardAdapter.setCardsOfplayer(game.hand1);
                useFriendsText.setVisibility(View.VISIBLE);
            } else if (mode == 1) {
                useFriendsText.setVisibility(View.GONE);
                playAgainText.setVisibility(View.GONE);
                activeTable.getInstance().clubIcon.setImageResource(R.drawable.club);
                swapCardAdapter.setCardsOfplayer(game.hand1);
            }
            // The totals are zeroed only when rows exist. With no rows the fields keep their
            // values from the last call and the summary texts are left as the layout has them.
            if (finalArray.size() != 0) {
                distributedHandsOne = 0;
                dealCounter2 = 0;
                distributedHandsThree = 0;
                doneHandsOne = 0;
                betCounter = 0;
                doneHandsThree = 0;
                dealCounter = 0;
                diffTwo = 0;
                diffThree = 0;
                for (int i = 0; i < finalArray.size(); i++) {
                    // Each row stores a JSON list of rounds, but only its first Round is read. Row
                    // i is labelled "Round i+1".
                    List<Round> roundList =
                            gson.fromJson(finalArray.get(i).getRounds(), roundListType);
                    View roundLayer = inflateRowView("round");
                    final TextView txtRound =
                            roundLayer.findViewById(R.id.txtRound);
                    View firstPlayerLayer = inflateRowView("fstsnd");
                    final TextView txtDoneFirstPlayerScore =
                            firstPlayerLayer.findViewById(R.id.tvDone);
                    final TextView txtDistributedFirstPlayerScore =
                            firstPlayerLayer.findViewById(R.id.tvDistributed);
                    final TextView txtDifferenceFirstPlayerScore =
                            firstPlayerLayer.findViewById(R.id.tvDifference);
                    View secondPlayer = inflateRowView("fstsnd");
                    final TextView txtDoneSecondPlayerScore =
                            secondPlayer.findViewById(R.id.tvDone);
                    final TextView txtDistributedSecondPlayerScore =
                            secondPlayer.findViewById(R.id.tvDistributed);
                    final TextView txtDifferenceSecondPlayerScore =
                            secondPlayer.findViewById(R.id.tvDifference);
                    View thirdPlayer = inflateRowView("trd");
                    final TextView txtDoneThirdPlayerScore =
                            thirdPlayer.findViewById(R.id.tvDone);
                    final TextView txtDistributedThirdPlayerScore =
                            thirdPlayer.findViewById(R.id.tvDistributed);
                    final TextView txtDifferenceThirdPlayerScore =
                            thirdPlayer.findViewById(R.id.tvDifference);
                    txtRound.setText(("Round " + (i + 1)));
                    parentLayout.addView(roundLayer);
                    // Index 0, 1 and 2 of each list are the first, second and third player. Each
                    // round must hold at least three entries, or the outer catch swallows the
                    // IndexOutOfBoundsException and no dialog appears. The totals land in fields
                    // whose names do not follow the player: betCounter holds the second player's
                    // done total, dealCounter2 the second player's distributed total, and
                    // dealCounter the first player's difference.
                    doneHandsOne +=
                            roundList.get(0).getHandsDoneByPlayers().get(0).getAssignHand();
                    betCounter +=
                            roundList.get(0).getHandsDoneByPlayers().get(1).getAssignHand();
                    doneHandsThree +=
                            roundList.get(0).getHandsDoneByPlayers().get(2).getAssignHand();
                    distributedHandsOne +=
                            roundList.get(0).getHandsDistributes().get(0).getAssignHand();
                    dealCounter2 +=
                            roundList.get(0).getHandsDistributes().get(1).getAssignHand();
                    distributedHandsThree +=
                            roundList.get(0).getHandsDistributes().get(2).getAssignHand();
                    // A round's difference is hands done minus hands distributed, summed over all
                    // rows. Done 5 and distributed 3 gives +2. Adding a later round of done 2 and
                    // distributed 3 leaves a total of +1.
                    dealCounter +=
                            roundList.get(0).getHandsDoneByPlayers().get(0).getAssignHand() -
                                    roundList.get(0).getHandsDistributes().get(0).getAssignHand();
                    diffTwo +=
                            roundList.get(0).getHandsDoneByPlayers().get(1).getAssignHand() -
                                    roundList.get(0).getHandsDistributes().get(1).getAssignHand();
                    diffThree +=
                            roundList.get(0).getHandsDoneByPlayers().get(2).getAssignHand() -
                                    roundList.get(0).getHandsDistributes().get(2).getAssignHand();
                    addPlayerScoreRow(0, txtDoneFirstPlayerScore
                            , txtDistributedFirstPlayerScore
                            , txtDifferenceFirstPlayerScore
                            , firstPlayerLayer, llFirstPlayer
                            , roundList.get(0).getHandsDoneByPlayers().get(0).getAssignHand(),
                            roundList.get(0).getHandsDistributes().get(0).getAssignHand()
                            , roundList.get(0).getHandsDoneByPlayers().get(0).getAssignHand() -
                                    roundList.get(0).getHandsDistributes().get(0).getAssignHand());
                    addPlayerScoreRow(0, txtDoneSecondPlayerScore
                            , txtDistributedSecondPlayerScore
                            , txtDifferenceSecondPlayerScore
                            , secondPlayer, llSecondPlayer
                            , roundList.get(0).getHandsDoneByPlayers().get(1).getAssignHand(),
                            roundList.get(0).getHandsDistributes().get(1).getAssignHand()
                            , roundList.get(0).getHandsDoneByPlayers().get(1).getAssignHand() -
                                    roundList.get(0).getHandsDistributes().get(1).getAssignHand());
                    addPlayerScoreRow(0, txtDoneThirdPlayerScore
                            , txtDistributedThirdPlayerScore
                            , txtDifferenceThirdPlayerScore
                            , thirdPlayer, llThirdPlayer
                            , roundList.get(0).getHandsDoneByPlayers().get(2).getAssignHand(),
                            roundList.get(0).getHandsDistributes().get(2).getAssignHand(),
                            roundList.get(0).getHandsDoneByPlayers().get(2).getAssignHand() -
                                    roundList.get(0).getHandsDistributes().get(2).getAssignHand());
                }
                if (mode == 2) {
                    // the highest non-negative difference wins; players tied with it win too
                    List<MainModel> list = new ArrayList<>();
                    // The first argument is the player's position, 1 to 3. The second is that
                    // player's running difference, and it is the value the sort and the winner
                    // checks read back through getCardNumber.
                    list.add(0, new MainModel(1, dealCounter));
                    list.add(1, new MainModel(2, diffTwo));
                    list.add(2, new MainModel(3, diffThree));
                    List<MainModel> winnerCard = new ArrayList<>();
                    Collections.sort(list, new Comparator<MainModel>() {
                        @Override
                        public int compare(MainModel mainModel, MainModel t1) {
                            // Compares in reverse argument order, so the list is sorted by
                            // difference from highest to lowest. Integer.compareTo cannot overflow
                            // the way subtracting the two values could. Collections.sort is
                            // stable, so tied players keep their order 1, 2, 3.
                            return Integer.valueOf(t1.getCardNumber()).compareTo(Integer.valueOf(mainModel.getCardNumber()));

                        }
                    });
                    // After the descending sort, only index 0 can ever be taken here. If it is
                    // negative, every difference is negative and winnerCard stays empty. For
                    // example, differences 2, -1, 2 sort to 2, 2, -1, and index 0 is picked.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCardNumber() >= 0) {
                            winnerCard.add(list.get(i));
                            break;
                        }
                    }
                    if (winnerCard.size() != 0) {
                        // Starts at 1 because the winner is always index 0. The type check stops
                        // the winner itself from being added a second time. With 2, 2, -1, the
                        // second 2 joins as a tied winner and the -1 is ignored.
                        for (int i = 1; i < list.size(); i++) {
                            if (list.get(i).getCardNumber() == winnerCard.get(0).getCardNumber()) {
                                if (winnerCard.get(0).getCardType() != list.get(i).getCardType()) {
                                    winnerCard.add(list.get(i));
                                }
                            }
                        }
                    }
                    // winnerCard is passed even when it is empty, which happens when all three
                    // differences are negative.
                    showWinnerCards(winnerCard
                            , fstHandCard
                            , scnHandCard
                            , thdHandCard
                            , frtHandCard
                            , fftHandCard
                            , sttHandCard
                            , svthHandCard
                            , thiHandCard
                            , thrtHandCard
                            , thtFourHandCard
                            , thtFiveHandCard
                            , litSeventhHandCard
                            , twentytwoHandCard
                            , twentyfourHandCard
                            , twentysixHandCard
                            , decHandCard
                            , scthHandCard
                            , twlHandCard
                            , frtnHandCard
                            , siteenHandCard
                            , nineteenHandCard
                            , twentyHandCard
                            , twentyoneHandCard
                            , bthHandCard
                            , litoneHandCard
                            , litttHandCard
                            , litThdHandCard
                            , litFthHandCard
                            , litFfthHandCard
                            , litStHandCard
                            , twdSxwHandCard
                            , twdSvnHandCard
                            , twdEtHandCard);
                }
                // Totals are passed with 0 and differences with 1; keep that pairing when adding
                // columns.
                setScoreText(doneTextFirstPlayerRow, doneHandsOne, 0);
                setScoreText(doneTextSecondPlayerRow, betCounter, 0);
                setScoreText(doneTextThirdPlayerRow, doneHandsThree, 0);
                setScoreText(doneTwoTextFirstPlayerRow, distributedHandsOne, 0);
                setScoreText(doneTwoTextSecondPlayerRow, dealCounter2, 0);
                setScoreText(doneTwoTextThirdPlayerRow, distributedHandsThree, 0);
                setScoreText(differenceTextFirstPlayerRow, dealCounter, 1);
                setScoreText(differenceTextSecondPlayerRow, diffTwo, 1);
                setScoreText(differenceTextThirdPlayerRow, diffThree, 1);
            }
            // The coin check runs only in mode 2. If parsing or the dashboard lookup throws,
            // continueText keeps the visibility it has in the layout, because mode 2 does not set
            // it earlier.
            if (mode == 2) {
                try {
                    String currentCoinVal = tableHelper.formatCurrentCoins();
                    if (tableHelper.parseCoinValue(currentCoinVal)
                            >= tableHelper.parseCoinValue(DashboardActivity.instance.amountText.getText().toString())) {
                        continueText.setVisibility(View.VISIBLE);
                    } else {
                        continueText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            continueText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocalBaseActivity.current.beginUserAction();
                    LocalBaseActivity.current.endUserAction();
                    recordClickTime();
                    tableHelper.playSound(R.raw.button_click);
                    if (mode == 0) {
                        resultDialog.dismiss();
                        dialogView.setVisibility(View.GONE);
                    } else {
                        // All per-round state is cleared and phase reset to 1 before nextRound(1).
                        // The dialog is dismissed first, so its dismiss listener has already
                        // cleared the showing flag.
                        if (mode == 1) {
                            getGameState(TableActivity.this).gameHistory.clear();
                            getGameState(TableActivity.this).playedCards.clear();
                            getGameState(TableActivity.this).log = "";
                            phase = 1;
                            dealPending = false;
                            isDealing = false;
                            resultDialog.dismiss();
                            getGameState(TableActivity.this).trumpSuit = 0;
                            dialogView.setVisibility(View.GONE);
                            getGameState(TableActivity.this).nextRound(1);
                        } else if (mode == 2) {
                            getFirstPlayerFrame(TableActivity.this).setVisibility(View.INVISIBLE);
                            getSecondPlayerFrame(TableActivity.this).setVisibility(View.INVISIBLE);
                            getThirdPlayerFrame(TableActivity.this).setVisibility(View.INVISIBLE);
                            firstPlayerScore.setText("");
                            bidText.setText("");
                            partnerText.setText("");
                            resultDialog.dismiss();
                            dialogView.setVisibility(View.GONE);
                            GameUtils2.setAllTime(1000L);
                            // Deleting every Data row empties the round history, so the next score
                            // dialog starts from no rounds. This must happen before initGame(true)
                            // starts the new game.
                            Database.deleteAll(Data.class);
                            getGameState(TableActivity.this).gameHistory.clear();
                            phase = 1;
                            dealPending = false;
                            isDealing = false;
                            LogUtil.logError("**dcoin 2 before", tableHelper.formatCurrentCoins() + "");
                            coinsText.setText(tableHelper.formatCoins(tableHelper.calculateTotalCoins()) + "");
                            LogUtil.logError("**dcoin 2 after", tableHelper.formatCurrentCoins() + "");
                            overlayLabel.setText("0");
                            activeTable.getInstance().dealText.setText("Round - " + 1 + "/" + GameLogic.totalRounds);
                            getGameState(TableActivity.this).playedCards.clear();
                            getGameState(TableActivity.this).log = "";
                            // The restarted flag, the trump reset and the round label "Round -
                            // 1/total" are all set before initGame(true) runs.
                            setGameRestarted(TableActivity.this, true);
                            getGameState(TableActivity.this).trumpSuit = 0;
                            getGameState(TableActivity.this).initGame(true);
                        }
                    }
                }
            });
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocalBaseActivity.current.beginUserAction();
                    LocalBaseActivity.current.endUserAction();
                    // Only the close and cancel paths release actionLocked. Continue and play
                    // again leave it as it is.
                    actionLocked = false;
                    recordClickTime();
                    tableHelper.playSound(R.raw.button_click);
                    resultDialog.dismiss();
                    dialogView.setVisibility(View.GONE);
                    // In mode 1 closing also advances to the next round, just as continue does. In
                    // mode 2 the close button is hidden, so it only acts in modes 0 and 1.
                    if (mode == 1) {
                        getGameState(TableActivity.this).gameHistory.clear();
                        getGameState(TableActivity.this).playedCards.clear();
                        getGameState(TableActivity.this).log = "";
                        phase = 1;
                        dealPending = false;
                        isDealing = false;
                        resultDialog.dismiss();
                        dialogView.setVisibility(View.GONE);
                        getGameState(TableActivity.this).nextRound(1);
                    }
                }
            });
            playAgainText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocalBaseActivity.current.beginUserAction();
                    LocalBaseActivity.current.endUserAction();
                    recordClickTime();
                    tableHelper.playSound(R.raw.button_click);
                    getGameState(TableActivity.this).gameHistory.clear();
                    getGameState(TableActivity.this).playedCards.clear();
                    getGameState(TableActivity.this).log = "";
                    resultDialog.dismiss();
                    dialogView.setVisibility(View.GONE);
                    restartGame();
                }
            });
            useFriendsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocalBaseActivity.current.beginUserAction();
                    LocalBaseActivity.current.endUserAction();
                    recordClickTime();
                    tableHelper.playSound(R.raw.card_return);
                    // From API 33 the share needs READ_MEDIA_IMAGES; before that it needs
                    // WRITE_EXTERNAL_STORAGE. Both requests use code 102. This click shares only
                    // when the permission is already held.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!tableHelper.hasMediaPermission()) {
                            PermissionHelper.requestPermissions(TableActivity.this, new String[]{android.Manifest.permission.READ_MEDIA_IMAGES}, 102);
                        } else {

                            shareScoreCard(TableActivity.this, resultDialog);
                        }
                    } else {
                        if (!tableHelper.hasStoragePermission()) {
                            PermissionHelper.requestPermissions(TableActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                        } else {

                            shareScoreCard(TableActivity.this, resultDialog);
                        }
                    }
                }
            });

            resultDialog.setCanceledOnTouchOutside(true);
            // Cancel covers the back key and a touch outside, since the dialog is cancelable on
            // both. In mode 2 cancel goes through restartGame() and, unlike continue, does not
            // delete the stored rows.
            resultDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LogUtil.logError("**cancel listener", "" + mode);
                    actionLocked = false;
                    if (mode == 0) {
                        resultDialog.dismiss();
                        dialogView.setVisibility(View.GONE);
                    } else if (mode == 1) {
                        getGameState(TableActivity.this).gameHistory.clear();
                        getGameState(TableActivity.this).playedCards.clear();
                        getGameState(TableActivity.this).log = "";
                        phase = 1;
                        dealPending = false;
                        isDealing = false;
                        resultDialog.dismiss();
                        dialogView.setVisibility(View.GONE);
                        overlayLabel.setText("0");
                        getGameState(TableActivity.this).nextRound(1);
                    } else if (mode == 2) {
                        getGameState(TableActivity.this).gameHistory.clear();
                        getGameState(TableActivity.this).playedCards.clear();
                        getGameState(TableActivity.this).log = "";

                        dealPending = false;
                        isDealing = false;

                        activeTable.getInstance().dealText.setText("Round - " + 1 + "/" + GameLogic.totalRounds);
                        resultDialog.dismiss();
                        dialogView.setVisibility(View.GONE);
                        restartGame();
                    }
                }
            });

            // Every way out, whether continue, close, play again or cancel, ends here, so the
            // showing flag is cleared in one place.
            resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setDialogShowing(TableActivity.this, false);


                }
            });

            // The scroll is posted so it runs after the rows are laid out; scrolling now would
            // measure an empty view. In modes 0 and 1 this brings the latest round into view,
            // while mode 2 keeps the top.
            if (mode != 2) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }

            // No dialog is shown over a finishing activity, and a dialog that is already showing
            // is not shown twice.
            if (!isFinishing() && !resultDialog.isShowing()) {
                resultDialog.show();
            }
            // The leaderboard upload is retried only in mode 2, after the dialog has been shown.
            if (mode == 2) {
                retryLeaderboardUpload();
            }
        } catch (Exception x) {
            x.printStackTrace();
        }


    }


}
