package unnamed;

/**
 * The listener that receives the rate-us dialog's results: 24 positive, 25 feedback, 0 closed.
 */
public class RateUsFlow {

    public interface ResultListener {
        void onResult(int result);
    }
}
