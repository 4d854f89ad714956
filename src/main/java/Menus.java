/**
 * This is a list of diferent menus that the game could be displaying at the time of 
 * calling.
 */
public enum Menus {
	/**
	 * One constant for each screen the game can be showing.
	 */
	TITLE, PAUSE, INSTRUCTIONS, HIGH_SCORES, PLAY, SHOP
}
