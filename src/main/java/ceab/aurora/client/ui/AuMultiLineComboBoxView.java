/*
 * Shows a BusinessObjectList as a combo box whose popup rows and tooltip wrap long item text onto
 * several lines. setBusinessObjectList stores the list, and refresh copies its items into the
 * inner JComboBox. The panel passes enabling, listeners and selection calls on to that combo. The
 * renderer reads columnCount and the two margin strings built in the constructors. Selecting by
 * business object, int id or OID always ends in a linear scan of the combo items by OID.
 */
package ceab.aurora.client.ui;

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

    protected JComboBox combo = new JComboBox();
    private int columnCount = 150;

    private BusinessObjectList bolist;

    private String spaceMargin;
    private String htmlMargin;
    private boolean resizeable;

    /**
     * BorderLayout lets the combo stretch with the panel, and the default wrap width of 150
     * columns applies.
     */
    public AuMultiLineComboBoxView(int margin) {
        setLayout(new BorderLayout());
        combo.setRenderer(new MultiLineListCellRenderer());

        resizeable = true;
        add(combo, BorderLayout.CENTER);

        spaceMargin = getMargin(" ", margin);
        htmlMargin = getMargin("&nbsp;", margin);
    }

    /**
     * The combo gets a fixed preferred size of width by 20 pixels and is added under the panel's
     * default layout, so it keeps that size instead of stretching.
     */
    public AuMultiLineComboBoxView(int width, int columnCount, int margin) {
        this.columnCount = columnCount;
        combo.setRenderer(new MultiLineListCellRenderer());

        combo.setPreferredSize(new Dimension(width, 20));

        resizeable = false;
        add(combo);

        spaceMargin = getMargin(" ", margin);
        htmlMargin = getMargin("&nbsp;", margin);
    }

    /**
     * Appends two copies of s for each of count - 1 steps, so count 3 with " " gives four spaces,
     * and a count of 1 or less gives no indent.
     */
    private String getMargin(String s, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < count; ++i) {
            sb.append(s).append(s);
        }
        return sb.toString();
    }


    public void setEnabled(boolean enabled) {
        combo.setEnabled(enabled);
    }

    public void addActionListener(ActionListener l) {
        combo.addActionListener(l);
    }

    public void removeActionListener(ActionListener l) {
        combo.removeActionListener(l);
    }

    public int getSelectedIndex() {
        return combo.getSelectedIndex();
    }

    public void addItemListener(ItemListener l) {
        combo.addItemListener(l);
    }


    public void setBusinessObjectList(BusinessObjectList bolist) {
        this.bolist = bolist;
        refresh();
    }

    public void updateBusinessObjectList() {
    }

    public boolean check() {
        return true;
    }

    /**
     * No selection and a selected object whose OID converts to 0 both count as empty; the cast
     * assumes every item is a BusinessObject.
     */
    public boolean isEmpty() {
        Object item = getSelectedItem();
        return item == null || ((BusinessObject) item).getOid().toInt() == 0;
    }

    public Object getValue() {
        return getSelectedItem();
    }

    @Deprecated
    public void setBusinessObject(BusinessObject bo) {
        setBusinessObjectList((BusinessObjectList) bo);
    }

    public BusinessObjectList getBusinessObjectList() {
        return bolist;
    }

    @Deprecated
    public BusinessObject getBusinessObject() {
        return bolist;
    }

    /**
     * removeAllItems runs first so that setting the list again does not duplicate entries; items
     * keep the list's iteration order.
     */
    public void refresh() {
        combo.removeAllItems();
        for (Object aBolist : bolist) {
            combo.addItem(aBolist);
        }
        repaint();
    }

    public void updateBO() throws Exception {
    }

    public boolean checkControls() throws Exception {
        return true;
    }

    public void setSelectedObject(BusinessObject bo) {
        setSelectedObject(bo.getOid());
    }

    public void setSelectedObject(int id) {
        setSelectedObject(new OID(Integer.valueOf(id)));
    }

    /**
     * Selects the first item whose OID equals id. When none matches it falls back to the first
     * item, and an empty combo is left as it is.
     */
    public void setSelectedObject(OID id) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (((BusinessObject) combo.getItemAt(i)).getOid().equals(id)) {
                setSelectedIndex(i);
                return;
            }
        }

        if (combo.getItemCount() != 0) {
            setSelectedIndex(0);
        }
    }

    public void setSelectedIndex(int i) {
        combo.setSelectedIndex(i);
    }


    public Object getSelectedItem() {
        return combo.getSelectedItem();
    }


    /**
     * A JTextArea is used so that the newline-separated text from StringUtil.wrap shows as several
     * lines in one row.
     */
    protected class MultiLineListCellRenderer extends JTextArea implements ListCellRenderer {
        protected Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
        private final Border SAFE_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

        /**
         * Under a security manager this returns the private final border instead of the protected
         * field, which is not final and can be reassigned.
         */
        private Border getNoFocusBorder() {
            if (System.getSecurityManager() != null) {
                return SAFE_NO_FOCUS_BORDER;
            } else {
                return noFocusBorder;
            }
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            setComponentOrientation(list.getComponentOrientation());

            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            // Each wrapped line after the first starts with spaceMargin; a null value renders as
            // an empty row.
            setText(value == null ? "" : StringUtil.wrap(value.toString(), columnCount, "\n" + spaceMargin, true));
            // The tooltip is set on the combo itself on every render call, so it shows the last
            // value rendered, with <br> and &nbsp; giving the same layout; a null value clears it.
            combo.setToolTipText(value == null ? null : "<html>" + StringUtil.wrap(value.toString(), columnCount, "<br>" + htmlMargin, true) + "</html>");

            setEnabled(list.isEnabled());
            setFont(list.getFont());

            // A focused selected cell uses the selected-focus border and falls back to the plain
            // focus border when that key is unset. An unfocused cell gets the empty one-pixel
            // border.
            Border border = null;
            if (cellHasFocus) {
                if (isSelected) {
                    border = UIManager.getBorder("List.focusSelectedCellHighlightBorder");
                }
                if (border == null) {
                    border = UIManager.getBorder("List.focusCellHighlightBorder");
                }
            } else {
                border = getNoFocusBorder();
            }
            setBorder(border);

            return this;
        }
    }
}
