package com.game.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.game.doteenpanch.model.GameLevelAndRoundndSelectionModel;
import com.game.doteenpanch.model.MainModel;
import com.orm.SugarRecord;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import start.Device;

/** What the table tests share: the start from the dashboard's Play, the clock, and what a player sees. */
final class TablePlay {

    private TablePlay() {
    }

    /**
     * The splash seeds and logs in; three rounds (and the sevens as trump, if asked) are saved in
     * the settings as the dashboard's settings dialog saves them; the dashboard's Play starts the table.
     */
    static TableActivity startTable(Application app, boolean sevensTrump) {
        Intent dashboard = Device.startSplash(app);
        GameLevelAndRoundndSelectionModel settings = SugarRecord.findById(GameLevelAndRoundndSelectionModel.class, 1L);
        settings.setRounds(3);
        settings.setSevenTrump(sevensTrump);
        settings.save();
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class, dashboard).setup().get();
        runFor(1000);
        home.findViewById(R.id.play_button).performClick();
        Intent table = Device.runUntilNextScreen(app, 30_000);
        assertEquals(TableActivity.class.getName(), table.getComponent().getClassName());
        return Robolectric.buildActivity(TableActivity.class, table).setup().get();
    }

    /** Runs the clock in 100 ms steps until done, tapping the given suit (0: none) when you are asked for trump. */
    static void runUntil(TableActivity table, int trump, BooleanSupplier done, long maxMs) {
        for (long ms = 0; !done.getAsBoolean(); ms += 100) {
            assertTrue("not within " + maxMs + " ms", ms < maxMs);
            if (trump != 0 && table.findViewById(trump).isShown()) {
                table.findViewById(trump).performClick();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void runFor(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The score dialog at a round's end, the table's only dialog with a continue button. */
    static Dialog scoreDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.continueText) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** A card of your hand that is not covered, so a tap plays it. */
    static View openCard(TableActivity table) {
        for (int i = 0; i < table.cardRecycler.getChildCount(); i++) {
            View card = table.cardRecycler.getChildAt(i);
            if (table.cardRecycler.getChildAdapterPosition(card) != RecyclerView.NO_POSITION
                    && card.findViewById(R.id.card_frame).getVisibility() != View.VISIBLE) {
                return card;
            }
        }
        return null;
    }

    static boolean holds(List<MainModel> hand, MainModel card) {
        for (MainModel m : hand) {
            if (m.getCardType() == card.getCardType() && m.getCardNumber() == card.getCardNumber()) {
                return true;
            }
        }
        return false;
    }
}
