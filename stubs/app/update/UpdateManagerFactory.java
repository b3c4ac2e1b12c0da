// Stand-in for Play's in-app update factory (not to be had here): holds the one shared component.
package update;

public final class UpdateManagerFactory {
    public static UpdateComponent component;

    private UpdateManagerFactory() {
    }
}
