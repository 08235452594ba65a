package ceab.aurora.client.ui;

import core.aurora.client.ui.AuTableColumn;

import javax.swing.JComponent;
import javax.swing.JLabel;

public abstract class AuComplexGridView extends AuGridView {
    protected java.awt.GridBagConstraints labelConstraints = new java.awt.GridBagConstraints();

    protected java.awt.GridBagConstraints editorConstraints = new java.awt.GridBagConstraints();

    public AuComplexGridView(int rows, int columns) {
      this(rows, columns, false);
    }

    public AuComplexGridView(int rows, int columns, boolean printable) {
        super(rows, columns, printable);

        java.awt.GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
        setLayout(gridBagLayout);

        this.labelConstraints.anchor = java.awt.GridBagConstraints.WEST;
        this.labelConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        this.labelConstraints.weightx = 0;
        this.labelConstraints.weighty = 1;
        this.labelConstraints.gridwidth = 1;
        this.labelConstraints.gridheight = 1;

        this.editorConstraints.anchor = java.awt.GridBagConstraints.WEST;
        this.editorConstraints.fill = java.awt.GridBagConstraints.BOTH;
        this.editorConstraints.weightx = 1;
        this.editorConstraints.weighty = 1;
        this.editorConstraints.gridwidth = 1;
        this.editorConstraints.gridheight = 1;
    }

    /**
     * Размещает подпись и поле в сетке; поле занимает остаток ширины колонки с учетом спана
     *
     * @param label - label для вывода
     * @param valueComponent - поле
     * @param column - колоночка
     * @param row - строка
     * @param col - виртуальная колонка
     */
    protected void addItem(JLabel label, JComponent valueComponent,
                           AuTableColumn column, int row, int col) {
        // Each virtual column takes two grid cells: the label goes at 2*col and the editor at
        // 2*col+1.
        this.labelConstraints.gridx = col * 2;
        this.labelConstraints.gridy = row;
        this.editorConstraints.gridx = col * 2 + 1;
        this.editorConstraints.gridy = row;
        // The editor absorbs the label slots of the spanned columns: a span of 2 gives a width of
        // 3, which covers its own cell plus the next label and editor cells.
        this.editorConstraints.gridwidth = 2 * column.getSpanColumns() - 1;

        this.add(label, labelConstraints);
        this.add(valueComponent, editorConstraints);

        // Only the label is registered, keyed by the column header value; a repeated header
        // replaces the earlier entry.
        cells.put(column.getHeaderValue(), label);
    }

    /**
     *
     * @param tableColumn - колоночка
     * @param cols - текущая колонка
     * @return следующая колонка
     */
    protected int getNextCol(AuTableColumn tableColumn, int cols) {
        // The position wraps to column 0 once col plus span reaches getColumns(). For example,
        // with 3 columns, col 1 and span 2 give 0.
        return ( (cols + tableColumn.getSpanColumns() >= getColumns()) ? 0 :
                 cols + tableColumn.getSpanColumns());
    }

    /**
     *
     * @param tableColumn - колоночка
     * @param rows - строка
     * @param cols - текущая колонка
     * @return следующая строка
     */
    protected int getNextRow(AuTableColumn tableColumn, int rows, int cols) {
        // This uses the same wrap test as getNextCol, so the row advances by 1 exactly when the
        // column wraps.
        return (rows + ( (cols + tableColumn.getSpanColumns() >= getColumns()) ? 1 : 0));
    }
}
