/*
 * Debug switch and hooks: enabled is fixed false, assert_ and message do nothing, and warning
 * prints to standard output.
 */
package cv97.util;

public final class Debug {

    public static final boolean enabled = !true;

    public static final void assert_(boolean condition, String message) {
    }

    public static final void message(String msg) {
    }

    public static final void warning(String msg) {
        System.out.println("CyberVRML97 warning : "+msg);
        return;
    }
}
