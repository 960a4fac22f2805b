/*
 * Forwards each accepted object, cast to Result, to AdRequestStore.handleResult.
 */
package unnamed;

public final class ResultConsumer implements ValueConsumer {

    @Override
    public final void accept(Object obj) {
        AdRequestStore.handleResult((Result) obj);
    }

}
