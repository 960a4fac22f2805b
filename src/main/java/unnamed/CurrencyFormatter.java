package unnamed;

import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.Payout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money amounts as the reward screens show them: the amount with at most two decimals, then the
 * currency code, e.g. "5 USD" or "4.99 EUR".
 */
public class CurrencyFormatter {

    public static String format(String currency, float amount) {
        DecimalFormat format = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(amount) + (currency == null || currency.isEmpty() ? "" : " " + currency);
    }

    /**
     * The payout amount of a payout notification; empty when it carries no payout.
     */
    public static String format(CustomNotification notification) {
        Payout payout = notification.getPayoutData();
        return payout == null ? "" : format(payout.getCurrency(), payout.getCurrency_amount());
    }
}
