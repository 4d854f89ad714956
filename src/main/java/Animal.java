/*
 * Gives an animal random wandering: each move() call may stop it, start it walking one way, or
 * keep its current velocity, then adds that velocity to its position. The walking flag picks which
 * draw is used, and setBadDirection, fed a collision side, keeps an idle animal from choosing that
 * side next. img is static, so every Animal subclass shares one frame.
 */
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public abstract class Animal extends GameObj{
    protected int ANIMAL_WALKING_SPEED = 2;
    protected boolean walking = false;
    public int health = 3;
    /**
     * Code of the blocked side, the move() command that walks that way: 3 up, 2 down, 4 left,
     * 5 right, -1 none. move() keeps redrawing while the draw equals it.
     */
    public int badDirection = -1;
    protected static BufferedImage img;

    /**
     * Each side maps to the move() command that walks toward it: LEFT gives 4, which sets x
     * velocity to minus the speed. Null or any other value gives -1, which matches no walking
     * command.
     */
    public void setBadDirection(Direction collide) {
        if (collide == Direction.UP) {
            this.badDirection = 3;
        } else if (collide == Direction.DOWN) {
            this.badDirection = 2;
        } else if (collide == Direction.LEFT) {
            this.badDirection = 4;
        } else if (collide == Direction.RIGHT) {
            this.badDirection = 5;
        } else {
            this.badDirection = -1;
        }
    }

    public void setWalking(boolean b) {
        this.walking = b;
    }

    int image = 0;

    public Animal(int v_x, int v_y, int x_pos, int y_pos, int size, int courtWidth, int courtHeight, int walking_speed) {

        // v_x and v_y are not used, so every animal starts at rest in a size-by-size box.
        super(0 , 0, x_pos, y_pos, size, size, courtWidth, courtHeight); 
        this.ANIMAL_WALKING_SPEED = walking_speed;
    }

    @Override
    public void draw(Graphics g) {
        g.drawImage(img, pos_x, pos_y, width, height, null);
    }


    public void move() {
        int command;

        if (walking == false) {
            do {
                command = RandomEventHelper.getRandomInt(20);
            } while (command == this.badDirection); 
        } else {
            // While walking, only a draw of 1 stops it and the blocked side is not checked. Any
            // other value keeps the old velocity.
            command = RandomEventHelper.getRandomInt(30);
        }

        if (walking) {
            if (command == 1) {
                super.changeVelocity(0, 0);
                this.walking = false;
            }
        } else {
             if (command == 1) {
                super.changeVelocity(0, 0);
                this.walking = false;
            } else
            if (command == 2) {
                super.changeYVelocity(ANIMAL_WALKING_SPEED); //down
                this.walking = true;
            } else if (command == 3) {
                super.changeYVelocity(-ANIMAL_WALKING_SPEED); //up
                this. walking = true;
            } else if (command == 4) {
                super.changeXVelocity(-ANIMAL_WALKING_SPEED); //left
                this.walking = true;
            } else if (command == 5) {
                super.changeXVelocity(ANIMAL_WALKING_SPEED); //right
                this.walking = true;
            }
        }
        // This runs on every call. With speed 2 and command 4, an animal at x 100 moves to 98 in
        // the same call.
        pos_x += super.getXVelocity();
        pos_y += super.getYVelocity();

    }
}
