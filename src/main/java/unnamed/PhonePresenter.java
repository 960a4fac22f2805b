package unnamed;

/**
 * What the phone verification screen asks of its presenter.
 */
public interface PhonePresenter {

    /** The number or code the user submitted. */
    void onInputChanged(String input);

    void selectRegion(int index);

    void resendCode();

    /** Back from the code input to the number input ("wrong number"). */
    void showNumberInput();

    /** Has the server send the SMS code. */
    void requestVerification();

    void onPause();
}
