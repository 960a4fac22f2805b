package unnamed;

/**
 * The main screen's page index, as its listeners hear of it.
 */
public final class PageIndicator {

    private PageIndicator() {
    }

    public interface IndexListener {
        void onPageIndexChanged(int index);
    }
}
