package unnamed;

/**
 * Stands in for the Google Mobile Ads JS engine: it can be released once nobody holds it.
 */
public class JsEngine {
    public boolean released;

    public synchronized void release() {
        released = true;
    }
}
