import java.util.Random;

/**
 * This class is used for generating pseudo-random numbers from 1 up to
 * a given upper bound
 */
public class RandomEventHelper {
	private static final Random generator = new Random(System.currentTimeMillis());
	public static int getRandomInt(int upperBound){
		// Returns 1 to upperBound inclusive. upperBound must be positive or nextInt throws.
		return generator.nextInt(upperBound) + 1;
	}
}
