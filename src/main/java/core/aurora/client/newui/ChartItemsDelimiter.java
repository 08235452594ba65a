package core.aurora.client.newui;

import core.aurora.client.newui.data.model.DataModel;

import java.awt.Color;
import java.util.function.Predicate;

/**
 * A line a chart draws between two neighbouring items: test picks the item (row model) the line
 * belongs to, the position says whether it goes before or after that item, and the color how it is
 * drawn.
 */
public abstract class ChartItemsDelimiter implements Predicate<DataModel> {

    public enum Position {
        BEFORE_ITEM,
        AFTER_ITEM
    }

    private final Position position;
    private final Color color;

    /**
     * Neither argument is checked for null. Both stay fixed, and subclasses supply only test.
     */
    public ChartItemsDelimiter(Position position, Color color) {
        this.position = position;
        this.color = color;
    }

    public Position getPosition() {
        return position;
    }

    public Color getColor() {
        return color;
    }
}
