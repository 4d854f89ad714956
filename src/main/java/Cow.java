/*
 * Draws a Cow with four directional walk cycles cut from sprite strips. The first construction
 * loads the strips, stores each frame's pixel size in widths and heights (0 down, 1 left, 2 up, 3
 * right) and seeds the shared img. Once img is set, later Cows skip loading. draw picks a cycle
 * from the velocity sign, with x checked before y, scales the frame by 1.5 and steps imageCycle
 * once per call. An idle cow shows the first down frame.
 */
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Cow extends Animal {

	public static final String img_file = "spriteSheetCow.png";
    public static BufferedImage[] walkDown;
    public static BufferedImage[] walkLeft;
    public static BufferedImage[] walkUp;
    public static BufferedImage[] walkRight;

    private static int[] widths = new int [4];
    private static int[] heights = new int [4];

    public static BufferedImage[] imageSet;
    /**
     * Static, so it holds the direction of whichever Cow was drawn last.
     */
    public static Direction currentDir;
    /**
     * Each cow has its own frame index, but imageSet is static and reassigned on each draw. So it
     * is only meaningful within one draw call.
     */
    public int imageCycle = 0;

    private static final int COW_WALKING_SPEED = 2;
    private static final int SIZE = 40; 

    public Cow(int courtWidth, int courtHeight, int x_pos, int y_pos) {
        super(0 , 0, x_pos, y_pos, SIZE, courtWidth, courtHeight, COW_WALKING_SPEED);
        // A read failure is only printed, and the Cow is still constructed.
        try {
	    	if (img == null) {
	    		BufferedImage walking = ImageIO.read(getClass().getResource("cowVerticalWalk.png"));
	    		walkDown = AnimationHelper.getImages(walking, 0, 0, 19, 25);
	    		widths[0] = 19;
	    		heights[0] = 25;

	    		walking = ImageIO.read(getClass().getResource("walkingCow.png"));
                walkLeft = AnimationHelper.getImages(walking, 0, 0, 35, 24);
                widths[1] = 35;
	    		heights[1] = 24;

	    		walking = ImageIO.read(getClass().getResource("cowWalkUp.png"));
                walkUp = AnimationHelper.getImages(walking, 0, 0, 19, 29);
                widths[2] = 19;
	    		heights[2] = 29;

	    		walking = ImageIO.read(getClass().getResource("cowWalkRight.png"));
                walkRight = AnimationHelper.getImages(walking, 0, 0, 29, 24);
                widths[3] = 29;
	    		heights[3] = 24;


	    		imageSet = walkDown;
	    		img = walkDown[0];
	    	}
        } catch (IOException e) {
            System.out.println("Internal Error:" + e.getMessage());
        }
	}

	public void draw(Graphics g) {
        if (walking) {
            if (getXVelocity() != 0) {
                if (getXVelocity() < 0) {
                    this.currentDir = Direction.LEFT;
                    imageSet = walkLeft;
                    // The on-screen box replaces the constructor's 40x40: a 35x24 left frame
                    // becomes 52x36 after int truncation.
                    width = (int) (1.5 * widths[1]);
                    height = (int) (1.5 * heights[1]);
                } else {
                    this.currentDir = Direction.RIGHT;
                    imageSet = walkRight;
                    width = (int) (1.5 * widths[3]);
                    height = (int) (1.5 * heights[3]);
                }
            } else if (getYVelocity() != 0) {
                if (getYVelocity() < 0) {
                    this.currentDir = Direction.UP;
                    imageSet = walkUp;
                    width = (int) (1.5 * widths[2]);
                    height = (int) (1.5 * heights[2]);
                } else {
                    this.currentDir = Direction.DOWN;
                    imageSet = walkDown;
                    width =  (int) (1.5 * widths[0]);
                    height = (int) (1.5 * heights[0]);
                }
            } else {
                // Both velocities are zero but the walking flag is still set. The flag is cleared,
                // yet this call still advances a frame from the current imageSet.
                this.walking = false;
            }

            // With 5 frames the index runs 1, 2, 3, 4, 0, 1 and so on, so it never goes out of
            // range.
            if (imageCycle >= imageSet.length-1) {
                imageCycle = 0;
            } else {
                imageCycle++;
            }
            img = imageSet[imageCycle];
        } else {
        	System.out.println("Not walking");
            img = walkDown[0];
            width = (int) (1.5 * widths[0]);
            height = (int) (1.5 * heights[0]);
            imageCycle = 0;
        }
		g.drawImage(img, pos_x, pos_y, width, height, null);
	}

}
