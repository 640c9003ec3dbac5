/*
 * Checks that Test2Activity, built while a Test activity already exists, adds two equal entries to
 * that activity's list and finishes itself during setup.
 */
package com.game.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Test2Activity, started over the Test screen it reports to. */
@RunWith(RobolectricTestRunner.class)
public class Test2ActivityTest {

    @Test
    public void startedOverTestItAddsItsTwoEntriesAndCloses() {
        // Set up first; the second activity's effect is read back from this instance's entries.
        com.game.doteenpanch.Test test = Robolectric.buildActivity(com.game.doteenpanch.Test.class).setup().get();

        Test2Activity second = Robolectric.buildActivity(Test2Activity.class).setup().get();

        assertEquals(Arrays.asList("3333", "3333"), test.entries);
        assertTrue(second.isFinishing());
    }
}
