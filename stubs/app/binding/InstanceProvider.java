// Stand-in for the provider interface of Play's update component (not to be had here).
package binding;

public interface InstanceProvider {
    Object get();
}
