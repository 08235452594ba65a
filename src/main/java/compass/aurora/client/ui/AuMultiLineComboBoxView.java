/*
 * A Swing panel wrapping one combo box that lists the objects of a business object list and draws
 * each entry as wrapped multi-line text. setBusinessObjectList stores the list, and refresh copies
 * its elements into the combo. The selection calls, by object, int id or OID, all end in an OID
 * scan over the combo items that falls back to the first item. The inner renderer wraps each value
 * to columnCount columns, indenting continuation lines with the precomputed space margin. It also
 * sets the combo tooltip to an HTML version wrapped the same way and indented with non-breaking
 * spaces.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class AuMultiLineComboBoxView extends JPanel implements BusinessObjectListView, EditableComponent, ComboBoxView {

  /**
   * Passed to StringUtil.wrap as the column limit for both the cell text and the tooltip.
   */
  private final int columnCount;
  private BusinessObjectList bolist;
  private final String spaceMargin, htmlMargin;
  private final boolean resizeable;

  protected JComboBox combo = new JComboBox<>();

  /**
   * Creates new AuMultiLineComboBoxView with auto-width according to parent size
   *
   * @param margin the indent of wrapped lines
   */
  public AuMultiLineComboBoxView(final int margin) {
    // Fixed at 150 here; placing the combo in BorderLayout.CENTER lets it stretch with the panel
    // instead of keeping a set width.
    columnCount = 150;
    setLayout(new BorderLayout());
    combo.setRenderer(new MultiLineListCellRenderer());
    resizeable = true;
    add(combo, BorderLayout.CENTER);

    this.spaceMargin = getMargin(" ", margin);
    this.htmlMargin = getMargin("&nbsp;", margin);
  }

  /**
   * Creates new AuMultiLineComboBoxView
   *
   * @param columnCount the maximal number of columns in combo box text
   */
  public AuMultiLineComboBoxView(final int width, final int columnCount, final int margin) {
    this.columnCount = columnCount;
    combo.setRenderer(new MultiLineListCellRenderer());
    // The height is fixed at 20 pixels, and the panel keeps its default layout, unlike the other
    // constructor.
    combo.setPreferredSize(new Dimension(width, 20));
    resizeable = false;
    add(combo);

    this.spaceMargin = getMargin(" ", margin);
    this.htmlMargin = getMargin("&nbsp;", margin);
  }

  /**
   * Appends the string twice for each i from 1 to margin-1, so margin 3 with " " gives four
   * spaces; a margin of 1 or less gives an empty string.
   */
  private String getMargin(String object, int margin) {
    final StringBuilder sb = new StringBuilder();
    for (int i = 1; i < margin; ++i) {
      sb.append(object).append(object);
    }
    return sb.toString();
  }

  @Override
  public void setEnabled(final boolean val) {
    combo.setEnabled(val);
  }

  @Override
  public void addActionListener(final ActionListener l) {
    combo.addActionListener(l);
  }

  public void removeActionListener(final ActionListener l) {
    combo.removeActionListener(l);
  }

  public int getSelectedIndex() {
    return combo.getSelectedIndex();
  }

  public void addItemListener(final ItemListener l) {
    combo.addItemListener(l);
  }

  @Override
  public void setBusinessObjectList(BusinessObjectList bolist) {
    this.bolist = bolist;
    refresh();
  }

  @Override
  public void updateBusinessObjectList() {
  }

  @Override
  public boolean check() {
    return true;
  }

  @Override
  public boolean isEmpty() {
    // No selection, or a selected object with an OID of 0, counts as empty.
    Object item = getSelectedItem();
    // The cast assumes every combo item is a BusinessObject.
    return item == null || ((BusinessObject) item).getOid().toInt() == 0;
  }

  @Override
  public Object getValue() {
    return getSelectedItem();
  }

  @Deprecated
  @Override
  public void setBusinessObject(BusinessObject bo) {
    setBusinessObjectList((BusinessObjectList) bo);
  }

  public BusinessObjectList getBusinessObjectList() {
    return bolist;
  }

  @Deprecated
  @Override
  public BusinessObject getBusinessObject() {
    return bolist;
  }

  @Override
  public void refresh() {
    // Clearing first keeps repeated refreshes from duplicating entries.
    combo.removeAllItems();
    // Expects bolist to be set already, as setBusinessObjectList does before calling this.
    for (Object aBolist : bolist) {
      combo.addItem(aBolist);
    }
    repaint();
  }

  @Override
  public void updateBO() throws Exception {
  }

  @Override
  public boolean checkControls() throws Exception {
    return true;
  }

  @Override
  public void setSelectedObject(BusinessObject bo) {
    setSelectedObject(bo.getOid());
  }

  @Override
  public void setSelectedObject(int id) {
    setSelectedObject(new OID(Integer.valueOf(id)));
  }

  @Override
  public void setSelectedObject(OID id) {
    // Linear scan comparing OIDs with equals; the first matching item is selected.
    for (int i = 0; i < combo.getItemCount(); i++) {
      if (((BusinessObject) combo.getItemAt(i)).getOid().equals(id)) {
        setSelectedIndex(i);
        return;
      }
    }
    // With no match, the first item is selected; an empty combo keeps its current selection state.
    if (combo.getItemCount() != 0) {
      setSelectedIndex(0);
    }
  }

  @Override
  public void setSelectedIndex(int i) {
    combo.setSelectedIndex(i);
  }

  @Override
  public Object getSelectedItem() {
    return combo.getSelectedItem();
  }

  protected class MultiLineListCellRenderer extends JTextArea implements ListCellRenderer {

    protected Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
    private final Border SAFE_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      setComponentOrientation(list.getComponentOrientation());

      if (isSelected) {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
      }
      else {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }

      // The newline plus space margin is the separator wrap receives, so wrapped lines start
      // indented.
      setText((value == null) ? "" : StringUtil.wrap(value.toString(), columnCount, "\n" + spaceMargin, true));
      // The tooltip is set on the combo, not the renderer, so it shows the text of whichever value
      // was rendered last.
      combo.setToolTipText((value == null) ? null : "<html>" + StringUtil.wrap(value.toString(), columnCount, "<br>" + htmlMargin, true) + "</html>");
      setEnabled(list.isEnabled());
      setFont(list.getFont());

      Border border = null;
      // The selected-focus border is tried first, falling back to the plain focus border when the
      // look and feel defines none.
      if (cellHasFocus) {
        if (isSelected) {
          border = UIManager.getBorder("List.focusSelectedCellHighlightBorder");
        }
        if (border == null) {
          border = UIManager.getBorder("List.focusCellHighlightBorder");
        }
      }
      else {
        border = getNoFocusBorder();
      }
      setBorder(border);

      return this;
    }

    private Border getNoFocusBorder() {
      // Under a security manager, the final border is returned instead of the protected field that
      // subclasses can reassign.
      if (System.getSecurityManager() != null) {
        return SAFE_NO_FOCUS_BORDER;
      }
      else {
        return noFocusBorder;
      }
    }

  }

}
