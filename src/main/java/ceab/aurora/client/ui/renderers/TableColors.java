package ceab.aurora.client.ui.renderers;

import java.awt.Color;

/**
 * Colours a renderer paints a cell with. A null field means "use the table's own colour" for that
 * state; renderers fill in the fields they need from getTableColors.
 */
public class TableColors {
    public Color unselectedBackground;
    public Color unselectedForeground;
    public Color selectedBackground;
    public Color selectedForeground;
    public Color focusBackground;
    public Color focusForeground;

    /**
     * Leaves all six colours null, so every state falls back to the table's own colour until a
     * renderer fills them in.
     */
    public TableColors() {
    }

    /**
     * Arguments go background then foreground for each state, in the order unselected, selected,
     * focus; swapping two arguments swaps colours and raises no error.
     */
    public TableColors(Color unselectedBackground, Color unselectedForeground,
                       Color selectedBackground, Color selectedForeground,
                       Color focusBackground, Color focusForeground) {
        this.unselectedBackground = unselectedBackground;
        this.unselectedForeground = unselectedForeground;
        this.selectedBackground = selectedBackground;
        this.selectedForeground = selectedForeground;
        this.focusBackground = focusBackground;
        this.focusForeground = focusForeground;
    }
}
