/*
 * Cuts a horizontal strip into equal frames starting at x_pos. A 95-pixel strip with width 19
 * gives 5 frames, and any remainder is dropped.
 */
import java.awt.image.BufferedImage;

public class AnimationHelper {


	public static BufferedImage[] getImages(BufferedImage img, int x_pos, int y_pos, int width, int height) {
		int numImgs = img.getWidth()/width;
		BufferedImage[] animationImages = new BufferedImage[numImgs];
		for (int i = 0; i < numImgs; i++) {
			animationImages[i] = img.getSubimage(x_pos+width*i, y_pos, width, height);
		}
		
		return animationImages;
	}

	
}
