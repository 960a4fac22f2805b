package unnamed;

/** Stands in for the ironSource placement reward: its name and amount. */
public class Reward {
    public final String name;
    public final int amount;

    public Reward(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }
}
