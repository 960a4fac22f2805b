package unnamed;

import java.io.Serializable;

/**
 * What the rate-us dialog says and does: the message, the variant (1 step_1, 2 step_2, else
 * stars), the lowest rating that counts as positive, and the texts of the feedback and confirm
 * steps.
 */
public class RateUsConfig implements Serializable {
    public String message;
    public int variant;
    public int minPositiveRating = 4;
    public boolean feedbackEnabled;
    public String feedbackMessage;
    public String feedbackButtonText;
    public String feedbackEmail;
    public boolean confirmEnabled;
    public String confirmMessage;
    public String confirmButtonText;
}
