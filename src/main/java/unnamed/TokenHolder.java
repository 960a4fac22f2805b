/*
 * Declares read access to a token string and its accompanying label.
 */
package unnamed;

public interface TokenHolder {
    String getToken();

    String getLabel();
}
