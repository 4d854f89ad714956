/*
 * Loads letter and digit sprite tiles, reads up to ten "name,score" lines from the high score text
 * file, and renders them as a scaled, numbered list. The constructor fills the static sprite
 * arrays and the class loader, and the static methods use both, so it must run before them. Each
 * list entry is kept in currentList as "place name - score". addHighScore rewrites the file with
 * the new score inserted, then calls RefreshHighScores to rebuild currentList, which displayScores
 * parses back into drawn tiles.
 */
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This class reads the highScores.txt file and displays the top 10 scores
 * in its list with names followed by a comma and the high score to be displayed
 * onto the high score menu. The high score to be displayed are also scaled to match
 * the size of the menu being displayed upon calling.
 * @param name the first part of the String in the high score list
 * @param score the second part of the String in the high score list
 */
public class HighScoreHelper {
	private static InputStream s;
	private static ClassLoader cl;
	/**
	 * Shared by the constructor and RefreshHighScores, each of which reopens and closes it.
	 */
	private static BufferedReader r;
	private static final String img_file = "letters.png";
	private static final String txt_file = "highScores.txt";
	private static BufferedImage[] letters = new BufferedImage[26];
	private static BufferedImage[] numbers = new BufferedImage[10];
	/**
	 * Size in pixels of one tile in both sprite sheets; tiles are drawn at twice this size.
	 */
	private static int WIDTH = 14, HEIGHT = 15;
	/**
	 * Holds at most ten "place name - score" strings, in file order.
	 */
	private static ArrayList<String> currentList = new ArrayList<String>();
	
