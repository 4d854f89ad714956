/*
 * Drives the name prompt shown at the end of a game through real Swing dialogs, answered from the
 * test thread with TestGame.answer. Checks that only one prompt opens, that rejected names bring a
 * message and a new prompt, and that the score file keeps scores from highest to lowest.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class HighScoreTest {
	@Test
	public void gameOverAsksForOneNameAndShowsTheHallOfFame() throws Exception {
		GameCourt court = TestGame.court();
		TestGame.scores("");
		TestGame.onEdt(() -> {
			TestGame.newGame(new Cow(1000, 700, 80, 80)); // on the wolf, which takes it in three ticks
			TestGame.set(court, "score", 150);
		});
		TestGame.waitFor(() -> assertEquals(1, TestGame.dialogs().size()));
		assertFalse(court.playing); // the game has stopped before the prompt
		// Half a second of timer ticks must not open a second prompt.
		Thread.sleep(500);
		assertEquals(1, TestGame.dialogs().size());
		TestGame.answer("amy");
		TestGame.waitFor(() -> assertEquals(Menus.HIGH_SCORES, court.currentMenu));
		assertEquals("amy,150\n", TestGame.scores());
	}

	@Test
	public void aNameIsAskedForUntilItIsLegalAndGoesBeforeTheFirstScoreItBeats() throws Exception {
		TestGame.court();
		TestGame.scores("amy,500\nbob,200\nmax,100\n");
		// invokeLater, not invokeAndWait, because the prompt blocks until this thread answers it.
		SwingUtilities.invokeLater(() -> HighScoreHelper.addHighScore(300));
		TestGame.answer(null);
		assertEquals("Please enter something...", TestGame.answer(null));
		TestGame.answer("abcdefghijk");
		assertEquals("Please keep names under 10 legal characters.", TestGame.answer(null));
		TestGame.answer("zed");
		TestGame.waitFor(() -> assertEquals("amy,500\nzed,300\nbob,200\nmax,100\n", TestGame.scores()));
	}
}
