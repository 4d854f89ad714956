import java.awt.Graphics;

/**
 * Base of every object on the court: a box with a position, a size and a velocity, kept inside
 * the court it was given.
 */
public abstract class GameObj {
	public int pos_x, pos_y;
	public int width, height;
	private int v_x, v_y;
	private int court_width, court_height;

	public GameObj(int v_x, int v_y, int pos_x, int pos_y, int width, int height, int court_width, int court_height) {
		this.v_x = v_x;
		this.v_y = v_y;
		this.pos_x = pos_x;
		this.pos_y = pos_y;
		this.width = width;
		this.height = height;
		this.court_width = court_width;
		this.court_height = court_height;
	}

	public int getXVelocity() {
		return v_x;
	}

	public int getYVelocity() {
		return v_y;
	}

	public void changeXVelocity(int v_x) {
		this.v_x = v_x;
	}

	public void changeYVelocity(int v_y) {
		this.v_y = v_y;
	}

	public void changeVelocity(int v_x, int v_y) {
		this.v_x = v_x;
		this.v_y = v_y;
	}

	/**
	 * Takes one step and keeps the object inside the court.
	 */
	public void move() {
		pos_x = Math.min(Math.max(pos_x + v_x, 0), court_width - width);
		pos_y = Math.min(Math.max(pos_y + v_y, 0), court_height - height);
	}

	/**
	 * True when the two boxes overlap after each takes its next step.
	 */
	public boolean willIntersect(GameObj that) {
		return overlap(pos_x + v_x, width, that.pos_x + that.v_x, that.width) > 0
				&& overlap(pos_y + v_y, height, that.pos_y + that.v_y, that.height) > 0;
	}

	private static int overlap(int a, int aSize, int b, int bSize) {
		return Math.min(a + aSize, b + bSize) - Math.max(a, b);
	}

	/**
	 * The side of this object on which that lies after the next step, or null when they do not
	 * meet. The axis with the smaller overlap decides.
	 */
	public Direction hitObj(GameObj that) {
		if (!willIntersect(that))
			return null;
		int x = pos_x + v_x, y = pos_y + v_y;
		int that_x = that.pos_x + that.v_x, that_y = that.pos_y + that.v_y;
		if (overlap(x, width, that_x, that.width) < overlap(y, height, that_y, that.height))
			return 2 * that_x + that.width < 2 * x + width ? Direction.LEFT : Direction.RIGHT;
		return 2 * that_y + that.height < 2 * y + height ? Direction.UP : Direction.DOWN;
	}

	/**
	 * Turns the velocity away from the side named; null changes nothing.
	 */
	public void bounce(Direction d) {
		if (d == Direction.UP)
			v_y = Math.abs(v_y);
		else if (d == Direction.DOWN)
			v_y = -Math.abs(v_y);
		else if (d == Direction.LEFT)
			v_x = Math.abs(v_x);
		else if (d == Direction.RIGHT)
			v_x = -Math.abs(v_x);
	}

	public abstract void draw(Graphics g);
}
