/*
 * Handles a tap at a position in hand2 or hand3, where tableActivity.emptyString decides which
 * hand is used. It plays a flip sound and detaches two touch listeners, so those listeners get no
 * touches until they are reattached. It then sets the front image to the tapped card and starts
 * the flip animator on the back view. When that animator ends, CardFlipListener shows the front
 * and later posts ReturnCardRunnable, which moves the card into hand1 and reattaches the card
 * recycler's listener.
 */
package com.game.doteenpanch;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;

public class CardClickListener implements TableActivity.OnItemClickListener {
    public final TableActivity tableActivity;




    public CardClickListener(TableActivity tableActivity) {
        this.tableActivity = tableActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position of -1 is ignored, since every later step uses it as an index into hand2 or
        // hand3.
        if (position != -1) {

            try {
                tableActivity.tableHelper.playSound( R.raw.card_flip);

                try {
                    // Both calls are wrapped so that a failure here does not stop the flip.
                    // ReturnCardRunnable passes tmpCardRecyclerTouchListener to cardRecycler again
                    // once the card is returned.
                    tableActivity.swapRecycler.removeOnItemTouchListener(tableActivity.swapTouchListener);
                    tableActivity.cardRecycler.removeOnItemTouchListener(tableActivity.tmpCardRecyclerTouchListener);
                } catch (Exception e) {
                }
                // Step 1: Flip the selected card
                ImageView cardViewBack = view.findViewById(R.id.card_view_back);
                cardViewBack.setVisibility(View.VISIBLE);
                ImageView cardViewFront = view.findViewById(R.id.card_view_front);
                String resourceName;
                // emptyString picks the source hand. Any other value leaves the front image as it
                // was, but the flip still runs and ReturnCardRunnable is still posted.
                if (tableActivity.emptyString.equals("p2TotalHands")) {
                    resourceName = "drawable/" + tableActivity.cardImagePrefix+tableActivity.cardImageName(
                            TableActivity.getGameState(tableActivity).hand2.get(position).getCardType(),
                            TableActivity.getGameState(tableActivity).hand2.get(position).getCardNumber());
                    // getIdentifier resolves the built name at runtime and returns 0 when no
                    // drawable has that name, so cardImagePrefix and cardImageName must produce
                    // real resource names.
                    int imageResource = tableActivity.getResources().getIdentifier(resourceName, "drawable", tableActivity.getPackageName());
                    cardViewFront.setImageResource(imageResource);

                } else if (tableActivity.emptyString.equals("p3TotalHands")) {
                    resourceName = "drawable/" + tableActivity.cardImagePrefix+tableActivity.cardImageName(
                            TableActivity.getGameState(tableActivity).hand3.get(position).getCardType(),
                            TableActivity.getGameState(tableActivity).hand3.get(position).getCardNumber());
                    int imageResource = tableActivity.getResources().getIdentifier(resourceName, "drawable", tableActivity.getPackageName());
                    cardViewFront.setImageResource(imageResource);
                }
                // Load the flip animation
                AnimatorSet flipAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(tableActivity, R.animator.card_flip_enter);
                flipAnimatorSet.setTarget(cardViewBack);
                // The listener is added just after start, which still works because the end
                // callback arrives on a later frame.
                flipAnimatorSet.start();

                // Step 2: Wait for the flip animation to complete
                flipAnimatorSet.addListener(new CardFlipListener(this, cardViewFront, position, cardViewBack));
            } catch (Exception e) {
                // Errors such as a position beyond the hand's size are printed here and stop the
                // handler before the animation starts.
                e.printStackTrace();
            }

        }
    }
}
