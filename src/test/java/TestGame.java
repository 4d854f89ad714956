/*
 * Starts the game on the first call to court() and keeps the frame and court in static fields, so
 * later calls reuse them. Tests call court() before the other helpers, which rely on those fields.
 * The helpers run steps on the event thread, walk the component tree, read and write private
 * fields by reflection, seed the game's random draws and pass key events to the court's listeners.
 * Others render the court to an image, read and write the score file, poll until a condition holds
 * and answer option dialogs.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Starts the game once per test class, as Game.main does, and reaches into it.
 */
public class TestGame {
	/**
	 * A step that may throw checked exceptions, so test lambdas need no try blocks of their own.
	 */
	interface Step {
		void run() throws Exception;
	}

	static JFrame frame;
	static GameCourt court;

	static GameCourt court() throws Exception {
		if (court == null) {
			Files.deleteIfExists(Paths.get("highScores.txt")); // as on a first run
			// The window is built on the event thread, then taken from whichever frame is showing.
			onEdt(() -> new Game().run());
			for (Frame f : Frame.getFrames())
				if (f.isShowing())
					frame = (JFrame) f;
			// The first GameCourt in the tree is the court every test drives.
			court = find(frame, GameCourt.class).get(0);
		}
		return court;
	}

	/** A fresh game with only the given cows in play. */
	static List<Animal> newGame(Animal... only) throws Exception {
		// reset starts a fresh game, then the cow list is emptied and refilled, so only the given
		// animals are in play.
		court.reset();
		List<Animal> cows = get(court, "cows");
		cows.clear();
		for (Animal cow : only)
			cows.add(cow);
		return cows;
	}

	/** Runs the steps on the event thread, so the court's timer cannot tick between them. */
	static void onEdt(Step step) throws Exception {
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					step.run();
				} catch (Exception e) {
					// Wrapped so a checked exception can leave the Runnable.
					throw new RuntimeException(e);
				}
			});
		} catch (InvocationTargetException e) {
			// Errors such as failed assertions are rethrown unchanged, so JUnit reports them as
			// failures; anything else comes back wrapped in an Exception.
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw new Exception(e.getCause());
		}
	}

	/**
	 * Depth first with each parent before its children, so results follow the component tree's
	 * order; c itself counts when it matches.
	 */
	static <T> List<T> find(Component c, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(c))
			found.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				found.addAll(find(child, type));
		return found;
	}

	static JButton button(String text) {
		for (JButton b : find(frame, JButton.class))
			if (b.getText().equals(text))
				return b;
		// An AssertionError, so a missing button fails the test.
		throw new AssertionError("no button " + text);
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object target, String name) throws Exception {
		// A Class target means a static field, read with a null instance.
		return (T) field(target, name).get(target instanceof Class ? null : target);
	}

	static void set(Object target, String name, Object value) throws Exception {
		field(target, name).set(target instanceof Class ? null : target, value);
	}

	private static Field field(Object target, String name) throws Exception {
		// Starts at the target's class, or the Class given, and climbs superclasses, since
		// getDeclaredField sees only one class's own fields, private ones included; it rethrows
		// once no superclass is left.
		for (Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null)
					throw e;
			}
		}
	}

	/** Fixes the game's random draws, so the animals' wandering is the same every run. */
	static void seed(long seed) throws Exception {
		// generator is a static Random, so seeding it makes every later draw repeat until it is
		// seeded again.
		TestGame.<Random>get(RandomEventHelper.class, "generator").setSeed(seed);
	}

	static void key(int code, int modifiers, boolean press) {
		// The event names the court as source and goes straight to each key listener, without the
		// event queue or focus; no typed event follows.
		KeyEvent e = new KeyEvent(court, press ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED,
				System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : court.getKeyListeners()) {
			if (press)
				l.keyPressed(e);
			else
				l.keyReleased(e);
		}
	}

	/** The colour at (x, y) of the court as it paints now. */
	static int pixel(int x, int y) {
		BufferedImage img = new BufferedImage(GameCourt.COURT_WIDTH, GameCourt.COURT_HEIGHT, BufferedImage.TYPE_INT_RGB);
		court.paintComponent(img.getGraphics());
		// Each call repaints the whole court into a new image; the mask drops the alpha byte so
		// results compare with plain 0xRRGGBB values.
		return img.getRGB(x, y) & 0xffffff;
	}

	static void scores(String text) throws IOException {
		Files.write(Paths.get("highScores.txt"), text.getBytes());
		// Once the game exists, the high score helper is told to read the file again.
		if (court != null)
			HighScoreHelper.RefreshHighScores();
	}

	static String scores() throws IOException {
		return new String(Files.readAllBytes(Paths.get("highScores.txt")));
	}

	static void waitFor(Step condition) throws Exception {
		// Up to 100 tries 50 ms apart, about five seconds; only an AssertionError is retried, and
		// the last one is rethrown.
		for (int i = 0; i < 100; i++) {
			try {
				condition.run();
				return;
			} catch (AssertionError e) {
				if (i == 99)
					throw e;
				Thread.sleep(50);
			}
		}
	}

	static List<JOptionPane> dialogs() {
		List<JOptionPane> panes = new ArrayList<>();
		// Collects the option panes in every showing dialog.
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				panes.addAll(find(w, JOptionPane.class));
		return panes;
	}

	/** Waits for a dialog and answers it: types text and clicks OK, or clicks Cancel for null. */
	static String answer(String text) throws Exception {
		waitFor(() -> org.junit.Assert.assertFalse(dialogs().isEmpty()));
		// The first pane found is the one answered.
		JOptionPane pane = dialogs().get(0);
		List<JTextField> fields = find(pane, JTextField.class);
		onEdt(() -> {
			if (text != null && !fields.isEmpty())
				fields.get(0).setText(text);
			for (JButton b : find(pane, JButton.class))
				if (b.getText().equals(text == null && !fields.isEmpty() ? "Cancel" : "OK"))
					b.doClick();
		});
		return String.valueOf(pane.getMessage());
	}
}
