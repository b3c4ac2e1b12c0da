// Stand-in for Play's task completion source (not to be had here): a result or an exception, once.
package tasks;

public final class TaskSource {
    public boolean complete;
    public Object result;
    public Exception exception;

    public void setResult(Object result) {
        this.result = result;
        complete = true;
    }

    public void setException(Exception exception) {
        this.exception = exception;
        complete = true;
    }
}
