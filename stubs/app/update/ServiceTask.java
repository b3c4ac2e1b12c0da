// Stand-in for a task of Play's update service (not to be had here): kind 1 completes the update of
// the package on the service, kind 2 runs the task it wraps on the connector's thread.
package update;

import tasks.TaskSource;

public final class ServiceTask implements Runnable {
    public final Object target;
    public final TaskSource source;
    public final TaskSource resultSource;
    public final Object argument;
    public final int kind;

    public ServiceTask(Object target, TaskSource source, TaskSource resultSource, Object argument, int kind) {
        this.target = target;
        this.source = source;
        this.resultSource = resultSource;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((UpdateService) target).completeUpdate((String) argument);
            resultSource.setResult(null);
        } else {
            ((Runnable) argument).run();
        }
    }
}
