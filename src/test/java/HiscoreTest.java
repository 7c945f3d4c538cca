/*
 * Checks the score lists: endSaneGame restores their defaults, starts a Sane game and forces its
 * end with a chosen score. The tests then follow which scores ask for a name, where they land and
 * which return straight to the menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class HiscoreTest {
	static void endSaneGame(int score) throws Exception {
		Emulator.mainMenu();
		Emulator.choose(Resources.SETTINGS);
		Emulator.choose(Resources.RESET_SCORES);
		Emulator.keys(Emulator.SOFT);
		Emulator.choose(Resources.GAME_TYPE_CLASSIC);
		Emulator.keys(Emulator.RIGHT, Emulator.FIRE);
		// Setting the score, the over flag and the end state directly skips play; the FIRE after
		// them runs the end-of-game handling.
		GameCanvas.gameScore = score;
		GameCanvas.gameOver = true;
		GameCanvas.stanje = GameCanvas.STANJE_KONEC;
		Emulator.keys(Emulator.FIRE);
	}

	@Test
	public void aQualifyingScoreIsNamedAndLandsInItsList() throws Exception {
		endSaneGame(1000);
		assertEquals(GameCanvas.STANJE_IME, GameCanvas.stanje);
		Emulator.keys(Emulator.UP, Emulator.RIGHT, Emulator.UP, Emulator.UP, Emulator.FIRE);
		assertEquals(GameCanvas.STANJE_LESTVICA, GameCanvas.stanje);
		assertEquals(1, GameCanvas.stran);
		assertTrue(Resources.getNames((byte) 1).startsWith("AB\nEON\n"));
		assertTrue(Resources.getScores((byte) 1).startsWith("1000\n200\n"));
		assertEquals(200, Resources.scores[0][0]);
		// Paging wraps: from page 1, two LEFT presses are expected to end on page 4.
		Emulator.keys(Emulator.LEFT, Emulator.LEFT);
		assertEquals(4, GameCanvas.stran);
	}

	@Test
	public void anEqualScoreGoesAboveAndOneBelowTheLastIsNotAsked() throws Exception {
		endSaneGame(160);
		Emulator.keys(Emulator.FIRE);
		// The new 160 is placed above the 160 already in the list, which moves down to place 2.
		assertEquals(160, Resources.scores[1][1]);
		assertEquals("", Resources.names[1][1]);
		assertEquals("JAKE", Resources.names[1][2]);

		endSaneGame(39);
		assertEquals(GameCanvas.STANJE_MENI, GameCanvas.stanje);
	}
}
