/*
 * Lays out a table-like view: the constructor stores the row and column counts and the label
 * width, sets a BorderLayout, then calls prepareColumns. prepareColumns builds one vertical grid
 * panel per column, each pre-filled with empty labels. makeInternalCell builds a single cell and
 * styles its label by its BorderLayout position. The fonts and colours sit in protected fields so
 * subclasses can restyle cells.
 */
package ceab.aurora.client.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Универсальный класс для построения системы отображения с помощью колонок и строк (таблицы)
 * Позволяет создавать систему отображения с любым количеством колонок и строк, в ячейки вставлять
 * произвольные компоненты. При этом можно задавать свой стиль шрифтам
 * для заголовков и выведенных полей.
 */
public class AuColumnsView extends AuPanelView {

    /**
     * Label width in points, applied in the constructor through setLabelSize before any cell is
     * built.
     */
    private static final int DEFAULT_LABEL_WIDTH = 150; // точки

    protected Font labelFnt = new Font("Dialog", Font.BOLD, 13);

    protected Font valueFnt = new Font("SansSerif", Font.PLAIN, 13);

    protected Color labelClr = AuColor.COLOR_FORE;

    protected Color valueClr = AuColor.COLOR_FORE;

    protected Color backClr = AuColor.COLOR_BACK;

    /**
     * Used only as the preferred width of cells placed NORTH by makeInternalCell.
     */
    protected int labelSize; // в точках

    protected int rows;

    protected int cols; // количество колонок

    protected AuPanelView[] column; // массив колонок

    public AuColumnsView(int rows, int cols) {
        super();
        this.rows = rows;
        this.cols = cols;
        setLabelSize(DEFAULT_LABEL_WIDTH);
        setLayout(new BorderLayout(5, 2));
        // Must run after rows and cols are assigned, since it sizes the arrays and grids from
        // them; subclasses may override it.
        this.prepareColumns();
    }

    protected void prepareColumns() {
        column = new AuPanelView[cols];
        // For example, rows=3 and cols=2 give two panels, each a 3x1 GridLayout holding three
        // empty labels.
        for (int i = 0; i < column.length; i++) {
            column[i] = new AuPanelView();
            column[i].setLayout(new GridLayout(rows, 1));
            for (int j = 0; j < rows; j++) {
                // The empty labels fill every grid slot, so each column has exactly rows cells
                // until they are replaced.
                column[i].add(new JLabel(""));
            }
        }
    }

    /**
     * Only WEST, CENTER and NORTH get colours and fonts; any other place adds an unstyled label,
     * and a null place throws from place.equals.
     */
    protected JComponent makeInternalCell(String label, String tooltips, String place) {
        AuPanelView pane = new AuPanelView();
        pane.setLayout(new BorderLayout(0, 0));
        JLabel lbl = new JLabel(label);
        lbl.setToolTipText(tooltips);
        lbl.setBackground(this.backClr);
        if (place.equals(BorderLayout.WEST)) {
            lbl.setForeground(labelClr);
            lbl.setFont(labelFnt);
        } else if (place.equals(BorderLayout.CENTER)) {
            lbl.setForeground(valueClr);
            lbl.setFont(valueFnt);
        } else if (place.equals(BorderLayout.NORTH)) {
            lbl.setForeground(valueClr);
            lbl.setFont(valueFnt);
            // Only NORTH cells get a fixed preferred size of labelSize by 20.
            pane.setPreferredSize(new Dimension(labelSize, 20));
        }
        pane.add(lbl, place);
        return pane;
    }

    public void setLabelSize(int size) {
        this.labelSize = size;
    }

    public int getLabelSize() {
        return this.labelSize;
    }
}
