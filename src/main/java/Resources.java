/*
 * Keeps the game's shared static state and does its resource and storage work. It loads images,
 * sprite frame tables and coordinate data from the JAR. It composes the play-field background and
 * bonus-slot geometry from a sprite sheet, and derives the grid size that the game canvas uses. It
 * builds the localized UI text table and saves or restores a game in progress, the language id and
 * high-score tables through RMS record stores. It also plays looping MIDI music. loadSpriteDesc
 * fills the GameObject tables and loadImages fills images[SPRITES_SLIKA], and all drawing takes
 * its geometry from GameObject.frames and its sheets from these. narediOzadjeSliko sets the slot
 * count and board sizes that loadGameSettings and saveGameSettings then depend on.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;

/**
 * Nearly every member is static, so the class works as a global holder that other classes read and
 * write directly rather than as an object with its own state.
 */
class Resources {

	public final static int BARVA_OZADJA_V_MENIJU 				= 0x0a0a2f;
	public final static int BARVA_OZADJA_V_INTRO_SLIKI			= 0x441e27;

    // Related to RMS
    public static RecordStore rsLanId   =   null;

	/**
	 * Left and top pixel offsets of the play field on the canvas. They stay zero until
	 * narediOzadjeSliko derives them from sprite frame sizes, and paintSprites compares against
	 * START_Y to trim one sprite.
	 */
	public static int START_X = 0;
	public static int START_Y = 0;
	/**
	 * Play-field size in pixels, set in narediOzadjeSliko. It is the canvas size minus the left
	 * and top offsets and the width of the right border or height of the bottom row.
	 */
	public static int WIDTH_IGRALNE_POVRSINE  = 0;
	public static int HEIGHT_IGRALNE_POVRSINE = 0;
	
	/**
	 * Picks the literal that loadString splits: 1 to 5 each choose their own branch, and every
	 * other value, including the initial 0, falls through to the final branch.
	 */
	public static int initLangID	=	0;
//    conversion
    final public static char abc[] = {'_','A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
                        'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
                        'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z','0','1','2','3','4','5','6','7','8','9'};
	// /images/
	public static Image[] images;
	/**
	 * Three entries filled by loadImages, in the order left arrow, right arrow, pause image.
	 */
	public static Image[] arrow_images;
	/**
	 * Both arrays are allocated and filled only by loadGMGImages, so they are null until it runs.
	 */
	public static Image[] gmg_img;
	public static Image[] gmg_arrow;
	
	// strings
	public static String []texts;
	/**
	 * Filled by loadText from a resource file. getText does not read this array; it reads texts,
	 * which loadString fills.
	 */
	public static String[] jktexts = null;
	String st = null;
	
	/**
	 * Filled by loadCoords with as many ints as the resource's leading count says.
	 */
	public static int [] coords;
	
		// /texts/ locale, descriptions
	final public static byte 
		//0
		SELECT                                                  = 0,
		
		//1
		HISCORE                                                 = 1,
		
		//2
		YOUR_SCORE                                              = 2,
		
		//3
		BACK                                                    = 3,
		
//	    4
		ABOUT                                                   = 4,
		
//	    5
		PLAY                                                    = 5,
		
//	    6
		EXIT                                                    = 6,
		
//	    7
		HELP                                                    = 7,

//	    8
		SAVE                                                    = 8,     
		
//	    9
		HINTS      												= 9, 
		
//	    10
		SOUND      												= 10, 
		
//	    11
		INFO_CLASSIC      										= 11, 
		
//	    12
		INFO_EXTENDED    										= 12, 
		
//	    13
		GAME_OVER    											= 13, 
		
//	    14
		SCORE      												= 14, 
		
//	    15
		GAME_NAME      											= 15, 
		
//	    16
		RESTART      											= 16, 
		
//	    17
		ON      												= 17, 
		
//	    18
		OFF      												= 18, 
		
//	    19
		APPLICATION_TITLE      									= 19, 
		
//	    20
		GAME_TYPE_CLASSIC      									= 20, 
		
//	    21
		GAME_TYPE_GOOFY      									= 21, 
		
//	    22
		OSTALO_KROGLIC      									= 22, 
		
//	    23
		OSTALO_ZA_NASLEDNJO_IGRO      							= 23,
		
//	    24
		OPTIONS      											= 24, 
		
//	    25
		GAME_VERSION    										= 25, 
		
//	    26
		COPYRIGHT_TEXT      									= 26, 
		
//	    27
		GAME_WEB      											= 27, 
		
//	    28
		GAME_SUPPORT      										= 28,
		
//	    29
		SETTINGS      											= 29, 
		
//	    30
		MUSIC      												= 30, 
		
//	    31
		NEXT      												= 31, 
		
//	  	32
		OPIS_BOMBE      										= 32,
				
//		33
		OPIS_STRELE      										= 33, 
		
//		34
		OPIS_PUSH_SPRAJTA      									= 34,
				
//		35
		OPIS_DISTANCNIKA_ZA_PREMIKANJE_VRSTIC_ALI_STOLPCEV      = 35,
		
//		36
		HOW_MANY_COLORS											= 36,
		

//		37
		RESUME													= 37,
		
//	    38
		NAME													= 38,
		
//	    39
		OPIS_POBARVAJ_EN_QUARK									= 39,

		
//	    40
		ENABLE_SOUND											= 40, 
		
//	    41
		YES_MAN													= 41,
		
//	    42
		NO_MAN													= 42,

		
//	    43
		TI_SI_CAR1												= 43,
		
//	    44
		TI_SI_CAR2												= 44,
		
//	    45
		TI_SI_CAR3												= 45, 

//	    46
		TI_SI_CAR4												= 46,
		
//	    47
		MOVES_LEFT												= 47, 

//	    48
		NEXT_LEVEL												= 48, 

//	    49
		FULL_BONUS_HOUSE										= 49, 

//	    50
		RESET_SCORES											= 50, 
		
//	    51
		MORE_GAMES												= 51,

//	    52
		LANGUAGE												= 52,

//	    53
		ENGLISH	=	53,
				
//	    54
		FRENCH = 54,
				
//	    55
		ITALIAN = 55,
		
//	    56
		GERMAN  = 56,
				
//	    57
		SPANISH = 57,
				
//	    58
		PORTUGUESE  = 58;

		// /kvarki
    public static final byte
    PRVI_QUARK 												= 0,
    DRUGI_QUARK 											= 1,
    TRETJI_QUARK 											= 2,
    CETRTI_QUARK 											= 3,
    PETI_QUARK 												= 4,
    SESTI_QUARK 											= 5,

    PETA_SLIKA												= 6, 
    VSE_ANIMACIJE_EXPLOZIJE_SLIKA							= 7, 

    EMPTY_SLIKA   											= 9,
    OZADJE_SLIKA   											= 10,
    SPRITES_SLIKA   										= 11,
    PUSCICE  												= 12,
    MENU_SLIKA   											= 13,
    INTRO_SLIKA   											= 14;
    
    /**
     * Length of the images array. The byte constants above are indices into it, and loadImages
     * assigns only some indices, so the rest stay null.
     */
    public static final int
    MAX_IMAGES 												= 15;

    /**
     * MAX_STEVILO_BARV_KVARKOV also sizes the smajliji array, one image per quark colour.
     */
    public static final byte
    MAX_FRAMES 												= 4,
    MAX_STEVILO_BARV_KVARKOV                              	= 6,
    MIN_STEVILO_BARV_KVARKOV                                = 3;
    
    /**
     * vijak and vodoravniVijak are prebuilt strips made in narediOzadjeSliko. numbers and smajliji
     * are loaded as files in loadImages.
     */
    public static Image vijak, vodoravniVijak, numbers, smajliji[];
    
    /**
	 * Spodnjevrsica ozadje veliko
	 */
	public final static byte SPODNJA_VRSTICA_OZADJE = 6;

	/**
	 * These byte constants are sprite indices passed as idx to paintSprites and GameObject.frames.
	 * Each selects one sprite's entry in the frame tables that loadSpriteDesc builds, and their
	 * values are not in sequence.
	 */
	public final static byte DESNI_ROB_1 = 7;

	public final static byte DESNI_ROB_SLOTI = 8;

	public final static byte DESNI_ROB_2 = 9;

	public final static byte DESNI_SPODNJI_KOT = 10;

	public final static byte DESNI_ZGORNJI_KOT = 3;
	
	public final static byte DISPLAY_OZADJE = 2;

	public final static byte VIJAK_SPRAJT = 4;

	public final static byte OZADJE_SPRAJT = 12;

	/**
	 * Vodoravni vijak.
	 */
	public final static byte VODORAVNI_VIJAK = 14;
	
	public final static byte LUCKA_NA_T_CLENU_NA_GLAVNEM_VIJAKU = 11;
	
	/**
	 * The one index paintSprites treats specially: any part of it drawn above START_Y is clipped
	 * away.
	 */
	public final static byte T_CLEN_NA_GLAVNEM_VIJAKU = 19;
	
	public final static byte POBARVAJ_EN_SAM_KVARK_SPRAJT = 17;

	public final static byte SREDINA_CELJUSTI = 15;
	
	public final static byte BOMBA_SPRAJT = 18;
	
	public final static byte STRELA_SPRAJT = 22;
		
	public final static byte PUSH_SPRAJT = 20;
	
	public final static byte DISTANCNIK_SPRAJT_ZA_PREMIKANJE_VRSTIC = 21;
	
	public final static byte POKROVCEK_ZA_BONUS_SLOT = 23;
	
	public final static byte HELP_BACKGROUND_SPRAJTI = 24;
	
	public final static byte BARVNA_BOMBA_SPRAJT = 16;

	/**
	 * Frame index 0. Every static piece of background artwork is drawn from its first frame.
	 */
	public final static byte NULTI_FREJM = 0;
	   
