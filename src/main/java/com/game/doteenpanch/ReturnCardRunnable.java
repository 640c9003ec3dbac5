/*
 * Runs after a tapped card has been flipped and shown. It moves that card from hand2 or hand3,
 * chosen by emptyString, into hand1, fills the vacated slot with MainModel(0,0), and pushes both
 * hands to their adapters. It then flips the card view back, sets a prompt naming whom to return a
 * card to, and reattaches the touch listener that CardClickListener removed. Finally it offers
 * hand1's lowest card in each suit other than the lead suit through setCardsTurnSwap.
 */
package com.game.doteenpanch;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import com.game.doteenpanch.model.MainModel;
import com.game.doteenpanch.util.LogUtil;

import java.util.ArrayList;

public class ReturnCardRunnable implements Runnable {
    public final CardFlipListener cardFlipListener;

    @Override
    public void run() {
        // setDelayCounter receives the tapped position before either hand is changed.
        TableActivity.setDelayCounter(cardFlipListener.cardClickListener.tableActivity,cardFlipListener.position);

        if (cardFlipListener.cardClickListener.tableActivity.emptyString.equals("p2TotalHands")) {
            // The card is read and added to hand1 before its slot is overwritten. Swapping
            // the two steps would add the MainModel(0,0) placeholder instead.
            TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand1.add(TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand2.get(cardFlipListener.position));
            TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).sortHand(TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand1);
            // The adapter gets hand1 after sorting, so the new card appears in sorted
            // position.
            TableActivity.getCardListAdapter(cardFlipListener.cardClickListener.tableActivity).setCardsOfplayer(TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand1);
            // Overwriting the slot instead of removing it keeps hand2's size, so the positions of
            // the other cards stay valid.
            TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand2.set(cardFlipListener.position, new MainModel(0,0));
            TableActivity.getSwapCardListAdapter(cardFlipListener.cardClickListener.tableActivity).setCardsOfplayer(TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand2);

        } else if (cardFlipListener.cardClickListener.tableActivity.emptyString.equals("p3TotalHands")) {
            // These are the same steps as the hand2 branch, applied to hand3.
            TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand1.add(TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand3.get(cardFlipListener.position));
            TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).sortHand(TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand1);
            TableActivity.getCardListAdapter(cardFlipListener.cardClickListener.tableActivity).setCardsOfplayer(TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand1);
            TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand3.set(cardFlipListener.position, new MainModel(0,0));
            TableActivity.getSwapCardListAdapter(cardFlipListener.cardClickListener.tableActivity).setCardsOfplayer(TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand3);
        }

        // Flip the card back
        cardFlipListener.cardViewBack.setVisibility(View.INVISIBLE);

        // Load the reverse flip animation
        AnimatorSet backFlipAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(cardFlipListener.cardClickListener.tableActivity, R.animator.card_flip_exit);
        // The exit animator targets the same back view that CardClickListener animated with
        // card_flip_enter.
        backFlipAnimatorSet.setTarget(cardFlipListener.cardViewBack);
        backFlipAnimatorSet.start();

        // Hide the front image
        cardFlipListener.cardViewFront.setVisibility(View.INVISIBLE);

        // Set the "return card to" text
        if (cardFlipListener.cardClickListener.tableActivity.emptyString.equals("p2TotalHands")) {
            // The prompt uses bidTextView's text for hand2 and coinTextView's text for hand3. When
            // emptyString matches neither hand, the text is not changed.
            cardFlipListener.cardClickListener.tableActivity.levelTextView.setText("Return card to "+ cardFlipListener.cardClickListener.tableActivity.bidTextView.getText().toString());
        } else if (cardFlipListener.cardClickListener.tableActivity.emptyString.equals("p3TotalHands")) {
            cardFlipListener.cardClickListener.tableActivity.levelTextView.setText("Return card to "+ cardFlipListener.cardClickListener.tableActivity.coinTextView.getText().toString());
        }

        // Re-attach the scroll listener
        TableActivity tableActivity = cardFlipListener.cardClickListener.tableActivity;
        // This pairs with the removal in CardClickListener, so the card recycler takes touches
        // again only from this point.
        tableActivity.cardRecycler.addOnItemTouchListener(tableActivity.tmpCardRecyclerTouchListener);

        // The list is rebuilt from empty on every run, so candidates from an earlier swap never
        // carry over.
        cardFlipListener.cardClickListener.tableActivity.mainModelList = new ArrayList<>();

        // i runs over the suit codes 3 to 6 that leadSuit and findLowestOfSuitIn use. Example:
        // with leadSuit 4 and hand1 holding only suits 3 and 6, suit 4 is skipped and suit 5 gives
        // -1 and adds nothing. The list ends as the lowest card of suit 3 followed by the lowest
        // card of suit 6.
        for (int i = 3; i < 7; i++) {

            // look for the lowest card of each suit other than the lead suit
            if (TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).leadSuit != i) {
                // findLowestOfSuitIn gives -1 when hand1 holds no card of that suit, and
                // that suit then adds nothing. The same lookup is repeated for the add and the
                // log.
                if(TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).findLowestOfSuitIn(i, TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand1) !=-1){
                    cardFlipListener.cardClickListener.tableActivity.mainModelList.add(TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand1.get(TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).findLowestOfSuitIn(i, TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand1)));
                    LogUtil.logError("autolog", "doTeenPanchOffline.getLowestCardOfSuit(i): " + TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).findLowestOfSuitIn(i, TableActivity.getGameState(cardFlipListener.cardClickListener.tableActivity).hand1));

                }

            }
        }
        // When hand1 holds only lead-suit cards, the list passed here is empty.
        TableActivity.getCardListAdapter(cardFlipListener.cardClickListener.tableActivity).setCardsTurnSwap(111, cardFlipListener.cardClickListener.tableActivity.mainModelList);

    }

    public ReturnCardRunnable(CardFlipListener cardFlipListener) {
        this.cardFlipListener = cardFlipListener;
    }
}
