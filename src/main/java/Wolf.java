import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * This class defines the characteristics of a wolf on the map
 * @extends Animal
 * @param img_file The png image file for the wolf
 * @param SIZE the size of the wolf
 * @param hunting Is the object hunting animals for prey
 * @param WALKING_SPEED The walking speed of the wolf
 * @param RUNNING_SPEED The running speed of the wolf
 * @param startled Ticks counted up to 25 before the wolf picks a direction again
 * @param prey The animal this wolf is currently hunting
 * @param img Buffered image used for the wolf
 */
public class Wolf extends Animal {

	public static final String img_file = "wolf.png";
	private static final int SIZE = 40;
	private boolean hunting = false;
	/**
	 * WALKING_SPEED is static, so setWalkingSpeed changes it for every wolf and for the speed
	 * later wolves pass to Animal.
	 */
	private static int WALKING_SPEED = 2;
	public void setWalkingSpeed(int x){
		WALKING_SPEED = x;
	}
	public int getWalkingSpeed(){
		return WALKING_SPEED;
	}
	/**
	 * RUNNING_SPEED is set per instance when the wolf is created and does not follow later
	 * setWalkingSpeed calls.
	 */
	private int RUNNING_SPEED = WALKING_SPEED * 2;
	private int startled = 0;
	public void setStartled(int v){
		startled = v;
		prey = null;
		hunting = false;
	}
	private Animal prey = null;
	
	private static BufferedImage img;
	public Animal getPrey(){
		return prey;
	}
	int image = 0;

	public Wolf(int courtWidth, int courtHeight, int x_pos, int y_pos) {
		super(0, 0, x_pos, y_pos, SIZE, courtWidth,courtHeight, WALKING_SPEED);
		try {
			if (img == null) {
				BufferedImage bigImg = ImageIO.read(this.getClass().getResource(img_file));
				img = bigImg.getSubimage(0, 0, 23, 62);
			}
		} catch (IOException e) {
			System.out.println("Internal Error:" + e.getMessage());
		}
	}

	@Override
	public void draw(Graphics g) {
		g.drawImage(img, pos_x, pos_y, width, height, null);
	}

	public void calculateDirection(ArrayList<Animal> prey){
		// The direction is recalculated only once startled reaches 25. Below that each call just
		// counts up, and startled stays at 25 until setStartled is called.
		if (startled ==25){
			// Drops the target once it is no longer among the given animals.
			if (!prey.contains(this.prey)){
				this.prey = null;
				hunting = false;
			}
			if (hunting){
				double x_d = this.prey.pos_x - pos_x;
				double y_d = this.prey.pos_y - pos_y;
				// If the wolf is exactly on its prey, magnitude is 0. The quotients become NaN and
				// Math.round turns them into 0.
				double magnitude = Math.sqrt(x_d*x_d + y_d*y_d);
				int v_x = (int)Math.round(RUNNING_SPEED * (x_d / (magnitude)));
				int v_y = (int)Math.round(RUNNING_SPEED * (y_d / (magnitude)));
				changeVelocity(v_x, v_y);
			}

			else if(!prey.isEmpty()){
				double total_x_dist = 0;
				double total_y_dist = 0;
				for (int i=0; i<prey.size(); i++){				
					double x_dist = prey.get(i).pos_x - pos_x;
					double y_dist = prey.get(i).pos_y - pos_y;
					// Additional code to scale the magnitude of the distance from the animal to the wolf
					double scale=0;
					double t_dist = Math.sqrt(x_dist*x_dist + y_dist*y_dist);
					// The scaled vector has length 100 / distance, so nearer prey pull harder.
					// Prey 50 pixels away contributes 2, and prey 200 pixels away contributes 0.5.
					if (t_dist != 0)
						scale = 100/(t_dist);
					x_dist = (x_dist / t_dist)*scale;
					y_dist = (y_dist / t_dist)*scale;
					// Prey within 80 pixels on both axes counts as in range for hunting.
					if (Math.abs(prey.get(i).pos_x - pos_x) < 80 && Math.abs(prey.get(i).pos_y - pos_y) < 80){
						if(this.prey == null){
							this.prey = prey.get(i);
							hunting = true;
						}
						else{
							if(t_dist < Math.sqrt((this.prey.pos_x-pos_x)*(this.prey.pos_x-pos_x) + (this.prey.pos_y-pos_y)*(this.prey.pos_y-pos_y))){
								this.prey = prey.get(i);
								hunting = true;
							}
						}
					}
					total_x_dist += x_dist;
					total_y_dist += y_dist;
				}
				if (this.prey == null){
					// No prey in range: walk along the combined scaled direction of all prey
					double magnitude = Math.sqrt(total_x_dist*total_x_dist + total_y_dist*total_y_dist);
					int v_x = (int)Math.round(WALKING_SPEED * (total_x_dist / (magnitude)));
					int v_y = (int)Math.round(WALKING_SPEED * (total_y_dist / (magnitude)));
					changeVelocity(v_x, v_y);
				}
				else{
					hunting = true;
					double x_d = this.prey.pos_x - pos_x;
					double y_d = this.prey.pos_y - pos_y;
					
					double magnitude = Math.sqrt(x_d*x_d + y_d*y_d);
					int v_x = (int)Math.round(RUNNING_SPEED * (x_d / (magnitude)));
					int v_y = (int)Math.round(RUNNING_SPEED * (y_d / (magnitude)));
					System.out.println(RUNNING_SPEED + ", : " + v_x + ", " + v_y);
					changeVelocity(v_x, v_y);
				}
			}
		}
		else{
			startled++;
		}
	}
	@Override
	public void move(){
		System.out.println(WALKING_SPEED+","+RUNNING_SPEED);
		pos_x += getXVelocity();
		pos_y += getYVelocity();
	}
	
	/**
	 * Returns index when the hit kills the prey, and clears the wolf's target. Otherwise it
	 * returns -1.
	 */
	public int attack(Animal prey, int index){
		prey.health--;
		if (prey.health <= 0){
			this.prey = null;
			hunting = false;
			return index;
		}
		else
			return -1;
	}
}
