package common.model;

/**
 * One request header: a name and its value.
 */
public final class Shortlist {

    private final String name;
    private final String value;

    public Shortlist(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
