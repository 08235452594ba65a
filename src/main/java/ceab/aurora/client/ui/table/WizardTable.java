/*
 * Displays a WizardTableModel in a Swing table whose row heights, colours, fonts, selectability
 * and column spans come from a TableLook, and whose column widths are split by ColumnDescription
 * weights. Renderers and editors are picked per cell from the class of the cell's value, not per
 * column. Selection is kept in step with the model both ways: a finished user change goes to the
 * model, then the table selection is rewritten from the model's isSelectedIndex under a flag that
 * ignores the events this fires. The constructor marks the model constructed last, and only then
 * does the model report rows.
 */
package ceab.aurora.client.ui.table;

import ceab.aurora.client.ui.BusinessModel;
import ceab.aurora.client.ui.ColumnDescription;
import ceab.aurora.client.ui.LookDefaults;

import core.aurora.service.ListChoice;
import core.aurora.service.StringUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class WizardTable extends JTable {

  /**
   * Returned by prepareRenderer for cells whose getCellClass is null, so such cells paint as an
   * empty label.
   */
  private static final JComponent NULL_COMPONENT = new JLabel();

  /**
   * Renderers keyed by value class; getDefaultRenderer walks the superclass chain, so Integer or
   * Double fall back to the Number entry and other classes to the Object entry.
   */
  private Map<Class<?>, TableCellRenderer> cellClass_Renderer_Map = new HashMap<Class<?>, TableCellRenderer>();
  private final TableLook look;
  private final ColumnDescription[] columnsDesc;
  private BusinessModel businessModel;

  /**
   * One wrapper shared by all spanning cells; it is re-pointed on every prepareRenderer call, so
   * it only holds the most recently prepared spanning cell.
   */
  private SpanWrapper spanWrapper = new SpanWrapper();

  public WizardTable(WizardTableModel model, TableLook _look, ColumnDescription[] _columnsDesc) {
    this(model, _look, _columnsDesc, null);
  }

  public WizardTable(WizardTableModel _model, TableLook _look, ColumnDescription[] _columnsDesc,
                     final BusinessModel _businessModel) {
    super(_model);

    look = _look;
    businessModel = _businessModel;
    columnsDesc = _columnsDesc;
    LookDefaults.applyDefaults(this);
    getTableHeader().setReorderingAllowed(false);
    // Space clears the whole selection, which then passes through valueChanged to the model like
    // any other selection change.
    addKeyListener(new KeyAdapter() {
      @Override
      public void keyPressed(KeyEvent e) {
        if (e.getKeyChar() == ' ') {
          clearSelection();
        }
      }
    });

    // Cells holding a ListChoice edit in a combo box; editors are looked up by cell class, so this
    // applies in any column.
    setDefaultEditor(ListChoice.class, new ChoiceEditor());

    cellClass_Renderer_Map.put(Object.class, new LabelRenderer(JLabel.LEFT));
    cellClass_Renderer_Map.put(Number.class, new LabelRenderer(JLabel.RIGHT));
    cellClass_Renderer_Map.put(Boolean.class, new BooleanRenderer());

    // After each business-model change the table selection is rebuilt from the model, then the
    // table is laid out and repainted.
    if (_businessModel != null) {
      _businessModel.addPostObserver(new Observer() {
        public void update(Observable o, Object arg) {
          setupSelectionFromBusinessModel();
          revalidate();
          repaint();
        }
      });
    }
    // Set last so the model reports 0 rows while the superclass constructor and the setup above
    // run.
    getWizardModel().setTableConstructed(true);
  }

  @Override
  public void paint(Graphics g) {
    // Widens the clip to the full table width while keeping its vertical extent, so any repaint
    // redraws whole rows.
    Rectangle rect = g.getClipBounds();
    Graphics cg = g.create();
    cg.setClip(0,
        (int) rect.getY(),
        getWidth(),
        (int) rect.getHeight());
    super.paint(cg);
  }

  @Override
  public void setModel(TableModel dataModel) {
    // Only WizardTableModel is accepted because getWizardModel casts getModel() everywhere.
    if (!(dataModel instanceof WizardTableModel)) {
      throw new IllegalArgumentException();
    }
    super.setModel(dataModel);
  }

  /**
   * Heights come from the look; 0 is returned while look is still unassigned, for example if
   * called before the constructor sets it.
   */
  public int getRowHeight(int row) {
    return look == null ? 0 : look.getRowHeight(row);
  }

  /**
   * Overridden so hit-testing uses the look's per-row heights instead of JTable's own row height.
   */
  public int rowAtPoint(Point point) {
    return getRowByY((int) point.getY());
  }

  /**
   * Top y of a row: row times the first row's height when heights are constant, otherwise the sum
   * of the heights above it; heights 20, 30, 25 put row 2 at y 50.
   */
  private int getYByRow(int row) {
    if (look.isConstantRowWidth()) {
      return row * getRowHeight(0);
    } else {
      int curY = 0;
      for (int i = 0; i < row; i++) {
        curY += getRowHeight(i);
      }
      return curY;
    }
  }

  /**
   * With constant height 20 and 5 rows, y 45 gives row 2 and y 100 gives 5, reported as -1; with
   * heights 20, 30, 25, y 40 falls before the running total 50 and gives row 1.
   */
  private int getRowByY(int y) {
    if (look.isConstantRowWidth()) {
      // Returns -1 past the last row, in both the constant-height and the variable-height case.
      int ret = y / getRowHeight(0);
      return ret > getRowCount() - 1 ? -1 : ret;
    } else {
      int i;
      int curY = 0;
      for (i = 0; i < getRowCount(); i++) {
        curY += getRowHeight(i);
        if (y < curY) {
          return i;
        }
      }
      return -1;
    }
  }

  /**
   * Keeps the superclass x and size but replaces y with getYByRow, so cell rectangles agree with
   * rowAtPoint.
   */
  public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
    Rectangle rectangle = super.getCellRect(row, column, includeSpacing);
    rectangle.setLocation((int) rectangle.getX(), getYByRow(row));
    return rectangle;
  }

  public TableCellRenderer getCellRenderer(int row, int column) {
    return getDefaultRenderer(getWizardModel().getCellClass(row, column));
  }

  /**
   * Returns the first map entry found from columnClass upward; interfaces are not searched, and a
   * null class gives a null renderer.
   */
  public TableCellRenderer getDefaultRenderer(Class columnClass) {
    TableCellRenderer renderer = null;
    while (columnClass != null && renderer == null) {
      renderer = cellClass_Renderer_Map.get(columnClass);
      columnClass = columnClass.getSuperclass();
    }
    return renderer;
  }

  public TableCellEditor getCellEditor(int row, int column) {
    return getDefaultEditor(getWizardModel().getCellClass(row, column));
  }

  /**
   * A cell is focused when it is the anchor of both the row and column selection models and the
   * table itself has focus.
   */
  private boolean isCellHasFocus(int row, int col) {
    return selectionModel.getAnchorSelectionIndex() == row &&
        columnModel.getSelectionModel().getAnchorSelectionIndex() == col &&
        hasFocus();
  }

  public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
    if (row >= getRowCount()) {
      return null;
    }
    if (getWizardModel().getCellClass(row, column) == null) {
      return NULL_COMPONENT;
    }

    Object value = getValueAt(row, column);
    // Highlighting needs both selection and the look's permission, so unselectable cells in a
    // selected row keep normal colours.
    boolean isSelected = isCellSelected(row, column) && look.isCellSelectable(row, column);
    boolean hasFocus = isCellHasFocus(row, column);

    Component component = renderer.getTableCellRendererComponent(this, value, isSelected, hasFocus, row, column);
    // Renderer components are shared, so colours and font from the look are set on every call in
    // both branches.
    if (isSelected) {
      component.setBackground(look.getSelectionBackground(row, column));
      component.setForeground(look.getSelectionForeground(row, column));
      component.setFont(look.getSelectionFont(row, column));
    } else {
      component.setBackground(look.getBackground(row, column));
      component.setForeground(look.getForeground(row, column));
      component.setFont(look.getFont(row, column));
      if (component instanceof JComponent) {
        ((JComponent) component).setOpaque(true);
      }
    }
    if (component instanceof JComponent) {
      ((JComponent) component).setBorder(hasFocus ? LookDefaults.TABLE_FOCUS_BORDER : LookDefaults.TABLE_FOCUS_EMPTYBORDER);
    }

    // A span above 1 hands the component to the wrapper, which widens it over the next columns;
    // span 3 at column 1 covers columns 1 to 3.
    int span = look.getCellSpan(row, column);
    if (span > 1) {
      spanWrapper.setSpanComponent(component, column, span);
      return spanWrapper;
    } else {
      return component;
    }
  }

  public Component prepareEditor(TableCellEditor editor, int row, int column) {
    // Editors use the table font instead of their own.
    Component c = super.prepareEditor(editor, row, column);
    c.setFont(getFont());
    return c;
  }

  public void setValueAt(Object aValue, int row, int column) {
    super.setValueAt(aValue, row, column);
    repaint();
  }

  /**
   * First layout derives widths from column weights; later layouts only rescale existing widths
   * when the table width changes.
   */
  private boolean layouted = false;
  private int lastLayoutedWidth = -1;

  public void doLayout() {
    // Nothing is computed while the table has no width, so the weight split waits for the first
    // positive width.
    if (getWidth() > 0) {
      TableColumnModel cm = getColumnModel();
      int totalWidth = getWidth();

      if (!layouted) {
        int totalWeight = 0;
        for (ColumnDescription aColumnsDesc : columnsDesc) {
          totalWeight += aColumnsDesc.getWeight();
        }
        int spentWeight = 0;
        // Columns from 1 get their rounded share and column 0 takes the remainder, so widths sum
        // exactly; width 301 with weights 1, 1, 1 gives 100 and 100, and 101 for column 0.
        for (int i = 1; i < columnsDesc.length; i++) {
          TableColumn tc = cm.getColumn(i);
          int width = (int) Math.round((double) totalWidth * columnsDesc[i].getWeight() / totalWeight);
          spentWeight += width;
          tc.setPreferredWidth(width);
          tc.setMinWidth(5);
          tc.setMaxWidth(Integer.MAX_VALUE);
        }
        cm.getColumn(0).setPreferredWidth(totalWidth - spentWeight);
        cm.getColumn(0).setMinWidth(5);
        cm.getColumn(0).setMaxWidth(Integer.MAX_VALUE);

        layouted = true;
      } else if (getWidth() != lastLayoutedWidth) {
        int totalWeight = 0;
        for (int i = 0; i < cm.getColumnCount(); i++) {
          totalWeight += cm.getColumn(i).getPreferredWidth();
        }
        int spentWeight = 0;
        for (int i = 1; i < cm.getColumnCount(); i++) {
          TableColumn tc = cm.getColumn(i);
          int width = (int) Math.round((double) totalWidth * tc.getPreferredWidth() / totalWeight);
          spentWeight += width;
          tc.setPreferredWidth(width);
        }
        cm.getColumn(0).setPreferredWidth(totalWidth - spentWeight);
      }
      lastLayoutedWidth = getWidth();
    }
    super.doLayout();
  }

  /**
   * Uses the look-aware rowAtPoint; if the cell under the point has no class, it walks left to the
   * nearest cell with one and shows that cell's tooltip. A point outside the columns gives null.
   */
  public String getToolTipText(MouseEvent event) {
    Point p = event.getPoint();
    int row = rowAtPoint(p);
    int col = columnAtPoint(p);

    if (row >= 0 && row < getRowCount()) {
      for (; col >= 0; col--) {
        if (getWizardModel().getCellClass(row, col) != null) {
          return getWizardModel().getToolTipText(row, col);
        }
      }
    }
    return null;
  }

  private WizardTableModel getWizardModel() {
    return (WizardTableModel) getModel();
  }

  /**
   * True while the selection is rewritten from the model, so the events that rewrite fires are
   * ignored.
   */
  private boolean valueChangedBlocked = false;

  public void valueChanged(ListSelectionEvent e) {
    if (valueChangedBlocked) {
      return;
    }
    // Only finished changes reach the model; it sees the new selection, the table selection is
    // then rewritten to match the model, and the business model is updated last.
    if (!e.getValueIsAdjusting()) {
      getWizardModel().valueChanged((ListSelectionModel) e.getSource());
      setupSelectionFromBusinessModel();
      if (businessModel != null) {
        businessModel.update();
      }
    }
    super.valueChanged(e);
  }

  /**
   * Rows the model reports unselected are removed and rows it reports selected are added, one
   * index at a time; table {1,2} and model {2,3} remove row 1 and add row 3.
   */
  private void setupSelectionFromBusinessModel() {
    valueChangedBlocked = true;
    int rowCount = getRowCount();
    ListSelectionModel selectionModel = getSelectionModel();
    WizardTableModel wizardModel = getWizardModel();
    for (int i = 0; i < rowCount; i++) {
      if (selectionModel.isSelectedIndex(i)) {
        if (wizardModel.isSelectedIndex(i)) {
          continue;
        } else {
          selectionModel.removeSelectionInterval(i, i);
        }
      } else {
        if (wizardModel.isSelectedIndex(i)) {
          selectionModel.addSelectionInterval(i, i);
        } else {
          continue;
        }
      }
    }
    valueChangedBlocked = false;
  }

  //-------------------------------------------------------------------------
  // SpanWrapper
  //-------------------------------------------------------------------------

  private class SpanWrapper extends JComponent {
    private Component component;
    private int spanWidth;

    /**
     * Sums the widths of the spanned columns and subtracts one column margin; widths 80 and 60
     * with margin 1 give 139.
     */
    public void setSpanComponent(Component component, int startColumn, int span) {
      this.component = component;
      spanWidth = 0;
      for (int i = 0; i < span; i++) {
        spanWidth += getColumnModel().getColumn(i + startColumn).getWidth();
      }
      spanWidth -= getColumnModel().getColumnMargin();
    }

    /**
     * Paints the wrapped component clipped to the span width from the clip's left edge.
     */
    public void paint(Graphics g) {
      Graphics cg = g.create();
      Rectangle rect = g.getClip().getBounds();
      cg.setClip((int) rect.getX(), (int) rect.getY(), spanWidth, (int) rect.getHeight());
      component.paint(cg);
    }

    /**
     * Replaces the single-cell width JTable passes with the span width, for both the wrapper and
     * the wrapped component.
     */
    public void setBounds(int x, int y, int width, int height) {
      component.setBounds(x, y, spanWidth, height);
      super.setBounds(x, y, spanWidth, height);
    }
  }


  //-------------------------------------------------------------------------
  // Renderers
  //-------------------------------------------------------------------------

  public static class LabelRenderer implements TableCellRenderer {
    /**
     * One label reused for every cell; prepareRenderer sets its colours, font and border
     * afterwards.
     */
    private final JLabel label = new JLabel();

    public LabelRenderer(int horizontalAlignment) {
      label.setHorizontalAlignment(horizontalAlignment);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {
      label.setText(StringUtil.toString(value));
      return label;
    }

  }

  public static class BooleanRenderer implements TableCellRenderer {
    private JCheckBox checkBox = new JCheckBox();

    public BooleanRenderer() {
      checkBox.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {
      // A null value shows unchecked.
      checkBox.setSelected(value != null && (Boolean)value);
      return checkBox;
    }
  }

  //-------------------------------------------------------------------------
  // Editors
  //-------------------------------------------------------------------------

  public class ChoiceEditor extends AbstractCellEditor implements TableCellEditor {
    /**
     * One combo box shared by every edit.
     */
    private JComboBox comboBox = new JComboBox();

    public Object getCellEditorValue() {
      return comboBox.getSelectedItem();
    }

    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column) {
      // Refills the combo box from the choice's list each time editing starts and preselects its
      // selection; getCellEditorValue then returns the chosen item itself, not a ListChoice.
      ListChoice choice = (ListChoice) value;
      comboBox.removeAllItems();
      for (Object item : choice.getList()) {
        comboBox.addItem(item);
      }
      comboBox.setSelectedItem(choice.getSelection());
      return comboBox;
    }
  }


}