	/**
	 * Draws one frame of sprite idx from a whole sprite sheet. A clip rectangle the size of the
	 * frame is set at the target position, and the full sheet is drawn shifted back by the frame's
	 * position in the sheet, so only that frame's pixels show. Example: frame at sheet (40,10),
	 * size 16x16, offset (2,0), called with x=100, y=50: the clip is (102,50,16,16) and the sheet
	 * is drawn at (62,40), so sheet pixel (40,10) lands on (102,50).
	 */
	public static final void paintSprites(Graphics g, Image image, byte idx, byte frame, int x, int y, int align)
    {
        // Six values describe each frame: its size, its top-left corner inside the sheet, and an
        // extra drawing offset added to the caller's x and y.
        int         w       =   GameObject.frames(idx, frame, GameObject.sWidth);
        int         h       =   GameObject.frames(idx, frame, GameObject.sHeight);
        int         anchorX =   GameObject.frames(idx, frame, GameObject.sX);
        int         anchorY =   GameObject.frames(idx, frame, GameObject.sY);
        int         ox      =   GameObject.frames(idx, frame, GameObject.xPremik);
        int         oy      =   GameObject.frames(idx, frame, GameObject.yPremik);
        
        int yPos        =  y + oy;
        int xPos        =  x + ox;
        
		// T-clen na glavnem vijaku se ne sme risati nad igralno povrsino, zato se mu odreze zgornji del:
        if ( (idx == T_CLEN_NA_GLAVNEM_VIJAKU) && (yPos < Resources.START_Y) ) {
        	// Example: START_Y=30, yPos=24, h=20 gives h=14 and yPos=30, so the top six rows fall
        	// outside the clip.
        	h -= ( Resources.START_Y - yPos );
        	yPos  = Resources.START_Y;
        }
        
        g.setClip(xPos, yPos, w, h);
        // The vertical draw position is computed from y and oy, not from the possibly moved yPos.
        // Trimming the clip therefore hides the top of the sprite without shifting the artwork
        // down.
        g.drawImage(image, xPos - anchorX, y - anchorY + oy, align);  
        // The clip is reset to the full canvas size, not to whatever clip the caller had before.
        // Callers drawing into an off-screen image rely on the image bounds for any further limit.
        g.setClip(0, 0, GameCanvas.canvasWidth, GameCanvas.canvasHeight);
    }
	
	/**
	 * Both images are built on the fly: the bonus cap in narediOzadjeSliko, the moves-left panel
	 * by makeHelpBackGround.
	 */
	public static Image pokrovcekZaBonuseImage;
	public static Image movesLeftBackGround;
	
	/**
	 * Start values only. narediOzadjeSliko overwrites all five positions and the step from the
	 * drawn right border.
	 */
	public static short X_START_POZICIJA_ZA_BONUSE = 150;
	public static short X_START_POZICIJA_ZA_BONUSE_POLOZAJ_KLESC = 0;
	
	public static short Y_START_POZICIJA_ZA_BONUSE = 10;
	public static short Y_START_POZICIJA_ZA_BONUSE_POLOZAJ_KLESC = 10;
	
	public static short Y_KORAK_POZICIJE_ZA_BONUSE = 10;
	
	/**
	 * Number of bonus slots that fit in the right border. It is counted while the slots are drawn,
	 * and loadGameSettings overwrites it with the saved count.
	 */
	public static byte STEVILO_BONUS_SLOTOV = 0;

	/**
	 * Sprite indices for the quark sprite and the quark end, explosion and smiling animations,
	 * used with the same frame tables.
	 */
	public static final byte QUARKS_SPRAJT = 25;
	public static final byte ANIMACIJA_NAVADNI_KONEC_KVARKOV = 26;
	public static final byte ANIMACIJA_EKSPLOZIJE = 27;
	public static final byte ANIMACIJA_EKSPLOZIJE_BARVNE_BOMBE = 28;
	public static final byte SMEJOCI_QUARK_ROLANJE = 29;
	public static final byte SMEJOCI_QUARK_ZEHANJE = 30;
	public static final byte SMEJOCI_QUARK1 = 31;
	
