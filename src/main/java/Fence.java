/*
 * Draws a fixed 60x60 tile whose picture is the 30x30 cell at (30*row, 30*column) of the tile
 * sheet, scaled up to its size.
 */
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Fence extends GameObj {

	public static final String img_file = "testFence.png";
    
    public static final int SIZE = 60; 
    private BufferedImage img;

	public Fence(int courtWidth, int courtHeight, int x_pos, int y_pos, int row, int column) {
        super(0 , 0, x_pos, y_pos, SIZE, SIZE, courtWidth, courtHeight);
        try {
	    	// img is a fresh instance field, so this check always passes and each Fence reads the
	    	// sheet again.
	    	if (img == null) {
				BufferedImage bigImg = ImageIO.read(getClass().getResource(img_file));
				// Row 2, column 1 gives the cell at x 60, y 30.
				img = bigImg.getSubimage(30*row, 30*column, 30, 30);
	    	}
        } catch (IOException e) {
            System.out.println("Internal Error:" + e.getMessage());
        }
	}

	public void draw(Graphics g) {
		g.drawImage(img, pos_x, pos_y, width, height, null);
	}

}
