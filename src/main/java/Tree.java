import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Defines a Tree and its attributes
 * 
 * @param img_file the tre image file
 * @param SIZE the size of the tree in pixels
 * @param INIT_VEL_X the initial velocity in the x direction (For a tree this 0)
 * @param INIT_VEL_Y the initial velocity in the y direction (For a tree this 0)
 */
public class Tree extends GameObj {

	public static final String img_file = "tree.png";

	public static final int SIZE = 60;
	public static final int INIT_VEL_X = 0;
	public static final int INIT_VEL_Y = 0;

	// Corresponds to the png image
	private static BufferedImage img;

	public Tree(int courtWidth, int courtHeight, int x_pos, int y_pos) {
		// The tree is square with side SIZE and starts with zero velocity.
		super(INIT_VEL_X, INIT_VEL_Y, x_pos, y_pos, SIZE, SIZE, courtWidth,courtHeight);

		try {
			// The image is static and shared by every tree. If reading fails, img stays null and
			// the next Tree tries again.
			if (img == null) {
				img = ImageIO.read(this.getClass().getResource(img_file));
			}
		} catch (IOException e) {
			System.out.println("Internal Error:" + e.getMessage());
		}
	}

	@Override
	public void draw(Graphics g) {
		g.drawImage(img, pos_x, pos_y, width, height, null);
	}
}