	/**
	 * Builds the canvas-sized background image from sprite sheet "/g" + (keraSlika + 2) + ".png"
	 * and returns it. Along the way it sets shared layout state: bonus-slot positions and count,
	 * START_X/START_Y, the play-field size, the GameCanvas cell step and grid size, the screw
	 * strips, and the help and moves-left panels. It needs loadImages done first, because
	 * makeHelpBackGround draws from images[SPRITES_SLIKA], and it needs GameCanvas.fSmall set.
	 */
	public static Image narediOzadjeSliko(final int keraSlika) throws IOException {
		
		// Example: keraSlika 0 loads "/g2.png". A missing file throws IOException and none of the
		// layout below is computed.
		Image spriteSheet = Image.createImage("/g" + (keraSlika + 2)+ ".png");
		
		// ustvari Slika za pokrovcek bonusov:
		pokrovcekZaBonuseImage 	= Image.createImage(GameObject.frames(POKROVCEK_ZA_BONUS_SLOT, 0, GameObject.sWidth), GameObject.frames(POKROVCEK_ZA_BONUS_SLOT, 0, GameObject.sHeight));
		// The cap image is exactly one frame in size, so drawing at (0,0) copies the frame into
		// it, shifted by its own offset.
		Graphics g = pokrovcekZaBonuseImage.getGraphics();
		paintSprites(g, spriteSheet, POKROVCEK_ZA_BONUS_SLOT, NULTI_FREJM, 0, 0, Graphics.TOP | Graphics.LEFT);
		
		// Later drawing steps paint over earlier ones, so the order below sets which piece ends up
		// on top where they overlap.
		Image bg 				= Image.createImage(GameCanvas.canvasWidth, GameCanvas.canvasHeight);
		g 						= bg.getGraphics();
		
		// narisi ozadje:
		int frameWidth 	= GameObject.frames(Resources.OZADJE_SPRAJT, 0, GameObject.sWidth);
		int frameHeight = GameObject.frames(Resources.OZADJE_SPRAJT, 0, GameObject.sHeight);
		
		// Tiles the plain backdrop frame over the whole canvas. Each loop stops once the tile
		// origin passes the edge, so the last row and column may hang over and are cut by the
		// image bounds; the loops advance only when the frame width and height are above zero.
		for(int x = 0; x < GameCanvas.canvasWidth; x+= frameWidth ) {
			for(int y = 0; y < GameCanvas.canvasHeight; y+= frameHeight  ) {
				Resources.paintSprites(g, spriteSheet, Resources.OZADJE_SPRAJT, NULTI_FREJM, x, y, Graphics.TOP | Graphics.LEFT);
			}
		}
		
		// zacni od vrha zaslona:
		frameWidth 	= GameObject.frames(Resources.DISPLAY_OZADJE, 0, GameObject.sWidth);
		int xDS = 0;
		
		// A strip of DISPLAY_OZADJE frames across the top edge at y=0. Its height later decides
		// START_Y.
		for( ; xDS < GameCanvas.canvasWidth; xDS+= frameWidth ) {
			Resources.paintSprites(g, spriteSheet, Resources.DISPLAY_OZADJE, NULTI_FREJM, xDS, 0, Graphics.TOP | Graphics.LEFT);
		}
		
		//zacni od vrha zaslona:
		Resources.paintSprites(g, spriteSheet, (byte)1, NULTI_FREJM, 0, 0, Graphics.TOP | Graphics.LEFT);
		
		// desni zgornji kot:
		int sirinaDesnegaZgornjegaKota = GameObject.frames(Resources.DESNI_ZGORNJI_KOT, 0, GameObject.sWidth);
		int visinaDesnegaZgornjegaKota = GameObject.frames(Resources.DESNI_ZGORNJI_KOT, 0, GameObject.sHeight);
		// Placed flush with the right edge. Example: canvas width 240 and corner width 20 give
		// x=220, which also becomes the x of the whole right border and of the slots.
		short zacetekNarisanegaDesnegaRobaX = (short)(GameCanvas.canvasWidth - sirinaDesnegaZgornjegaKota);
		short zacetekNarisanegaDesnegaRobaY = (short)visinaDesnegaZgornjegaKota;
		
		// The right border starts directly below this corner, whose height is already held in
		// zacetekNarisanegaDesnegaRobaY.
		Resources.paintSprites(g, spriteSheet, Resources.DESNI_ZGORNJI_KOT, NULTI_FREJM, zacetekNarisanegaDesnegaRobaX, 0, Graphics.TOP | Graphics.LEFT);
		
		// -----------------------------------------------------------
		
		// zacetek desnega roba:
		Resources.paintSprites(g, spriteSheet, DESNI_ROB_1, NULTI_FREJM, zacetekNarisanegaDesnegaRobaX, visinaDesnegaZgornjegaKota, Graphics.TOP | Graphics.LEFT);
		
		// pristej se visino DESNI_ROB_1:
		zacetekNarisanegaDesnegaRobaY += GameObject.frames(DESNI_ROB_1, 0, GameObject.sHeight);

		// Slot spacing equals one slot frame's height, since the slots are drawn back to back.
		Y_KORAK_POZICIJE_ZA_BONUSE = GameObject.frames(DESNI_ROB_SLOTI, 0, GameObject.sHeight);
		// sedaj je zacetek (x,y) shranjen tukej
		Y_START_POZICIJA_ZA_BONUSE = zacetekNarisanegaDesnegaRobaY;
		
		// After the first border piece, the y coordinate points at the top of the first slot,
		// which is where the bonus list begins.
		X_START_POZICIJA_ZA_BONUSE = zacetekNarisanegaDesnegaRobaX;
		// Centres the SREDINA_CELJUSTI sprite on the slot's left edge by using half its size (>>
		// 1). Example: a 12x8 frame at slot (220,60) gives (214,64).
		X_START_POZICIJA_ZA_BONUSE_POLOZAJ_KLESC = (short)(X_START_POZICIJA_ZA_BONUSE - (GameObject.frames( SREDINA_CELJUSTI, 0, GameObject.sWidth) >> 1));
		Y_START_POZICIJA_ZA_BONUSE_POLOZAJ_KLESC = (short)(Y_START_POZICIJA_ZA_BONUSE + (GameObject.frames( SREDINA_CELJUSTI, 0, GameObject.sHeight) >> 1));
		
		// sloti se risejo, dokler je pod njimi se prostor za desni rob 2 in spodnji desni kot:
		int limitaDoKamNajNariseSlote = GameCanvas.canvasHeight - GameObject.frames(DESNI_SPODNJI_KOT, 0, GameObject.sHeight) - GameObject.frames(DESNI_ROB_2, 0, GameObject.sHeight);
		// The counter is reset so that rebuilding the background for another sheet does not add to
		// an older count.
		STEVILO_BONUS_SLOTOV  = 0;
		// A do-while, so at least one slot is drawn and counted even when the canvas leaves no
		// room. Example: limit 290, slot height 30, first slot at y=40: slots go at 40, 70, ...
		// and drawing stops once the next slot's bottom, y + 30, is no longer below 290.
		do {
			Resources.paintSprites(g, spriteSheet, DESNI_ROB_SLOTI, NULTI_FREJM, zacetekNarisanegaDesnegaRobaX, zacetekNarisanegaDesnegaRobaY, Graphics.TOP | Graphics.LEFT);
			STEVILO_BONUS_SLOTOV++;
			zacetekNarisanegaDesnegaRobaY += GameObject.frames(DESNI_ROB_SLOTI, 0, GameObject.sHeight);
			
		} while ( ((zacetekNarisanegaDesnegaRobaY + GameObject.frames(DESNI_ROB_SLOTI, 0, GameObject.sHeight)) < limitaDoKamNajNariseSlote) );
		
		// DESNI_ROB_2 is drawn at every pixel row from the end of the slots to the canvas bottom.
		// The gap is filled whatever that frame's height, and the bottom row and corner drawn next
		// cover its lower part.
		for(int yDesnegaRoba2=zacetekNarisanegaDesnegaRobaY; yDesnegaRoba2 < GameCanvas.canvasHeight; yDesnegaRoba2++) {
			Resources.paintSprites(g, spriteSheet, Resources.DESNI_ROB_2, NULTI_FREJM, zacetekNarisanegaDesnegaRobaX, yDesnegaRoba2, Graphics.TOP | Graphics.LEFT);
		}
		
		// tukej se nardi spodnje ozadje:
		frameWidth 	= GameObject.frames(SPODNJA_VRSTICA_OZADJE, 0, GameObject.sWidth);
		// Anchored to the canvas bottom edge and tiled across the full width, over the right
		// border drawn above.
		frameHeight = GameObject.frames(SPODNJA_VRSTICA_OZADJE, 0, GameObject.sHeight);
		
		int xSpodnjeVrstice = 0;
		
		for( ; xSpodnjeVrstice < GameCanvas.canvasWidth; xSpodnjeVrstice+= frameWidth ) {
			paintSprites(g, spriteSheet, SPODNJA_VRSTICA_OZADJE, NULTI_FREJM, xSpodnjeVrstice, GameCanvas.canvasHeight - frameHeight, Graphics.TOP | Graphics.LEFT);
		}
		
		// tukej se nardi se spodnji desni kot ozadja:
		frameWidth 	= GameObject.frames(DESNI_SPODNJI_KOT, 0, GameObject.sWidth);
		frameHeight = GameObject.frames(DESNI_SPODNJI_KOT, 0, GameObject.sHeight);
		
		// Drawn last so the corner sits on top of both the bottom row and the right border.
		paintSprites(g, spriteSheet, DESNI_SPODNJI_KOT, NULTI_FREJM, GameCanvas.canvasWidth - frameWidth, GameCanvas.canvasHeight - frameHeight, Graphics.TOP | Graphics.LEFT );
		
		// ustvari sliko vijaka, po kateri se bodo vijaki risali:
		frameWidth 	= GameObject.frames(Resources.VIJAK_SPRAJT, 0, GameObject.sWidth);
		// The VIJAK_SPRAJT width also sets START_X below.
		frameHeight = GameObject.frames(Resources.VIJAK_SPRAJT, 0, GameObject.sHeight);
		
		// pet vijakov drug pod drugim:
		vijak 	= Image.createImage(frameWidth, (frameHeight * 5) );
		// The strip is five frames tall, so the loop below draws exactly five copies when the
		// frame height is above zero.
		g 		= vijak.getGraphics();
		
		for(int yPozicija = 0; yPozicija < vijak.getHeight(); yPozicija += frameHeight) {
			Resources.paintSprites(g, spriteSheet, Resources.VIJAK_SPRAJT, NULTI_FREJM, 0, yPozicija, Graphics.TOP | Graphics.LEFT);
		}
			
		// The play field starts 4 pixels below the top strip and 1 pixel right of the screw width.
		Resources.START_Y = GameObject.frames(DISPLAY_OZADJE, 0, GameObject.sHeight) + 4;
		Resources.START_X = GameObject.frames(Resources.VIJAK_SPRAJT, 0, GameObject.sWidth) + 1;
		
		// Example: canvas 240 wide, START_X 13, slot border 30 wide gives a play field 197 pixels
		// wide.
		Resources.WIDTH_IGRALNE_POVRSINE  = GameCanvas.canvasWidth 				- Resources.START_X - GameObject.frames(Resources.DESNI_ROB_SLOTI, 0, GameObject.sWidth);
		Resources.HEIGHT_IGRALNE_POVRSINE = GameCanvas.canvasHeight 		- Resources.START_Y - GameObject.frames(Resources.SPODNJA_VRSTICA_OZADJE, 0, GameObject.sHeight);
		
		// One grid cell is a quark frame plus a 1-pixel gap in each direction.
		frameHeight = GameObject.frames(Resources.QUARKS_SPRAJT, 0, GameObject.sHeight) + 1;
		frameWidth 	= GameObject.frames(Resources.QUARKS_SPRAJT, 0, GameObject.sWidth) + 1;
		
		// The horizontal cell step is handed to GameCanvas both as FrameLength and as xKorak.
		GameCanvas.FrameLength			=	frameWidth;
		GameCanvas.xKorak				= 	frameWidth;
		GameCanvas.yKorak				= 	frameHeight;
		
		// Integer division drops any partial cell. Example: field height 250 and cell height 17
		// give 14 rows. The byte cast assumes the result is below 128.
		GameCanvas.MAX_VRSTIC 			= (byte) ( Resources.HEIGHT_IGRALNE_POVRSINE / frameHeight );
		GameCanvas.MAX_STOLPCEV 		= (byte) ( Resources.WIDTH_IGRALNE_POVRSINE / frameWidth );
		
    	// Kept as last valid row and column indices so callers need not subtract each time.
    	GameCanvas.MAX_VRSTIC_MINUS_ENA 		= (byte) (GameCanvas.MAX_VRSTIC - 1);
    	GameCanvas.MAX_STOLPCEV_MINUS_ENA 		= (byte) (GameCanvas.MAX_STOLPCEV - 1);
        // --------------------------------
        // narisi vodoravni vijak:
        frameWidth  = GameObject.frames(VODORAVNI_VIJAK, 0, GameObject.sWidth);
        frameHeight = GameObject.frames(VODORAVNI_VIJAK, 0, GameObject.sHeight);
        
        // slika s sirino celega zaslona, v kateri se vijak ponavlja vodoravno:
        vodoravniVijak 	= Image.createImage(GameCanvas.canvasWidth, frameHeight);
        // One image as wide as the canvas holding the horizontal screw frame repeated side by
        // side.
        g 				= vodoravniVijak.getGraphics();
	
        for(int xPozicija = 0; xPozicija < GameCanvas.canvasWidth; xPozicija += frameWidth) {
			Resources.paintSprites(g, spriteSheet, Resources.VODORAVNI_VIJAK, NULTI_FREJM, xPozicija , 0, Graphics.TOP | Graphics.LEFT);
		}
       
        // The help panel is a third of the canvas height plus 30 pixels; for example, a 320-pixel
        // canvas gives 136. The moves-left panel is the small font's height plus 5.
        helpBackGround = makeHelpBackGround(GameCanvas.canvasHeight / 3 + 30);
        movesLeftBackGround = makeHelpBackGround(GameCanvas.fSmall.getHeight() + 5);
        
		return bg;
	}
	
	/**
	 * Built by narediOzadjeSliko through makeHelpBackGround.
	 */
	public static Image helpBackGround;
	
	/**
	 * Builds a framed panel half the canvas width plus 14 pixels wide, for example 134 on a
	 * 240-pixel canvas, and the given height. Frames of HELP_BACKGROUND_SPRAJTI from
	 * images[SPRITES_SLIKA] make the border: frame 3 left edge, 4 right edge, 1 top, 6 bottom, and
	 * 0, 2 and 5 for three corners. loadImages must have run first.
	 */
	public static Image makeHelpBackGround(int height) {
		int width = (GameCanvas.canvasWidth >> 1) + 14;
		Image newImage = Image.createImage(width, height);
		int x = 0;
		int y = 0;
		
        Graphics g = newImage.getGraphics();
        
        // The solid fill goes first so the border frames drawn next sit on top of it.
        g.setColor(0x0d0d4d);
        g.fillRect(0, 0, width, height);
        
		// leva stran:
		for(int i = 0; i < height; i += GameObject.frames( HELP_BACKGROUND_SPRAJTI, 3, GameObject.sHeight)) {
			// Tiled down the left edge with the step set by frame 3's own height.
			paintSprites(g, Resources.images[Resources.SPRITES_SLIKA], HELP_BACKGROUND_SPRAJTI, (byte)3, 0, i, Graphics.TOP | Graphics.LEFT);
		}

		// The right edge starts one frame-4 width in from the panel's right side so it ends flush.
		x = width - GameObject.frames( HELP_BACKGROUND_SPRAJTI, 4, GameObject.sWidth);
		// desna stran:
		for(int i = 0; i < height; i += GameObject.frames( HELP_BACKGROUND_SPRAJTI, 4, GameObject.sHeight)) {
			paintSprites(g, Resources.images[Resources.SPRITES_SLIKA], HELP_BACKGROUND_SPRAJTI, (byte)4, x, i, Graphics.TOP | Graphics.LEFT);
		}
		
		// horizontalne stvari:
		
		for(int i = 0; i < width; i += GameObject.frames( HELP_BACKGROUND_SPRAJTI, 1, GameObject.sWidth)) {
			// Top edge tiles along y=0 at frame 1's width step.
			paintSprites(g, Resources.images[Resources.SPRITES_SLIKA], HELP_BACKGROUND_SPRAJTI, (byte)1, i, 0, Graphics.TOP | Graphics.LEFT);
		}
		
		// The bottom edge is anchored so its frames end exactly at the panel's bottom.
		y = height - GameObject.frames( HELP_BACKGROUND_SPRAJTI, 6, GameObject.sHeight);
		// spodnja stran:
		for(int i = 0; i < width; i += GameObject.frames( HELP_BACKGROUND_SPRAJTI, 6, GameObject.sWidth)) {
			paintSprites(g, Resources.images[Resources.SPRITES_SLIKA], HELP_BACKGROUND_SPRAJTI, (byte)6, i, y, Graphics.TOP | Graphics.LEFT);
		}
		
		// ---------------------------------------------------
		// na zadnjem pride se zgornji levi kot, zgornji desni kot in spodnji levi kot:
		paintSprites(g, Resources.images[Resources.SPRITES_SLIKA], HELP_BACKGROUND_SPRAJTI, (byte)0, 0, 0, Graphics.TOP | Graphics.LEFT);
		
		x = width - GameObject.frames( HELP_BACKGROUND_SPRAJTI, 2, GameObject.sWidth);
		paintSprites(g, Resources.images[Resources.SPRITES_SLIKA], HELP_BACKGROUND_SPRAJTI, (byte)2, x, 0, Graphics.TOP | Graphics.LEFT);
		
		y = height - GameObject.frames( HELP_BACKGROUND_SPRAJTI, 5, GameObject.sHeight);
		
		paintSprites(g, Resources.images[Resources.SPRITES_SLIKA], HELP_BACKGROUND_SPRAJTI, (byte)5, 0, y, Graphics.TOP | Graphics.LEFT);

		// spodnji desni kot se ne narise, izracuna se le njegova pozicija:
		x = width - GameObject.frames( HELP_BACKGROUND_SPRAJTI, 7, GameObject.sWidth);
		y = height - GameObject.frames( HELP_BACKGROUND_SPRAJTI, 7, GameObject.sHeight);
		
		return newImage;
	}
	
