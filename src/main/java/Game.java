/*
 * MIDlet lifecycle entry point: the first startApp call builds a full-screen GameCanvas and makes
 * it current, and later resumes skip that. pauseApp forwards to the canvas's hideNotify,
 * destroyApp clears the shared running flag before saving settings and stopping music through
 * Resources, and exit notifies the platform through the static instance.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Game extends MIDlet {
    public static Game instance = null;
    public static Display display = null;
    public static GameCanvas gameCanvas = null;
    /**
     * Set false after the first startApp, so resuming from pause does not build a second canvas.
     */
    private boolean firstTimeInit = true;
    public Thread thread;

    public void startApp() {
        System.out.println("startApp()111 ");

        if (firstTimeInit) {
            System.out.println("startApp()222 ");
            try {
                gameCanvas = new GameCanvas(this);
                gameCanvas.setFullScreenMode(true);
                display = Display.getDisplay(this);

                display.setCurrent(gameCanvas);
            } catch (Exception exception) {
                try {
                    display.setCurrent(gameCanvas);
                } catch (Exception exception2) {
                }
            }

            firstTimeInit = false;
        }
    }

    public Game() {
        // Published statically so exit() can reach this MIDlet.
        instance = this;
    }

    public void pauseApp() {
        gameCanvas.hideNotify();
    }

    public void destroyApp(boolean unconditional) {
        GameCanvas.gameIsRunning = false;

        try {
            Resources.saveGameSettings();
            Thread.sleep(200);
        } catch (Exception exception) {
        }

        Resources.stopMusic();
        System.gc();
    }

    public void exit() {
        try {
            // Clearing instance afterwards makes a repeated exit() call do nothing.
            if (instance != null) {
                instance.notifyDestroyed();
                instance = null;
            }
        } catch (Exception exception) {
        }
    }
}