	HighScoreHelper(){

		try{
			cl = Thread.currentThread().getContextClassLoader();
			// Without the file in the working folder, the copy on the classpath is read.
			r = new File(txt_file).exists() ? new BufferedReader(new FileReader(txt_file)) : null;
			if (r == null){
				InputStream s = cl.getResourceAsStream(txt_file);
				r=new BufferedReader(new InputStreamReader(s));
			}
			BufferedImage bigImg = ImageIO.read(this.getClass().getResource(img_file));
			for (int i=0; i<26; i++){
				// The x offset (WIDTH-1)*i + i equals 14*i, so tiles sit side by side; for
				// example, i=3 cuts x=42..55, rows 1..15.
				letters[i] = bigImg.getSubimage((WIDTH-1)*i + i, 1, WIDTH,HEIGHT);
			}
			bigImg = ImageIO.read(this.getClass().getResource("spriteSheetNumbers.png"));
			for (int i=0; i<10; i++){
				numbers[i] = bigImg.getSubimage((WIDTH-1)*i + i, 1, WIDTH,HEIGHT);
			}
			String toParse = r.readLine();
			int placeFactor = 0;
			while (toParse != null){
				int comma = toParse.indexOf(",");
				String name = toParse.substring(0,comma);
				String score = toParse.substring(comma + 1);
				// The place number is one-based, so the first line becomes "1 name - score".
				String entry = (placeFactor++ + 1) + " " + name + " - " + score;
				currentList.add(entry);
				// The loop stops after the tenth entry even if the file has more lines.
				if (placeFactor == 10)
					break;
				toParse = r.readLine();
			}
		}
		catch(FileNotFoundException e){
			System.out.println("Could not find high scores list");
			e.printStackTrace();
		}
		catch(IOException e){
			System.out.println("IOException");
			e.printStackTrace();
		}
		finally{
			try{
				if (r != null)
					r.close();
			}
			catch(IOException e){
				System.out.println("End of constructor failure");
				e.printStackTrace();
			}
		}
	}
	public static void RefreshHighScores(){
		ArrayList<String> scores = new ArrayList<String>();
		try{
			if (r != null)
				r.close();
			r = new File(txt_file).exists() ? new BufferedReader(new FileReader(txt_file)) : null;
			// The classpath stream is opened even when the working-folder file exists, so the
			// finally block closes it.
			s = cl.getResourceAsStream(txt_file);
			if (r == null){
				r=new BufferedReader(new InputStreamReader(s));
			}
			String toParse = r.readLine();
			int placeFactor = 1;
			while (toParse != null){
				toParse = toParse.replace("\n", "");
				int comma = toParse.indexOf(",");
				String name = toParse.substring(0,comma);
				String score = toParse.substring(comma + 1);
				String entry = (placeFactor++) + " " + name + " - " + score;
				scores.add(entry);
				// placeFactor starts at 1 here, so reaching 11 means ten entries were read.
				if (placeFactor == 11)
					break;
				toParse = r.readLine();
			}
		} catch (IOException e) {
			System.out.println("Problem getting scores");
			e.printStackTrace();
		}
		finally{
			try{
				if (r != null)
					r.close();
				if (s != null)
					s.close();
				r=new BufferedReader(new FileReader(txt_file));
				if (r == null){
					r=new BufferedReader(new InputStreamReader(s));
				}
			} catch(IOException e){
				System.out.println(e.getMessage());
				e.printStackTrace();
			}
		}
		currentList.clear();
		currentList = scores;
	}
	public static void addHighScore(int score){
		PrintWriter out = null;
		try{
			// Opening the PrintWriter truncates the file; every kept entry must be written back
			// below.
			out = new PrintWriter(new File(txt_file));
			ArrayList<String> scores = currentList;
			JFrame frame = new JFrame("Master Herder");
			// With no existing scores, the new score becomes the only line, and names may use
			// letters, digits and spaces.
			if (scores == null || scores.isEmpty()){
				String name;
				do{
					name = JOptionPane.showInputDialog("Enter your name: ");
					if (name == null)
						JOptionPane.showMessageDialog( frame,"Please enter something...");
					else if (name.length() > 10 || name.matches("^.*[^a-zA-Z0-9 ].*$")){
						JOptionPane.showMessageDialog( frame,"Please keep names under 10 legal characters.");
						name=null;
					}
				}while(name == null);
				out.write(name + "," + score + "\n");
				out.flush();
			}
			else{
				String name = null;
				boolean madeTheList = false;
				String lastChecked = null;
				for (String entry : scores){
					// Parses an entry such as "2 bob - 30": start=2, breakpoint=5, name "bob",
					// score "30".
					int start = 1+ entry.indexOf(" ");
					int breakpoint = entry.indexOf(" - ");
					int existingScore = Integer.parseInt(entry.substring(breakpoint+3));
					String existingName = entry.substring(start,breakpoint);
					name="holder";
					if (score > existingScore){
						if(!madeTheList){
							do{
								name = JOptionPane.showInputDialog("Enter your name: ");
								if (name == null)
									JOptionPane.showMessageDialog( frame,"Please enter something...");
								else if (name.length() > 10 || name.matches("^.*[^a-zA-Z].*$")){
									JOptionPane.showMessageDialog( frame,"Please keep names under 10 legal characters.");
									name=null;
								}
							}while(name == null);
							madeTheList = true;
							// The new score goes directly before the first existing entry it
							// beats. With entries ann 50 and bob 30 and a score of 40, ann is
							// written first, then the new line, then bob.
							out.write(name + "," + score + "\n");
							out.flush();
							name = existingName;
							score = existingScore;
						}
						else{
							out.write(name + "," + score + "\n");
							out.flush();
						}
						name = existingName;
						score = existingScore;
					}
					else{
						out.write(existingName + "," + existingScore + "\n");
						out.flush();
					}
					// Once the new line is written, this stops at the beaten entry; the loop below
					// writes that entry and all later ones. Because each entry starts with a
					// distinct place number, indexOf finds this exact entry. If no entry is
					// beaten, every entry is copied and no new line is added.
					if (madeTheList){
						lastChecked = entry;
						break;
					}
				}
				if(lastChecked!= null){
					for (int i=scores.indexOf(lastChecked); i<scores.size(); i++){
						int start = 1+ scores.get(i).indexOf(" ");
						int breakpoint = scores.get(i).indexOf(" - ");
						int existingScore = Integer.parseInt(scores.get(i).substring(breakpoint+3));
						String existingName = scores.get(i).substring(start,breakpoint);
						out.write(existingName + "," + existingScore + "\n");
						out.flush();
					}
				}
			}
		}
		catch(IOException e){
			System.out.println("Could not create file: " + txt_file);
			JOptionPane.showMessageDialog(null, "Could not create file: " + txt_file);
		}
		finally{
			// Each line is flushed as it is written, so the refresh can read the new file before
			// out is closed.
			RefreshHighScores();
			if (out != null)
				out.close();
		}
	}
	public static void displayScores(Graphics g, int SCREEN_WIDTH, int SCREEN_HEIGHT){
		ArrayList<String> scores = currentList;
		int j=0;
		for (String entry : scores){
			int space = entry.indexOf(" ");
			int breakpoint = entry.indexOf(" - ");
			// Place 7 draws digit tiles 0 and 7, because only two place digits are drawn.
			int place = Integer.parseInt(entry.substring(0,space));
			String name = entry.substring(space + 1,breakpoint);
			String score = entry.substring(breakpoint + 3);
			// Lowercasing lets c - 'a' index the 26 letter tiles, and any character that is not a
			// letter is skipped, leaving a gap.
			name = name.toLowerCase();
			char[] brokenUp = name.toCharArray();
			int l = brokenUp.length;
			g.drawImage(numbers[place/10], 
					(SCREEN_WIDTH / 2) - WIDTH - (2*WIDTH * (l+1)), 
					100+(2*HEIGHT*j), 
					WIDTH*2, 
					HEIGHT*2, 
					null);
			g.drawImage(numbers[place%10], 
					(SCREEN_WIDTH / 2) - WIDTH - (2*WIDTH * l), 
					100+(2*HEIGHT*j), 
					WIDTH*2, 
					HEIGHT*2, 
					null);
			for (int i=0; i< l; i++){
				if (Character.isLetter(brokenUp[i])){
					// Names are right-aligned with their last letter at the screen centre; row j
					// sits at y = 100 + 30j.
					g.drawImage(letters[brokenUp[i] - 'a'], 
							(SCREEN_WIDTH / 2) - (2*WIDTH * (l - (i+1))), 
							100+(2*HEIGHT*j), 
							WIDTH*2, 
							HEIGHT*2, 
							null);
				}
			}
			char[] brokenUpNum = score.toCharArray();
			l = brokenUpNum.length;
			// Score digits start 56 pixels right of the centre and advance 28 pixels each.
			for (int i=0; i<l; i++)
				g.drawImage(numbers[brokenUpNum[i] - '0'], 
						(SCREEN_WIDTH / 2) + 2*WIDTH + (2*WIDTH * (i+1)), 
						100+(2*HEIGHT*j), 
						WIDTH*2, 
						HEIGHT*2, 
						null);
			j++;
		}
	}
}
