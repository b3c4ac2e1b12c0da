// Stand-in for the ads SDK (not served here): told when the SDK has been initialised.
package admob;

public interface InitializationListener {
    void onInitializationComplete();
}
