/*
 * Builds a table model of a bulk object in which each non-empty group becomes a marker row
 * followed by its items, and a marker can be collapsed to hide its items. View rows map to rows of
 * the full list through rowNumbers, whose first visibleRowCount entries hold the indices of
 * visible rows. getValueAt, setValueAt and getRowObj all go through this mapping. Spans are
 * rebuilt on each toggle: every cell is split, each visible marker row is combined across all
 * columns, and configured columns get fixed row spans. A shared mouse listener toggles a marker
 * when its row is clicked, and a shared renderer draws markers with a show or hide icon.
 */
package compass.aurora.client.ui.spanview;

import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.TableModelDescriptor;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.client.ui.NoSuchAccessorException;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Модель <b>bulk</b> объекта со сворачиваемыми группами
 *
 */
public class BulkGroupTableModelSingle extends AttributiveCellTableModel {
  /**
   * Lets tables and the UI recognise marker rows without access to the private marker class.
   */
  static public interface IGroupMarker {
    public boolean isVisible();
    public int getSize();
  }

  /** Окрашенное значение для разделения на группы */
  private class GroupMarker implements IGroupMarker {
    /**
     * pos is the marker's index in the full item list, and size is the number of items that follow
     * it.
     */
    public GroupMarker(String caption, int groupPos, int size) {
      this.caption = caption;
      this.pos = groupPos;
      this.size = size;
      this.fVisible = true;
    }

    public String getCaption() {
      return caption;
    }

    public int getPos() {
      return pos;
    }

    public int getSize() {
      return size;
    }

    public void setVisible(boolean fVisible) {
      this.fVisible = fVisible;
      // A toggle refreshes the flags, the visible index and all spans, then notifies listeners.
      // Splitting comes first because the old spans refer to view rows that have since moved.
      visibleRowCount += fVisible ? size : -size;
      setItemsVisible(fVisible);
      prepareVisibleRowFlags();
      splitSpan();
      applyGroupSpan();
      applyRowSpan();
      fireTableDataChanged();
    }

    private void setItemsVisible(boolean fVisible) {
      // Covers the item rows after the marker: pos 3 and size 4 give rows 4 to 7, clamped to the
      // length of the flag array.
      for (int i=pos+1; i < Math.min(pos+size+1, visibleRowFlags.length); i++)
        visibleRowFlags[i] = fVisible;
    }

    /**
     * Packs the indices of visible rows into the front of rowNumbers and sets visibleRowCount to
     * their number. Entries past visibleRowCount keep stale values and are never read, because
     * getRowCount bounds the view.
     */
    private void prepareVisibleRowFlags() {
      // добавить все не помеченные, как невидимые, строки в маленький массив
      // чтобы тот стал индексом в основной таблице
      int p = 0;
      for (int i=0; i < rowNumbers.length; i++)
        if (visibleRowFlags[i])
          rowNumbers[p++] = i;
      visibleRowCount = p;
    }

    public boolean isVisible() {
      return fVisible;
    }

    public String toString() {
      return caption;
    }

    private String caption;
    private int pos;
    private int size;

    private boolean fVisible;
  }

  /**
   * Holds the counts from getListSize: groupSize is the number of non-empty groups, and itemSize
   * is their items plus one marker row each.
   */
  private static class SizeInfo {
    public int groupSize;
    public int itemSize;
  }

  private GroupMarker[] groupMarkers;
  /**
   * One flag per row of the list, false for the items of a collapsed group.
   */
  private boolean[] visibleRowFlags;
  /**
   * Maps a view row to a row of the full list; only the first visibleRowCount entries are
   * meaningful.
   */
  private int[] rowNumbers;
  private int visibleRowCount;
  /**
   * Per-column row span used by applyRowSpan; a value of 1 or less leaves that column unspanned.
   */
  private int[] rowSpans;


