/*
 * Starts the game through Emulator.start and checks that the main menu comes up with a 176 by 220
 * canvas. It also checks that the frame offsets, images, help background and English texts are
 * loaded, that the board and slot sizes are positive and that Exit is offered.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
	@Test
	public void startReachesTheMainMenuWithEverythingLoaded() throws Exception {
		Emulator.start();
		assertEquals(GameCanvas.STANJE_MENI, GameCanvas.stanje);
		assertTrue(GameCanvas.gameIsRunning);
		assertEquals(176, GameCanvas.canvasWidth);
		assertEquals(220, GameCanvas.canvasHeight);
		assertEquals(32, GameObject.framesOffsets.length);
		assertNotNull(Resources.images[Resources.OZADJE_SLIKA]);
		assertNotNull(Resources.images[Resources.INTRO_SLIKA]);
		assertNotNull(Resources.helpBackGround);
		assertEquals("Exit", Resources.getText(Resources.EXIT));
		assertTrue(GameCanvas.MAX_STOLPCEV > 0 && GameCanvas.MAX_VRSTIC > 0 && Resources.STEVILO_BONUS_SLOTOV > 0);
		assertTrue(Emulator.offered(Resources.EXIT));
		// the first start asked for the language (the record stores are new in memory)
		assertEquals(1, Resources.getLanId());
	}
}
