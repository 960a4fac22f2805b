package unnamed;

/**
 * Result codes of the rate-us dialog and the listener that receives them.
 */
public class RateUsFlow {

    public static final int RESULT_CLOSED = 0;
    public static final int RESULT_POSITIVE = 24;
    public static final int RESULT_FEEDBACK = 25;

    public interface ResultListener {
        void onResult(int result);
    }
}