  public BulkGroupTableModelSingle(BulkBusinessObject bulk, TableModelDescriptor descriptor) throws NoSuchAccessorException {

    List groups = bulk.getSortedGroups();

    // Sizes are computed before the list is built because createList fills groupMarkers, which
    // must already be allocated.
    SizeInfo sizeInfo = getListSize(groups);
    groupMarkers = new GroupMarker[sizeInfo.groupSize];
    visibleRowCount = sizeInfo.itemSize;
    visibleRowFlags = createVisibleFlags(sizeInfo.itemSize);
    rowNumbers = createRowNumbers(sizeInfo.itemSize);
    rowSpans = new int[descriptor.getColumnCount()];

    List items = createList(groups, sizeInfo.itemSize);

    init(items, descriptor);

    applyGroupSpan();
    applyRowSpan();
  }

  public BulkGroupTableModelSingle(BulkBusinessObject bulk, int fromIndex, int toIndex,
                                   TableModelDescriptor descriptor) throws NoSuchAccessorException {

    List<Group> groups = bulk.getSortedGroups();

    SizeInfo sizeInfo = getListSize(groups);
    groupMarkers = new GroupMarker[sizeInfo.groupSize];
    // In this constructor the flags and row index cover only the slice fromIndex to toIndex;
    // marker positions are moved to the slice below.
    visibleRowCount = (toIndex-fromIndex);
    visibleRowFlags = createVisibleFlags(toIndex-fromIndex);
    rowNumbers = createRowNumbers(toIndex-fromIndex);
    rowSpans = new int[descriptor.getColumnCount()];

    List allItems = createList(groups, toIndex-fromIndex);
    // Marker positions are shifted into slice coordinates: with fromIndex 10, a marker at full
    // index 12 becomes 2.
    for (GroupMarker marker : groupMarkers)
      marker.pos -= fromIndex;
    List items = new ArrayList(allItems.subList(fromIndex, toIndex));

    init(items, descriptor);

    applyGroupSpan();
    applyRowSpan();
  }

  private boolean[] createVisibleFlags(int rowSize) {
    boolean[] visibleFlags = new boolean[rowSize];
    for (int i = 0; i < visibleFlags.length; i++)
      visibleFlags[i] = true;
    return visibleFlags;
  }

  private int[] createRowNumbers(int rowSize) {
    int[] rowNumbers = new int[rowSize];
    for (int i = 0; i < rowNumbers.length; i++) rowNumbers[i] = i;
    return rowNumbers;
  }

  public Object getValueAt(int row, int count) {
    return super.getValueAt(convertRow(row), count);
  }

  public void setValueAt(Object aValue, int row, int col) {
    super.setValueAt(aValue, convertRow(row), col);
  }

  public Object getRowObj(int row) {
    int r = convertRow(row);
    return list.get(r);
  }

  /**
   * A view row outside the index maps to -1 instead of throwing.
   */
  protected int convertRow(int row) {
    try {
      return rowNumbers[row];
    }
    catch (Exception e) {
      return -1;
    }
  }

  public int getRowCount() {
    return visibleRowCount;
  }

  public void setRowSpan(int col, int span) {
    rowSpans[col] = span;
  }

  public void setRowSpans(int[] rowSpan) {
    rowSpans = rowSpan;
  }

  private void splitSpan() {
    CellSpan cellAtt = (CellSpan)getCellAttribute();
    // Uses the superclass row count, so every row of the underlying list is split, not only the
    // visible ones.
    int rowCount = super.getRowCount();
    int colCount = getColumnCount();
    for (int row=0; row<rowCount; row++) {
      for (int col=0; col<colCount; col++) {
        cellAtt.split(row, col);
      }
    }
  }

  private void applyGroupSpan() {
    // для каждого не скрытого элемента
    // проверить, является ли он данным маркером группы и
    // объединить его ячейки
    int colCount = getColumnCount();
    if (colCount <= 0)
      return;
    int cols[] = new int[colCount];
    for (int i = 0; i < colCount; i++) cols[i] = i;
    int rows[] = new int[1];
    CellSpan cellAtt = (CellSpan)getCellAttribute();
    // Only visible rows are checked, and each marker row becomes one cell spanning all columns.
    for (int i = 0; i < getRowCount(); i++) {
      Object obj = getRowObj(i);
      if (!(obj instanceof GroupMarker)) {
        continue;
      }

      rows[0] = i;
      cellAtt.combine(rows, cols);
    }
  }

