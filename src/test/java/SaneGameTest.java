/*
 * Plays the Sane game type from the menu: startSane opens it with three colours on a board laid
 * out by Emulator.checker. The tests then set cells by hand to check group explosions, square
 * scoring, falling and closing up, the cursor's edges, level ends by the leftover allowance and
 * the in-game menu.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SaneGameTest {
	static final byte E = GameCanvas.PRAZNO;

	static void startSane() throws Exception {
		Emulator.mainMenu();
		Emulator.choose(Resources.GAME_TYPE_CLASSIC);
		Emulator.keys(Emulator.RIGHT, Emulator.LEFT, Emulator.FIRE);
		assertEquals(GameCanvas.STANJE_IGRA, GameCanvas.stanje);
		assertEquals(3, GameCanvas.steviloBarvKvarkovVIgri);
		Emulator.checker();
	}

	@Test
	public void aGroupChosenWithTheKeysExplodesFallsAndClosesUp() throws Exception {
		startSane();
		int last = GameCanvas.MAX_VRSTIC - 1;
		// column 0 all colour 2, and the bottom cell of column 1: a group of MAX_VRSTIC + 1
		for (int y = 0; y <= last; y++)
			GameCanvas.prostorQuarkov[0][y] = 2;
		GameCanvas.prostorQuarkov[1][last] = 2;
		byte[][] before = Emulator.copy(GameCanvas.prostorQuarkov);
		// The DOWN and digit keys are expected to reach the group and fire on it; a group of n
		// cells scores n*n.
		Emulator.keys(Emulator.DOWN, Canvas.KEY_NUM8, Canvas.KEY_NUM5);
		int n = GameCanvas.MAX_VRSTIC + 1;
		assertEquals(n * n, GameCanvas.gameScore);
		assertEquals(E, GameCanvas.prostorQuarkov[0][0]);
		// Column 0 now holds what was column 1, each cell one lower, since that column's bottom
		// cell went with the group.
		for (int y = 1; y <= last; y++)
			assertEquals(before[1][y - 1], GameCanvas.prostorQuarkov[0][y]);
		// Columns close leftward: old column 2 moves into column 1, and the last column is left
		// empty.
		assertArrayEquals(before[2], GameCanvas.prostorQuarkov[1]);
		for (int y = 0; y <= last; y++)
			assertEquals(E, GameCanvas.prostorQuarkov[GameCanvas.MAX_STOLPCEV - 1][y]);
		assertEquals(Resources.TI_SI_CAR2, GameCanvas.sporocilo);
	}

	@Test
	public void aLoneQuarkStaysAndTheCursorStaysInTheBoard() throws Exception {
		startSane();
		byte[][] before = Emulator.copy(GameCanvas.prostorQuarkov);
		// UP and LEFT from (0,0) keep the cursor there, and FIRE there is expected to leave the
		// board and score untouched.
		Emulator.keys(Emulator.UP, Emulator.LEFT, Emulator.FIRE);
		assertEquals(0, GameCanvas.xPlayerPosLogicni);
		assertEquals(0, GameCanvas.yPlayerPosLogicni);
		assertEquals(0, GameCanvas.gameScore);
		for (int x = 0; x < before.length; x++)
			assertArrayEquals(before[x], GameCanvas.prostorQuarkov[x]);
	}

	// the last row holds a pair of colour 0 and the given lone quarks
	static void lastPairAnd(byte[] lone) {
		for (int x = 0; x < GameCanvas.MAX_STOLPCEV; x++)
			for (int y = 0; y < GameCanvas.MAX_VRSTIC; y++)
				GameCanvas.prostorQuarkov[x][y] = E;
		int last = GameCanvas.MAX_VRSTIC - 1;
		GameCanvas.prostorQuarkov[0][last] = 0;
		GameCanvas.prostorQuarkov[1][last] = 0;
		for (int i = 0; i < lone.length; i++)
			GameCanvas.prostorQuarkov[2 + i][last] = lone[i];
		// The cursor starts on the pair, so FIRE explodes it.
		Emulator.cursor(0, last);
	}

	@Test
	public void theEndOfABoardGoesToTheNextLevelOrToGameOverByTheAllowance() throws Exception {
		startSane();
		// One lone quark left with an allowance of 1 ends the level: the pair scores 2*2 = 4, the
		// allowance drops by one to 0 and a full board follows.
		GameCanvas.iKolkKroglicDoKoncaIgre = 1;
		lastPairAnd(new byte[] { 1 });
		Emulator.keys(Emulator.FIRE);
		assertEquals(Resources.NEXT_LEVEL, GameCanvas.sporocilo);
		assertEquals(4, GameCanvas.gameScore);
		assertEquals(0, GameCanvas.iKolkKroglicDoKoncaIgre);
		assertEquals(GameCanvas.MAX_STOLPCEV * GameCanvas.MAX_VRSTIC, GameCanvas.prestej());
		assertFalse(GameCanvas.gameOver);

		// Two lone quarks against an allowance of 0 end the game instead.
		lastPairAnd(new byte[] { 1, 2 });
		Emulator.keys(Emulator.FIRE);
		assertEquals(0, GameCanvas.iKolkKroglicDoKoncaIgre);
		assertTrue(GameCanvas.gameOver);
		assertEquals(GameCanvas.STANJE_KONEC, GameCanvas.stanje);
	}

	@Test
	public void optionsAndHideNotifyOpenTheInGameMenu() throws Exception {
		startSane();
		Emulator.keys(Emulator.SOFT);
		assertEquals(GameCanvas.STANJE_PAVZA, GameCanvas.stanje);
		Emulator.choose(Resources.RESUME);
		assertEquals(GameCanvas.STANJE_IGRA, GameCanvas.stanje);
		// pauseApp is expected to open the same menu as SOFT.
		Game.instance.pauseApp();
		assertEquals(GameCanvas.STANJE_PAVZA, GameCanvas.stanje);
		Emulator.choose(Resources.RESTART);
		assertEquals(GameCanvas.STANJE_IGRA, GameCanvas.stanje);
		assertEquals(3, GameCanvas.steviloBarvKvarkovVIgri);
		Emulator.keys(Emulator.SOFT);
		Emulator.choose(Resources.EXIT);
		assertEquals(GameCanvas.STANJE_MENI, GameCanvas.stanje);
		assertTrue(Emulator.offered(Resources.RESUME));
	}
}
