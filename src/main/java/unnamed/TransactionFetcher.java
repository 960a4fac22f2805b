/*
 * Fetches completed offer transactions and passes the caller only those still to be reported, each
 * as a map of currency adjustment, offer name and transaction id. The API client calls back with
 * either a failure code or a reply. A 204 reply gives an empty list. Other replies are filtered
 * against a comma-separated list of ids from TransactionStore, and that stored list is cleared
 * after a non-empty one has been used.
 */
package unnamed;

import android.content.Context;

import com.adscendmedia.sdk.rest.model.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransactionFetcher {


    public static void fetchCompletedTransactions(final Context context, String clientApp, String AdscendUserId, String publisherIdDevice, final TransactionCallback callback) {

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onFailure(int responseCode, Object errorMessage) {

                String s3 = "response code of getCompletedTransactions " + responseCode;
                // Only the response code reaches the caller; errorMessage is not passed on.
                callback.onError(responseCode);

            }

            @Override
            public void onSuccess(int responseCode, Object responseMessage) {
                // 204 is the HTTP No Content status, so an empty list is reported without reading
                // responseMessage.
                if (responseCode == 204) {

                    ArrayList<Map<String, String>> transactions = new ArrayList<>();
                    callback.onSuccess(transactions);
                } else {

                    ArrayList<Transaction> resultList = (ArrayList<Transaction>) responseMessage;
                    ArrayList<Map<String, String>> transactionsList = new ArrayList<>();

                    if (responseMessage != null) {
                        // The stored value is used with split and isEmpty, so TransactionStore.get
                        // must return a non-null string.
                        String storedValue = TransactionStore.get(context, "Transaction");
                        String[] str_array = storedValue.split(",");
                        // Carries over between transactions when no stored IDs are compared.
                        boolean valueReturned = false;

                        for (Transaction transaction : resultList) {
                            Map<String, String> transactionsMap = new HashMap<>();

                            // With nothing stored, every transaction whose notification is 0 is
                            // reported. The map keys, including the trailing space in
                            // "TransactionID ", must be matched exactly by readers.
                            if (storedValue.isEmpty() && transaction.notification == 0) {
                                transactionsMap.put("CurrencyAdjustment", transaction.getCurrencyAdjustment());
                                transactionsMap.put("OfferName", transaction.getOfferName());
                                transactionsMap.put("TransactionID ", transaction.transactionId);
                                transactionsList.add(transactionsMap);
                                continue;
                            }
                            if (!storedValue.isEmpty()) {
                                // A case-insensitive match sets the flag and breaks; otherwise the
                                // last comparison leaves it false. For example, with stored "a,b",
                                // id "b" stops with true, while id "c" ends false and is reported
                                // if its notification is 0.
                                for (String element : str_array) {
                                    if (element.equalsIgnoreCase(transaction.transactionId)) {
                                        valueReturned = true;
                                        break;
                                    } else
                                        valueReturned = false;
                                }

                                if (!valueReturned && transaction.notification == 0) {
                                    transactionsMap.put("CurrencyAdjustment", transaction.getCurrencyAdjustment());
                                    transactionsMap.put("OfferName", transaction.getOfferName());
                                    transactionsMap.put("TransactionID ", transaction.transactionId);
                                    transactionsList.add(transactionsMap);
                                }
                            }
                        }
                        // The stored ids are cleared only after they have been used for
                        // comparison.
                        if (!storedValue.isEmpty())
                            TransactionStore.clear(context);
                    }
                    callback.onSuccess(transactionsList);
                }

            }
        };
        // Starts the request; the callback above runs when the client responds.
        AdscendApiClient.getInstance().getCompletedOffers(context, clientApp, AdscendUserId, publisherIdDevice, apiCallback);
    }
}
