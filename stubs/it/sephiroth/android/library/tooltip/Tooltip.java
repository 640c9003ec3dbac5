/*
 * Mimics the tooltip library's builder API so callers compile and still receive callbacks; the
 * builder setters only store their values, and only callback, showDelay and closeTimeout change
 * what show() does.
 */
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for it.sephiroth.android.library.tooltip.Tooltip (a tooltip library, not served), with
 * only the members the game calls. No tooltip is drawn: show() plays the callbacks of a tooltip
 * that closes by its close-policy timeout, on the main thread: onTooltipShown after showDelay,
 * then onTooltipClose(view, false, false) and onTooltipHidden after the timeout.
 */
public final class Tooltip {

    /**
     * The Context is ignored here, while the library uses it to build a real tooltip view.
     */
    public static TooltipView make(Context context, Builder builder) {
        return new StandInTooltipView(builder);
    }

    public interface TooltipView {
        void show();
    }

    public interface Callback {
        void onTooltipClose(TooltipView tooltip, boolean fromUser, boolean containsTouch);

        void onTooltipFailed(TooltipView view);

        void onTooltipShown(TooltipView view);

        void onTooltipHidden(TooltipView view);
    }

    public enum Gravity {
        BOTTOM
    }

    public static final class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder();
    }

    public static final class ClosePolicy {
        public boolean insideClose, insideConsume, outsideClose, outsideConsume;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            insideClose = close;
            insideConsume = consume;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            outsideClose = close;
            outsideConsume = consume;
            return this;
        }
    }

    public static final class Builder {
        public final int id;
        public View anchorView;
        public Gravity gravity;
        public ClosePolicy closePolicy;
        public long closeTimeout;
        public long activateDelay;
        public long showDelay;
        public AnimationBuilder floatingAnimation;
        public CharSequence text;
        public int styleId;
        public int maxWidth;
        public boolean arrow;
        public boolean overlay;
        public Callback callback;

        public Builder(int id) {
            this.id = id;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchorView = view;
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long milliseconds) {
            this.closePolicy = policy;
            this.closeTimeout = milliseconds;
            return this;
        }

        public Builder activateDelay(long ms) {
            this.activateDelay = ms;
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animationBuilder) {
            this.floatingAnimation = animationBuilder;
            return this;
        }

        public Builder showDelay(long ms) {
            this.showDelay = ms;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withArrow(boolean value) {
            this.arrow = value;
            return this;
        }

        public Builder withCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder withOverlay(boolean value) {
            this.overlay = value;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    static final class StandInTooltipView implements TooltipView {
        final Builder builder;
        final Handler handler = new Handler(Looper.getMainLooper());

        StandInTooltipView(Builder builder) {
            this.builder = builder;
        }

        @Override
        public void show() {
            final Callback callback = builder.callback;
            // Without a callback this stub's show() does nothing, whereas the library would still
            // display the tooltip.
            if (callback == null) {
                return;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onTooltipShown(StandInTooltipView.this);
                }
            }, builder.showDelay);
            // Without a timeout the real tooltip waits for a touch; no touch reaches a stand-in
            // that draws nothing, so it then stays open.
            if (builder.closeTimeout > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTooltipClose(StandInTooltipView.this, false, false);
                        callback.onTooltipHidden(StandInTooltipView.this);
                    }
                }, builder.showDelay + builder.closeTimeout);
            }
        }
    }
}
