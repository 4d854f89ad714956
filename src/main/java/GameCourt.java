import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * GameCourt
 * <p>
 * This class holds the primary game logic of how the cows interact with each
 * other and the player.
 */
@SuppressWarnings("serial")
public class GameCourt extends JPanel {

    // the cows in play (not including any that are done).
    private ArrayList<Animal> cows = new ArrayList<Animal>();
    // ALL stationary objects
    private ArrayList<GameObj> stationaryObjects = new ArrayList<>();
    // The penn is the structure that holds the cows.
    private ArrayList<Fence> penn = new ArrayList<>();
    private LinkedList<Animal> saved = new LinkedList<>();
    private Player link; // the main character
    private Wolf wolf; // the cow killer
    // related to status of game when program first runs.
    public boolean playing = false;
    public Menus currentMenu = Menus.TITLE;
    private JLabel status; // Current status text (the score)
    // Game constants
    public static final int COURT_WIDTH = 1000;
    public static final int COURT_HEIGHT = 700;
    public static final int PLAYER_VELOCITY = 5;
    public static final int PLAYER_RUNNING = 8;
    public static final int FENCE_WIDTH = 4;
    public static final int FENCE_HEIGHT = 4;
    public static final int INTERVAL = 35; // in milliseconds
    public static int LEVEL_TIME = 180;
    public static int fenceXPos;
    public static int fenceYPos;
    // the starting level of the game
    private int level = 0;
    private int score = 0;
    // the level starts with 3 minutes on the clock
    private int clock = LEVEL_TIME;
    // loads an animated clock timer
    private TimerAnimatorHelper animatedClock = new TimerAnimatorHelper();
    private static int SECOND = 1000; // amount of milliseconds
    private int timer = 0;
    HighScoreHelper scoreManager = new HighScoreHelper();
    //Images and files
    public static final String img_file = "grassBackground.jpg";
    public static final String title_file = "titleScreen.png";
    public static final String instructions_file = "instructions.png";
    private static BufferedImage background;
    private static BufferedImage title;
    private static BufferedImage instructions;

