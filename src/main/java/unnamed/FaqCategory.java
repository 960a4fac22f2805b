package unnamed;

import java.io.Serializable;

/**
 * One question of an FAQ sheet with its answer.
 */
public class FaqCategory implements Serializable {

    public String question;
    public String answer;

    public FaqCategory(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
