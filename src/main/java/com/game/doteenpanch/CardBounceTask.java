/*
 * Second step of a card move: plays the place sound, shows the target image and slides it with a
 * bounce from its own spot by (x2 - x1, y2 - y1), for the deal duration the activity reports. When
 * the set ends, CardBounceEndListener books the returned card.
 */
package com.game.doteenpanch;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

class CardBounceTask implements Runnable {
    final CardMoveListener moveListener;

    CardBounceTask(CardMoveListener listener) {
        this.moveListener = listener;
    }

    @Override
    public void run() {
        moveListener.tableActivity.viewHelper.playSound(R.raw.place);

        moveListener.targetImage.setVisibility(View.VISIBLE);
        AnimationSet moveAnimation = new AnimationSet(true);
        // The offsets are negated differences. For example, x1 = 300 and x2 = 100 give -200, so
        // the image moves 200 px left.
        TranslateAnimation moveUpAnimation = new TranslateAnimation(0, -(moveListener.x1 - moveListener.x2), 0, -(moveListener.y1 - moveListener.y2));
        moveUpAnimation.setInterpolator(new BounceInterpolator());

        moveUpAnimation.setDuration(TableActivity.getDealDuration(moveListener.tableActivity));
        moveUpAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        moveAnimation.addAnimation(moveUpAnimation);
        moveListener.targetImage.startAnimation(moveAnimation);
        // Each run gets a new end listener tied to this task, so it reaches the same move's state.
        moveAnimation.setAnimationListener(new CardBounceEndListener(this));


    }
}
