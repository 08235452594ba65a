/*
 * Shows a BulkGroupTableModelSingle and keeps the selection off group marker rows. changeSelection
 * refuses marker cells and remembers the selected row object and column. After a click on a marker
 * toggles its group through the model's shared listener, this table's own mouse listener finds
 * that object's new row and reselects it, or clears the selection if the row is now hidden. Arrow
 * keys go to moveSelection, which steps by the current cell's span, skips marker rows and selects
 * the cell whose span covers the target.
 */
package compass.aurora.client.ui.spanview;

import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.plaf.TableUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * 
 * Таблица для отображения <b>bulk</b> объектов
 *
 */
public class BulkGroupTableSingle extends MultiSpanCellTable {
  private Object selObj;
  private int selCol = -1;
  private boolean isGroup;

  public BulkGroupTableSingle(TableModel dm, TableColumnModel cm) {
    super(dm, cm);
    addMouseListener(BulkGroupTableModelSingle.mouseListener);
    addMouseListener(mouseListener);
    addKeyListener(keyListener);
  }

  protected TableUI createTableUI() {
    return new BulkGroupTableUISingle();
  }

  /**
   * isGroup records whether the latest request hit a marker, and the mouse listener below depends
   * on it.
   */
  public void changeSelection(int row, int col, boolean toggle, boolean extend) {
    BulkGroupTableModelSingle model = (BulkGroupTableModelSingle) getModel();
    Object obj = model.getValueAt(row, col);
    isGroup = (obj instanceof BulkGroupTableModelSingle.IGroupMarker);
    if (isGroup)
      return;
    selObj = model.getRowObj(row);
    selCol = col;
    oldChangeSelection(row, col, toggle, extend);
  }

  public void initTableHeader() {
    JTableHeader header = createDefaultTableHeader();
    setTableHeader(header);
  }

  public void initializeLocalVars() {
    super.initializeLocalVars();
  }

  /**
   * Вызывает обычный changeSelection
   */
  private void oldChangeSelection(int row, int col, boolean toggle, boolean extend) {
    super.changeSelection(row, col, toggle, extend);
  }

  /**
   * Compares row objects with equals over visible rows only, so an item of a collapsed group gives
   * -1.
   */
  private int findValue(Object selObj) {
    BulkGroupTableModelSingle model = (BulkGroupTableModelSingle) getModel();
    for (int r = 0; r < model.getRowCount(); r++) {
      Object val = model.getRowObj(r);
      if (val.equals(selObj))
        return r;
    }
    return -1;
  }

  private void moveSelection(int rowDir, int colDir) {
    AttributiveCellTableModel model = (AttributiveCellTableModel) getModel();

    int row = getSelectedRow();
    int col = getSelectedColumn();

    CellSpan spanAttrs = (CellSpan) model.getCellAttribute();
    int[] span = spanAttrs.getSpan(row, col);
    // The step equals the span of the current cell, so a cell spanning two rows moves two rows
    // down; the result is then clamped into the table.
    int newRow = row + rowDir* span[0];
		int newCol = col + colDir* span[1];
    newRow = newRow < 0 ? 0 : newRow;
    newRow = newRow >= getRowCount() ? getRowCount() - 1 : newRow;
		newCol = newCol < 0 ? 0 : newCol;
		newCol = newCol >= getColumnCount() ? getColumnCount() - 1 : newCol;

    // пропустить спаны-группы
    while (0 <= newRow && newRow < model.getRowCount()) {
      Object obj = model.getValueAt(newRow, newCol);
      if (obj instanceof BulkGroupTableModelSingle.IGroupMarker) {
        // Marker rows are stepped over in the row direction, and if that leaves the table the key
        // press does nothing.
        int s = span[0] < 1 ? 1 : span[0];
        newRow += rowDir * s;
        if (newRow < 0 || newRow >= model.getRowCount())
          return;
        span = spanAttrs.getSpan(newRow, newCol);
        continue;
      }
      break;
    }

    Point res = new Point();
    Point p = new Point(newRow, newCol);
    findSelectedRow(res, spanAttrs, p);
    if (res.x < 0 || res.y < 0)
      return;
    changeSelection(res.x, res.y, false, false);
  }

  /**
   * Ищет ячейку, спан которой содержит заданную точку
   */
  private void findSelectedRow(Point res, CellSpan spanAttrs, Point p) {
    // Scans growing rings of cells above and to the left of p, with the row index in x and the
    // column in y. It stops when a cell whose span covers p is found or when a ring has no cell
    // left in range.
    int d = 0;
    res.x = -1;
    res.y = -1;
    boolean fDone;
    do {
      fDone = false;
      res.x = p.x;
      res.y = p.y - d;
      while ((res.x >= 0 && res.y >= 0) && res.x <= p.x + d){
        fDone = true;
        if (isContains(spanAttrs, res.x, res.y, p.x, p.y))
          return;
        res.x--;
      }
      while ((res.x >= 0 && res.y >= 0) && res.y <= p.y){
        fDone = true;
        if (isContains(spanAttrs, res.x, res.y, p.x, p.y))
          return;
        res.y++;
      }
      d++;
    } while (fDone);
  }

  private boolean isContains(CellSpan spanAttrs, int r, int c, int br, int bc) {
    int[] span = spanAttrs.getSpan(r, c);
    int w = span[0];
    int h = span[1];
    // The span values are row and column counts starting at (r,c), and negative values never
    // contain the target.
    boolean res = w >= 0 && h >= 0 && r + w > br && c + h > bc;
    hasFocus();
    return res;
  }

  // listeners
  protected KeyListener keyListener = new KeyAdapter() {
    public void keyPressed(KeyEvent event) {
      switch (event.getKeyCode()) {
        case KeyEvent.VK_LEFT:
          event.consume();
          moveSelection(0, -1);
          break;
        case KeyEvent.VK_RIGHT:
          event.consume();
          moveSelection(0, 1);
          break;
        case KeyEvent.VK_UP:
          event.consume();
          moveSelection(-1, 0);
          break;
        case KeyEvent.VK_DOWN:
          event.consume();
          moveSelection(1, 0);
          break;
      }
    }
  };

  private MouseListener mouseListener = new MouseAdapter() {
    public void mouseClicked(MouseEvent e) {
      // Acts only after a click on a marker row, and only once a column has been selected before.
      if (!isGroup)
        return;
      if (selCol < 0)
        return;
      int row = findValue(selObj);
      if (row >= 0)
        oldChangeSelection(row, selCol, false, false);
      else
        clearSelection();
    }
  };

}
