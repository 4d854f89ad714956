/*
 * Plays the game by calling tick and sending key events on the event thread, reading the court's
 * private fields by name through TestGame. Each test starts from TestGame.newGame or from the
 * buttons, with only the cows it needs, and fixes the random seed so positions after each tick are
 * exact. Covers starting and resetting, walking and running, pushing cows, saving them into the
 * pen, the wolf's waiting, hunting and killing, the change of level and the clock running out.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

public class PlayTest {
	/**
	 * Modifier mask sent with key events while shift is held.
	 */
	static final int SHIFT = KeyEvent.SHIFT_DOWN_MASK;

	@Before
	public void start() throws Exception {
		// Makes sure the shared game exists before a test reads TestGame.court directly.
		TestGame.court();
	}

	static <T> T get(String name) throws Exception {
		// Reads a court field by name, cast to whatever type the caller expects.
		return TestGame.get(TestGame.court, name);
	}

	static int number(String name) throws Exception {
		return (int) get(name);
	}

	@Test
	public void startResetAndKeysBeginANewGame() throws Exception {
		GameCourt court = TestGame.court;
		TestGame.onEdt(() -> {
			TestGame.button("Title Screen").doClick();
			TestGame.set(court, "score", 99);
			// On the title screen Reset is expected to leave both the menu and the score as they
			// were.
			TestGame.button("Reset").doClick();
			assertEquals(Menus.TITLE, court.currentMenu);
			assertEquals(99, number("score"));
			// Enter starts a game with the score at 0; Reset and R then do the same during play.
			TestGame.key(KeyEvent.VK_ENTER, 0, true);
			assertTrue(court.playing);
			assertEquals(0, number("score"));
			TestGame.set(court, "score", 99);
			TestGame.button("Reset").doClick();
			assertEquals(0, number("score"));
			TestGame.set(court, "score", 99);
			TestGame.key(KeyEvent.VK_R, 0, true);
			assertEquals(0, number("score"));

			TestGame.button("Start").doClick();
			assertEquals(Menus.PLAY, court.currentMenu);
			assertEquals(1, number("level"));
			assertEquals(0, number("score"));
			assertEquals(180, number("clock"));
			List<Animal> cows = get("cows");
			List<GameObj> trees = get("stationaryObjects");
			assertEquals(5, cows.size());
			assertEquals(84, trees.size());
			assertEquals(12, ((List<?>) get("penn")).size());
			for (Animal cow : cows) {
				// No cow may start within 240 of (820, 520) on both axes at once, nor overlap a
				// tree or another cow on its next step.
				assertFalse(Math.abs(cow.pos_x - 820) < 240 && Math.abs(cow.pos_y - 520) < 240);
				for (GameObj other : trees)
					assertFalse(cow.willIntersect(other));
				for (Animal other : cows)
					assertTrue(cow == other || !cow.willIntersect(other));
			}
			Player link = get("link");
			Wolf wolf = get("wolf");
			assertEquals(400, link.pos_x);
			assertEquals(100, link.pos_y);
			assertEquals(80, wolf.pos_x);
			assertEquals(80, wolf.pos_y);
			court.tick();
			// After one tick, the first label in the frame shows the score.
			assertEquals("Score: 0", TestGame.find(TestGame.frame, JLabel.class).get(0).getText());
		});
	}

	@Test
	public void arrowsWalkShiftRunsAndObstaclesStopThePlayer() throws Exception {
		TestGame.onEdt(() -> {
			TestGame.newGame();
			Player link = get("link");
			TestGame.key(KeyEvent.VK_LEFT, 0, true);
			assertEquals(-GameCourt.PLAYER_VELOCITY, link.getXVelocity());
			// Shift changes a held direction between walking and running speed, both when pressed
			// and when released.
			TestGame.key(KeyEvent.VK_SHIFT, SHIFT, true);
			assertEquals(-GameCourt.PLAYER_RUNNING, link.getXVelocity());
			TestGame.key(KeyEvent.VK_SHIFT, 0, false);
			assertEquals(-GameCourt.PLAYER_VELOCITY, link.getXVelocity());
			TestGame.key(KeyEvent.VK_LEFT, SHIFT, true);
			assertEquals(-GameCourt.PLAYER_RUNNING, link.getXVelocity());
			TestGame.key(KeyEvent.VK_RIGHT, SHIFT, true);
			assertEquals(GameCourt.PLAYER_RUNNING, link.getXVelocity());
			TestGame.key(KeyEvent.VK_UP, SHIFT, true);
			assertEquals(-GameCourt.PLAYER_RUNNING, link.getYVelocity());
			TestGame.key(KeyEvent.VK_DOWN, SHIFT, true);
			assertEquals(GameCourt.PLAYER_RUNNING, link.getYVelocity());
			// Releasing one direction clears only its own axis.
			TestGame.key(KeyEvent.VK_RIGHT, 0, false);
			assertEquals(0, link.getXVelocity());
			assertEquals(GameCourt.PLAYER_RUNNING, link.getYVelocity());
			TestGame.key(KeyEvent.VK_DOWN, 0, false);
			TestGame.key(KeyEvent.VK_RIGHT, 0, true);
			TestGame.court.tick();
			// With down released and right held at walking speed, one tick moves the player from
			// 400 to 405 and leaves y at 100.
			assertEquals(405, link.pos_x);
			assertEquals(100, link.pos_y);

			link.pos_x = 60; // flush against the left border trees
			link.changeXVelocity(-GameCourt.PLAYER_VELOCITY);
			// A step into the border trees, and below into the pen, is refused, so the position
			// stays where it was.
			TestGame.court.tick();
			assertEquals(60, link.pos_x);
			link.pos_x = 700;
			link.pos_y = 358; // the pen's top starts at y 400
			link.changeVelocity(0, GameCourt.PLAYER_VELOCITY);
			TestGame.court.tick();
			assertEquals(358, link.pos_y);
		});
	}

	@Test
	public void thePlayerPushesACow() throws Exception {
		TestGame.onEdt(() -> {
			Cow cow = new Cow(1000, 700, 300, 300);
			TestGame.newGame(cow);
			Player link = get("link");
			link.pos_x = 258;
			link.pos_y = 300;
			link.changeXVelocity(GameCourt.PLAYER_VELOCITY);
			TestGame.seed(1);
			// 258 plus a step of 5 would overlap the cow at 300, so the player is expected to stop
			// at 260 with no velocity while the cow takes its speed and moves to 305.
			TestGame.court.tick();
			assertEquals(260, link.pos_x);
			assertEquals(0, link.getXVelocity());
			assertEquals(GameCourt.PLAYER_VELOCITY, cow.getXVelocity());
			assertEquals(305, cow.pos_x);
		});
	}

	@Test
	public void aCowPushedAgainstTwoPenPiecesIsSavedOnceAndStaysIn() throws Exception {
		TestGame.onEdt(() -> {
			Cow cow = new Cow(1000, 700, 661, 500); // against the pen's left side, where two pieces meet
			Cow next = new Cow(1000, 700, 500, 600);
			List<Animal> cows = TestGame.newGame(cow, next);
			List<Animal> saved = get("saved");
			next.setWalking(true);
			next.changeXVelocity(2);
			TestGame.seed(1);
			// Over 100 ticks the cow must be saved exactly once, leave the herd, score 50 just
			// once and stay inside the pen's inner box.
			for (int i = 0; i < 100; i++) {
				TestGame.court.tick();
				if (i == 0)
					assertEquals(502, next.pos_x); // the cow after the saved one moves on that tick too
				assertEquals(1, saved.size());
				assertSame(cow, saved.get(0));
				assertFalse(cows.contains(cow));
				assertEquals(50, number("score"));
				assertTrue(cow.pos_x >= 760 && cow.pos_x + cow.width <= 880);
				assertTrue(cow.pos_y >= 460 && cow.pos_y + cow.height <= 580);
			}
		});
	}

	@Test
	public void theWolfWaitsHuntsKillsAndIsStartled() throws Exception {
		TestGame.onEdt(() -> {
			Cow near = new Cow(1000, 700, 0, 0);
			List<Animal> cows = TestGame.newGame(new Cow(1000, 700, 600, 150));
			Wolf wolf = get("wolf");
			Player link = get("link");
			TestGame.seed(1);
			// For its first 25 ticks the wolf is expected to stay at its start.
			for (int i = 0; i < 25; i++)
				TestGame.court.tick();
			assertEquals(80, wolf.pos_x);
			assertEquals(80, wolf.pos_y);
			TestGame.court.tick(); // heads for the herd, to the right
			assertTrue(wolf.getXVelocity() > 0);
			// A cow 60 to the right of the wolf and 30 below it, added straight into the herd
			// list.
			near.pos_x = wolf.pos_x + 60;
			near.pos_y = wolf.pos_y + 30;
			cows.add(near);
			TestGame.court.tick(); // locks on and runs at it at once
			assertSame(near, wolf.getPrey());
			assertTrue(wolf.getXVelocity() > 0 && wolf.getYVelocity() > 0);

			// The player right beside the wolf is expected to make it drop its prey and set
			// startled to 1.
			link.pos_x = wolf.pos_x;
			link.pos_y = wolf.pos_y + 30;
			TestGame.court.tick();
			assertNull(wolf.getPrey());
			assertEquals(1, (int) TestGame.get(wolf, "startled"));

			link.pos_x = 400;
			link.pos_y = 100;
			wolf.changeVelocity(0, 0);
			near.changeVelocity(0, 0);
			near.pos_x = wolf.pos_x;
			near.pos_y = wolf.pos_y;
			// With everything still and the cow on top of the wolf, the cow is expected to survive
			// two ticks and be gone after the third with health 0.
			TestGame.court.tick();
			TestGame.court.tick();
			assertTrue(cows.contains(near));
			TestGame.court.tick();
			assertFalse(cows.contains(near));
			assertEquals(0, near.health);
		});
	}

	@Test
	public void savingEveryCowStartsTheNextLevel() throws Exception {
		GameCourt court = TestGame.court;
		TestGame.onEdt(() -> {
			TestGame.newGame();
			List<Animal> saved = get("saved");
			// With the herd empty and two cows saved, the next tick is expected to finish the
			// level.
			saved.add(new Cow(1000, 700, 820, 520));
			saved.add(new Cow(1000, 700, 820, 520));
			TestGame.set(court, "clock", 100);
			TestGame.set(court, "score", 100);
			TestGame.set(court, "timer", 0);
			Player oldLink = get("link");
			Wolf oldWolf = get("wolf");
			court.tick();
			// Expects the 100 already scored plus 100 * 2 * 5 = 1000 for this state, with the
			// clock at 100 and two cows saved.
			assertEquals(100 + 100 * 2 * 5, number("score"));
			assertEquals(2, number("level"));
			assertEquals(180, number("clock"));
			assertEquals(2, ((List<?>) get("cows")).size());
			assertTrue(saved.isEmpty());
			Player link = get("link");
			Wolf wolf = get("wolf");
			// A new level is expected to bring a new player and wolf at their start places, the
			// wolf walking at speed 3.
			assertNotSame(oldLink, link);
			assertEquals(400, link.pos_x);
			assertNotSame(oldWolf, wolf);
			assertEquals(80, wolf.pos_x);
			assertEquals(3, wolf.getWalkingSpeed());
			assertTrue(court.playing);
			assertEquals(0xff8000, TestGame.pixel(500, 690)); // the level label
		});
	}

	@Test
	public void theClockCountsDownAndEndsTheGame() throws Exception {
		GameCourt court = TestGame.court;
		TestGame.scores("amy,99999\n");
		TestGame.onEdt(() -> {
			TestGame.newGame(new Cow(1000, 700, 300, 300));
			// With timer at 0 the clock holds at 180 for 28 ticks and drops on the 29th.
			TestGame.set(court, "timer", 0);
			for (int i = 0; i < 28; i++)
				court.tick();
			assertEquals(180, number("clock"));
			court.tick();
			assertEquals(179, number("clock"));
			assertEquals(0xffd700, TestGame.pixel(990, 10));
			// Clock 1 and a large timer make the next tick use up the last second.
			TestGame.set(court, "clock", 1);
			TestGame.set(court, "timer", 1000);
			court.tick();
			assertEquals(0, number("clock"));
			assertFalse(court.playing);
			assertEquals(Menus.HIGH_SCORES, court.currentMenu);
		});
		// Read after leaving the event thread: the game's final score is expected to add nothing
		// to the file.
		assertEquals("amy,99999\n", TestGame.scores());
	}
}
