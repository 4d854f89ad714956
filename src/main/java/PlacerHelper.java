import java.util.ArrayList;

/**
 * This class is used to help the level designers decide where to place various
 * objects within the level
 */
public class PlacerHelper {
	private ArrayList<GameObj> objsPlaced = new ArrayList<GameObj>();
	public void randomPlace(GameObj toPlace, int height, int width){
		boolean placed = false;
		int iter=0;
		// Tries up to 1000 random positions and accepts one only if it intersects nothing placed
		// so far. On failure the object is logged and not recorded.
		while(!placed && iter++<1000){
			toPlace.pos_x = RandomEventHelper.getRandomInt(width); 
			toPlace.pos_y = RandomEventHelper.getRandomInt(height);
			placed = true;
			for (int i=0; i<objsPlaced.size(); i++){
				if (toPlace.willIntersect(objsPlaced.get(i))){
					placed = false;
				}
			}
		}
		if (placed)
			objsPlaced.add(toPlace);
		else
			System.out.println("Failed to place object " + toPlace.toString());
	}
}
