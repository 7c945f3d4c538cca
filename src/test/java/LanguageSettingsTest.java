/*
 * Covers the settings and info screens. Choosing a language switches the loaded texts, and every
 * language table has one string per text id. Music and hint choices survive a reload from storage,
 * resetting scores restores the defaults, and SOFT leaves help, more games and settings for the
 * menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class LanguageSettingsTest {
	@Test
	public void aLanguageChosenInSettingsSwitchesTheTextsAndIsKept() throws Exception {
		Emulator.mainMenu();
		Emulator.choose(Resources.SETTINGS);
		Emulator.choose(Resources.LANGUAGE);
		Emulator.choose(Resources.GERMAN);
		assertEquals(GameCanvas.STANJE_NASTAVITVE, GameCanvas.stanje);
		assertEquals(4, Resources.getLanId());
		assertEquals("Mehr Spiele", Resources.getText(Resources.MORE_GAMES));
		Emulator.choose(Resources.LANGUAGE);
		Emulator.choose(Resources.ENGLISH);
		assertEquals(1, Resources.getLanId());
		assertEquals("Languages", Resources.getText(Resources.LANGUAGE));
	}

	@Test
	public void everyTextIdHasItsStringInAllSixTables() throws Exception {
		Emulator.start();
		try {
			// Each of the six tables is loaded in turn and must hold exactly PORTUGUESE + 1 texts,
			// with the language names left untranslated.
			for (Resources.initLangID = 1; Resources.initLangID <= 6; Resources.initLangID++) {
				Resources.loadString();
				assertEquals(Resources.PORTUGUESE + 1, Resources.texts.length);
				assertEquals("ENGLISH", Resources.getText(Resources.ENGLISH));
				assertEquals("PORTUGUESE", Resources.getText(Resources.PORTUGUESE));
			}
		} finally {
			// Reloads the table of the stored language so later tests read the right texts.
			Resources.initLangID = Resources.getLanId();
			Resources.loadString();
		}
	}

	@Test
	public void musicAndHintsAreKeptAndResetScoresBringsTheDefaultsBack() throws Exception {
		Emulator.mainMenu();
		Emulator.choose(Resources.SETTINGS);
		boolean music = Resources.musicOn, hints = GameCanvas.bNarisiHelpVSettingih;
		Emulator.choose(Resources.MUSIC);
		Emulator.choose(Resources.HINTS);
		// The flags are put back by hand, so only the reload from storage can bring the toggled
		// values back.
		Resources.musicOn = music;
		GameCanvas.bNarisiHelpVSettingih = hints;
		Resources.loadGameSettings();
		assertEquals(!music, Resources.musicOn);
		assertEquals(!hints, GameCanvas.bNarisiHelpVSettingih);

		// A 5000 in list 0 shows that the reset replaces what addScore put there.
		Resources.addScore(5000, "BEST", (byte) 0);
		Emulator.choose(Resources.RESET_SCORES);
		assertEquals(200, Resources.scores[0][0]);
		assertEquals("EON", Resources.names[0][0]);
		Emulator.keys(Emulator.SOFT);
		assertEquals(GameCanvas.STANJE_MENI, GameCanvas.stanje);
	}

	@Test
	public void helpScrollsAndMoreGamesBrowsesThenBackLeaves() throws Exception {
		Emulator.mainMenu();
		Emulator.choose(Resources.HELP);
		Emulator.keys(Emulator.DOWN, Emulator.DOWN, Emulator.UP);
		assertEquals(1, GameCanvas.stran);
		Emulator.keys(Emulator.SOFT);
		Emulator.choose(Resources.MORE_GAMES);
		Emulator.keys(Emulator.LEFT);
		assertEquals(3, GameCanvas.stran);
		Emulator.keys(Emulator.SOFT);
		assertEquals(GameCanvas.STANJE_MENI, GameCanvas.stanje);
	}
}
