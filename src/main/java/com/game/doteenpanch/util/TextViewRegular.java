/*
 * A text view that loads the regular font file from the app's assets when built from a layout;
 * applyCustomFont returns false and keeps the default typeface if loading throws.
 */
package com.game.doteenpanch.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewRegular extends AppCompatTextView {

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public boolean applyCustomFont(Context context) {
        Typeface customFont = null;
        try {
            customFont = Typeface.createFromAsset(context.getAssets(), "fonts/Prestij_Regular_Demo.otf");
        } catch (Exception e) {
            LogUtil.logException(context, "type face regular", e);
            return false;
        }
        setTypeface(customFont);
        return true;
    }
}
