/**
 * Keeps game objects from overlapping, using GameObj.willIntersect to detect a hit and hitObj to
 * name its side. staticCollision puts a moving object flush against the hit side of a fixed one,
 * then zeroes its x velocity. movingCollision halts o2 if the two move in opposite directions on
 * an axis. Otherwise it pushes o2 at o1's speed and puts o1 against it. Then it stops o1, unless
 * hitObj returned null on that push path.
 */
public class CollisionHelper {

    public static void staticCollision(GameObj moving, GameObj nonMoving)
    {
        if (moving.willIntersect(nonMoving))
        {
            Direction d = moving.hitObj(nonMoving);

            if (d == null){
                return;
            }

            switch (d) {
                    case UP:
                        // UP places the mover directly below the fixed object: a fence at y 60
                        // with height 60 puts it at y 120. LEFT likewise places it to the right.
                        moving.pos_y = nonMoving.pos_y + nonMoving.height;
                        break;
                    case DOWN:
                        moving.pos_y = nonMoving.pos_y - moving.height;
                        break;
                    case LEFT:
                        moving.pos_x = nonMoving.pos_x + nonMoving.width;
                        break;
                    case RIGHT:
                        moving.pos_x = nonMoving.pos_x - moving.width;
                        break;
            }
            // Runs only on an intersection, and is skipped when hitObj returns null.
            moving.changeXVelocity(0);
        }
    }

    public static void movingCollision(GameObj o1, GameObj o2) {


            if (o1.willIntersect(o2)) {
                Direction d = o2.hitObj(o1);
                // For a nonzero int v, v/|v| is 1 or -1, so this tests for opposite x signs. o2 at
                // 2 and o1 at -3 gives 1 == 1, so o2 halts. The zero checks keep the division
                // defined.
                if (o2.getXVelocity() != 0 && o1.getXVelocity() != 0 && o2.getXVelocity()/Math.abs(o2.getXVelocity()) == -o1.getXVelocity()/Math.abs(o1.getXVelocity())) {
                    o2.changeVelocity(0, 0);
                }

                else if (o2.getYVelocity() != 0 && o1.getYVelocity() != 0 && (o1.getYVelocity()/Math.abs(o1.getYVelocity())) == -o2.getYVelocity()/Math.abs(o2.getYVelocity())) {
                    o2.changeVelocity(0, 0);
                } else {

                    if (d == null){
                       return;
                    }

                    switch (d) {
                            case UP:
                                // Pushes o2 down (positive y) at o1's vertical speed and puts o1
                                // just above it: with o1 height 40 and o2 at y 100, o1 lands at y
                                // 60.
                                o2.changeYVelocity(Math.abs(o1.getYVelocity()));
                                o1.pos_y = o2.pos_y - o1.height;
                                break;
                            case DOWN:
                                o2.changeYVelocity(-Math.abs(o1.getYVelocity()));
                                o1.pos_y = o2.pos_y + o2.height;
                                break;
                            case LEFT:
                                o2.changeXVelocity(Math.abs(o1.getXVelocity()));
                                o1.pos_x = o2.pos_x - o1.width;
                                break;
                            case RIGHT:
                                o2.changeXVelocity(-Math.abs(o1.getXVelocity()));
                                o1.pos_x = o2.pos_x + o2.width;
                                break;
                    }
                }
                o1.changeVelocity(0, 0);


        }
    }
}
