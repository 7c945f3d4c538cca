/*
 * Runs a quark-matching puzzle on a MIDP Canvas. The constructor starts a thread that waits until
 * the canvas is shown, loads resources in nalozi, and then calls korak and repaint about every 80
 * ms. keyPressed reads stanje, the current screen, and sends each key either to menu handling in
 * izberi or to play in igraj. Pressing fire marks a same-colour group with oznaci, and razstreli
 * removes the marked cells, scores them, lets the rest fall and asks preveriKonec whether the
 * level goes on. All state sits in static fields shared by the tick thread, the key handler and
 * paint, whose entry methods synchronize on the canvas.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas implements Runnable {

	/**
	 * run keeps ticking while this is true; the constructor sets it before starting the thread.
	 */
	public static boolean gameIsRunning = false;

	/**
	 * canvasWidth and canvasHeight are set in nalozi; xKorak and yKorak are the pixel distances
	 * between neighbouring board cells in narisiIgro.
	 */
	public static int canvasWidth, canvasHeight, FrameLength, xKorak, yKorak;
	/**
	 * Every board array is indexed [column][row] with MAX_STOLPCEV columns and MAX_VRSTIC rows;
	 * the MINUS_ENA values are the last valid indexes, used in bounds checks.
	 */
	public static byte MAX_VRSTIC, MAX_STOLPCEV, MAX_VRSTIC_MINUS_ENA, MAX_STOLPCEV_MINUS_ENA;
	public static Font fSmall;

	// nastavitve in stanje igre (shrani jih Resources.saveGameSettings):
	public static boolean bNarisiHelpVSettingih = true;
	/**
	 * Starting true keeps RESUME out of the main menu until a game has been started.
	 */
	public static boolean gameOver = true;
	/**
	 * While true, igraj only moves the claw and calls lovi: no firing and no bonus use.
	 */
	public static boolean bGameInHuntingBonusMode = false;
	/**
	 * iKolkKroglicDoKoncaIgre is the most quarks that may remain on a stuck board for play to go
	 * on to a new level; it starts at ZACETNO_DOVOLJENO_KROGLIC and drops by one per level,
	 * stopping at 0.
	 */
	public static byte currentGameType, steviloBarvKvarkovVIgri, iKolkKroglicDoKoncaIgre;
	public static byte xPlayerPosLogicni, yPlayerPosLogicni, playerMaxMovesPriGrebanjuBonusov;
	/**
	 * Sum of n*n over every explosion of n quarks.
	 */
	public static int gameScore;
	// [stolpec][vrstica]: barva kvarka ali PRAZNO
	public static byte[][] prostorQuarkov;
	// razmetani bonusi: stolpec, vrstica, bonus, ujet (ostali 0)
	public static short[][] razmetaniBonusiProstor;
	// sloti za bonuse: x, y, bonus
	public static short[][] bonusProstor;

	/**
	 * Both are negative, so they never clash with colour indexes, which run from 0. PRAZNO also
	 * means no slot, no message and no selection. OZNACEN exists only while a group is being
	 * marked or removed.
	 */
	public final static byte PRAZNO = -1, OZNACEN = -2;
	public final static byte ZACETNO_DOVOLJENO_KROGLIC = 10;
	/**
	 * Indexes into a row of razmetaniBonusiProstor; BONUS also indexes the third entry of a
	 * bonusProstor row.
	 */
	public final static byte STOLPEC = 0, VRSTICA = 1, BONUS = 2, UJET = 3;
	/**
	 * The pool from which each scattered bonus in a hunt is drawn at random.
	 */
	public final static byte[] BONUSI = { Resources.BOMBA_SPRAJT, Resources.BARVNA_BOMBA_SPRAJT, Resources.STRELA_SPRAJT,
			Resources.POBARVAJ_EN_SAM_KVARK_SPRAJT, Resources.PUSH_SPRAJT, Resources.DISTANCNIK_SPRAJT_ZA_PREMIKANJE_VRSTIC };
	// osem sosedov v smeri urinega kazalca:
	public final static byte[] KROG_X = { -1, 0, 1, 1, 1, 0, -1, -1 }, KROG_Y = { -1, -1, -1, 0, 1, 1, 1, 0 };

	// zasloni:
	public final static byte STANJE_INTRO = 0, STANJE_JEZIK = 1, STANJE_ZVOK = 2, STANJE_MENI = 3, STANJE_BARVE = 4,
			STANJE_IGRA = 5, STANJE_PAVZA = 6, STANJE_KONEC = 7, STANJE_IME = 8, STANJE_LESTVICA = 9,
			STANJE_NASTAVITVE = 10, STANJE_POMOC = 11, STANJE_O_IGRI = 12, STANJE_VEC_IGER = 13;
	// naslov vsakega zaslona (-1 brez):
	public final static byte[] NASLOVI = { -1, Resources.LANGUAGE, Resources.ENABLE_SOUND, -1, Resources.HOW_MANY_COLORS, -1,
			Resources.OPTIONS, -1, Resources.NAME, Resources.HISCORE, Resources.SETTINGS, Resources.HELP,
			Resources.APPLICATION_TITLE, Resources.MORE_GAMES };
	/**
	 * The language list. The default branch of izberi turns a chosen entry into a language number
	 * by subtracting Resources.ENGLISH and adding 1, so ENGLISH becomes 1.
	 */
	public final static byte[] JEZIKI = { Resources.ENGLISH, Resources.FRENCH, Resources.ITALIAN, Resources.GERMAN,
			Resources.SPANISH, Resources.PORTUGUESE };

	/**
	 * Raw key codes compared directly: left soft selects, right soft goes back, and during play
	 * either one opens the pause menu.
	 */
	public final static int LEVA_MEHKA_TIPKA = -6, DESNA_MEHKA_TIPKA = -7;
	/**
	 * Number of letters in a high-score name.
	 */
	public final static byte DOLZINA_IMENA = 6;

	/**
	 * Chooses both how keys are handled and what paint draws.
	 */
	public static byte stanje = STANJE_INTRO;
	/**
	 * Items of the list shown now; odpriMeni replaces it and resets izbira to 0.
	 */
	public static byte[] meni;
	public static byte izbira;
	// stran pomoci, izbrani seznam, slika, stevilo barv ali crka imena:
	public static int stran;
	/**
	 * Each entry is an index into Resources.abc.
	 */
	public static byte[] ime;
	/**
	 * Selected bonus slot, or PRAZNO when none is selected.
	 */
	public static byte izbranSlot = PRAZNO;
	/**
	 * cakaDistancnik makes the next direction key shift a row or column instead of moving the
	 * claw.
	 */
	public static boolean bPrikaziHint, cakaDistancnik;
	/**
	 * Text id drawn as a message over the board until sporociloCas runs out.
	 */
	public static byte sporocilo = PRAZNO;
	/**
	 * sporociloCas counts ticks left for the message; cas counts intro ticks.
	 */
	public static int sporociloCas, cas;
	/**
	 * Explosion frame per cell, PRAZNO when idle; razstreli starts a frame at 0 and korak advances
	 * it.
	 */
	public static byte[][] eksplozija;
	public static Random rnd = new Random();

	/**
	 * Starting the thread here means loading and ticking begin as soon as the canvas exists; the
	 * thread waits inside run until the canvas is shown.
	 */
	public GameCanvas(Game game) {
		gameIsRunning = true;
		game.thread = new Thread(this);
		game.thread.start();
	}

	public void run() {
		try {
			// polna velikost zaslona je znana sele, ko je platno prikazano:
			while (!isShown())
				Thread.sleep(50);
			// If loading throws, the trace is printed and the tick loop below still starts.
			nalozi();
		} catch (Exception e) {
			e.printStackTrace();
		}
		while (gameIsRunning) {
			korak();
			repaint();
			try {
				// Sets the tick length; the 25-tick intro and the 20-tick message lifetime in
				// korak are measured in these ticks.
				Thread.sleep(80);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Order matters: the font and images come first, then the score lists and record store, and
	 * then the strings, because the language id is read from the store.
	 */
	synchronized void nalozi() throws Exception {
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		fSmall = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		Resources.loadSpriteDesc();
		Resources.loadImages();
		Resources.loadGMGImages();
		Resources.images[Resources.OZADJE_SLIKA] = Resources.narediOzadjeSliko(0);
		// Five score lists match seznam, which uses list 4 for the goofy game and the colour count
		// minus the minimum for classic games.
		Resources.initScores("QuarksScores", (byte) 5);
		Resources.openRecord();
		// An id of 0 means no language has been chosen yet.
		int id = Resources.getLanId();
		// dokler jezik ni izbran, se seznam jezikov pokaze v anglescini:
		Resources.initLangID = id == 0 ? 1 : id;
		Resources.loadString();
		// Restoring the stored id keeps 0 on first start, which poIntru and keyPressed read as
		// "offer the language list with no Back".
		Resources.initLangID = id;
		Resources.loadGameSettings();
	}

	synchronized void korak() {
		// cas reaches 26 on the 26th tick, about two seconds in, and poIntru then leaves the
		// intro, so counting stops.
		if (stanje == STANJE_INTRO && ++cas > 25)
			poIntru();
		// pokaziSporocilo sets 20, so a message stays about 20 ticks and then clears itself.
		if (sporociloCas > 0 && --sporociloCas == 0)
			sporocilo = PRAZNO;
		// eksplozija is null until the first game starts. Each running frame advances once per
		// tick and returns to PRAZNO on reaching Resources.MAX_FRAMES.
		for (int x = 0; eksplozija != null && x < eksplozija.length; x++)
			for (int y = 0; y < eksplozija[x].length; y++)
				if (eksplozija[x][y] != PRAZNO && ++eksplozija[x][y] >= Resources.MAX_FRAMES)
					eksplozija[x][y] = PRAZNO;
	}

	protected void hideNotify() {
		// Hiding the canvas during play opens the pause menu; igraj calls this too for the soft
		// keys.
		if (stanje == STANJE_IGRA)
			odpriMeni(STANJE_PAVZA, new byte[] { Resources.RESUME, Resources.RESTART, Resources.SAVE, Resources.EXIT });
	}

	// ---------------------------------------------------------------- tipke

	int akcija(int k) {
		// The number keys are mapped by hand so that 2/4/6/8/5 always steer. Other codes go to
		// getGameAction, which MIDP lets throw IllegalArgumentException for a code it does not
		// know; 0 then means no action.
		switch (k) {
		case KEY_NUM2: return UP;
		case KEY_NUM8: return DOWN;
		case KEY_NUM4: return LEFT;
		case KEY_NUM6: return RIGHT;
		case KEY_NUM5: return FIRE;
		}
		try {
			return getGameAction(k);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Computes select, back and the direction step once, then handles the key by screen. Any
	 * exception is printed so the key thread carries on, and the canvas is repainted in every
	 * case.
	 */
	protected synchronized void keyPressed(int k) {
		int a = akcija(k);
		boolean izberi = a == FIRE || k == LEVA_MEHKA_TIPKA;
		boolean nazaj = k == DESNA_MEHKA_TIPKA;
		int dx = a == LEFT ? -1 : a == RIGHT ? 1 : 0;
		int dy = a == UP ? -1 : a == DOWN ? 1 : 0;
		try {
			switch (stanje) {
			case STANJE_INTRO:
				// The intro can be skipped only after the strings are loaded, because every later
				// screen draws text.
				if (Resources.texts != null)
					poIntru();
				break;
			case STANJE_JEZIK: case STANJE_ZVOK: case STANJE_MENI: case STANJE_NASTAVITVE: case STANJE_PAVZA:
				// The selection wraps: with four items, up from index 0 gives (0 - 1 + 4) % 4 = 3.
				izbira = (byte) ((izbira + dy + meni.length) % meni.length);
				if (izberi)
					izberi(meni[izbira]);
				else if (nazaj && stanje == STANJE_PAVZA)
					stanje = STANJE_IGRA;
				else if (nazaj && (stanje == STANJE_NASTAVITVE || (stanje == STANJE_JEZIK && Resources.initLangID != 0)))
					izberi(stanje == STANJE_JEZIK ? Resources.SETTINGS : Resources.BACK);
				break;
			case STANJE_BARVE:
				// Left and right change the colour count, clamped between the minimum and maximum.
				stran = Math.max(Resources.MIN_STEVILO_BARV_KVARKOV, Math.min(Resources.MAX_STEVILO_BARV_KVARKOV, stran + dx));
				if (izberi) {
					initGame(Resources.GAME_TYPE_CLASSIC, (byte) stran);
					stanje = STANJE_IGRA;
				} else if (nazaj)
					izberi(Resources.BACK);
				break;
			case STANJE_IGRA:
				igraj(k, a, dx, dy);
				break;
			case STANJE_KONEC:
				if (!izberi)
					break;
				// A negative result means the score does not enter this game's list, so the player
				// goes straight back to the menu.
				if (Resources.isQualified(gameScore, seznam()) < 0) {
					izberi(Resources.BACK);
					break;
				}
				ime = new byte[DOLZINA_IMENA];
				stran = 0;
				stanje = STANJE_IME;
				break;
			case STANJE_IME:
				// Up steps to the next character of Resources.abc and down to the previous one,
				// wrapping at both ends.
				ime[stran] = (byte) ((ime[stran] - dy + Resources.abc.length) % Resources.abc.length);
				stran = Math.max(0, Math.min(DOLZINA_IMENA - 1, stran + dx));
				if (izberi) {
					String s = "";
					for (int i = 0; i < DOLZINA_IMENA; i++)
						s += Resources.abc[ime[i]];
					// Trailing underscores are dropped before the name is stored.
					while (s.endsWith("_"))
						s = s.substring(0, s.length() - 1);
					Resources.addScore(gameScore, s, seznam());
					// Opens the high-score screen on the list just written.
					stran = seznam();
					stanje = STANJE_LESTVICA;
				}
				break;
			case STANJE_LESTVICA:
				// These cases fall through on purpose: each changes stran only when it is the
				// current screen, then all reach default, where Back returns to the menu. The
				// high-score list and more-games image wrap around, and help lines are clamped.
				stran = (stran + dx + Resources.maxScoreCategories) % Resources.maxScoreCategories;
			case STANJE_VEC_IGER:
				if (stanje == STANJE_VEC_IGER)
					stran = (stran + dx + Resources.gmg_img.length) % Resources.gmg_img.length;
			case STANJE_POMOC:
				if (stanje == STANJE_POMOC)
					stran = Math.max(0, Math.min(pomoc().size() - 1, stran + dy));
			default:
				if (nazaj)
					izberi(Resources.BACK);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		repaint();
	}

	void poIntru() {
		// On first start the language list comes first, otherwise the sound question.
		if (Resources.initLangID == 0)
			odpriMeni(STANJE_JEZIK, JEZIKI);
		else
			odpriMeni(STANJE_ZVOK, new byte[] { Resources.YES_MAN, Resources.NO_MAN });
	}

	static void odpriMeni(byte s, byte[] m) {
		stanje = s;
		meni = m;
		izbira = 0;
	}

	/**
	 * Carries out a menu item id; the method also calls itself with BACK or SETTINGS to move
	 * between menus.
	 */
	void izberi(byte id) throws Exception {
		switch (id) {
		case Resources.GAME_TYPE_CLASSIC:
			stran = Resources.MIN_STEVILO_BARV_KVARKOV;
			stanje = STANJE_BARVE;
			break;
		case Resources.GAME_TYPE_GOOFY:
			// Falls through to RESUME, which switches to play.
			initGame(Resources.GAME_TYPE_GOOFY, Resources.MAX_STEVILO_BARV_KVARKOV);
		case Resources.RESUME:
			stanje = STANJE_IGRA;
			break;
		case Resources.RESTART:
			initGame(currentGameType, steviloBarvKvarkovVIgri);
			stanje = STANJE_IGRA;
			break;
		case Resources.SAVE:
			Resources.saveGameSettings();
			stanje = STANJE_IGRA;
			break;
		case Resources.EXIT:
			// EXIT quits only from the main menu; from pause it saves the game and falls through
			// to BACK.
			if (stanje == STANJE_MENI) {
				Game.instance.destroyApp(true);
				Game.instance.exit();
				break;
			}
			Resources.saveGameSettings();
		case Resources.BACK:
			// RESUME is offered only while a game is unfinished.
			odpriMeni(STANJE_MENI, gameOver
					? new byte[] { Resources.GAME_TYPE_CLASSIC, Resources.GAME_TYPE_GOOFY, Resources.HELP, Resources.ABOUT,
							Resources.HISCORE, Resources.SETTINGS, Resources.MORE_GAMES, Resources.EXIT }
					: new byte[] { Resources.GAME_TYPE_CLASSIC, Resources.GAME_TYPE_GOOFY, Resources.RESUME, Resources.HELP,
							Resources.ABOUT, Resources.HISCORE, Resources.SETTINGS, Resources.MORE_GAMES, Resources.EXIT });
			break;
		case Resources.HELP: case Resources.ABOUT: case Resources.HISCORE: case Resources.MORE_GAMES:
			stran = 0;
			// Each of these screens opens at page 0.
			stanje = id == Resources.HELP ? STANJE_POMOC : id == Resources.ABOUT ? STANJE_O_IGRI
					: id == Resources.HISCORE ? STANJE_LESTVICA : STANJE_VEC_IGER;
			break;
		case Resources.SETTINGS:
			odpriMeni(STANJE_NASTAVITVE, new byte[] { Resources.MUSIC, Resources.HINTS, Resources.RESET_SCORES, Resources.LANGUAGE });
			break;
		case Resources.MUSIC:
			Resources.musicOn = !Resources.musicOn;
			if (Resources.musicOn)
				Resources.playMusic();
			else
				Resources.stopMusic();
			Resources.saveGameSettings();
			break;
		case Resources.HINTS:
			bNarisiHelpVSettingih = !bNarisiHelpVSettingih;
			Resources.saveGameSettings();
			break;
		case Resources.RESET_SCORES:
			// Clears stored data and reloads the score lists so the lists on screen are reset.
			Resources.brisiPodatke();
			Resources.loadScores();
			break;
		case Resources.LANGUAGE:
			odpriMeni(STANJE_JEZIK, JEZIKI);
			break;
		case Resources.YES_MAN: case Resources.NO_MAN:
			// musicOn is set from the answer before playMusic is called for either answer.
			Resources.musicOn = id == Resources.YES_MAN;
			Resources.playMusic();
			izberi(Resources.BACK);
			break;
		default:
			// izbran jezik; ob prvem zagonu zapis se ne obstaja:
			boolean prvic = Resources.initLangID == 0;
			if (!prvic) {
				// Changing the language later removes the old record and reopens the store before
				// the new id is saved.
				Resources.delete_lanId();
				Resources.openRecord();
			}
			Resources.initLangID = id - Resources.ENGLISH + 1;
			Resources.lanId_save(Resources.initLangID);
			Resources.loadString();
			// On first start the flow goes on to the sound question; otherwise it returns to
			// settings.
			if (prvic)
				poIntru();
			else
				izberi(Resources.SETTINGS);
		}
	}

	// ---------------------------------------------------------------- igra

	public static void initGame(byte type, byte colours) {
		// Resets score, allowance and slots, and creates a fresh explosion grid before the first
		// level, because razstreli writes into that grid.
		currentGameType = type;
		steviloBarvKvarkovVIgri = colours;
		gameScore = 0;
		iKolkKroglicDoKoncaIgre = ZACETNO_DOVOLJENO_KROGLIC;
		gameOver = false;
		eksplozija = plosca();
		initBonusSlote();
		novaRaven();
	}

	// nova raven: v cudni igri najprej lov na bonuse, sicer polna plosca
	static void novaRaven() {
		// Each level starts with the claw at the top-left and clears any waiting row-shift bonus.
		xPlayerPosLogicni = 0;
		yPlayerPosLogicni = 0;
		cakaDistancnik = false;
		prostorQuarkov = plosca();
		bGameInHuntingBonusMode = currentGameType == Resources.GAME_TYPE_GOOFY;
		// A classic level is filled at once; a goofy level stays empty during the hunt, and lovi
		// fills it when the hunt ends.
		if (!bGameInHuntingBonusMode) {
			napolni();
			return;
		}
		// A board of 8 columns and 10 rows, for example, gives 18 hunting moves.
		playerMaxMovesPriGrebanjuBonusov = (byte) (MAX_STOLPCEV + MAX_VRSTIC);
		// One scattered bonus for each slot.
		razmetaniBonusiProstor = new short[Resources.STEVILO_BONUS_SLOTOV][11];
		for (int i = 0; i < razmetaniBonusiProstor.length; i++) {
			int x, y;
			// vsak na svoji celici, ne na zacetni celici klesc:
			do {
				x = rnd.nextInt(MAX_STOLPCEV);
				y = rnd.nextInt(MAX_VRSTIC);
			} while (x + y == 0 || najdiRazmetan(x, y) >= 0);
			razmetaniBonusiProstor[i][STOLPEC] = (short) x;
			razmetaniBonusiProstor[i][VRSTICA] = (short) y;
			razmetaniBonusiProstor[i][BONUS] = BONUSI[rnd.nextInt(BONUSI.length)];
		}
	}

	/**
	 * Every column is a new array, so columns can later be moved or replaced one by one.
	 */
	static byte[][] plosca() {
		byte[][] p = new byte[MAX_STOLPCEV][];
		for (int x = 0; x < MAX_STOLPCEV; x++)
			p[x] = prazenStolpec();
		return p;
	}

	static byte[] prazenStolpec() {
		byte[] s = new byte[MAX_VRSTIC];
		for (int y = 0; y < MAX_VRSTIC; y++)
			s[y] = PRAZNO;
		return s;
	}

	static void napolni() {
		for (int x = 0; x < MAX_STOLPCEV; x++)
			for (int y = 0; y < MAX_VRSTIC; y++)
				prostorQuarkov[x][y] = (byte) rnd.nextInt(steviloBarvKvarkovVIgri);
	}

	// nov neujet bonus na celici (x, y); x < 0: katerikoli neujet
	static int najdiRazmetan(int x, int y) {
		// Returns the first uncaught bonus on the cell, or -1. With x < 0 any uncaught bonus
		// matches, which lovi uses to tell that all have been caught.
		for (int i = 0; i < razmetaniBonusiProstor.length; i++) {
			short[] b = razmetaniBonusiProstor[i];
			if (b[UJET] == 0 && (x < 0 || (b[STOLPEC] == x && b[VRSTICA] == y)))
				return i;
		}
		return -1;
	}

	public static void initBonusSlote() {
		// Slots are stacked down from a start point: slot i sits at Y_START_POZICIJA_ZA_BONUSE + i
		// * Y_KORAK_POZICIJE_ZA_BONUSE.
		bonusProstor = new short[Resources.STEVILO_BONUS_SLOTOV][3];
		for (int i = 0; i < bonusProstor.length; i++) {
			bonusProstor[i][0] = Resources.X_START_POZICIJA_ZA_BONUSE;
			bonusProstor[i][1] = (short) (Resources.Y_START_POZICIJA_ZA_BONUSE + i * Resources.Y_KORAK_POZICIJE_ZA_BONUSE);
			bonusProstor[i][BONUS] = PRAZNO;
		}
		izbranSlot = PRAZNO;
	}

	/**
	 * Puts the bonus in the first empty slot; if all are full, a message is shown and the bonus is
	 * not kept.
	 */
	public static void addBonus(byte bonus) {
		if (bonus == PRAZNO)
			return;
		for (int i = 0; i < bonusProstor.length; i++)
			if (bonusProstor[i][BONUS] == PRAZNO) {
				bonusProstor[i][BONUS] = bonus;
				return;
			}
		pokaziSporocilo(Resources.FULL_BONUS_HOUSE);
	}

	static void pokaziSporocilo(byte id) {
		sporocilo = id;
		sporociloCas = 20;
	}

	void igraj(int k, int a, int dx, int dy) {
		// Both soft keys pause the game through hideNotify.
		if (k == LEVA_MEHKA_TIPKA || k == DESNA_MEHKA_TIPKA) {
			hideNotify();
			return;
		}
		bPrikaziHint = false;
		// A waiting row-shift bonus uses up the next direction key.
		if (cakaDistancnik && (dx != 0 || dy != 0)) {
			cakaDistancnik = false;
			premakniVrsto(dx, dy);
			return;
		}
		// Moves outside the board are ignored. On FIRE, dx and dy are 0, so x and y below are the
		// claw's own cell.
		int x = xPlayerPosLogicni + dx, y = yPlayerPosLogicni + dy;
		if ((dx != 0 || dy != 0) && x >= 0 && y >= 0 && x <= MAX_STOLPCEV_MINUS_ENA && y <= MAX_VRSTIC_MINUS_ENA) {
			xPlayerPosLogicni = (byte) x;
			yPlayerPosLogicni = (byte) y;
			if (bGameInHuntingBonusMode)
				lovi();
		}
		// During a hunt no slot can be chosen and nothing can be fired.
		if (bGameInHuntingBonusMode)
			return;
		// Key 0 cycles through the filled slots. With only slot 2 filled, the loop goes from
		// PRAZNO through 0 and 1 to 2; the next press runs past the end and clears the selection.
		if (k == KEY_NUM0) {
			// naslednji polni slot, za zadnjim noben:
			do
				izbranSlot++;
			while (izbranSlot < bonusProstor.length && bonusProstor[izbranSlot][BONUS] == PRAZNO);
			if (izbranSlot >= bonusProstor.length)
				izbranSlot = PRAZNO;
			bPrikaziHint = bNarisiHelpVSettingih && izbranSlot != PRAZNO;
		} else if (a == FIRE && izbranSlot != PRAZNO) {
			uporabiBonus();
		} else if (a == FIRE && prostorQuarkov[x][y] != PRAZNO) {
			byte barva = prostorQuarkov[x][y];
			// Groups of two or more explode. A single quark was marked OZNACEN by oznaci, so the
			// loop below gives it back its colour.
			if (oznaci(x, y, barva) > 1) {
				razstreli();
				return;
			}
			for (x = 0; x < MAX_STOLPCEV; x++)
				for (y = 0; y < MAX_VRSTIC; y++)
					if (prostorQuarkov[x][y] == OZNACEN)
						prostorQuarkov[x][y] = barva;
		}
	}

	// en premik klesc pri lovu na bonuse
	static void lovi() {
		// Each claw move costs one move and catches any bonus on its cell. The hunt ends, and the
		// board is filled, when the moves run out or nothing is left to catch.
		playerMaxMovesPriGrebanjuBonusov--;
		int i = najdiRazmetan(xPlayerPosLogicni, yPlayerPosLogicni);
		if (i >= 0) {
			razmetaniBonusiProstor[i][UJET] = 1;
			addBonus((byte) razmetaniBonusiProstor[i][BONUS]);
		}
		if (playerMaxMovesPriGrebanjuBonusov <= 0 || najdiRazmetan(-1, -1) < 0) {
			bGameInHuntingBonusMode = false;
			napolni();
		}
	}

	// oznaci skupino kvarkov iste barve, vrne njeno velikost
	static int oznaci(int x, int y, byte barva) {
		// Flood fill over the four side neighbours. A cell is marked before the recursion, and
		// since OZNACEN never equals a colour it is not counted twice; three in a row return 3.
		if (x < 0 || y < 0 || x >= MAX_STOLPCEV || y >= MAX_VRSTIC || prostorQuarkov[x][y] != barva)
			return 0;
		prostorQuarkov[x][y] = OZNACEN;
		return 1 + oznaci(x + 1, y, barva) + oznaci(x - 1, y, barva) + oznaci(x, y + 1, barva) + oznaci(x, y - 1, barva);
	}

	static void oznaciCelico(int x, int y) {
		// Marks only cells that lie on the board and are not empty.
		if (x >= 0 && y >= 0 && x < MAX_STOLPCEV && y < MAX_VRSTIC && prostorQuarkov[x][y] != PRAZNO)
			prostorQuarkov[x][y] = OZNACEN;
	}

	/**
	 * The slot is emptied before the effect. Every bonus ends in razstreli, which removes whatever
	 * got marked (nothing for recolour, push or row shift) and then drops quarks and checks the
	 * board.
	 */
	static void uporabiBonus() {
		byte bonus = (byte) bonusProstor[izbranSlot][BONUS];
		bonusProstor[izbranSlot][BONUS] = PRAZNO;
		izbranSlot = PRAZNO;
		int x = xPlayerPosLogicni, y = yPlayerPosLogicni;
		byte barva = prostorQuarkov[x][y];
		switch (bonus) {
		case Resources.BOMBA_SPRAJT:
			// i % 3 - 1 and i / 3 - 1 walk the 3x3 block around the claw: i = 0 is (-1, -1), i = 4
			// is the claw cell, i = 8 is (+1, +1).
			for (int i = 0; i < 9; i++)
				oznaciCelico(x + i % 3 - 1, y + i / 3 - 1);
			break;
		case Resources.BARVNA_BOMBA_SPRAJT:
			// Marks every quark with the claw's colour; if the claw cell is empty, oznaciCelico
			// skips the empty cells, so nothing is marked.
			for (int i = 0; i < MAX_STOLPCEV; i++)
				for (int j = 0; j < MAX_VRSTIC; j++)
					if (prostorQuarkov[i][j] == barva)
						oznaciCelico(i, j);
			break;
		case Resources.STRELA_SPRAJT:
			// Marks the whole row the claw is in.
			for (int i = 0; i < MAX_STOLPCEV; i++)
				oznaciCelico(i, y);
			break;
		case Resources.POBARVAJ_EN_SAM_KVARK_SPRAJT:
			if (barva != PRAZNO)
				prostorQuarkov[x][y] = (byte) ((barva + 1) % steviloBarvKvarkovVIgri);
			break;
		case Resources.PUSH_SPRAJT:
			// sosede na plosci v smeri urinega kazalca; vsak se premakne za eno naprej
			int n = 0;
			int[] xs = new int[8], ys = new int[8];
			// Neighbours on the board are packed into the first n entries, since an off-board
			// neighbour is overwritten by the next one; a corner cell gets n = 3.
			for (int i = 0; i < 8; i++) {
				xs[n] = x + KROG_X[i];
				ys[n] = y + KROG_Y[i];
				if (xs[n] >= 0 && ys[n] >= 0 && xs[n] < MAX_STOLPCEV && ys[n] < MAX_VRSTIC)
					n++;
			}
			// Each listed cell takes the value of the one before it and the last wraps to the
			// first, so empty cells move around as well.
			byte zadnji = prostorQuarkov[xs[n - 1]][ys[n - 1]];
			for (int i = n - 1; i > 0; i--)
				prostorQuarkov[xs[i]][ys[i]] = prostorQuarkov[xs[i - 1]][ys[i - 1]];
			prostorQuarkov[xs[0]][ys[0]] = zadnji;
			break;
		case Resources.DISTANCNIK_SPRAJT_ZA_PREMIKANJE_VRSTIC:
			// Only sets the flag; the next direction key in igraj calls premakniVrsto.
			cakaDistancnik = true;
		}
		razstreli();
	}

	// vrstica (levo/desno) ali stolpec (gor/dol) klesc se premakne za eno celico, okoli roba
	static void premakniVrsto(int dx, int dy) {
		int x = xPlayerPosLogicni, y = yPlayerPosLogicni;
		// Left or right shifts the claw's row and up or down shifts its column, wrapping around
		// the edge. With 5 columns and dx = 1, column 4 goes to (4 + 1 + 5) % 5 = 0; adding the
		// size keeps dx = -1 non-negative.
		if (dx != 0) {
			byte[] v = new byte[MAX_STOLPCEV];
			for (int i = 0; i < MAX_STOLPCEV; i++)
				v[(i + dx + MAX_STOLPCEV) % MAX_STOLPCEV] = prostorQuarkov[i][y];
			for (int i = 0; i < MAX_STOLPCEV; i++)
				prostorQuarkov[i][y] = v[i];
		} else {
			byte[] s = new byte[MAX_VRSTIC];
			for (int j = 0; j < MAX_VRSTIC; j++)
				s[(j + dy + MAX_VRSTIC) % MAX_VRSTIC] = prostorQuarkov[x][j];
			prostorQuarkov[x] = s;
		}
		razstreli();
	}

	// odstrani oznacene kvarke (n kvarkov prinese n*n tock), ostali padejo, nato preveri konec plosce
	static void razstreli() {
		// Each marked cell becomes empty and starts its explosion at frame 0.
		int n = 0;
		for (int x = 0; x < MAX_STOLPCEV; x++)
			for (int y = 0; y < MAX_VRSTIC; y++)
				if (prostorQuarkov[x][y] == OZNACEN) {
					prostorQuarkov[x][y] = PRAZNO;
					eksplozija[x][y] = 0;
					n++;
				}
		// Four quarks score 16; a bonus that marks nothing adds 0.
		gameScore += n * n;
		// Groups of 5, 10 and 15 or more each get their own message.
		if (n >= 5)
			pokaziSporocilo(n >= 15 ? Resources.TI_SI_CAR3 : n >= 10 ? Resources.TI_SI_CAR2 : Resources.TI_SI_CAR1);
		// kvarki padejo, prazni stolpci se zaprejo v levo:
		byte[][] nova = new byte[MAX_STOLPCEV][];
		int stolpcev = 0;
		// Each column is scanned bottom-up and its quarks are packed toward the bottom. Columns
		// that end up empty are skipped, so the columns after them move left.
		for (int x = 0; x < MAX_STOLPCEV; x++) {
			byte[] s = prazenStolpec();
			int dno = MAX_VRSTIC;
			for (int y = MAX_VRSTIC_MINUS_ENA; y >= 0; y--)
				if (prostorQuarkov[x][y] != PRAZNO)
					s[--dno] = prostorQuarkov[x][y];
			if (dno < MAX_VRSTIC)
				nova[stolpcev++] = s;
		}
		// No quarks left means the board is cleared.
		if (stolpcev == 0)
			pokaziSporocilo(Resources.TI_SI_CAR4);
		// Empty columns fill the board again on the right.
		while (stolpcev < MAX_STOLPCEV)
			nova[stolpcev++] = prazenStolpec();
		prostorQuarkov = nova;
		preveriKonec();
	}

	static int prestej() {
		int n = 0;
		for (int x = 0; x < MAX_STOLPCEV; x++)
			for (int y = 0; y < MAX_VRSTIC; y++)
				if (prostorQuarkov[x][y] != PRAZNO)
					n++;
		return n;
	}

	// brez skupine dveh (in brez bonusa v slotih) je plosce konec: naslednja raven ali konec igre
	static void preveriKonec() {
		// Any two side-by-side cells of the same colour let play go on. Checking only the right
		// and lower neighbours still covers every pair once.
		for (int x = 0; x < MAX_STOLPCEV; x++)
			for (int y = 0; y < MAX_VRSTIC; y++) {
				byte c = prostorQuarkov[x][y];
				if (c != PRAZNO && ((x < MAX_STOLPCEV_MINUS_ENA && prostorQuarkov[x + 1][y] == c)
						|| (y < MAX_VRSTIC_MINUS_ENA && prostorQuarkov[x][y + 1] == c)))
					return;
			}
		// A held bonus also lets play go on, since it can still change the board.
		for (int i = 0; i < bonusProstor.length; i++)
			if (bonusProstor[i][BONUS] != PRAZNO)
				return;
		// With an allowance of 10 and 7 quarks left, a new level starts and the allowance drops to
		// 9; with 12 left the game ends.
		if (prestej() <= iKolkKroglicDoKoncaIgre) {
			pokaziSporocilo(Resources.NEXT_LEVEL);
			// Once the allowance reaches 0, only a fully cleared board leads to a new level.
			if (iKolkKroglicDoKoncaIgre > 0)
				iKolkKroglicDoKoncaIgre--;
			novaRaven();
		} else {
			gameOver = true;
			stanje = STANJE_KONEC;
		}
	}

	static byte seznam() {
		// Classic with MIN_STEVILO_BARV_KVARKOV + 2 colours uses list 2; the goofy game uses list
		// 4.
		return (byte) (currentGameType == Resources.GAME_TYPE_GOOFY ? 4 : steviloBarvKvarkovVIgri - Resources.MIN_STEVILO_BARV_KVARKOV);
	}

	static byte opis(byte bonus) {
		// Both bombs, and any id not listed, get the bomb description.
		switch (bonus) {
		case Resources.STRELA_SPRAJT: return Resources.OPIS_STRELE;
		case Resources.PUSH_SPRAJT: return Resources.OPIS_PUSH_SPRAJTA;
		case Resources.DISTANCNIK_SPRAJT_ZA_PREMIKANJE_VRSTIC: return Resources.OPIS_DISTANCNIKA_ZA_PREMIKANJE_VRSTIC_ALI_STOLPCEV;
		case Resources.POBARVAJ_EN_SAM_KVARK_SPRAJT: return Resources.OPIS_POBARVAJ_EN_QUARK;
		}
		return Resources.OPIS_BOMBE;
	}

	// ---------------------------------------------------------------- risanje

	static Vector pomoc() {
		// The two help texts are joined and wrapped to the canvas width minus 8 pixels on every
		// call.
		return razbij(Resources.getText(Resources.INFO_CLASSIC) + Resources.getText(Resources.INFO_EXTENDED), canvasWidth - 8);
	}

	// razbije besedilo v vrstice do sirine; '\n' zacne novo vrstico
	static Vector razbij(String s, int sirina) {
		Vector v = new Vector();
		String vrstica = "";
		// j stops at a space or newline, and setting i = j lets the loop's i++ skip that
		// separator. A word that would push the line past the width starts a new line, a word
		// wider than the width stays whole on its own line, and a newline always ends the line, so
		// two newlines give a blank line.
		for (int i = 0; i < s.length(); i++) {
			int j = i;
			while (j < s.length() && s.charAt(j) != ' ' && s.charAt(j) != '\n')
				j++;
			String beseda = s.substring(i, j);
			if (vrstica.length() > 0 && fSmall.stringWidth(vrstica + " " + beseda) > sirina) {
				v.addElement(vrstica);
				vrstica = beseda;
			} else
				vrstica = vrstica.length() > 0 ? vrstica + " " + beseda : beseda;
			if (j < s.length() && s.charAt(j) == '\n') {
				v.addElement(vrstica);
				vrstica = "";
			}
			i = j;
		}
		if (vrstica.length() > 0)
			v.addElement(vrstica);
		return v;
	}

	static void narisiVrstice(Graphics g, Vector v, int od, int x, int y, int anchor) {
		// Stops while a free line height is still left at the bottom, where paint draws the
		// soft-key labels.
		for (int i = od; i < v.size() && y + 2 * fSmall.getHeight() <= canvasHeight; i++, y += fSmall.getHeight())
			g.drawString((String) v.elementAt(i), x, y, anchor);
	}

	// okvir na sredini zaslona z besedilom
	static void okvir(Graphics g, Image ozadje, String s, int y) {
		// The text is wrapped to the image width minus 12 and starts 3 pixels below the image's
		// top, centred.
		g.drawImage(ozadje, canvasWidth >> 1, y, Graphics.TOP | Graphics.HCENTER);
		narisiVrstice(g, razbij(s, ozadje.getWidth() - 12), 0, canvasWidth >> 1, y + 3, Graphics.TOP | Graphics.HCENTER);
	}

	protected synchronized void paint(Graphics g) {
		g.setClip(0, 0, getWidth(), getHeight());
		// Until images are loaded only the background colour is drawn, and the intro image is
		// added once it exists.
		if (stanje == STANJE_INTRO || Resources.images == null) {
			g.setColor(Resources.BARVA_OZADJA_V_INTRO_SLIKI);
			g.fillRect(0, 0, getWidth(), getHeight());
			if (Resources.images != null)
				g.drawImage(Resources.images[Resources.INTRO_SLIKA], getWidth() >> 1, getHeight() >> 1, Graphics.VCENTER | Graphics.HCENTER);
			return;
		}
		g.setFont(fSmall);
		int h = fSmall.getHeight(), sredina = canvasWidth >> 1;
		int top = Graphics.TOP | Graphics.HCENTER;
		// Game over is drawn on top of the board.
		if (stanje == STANJE_IGRA || stanje == STANJE_KONEC) {
			narisiIgro(g, h);
			return;
		}
		g.setColor(Resources.BARVA_OZADJA_V_MENIJU);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		g.setColor(0xffffff);
		// NASLOVI is indexed by stanje, so its order follows the screen numbers.
		if (NASLOVI[stanje] != PRAZNO)
			g.drawString(Resources.getText(NASLOVI[stanje]), sredina, 4, top);
		int y = 8 + 2 * h;
		switch (stanje) {
		// Menu and pause draw an image, move y below it and fall through to the list drawing.
		case STANJE_MENI: case STANJE_PAVZA:
			Image slika = stanje == STANJE_MENI ? Resources.images[Resources.MENU_SLIKA] : Resources.arrow_images[2];
			g.drawImage(slika, sredina, 8 + h, top);
			y = 12 + h + slika.getHeight();
		case STANJE_JEZIK: case STANJE_ZVOK: case STANJE_NASTAVITVE:
			for (int i = 0; i < meni.length; i++, y += h + 4) {
				byte id = meni[i];
				String s = Resources.getText(id);
				// Music and hints show their current on/off state next to the name.
				if (id == Resources.MUSIC || id == Resources.HINTS)
					s += " " + Resources.getText((id == Resources.MUSIC ? Resources.musicOn : bNarisiHelpVSettingih) ? Resources.ON : Resources.OFF);
				g.drawString(s, sredina, y, top);
				// The arrow ends 4 pixels left of the centred text: half the text width to the
				// left of the centre, minus 4.
				if (i == izbira)
					g.drawImage(Resources.images[Resources.PUSCICE], sredina - (fSmall.stringWidth(s) >> 1) - 4, y + (h >> 1), Graphics.VCENTER | Graphics.RIGHT);
			}
			break;
		// Falls through to draw the left and right arrows at the same height as the number.
		case STANJE_BARVE:
			g.drawString("" + stran, sredina, canvasHeight >> 1, Graphics.BASELINE | Graphics.HCENTER);
		case STANJE_LESTVICA:
			int ys = stanje == STANJE_BARVE ? canvasHeight >> 1 : y + (h >> 1);
			g.drawImage(Resources.arrow_images[0], 4, ys, Graphics.VCENTER | Graphics.LEFT);
			g.drawImage(Resources.arrow_images[1], canvasWidth - 4, ys, Graphics.VCENTER | Graphics.RIGHT);
			if (stanje == STANJE_BARVE)
				break;
			// List 4 is the goofy game; other lists are classic games with stran +
			// MIN_STEVILO_BARV_KVARKOV colours.
			g.drawString(stran == 4 ? Resources.getText(Resources.GAME_TYPE_GOOFY)
					: Resources.getText(Resources.GAME_TYPE_CLASSIC) + " " + (stran + Resources.MIN_STEVILO_BARV_KVARKOV), sredina, y, top);
			// Names are left-aligned and scores right-aligned, 20 pixels from each edge.
			narisiVrstice(g, razbij(Resources.getNames((byte) stran), canvasWidth), 0, 20, y + 2 * h, Graphics.TOP | Graphics.LEFT);
			narisiVrstice(g, razbij(Resources.getScores((byte) stran), canvasWidth), 0, canvasWidth - 20, y + 2 * h, Graphics.TOP | Graphics.RIGHT);
			break;
		case STANJE_IME:
			g.drawString(Resources.getText(Resources.YOUR_SCORE) + " " + gameScore, sredina, y, top);
			// Letters are spaced 14 pixels apart, centred: the first cell starts 6 * 7 = 42 pixels
			// left of the centre, and each letter sits 7 pixels into its cell.
			for (int i = 0, x = sredina - DOLZINA_IMENA * 7; i < DOLZINA_IMENA; i++, x += 14) {
				g.drawString("" + Resources.abc[ime[i]], x + 7, canvasHeight >> 1, Graphics.BASELINE | Graphics.HCENTER);
				if (i == stran)
					g.drawRect(x + 1, (canvasHeight >> 1) - h, 12, h + 2);
			}
			break;
		case STANJE_POMOC:
			narisiVrstice(g, pomoc(), stran, 4, y, Graphics.TOP | Graphics.LEFT);
			break;
		case STANJE_O_IGRI:
			narisiVrstice(g, razbij(Resources.getText(Resources.GAME_VERSION) + "\n" + Resources.getText(Resources.COPYRIGHT_TEXT) + "\n"
					+ Resources.getText(Resources.GAME_WEB) + "\n" + Resources.getText(Resources.GAME_SUPPORT), canvasWidth - 8), 0, sredina, y, top);
			break;
		case STANJE_VEC_IGER:
			g.drawImage(Resources.gmg_img[stran], sredina, canvasHeight >> 1, Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(Resources.gmg_arrow[0], 4, canvasHeight >> 1, Graphics.VCENTER | Graphics.LEFT);
			g.drawImage(Resources.gmg_arrow[1], canvasWidth - 4, canvasHeight >> 1, Graphics.VCENTER | Graphics.RIGHT);
		}
		// mehki tipki:
		if (stanje == STANJE_JEZIK || stanje == STANJE_ZVOK || stanje == STANJE_MENI || stanje == STANJE_NASTAVITVE
				|| stanje == STANJE_PAVZA || stanje == STANJE_BARVE || stanje == STANJE_IME)
			g.drawString(Resources.getText(Resources.SELECT), 2, canvasHeight, Graphics.BOTTOM | Graphics.LEFT);
		// Back is labelled on the screens after name entry (high scores, settings, help, about,
		// more games), on colours and pause, and on the language list once a language exists,
		// matching keyPressed.
		if (stanje > STANJE_IME || stanje == STANJE_BARVE || stanje == STANJE_PAVZA || (stanje == STANJE_JEZIK && Resources.initLangID != 0))
			g.drawString(Resources.getText(Resources.BACK), canvasWidth - 2, canvasHeight, Graphics.BOTTOM | Graphics.RIGHT);
	}

	/**
	 * Draws the background, the score lines, the screw strip, cells with their explosions,
	 * uncaught bonuses, the claw, the bonus slots and then any message boxes.
	 */
	static void narisiIgro(Graphics g, int h) {
		g.drawImage(Resources.images[Resources.OZADJE_SLIKA], 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(0xffffff);
		g.drawString(Resources.getText(Resources.SCORE) + gameScore, 10, 1, Graphics.TOP | Graphics.LEFT);
		g.drawString(Resources.getText(Resources.OSTALO_KROGLIC) + prestej() + "  " + Resources.getText(Resources.OSTALO_ZA_NASLEDNJO_IGRO)
				+ iKolkKroglicDoKoncaIgre, 10, 1 + h, Graphics.TOP | Graphics.LEFT);
		Image sprajti = Resources.images[Resources.SPRITES_SLIKA];
		// Tiles the screw image down the left edge for the full height of the board.
		for (int y = Resources.START_Y; y < Resources.START_Y + MAX_VRSTIC * yKorak; y += Resources.vijak.getHeight())
			g.drawImage(Resources.vijak, 0, y, Graphics.TOP | Graphics.LEFT);
		for (int x = 0; x < MAX_STOLPCEV; x++)
			for (int y = 0; y < MAX_VRSTIC; y++) {
				byte c = prostorQuarkov[x][y];
				int px = Resources.START_X + x * xKorak, py = Resources.START_Y + y * yKorak;
				// c >= 0 skips empty cells; the colour index also picks the image from
				// Resources.images.
				if (c >= 0)
					Resources.paintSprites(g, Resources.images[c], Resources.QUARKS_SPRAJT, Resources.NULTI_FREJM, px, py, Graphics.TOP | Graphics.LEFT);
				if (eksplozija[x][y] != PRAZNO)
					Resources.paintSprites(g, Resources.images[Resources.VSE_ANIMACIJE_EXPLOZIJE_SLIKA], Resources.ANIMACIJA_NAVADNI_KONEC_KVARKOV,
							eksplozija[x][y], px, py, Graphics.TOP | Graphics.LEFT);
			}
		for (int i = 0; bGameInHuntingBonusMode && i < razmetaniBonusiProstor.length; i++) {
			short[] b = razmetaniBonusiProstor[i];
			if (b[UJET] == 0)
				Resources.paintSprites(g, sprajti, (byte) b[BONUS], Resources.NULTI_FREJM, Resources.START_X + b[STOLPEC] * xKorak,
						Resources.START_Y + b[VRSTICA] * yKorak, Graphics.TOP | Graphics.LEFT);
		}
		// klesce: vodoravni vijak do celice, T-clen na glavnem vijaku, celjusti na celici in smejoci kvark pod njimi
		int px = Resources.START_X + xPlayerPosLogicni * xKorak, py = Resources.START_Y + yPlayerPosLogicni * yKorak;
		// vy centres the horizontal screw within the claw's row.
		int vy = py + ((yKorak - Resources.vodoravniVijak.getHeight()) >> 1);
		// The clip shows the screw only from START_X to the claw's left edge, and the next line
		// resets the clip to the full canvas.
		g.setClip(Resources.START_X, vy, px - Resources.START_X, Resources.vodoravniVijak.getHeight());
		g.drawImage(Resources.vodoravniVijak, 0, vy, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, canvasWidth, canvasHeight);
		Resources.paintSprites(g, sprajti, Resources.T_CLEN_NA_GLAVNEM_VIJAKU, Resources.NULTI_FREJM, 0, py, Graphics.TOP | Graphics.LEFT);
		byte c = prostorQuarkov[xPlayerPosLogicni][yPlayerPosLogicni];
		if (c >= 0)
			Resources.paintSprites(g, Resources.smajliji[c], Resources.SMEJOCI_QUARK1, Resources.NULTI_FREJM, px, py, Graphics.TOP | Graphics.LEFT);
		Resources.paintSprites(g, sprajti, Resources.SREDINA_CELJUSTI, Resources.NULTI_FREJM, px, py, Graphics.TOP | Graphics.LEFT);
		// Bonus slots are drawn only in the goofy game.
		for (int i = 0; currentGameType == Resources.GAME_TYPE_GOOFY && i < bonusProstor.length; i++) {
			short[] s = bonusProstor[i];
			if (s[BONUS] == PRAZNO)
				g.drawImage(Resources.pokrovcekZaBonuseImage, s[0], s[1], Graphics.TOP | Graphics.LEFT);
			else
				Resources.paintSprites(g, sprajti, (byte) s[BONUS], Resources.NULTI_FREJM, s[0] + 2, s[1] + 2, Graphics.TOP | Graphics.LEFT);
			if (i == izbranSlot)
				g.drawRect(s[0], s[1], Resources.pokrovcekZaBonuseImage.getWidth() - 1, Resources.pokrovcekZaBonuseImage.getHeight() - 1);
		}
		// The moves box sits 20 pixels above the bottom edge.
		int spodaj = canvasHeight - Resources.movesLeftBackGround.getHeight() - 20;
		if (bGameInHuntingBonusMode)
			okvir(g, Resources.movesLeftBackGround, Resources.getText(Resources.MOVES_LEFT) + " " + playerMaxMovesPriGrebanjuBonusov, spodaj);
		if (sporocilo != PRAZNO)
			okvir(g, Resources.movesLeftBackGround, Resources.getText(sporocilo), Resources.START_Y + 4);
		if (bPrikaziHint && izbranSlot != PRAZNO)
			okvir(g, Resources.helpBackGround, Resources.getText(opis((byte) bonusProstor[izbranSlot][BONUS])), canvasHeight / 3);
		// After game over a result box replaces the Options label.
		if (stanje == STANJE_KONEC)
			okvir(g, Resources.helpBackGround, Resources.getText(Resources.GAME_OVER) + "\n" + Resources.getText(Resources.YOUR_SCORE) + " " + gameScore,
					canvasHeight / 3);
		else
			g.drawString(Resources.getText(Resources.OPTIONS), canvasWidth - 2, canvasHeight, Graphics.BOTTOM | Graphics.RIGHT);
	}
}
