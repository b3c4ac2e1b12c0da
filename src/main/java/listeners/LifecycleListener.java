package listeners;

/** Marks a screen whose lifecycle the app follows; it has no members. */
public interface LifecycleListener {
}
