package unnamed;

/**
 * Stands in for Fast Android Networking's InternalRunnable: runs one queued request on the
 * network pool and hands its result to the request's listener.
 */
public class Task implements Runnable {
    public final AdRequest request;
    public final int sequence;

    public Task(AdRequest request) {
        this.request = request;
        this.sequence = request.sequence;
    }

    public TaskPriority getPriority() {
        return request.priority;
    }

    @Override
    public void run() {
        request.deliver(ResponseParser.parseResponse(request));
    }
}
