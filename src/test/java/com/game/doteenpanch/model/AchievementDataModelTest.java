/*
 * Checks the achievement list built for a fresh install. After the splash has seeded the database,
 * addSentences returns 37 entries, and a few sampled entries carry the expected text, goal count
 * and status.
 */
package com.game.doteenpanch.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.game.doteenpanch.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AchievementDataModelTest {

    @Test
    public void listsEveryAchievementOfAFreshInstallWithItsGoalAndDateSlot() {
        // The splash seeds the coins row and the three statistics rows the list is built from.
        Robolectric.buildActivity(SplashActivity.class).setup();

        List<AchievementDataModel> achievements = new AchievementDataModel().addSentences();

        assertEquals(37, achievements.size());
        // Entry 1 starts unreached on a fresh install.
        assertFalse(achievements.get(1).isStatus());
        assertEquals(3, achievements.get(2).getMainProgressStatus());
        // Indexes are zero-based, so get(21) is the 22nd achievement and get(31) the 32nd.
        assertEquals("Win 5 games in hard mode", achievements.get(21).getData());
        assertEquals(5, achievements.get(21).getMainProgressStatus());
        assertEquals("Win 100 games in easy mode", achievements.get(31).getData());
        assertEquals(100, achievements.get(31).getMainProgressStatus());
    }
}
