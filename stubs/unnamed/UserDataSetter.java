package unnamed;

/** Stands in for the ironSource user data the mediation passes on. */
public interface UserDataSetter {
    void setAge(int age);

    void setGender(String gender);

    void setMediationSegment(String segment);
}
