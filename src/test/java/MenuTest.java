/*
 * Clicks the menu buttons on the event thread, then checks which menu the court shows, whether it
 * is playing, and sample pixels of what it paints. Covers pause acting only during play, focus
 * going back to the court after any button, the title screen keeping the score, the hall of fame
 * drawing ten rows, and the instructions screen still moving cows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JButton;

import org.junit.Test;

public class MenuTest {
	@Test
	public void pauseTogglesOnlyDuringPlay() throws Exception {
		GameCourt court = TestGame.court();
		JButton pause = TestGame.button("Pause");
		TestGame.onEdt(() -> {
			// Leaves play first, so the pause click below is made from a menu and must not start
			// the game.
			TestGame.button("Title Screen").doClick();
			pause.doClick();
			assertFalse(court.playing);
			TestGame.button("Start").doClick();
			assertTrue(court.playing);
			pause.doClick();
			assertFalse(court.playing);
			pause.doClick();
			assertTrue(court.playing);
		});
	}

	@Test
	public void buttonsHandTheKeysBackToTheCourt() throws Exception {
		GameCourt court = TestGame.court();
		for (String name : new String[] { "Start", "Pause", "Title Screen", "Reset" }) {
			JButton button = TestGame.button(name);
			TestGame.onEdt(() -> button.requestFocusInWindow()); // as a mouse click on it does
			TestGame.waitFor(() -> assertTrue(button.isFocusOwner()));
			TestGame.onEdt(() -> button.doClick());
			// The button's name is the failure message, so a failure shows which button kept the
			// focus.
			TestGame.waitFor(() -> assertTrue(name, court.isFocusOwner()));
		}
	}

	@Test
	public void titleScreenKeepsTheGame() throws Exception {
		GameCourt court = TestGame.court();
		TestGame.onEdt(() -> {
			TestGame.button("Start").doClick();
			TestGame.set(court, "score", 70);
			TestGame.button("Title Screen").doClick();
			assertEquals(Menus.TITLE, court.currentMenu);
			assertFalse(court.playing);
			assertEquals(70, (int) TestGame.get(court, "score"));
			assertEquals(0x2040a0, TestGame.pixel(500, 350));
		});
	}

	@Test
	public void hallOfFameDrawsTheTopTen() throws Exception {
		GameCourt court = TestGame.court();
		StringBuilder eleven = new StringBuilder();
		// Scores run from 11 down to 1, one more than the ten rows expected on screen.
		for (int i = 11; i > 0; i--)
			eleven.append("a,").append(i).append('\n');
		TestGame.scores(eleven.toString());
		TestGame.onEdt(() -> {
			TestGame.button("Hall of Fame").doClick();
			assertEquals(Menus.HIGH_SCORES, court.currentMenu);
			assertFalse(court.playing);
			// Row j is drawn at y = 100 + 30 * j: the place at x 430, the name at 500, the score at 556.
			assertEquals(0xffd700, TestGame.pixel(440, 100 + 30 * 9 + 10));
			assertEquals(0xff00ff, TestGame.pixel(510, 100 + 30 * 9 + 10));
			assertEquals(0xffd700, TestGame.pixel(566, 100 + 30 * 9 + 10));
			// The eleventh score must not be drawn in the name colour.
			assertNotEquals(0xff00ff, TestGame.pixel(510, 100 + 30 * 10 + 10));
		});
	}

	@Test
	public void howToPlayShowsTheInstructionsWhileCowsBounceOffTheTrees() throws Exception {
		GameCourt court = TestGame.court();
		TestGame.onEdt(() -> {
			TestGame.button("How to Play").doClick();
			assertEquals(Menus.INSTRUCTIONS, court.currentMenu);
			assertFalse(court.playing);
			assertEquals(0xe0d090, TestGame.pixel(500, 350));
			List<Animal> cows = TestGame.get(court, "cows");
			cows.clear();
			Cow cow = new Cow(1000, 700, 61, 300); // against the left border trees
			cow.changeXVelocity(-2);
			cow.setWalking(true);
			cows.add(cow);
			TestGame.seed(1);
			// With a fixed seed, one tick is expected to turn the cow's x velocity from -2 to 2
			// and move it on from 61 to 63.
			court.tick();
			assertEquals(2, cow.getXVelocity());
			assertEquals(63, cow.pos_x);
		});
	}
}
