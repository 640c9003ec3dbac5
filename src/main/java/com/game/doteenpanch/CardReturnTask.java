/*
 * Runs after a card flip to send a chosen card from the p2 or p3 hand back to the shared
 * cardAdapter pile, then prepares the player to pick a card to return. lastMessage names the hand,
 * and flipListener supplies the slot position, the flipped views and, through clickListener, the
 * activity. After the lists and adapters are updated, the flip animation is replayed, the prompt
 * is set and table touches are enabled again. Last, the lowest non-trump card of each suit in
 * cardAdapter goes to the player adapter as a candidate.
 */
package com.game.doteenpanch;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.util.Logger;

import java.util.ArrayList;

class CardReturnTask implements Runnable {
    private final CardFlipListener flipListener;

    CardReturnTask(CardFlipListener listener) {
        this.flipListener = listener;
    }

    @Override
    public void run() {
        // The score is updated for the slot before its card leaves it.
        TableActivity.setScoreOne(flipListener.clickListener.tableActivity, flipListener.position);
        if (flipListener.clickListener.tableActivity.lastMessage.equals("p2TotalHands")) {
            // The card is copied into cardAdapter before its slot is overwritten below; in the
            // other order the placeholder would be added instead.
            TableActivity.getTableCallback(flipListener.clickListener.tableActivity).cardAdapter.add(TableActivity.getTableCallback(flipListener.clickListener.tableActivity).player2Cards.get(flipListener.position));
            // cardAdapter is shuffled before the player adapter gets it, so the returned card does
            // not keep a fixed place in the pile.
            TableActivity.getTableCallback(flipListener.clickListener.tableActivity).shuffleCards(TableActivity.getTableCallback(flipListener.clickListener.tableActivity).cardAdapter);
            TableActivity.getPlayerAdapter(flipListener.clickListener.tableActivity).setCardsOfplayer(TableActivity.getTableCallback(flipListener.clickListener.tableActivity).cardAdapter);
            // A MainModel(0, 0) placeholder keeps the list size, so later positions still index
            // the same slots.
            TableActivity.getTableCallback(flipListener.clickListener.tableActivity).player2Cards.set(flipListener.position, new MainModel(0, 0));
            TableActivity.getSwapAdapter(flipListener.clickListener.tableActivity).setCardsOfplayer(TableActivity.getTableCallback(flipListener.clickListener.tableActivity).player2Cards);
        } else if (flipListener.clickListener.tableActivity.lastMessage.equals("p3TotalHands")) {
            TableActivity.getTableCallback(flipListener.clickListener.tableActivity).cardAdapter.add(TableActivity.getTableCallback(flipListener.clickListener.tableActivity).player3Cards.get(flipListener.position));
            TableActivity.getTableCallback(flipListener.clickListener.tableActivity).shuffleCards(TableActivity.getTableCallback(flipListener.clickListener.tableActivity).cardAdapter);
            TableActivity.getPlayerAdapter(flipListener.clickListener.tableActivity).setCardsOfplayer(TableActivity.getTableCallback(flipListener.clickListener.tableActivity).cardAdapter);
            TableActivity.getTableCallback(flipListener.clickListener.tableActivity).player3Cards.set(flipListener.position, new MainModel(0, 0));
            TableActivity.getSwapAdapter(flipListener.clickListener.tableActivity).setCardsOfplayer(TableActivity.getTableCallback(flipListener.clickListener.tableActivity).player3Cards);
        }
        // Any other lastMessage leaves the lists, adapters and prompt untouched, but the views
        // below are still hidden and animated.
        flipListener.cardView.setVisibility(View.INVISIBLE);
        // A new AnimatorSet is inflated on each run and bound to cardView.
        AnimatorSet flipAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(flipListener.clickListener.tableActivity, R.animator.xyz);
        flipAnimator.setTarget(flipListener.cardView);
        flipAnimator.start();
        flipListener.faceImage.setVisibility(View.INVISIBLE);
        if (flipListener.clickListener.tableActivity.lastMessage.equals("p2TotalHands")) {
            flipListener.clickListener.tableActivity.balanceText2.setText("Return card to " + flipListener.clickListener.tableActivity.labelTwelve.getText().toString());
        } else if (flipListener.clickListener.tableActivity.lastMessage.equals("p3TotalHands")) {
            flipListener.clickListener.tableActivity.balanceText2.setText("Return card to " + flipListener.clickListener.tableActivity.labelThirteen.getText().toString());
        }
        flipListener.clickListener.tableActivity.cardRecycler.addOnItemTouchListener(flipListener.clickListener.tableActivity.tableTouchListener);
        // A new list on each run, so candidates from an earlier return are dropped.
        flipListener.clickListener.tableActivity.mainModelList = new ArrayList<MainModel>();
        // collect the lowest card of every suit except the trump suit
        for (int i = 3; i < 7; i++) {
            // getLowestCardOfSuit gives an index into cardAdapter, or -1 when that suit is absent,
            // and it is called up to three times per suit. With trumpSuit 4, only suits 3, 5 and 6
            // are checked, giving at most three candidates.
            if (TableActivity.getTableCallback(flipListener.clickListener.tableActivity).trumpSuit != i && TableActivity.getTableCallback(flipListener.clickListener.tableActivity).getLowestCardOfSuit(i, TableActivity.getTableCallback(flipListener.clickListener.tableActivity).cardAdapter) != -1) {
                flipListener.clickListener.tableActivity.mainModelList.add(TableActivity.getTableCallback(flipListener.clickListener.tableActivity).cardAdapter.get(TableActivity.getTableCallback(flipListener.clickListener.tableActivity).getLowestCardOfSuit(i, TableActivity.getTableCallback(flipListener.clickListener.tableActivity).cardAdapter)));
                Logger.log("autolog", "doTeenPanchOffline.getLowestCardOfSuit(i): " + TableActivity.getTableCallback(flipListener.clickListener.tableActivity).getLowestCardOfSuit(i, TableActivity.getTableCallback(flipListener.clickListener.tableActivity).cardAdapter));
            }
        }
        // The candidate list goes to the player adapter together with the fixed argument 111.
        TableActivity.getPlayerAdapter(flipListener.clickListener.tableActivity).setCardsTurnSwap(111, flipListener.clickListener.tableActivity.mainModelList);
    }
}