    /**
     * Loads every fixed image from the JAR root. Image.createImage throws IOException for a
     * missing file, which stops loading and leaves the later fields unset.
     */
    public static void loadImages() throws IOException
    {	
    	arrow_images=new Image[3];
    	arrow_images[0]=Image.createImage("/arrow_left.png");
    	arrow_images[1]=Image.createImage("/arrow_right.png");  
    	arrow_images[2]=Image.createImage("/pauseImg.png");  
    	
    	// A new array each call. The quark colour images go into indices 0 to 5, matching the
    	// PRVI_QUARK to SESTI_QUARK constants.
    	images = new Image[MAX_IMAGES];
	        	// /kvarki
        images[PRVI_QUARK] = Image.createImage("/q-blue.png"); // modri kvark
        images[DRUGI_QUARK] = Image.createImage("/q-red.png");  // rdeci kvark
		images[TRETJI_QUARK] = Image.createImage("/q-yellow.png"); // rumeni kvark
		images[CETRTI_QUARK] = Image.createImage("/q-green.png"); // zeleni kvark
		images[PETI_QUARK] = Image.createImage("/q-violet.png"); // roza kvark
		images[SESTI_QUARK] = Image.createImage("/q-cyan.png"); // svetlo modri	kvark

		images[VSE_ANIMACIJE_EXPLOZIJE_SLIKA] 		= Image.createImage("/b.png");
		
		// This is the sheet that makeHelpBackGround draws its border frames from.
		images[SPRITES_SLIKA] 		= Image.createImage("/g1.png");
		
		images[PUSCICE] = Image.createImage("/p.png");
		
		images[MENU_SLIKA] = Image.createImage("/menu.png");
		
		numbers = Image.createImage("/n.png");
		
		// The smiley images use the same colour order as the quark images at indices 0 to 5.
		smajliji 		= new Image [MAX_STEVILO_BARV_KVARKOV];
		smajliji[0] 	= Image.createImage("/s-blue.png"); // modri smajlij
		smajliji[1] 	= Image.createImage("/s-red.png");  // rdeci smalij
		smajliji[2] 	= Image.createImage("/s-yellow.png"); // rumeni smajlij
		smajliji[3] 	= Image.createImage("/s-green.png"); // zeleni smajlij
		smajliji[4] 	= Image.createImage("/s-violet.png"); // roza smajlij
		smajliji[5] 	= Image.createImage("/s-cyan.png"); // svetlo modri smajlij

		images[INTRO_SLIKA] 		= Image.createImage("/intro.png");
    }
    
    /**
     * Loaded separately from loadImages, so these arrays stay null unless this method is called.
     */
    public static void loadGMGImages() throws IOException
    {
    	gmg_img 	=   new Image[4];
    	gmg_img[0]	=   Image.createImage("/gmg/product_1.png");
    	gmg_img[1]	=   Image.createImage("/gmg/product_2.png");
    	gmg_img[2]	=   Image.createImage("/gmg/product_3.png");
    	gmg_img[3]	=   Image.createImage("/gmg/product_4.png");
    	
    	gmg_arrow 	=   new Image[4];
    	gmg_arrow[0]=   Image.createImage("/gmg/gmg_arrow_left.png");
    	gmg_arrow[1]=   Image.createImage("/gmg/gmg_arrow_right.png");
    }

     // loads coordinates
    public static void loadCoords() throws Exception
    {
	// A plain Object's class is used only to reach getResourceAsStream. The absolute path resolves
	// from the JAR root.
	Object owner    = new Object();
	InputStream is = owner.getClass().getResourceAsStream("/coordResources.en");
	
	DataInputStream dis = new DataInputStream(is);
	
	// Format: a big-endian int count followed by that many big-endian ints.
	int size = dis.readInt();
	coords = new int[size];
	for(int i = 0; i<size; i++)
	    {
		coords[i] = dis.readInt();
	    }
	dis.close();
	dis=null;
	is=null;
    }
	
