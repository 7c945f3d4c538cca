/*
 * Follows the catching phase a Strange game opens with. The power-ups are placed by hand, and the
 * claw spends one move to catch the first, which fills the first slot. When the moves run out, the
 * phase ends with a full board and the slot keeps its power-up.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class HuntingTest {
	@Test
	public void eachStrangeLevelOpensWithPowerUpsToCatch() throws Exception {
		Emulator.mainMenu();
		Emulator.choose(Resources.GAME_TYPE_GOOFY);
		assertTrue(GameCanvas.bGameInHuntingBonusMode);
		assertEquals(0, GameCanvas.prestej());
		assertEquals(Resources.STEVILO_BONUS_SLOTOV, GameCanvas.razmetaniBonusiProstor.length);
		assertEquals(0, GameCanvas.xPlayerPosLogicni + GameCanvas.yPlayerPosLogicni);
		// lay the scattered power-ups out: the first right of the claw, the others in the last row
		short[][] r = GameCanvas.razmetaniBonusiProstor;
		for (int i = 0; i < r.length; i++) {
			r[i][GameCanvas.STOLPEC] = (short) (i == 0 ? 1 : i);
			r[i][GameCanvas.VRSTICA] = (short) (i == 0 ? 0 : GameCanvas.MAX_VRSTIC - 1);
		}
		int moves = GameCanvas.playerMaxMovesPriGrebanjuBonusov;
		// Only one move is spent for both keys, as the UP from row 0 is expected not to count.
		Emulator.keys(Emulator.UP, Emulator.RIGHT);
		assertEquals(moves - 1, GameCanvas.playerMaxMovesPriGrebanjuBonusov);
		assertEquals(1, r[0][GameCanvas.UJET]);
		assertEquals(r[0][GameCanvas.BONUS], GameCanvas.bonusProstor[0][2]);
		assertEquals(GameCanvas.PRAZNO, GameCanvas.bonusProstor[1][2]);

		// With a single move left, the next step ends the phase.
		GameCanvas.playerMaxMovesPriGrebanjuBonusov = 1;
		Emulator.keys(Emulator.DOWN);
		assertFalse(GameCanvas.bGameInHuntingBonusMode);
		assertEquals(GameCanvas.MAX_STOLPCEV * GameCanvas.MAX_VRSTIC, GameCanvas.prestej());
		assertEquals(r[0][GameCanvas.BONUS], GameCanvas.bonusProstor[0][2]);
	}
}