  public void applyRowSpan() {
    applyRowSpan(rowSpans);
  }

  private void applyRowSpan(int[] rowSpan) {
    int colSize = rowSpan.length;
    int rowCount = getRowCount();
    CellSpan cellAtt = (CellSpan)getCellAttribute();
    int cols[] = new int[1];
    for (int col = 0; col < colSize; col++) {
      int sp = rowSpan[col];
      if (sp <= 1) continue;
      cols[0] = col;
      int rows[] = new int[sp];
      // Rows are combined in blocks of sp starting at row 0. When a marker is met, row is moved
      // back by sp-1 so the loop step lands just past it: with sp 2 and a marker at row 0, row
      // becomes -1 and then 1, so blocks restart at rows 1 and 2.
      for (int row = 0; row < rowCount; row += sp) {
        Object obj = getRowObj(row);
        if (obj instanceof IGroupMarker) {
          row -= (sp - 1);
          continue;
        }
        for (int i = 0; i < sp; i++) rows[i] = row + i;
        cellAtt.combine(rows, cols);
      }
    }
  }

  /**
   * A marker row stores the marker object itself in every column, which is how getValueAt lets
   * callers detect it; items of any other type give null.
   */
  protected Object processItem(Object item, AuTableColumn tableColumn) throws Exception {
    Object d = null;
    if (item instanceof BusinessObject) {
      d = super.processItem(item, tableColumn);
    }
    else if (item instanceof IGroupMarker) {
      d = item;
    }
    return d;
  }

  private List createList(List<Group> groups, int len) {
    List res = new ArrayList(len);
    int labelIndex = 0;
	for (Group group : groups) {
		// Each non-empty group is re-sorted before it is listed. Empty groups get neither a marker
		// nor rows, which matches the counts from getListSize.
		if (group.size() > 0)
			group.resort(group.getItem(0).getClassName(), "getSapCode", 2);

		if (group.size() > 0) {
			GroupMarker label = new GroupMarker(group.getName(), res.size(), group.size());
			res.add(label);
			groupMarkers[labelIndex++] = label;
			for (Object aG : group) {
				BusinessObject bo = (BusinessObject) aG;
				res.add(bo);
			}
		}
	}
    return res;
  }

  private SizeInfo getListSize(List groups) {
    SizeInfo info = new SizeInfo();
	for (Object group : groups) {
	  Group g = (Group) group;
	  if (g.size() > 0) {
		info.itemSize += g.size() + 1;
		info.groupSize++;
	  }
	}
    return info;
  }

  public static TableCellRenderer groupRenderer = new TableCellRenderer() {
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      GroupMarker marker = (GroupMarker) value;
      comp.setIcon(marker.isVisible() ? hideIcon : showIcon);
      comp.setText(value.toString());
      // The label paints its own header-colour background unless the table is opaque and already
      // has that background.
      boolean colorMatch = back.equals(table.getBackground()) && table.isOpaque();
      comp.setOpaque(!colorMatch);
      return comp;
    }

    private JLabel comp = new JLabel();
    private Icon hideIcon = new ImageIcon(AuButton.class.getResource("hide.jpg"));
    private Icon showIcon = new ImageIcon(AuButton.class.getResource("show.jpg"));
    Color back = AuColor.COLOR_HEADER_BACK;

    {
      comp.setBackground(back);
      comp.setForeground(Color.black);
    }
  };

  /**
   * A click on any cell of a marker row toggles that group, because every column of a marker row
   * returns the marker.
   */
  public static MouseListener mouseListener = new MouseAdapter() {
    public void mouseClicked(MouseEvent event) {
      MultiSpanCellTable table = (MultiSpanCellTable) event.getSource();
      BulkGroupTableModelSingle model = (BulkGroupTableModelSingle) table.getModel();
      int row = table.rowAtPoint(event.getPoint());
      int col = table.columnAtPoint(event.getPoint());
      Object obj = model.getValueAt(row, col);
      if (!(obj instanceof GroupMarker))
        return;
      GroupMarker groupMarker = (GroupMarker) obj;
      groupMarker.setVisible(!groupMarker.isVisible());
    }
  };

}
