/*
 * Holds three fixed integer constants in an abstract class that cannot be instantiated.
 */
package app.res;

public abstract class ViewResources {

    public static final int viewFirst       = 2131296258;
    public static final int viewSecond      = 2131296295;
    public static final int viewThird       = 2131296307;
}
