/*
 * Shows one business object as label/value pairs in a fixed grid, rebuilding every cell from the
 * column descriptor on each refresh. Editable columns in a non-printable view get editors wrapped
 * in change-tracking controls, and other columns get read-only labels or wrapping text areas.
 * updateBO and checkControls copy editor values back into the object with change events switched
 * off, then fire one change. The control list is created by refresh, so control accessors need a
 * prior refresh. Subclasses fill the descriptor in init, which the constructor runs before
 * recording the editable columns.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuWarningException;
import core.aurora.service.ObjectUtil;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.Attribute;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;

public abstract class AuGridView extends AuPanelView implements ActionListener {

    /**
     * Grid size handed to GridLayout; refresh pads with empty panels up to these counts.
     */
    protected int rows, columns;
    protected Border itemBorder;
    private List<AuChangeableControl> changeableControls;
    /**
     * Indices of the columns that were editable when the view was built, used by unlockFields to
     * undo lockFields.
     */
    protected int[] editableFields;
    protected TableModelDescriptor descriptor;
    private final LayoutManager gridLayout;
    private Font labelFnt, valueFnt;
    private Color labelClr;
    private Color valueClr;
    private Color backClr;
    /**
     * When true, each label takes its column's width instead of labelSize.
     */
    private Boolean isColumnLabelSize = false;
    private int labelSize;

    // Internal properties
    protected int itemHgap = 2, itemVgap = 0, rowHgap = 5, rowVgap = 2;
    /**
     * Applied to every editor when non-null; otherwise editors keep their own size.
     */
    protected Dimension controlSize;
    /**
     * -1 leaves read-only labels at their default alignment; any other value goes to
     * setHorizontalAlignment.
     */
    protected int labelOrientation = -1;
    /**
     * Maps each column header value to its label; cleared and refilled by refresh and read by
     * getLabel.
     */
    protected Map<Object, JLabel> cells;

    public AuGridView(int rows, int columns) {
        this(rows, columns, false);
    }

    /**
     * The descriptor must exist before init fills it, and setEditableFields must follow init so it
     * sees the columns; the grid uses the row gaps of 5 and 2 pixels.
     */
    public AuGridView(int rows, int columns, boolean printable) {
        super(printable);

        this.descriptor = new TableModelDescriptor();
        this.cells = new HashMap<Object, JLabel>();
        this.rows = rows;
        this.columns = columns;
        setLabelSize(100);
        // Populates the descriptor; the next call scans what this adds.
        init();
        setEditableFields();

        gridLayout = new GridLayout(rows, columns, rowHgap, rowVgap);
        setLayout(gridLayout);
    }

    /**
     * Value and label colours both start as the panel foreground, and the fonts come from
     * UIManager keys, the printable variants when the view is printable.
     */
    protected void initParams() {

        super.initParams();

        // Initialize colors
        backClr = getBackgroundColor();

        valueClr = getForegroundColor();
        labelClr = getForegroundColor();

        labelFnt = isPrintable() ? UIManager.getFont("GridView.labelPrintableFont") : UIManager.getFont("GridView.labelFont");
        valueFnt = isPrintable() ? UIManager.getFont("GridView.valuePrintableFont") : UIManager.getFont("GridView.valueFont");
    }

    public TableModelDescriptor getDescriptor() {
        return descriptor;
    }

    public void setLabelSize(int size) {
        labelSize = size;
    }

    public int getLabelSize() {
        return labelSize;
    }

    public abstract void init();

    /**
     * The array length comes from getSelectedColumnCount while its entries are the indices where
     * getEditable is true, so the two counts must agree; editable columns 1 and 3 give {1, 3}.
     */
    public void setEditableFields() {
        editableFields = new int[getDescriptor().getSelectedColumnCount()];
        int j = 0;
        for (int i = 0; i < getDescriptor().getColumnCount(); i++) {
            if (getDescriptor().getEditable(i)) {
                editableFields[j++] = i;
            }
        }
    }

    /**
     * Change events stay off while every control's value is written, and the finally block turns
     * them back on even if a write throws; one fireBOChanged then follows. Each editor's tooltip
     * becomes the Attribute label when there is one, else the value's text.
     */
    public void updateBO() throws Exception {
        BusinessObject bo = getBusinessObject();
        bo.setFireOnChange(false);
        try {
        for (int i = 0; i < changeableControls.size(); i++) {
            AuChangeableControl control = getControl(i);
            EditableComponent component = getControlComponent(i);
            Object value = component.getValue();
            control.setBOExtraValue(bo, value);
            String tooltips = value.toString();
            if (value instanceof Attribute) {
                String s = ((Attribute) value).getLabel();
                if (null != s)
                    tooltips = s;
            }
            // An empty text becomes null so Swing shows no tooltip at all.
            if (StringUtil.isEmpty(tooltips)) tooltips = null;
            ((JComponent) component).setToolTipText(tooltips);
        }
        } finally {
            bo.setFireOnChange(true);
        }
        bo.fireBOChanged();
    }

    /**
     * With no business object the view is hidden and only the cell map is cleared. Otherwise all
     * children and controls are discarded and rebuilt one column at a time, with a row and column
     * cursor tracking the grid position.
     */
    public void refresh() throws GuiException {
        cells.clear();
        if (businessObject == null) {
            setVisible(false);
            return;
        }

        setVisible(true);
        // These locals shadow the rows field; getRows() below still reads the field.
        int rows = 0, cols = 0;

        removeAll();
        changeableControls = new ArrayList<AuChangeableControl>();

        for (int i = 0; i < getDescriptor().getColumnCount(); i++) {
            AuTableColumn tableColumn = (AuTableColumn) getDescriptor().getColumn(i);
            JLabel label = createAttributeLabel(tableColumn);

            Object value, tooltips;
            try {
                tooltips = getTooltipValue(tableColumn);
                // An Attribute is replaced by its label so read-only cells show text.
                Object labelValue = tableColumn.getBOExtraValue(businessObject);
                if (labelValue instanceof Attribute) {
                    String s = ((Attribute) labelValue).getLabel();
                    if (null != s)
                        labelValue = s;
                }
                value = getValue(tableColumn, labelValue);
            } catch (Exception ex) {
                // The failure is logged, then rethrown, leaving the cells added so far in place.
                LoggerContainer.registerEvent(0, this, ex);
                throw new GuiException(ex);
            }

            JComponent valueComponent;
            // A printable view shows even editable columns read-only.
            if (tableColumn.getEditable() && !isPrintable()) {
                valueComponent = createValueEditor(tableColumn, value);
                if (controlSize != null)
                    valueComponent.setSize(controlSize);
                valueComponent.setName("" + tableColumn.getHeaderValue());

                // The control writes back through this column; index i is kept so checkControls
                // can name the column's header.
                AuChangeableControl control = new AuChangeableControl(valueComponent, i, tableColumn.getIdentifier(), tableColumn.getCheckable()) {
                    public void setBOExtraValue(BusinessObject bo, Object value) throws Exception {
                        tableColumn.setBOExtraValue(bo, value);
                    }
                };
                control.setLabel(label);
                addControl(control);
                // Only columns whose editor is a VerifyingEditor get an input verifier.
                if (tableColumn.getCellEditor() instanceof VerifyingEditor) {
                    InputVerifier iv = ((VerifyingEditor) tableColumn.getCellEditor()).getCellVerifier();
                    valueComponent.setInputVerifier(iv);
                }
            } else {
                // Multi-line values wrap at word boundaries, and their tooltip is replaced by HTML
                // with the text broken every 150 characters by <br>.
                if (tableColumn.isMultiLine()) {
                    valueComponent = new JTextArea(value.toString());
                    ((JTextArea) valueComponent).setLineWrap(true);
                    ((JTextArea) valueComponent).setWrapStyleWord(true);
                    valueComponent.setBackground(backClr);
                    tooltips = "<html>" + StringUtil.wrap(value.toString(), 150, "<br>", true) + "</html>";
                } else {
                    valueComponent = new JLabel(value.toString());
                    if (labelOrientation > -1)
                        ((JLabel) valueComponent).setHorizontalAlignment(labelOrientation);
                    valueComponent.setBackground(backClr);
                }
            }
            valueComponent.setForeground(valueClr);
            // An empty tooltip text is skipped so the component keeps none.
            if (tooltips != null && !"".equalsIgnoreCase(tooltips.toString()))
                valueComponent.setToolTipText(tooltips.toString());
            valueComponent.setFont(valueFnt);
            label.setLabelFor(valueComponent);

            addItem(label, valueComponent, tableColumn, rows, cols);
            // Enabling is applied after the component is placed, from the column's enabled flag.
            valueComponent.setEnabled(tableColumn.getEnabled());
            // The row is advanced before the column because getNextRow needs the old column: in a
            // 2-wide grid, cols 1 gives rows + 1 and then cols 0.
            rows = getNextRow(tableColumn, rows, cols);
            cols = getNextCol(tableColumn, cols);
        }

        // Align rows to maximum number of columns
        int num = getDescriptor().getColumnCount() % getColumns();
        // With 5 columns in a 3-wide grid, 5 % 3 = 2, so one empty panel completes the last row.
        if (num > 0)
            for (int i = 0; i < getColumns() - num; i++)
                add(new AuPanelView(isPrintable()));

        // Align rows count
        for (int j = rows + 1; j < getRows(); j++)
            for (int i = 0; i < getColumns(); i++)
                add(new AuPanelView(isPrintable()));

        // Children were replaced, so the layout is recomputed.
        revalidate();
    }

    /**
     * Wraps to column 0 after the last column: in a 3-wide grid, 2 gives 0.
     */
    protected int getNextCol(AuTableColumn tableColumn, int cols) {
        return cols + 1 == getColumns() ? 0 : cols + 1;
    }

    /**
     * The row grows by one only when the current cell is the last in its row.
     */
    protected int getNextRow(AuTableColumn tableColumn, int rows, int cols) {
        return rows + (cols + 1 == getColumns() ? 1 : 0);
    }

    /**
     * Each item is one panel with the label on the west and the value filling the centre;
     * GridLayout places panels in the order they are added, row by row.
     */
    protected void addItem(JLabel label, JComponent valueComponent, AuTableColumn column, int row, int col) {
        AuPanelView pane = new AuPanelView(isPrintable());
        pane.setLayout(new BorderLayout(itemHgap, itemVgap));
        if (itemBorder != null) pane.setBorder(itemBorder);
        pane.add(label, BorderLayout.WEST);
        pane.add(valueComponent, BorderLayout.CENTER);
        add(pane);
        cells.put(column.getHeaderValue(), label);
    }

    /**
     * Editable columns read the raw value with getBOValue, while others reuse the already resolved
     * display value; null becomes an empty string and is logged at level 30.
     */
    protected Object getValue(AuTableColumn tableColumn, Object labelValue) throws Exception {
        Object value = tableColumn.getEditable() ? tableColumn.getBOValue(businessObject) : labelValue;
        if (null == value) {
            value = "";
            LoggerContainer.registerEvent(30, this, "!!! ОШИБКА В ДАННЫХ !!! AuGridView.refresh(): BO - " + businessObject.getClassName() + " value of " + tableColumn.getIdentifier() + " is null");
        }
        return value;
    }

    /**
     * A column's fixed tooltip wins; otherwise the business object's display value is used,
     * reduced to its label when it is an Attribute.
     */
    protected Object getTooltipValue(AuTableColumn tableColumn) throws Exception {
        Object tooltips;
        if (tableColumn.getTooltip() != null) {
            tooltips = tableColumn.getTooltip();
        } else {
            tooltips = tableColumn.getBOExtraValue(businessObject);
        }

        if (tooltips instanceof Attribute) {
            String s = ((Attribute) tooltips).getLabel();
            if (null != s)
                tooltips = s;
        }
        return tooltips;
    }

    /**
     * The header value is cast to String. The label's tooltip is the column tooltip, or else the
     * header text when that is non-empty, and its preferred size is either the column width or
     * labelSize by 20 pixels.
     */
    protected JLabel createAttributeLabel(AuTableColumn tableColumn) {
        JLabel label = new JLabel((String) tableColumn.getHeaderValue());
        if (tableColumn.getTooltip() != null) {
            label.setToolTipText(tableColumn.getTooltip());
        } else {
            if (!StringUtil.isEmpty(label.getText()))
                label.setToolTipText(label.getText());
        }
        label.setForeground(labelClr);
        label.setBackground(backClr);
        label.setFont(labelFnt);
        if (getColumnLabelSize()) {
            label.setPreferredSize(new Dimension(tableColumn.getWidth(), 20));
        } else {
            label.setPreferredSize(new Dimension(getLabelSize(), 20));
        }
        return label;
    }

    /**
     * A failure to add is logged with the control's class and identifier, then rethrown as
     * GuiException.
     */
    public void addControl(AuChangeableControl control) {
        try {
            changeableControls.add(control);
            return;
        } catch (Exception ex) {
            LoggerContainer.debug("AuGridView.addControl(): Не получилось добавить компонент " + control.getControl().getClass().getName() + " для " + control.getIdentifier().toString());
            throw new GuiException(ex);
        }
    }

    /**
     * A null identifier is rejected; otherwise a linear search returns the first control whose
     * identifier matches by ObjectUtil.equals, or null.
     */
    public AuChangeableControl getControl(Object identifier) {
        if (identifier == null) throw new IllegalArgumentException();
        for (Object changeableControl : changeableControls) {
            AuChangeableControl control = (AuChangeableControl) changeableControl;
            if (ObjectUtil.equals(identifier, (control.getIdentifier()))) {
                return control;
            }
        }
        return null;
    }

    public AuChangeableControl getControl(int index) {
        return changeableControls.get(index);
    }

    /**
     * An unknown identifier makes getControl return null, so this then throws
     * NullPointerException.
     */
    public EditableComponent getControlComponent(Object identifier) {
        return (EditableComponent) getControl(identifier).getControl();
    }

    public EditableComponent getControlComponent(int index) {
        return (EditableComponent) changeableControls.get(index).getControl();
    }

    public int getControlCount() {
        return changeableControls.size();
    }

    /**
     * Checkable controls left empty add a line naming their header to an HTML message; all other
     * controls are written to the business object and get their tooltip refreshed. Change events
     * are off during the loop and turned back on after it.
     */
    public boolean checkControls() throws Exception {
        boolean flag = true;
        boolean changed = false;
        String message = "<html>";

        BusinessObject bo = getBusinessObject();
        bo.setFireOnChange(false);

        for (int i = 0; i < getControlCount(); i++) {
            AuChangeableControl control = getControl(i);
            EditableComponent component = getControlComponent(i);
            if (control.isCheckable() && component.isEmpty()) {
                flag = false;
                message += "<p>Нет значения в поле: <b>" + getDescriptor().getHeader(control.getIndex()) + "</b></p>";
            } else {
                Object value = component.getValue();
                control.setBOExtraValue(bo, value);
                changed = true;
                String tooltips = value.toString();
                if (value instanceof Attribute) {
                    String s = ((Attribute) value).getLabel();
                    if (null != s)
                        tooltips = s;
                }
                if (StringUtil.isEmpty(tooltips)) tooltips = null;
                ((JComponent) component).setToolTipText(tooltips);
            }
        }
        bo.setFireOnChange(true);

        // The warning comes before any change event, so when a field is missing the filled fields
        // have already been written but no fireBOChanged follows.
        if (!flag) throw new AuWarningException(message);
        if (changed) bo.fireBOChanged();
        return true;
    }

    public void actionPerformed(ActionEvent ev) {
        super.actionPerformed(ev);
    }

    /**
     * Only the descriptor changes here; editors already on screen remain until the next refresh
     * rebuilds them read-only.
     */
    public void lockFields() {
        TableModelDescriptor tmd = getDescriptor();
        for (int i = 0; i < tmd.getColumnCount(); i++) {
            AuTableColumn tc = (AuTableColumn) tmd.getColumn(i);
            tc.setEditable(false);
        }
    }

    /**
     * Restores just the columns recorded at construction, not columns made editable later.
     */
    public void unlockFields() {
        TableModelDescriptor tmd = getDescriptor();
        for (int editableField : editableFields) {
            ((AuTableColumn) tmd.getColumn(editableField)).setEditable(true);
        }
    }

    public void setLabelFont(Font font) {
        labelFnt = font;
    }

    public Font getLabelFont() {
        return labelFnt;
    }

    public void setValueFont(Font font) {
        valueFnt = font;
    }

    public Font getValueFont() {
        return valueFnt;
    }

    public void setLabelColor(Color color) {
        labelClr = color;
    }

    public Color getLabelColor() {
        return labelClr;
    }

    public void setValueColor(Color color) {
        valueClr = color;
    }

    public Color getValueColor() {
        return valueClr;
    }

    public void setBackColor(Color color) {
        backClr = color;
    }

    public Color getBackColor() {
        return backClr;
    }

    /**
     * The listener goes to each current control and to the panel; controls created by a later
     * refresh do not get it.
     */
    public synchronized void addKeyListener(KeyListener l) {
        for (Object changeableControl : changeableControls) {
            AuChangeableControl element = (AuChangeableControl) changeableControl;
            element.getControl().addKeyListener(l);
        }
        super.addKeyListener(l);
    }

    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public JLabel getLabel(Object columnIdentifier) {
        return cells.get(columnIdentifier);
    }

    /**
     * Chooses per-column label widths over labelSize in createAttributeLabel.
     */
    public void setColumnLabelSize(Boolean isColumnLabelSize) {
        this.isColumnLabelSize = isColumnLabelSize;
    }

    public Boolean getColumnLabelSize() {
        return this.isColumnLabelSize;
    }
}
