import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Defines the player: Link
 * @param img_file the "spriteSheet" for Link
 * @param walkUp Link's image for walking up
 * @param walkRight Link's image for walking to the right
 * @param walkLeft Link's image for walking to left
 * @param walkDown Link's image for walking down
 * @param imageSet an array of images used to animate the game
 * @param imageCycle the index of the current animation frame
 * @param SIZE Link's size in pixels
 * @param INIT_X an intial x value for Link
 * @param INIT_Y an intiail y value for Link
 * @param INIT_VEL_X Link's inital x velocities
 * @param INIT_VEL_Y Link's initial y velocity
 */
public class Player extends GameObj {
	// Images
	public static final String img_file = "spriteSheetLink.png";
	private static BufferedImage[] walkUp, walkRight, walkLeft, walkDown, imageSet;
	public int imageCycle = 0;

	// Constants
	public static final int SIZE = 40;
	public static final int INIT_X = 400, INIT_Y = 100;
	public static final int INIT_VEL_X = 0, INIT_VEL_Y = 0;

	// Corresponds to the png image
	private static BufferedImage img;

	public Player(int courtWidth, int courtHeight) {
		super(INIT_VEL_X, INIT_VEL_Y, INIT_X, INIT_Y, SIZE, SIZE,courtWidth, courtHeight);

		try {
			// The images are static, so the first Player loads them and later ones reuse them.
			if (img == null) {
				BufferedImage bigImg = ImageIO.read(this.getClass().getResource(img_file));
				img = bigImg.getSubimage(1,70,22,28);
				
				// Load all images for animation
				BufferedImage walking = ImageIO.read(this.getClass().getResource("linkWalkUp.png"));
				walkUp = AnimationHelper.getImages(walking, 0, 0, 24, 28);
				walking = ImageIO.read(this.getClass().getResource("linkWalkRight.png"));
				walkRight = AnimationHelper.getImages(walking, 0, 0, 24, 27);
				walking = ImageIO.read(this.getClass().getResource("linkWalkLeft.png"));
				walkLeft = AnimationHelper.getImages(walking,0,0,24,28);
				walking = ImageIO.read(this.getClass().getResource("linkWalkDown.png"));
				walkDown = AnimationHelper.getImages(walking,0,0,24,28);
			}
		} catch (IOException e) {
			System.out.println("Internal Error:" + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void draw(Graphics g) {
		// Horizontal movement takes precedence over vertical. A player standing still uses the
		// walking-down frames.
		if (getXVelocity() != 0){
			System.out.println("X veloctiy");
			if (getXVelocity() < 0)
				imageSet = walkLeft;
			else
				imageSet = walkRight;
		}
		else if (getYVelocity() != 0){
			System.out.println("Y velocity");
			if (getYVelocity() < 0)
				imageSet = walkUp;
			else
				imageSet = walkDown;
		}
		else
			imageSet = walkDown;
		// Advances one frame for each draw and wraps to 0 after the last. Using >= also resets the
		// index when a shorter set replaces a longer one.
		if (imageCycle >= imageSet.length -1)
			imageCycle = 0;
		else
			imageCycle ++;
		
		img = imageSet[imageCycle];
		
		// The frame is scaled to the player's SIZE box, whatever the frame's own size.
		g.drawImage(img, pos_x, pos_y, width, height, null);
		
	}
	
	

}
