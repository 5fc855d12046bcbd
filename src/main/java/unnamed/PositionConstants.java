package unnamed;

/** Ad positions that set the application's position type. */
public final class PositionConstants {
    public static final int POSITION_1 = 2001;
    public static final int POSITION_2 = 2002;
    public static final int POSITION_3 = 2003;
    public static final int POSITION_4 = 2004;
    public static final int POSITION_5 = 2005;
}
