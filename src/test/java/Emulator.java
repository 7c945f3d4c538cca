import org.microemu.app.Headless;

// Starts the MIDlet once per JVM in MicroEmulator's Headless host and sends it keys.
public class Emulator {
	/**
	 * Raw key codes passed to keyPressed. SOFT equals DESNA_MEHKA_TIPKA, which acts as back.
	 */
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT = -7;

	public static synchronized void start() throws Exception {
		// The MIDlet is started once per JVM. Later calls only get past the first-start questions.
		// It waits up to 10 s for the intro to end.
		if (Game.gameCanvas == null) {
			Headless.main(new String[] { "--usesystemclassloader", "Game" });
			for (int i = 0; i < 100 && GameCanvas.stanje == GameCanvas.STANJE_INTRO; i++)
				Thread.sleep(100);
		}
		// first start: the language list, then the sound question
		if (GameCanvas.stanje == GameCanvas.STANJE_JEZIK)
			choose(Resources.ENGLISH);
		if (GameCanvas.stanje == GameCanvas.STANJE_ZVOK)
			choose(Resources.NO_MAN);
	}

	public static void keys(int... codes) {
		for (int i = 0; i < codes.length; i++)
			Game.gameCanvas.keyPressed(codes[i]);
	}

	// moves down the shown list to the item and selects it
	public static void choose(byte id) {
		// The list wraps, so meni.length presses reach every item once.
		for (int i = 0; i < GameCanvas.meni.length && GameCanvas.meni[GameCanvas.izbira] != id; i++)
			keys(DOWN);
		if (GameCanvas.meni[GameCanvas.izbira] != id)
			throw new AssertionError("not in the list: " + Resources.getText(id));
		keys(FIRE);
	}

	public static boolean offered(byte id) {
		for (int i = 0; i < GameCanvas.meni.length; i++)
			if (GameCanvas.meni[i] == id)
				return true;
		return false;
	}

	// back to the main menu through the screens' own BACK / in-game EXIT
	public static void mainMenu() throws Exception {
		start();
		// From the game, SOFT opens the pause menu, where EXIT saves and returns to the main menu.
		if (GameCanvas.stanje == GameCanvas.STANJE_IGRA)
			keys(SOFT);
		if (GameCanvas.stanje == GameCanvas.STANJE_PAVZA)
			choose(Resources.EXIT);
		if (GameCanvas.stanje == GameCanvas.STANJE_KONEC) {
			GameCanvas.gameScore = 0;
			keys(FIRE);
		}
		if (GameCanvas.stanje != GameCanvas.STANJE_MENI)
			keys(SOFT);
	}

	// a board of two colours in a checker pattern: no group of two
	public static void checker() {
		// (x + y) % 2 alternates, so orthogonal neighbours always differ. For example (0,0) is 0,
		// while (1,0) and (0,1) are 1.
		for (int x = 0; x < GameCanvas.MAX_STOLPCEV; x++)
			for (int y = 0; y < GameCanvas.MAX_VRSTIC; y++)
				GameCanvas.prostorQuarkov[x][y] = (byte) ((x + y) % 2);
	}

	public static void cursor(int x, int y) {
		GameCanvas.xPlayerPosLogicni = (byte) x;
		GameCanvas.yPlayerPosLogicni = (byte) y;
	}

	public static byte[][] copy(byte[][] board) {
		byte[][] c = new byte[board.length][];
		for (int x = 0; x < board.length; x++)
			c[x] = (byte[]) board[x].clone();
		return c;
	}
}
