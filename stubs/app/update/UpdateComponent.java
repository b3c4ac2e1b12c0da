// Stand-in for the component Play's update factory builds (not to be had here): one service per
// component, and C hands out managers bound to it.
package update;

import binding.InstanceProvider;
import module.ContextModule;

public final class UpdateComponent {
    public final UpdateService service;
    public final InstanceProvider C;

    public UpdateComponent(ContextModule module) {
        service = new UpdateService();
        C = () -> new UpdateManager(module.context, service);
    }
}
