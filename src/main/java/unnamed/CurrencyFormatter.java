package unnamed;

import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.Payout;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Money as the screens show it: the currency's symbol before the amount, with cents only when
 * there are any, e.g. "$10" or "€2.50"; an unknown currency code goes after the amount.
 */
public final class CurrencyFormatter {

    private CurrencyFormatter() {
    }

    public static String format(String currencyCode, double amount) {
        String number = new DecimalFormat(amount == Math.rint(amount) ? "#,##0" : "#,##0.00").format(amount);
        try {
            String symbol = Currency.getInstance(currencyCode).getSymbol(Locale.US);
            return symbol.equals(currencyCode) ? number + " " + currencyCode : symbol + number;
        } catch (IllegalArgumentException | NullPointerException e) {
            return currencyCode == null ? number : number + " " + currencyCode;
        }
    }

    /** The amount of a notification's payout. */
    public static String format(CustomNotification notification) {
        Payout payout = notification.getPayoutData();
        return payout == null ? "" : format(payout.getCurrency(), payout.getCurrency_amount());
    }

    /** A payout notification's reward: its amount and the reward's name. */
    public static String formatPayout(CustomNotification notification) {
        Payout payout = notification.getPayoutData();
        if (payout == null) {
            return "";
        }
        String amount = format(payout.getCurrency(), payout.getCurrency_amount());
        return payout.getPayout_option() != null ? amount + " " + payout.getPayout_option().getName() : amount;
    }
}
