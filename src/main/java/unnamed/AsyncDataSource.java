/*
 * Fetches source data, optionally forcing a refresh, and an ID asynchronously.
 */
package unnamed;

public interface AsyncDataSource {
    AsyncResult<SourceData> fetchData(boolean forceRefresh);

    AsyncResult<String> fetchId();
}
