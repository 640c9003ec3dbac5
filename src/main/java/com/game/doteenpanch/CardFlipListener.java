package com.game.doteenpanch;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

/**
 * Runs at the end of the flip-in animation. It shows the front face, then posts ReturnCardRunnable
 * for the same card after animationDuration milliseconds.
 */
public class CardFlipListener implements Animator.AnimatorListener {
    public final CardClickListener cardClickListener;
     public final ImageView cardViewFront;
     /**
      * Index into hand2 or hand3. It must still point at the same card when
      * ReturnCardRunnable runs.
      */
     public final int position;
     public final ImageView cardViewBack;

    @Override
    public void onAnimationEnd(Animator animation) {
        // new Handler() binds to the looper of the calling thread, the one that runs the animator
        // callbacks, so the runnable also runs there.
        try {
            // Step 3: Show the front image
            cardViewFront.setVisibility(View.VISIBLE);

            // Step 4: After a delay, return the card
            new Handler().postDelayed(new ReturnCardRunnable(this), cardClickListener.tableActivity.animationDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CardFlipListener(CardClickListener cardClickListener, ImageView cardViewFront, int position, ImageView cardViewBack) {
        this.cardClickListener = cardClickListener;
        this.cardViewFront = cardViewFront;
        this.position = position;
        this.cardViewBack = cardViewBack;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
