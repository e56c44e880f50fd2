package cgc.cutenet.graphic.layout;

/**
 * The constants used for read/write.<br>
 */
public interface ReadWriteConstants
{
        /** old version */
    public static final String VERSION_100="1.00";
    /** version, for reference (LayoutWriter.java)*/
    public static final String VERSION=VERSION_100;

    /** comment line */
    public static final String COMMENT="#";

    /** separator */
    public static final String SEPARATOR="\t";

    /** reference (LayoutWriter.java) */
    public static final String TAG_LAYOUT_START="Start : Layout 1.00";

    /** reference (LayoutWriter.java) */
    public static final String TAG_OUTLINE="Outline";

    /** reference (LayoutWriter.java) */
    public static final String TAG_SUBSTANCES="Substances";

    /** reference (LayoutWriter.java) */
    public static final String TAG_ACTIONS="Actions";

    /** reference (LayoutWriter.java) */
    public static final String TAG_AVOID="Avoid";

    /**
     * Closes the section opened by TAG_LAYOUT_START. That tag embeds 1.00 literally, so changing
     * VERSION does not change it.
     */
    public static final String TAG_LAYOUT_END="End";

}
