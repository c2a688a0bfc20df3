/*
 * Holds the sizing rule that StatusBarLayout applies to one status bar child: a fixed pixel width,
 * a fill weight, or neither, in which case the preferred width is kept. getType turns the stored
 * width and weight into one of the three TYPE codes.
 */
package dev.kit.appshell.comp;

public class StatusBar$Constraints {
    public static final int TYPE_RETAIN_PREF_SIZE = 1;
    public static final int TYPE_RETAIN_WIDTH = 2;
    public static final int TYPE_FILL = 3;

    /**
     * Zero means unset, because getType treats only positive values as set.
     */
    protected float fWeight;
    protected int fWidth;

    public StatusBar$Constraints(int width) {
        super();
        fWidth = width;
    }

    public StatusBar$Constraints(float weight) {
        super();
        fWeight = weight;
    }

    public StatusBar$Constraints() {
        super();
    }

    /**
     * Returns the type of this constraints object.
     * 
     * @return type identifier.
     */
    public int getType() {
        int type = TYPE_RETAIN_PREF_SIZE;

        // With opaqueFlag clear, a positive width wins, so width 50 with weight 0.5 gives
        // TYPE_RETAIN_WIDTH; with the flag set, a positive weight then makes it TYPE_FILL.
        if (fWidth > 0) {
            type = TYPE_RETAIN_WIDTH;

            if (!StatusBar.opaqueFlag) {
                return type;
            }
        }

        if (fWeight > 0.0f) {
            type = TYPE_FILL;
        }

        return type;
    }

    public float getWeight() {
        return fWeight;
    }

    public int getWidth() {
        return fWidth;
    }
}
