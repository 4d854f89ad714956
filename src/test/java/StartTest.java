/*
 * Checks the window the game opens with: the frame showing, the six buttons in order, the first
 * label's prompt, the title menu and its background colour, and the court holding keyboard focus.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Test;

public class StartTest {
	@Test
	public void gameOpensOnTheTitleScreenWithItsButtons() throws Exception {
		GameCourt court = TestGame.court();
		TestGame.onEdt(() -> {
			assertTrue(TestGame.frame.isShowing());
			List<String> buttons = new ArrayList<>();
			for (JButton b : TestGame.find(TestGame.frame, JButton.class))
				buttons.add(b.getText());
			// find walks the frame depth first, so this list follows the buttons' order in the
			// component tree.
			assertEquals(Arrays.asList("Title Screen", "Start", "Pause", "How to Play", "Reset", "Hall of Fame"), buttons);
			assertEquals("Click a button at the top to get going!", TestGame.find(TestGame.frame, JLabel.class).get(0).getText());
			assertEquals(Menus.TITLE, court.currentMenu);
			assertEquals(0x2040a0, TestGame.pixel(500, 350));
		});
		TestGame.waitFor(() -> assertTrue(court.isFocusOwner())); // so R or Enter reach it
	}
}
