/*
 * Holds a table column's name and weight; the constructor's width argument is stored as the
 * weight.
 */
package compass.aurora.client.ui;

/**
 * Description of the table column
 */
public class ColumnDescription {
    private final String name;
    private final int weight;

    public ColumnDescription(String name, int width) {
        this.name=name;
        this.weight=width;
    }

    public String getName() {
        return name;
    }

    public int getWeight() {
        return weight;
    }
}
