/*
 * Checks the placement and collision helpers directly, without the game loop.
 * PlacerHelper.randomPlace puts an object only where nothing already placed stands, and records
 * each success in its objsPlaced list. CollisionHelper.staticCollision stops a cow flush against a
 * tree. movingCollision lets the player push a cow it walks into, and stops both when they meet
 * head on. Private fields are reached through TestGame's reflection helpers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;

public class HelperTest {
	@Test
	public void placerHelperPlacesOnlyWhereNothingStands() throws Exception {
		PlacerHelper placer = new PlacerHelper();
		// The list is fetched once, and the size checks below expect the placer to add to this
		// same list.
		List<GameObj> placed = TestGame.get(placer, "objsPlaced");
		Tree first = new Tree(1000, 700, 0, 0);
		placer.randomPlace(first, 1, 1); // a 1 by 1 field has room for one tree
		assertEquals(1, first.pos_x);
		assertEquals(1, placed.size());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer so the failure message can be read, and is restored
		// in finally even if placing throws.
		System.setOut(new PrintStream(printed));
		try {
			placer.randomPlace(new Tree(1000, 700, 0, 0), 1, 1);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().startsWith("Failed to place object "));
		assertEquals(1, placed.size());
		Tree other = new Tree(1000, 700, 0, 0);
		placer.randomPlace(other, 700, 1000);
		assertEquals(2, placed.size());
		// The second tree must land clear of the first, judged by willIntersect's next-step
		// overlap.
		assertFalse(other.willIntersect(first));
	}

	@Test
	public void aCowStopsFlushAgainstATree() throws Exception {
		TestGame.set(Animal.class, "img", null); // no cow has loaded or drawn its frames yet
		Cow.imageSet = null;
		Tree tree = new Tree(1000, 700, 60, 100);
		Cow cow = new Cow(1000, 700, 21, 100);
		cow.setWalking(true);
		cow.changeXVelocity(2);
		CollisionHelper.staticCollision(cow, tree);
		// Stepping on to 23 would meet the tree, so the cow is expected to stop at 20 with no x
		// velocity.
		assertEquals(20, cow.pos_x);
		assertEquals(0, cow.getXVelocity());
		cow.draw(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB).getGraphics());
		cow.pos_x = 0;
		cow.changeXVelocity(2);
		CollisionHelper.staticCollision(cow, tree); // not touching it
		assertEquals(2, cow.getXVelocity());
		cow.setBadDirection(Direction.UP); // a tree above: the cow never sets off upward
		TestGame.seed(1);
		// Each round sets the cow at rest and not walking before move, and the y velocity it ends
		// with must never point up.
		for (int i = 0; i < 100; i++) {
			cow.setWalking(false);
			cow.changeVelocity(0, 0);
			cow.move();
			assertTrue(cow.getYVelocity() >= 0);
		}
		cow = new Cow(1000, 700, 60, 161);
		cow.changeYVelocity(-2);
		CollisionHelper.staticCollision(cow, tree);
		assertEquals(160, cow.pos_y);
	}

	@Test
	public void thePlayerPushesACowOnItsWayAndStopsHeadOn() {
		Player link = new Player(1000, 700); // at (400, 100)
		Cow cow = new Cow(1000, 700, 400, 138);
		link.changeYVelocity(5);
		CollisionHelper.movingCollision(link, cow);
		assertEquals(5, cow.getYVelocity());
		// The player is expected to stop at 98 with no y velocity, while the cow takes on its
		// speed of 5.
		assertEquals(98, link.pos_y);
		assertEquals(0, link.getYVelocity());

		cow = new Cow(1000, 700, 438, 100);
		cow.changeXVelocity(-2);
		link.pos_y = 100;
		link.changeXVelocity(5);
		CollisionHelper.movingCollision(link, cow);
		// Head on, neither is pushed: both x velocities drop to 0 and the player keeps its place.
		assertEquals(0, cow.getXVelocity());
		assertEquals(0, link.getXVelocity());
		assertEquals(400, link.pos_x);
	}
}