    /**
     * Restores state from record 1 of the "gamesettings" store. Reads must mirror saveGameSettings
     * byte for byte: help flag, game-over flag, music flag, then, only for an unfinished game,
     * type, colour count, grid rows and columns, score, remaining count, mode flag, either the
     * bonus board or the quark grid, and finally the bonus slots. An empty store changes nothing.
     */
    public static void loadGameSettings() throws Exception
    {
    	 RecordStore rs = RecordStore.openRecordStore("gamesettings", true);
    	 try {
		// A store just created here has no records, so nothing is read and the current values
		// stay.
		if(rs.getNumRecords()>0 )
		{
			byte[] data = rs.getRecord(1);
			
			ByteArrayInputStream bin = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bin);
			
			// ali se help narise v nastavitvah:
			GameCanvas.bNarisiHelpVSettingih = dis.readByte() == 1;
			
			// preberi ce je igra bla koncana...
			GameCanvas.gameOver = dis.readByte() == 1;
			// ce je game over, se ne more resume
			
			// nalogi stanje sound on/off:
			musicOn = dis.readByte() == 1;
			
			// A finished game stores nothing past the three flags, so the rest is read only when
			// gameOver is false.
			if(!GameCanvas.gameOver)
			{
				// nalogi vse display parametre:
				GameCanvas.currentGameType = dis.readByte(); 
				// Bytes as written; the colour count is passed on to initGame together with the
				// game type.
				GameCanvas.steviloBarvKvarkovVIgri = dis.readByte();
				
				// The saved grid size replaces the one narediOzadjeSliko computed, so the board is
				// rebuilt with the dimensions it had when saved.
				GameCanvas.MAX_VRSTIC = dis.readByte();
				GameCanvas.MAX_STOLPCEV = dis.readByte();

				// The score, counters and boards below are assigned after initGame returns, so the
				// saved values are the ones left in place.
				GameCanvas.initGame(GameCanvas.currentGameType, GameCanvas.steviloBarvKvarkovVIgri);

				GameCanvas.gameScore = dis.readInt();
				GameCanvas.iKolkKroglicDoKoncaIgre = dis.readByte();
				
				GameCanvas.bGameInHuntingBonusMode = dis.readByte() == 1;
				
				if(GameCanvas.bGameInHuntingBonusMode)
				{
					GameCanvas.xPlayerPosLogicni = dis.readByte();
					GameCanvas.yPlayerPosLogicni = dis.readByte();
					
					GameCanvas.playerMaxMovesPriGrebanjuBonusov = dis.readByte();
					
					// Rows are allocated with the current STEVILO_BONUS_SLOTOV, because the saved
					// count is read only later. It must equal the count at save time, otherwise
					// the stream falls out of step and every later field is misread.
					GameCanvas.razmetaniBonusiProstor = new short[STEVILO_BONUS_SLOTOV][11];
					for(int i = 0; i < STEVILO_BONUS_SLOTOV; i++)
					{
						for(int j=0; j<11; j++)
							GameCanvas.razmetaniBonusiProstor[i][j] = dis.readShort();
					}
				}
				else
				{
					// preberi trenutno stanje v igri (kje stojijo kvarki, kaj je kje) in naloiga nazaj v memurijo:
					for(int i=0; i < GameCanvas.MAX_STOLPCEV; i++)
					{
						for(int vrstica=0; vrstica < GameCanvas.MAX_VRSTIC; vrstica++)
						{
							// Column-major order: the outer index is the column and the inner one
							// the row, the same order saveGameSettings writes.
							GameCanvas.prostorQuarkov[i][vrstica] = dis.readByte();
						}
					}
				}
				// kaj predstavlja konkrenta kbonus - press/strela/bomba:
				STEVILO_BONUS_SLOTOV = dis.readByte();
				// The slots are reset once the saved count is known and before the saved bonuses
				// are added back one per slot.
				GameCanvas.initBonusSlote();
				
				for(int z=0; z < STEVILO_BONUS_SLOTOV; z++)
				{
					GameCanvas.addBonus(dis.readByte());
				}
			}
			// zapri navadne reference in zapri prostor zapisa
			dis.close();
			// Both streams work on a byte array, so closing them only ends this use.
			bin.close();
			
		}
    	 } finally {
			// In the finally block so the store is closed whether or not reading fails.
			rs.closeRecordStore();
    	 }
    }
    
    /**
     * Serialises the same fields, in the same order, that loadGameSettings reads, and keeps them
     * as record 1 of "gamesettings". Failures propagate to the caller. Nothing after the three
     * flags is written once gameOver is true.
     */
    public static void saveGameSettings() throws Exception
    {
    	RecordStore rs = RecordStore.openRecordStore("gamesettings", true);

		ByteArrayOutputStream bout=new ByteArrayOutputStream();
		DataOutputStream dos =new DataOutputStream(bout);
		
		// Booleans are stored as one byte, 1 for true and 0 for false; loadGameSettings treats
		// only 1 as true.
		dos.writeByte(GameCanvas.bNarisiHelpVSettingih ? 1 : 0);
		
		dos.writeByte(GameCanvas.gameOver ? 1 : 0);
		
		// shrani stanje glasbe:
		dos.writeByte(musicOn ? 1 : 0);
		
		// The saved grid dimensions let loadGameSettings rebuild the board at the same size before
		// it reads the cells.
		if(!GameCanvas.gameOver)
		{
			dos.writeByte(GameCanvas.currentGameType);
			dos.writeByte(GameCanvas.steviloBarvKvarkovVIgri);
			
			dos.writeByte(GameCanvas.MAX_VRSTIC);
			dos.writeByte(GameCanvas.MAX_STOLPCEV);
			
			dos.writeInt(GameCanvas.gameScore);
			dos.writeByte(GameCanvas.iKolkKroglicDoKoncaIgre);
			
			// ali je igra v bonus nacinu:
			dos.writeByte(GameCanvas.bGameInHuntingBonusMode ? 1 : 0);

			// Only one of the two board layouts is written, chosen by the mode flag, which
			// loadGameSettings reads back first to know which layout follows.
			if(GameCanvas.bGameInHuntingBonusMode)
			{
				dos.writeByte(GameCanvas.xPlayerPosLogicni);
				dos.writeByte(GameCanvas.yPlayerPosLogicni);
				
				dos.writeByte(GameCanvas.playerMaxMovesPriGrebanjuBonusov);
				
				// The bonus board is STEVILO_BONUS_SLOTOV rows of 11 shorts, the exact shape
				// loadGameSettings reads back.
				for(int i = 0; i < STEVILO_BONUS_SLOTOV; i++)
				{
					for(int j=0; j<11; j++)
						dos.writeShort(GameCanvas.razmetaniBonusiProstor[i][j]);
				}
			}
			else
			{
				// zapisi vsa stanja vsakga kvarka, ki stoji na igralni povrsiji:
				for(int i=0; i < GameCanvas.MAX_STOLPCEV; i++)
				{
					// The outer loop runs over columns and the inner over rows, matching
					// prostorQuarkov[column][row].
					for(int vrstica=0; vrstica < GameCanvas.MAX_VRSTIC; vrstica++)
					{
						dos.writeByte(GameCanvas.prostorQuarkov[i][vrstica]);
					}
				}
			}
			// The slot count is written before the slot contents so the loader knows how many to
			// replay.
			dos.writeByte(STEVILO_BONUS_SLOTOV);
			
			// One byte per slot, the BONUS field of each slot, which loadGameSettings hands back
			// to GameCanvas.addBonus.
			for(int z=0; z < STEVILO_BONUS_SLOTOV; z++)
				dos.writeByte(GameCanvas.bonusProstor[z][GameCanvas.BONUS]);
		}

		// The whole record is built in memory first, so the store receives one complete write.
		byte[] data = bout.toByteArray();
		
		//Add the data to record store
		if(rs.getNumRecords()==0)
		{
			// In a fresh store the first added record gets id 1, the id that setRecord and
			// getRecord use later.
			rs.addRecord(data, 0, data.length);
		}
		else
		{
			rs.setRecord(1, data, 0, data.length);
		}
		
		// zapri vse...
		dos.close();
		bout.close();
		// Reached only when every write succeeds; an exception on the way propagates with the
		// store still open.
		rs.closeRecordStore();    	 
    }
    

    /**
     * Builds the resource name from the device locale's first two letters, for example "en-US"
     * giving "/textResources.en", and falls back to "en" when the property is null. A locale
     * shorter than two characters makes substring throw. If that resource is missing, "/es.dat" is
     * tried, and if that is missing too an Exception is thrown.
     */
    public static void loadText() throws Exception 
    {
        String languageString = System.getProperty("microedition.locale");
        if (languageString == null) {
            languageString = "en";        
        } else {
		languageString = languageString.toLowerCase();
		languageString = languageString.substring(0,2); //we need only 2 letter representation
	    }      
		
        languageString="/textResources."+languageString;
        
       Object owner    = new Object();
    	InputStream is = owner.getClass().getResourceAsStream(languageString);
	   	if (is==null)
	    	{
	    		is = owner.getClass().getResourceAsStream("/es.dat");
	    		if (is==null)
	    		    	throw new Exception();
	    	}
     	
     	DataInputStream dis = new DataInputStream(is);
	    
	   	// Format: a big-endian int count, then that many strings in DataOutputStream's
	   	// modified-UTF-8 form (a length prefix plus bytes).
	   	int size = dis.readInt();
	   
	    jktexts = new String[size];
	    // Every loaded string is also printed to standard output.
	    System.out.println("size==== "+size);
	    for(int i = 0; i<size; i++) {
	        jktexts[i] = dis.readUTF();
	        System.out.println("jktexts["+i+"]=="+jktexts[i]);
	    }
	    dis.close();
	    dis=null;
	    is=null;
    }

    // opens the record store with the language selected by the user
    public static void openRecord() 
    {
    	  // Opens "LanId", creating it if missing. A failure is only printed, leaving rsLanId as
    	  // it was, null on the first call, and the other language-id methods catch the exceptions
    	  // that follow.
    	  try
          { 
    	 	rsLanId = RecordStore.openRecordStore("LanId", true);
           }
          catch (Exception error)
          {
              System.out.println("openRecord() : " + error.toString());
          }
      }
    
    /**
     * Stores the id as its decimal text, for example 3 as the single byte of "3". addRecord
     * appends, so each call adds a record while getLanId only ever reads record 1.
     */
    public static void lanId_save(int id)
    {
          try
          {
              String strId = Integer.toString( id );
              byte[] lanId = strId.getBytes();
              rsLanId.addRecord(lanId, 0, lanId.length);
              
          }
          catch (Exception error)
          {
              System.out.println("lanId_save() : " + error.toString());
          }
    }

    /**
     * Closes and then deletes the whole "LanId" store. rsLanId still refers to the closed store,
     * so openRecord must run again before the id is read or saved. listRecordStores returns null
     * when the suite owns no stores.
     */
    public static void delete_lanId()
    {
          try
          {
        	  rsLanId.closeRecordStore();
              if ( RecordStore.listRecordStores() != null ) {
                        RecordStore.deleteRecordStore("LanId");
              }
          }
          catch (Exception error)
          {
              System.out.println("delete_lanId() : " + error.toString());
          }
    }


    /**
     * Does nothing while rsLanId is null; any other failure is only printed.
     */
    public static void closeRecordStore()
    {
          try 
          {
              if(rsLanId != null)rsLanId.closeRecordStore();
          }
          catch (Exception error)
          {
              System.out.println("closeRecordStore() : " + error.toString());
          }
    }
    

    /**
     * Reads record 1 as decimal text and parses it; for example, a two-byte record "12" grows the
     * buffer to 2 and returns 12. It returns 0 when there is no record, when the text is not a
     * number, or on any other exception, so 0 also means "no language saved".
     */
    public static int getLanId()
    {
          try
          {
              // The one-byte buffer is replaced by a larger one whenever the stored record is
              // longer.
              byte[] byteInputData = new byte[1];
             
              int i = 1;
              
              if(i>rsLanId.getNumRecords())return 0;
              
              if(rsLanId.getRecordSize(i) > byteInputData.length)
                  byteInputData = new byte[rsLanId.getRecordSize(i)];
              
              int length = rsLanId.getRecord(i, byteInputData, 0);
              
              return Integer.parseInt(new String(byteInputData, 0, length));
              
           }
              catch (Exception error)
              {
                  System.out.println("getLanId() : " + error.toString());
                  return 0;   
              }            
    }

    public static void loadString() throws Exception 
    {
    	String st;
    	
// Each branch is one string in which '|' separates the entries. The n-th entry becomes texts[n]
// and is fetched by getText with the byte constants above, so entries must stay in the same order
// as those constants in every language.
if(initLangID == 1)
    	st ="Select"+

        	"|Highscores"+
        	"|Your score"+
        	"|Back"+
        	"|About"+
        	"|Play"+
        	"|Exit"+
        	"|Help"+
        	"|Save"+ 
        	"|Hints"+ 
        	"|Sound"+

        	" |Click on groups of bubbles in the same colour to explode them and earn points. Clear as many as possible within the time limit. " +
        	"Try to leave no bubbles on the board. The more bubbles you explode the more points you get! In Sane Bubbles mode you can increase " +
        	"the difficulty level by adding different coloured bubbles to the board. In Strange Bubbles mode you " +
        	"can employ different tools to help clear the board - a bomb, a colour changer and lightning strike!"+ 

        	"  Up - Navigation key up or 2.  Down - Navigation key down or 8.  Left - Navigation key left or 4.  Right - Navigation key right or 6."+
        	"  Select - Central navigation (if available) key or 5.  Softkeys as labeled.  0 - Select power up."+

        	" Main menu items:  "+
        	"Sane Bubbles – Play the Sane Bubbles mode.  "+
        	"Strange Bubbles – Play the Strange Bubbles mode.  "+
        	"Resume - Continue previously saved game.  Help – Instructions for the game.  "+
        	"About – Information about the developer.  "+
        	"Highscores - Recorded highscores.  "+
        	"Settings – Change game settings.  "+
        	"Exit – Exit the game."+ 

        	"||GAME OVER"+
        	"|Score: "+
        	"|Bubbles"+
        	"|Restart"+
        	"|On"+
        	"|Off"+

        	"|Retro Bubbles"+ 
        	"|Sane Bubbles"+
        	"|Strange Bubbles"+

        	"|Bubbles left: "+
        	"|Allowed: "+
        	"|Options"+
        	"|Ver. 1.0.0"+
        	"|(c) 2014 Game Studio Ltd.  All rights reserved!"+ 
        	"|www.game-studio.example"+ 
        	"|support@game-studio.example"+
        	"|Settings"+
        	"|Music "+
        	"|Next"+ 
        	"|Bomb persuades bubbles to implode."+
        	"|Lightning shocks a line of bubbles.|Pushes bubbles around.|Moves a line or a column of bubbles around."+
        	"|Different colors: "+
        	"|Resume"+
        	"|Name:"+
        	"|Transforms bubbles into a different color."+

        	"|Enable sound?"+
        	"|Yes"+
        	"|No"+
        	"|Well done!"+
        	"|Very good!|Impressive!|Got them all!|Moves left|Next level!|Bonus slots full!|Reset scores|More games"+

        	"|Languages"+
        	"|ENGLISH"+
        	"|FRENCH"+
        	"|ITALIAN"+
        	"|GERMAN"+
        	"|SPANISH"+
        	"|PORTUGUESE";
    
else if(initLangID == 2)
        st ="Sélect"+

        	"|Meilleurs scores"+
        	"|Ton score"+
        	"|Retour"+
        	"|À propos du jeu"+
        	"|Jouer"+
        	"|Sortie"+
        	"|Aide"+
        	"|Enregi."+ 
        	"|Indice"+ 
        	"|Son"+

        	" |Clique sur des groupes de quarks de même couleur pour les faire exploser et gagner des points. Élimines-en autant que possible " +
        	"dans le temps imparti. Essaie de tous les éliminer de la grille. Plus tu fais exploser de quarks, plus tu gagnes de points ! En " +
        	"mode Sane Quarks, tu peux augmenter le niveau de difficulté en ajoutant différents quarks colorés à la grille. En " +
        	"mode Strange Quarks, tu peux utiliser différents outils pour t'aider à vider la grille : une bombe, un changeur de couleurs"+
        	" et un éclair!"+  

        	"  Haut - 2/Touche de navigation haut.  Bas - 8/Touche de navigation bas.  Gauche - 4/Touche de navigation gauche.  Droite - 6/Touche de navigation droite."+
        	"  Sélectionner - 5/Pavé de navigation (si disponible).  Touches fonction - Comme indiqué.  0 - Sélectionner bonus."+ 

        	"  Éléments du menu principal:  "+
        	"Sane Quarks - Jouer à une partie en mode Sane Quarks.  "+
        	"Strange Quarks - Jouer à une partie en mode Strange Quarks.  "+
        	"Reprendre - Continuer la partie sauvegardée.  Aide - Instructions sur le jeu.  "+
        	"À propos du jeu - Informations sur le développeur.  "+
        	"Meilleurs scores - Meilleurs scores enregistrés.  "+
        	"Réglages - Changer les paramètres du jeu.  "+
        	"Quitter - Quitter le jeu."+ 

        	"| |LE JEU EST FINI"+
        	"|Score: "+
        	"|Quarks"+
        	"|Relancer"+
        	"|On"+
        	"|Off"+

        	"|Catch and Match"+ 
        	"|Bon Quarks"+
        	"|Étrange Quarks"+

        	"|Restées: "+
			"|Laissé:"+
        	"|Options"+
        	"|Ver. 1.0.0"+
        	"|(c) 2014 Game Studio ltd, tous droits réservés"+ 
        	"|www.game-studio.example"+ 
        	"|support@game-studio.example"+
        	"|Réglages"+
        	"|Musique "+
        	"|Suivant"+ 
        	"|Une bombe persuade les oules de condenser."+
        	"|La foudre choque la ligne des boules.|Pousse les boules autour.|Déplace une ligne ou une colonne de boules autour."+
        	"|Couleurs: "+
        	"|Continuer"+
        	"|Prénom:"+
        	"|Transforme la couleur d'une boule."+

        	"|Activer le son?"+
        	"|Oui"+
        	"|Non"+
        	"|Bien joué!"+
        	"|Très bien!|Bien joué!|Très bien!|Deplace |Niveau suivant!|La de bonus est pleine!|Réinit. scores|Plus de jeux"+

        	"|langues"+
        	"|ENGLISH"+
        	"|FRENCH"+
        	"|ITALIAN"+
        	"|GERMAN"+
        	"|SPANISH"+
        	"|PORTUGUESE";
        	
        	
else  if(initLangID == 3)
    	st ="Scegli"+
            	"|Punteggio mas."+
            	"|Punteggio"+
            	"|Indietro"+
        		"|Istruzioni"+
        		"|Gioca"+
        		"|Esci"+
        		"|Aiuto"+
            	"|Salva"+
        		"|Aiuto"+
        		"|Suoni"+

        		" |Fai clic sui gruppi di palline dello stesso colore per farle esplodere e guadagnare punti. Fai esplodere più palline che puoi entro il tempo " +
        		"limite. Prova a eliminare tutte le palline presenti nel livello. Più palline fai esplodere, più punti ottieni! Nella modalità Palline buone puoi " +
        		"aumentare la difficoltà aggiungendo diverse palline colorate al livello. Nella modalità Palline estranee puoi usare vari strumenti per aiutarti " +
        		"a completare il livello: la bomba, il cambia-colori e il fulmine!"+

        		"  Su - Tasto di navigazione o 2.  Giù - Tasto di navigazione giù o 8.  Sinistra - Tasto di navigazione sinistro o 4.  Destra - Tasto di navigazione destro o 6."+
        		"  Seleziona - Tasto di navigazione centrale (se disponibile) o 5.  Tasti funzione come indicati.  0 - Seleziona potenziamento."+ 

        		"  Menu principale:  "+
        		"Palline buone - gioca a Palline buone.  "+
        		"Palline estranee - gioca a Palline estranee.  "+
        		"Riprendi - continua la partita precedentemente salvata.  Aiuto - "+
        		"istruzioni sul gioco.  "+
        		"Info - informazioni sullo sviluppatore.  "+
        		"Record - record registrati.  "+
        		"Impostazioni - cambia le impostazioni del gioco.  "+
        		"Esci - esci dal gioco."+

        		"| |FINE DEL GIOCO"+
        		"|Punteggio: "+
        		"|Catch and Match"+
        		"|Ripeti"+
        		"|Si"+
        		"|No"+

        		"|Catch and Match"+ 
        		"|Quarks buone"+
        		"|Quarks estranee"+

        		"|Rimaste: "+
           		"|Permesso:"+
        		"|Opzioni"+
        		"|Ver. 1.0.0"+
        		"|(c) 2014 Game Studio ltd, tutti i diritti riservati"+ 
        		"|www.game-studio.example"+ 
        		"|support@game-studio.example"+
        		"|Impostazioni"+
        		"|Musica "+
        		"|Successivo"+ 
        		"|Una bomba provoca lo scoppio delle Quarks."+
        		"|Un fascio di luce colpisce una linea di Quarks.|Fai girare le Quarks.|Muovi la linea o la colonna di Quarks."+
        		"|Colori diversi: "+
        		"|Riassumi"+
        		"|Nome: "+
        		"|Cambia il colore delle Quarks."+

        		"|Suoni spenti?"+
        		"|Si"+
        		"|No"+
        		"|Bene!"+
        		"|Molto bene!|Benissimo!|Bene!|Movim.|Livello successivo!|Premio massimo!|Annul. punte|Altri giochi"+

        		"|Lingue"+
        		"|ENGLISH"+
        		"|FRENCH"+
        		"|ITALIAN"+
        		"|GERMAN"+
        		"|SPANISH"+
        		"|PORTUGUESE";
        		
			
else  if(initLangID == 4)
    	st ="Auswahl"+
    	
            	"|Rangliste"+
            	"|Punkte"+
            	"|Zurück"+
        		"|Über"+
        		"|Spielen"+
        		"|Ende"+
        		"|Hilfe"+
            	"|Sichern"+
        		"|Tipps"+
        		"|Ton"+

        		"|Klicke auf Gruppen Quarks derselben Farbe, damit diese explodieren und Punkte bringen. Beseitige so viele wie möglich innerhalb des Zeitlimits. " +
        		"Versuche, das Spielfeld ganz leerzuräumen. Je mehr Quarks du explodieren lässt, desto mehr Punkte bekommst du! Im Sane-Quarks-Modus kannst du den Schwierigkeitsgrad " +
        		"erhöhen, indem du dem Spielfeld Quarks unterschiedlicher Farbe hinzufügst. Im Fremde-Quarks-Modus kannst du verschiedene Werkzeuge einsetzen, die dir beim leerräumen " +
        		"des Spielfelds helfen – eine Bombe, einen Farbveränderer und einen Blitzschlag!"+

        		"  Nach oben – Navigationstaste oder 2.  Nach unten – Navigationstaste oder 8.  Nach links – Navigationstaste oder 4.  Nach rechts – Navigationstaste oder 6."+
        		"  Auswählen – Mittlere Navigationstaste (falls verfügbar) oder 5.  Softkeys wie angegeben.  0 – Power-up auswählen."+ 

        		"  Hauptmenüpunkte:  "+
        		"Sane Quarks – Spiele im Sane-Quarks-Modus.  "+
        		"Fremde Quarks – Spiele im Fremde-Quarks-Modus.  "+
        		"Fortsetzen – Setze ein zuvor gespeichertes Spiel fort.  Hilfe – "+
        		"Spielanleitung.  "+
        		"Über – Informationen über den Entwickler.  "+
        		"Hiscores – Zeigt die besten Punktzahlen an.  "+
        		"Einstellungen – Änderung der Spieleinstellungen.  "+
        		"Beenden – Spiel beenden."+

        		"| |Spiel Ende"+
        		"|Punkte: "+
        		"|Catch and Match"+
        		"|Neu beginnen"+
        		"|An"+
        		"|Aus"+

        		"|Catch and Match"+ 
        		"|Normal Quarks"+
        		"|Fremde Quarks"+

        		"|Übrige Q.: "+
           		"|Erlaubt: "+
        		"|Optionen"+
        		"|Ver. 1.0.0"+
        		"|(c) 2014 Game Studio ltd, alle Rechte vorbehalten"+ 
        		"|www.game-studio.example"+ 
        		"|support@game-studio.example"+
        		"|Einstellungen"+
        		"|Musik "+
        		"|Nächste"+ 
        		"|Bombe überzeugt Quarks zu implodieren."+
        		"|Blitz erschüttert eine Reihe Quarks.|Stößt Quarks herum.|Verschiebt eine Reihe oder eine Spalte."+
        		"|Farben: "+
        		"|Weiterspielen"+
        		"|Name:"+
        		"|Verwandelt Quark in eine andere Farbe."+

        		"|Ton einschalten?"+
        		"|Ja"+
        		"|Nein"+
        		"|Gut gemacht!"+
        		"|Sehr gut!"+
        		"|Beeindruckend!"+
        		"|Alle geschafft!|Bewegungen|Nächstes Level!|Bonusreihe voll!|Punkte rücksetz.|Mehr Spiele"+

        		"|Sprachen"+
        		"|ENGLISH"+
        		"|FRENCH"+
        		"|ITALIAN"+
        		"|GERMAN"+
        		"|SPANISH"+
        		"|PORTUGUESE";
        				
else  if(initLangID == 5)
    	st ="Elige"+
    	
            	"|Records"+
            	"|Tu puntaje"+
            	"|Atrás"+
        		"|Acerca de"+
        		"|Jugar"+
        		"|Salir"+
        		"|Ayuda"+
            	"|Guardar"+
        		"|Indices"+
        		"|Sonido"+

        		" |Haz clic en grupos de quarks del mismo color para hacerlos explotar y obtener puntos. Elimina todos los que puedas dentro del límite " +
        		"de tiempo. Intenta no dejar ninguno en el tablero. Cuantos más quarks explotes, ¡más puntos acumularás! En modo Quarks cuerdos, " +
        		"puedes incrementar el nivel de dificultad añadiendo quarks de diferentes colores al tablero. En modo Quarks raritos puedes usar " +
        		"varias herramientas para ayudarte a despejar el tablero: la bomba, el cambiador de colores ¡y hasta un rayo!"+

        		"  Arriba - Botón de navegación hacia arriba o 2.  Abajo - Botón de navegación hacia abajo o 8.  Izquierda - Botón de navegación hacia la izquierda o 4.  Derecha - Botón de navegación hacia la derecha o 6."+
        		"  Seleccionar - Botón de navegación central (si está disponible) o 5.  Botones de selección según lo indicado.  0 - Seleccionar potenciador."+ 

        		"  Artículos del menú principal:  "+
        		"Quarks cuerdos - Jugar al modo Quarks cuerdos.  "+
        		"Quarks raritos - Jugar al modo Quarks raritos.  "+
        		"Continuar - Continuar una partida guardada.  Ayuda - "+
        		"Instrucciones sobre el juego.  "+
        		"Acerca de - Información sobre el desarrollador.  "+
        		"Récords - Récords registrados.  "+
        		"Ajustes - Cambiar los ajustes del juego.  "+
        		"Salir - Salir del juego."+

        		"| |Fin del juego"+
        		"|Puntuación: "+
        		"|Catch and Match"+
        		"|Reiniciar"+
        		"|Sí"+
        		"|No"+

        		"|Catch and Match"+ 
        		"|Sano Quarks"+
        		"|Extraño Quarks"+

        		"|Restantes: "+
           		"|Permit.: "+
        		"|Opciones"+
        		"|Ver. 1.0.0"+
        		"|(c) 2014 Game Studio ltd, todos los derechos reservados"+ 
        		"|www.game-studio.example"+ 
        		"|support@game-studio.example"+
        		"|Aplicaciones"+
        		"|Música "+
        		"|Siguiente"+ 
        		"|Una bomba persuade a que la bola haga implosión."+
        		"|Destellos de luz chocan una línea de bolas.|Empuja las bolas hacia los alrededores."+
        		"|Desplaza una línea o una columna de bolas."+
        		"|Colores: "+
        		"|Continuar"+
        		"|Nombre:"+
        		"|Transforma el color de la Quarks."+

        		"|¿Posibilitar sonido?"+
        		"|Si"+
        		"|No"+
        		"|¡Bien hecho!"+
        		"|¡Muy bien!|¡Muy bien!|¡Muy bien!|Mueve|¡Siguiente nivel!|¡La de bonus está repleta!|Resetear punt.|Más juegos"+

        		"|Idiomas"+
        		"|ENGLISH"+
        		"|FRENCH"+
        		"|ITALIAN"+
        		"|GERMAN"+
        		"|SPANISH"+
        		"|PORTUGUESE";

else st = "Selecionar"+
        	"|Pontos recordes"+
        	"|Sua pont."+
        	"|Voltar"+
        	"|Sobre"+
        	"|Jogar"+
        	"|Sair"+
        	"|Ajuda"+
        	"|Salvar"+ 
        	"|Dicas"+ 
        	"|Som"+

        	"|Clica nos grupos de quarks com a mesma cor para os explodir e ganhares pontos. Limpa o maior nº possível de quarks dentro do tempo limite. " +
        	"Tenta não deixar nenhum no quadro. Quantos mais quarks explodires, mais pontos ganhas!  Em modo Quarks sãos, podes aumentar o nível de " +
        	"dificuldade, adicionando diferentes quarks coloridos no quadro. Em modo Quarks estranhos, podes empregar diferentes ferramentas para " +
        	"ajudar a limpar o quadro - uma bomba, um modificador de cor e um relâmpago!"+   

        	"  Cima - tecla 2/navegação cima.  Baixo - tecla 8/navegação baixo.  Esquerda - tecla 4/navegação esquerda.  Direita - tecla 6/navegação direita."+
        	"  Seleccionar – tecla 5 ou navegação central (se disponível).  Teclas de selecção – tal como indicado.  0 - Seleccionar power up."+ 

        	"  Itens do menu principal:  "+
        	"Quarks sãos – Joga Quarks sãos.  "+
        	"Quarks estranhos – Joga Quarks estranhos.  "+
        	"Continuar - Continua o jogo guardado.  Ajuda – "+
        	"Instruções sobre o jogo.  "+
        	"Acerca – Informação sobre o programador.  "+
        	"Pontuações máx. - resultados mais altos registados.  "+
        	"Definições - Mudar definições do jogo.  "+
        	"Sair - Fechar o jogo."+

        	"| |JOGO TERMINADO"+
        	"|Pontuação:"+
        	"|Quarks"+
        	"|Reiniciar"+
        	"|Ligar"+
        	"|Desligar"+

        	"|Catch and Match"+ 
        	"|Quarks sãos"+
        	"|Quarks estranhos"+

        	"|Quarks sobrados:"+
        	"|Sobrados para próximo jogo:"+
        	"|Opções"+
        	"|Ver. 1.0.0"+
        	"|(c) 2014 Game Studio ltd, todos os direitos reservados"+ 
        	"|www.game-studio.example"+ 
        	"|support@game-studio.example"+
        	"|Configurações"+
        	"|Música"+
        	"|Próximo"+ 
        	"|Bomba provoca Quarks a implodir."+
        	"|Relâmpagos dão choque a uma linha de quarks.|Empurra os Quarks ao redor.|Move uma linha ou uma coluna de Quarks ao redor."+
        	"|Cores diferentes:"+
        	"|Retomar"+
        	"|Nome:"+
        	"|Muda o cor do Quark."+

        	"|Ativar o som?"+
        	"|Sim"+
        	"|Não"+
        	"|Bem feito!"+
        	"|Muito bom!|Impressionante!|Pegue todos eles!|Move à esq.|Próximo nível!|Bónus máximo!|Redefinir pont.|Mais jogos"+

        	"|Idiomas"+
        	"|ENGLISH"+
        	"|FRENCH"+
        	"|ITALIAN"+
        	"|GERMAN"+
        	"|SPANISH"+
        	"|PORTUGUESE";	
    		
			

		// i holds the index of the previous separator; starting at -1 makes the first entry begin
		// at index 0.
		int i=-1,k=0;
		char x='|';
		int sp=st.length();
		int count=0;

		// Counting separators first sizes the array: k separators give k+1 entries, for example
		// "A|B|C" gives 3.
		for(int u=0;u<sp;u++)
		{
		    if(st.charAt(u)== '|')
		    {
		        count++;
		    }
		} 
		texts = new String[count+1];

		// The inner loop extracts every entry that ends at a separator and leaves i on the last
		// one, so the while body runs once. With no separator, count is 0 and lastIndexOf is -1,
		// equal to i, so the loop is skipped. Two adjacent separators give an empty entry.
		while( i != st.lastIndexOf(x) )
		{
		   for(k=0;k<count; k++)
		   {
		   // Trace for "A|B|C": k=0 takes substring(0,1)="A" and i becomes 1; k=1 takes
		   // substring(2,3)="B" and i becomes 3, which is the last separator.
		   texts[k] = st.substring( i + 1, st.indexOf(x, i + 1) );
		   i = st.indexOf(x, i + 1);
		   }
		}
		   // The entry after the last separator has no terminating '|' and is taken to the end of
		   // the string, "C" in the example. With no separator at all, this is the whole string.
		   texts[count] = st.substring( st.lastIndexOf(x) + 1 );
    
    }
 
    /**
     * Direct array lookup: loadString must have run, and an id at or beyond the array length
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String getText(byte id) 
    {
       return texts[id];
    }
    
    /**
     * Opened and closed anew by each high-score method rather than held open between calls.
     */
    private static RecordStore db;
    private static byte maxScores;
    private static String dbName;
    /**
     * Indexed [category][rank], rank 0 holding the highest score; names is laid out the same way.
     */
    public static int[][] scores;
    public static String[][] names;
    /**
     * One record per category in the score store: category c lives in record c + 1.
     */
    public static byte maxScoreCategories = 5;

    /**
     * Set after the first initScores, so later calls keep the first store name and table size.
     */
    public static boolean alreadyInitScores = false;
    public static final byte MAX_KEYPOINTS = 5;
    
    /**
     * Allocates the tables and loads them from the named store on the first call only; later calls
     * return at once and ignore their arguments.
     */
    public static void initScores(String dbName, byte maxScores)
	{
	    if(Resources.alreadyInitScores == false)
	    {
		    Resources.dbName = dbName;
		    Resources.maxScores = maxScores;
	
		    scores = new int[Resources.maxScoreCategories][Resources.maxScores];
		    names = new String[Resources.maxScoreCategories][Resources.maxScores];
		    loadScores();
		    Resources.alreadyInitScores = true;
	    }
	}
	
	/**
	 * Writes one category's table over record whichType + 1, which loadScores guarantees exists.
	 * Any exception is swallowed, so a failed save leaves only the in-memory table changed.
	 */
	private static void saveScores(byte whichType)
	{
		try
		{
			db = RecordStore.openRecordStore(dbName, true);
			byte[] data = null;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(out);
				
			for(byte i = 0; i < maxScores; i++)
			{
				// Each rank is an int score followed by a modified-UTF-8 name, the same layout
				// loadScores reads.
				dos.writeInt(scores[whichType][i]);
				dos.writeUTF(names[whichType][i]);
			}
			data = out.toByteArray();
			db.setRecord(whichType + 1, data, 0, data.length);
			db.closeRecordStore();
		}
		catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Inserts a score into a list sorted from highest to lowest and returns its rank, or -1 if it
	 * is lower than every entry. A tie goes above the existing equal score. Example:
	 * 200,160,120,80,40 with 130 gives rank 2 and 200,160,130,120,80. The lowest entry drops off,
	 * and the category is saved at once.
	 */
	public static byte addScore(int score, String name, byte whichList)
	{
		for(int i = 0; i < maxScores; i++)
		{
			if(score >= scores[whichList][i])
			{
				// Shifts from the bottom up so each entry is copied before it is overwritten.
				for(byte k = (byte)(maxScores - 1); k > i; k--)
				{
					scores[whichList][k] = scores[whichList][k - 1];
					names[whichList][k] = names[whichList][k - 1];
				}
				
				scores[whichList][i] = score;
				names[whichList][i] = name;
				saveScores(whichList);
				return (byte)i;
			}
		}
	return -1;
	}
	
	/**
	 * Deletes the whole score store and ignores any failure. The in-memory tables are left
	 * unchanged, and the next open creates an empty store, which loadScores fills with defaults.
	 */
	public static void brisiPodatke()
	{
		try
		{
			RecordStore.deleteRecordStore(dbName);
		}
		catch(Exception e)
		{
			
		}		
	}
	
	/**
	 * Opens or creates the store, seeds it when it does not hold exactly maxScoreCategories
	 * records, then reads every category into scores and names. Exceptions are swallowed, leaving
	 * the tables as they were, zeros and nulls right after initScores.
	 */
	public static void loadScores()
	{
		try
		{
			db = RecordStore.openRecordStore(dbName, true);
			byte[] data = null;

			// ce je praznec, vpis nesake osnovne stvari:
			if(db.getNumRecords() != maxScoreCategories)
			{
				// The seed loop reads defaultNames[i] for every rank, so maxScores may be at most
				// the five names listed here.
				String[] defaultNames =
				{
					"EON", "JAKE", "WIONA", "THOR", "TENOH"
				};
				
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(out);
				for(int i = 0; i < maxScores; i++)
				{
					// Default scores fall by 40 per rank: 200, 160, 120, 80, 40.
					dos.writeInt(200-(i * 40) );
					dos.writeUTF(defaultNames[i]);
				}
				
				// isti privzeti seznam se zapise v vsako kategorijo:
				data = out.toByteArray();
				
				for(int a = 0; a < maxScoreCategories; a++)
				{
					// The same seed record is added once per category, so all categories start
					// alike with ids 1 to 5.
					db.addRecord(data, 0, data.length);
				}
			}
			
			ByteArrayInputStream in = null;
			DataInputStream dis = null;
			
			for(byte whichList = 0; whichList < maxScoreCategories; whichList++)
			{
				// Category whichList is stored in record whichList + 1.
				data = db.getRecord(whichList + 1);
				in = new ByteArrayInputStream(data);
				dis = new DataInputStream(in);
				for(byte i = 0; i < maxScores; i++)
				{
					scores[whichList][i] = dis.readInt();
					names[whichList][i] = dis.readUTF();
				}
			}

			// Only the streams from the last iteration are still referenced here; all of them wrap
			// byte arrays.
			dis.close();
			in.close();
			db.closeRecordStore();
		}
		catch(Exception e)
		{
			
		}		
	}
	
	/**
	 * Returns the category's scores one per line with a trailing newline, for example
	 * "200\n160\n120\n80\n40\n". getNames builds the matching lines.
	 */
	public static String getScores(byte whichList)
	{
		String result = "";
		for(byte i = 0; i < maxScores; i++)
		{
			result = result + scores[whichList][i] + "\n";
		}
		return result;
	}
	
	public static String getNames(byte whichList)
	{
		String result = "";
		for(byte i = 0; i < maxScores; i++)
		{
			result = result + names[whichList][i] + "\n";
		}
		return result;
	}
	
	/**
	 * Gives the rank that addScore would insert at, using the same >= test, without changing the
	 * table; -1 means the score would not enter the list.
	 */
	public static int isQualified(int score, byte whichList)
	{
		for(byte i = 0; i < maxScores; i++)
		{
			if(scores[whichList][i] <= score){
				return i;
			}
		}
		return -1;
	}
	
	// Sprites section
	
	 public static void loadSpriteDesc() throws Exception
	    {
	        // Reads "/sprites.dat" in two sections. First comes a byte sprite count, then for each
	        // sprite a byte state count and, per state, a byte frame count followed by that many
	        // bytes, which go into GameObject.animation. Second comes a short total, then for each
	        // sprite a short frame count and six shorts per frame, which go into framesData with
	        // each sprite's start in framesOffsets.
	        Object owner    = new Object();
	        InputStream is = owner.getClass().getResourceAsStream("/sprites.dat");

	        DataInputStream dis = new DataInputStream(is);
	        byte spriteCount = dis.readByte();
	        byte value = 0;

	        
	        GameObject.animation = new byte[spriteCount][][];
	        for(short i = 0; i < spriteCount; i++)
	        {
	            byte stateCount = dis.readByte();
	            GameObject.animation[i] = new byte[stateCount][];
	            
	            for(short j = 0; j < stateCount; j++)
	            {
	                byte frameCount = dis.readByte();
	                GameObject.animation[i][j] = new byte[frameCount];

	                for(short k = 0; k < frameCount; k++)
	                {
	                    value = dis.readByte();
	                    // Negative values are not stored, so those slots keep the array default 0.
	                    if(value > -1)
		                {
		                    GameObject.animation[i][j][k] = value;
	                    }
	                }
	            }
	        }
	        
	        short framesSize = dis.readShort();
	        
			// Sized as framesSize minus spriteCount, which leaves room for the frame values once
			// the one count short per sprite is taken out of the total.
			GameObject.framesData = new short[framesSize - spriteCount];
			GameObject.framesOffsets = new short[spriteCount];
			
			short currSpriteOffset = 0;
			int framesDataIndex = 0;

			for(short i = 0; i < spriteCount; i++)
	        {
				GameObject.framesOffsets[i] = currSpriteOffset;
				byte stateCount = (byte)dis.readShort();
				// Each sprite's offset is the running sum of earlier sprites' stateCount ×
				// SIZE_OF_ONE_FRAME; for example, sprite 0 with 3 frames puts sprite 1 at 3 ×
				// SIZE_OF_ONE_FRAME. Only the low byte of the short count is kept.
				currSpriteOffset += stateCount * GameObject.SIZE_OF_ONE_FRAME;
				
				for(int j = 0; j < stateCount; j++)
		        {
			        // The loop stores six shorts per frame, one after another, so the offsets
			        // above line up with framesDataIndex only while SIZE_OF_ONE_FRAME matches that
			        // count.
			        GameObject.framesData[framesDataIndex] = dis.readShort();
			        framesDataIndex++;
			        GameObject.framesData[framesDataIndex] = dis.readShort();
			        framesDataIndex++;
			        GameObject.framesData[framesDataIndex] = dis.readShort();
			        framesDataIndex++;
			        GameObject.framesData[framesDataIndex] = dis.readShort();
			        framesDataIndex++;
			        GameObject.framesData[framesDataIndex] = dis.readShort();
			        framesDataIndex++;
			        GameObject.framesData[framesDataIndex] = dis.readShort();
			        framesDataIndex++;

		        }
	        }
		    dis.close();
	        dis=null;
	    }

	 // music
	 public static boolean musicOn = true;
	 /**
	  * Replaced by a new Player on every playMusic call.
	  */
	 public static Player soundPlayer;

	 public static final byte SOUND_MUSIC_THEME = 0;

	 /**
	  * Does nothing when musicOn is false. Otherwise it creates a MIDI player from the theme
	  * resource, realizes it, sets an endless loop (-1), sets the volume to 100 on the MMAPI 0 to
	  * 100 scale, and starts it. Any exception, including a null VolumeControl, is swallowed, so
	  * music may simply not play.
	  */
	 public static void playMusic()
	 {
		 if(musicOn)
		 {
			 try
			 {
				 Object owner    = new Object();
			     InputStream is = owner.getClass().getResourceAsStream("/Quarks2_Theme.mid");
				 soundPlayer = Manager.createPlayer(is, "audio/midi");
				 soundPlayer.realize();
				 soundPlayer.setLoopCount(-1);
				 VolumeControl volume = (VolumeControl)soundPlayer.getControl("javax.microedition.media.control.VolumeControl");
				 volume.setLevel(100);
				 soundPlayer.start();
			 }
			 catch (Exception ex)
			 {				
			 }
		 }
	 }
	 
	 /**
	  * Stops and closes the player only while it is STARTED; in any other state it is left as it
	  * is. Before the first playMusic, soundPlayer is null, and that exception is swallowed like
	  * any other.
	  */
	 public static void stopMusic()
	 {
		 try {
			if (soundPlayer.getState()==Player.STARTED)
			{
				soundPlayer.stop();
				soundPlayer.close();
			}
			
		 } catch (Exception ex){}
	 }  
}
