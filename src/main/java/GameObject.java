/**
 * Holds one sprite instance's position, origin, visibility and frame, while static tables shared
 * by all instances hold packed frame data. frames() reads framesData at the sprite's offset from
 * framesOffsets, so both arrays must be filled first.
 */
public class GameObject {
    public static byte[][][] animation = null;
    public static short[] framesData = null;
    /**
     * Start index into framesData for each sprite ID.
     */
    public static short[] framesOffsets = null;
    public static final byte sX = 0;
    public static final byte sY = 1;
    public static final byte sWidth = 2;
    public static final byte sHeight = 3;
    public static final byte xPremik = 4;
    public static final byte yPremik = 5;
    public byte frame0_width;
    public byte frame0_height;
    public int width;
    public int height;
    public int xPos;
    public int yPos;
    public int originX;
    public int originY;
    public boolean visible;
    public byte frameID;
    public byte imgIndex;
    public static final byte SIZE_OF_ONE_FRAME = 6;

    /**
     * Origin copies the start position.
     */
    public GameObject(byte imgSource, int x, int y) {
        this.imgIndex = imgSource;
        this.xPos = x;
        this.originX = x;
        this.yPos = y;
        this.originY = y;
        this.visible = true;
    }

    // Each frame stores six values, indexed by sX .. yPremik.
    public static final short frames(int spriteID, int frameID, int xywho) {
        // Example: offset 100, frame 2, field sHeight (3) reads index 100 + 12 + 3 = 115.
        return framesData[framesOffsets[spriteID] + SIZE_OF_ONE_FRAME * frameID + xywho];
    }
}
