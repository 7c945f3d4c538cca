/*
 * Checks saving and resuming: saveClearLoad saves from the in-game menu, wipes the game's statics,
 * reloads the settings and resumes from the menu. Each test compares the resumed state with what
 * was held before, and a finished game saves no resume.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SaveResumeTest {
	// saves through the in-game menu, clears the game's statics and loads them back
	static void saveClearLoad() throws Exception {
		Emulator.keys(Emulator.SOFT);
		Emulator.choose(Resources.SAVE);
		// Saving returns straight to play.
		assertEquals(GameCanvas.STANJE_IGRA, GameCanvas.stanje);
		// The nulled and zeroed fields must come back from storage for the asserts that follow to
		// pass.
		GameCanvas.prostorQuarkov = null;
		GameCanvas.razmetaniBonusiProstor = null;
		GameCanvas.gameScore = 0;
		GameCanvas.iKolkKroglicDoKoncaIgre = 0;
		GameCanvas.currentGameType = 0;
		GameCanvas.steviloBarvKvarkovVIgri = 0;
		GameCanvas.bGameInHuntingBonusMode = false;
		GameCanvas.initBonusSlote();
		// Set to true so that RESUME below is offered only if the load brings back the saved
		// false.
		GameCanvas.gameOver = true;
		Resources.loadGameSettings();
		Emulator.mainMenu();
		Emulator.choose(Resources.RESUME);
		assertEquals(GameCanvas.STANJE_IGRA, GameCanvas.stanje);
	}

	@Test
	public void aSaneGameInTheMiddleResumesAsItWas() throws Exception {
		SaneGameTest.startSane();
		Emulator.keys(Emulator.RIGHT, Emulator.DOWN);
		GameCanvas.prostorQuarkov[1][0] = 0;
		// a second pair keeps the board going
		GameCanvas.prostorQuarkov[8][0] = GameCanvas.prostorQuarkov[8][1] = 2;
		// FIRE is expected to explode a group of four, 4*4 = 16, the score checked after the load.
		Emulator.keys(Emulator.UP, Emulator.FIRE);
		GameCanvas.iKolkKroglicDoKoncaIgre = 7;
		byte[][] board = Emulator.copy(GameCanvas.prostorQuarkov);
		saveClearLoad();
		assertEquals(16, GameCanvas.gameScore);
		assertEquals(7, GameCanvas.iKolkKroglicDoKoncaIgre);
		assertEquals(Resources.GAME_TYPE_CLASSIC, GameCanvas.currentGameType);
		assertEquals(3, GameCanvas.steviloBarvKvarkovVIgri);
		for (int x = 0; x < board.length; x++)
			assertArrayEquals(board[x], GameCanvas.prostorQuarkov[x]);
	}

	@Test
	public void aStrangeGameCatchingPowerUpsResumesAsItWas() throws Exception {
		Emulator.mainMenu();
		Emulator.choose(Resources.GAME_TYPE_GOOFY);
		GameCanvas.addBonus(Resources.STRELA_SPRAJT);
		Emulator.keys(Emulator.DOWN);
		// clone copies only the outer array, so the old row arrays are kept after saveClearLoad
		// nulls the field.
		short[][] scattered = (short[][]) GameCanvas.razmetaniBonusiProstor.clone();
		byte x = GameCanvas.xPlayerPosLogicni, y = GameCanvas.yPlayerPosLogicni, moves = GameCanvas.playerMaxMovesPriGrebanjuBonusov;
		short[][] slots = GameCanvas.bonusProstor;
		saveClearLoad();
		assertTrue(GameCanvas.bGameInHuntingBonusMode);
		assertEquals(Resources.GAME_TYPE_GOOFY, GameCanvas.currentGameType);
		assertEquals(x, GameCanvas.xPlayerPosLogicni);
		assertEquals(y, GameCanvas.yPlayerPosLogicni);
		assertEquals(moves, GameCanvas.playerMaxMovesPriGrebanjuBonusov);
		for (int i = 0; i < scattered.length; i++) {
			assertArrayEquals(scattered[i], GameCanvas.razmetaniBonusiProstor[i]);
			assertArrayEquals(slots[i], GameCanvas.bonusProstor[i]);
		}
	}

	@Test
	public void aFinishedGameLeavesNoResume() throws Exception {
		SaneGameTest.startSane();
		// The saved over flag survives the load, and the menu then offers no resume.
		GameCanvas.gameOver = true;
		Resources.saveGameSettings();
		GameCanvas.gameOver = false;
		Resources.loadGameSettings();
		assertTrue(GameCanvas.gameOver);
		Emulator.mainMenu();
		assertFalse(Emulator.offered(Resources.RESUME));
	}
}
