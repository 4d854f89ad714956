/**
 * The four sides of an object, used for collisions and bounces.
 */
public enum Direction {
	UP, DOWN, LEFT, RIGHT
}
