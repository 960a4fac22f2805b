package unnamed;

public class FailingReporter {

    public void fail(String errorMessage) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
