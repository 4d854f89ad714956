import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class Game implements Runnable {
    public void run() {

        // NOTE: the 'final' keyword denotes immutability even for local variables.
        // Top-level frame in which game components live.
        final JFrame frame = new JFrame("The Legend of Zelda||Hyrule Herder");
        frame.setLocation(0, 0);

        // Status panel
        final JPanel status_panel = new JPanel();
        frame.add(status_panel, BorderLayout.SOUTH);
        final JLabel status = new JLabel("Click a button at the top to get going!");
        status_panel.add(status);

        // Main playing area
        final GameCourt court = new GameCourt(status);
        frame.add(court, BorderLayout.CENTER);

        // Buttons
        final JPanel control_panel = new JPanel();
        frame.add(control_panel, BorderLayout.NORTH);

        // Reset Button
        final JButton reset = new JButton("Reset");
        reset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Reset only acts during play; on other menus it does nothing.
                if (court.currentMenu == Menus.PLAY)
                    court.reset();
                court.requestFocusInWindow();
            }
        });

        // Pause Button
        final JButton pause = new JButton("Pause");
        pause.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Pause toggles only during play, so the menu screens cannot be unpaused.
                if (court.currentMenu == Menus.PLAY) {
                    if (court.playing) {
                        court.playing = false;
                    } else {
                        court.playing = true;
                    }
                }
                court.requestFocusInWindow();
            }
        });

        //How to play button
        final JButton instructions = new JButton("How to Play");
        instructions.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Menu and playing are assigned after reset(), so they hold no matter what reset()
                // left them as.
                court.reset();
                court.currentMenu = Menus.INSTRUCTIONS;
                court.playing = false;
            }
        });
        
        //high score list button
        final JButton highScores = new JButton("Hall of Fame");
        highScores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                court.reset();
                court.currentMenu = Menus.HIGH_SCORES;
                court.playing = false;
            }
        });

        //Start Button
        final JButton start = new JButton("Start");
        start.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Calls only reset(); which menu shows afterwards depends on what reset() sets.
                court.reset();
            }
        });

                //Title Screen Button
        final JButton title = new JButton("Title Screen");
        title.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Switches to the title without reset(), so the game state stays as it was.
                court.playing = false;
                court.currentMenu = Menus.TITLE;
                court.requestFocusInWindow();
            }
        });

        // Buttons appear left to right in the order they are added.
        control_panel.add(title);

        control_panel.add(start);
        control_panel.add(pause);
        control_panel.add(instructions);
        control_panel.add(reset);
        control_panel.add(highScores);


        // Put the frame on the screen
        frame.pack();
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.setVisible(true);

        // Set after the frame is shown, so the game starts on the title menu.
        court.currentMenu = Menus.TITLE;
        // The court takes the keys from the start, so R or Enter work on the title screen.
        court.requestFocusInWindow();
    }

    /*
     * Main method run to start and run the game. Initializes the GUI elements
     * specified in Game and runs it.
     */
    public static void main(String[] args) {
        // Builds the GUI on the Swing event thread, where the button listeners also run and read
        // court's fields.
        SwingUtilities.invokeLater(new Game());
    }
}
