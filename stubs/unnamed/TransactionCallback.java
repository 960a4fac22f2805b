package unnamed;

import java.util.ArrayList;
import java.util.Map;

/** Stands in for the AdscendMedia SDK callback of TransactionFetcher: new completed offers or a code. */
public interface TransactionCallback {
    void onSuccess(ArrayList<Map<String, String>> transactions);

    void onError(int responseCode);
}