    /**
     * GameCourt Constructor initializes important values and buffered images.
     * Starts the timer
     *
     * @param status A JLabel
     */
    public GameCourt(JLabel status) {
        setBorder(BorderFactory.createLineBorder(Color.BLACK));
        try {
            background = ImageIO.read(this.getClass().getResource(img_file));
            title = ImageIO.read(this.getClass().getResource(title_file));
            instructions = ImageIO.read(this.getClass().getResource(instructions_file));
        } catch (IOException e) {
            System.out.println("Internal Error:" + e.getMessage());
        }
        // A Swing Timer fires on the event dispatch thread, so tick, painting and the key handlers
        // never run at the same time. At 35 ms the game runs about 28 ticks a second.
        Timer timer = new Timer(INTERVAL, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                tick();
            }
        });
        timer.start();
        // Without focus the panel receives no key events. reset() and nextLevel() also request
        // focus.
        setFocusable(true);
        this.addKeyListener(new KeyAdapter() {
            //Checks for keyboard input with key pressed
            public void keyPressed(KeyEvent e) {
                // R or Enter starts a fresh game from any screen, including in the middle of a
                // game.
                if (e.getKeyCode() == KeyEvent.VK_R || e.getKeyCode() == KeyEvent.VK_ENTER) {
                    currentMenu = Menus.PLAY;
                    reset();
                }
                // Before the first game there is no player to move.
                if (link == null)
                    return;
                if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                    if (e.isShiftDown()) {
                        link.changeXVelocity(-PLAYER_RUNNING);
                    } else
                        link.changeXVelocity(-PLAYER_VELOCITY);
                } else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                    if (e.isShiftDown()) {
                        link.changeXVelocity(PLAYER_RUNNING);
                    } else
                        link.changeXVelocity(PLAYER_VELOCITY);
                } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    if (e.isShiftDown()) {
                        link.changeYVelocity(PLAYER_RUNNING);
                    } else {
                        link.changeYVelocity(PLAYER_VELOCITY);
                    }
                } else if (e.getKeyCode() == KeyEvent.VK_UP) {
                    if (e.isShiftDown()) {
                        link.changeYVelocity(-PLAYER_RUNNING);
                    } else {
                        link.changeYVelocity(-PLAYER_VELOCITY);
                    }
                }
                else if(e.getKeyCode() == KeyEvent.VK_SHIFT){
                    // Pressing Shift upgrades the current movement to running speed. Horizontal
                    // motion wins when both axes are moving, so only one axis speeds up.
                    if(link.getXVelocity() != 0){
                        if(link.getXVelocity() < 0){
                            link.changeXVelocity(-PLAYER_RUNNING);
                        }
                        else
                            link.changeXVelocity(PLAYER_RUNNING);
                    }
                    else if(link.getYVelocity() != 0){
                        if(link.getYVelocity() < 0){
                            link.changeYVelocity(-PLAYER_RUNNING);
                        }
                        else
                            link.changeYVelocity(PLAYER_RUNNING);
                    }
                }
            }
            //Checks for keyboard input with key released
            public void keyReleased(KeyEvent e) {
                if (link == null)
                    return;
                // Only the axis whose arrow was released is zeroed, so a held perpendicular arrow
                // keeps its motion.
                if (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT) {
                    link.changeVelocity(0, link.getYVelocity());
                } else if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
                    link.changeVelocity(link.getXVelocity(), 0);
                }
                else if(e.getKeyCode() == KeyEvent.VK_SHIFT){
                    // Releasing Shift drops back to walking speed with the same rule that the
                    // horizontal axis wins.
                    if(link.getXVelocity() != 0){
                        if(link.getXVelocity() < 0){
                            link.changeXVelocity(-PLAYER_VELOCITY);
                        }
                        else
                            link.changeXVelocity(PLAYER_VELOCITY);
                    }
                    else if(link.getYVelocity() != 0){
                        if(link.getYVelocity() < 0){
                            link.changeYVelocity(-PLAYER_VELOCITY);
                        }
                        else
                            link.changeYVelocity(PLAYER_VELOCITY);
                    }
                }
            }
        });
        this.status = status;
    }

    /**
     * (Re-)set the game to its initial state.
     * Places animals not positions that will cause collisions
     * and creates the anticipated size of the fence
     */
    public void reset() {
        score = 0;
        // A new game starts at level 1, although the field begins at 0 before the first reset.
        level = 1;
        this.clock = LEVEL_TIME;
        // The player and wolf are replaced rather than repositioned, which clears any velocity
        // left from the last game.
        link = new Player(COURT_WIDTH, COURT_HEIGHT);
        wolf = new Wolf(COURT_WIDTH, COURT_HEIGHT, 80, 80);
        wolf.setWalkingSpeed(2);
        cows.clear();
        penn.clear();
        stationaryObjects.clear();
        this.saved.clear();
        // the fence starts out at position 820, 520
        fenceXPos = 820;
        fenceYPos = 520;
        // create the open pen that will hold the cows
        for (int i = 0; i < FENCE_WIDTH; i++) {
            for (int j = 0; j < FENCE_HEIGHT; j++) {
                if (i == 0) {
                    if (j == 0) {
                        // The pen posts sit at x = 940 - 60 * (i + 1) and y = 640 - 60 * (j + 1).
                        // Column i = 0 gives x = 880 and i = 3 gives 700. Row j = 0 gives y = 580
                        // and j = 3 gives 400. The two outer columns are filled at every row, and
                        // the middle columns only at the top and bottom rows.
                        penn.add(new Fence(COURT_WIDTH, COURT_HEIGHT, 880, 640 - Fence.SIZE * (j + 1), 2, 2));
                    } else if (j == FENCE_HEIGHT - 1) {
                        penn.add(new Fence(COURT_WIDTH, COURT_HEIGHT, 880, 640 - Fence.SIZE * (j + 1), 2, 0));
                    } else {
                        penn.add(new Fence(COURT_WIDTH, COURT_HEIGHT, 880, 640 - Fence.SIZE * (j + 1), 0, 1));
                    }
                } else if (i == FENCE_WIDTH - 1) {
                    if (j == 0) {
                        penn.add(new Fence(COURT_WIDTH, COURT_HEIGHT, 940 - Fence.SIZE * (i + 1), 640 - Fence.SIZE * (j + 1), 0, 2));
                    } else if (j == FENCE_HEIGHT - 1) {
                        penn.add(new Fence(COURT_WIDTH, COURT_HEIGHT, 940 - Fence.SIZE * (i + 1), 640 - Fence.SIZE * (j + 1), 0, 0));
                    } else {
                        penn.add(new Fence(COURT_WIDTH, COURT_HEIGHT, 940 - Fence.SIZE * (i + 1), 640 - Fence.SIZE * (j + 1), 0, 1));
                    }
                } else {
                    if (j == 0) {
                        penn.add(new Fence(COURT_WIDTH, COURT_HEIGHT, 940 - Fence.SIZE * (i + 1), 640 - Fence.SIZE * (j + 1), 1, 0));
                    } else if (j == FENCE_HEIGHT - 1) {
                        penn.add(new Fence(COURT_WIDTH, COURT_HEIGHT, 940 - Fence.SIZE * (i + 1), 640 - Fence.SIZE * (j + 1), 1, 0));
                    }
                }
            }
        }

        //create the trees for the border
        for (int i = 0; i < 25; i++) {
            stationaryObjects.add(new Tree(COURT_WIDTH, COURT_HEIGHT, i * 40, COURT_HEIGHT - Tree.SIZE));
            stationaryObjects.add(new Tree(COURT_WIDTH, COURT_HEIGHT, i * 40, 0));
        }

        // There are 17 trees 40 apart, covering 680 of the 700-pixel height. The right column sits
        // at x = 940.
        for (int i = 0; i < 17; i++) {
            stationaryObjects.add(new Tree(COURT_WIDTH, COURT_HEIGHT, COURT_WIDTH - Tree.SIZE, i * 40));
            stationaryObjects.add(new Tree(COURT_WIDTH, COURT_HEIGHT, 0, i * 40));
        }

        // creates 5 cows to start
        for (int i = 0; i < 5; i++) {
            //boolean that tracks if an animal rests in a location it shouldn't
            boolean placed = false;
            // instantiate a cow.
            Animal cow = new Cow(COURT_WIDTH, COURT_HEIGHT, 200 + 50 * i, 250 + 10 * i);
            // we will randomize locations until no cows collide in the initial setup
            while (!placed) {
                // The loop draws new random spots without limit until one clears the pen zone, the
                // trees and every cow placed so far. The starting coordinates passed to the
                // constructor are always overwritten here.
                cow.pos_x = RandomEventHelper.getRandomInt(COURT_WIDTH);
                cow.pos_y = RandomEventHelper.getRandomInt(COURT_HEIGHT);
                // now compute if this location placed the cow in a location
                // where it shouldn't be
                placed = true;
                // This rejects any spot strictly inside a 480 by 480 square centred on the pen
                // anchor (820, 520), meaning x in (580, 1060) and y in (280, 760). Cows therefore
                // never start near the pen.
                if (cow.pos_x < fenceXPos + 240 && cow.pos_x > fenceXPos - 240
                        && cow.pos_y < fenceYPos + 240 && cow.pos_y > fenceYPos - 240) {
                    placed = false;
                }
                for (int j = 0; j < stationaryObjects.size(); j++) {
                    if (cow.willIntersect(stationaryObjects.get(j))) {
                        placed = false;
                        break;
                    }
                }
                // The cow-against-cow check is skipped once the spot is already rejected.
                if (placed) {
                    for (int j = 0; j < cows.size(); j++) {
                        if (cow.willIntersect(cows.get(j))) {
                            placed = false;
                            break;
                        }
                    }
                }
            }

            // if cow was in a non-colliding place. place it in the game.
            cows.add(cow);

        }
        currentMenu = Menus.PLAY;
        playing = true;
        requestFocusInWindow(); // allows key events to be used
    }

    /**
     * Transition to next level.
     * <p>
     *     Same logic as reset() method.
     *     Place cows in non-intersecting locations
     *     Resets all statuses of objects in the world.
     *
     *     Adds one cow for every cow saved in the previous level.
     *     Adds speed to the wolf every two levels
     * </p>
     */
    public void nextLevel() {
        this.level++;
        this.clock = LEVEL_TIME;
        this.cows.clear();
        new PlacerHelper();
        // The next level has exactly as many cows as were saved in this one, so this loop must
        // read saved.size() before saved is cleared below.
        for (int i = 0; i < saved.size(); i++) {
            // every saved cow is put back into the game.
            boolean placed = false;
            // instantiate a cow.
            Animal cow = new Cow(COURT_WIDTH, COURT_HEIGHT, 200 + 50 * i, 250 + 10 * i);
            // we will randomize locations until no cows collide in the initial setup
            while (!placed) {
                cow.pos_x = RandomEventHelper.getRandomInt(COURT_WIDTH);
                cow.pos_y = RandomEventHelper.getRandomInt(COURT_HEIGHT);
                // now compute if this location placed the cow in a location
                // where it shouldn't be
                placed = true;
                if (cow.pos_x < fenceXPos + 240 && cow.pos_x > fenceXPos - 240
                        && cow.pos_y < fenceYPos + 240 && cow.pos_y > fenceYPos - 240) {
                    placed = false;
                }
                for (int j = 0; j < stationaryObjects.size(); j++) {
                    if (cow.willIntersect(stationaryObjects.get(j))) {
                        placed = false;
                        break;
                    }
                }
                if (placed) {
                    for (int j = 0; j < cows.size(); j++) {
                        if (cow.willIntersect(cows.get(j))) {
                            placed = false;
                            break;
                        }
                    }
                }
            }
            // if cow was in a non-colliding place. place it in the game.
            this.cows.add(cow);
        }

        // This must come after the placement loop, which uses the saved count as its bound.
        this.saved.clear();
        this.link = new Player(COURT_WIDTH, COURT_HEIGHT);
        this.wolf = new Wolf(COURT_WIDTH, COURT_HEIGHT, 80, 80);
        // The wolf is rebuilt each level, so this adds 1 to a freshly constructed wolf's speed on
        // even levels. It does not add to the speed of the previous level's wolf.
        if(this.level % 2 == 0)
            wolf.setWalkingSpeed(wolf.getWalkingSpeed() + 1);
        playing = true;
        requestFocusInWindow(); // allows key events to be used
    }

    /**
     * Update the game state by one tick.
     * <p>
     * If the game state is PLAY, then we compute the collisions and
     * movements of all objects on the screen.
     * </p><p>
     * Otherwise, we update the current menu.
     * </p>
     */
    void tick() {
        // While playing, tick ignores currentMenu and always advances the game.
        if (playing) {
            boolean linkCollision = false;
            // check links movement for collisions with cows
            for (int i = 0; i < cows.size(); i++) {
               CollisionHelper.movingCollision(link, cows.get(i));
            }
            // check links movement for collisions with trees
            for (int i = 0; i < stationaryObjects.size(); i++) {
                if (link.willIntersect(stationaryObjects.get(i))) {
                    linkCollision = true;
                }
            }
            //Check links movement for collisions with fence
            for (int i = 0; i < penn.size(); i++) {
                if (link.willIntersect(penn.get(i))) {
                    linkCollision = true;
                }
            }
            // Running into the wolf resets its startled value to 0.
            if(link.willIntersect(wolf)){
                CollisionHelper.movingCollision(link,wolf);
                wolf.setStartled(0);
            }
            //Move Link, if he isn't in a location that would cause him to collide on the next tick.
            if (!linkCollision) {
                link.move();
            }


            //Loop through the cows already set free and check collisions
            for (int i = 0; i < saved.size(); i++) {
                //Check collisions with penn
                for (int j = 0; j < penn.size(); j++) {
                    // Saved cows keep moving, so they are bounced off fence pieces to keep them
                    // from walking through the pen.
                    if (saved.get(i).willIntersect(penn.get(j))) {
                        saved.get(i).bounce(saved.get(i).hitObj(penn.get(j)));
                    }
                }
            }

            // Perform collision checks with the fence, static objects,
            // other cows and link, then move each cow
            for (int i = 0; i < cows.size(); i++) {
                Animal toTest = cows.get(i);
                //Check to see if the cow is in the fence
                for (int l = 0; l < penn.size(); l++) {
                    // A cow touching any pen piece counts as saved. It moves to the saved list, is
                    // placed at the pen anchor and earns 50 points.
                    if (toTest.willIntersect(penn.get(l))) {
                        cows.remove(toTest);
                        i--; // the next cow now sits at index i
                        saved.add(toTest);
                        toTest.pos_x = fenceXPos;
                        toTest.pos_y = fenceYPos;
                        score += 50;
                        break;
                    }
                }
                //Check for a collision with static objects
                for (int k = 0; k < stationaryObjects.size(); k++) {
                    if (toTest.willIntersect(stationaryObjects.get(k))) {
                        CollisionHelper.staticCollision(toTest, stationaryObjects.get(k));
                        toTest.setWalking(false);
                    }
                }
                // check the test objects movement for collisions
                // with all other cows
                for (int j = i + 1; j < cows.size(); j++) {
                    CollisionHelper.movingCollision(toTest, cows.get(j));
                }
                // before this cow is moved, check its movement for a collision
                // with link (the player)
                // use its bounce function to decide which direction to send it
                // in
                toTest.bounce(toTest.hitObj(link));
                // now move the object (with its new velocity in a given trajectory)
                toTest.move();
            }

            // collision detection and movement for the wolf
            wolf.calculateDirection(cows);
            // Removal waits until after the attack loop so that indexes stay valid while the list
            // is being scanned. If several attacks succeed in one tick, only the last index
            // recorded is removed.
            int toRemove = -1;
            for (int i = 0; i < cows.size(); i++) {
                if (wolf.willIntersect(cows.get(i))) {
                    if (wolf.attack(cows.get(i), i) != -1) {
                        toRemove = i;
                    }
                }
            }
            for (int i = 0; i < penn.size(); i++) {
                if (wolf.willIntersect(penn.get(i))) {
                    Direction d = wolf.hitObj((penn.get(i)));
                    wolf.bounce(d);
                }
            }
            wolf.move();
            if (toRemove != -1) {
                this.cows.remove(toRemove);
            }
            // move all the cows who are saved
            for (Animal free : saved) {
                free.move();
            }

            // Each tick adds 35 ms, so the clock loses a second once the sum passes 1000. That
            // takes 29 ticks, or 1015 ms. The leftover is dropped on reset, so one game second
            // runs slightly long.
            timer += INTERVAL;
            if (timer > SECOND) {
                timer = 0;
                clock--;
                if(clock <= 0){
                    playing = false;
                    HighScoreHelper.addHighScore(score);
                    currentMenu = Menus.HIGH_SCORES;
                }

            }
            // A level ends when no cow is left in play. With none saved the game is over.
            // Otherwise the saved count decides how many cows the next level gets.
            if (cows.isEmpty()) {
                if(saved.isEmpty()){
                    System.out.println("GAME OVER!");
                    playing = false;
                    HighScoreHelper.addHighScore(score);
                    currentMenu = Menus.HIGH_SCORES;
                }
                else{
                    // The level bonus is the seconds left times the cows saved times 5. For
                    // example, 100 seconds left with 4 cows saved adds 2000 points.
                    score += clock*saved.size()*5;
                    nextLevel();
                }

            }

            // update the display
            status.setText("Score: " + score);
            repaint();

        }
        else if (currentMenu == Menus.TITLE){
            repaint();
        }
        else if(currentMenu == Menus.INSTRUCTIONS){
            // On the instructions screen the leftover cows keep wandering behind the overlay,
            // bouncing off the border trees.
            repaint();
            //Let the cows do their thing
            for (int i = 0; i < cows.size(); i++) {
                for (int j = 0; j < stationaryObjects.size(); j++) {
                    if (cows.get(i).willIntersect(stationaryObjects.get(j)))
                        cows.get(i).bounce(cows.get(i).hitObj(stationaryObjects.get(j)));
                }
                cows.get(i).move();
            }
        }
        else if(currentMenu == Menus.HIGH_SCORES){

            for (Animal cow :
                    cows) {
                for (GameObj border :
                        stationaryObjects) {
                    if (cow.willIntersect(border)) {
                        CollisionHelper.staticCollision(cow, border);
                    }
                }
                cow.move();
            }
            for (Animal cow :
                    saved) {
                for (GameObj border : stationaryObjects) {
                    CollisionHelper.staticCollision(cow, border);
                }
                cow.move();
            }
            repaint();
        }
    }
    /**
     * Displays the game.
     * Draws the title screen, the instructions, the high scores or the game being played
     *
     * @param g the Graphics object used for drawing.
     */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (currentMenu == Menus.TITLE) {
            g.drawImage(title, 0, 0, COURT_WIDTH, COURT_HEIGHT, null);
        }
        else if(currentMenu == Menus.INSTRUCTIONS){
            g.drawImage(background, 0,0,COURT_WIDTH, COURT_HEIGHT, null);
            int size = stationaryObjects.size();
            for(int i = 0; i < size; i++)
                stationaryObjects.get(i).draw(g);
            for(int i = 0; i < cows.size(); i++){
                cows.get(i).draw(g);
            }
            for(int i = 0; i < saved.size(); i++){
                saved.get(i).draw(g);
            }
            // The image is drawn at twice its size with its top-left corner shifted back by one
            // original width and height. This centres the image on (500, 350), the middle of the
            // court.
            g.drawImage(instructions,500-instructions.getWidth(), 350- instructions.getHeight(),instructions.getWidth()*2,instructions.getHeight()*2, null);

        }
        else if(currentMenu == Menus.HIGH_SCORES){
            g.drawImage(background, 0,0,COURT_WIDTH, COURT_HEIGHT, null);
            int size = stationaryObjects.size();
            for(int i = 0; i < size; i++)
                stationaryObjects.get(i).draw(g);
            for(int i = 0; i < cows.size(); i++){
                cows.get(i).draw(g);
            }
            for(int i = 0; i < saved.size(); i++){
                saved.get(i).draw(g);
            }
            HighScoreHelper.displayScores(g,COURT_WIDTH, COURT_HEIGHT);
        }
        else {
            // draw the background of the level.
            g.drawImage(background, 0,0,COURT_WIDTH, COURT_HEIGHT, null);
            // display and draw all objects on the game board
            link.draw(g);
            wolf.draw(g);
            // The size is read once before drawing, since nothing is removed during painting.
            int cowSize = cows.size();
            for (int i = 0; i < cowSize; i++) {
                cows.get(i).draw(g);
            }
            // Later draws cover earlier ones: the pen covers cows, trees cover the pen, and saved
            // cows are drawn on top of everything.
            for (int i = 0; i < penn.size(); i++) {
                penn.get(i).draw(g);
            }
            int size = stationaryObjects.size();
            for(int i = 0; i < size; i++)
                stationaryObjects.get(i).draw(g);
            for(int i = 0; i < saved.size(); i++)
                saved.get(i).draw(g);

            // draw the clock over the background
            animatedClock.drawClock(clock, g, COURT_WIDTH);
            //Draws the current level
            animatedClock.drawLevel(level, g, COURT_WIDTH, COURT_HEIGHT);
        }
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(COURT_WIDTH, COURT_HEIGHT);
    }
}
