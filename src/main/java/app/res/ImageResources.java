/*
 * Groups four integer constants under fixed names in an abstract class used only as a holder.
 */
package app.res;

public abstract class ImageResources {

    public static final int iconFirst        = 2130837534;
    public static final int iconSecond       = 2130837535;
    public static final int iconThird        = 2130837536;
    public static final int iconFourth       = 2130837537;
}
