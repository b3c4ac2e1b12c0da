// Stand-in for Play's in-app update service (not to be had here): told of each install status.
package update;

public interface InstallStateListener {
    void onStateUpdate(int status);
}
