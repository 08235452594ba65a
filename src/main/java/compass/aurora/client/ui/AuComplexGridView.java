package compass.aurora.client.ui;

import core.aurora.client.ui.AuTableColumn;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** Extends AuGridView to represent "complex" grid with own specific way of
  * cell adding. All other common features of grid are the same.
  * Every cell of this type of grid is wider than the standard one and matches
  * the length of two standard cells. The view has raw data size: rows x columns*2.
  *
  * @see AuGridView
  */

public abstract class AuComplexGridView extends AuGridView {

  protected GridBagConstraints labelConstraints = new GridBagConstraints(),
      editorConstraints = new GridBagConstraints();

  public AuComplexGridView(int rows, int columns) {
    this(rows, columns, false);
  }

  public AuComplexGridView(int rows, int columns, boolean printable) {
    super(rows, columns, printable);

    GridBagLayout gridBagLayout = new GridBagLayout();
    setLayout(gridBagLayout);

    labelConstraints.anchor = GridBagConstraints.WEST;
    labelConstraints.fill = GridBagConstraints.VERTICAL;
    labelConstraints.weightx = 0;
    labelConstraints.weighty = 1;
    labelConstraints.gridwidth = 1;
    labelConstraints.gridheight = 1;

    editorConstraints.anchor = GridBagConstraints.WEST;
    editorConstraints.fill = GridBagConstraints.BOTH;
    editorConstraints.weightx = 1;
    editorConstraints.weighty = 1;
    editorConstraints.gridwidth = 1;
    editorConstraints.gridheight = 1;
  }

  protected void addItem(JLabel label, JComponent valueComponent, AuTableColumn column, int row, int col) {
    // Each logical column takes two grid columns: the label at 2*col and the editor from 2*col+1.
    labelConstraints.gridx = col * 2;
    labelConstraints.gridy = row;

    editorConstraints.gridx = col * 2 + 1;
    editorConstraints.gridy = row;
    // A span of s logical columns covers 2s grid columns; the label takes one, leaving 2s-1 for
    // the editor. For example s=2 gives 3.
    editorConstraints.gridwidth = 2 * column.getSpanColumns() - 1;

    add(label, labelConstraints);
    add(valueComponent, editorConstraints);

    cells.put(column.getHeaderValue(), label);
  }

  protected int getNextCol(AuTableColumn column, int col) {
    // Wraps to column 0 when the span reaches or passes the column count. With 3 columns, col 1
    // and span 2 gives 3 >= 3, so it wraps.
    return col + column.getSpanColumns() >= getColumns() ? 0 : col + column.getSpanColumns();
  }

  protected int getNextRow(AuTableColumn column, int row, int col) {
    // Advances the row under exactly the same condition as getNextCol wraps the column; the two
    // must stay in sync.
    return row + (col + column.getSpanColumns() >= getColumns() ? 1 : 0);
  }

}
