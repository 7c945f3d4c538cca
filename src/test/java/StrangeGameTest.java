/*
 * Tests the Strange game's power-ups: startStrange opens it with the most colours, skips its
 * catching phase and puts the cursor at (X, Y) on a checker board. use fills two slots and fires
 * the one in slot 1, and each test compares the board with its copy from before.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StrangeGameTest {
	static final byte E = GameCanvas.PRAZNO;
	static final int X = 4, Y = 5;

	// a Strange game from the menu, past its catching phase, on a checker board with the cursor at (X, Y)
	static void startStrange() throws Exception {
		Emulator.mainMenu();
		Emulator.choose(Resources.GAME_TYPE_GOOFY);
		assertEquals(Resources.MAX_STEVILO_BARV_KVARKOV, GameCanvas.steviloBarvKvarkovVIgri);
		GameCanvas.bGameInHuntingBonusMode = false;
		Emulator.checker();
		Emulator.cursor(X, Y);
	}

	// puts the power-up in a slot, picks it with 0 and uses it with SELECT; a second one keeps the board going
	static byte[][] use(byte bonus) {
		GameCanvas.initBonusSlote();
		GameCanvas.addBonus(Resources.BOMBA_SPRAJT);
		GameCanvas.addBonus(bonus);
		byte[][] before = Emulator.copy(GameCanvas.prostorQuarkov);
		// The first 0 picks slot 0 and the second moves on to slot 1.
		Emulator.keys(Canvas.KEY_NUM0, Canvas.KEY_NUM0);
		assertEquals(1, GameCanvas.izbranSlot);
		Emulator.keys(Emulator.FIRE);
		assertEquals(E, GameCanvas.bonusProstor[1][2]);
		assertEquals(E, GameCanvas.izbranSlot);
		return before;
	}

	@Test
	public void aPowerUpInASlotIsPickedUsedAndEmptied() throws Exception {
		startStrange();
		GameCanvas.bNarisiHelpVSettingih = true;
		GameCanvas.addBonus(Resources.BOMBA_SPRAJT);
		Emulator.keys(Canvas.KEY_NUM0);
		assertEquals(0, GameCanvas.izbranSlot);
		assertTrue(GameCanvas.bPrikaziHint);
		Emulator.keys(Emulator.FIRE);
		// The bomb clears a 3x3 block: 9 cells score 9*9 = 81.
		assertEquals(81, GameCanvas.gameScore);
		assertEquals(E, GameCanvas.bonusProstor[0][2]);
		// the 3x3 block is gone: three cells fell into columns X-1..X+1
		for (int x = X - 1; x <= X + 1; x++)
			for (int y = 0; y < 3; y++)
				assertEquals(E, GameCanvas.prostorQuarkov[x][y]);
	}

	@Test
	public void eachPowerUpDoesItsWorkOnALaidOutBoard() throws Exception {
		startStrange();
		byte[][] b = use(Resources.STRELA_SPRAJT);
		// The shot clears one full row of MAX_STOLPCEV cells and scores their count squared; row 0
		// empties as the cells above fall, and row Y + 1 stays as it was.
		assertEquals(GameCanvas.MAX_STOLPCEV * GameCanvas.MAX_STOLPCEV, GameCanvas.gameScore);
		for (int x = 0; x < GameCanvas.MAX_STOLPCEV; x++) {
			assertEquals(E, GameCanvas.prostorQuarkov[x][0]);
			assertEquals(b[x][Y + 1], GameCanvas.prostorQuarkov[x][Y + 1]);
		}

		startStrange();
		b = use(Resources.BARVNA_BOMBA_SPRAJT);
		// n is the number of cells removed, and no cell of the colour under the cursor is left
		// afterwards.
		int n = GameCanvas.MAX_STOLPCEV * GameCanvas.MAX_VRSTIC - GameCanvas.prestej();
		assertEquals(n * n, GameCanvas.gameScore);
		for (int x = 0; x < GameCanvas.MAX_STOLPCEV; x++)
			for (int y = 0; y < GameCanvas.MAX_VRSTIC; y++)
				assertTrue(GameCanvas.prostorQuarkov[x][y] != b[X][Y]);

		startStrange();
		b = use(Resources.POBARVAJ_EN_SAM_KVARK_SPRAJT);
		// This power-up raises the colour under the cursor by one.
		assertEquals(b[X][Y] + 1, GameCanvas.prostorQuarkov[X][Y]);

		startStrange();
		// The eight neighbours, in KROG_X/KROG_Y order, get colours i % 6 so the rotation can be
		// seen.
		for (int i = 0; i < 8; i++)
			GameCanvas.prostorQuarkov[X + GameCanvas.KROG_X[i]][Y + GameCanvas.KROG_Y[i]] = (byte) (i % 6);
		b = use(Resources.PUSH_SPRAJT);
		// Each neighbour's colour is expected one step further along the ring.
		for (int i = 0; i < 8; i++)
			assertEquals(b[X + GameCanvas.KROG_X[i]][Y + GameCanvas.KROG_Y[i]],
					GameCanvas.prostorQuarkov[X + GameCanvas.KROG_X[(i + 1) % 8]][Y + GameCanvas.KROG_Y[(i + 1) % 8]]);

		startStrange();
		b = use(Resources.DISTANCNIK_SPRAJT_ZA_PREMIKANJE_VRSTIC);
		// RIGHT then shifts row Y one cell right with wrap, so column 0 receives the old last
		// column, while the cursor stays in column X.
		Emulator.keys(Emulator.RIGHT);
		for (int x = 0; x < GameCanvas.MAX_STOLPCEV; x++)
			assertEquals(b[(x + GameCanvas.MAX_STOLPCEV - 1) % GameCanvas.MAX_STOLPCEV][Y], GameCanvas.prostorQuarkov[x][Y]);
		assertEquals(X, GameCanvas.xPlayerPosLogicni);
		b = use(Resources.DISTANCNIK_SPRAJT_ZA_PREMIKANJE_VRSTIC);
		// UP shifts column X one cell up with wrap: the top cell receives the old row 1 and the
		// bottom the old row 0.
		Emulator.keys(Emulator.UP);
		for (int y = 0; y < GameCanvas.MAX_VRSTIC; y++)
			assertEquals(b[X][(y + 1) % GameCanvas.MAX_VRSTIC], GameCanvas.prostorQuarkov[X][y]);
	}

	@Test
	public void addBonusShowsFullSlotsAndIgnoresTheEmptyValue() throws Exception {
		startStrange();
		GameCanvas.initBonusSlote();
		GameCanvas.sporocilo = E;
		GameCanvas.addBonus(E);
		assertEquals(E, GameCanvas.bonusProstor[0][2]);
		assertEquals(E, GameCanvas.sporocilo);
		for (int i = 0; i < Resources.STEVILO_BONUS_SLOTOV; i++)
			GameCanvas.addBonus(Resources.PUSH_SPRAJT);
		// One more power-up with every slot taken only sets the full message, and the slots keep
		// theirs.
		GameCanvas.addBonus(Resources.STRELA_SPRAJT);
		assertEquals(Resources.FULL_BONUS_HOUSE, GameCanvas.sporocilo);
		for (int i = 0; i < Resources.STEVILO_BONUS_SLOTOV; i++)
			assertEquals(Resources.PUSH_SPRAJT, GameCanvas.bonusProstor[i][2]);
	}
}
