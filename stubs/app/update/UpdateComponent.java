// Stand-in for the component Play's update factory builds (not to be had here): one service per
// component, and managerProvider hands out managers bound to it.
package update;

import binding.InstanceProvider;
import module.ContextModule;

public final class UpdateComponent {
    public final UpdateService service;
    public final InstanceProvider managerProvider;

    public UpdateComponent(ContextModule module) {
        service = new UpdateService();
        managerProvider = () -> new UpdateManager(module.context, service);
    }
}
