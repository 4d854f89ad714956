import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * This class does the following:
 * Displays the timer as minutes and seconds in the top right corner
 * Also displays the current level in the center on bottom
 * 
 * @param img_file the sprite sheet of the digits followed by a colon. This file is 
 * spriteSheetNumbers.png
 * @param numbers bufferedImage array used for the images for the numbers to be displayed on to the
 * clock
 * @param WIDTH the width of one digit in the sprite sheet
 * @param HEIGHT the height of one digit in the sprite sheet
 */
public class TimerAnimatorHelper {
	private static final String img_file = "spriteSheetNumbers.png";
	private BufferedImage[] numbers = new BufferedImage[11];
	private BufferedImage level;
	private static final int WIDTH=14, HEIGHT=15;
	TimerAnimatorHelper(){
		try{
			BufferedImage bigImg = ImageIO.read(this.getClass().getResource(img_file));
			// Eleven glyphs are read. Index 10 is the separator drawn between minutes and seconds,
			// so the sheet needs at least 154 pixels of width.
			for (int i=0; i<11; i++){
				numbers[i] = bigImg.getSubimage((WIDTH-1)*i + i, 1, WIDTH, HEIGHT);
			}
			level = ImageIO.read(this.getClass().getResource("level.png"));
		} catch (IOException e){
			System.out.println("Internal Error:" + e.getMessage());
		}
	}
	public void drawClock(int num, Graphics g, int SCREEN_WIDTH){
			// For example, num = 125 gives 02:05. Minutes must stay below 100 for minutes/10 to
			// index a digit, so num must be under 6000.
			int minutes = num/60;
			int seconds = num%60;
			// Each glyph is drawn at double size. The five slots end flush with the right edge of
			// the screen.
			int width = 28;
			int height = 30;
			g.drawImage(numbers[minutes/10], 
					SCREEN_WIDTH - (5*width), 
					0, 
					width, 
					height, 
					null);
			g.drawImage(numbers[minutes%10], 
					SCREEN_WIDTH - (4*width), 
					0, 
					width, 
					height, 
					null);
			g.drawImage(numbers[10], 
					SCREEN_WIDTH - (3*width), 
					0, 
					width, 
					height, 
					null);
			g.drawImage(numbers[seconds/10], 
					SCREEN_WIDTH - (2*width), 
					0, 
					width, 
					height, 
					null);
			g.drawImage(numbers[seconds%10], 
					SCREEN_WIDTH - width, 
					0, 
					width, 
					height, 
					null);
	}
	public void drawLevel(int levelNum, Graphics g, int SCREEN_WIDTH, int SCREEN_HEIGHT){
		// The label is drawn at twice its size. Its x offset uses half the unscaled width, so the
		// label starts half a label width left of center.
		g.drawImage(level, 
				(SCREEN_WIDTH/2) - (level.getWidth()/2), 
				SCREEN_HEIGHT - (2*level.getHeight()), 
				level.getWidth()*2, 
				level.getHeight()*2, 
				null);
		// The two level digits begin 1.5 label widths right of center, each 28 pixels wide, so
		// levelNum must be 0 to 99.
		g.drawImage(numbers[levelNum/10], 
				(SCREEN_WIDTH/2) + (2*level.getWidth()) - (level.getWidth()/2),
				SCREEN_HEIGHT - (2*level.getHeight()), 
				28, 
				30, 
				null);
		g.drawImage(numbers[levelNum%10], 
				(SCREEN_WIDTH/2) + (2*level.getWidth()) - (level.getWidth()/2) + 28, 
				SCREEN_HEIGHT - (2*level.getHeight()), 
				28, 
				30, 
				null);
		
	}
}
