/*
 * A Swing panel bound to one business object, with a screen or print colour scheme, a text log and
 * a factory that builds an editor for a table column value. Every constructor goes through the
 * two-argument one, which picks the colours, sets a BorderLayout and optionally adds a name label.
 * setBusinessObject stores the object and then calls refresh, which subclasses override.
 * createValueEditor chooses the editor by the runtime type of the value and hands it the column's
 * object accessor and this panel's business object, so that edits are written back to that object.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BasicBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

public class AuPanelView extends PanelView implements ActionListener {

    /**
     * Messages are appended with no separator, so toLog("a") then toLog("b") gives "ab"; clearLog
     * resets it to empty.
     */
    private String log = "";

    /**
     * Editors made by createValueEditor take this object at creation, except calendar fields,
     * which read it again on each change.
     */
    protected BusinessObject businessObject;
    /**
     * Chooses the colour pair in initParams; it must be set before initParams runs.
     */
    private boolean printable = false;
    /** Мутабельные параметры */

    private Color backgroundColor;
    private Color foregroundColor;

    private JLabel _label;

    /** Конструаторы */

    public AuPanelView() {
        this(null, false);
    }

    public AuPanelView(String name) {
        this(name, false);
    }

    public AuPanelView(boolean printable) {
        this(null, printable);
    }

    public AuPanelView(String name, boolean printable) {

        // Assigned before initParams because initParams reads it to choose between the print and
        // screen colours.
        this.printable = printable;

        // The colours must exist before the setForeground and setBackground calls below use them.
        initParams();

        setLayout(new BorderLayout());

        setForeground(foregroundColor);
        setBackground(backgroundColor);

        // The label exists only when a name is given; otherwise getLabel returns null.
        if (null != name) {
            _label = new JLabel(name);
            _label.setForeground(foregroundColor);
            _label.setBackground(backgroundColor);
            add(_label, BorderLayout.CENTER);
        }
    }

    /** Аксессоры */

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public Color getForegroundColor() {
        return foregroundColor;
    }

    public boolean isPrintable() {
        return printable;
    }

    /** Инициализация параметров */

    protected void initParams() {
        // Print mode gets its own colour pair, and every other case gets the screen pair.
        if (printable) {
            foregroundColor = AuColor.COLOR_PRINT_FORE;
            backgroundColor = AuColor.COLOR_PRINT_BACK;
        } else {
            foregroundColor = AuColor.COLOR_FORE;
            backgroundColor = AuColor.COLOR_BACK;
        }
    }

    /**
     * Устанавливает бизнес-объект View
     *
     * @param bo бизнес-объект
     */
    public void setBusinessObject(BusinessObject bo) {
        businessObject = bo;
        // refresh runs right away, so the subclass view shows the new object, null included,
        // without a separate call.
        refresh();
    }

    /**
     * @return BusinessObject установленный бизнес-объект
     */
    public BusinessObject getBusinessObject() {
        return businessObject;
    }


    public void refresh() throws GuiException {
    }

    /**
     * Replaces the child at the given position: the old one is removed, then the new one is added
     * at the same index, so the index must name an existing child.
     */
    public Component insert(Component component, int index) {
        remove(index);
        add(component, index);

        return component;
    }

    /**
     * Перегруженный метод. Реализовать, если есть элементы управления
     * и выполнен setBusinessObject()
     *
     * @throws Exception
     */
    public void updateBO() throws Exception {
        // The base version copies no values; it only marks a BasicBusinessObject as changed, and
        // other types or null are left as they are.
        if (getBusinessObject() instanceof BasicBusinessObject) {
            ((BasicBusinessObject) getBusinessObject()).setChanged(true);
        }
    }

    ;

    /**
     * Перегруженный метод. Реализовать, если есть над элементы управления,
     * могут требовать контроля, и выполнен setBusinessObject()
     *
     * @throws Exception
     */
    public boolean checkControls() throws Exception {
        // The default accepts all input; subclasses with controls override this to reject bad
        // values.
        return true;
    }

    ;

    public String getLog() {
        return log;
    }

    public void toLog(String message) {
        log += message;
    }

    public void clearLog() {
        log = "";
    }

    public JLabel getLabel() {
        return _label;
    }

    /**
     * @param tableColumn колонака таблицы
     * @param value       значение - дата, булевый тип или BusinessObject
     * @return JComponent контрол редактирования
     */
    protected JComponent createValueEditor(AuTableColumn tableColumn, Object value) {
        JComponent valueComponent;
        // The column identifier must be a String, or the cast throws; it becomes the attribute
        // name for the text editors.
        final String attrName = (String) tableColumn.getIdentifier();
        // The instanceof tests run in this order, and the first match decides the editor; combo
        // boxes also register this panel as their action listener.
        if (value instanceof BusinessObjectList) {
            if (!tableColumn.isMultiLine()) {
                valueComponent = new AuComboBoxView();
            } else {
                valueComponent = new AuMultiLineComboBoxView(10);
            }

            ((BusinessObjectListView) valueComponent).setBusinessObjectList(
                    (BusinessObjectList) value);

            try {
                // Reads the column's current value from the business object, and preselects it
                // only when it is a single BusinessObject, not a list.
                Object value2 =
                        tableColumn.getBOExtraValue(businessObject);

                if (!(value2 instanceof BusinessObjectList) &&
                        value2 instanceof BusinessObject)
                    ((ComboBoxView) valueComponent).setSelectedObject((BusinessObject) value2);

            } catch (Exception ex) {
                LoggerContainer.debug("AuGridView.refresh(): Для объекта " +
                        businessObject.getClass().getName() +
                        " не выполнен метод get: " + ex.toString());
                // The failure is logged and then rethrown as GuiException, so the caller gets no
                // half-built combo box.
                throw new GuiException(ex);
            }
            ((ComboBoxView) valueComponent).addActionListener(this);
        } else if (value instanceof AuDate) {
            // The calendar field writes each change back through the column's accessor; see
            // createCalendarField.
            valueComponent = createCalendarField((AuDate) value, tableColumn.getObjectAccessor());

        } else if (value instanceof File) {
            valueComponent = new AuFileField((File) value);
        } else if (value instanceof Boolean) {
            // The check box gets the business object and accessor, not the Boolean value itself.
            valueComponent = new AuCheckBox(businessObject, tableColumn.getObjectAccessor());
        } else {
            // A positive maximum length wraps the text in a FixedSizePlainDocument; control type 2
            // then gives a text area, and any other type gives a single-line field.
            if (tableColumn.getMaxLength() > 0) {
                FixedSizePlainDocument doc =
                        new FixedSizePlainDocument(tableColumn.getMaxLength());
                // 2 - многострочный текстовый редактор
                if (tableColumn.getEditableControlType() == 2) {
                    valueComponent = createTextAreaEditor(tableColumn, value, attrName, doc);
                } else {
                    valueComponent = createTextFieldEditor(tableColumn, value, attrName, doc);
                }
            // 7 - редактор даты
            } else if (tableColumn.getEditableControlType() == 7) {
                // With no length limit, control type 7 parses the value as a String into an
                // AuDate, so a value that is not a String fails the cast.
                valueComponent = createCalendarField(new AuDate((String) value), tableColumn.getObjectAccessor());
            } else {
                // The fallback editor uses a plain document with the column's optional
                // DocumentFilter and takes its width from the column's text column count.
                PlainDocument doc = new PlainDocument();
                AuTextFieldView textEditor = new AuTextFieldView(doc, value.toString(), 0);
                DocumentFilter df = tableColumn.getDocumentFilter();
                if (df != null)
                    doc.setDocumentFilter(df);
                textEditor.
                        setObjectAccessor(tableColumn.getObjectAccessor());
                textEditor.setBusinessObject(getBusinessObject());
                textEditor.setColumns(tableColumn.getTextColumns());
                textEditor.setAttributeName(attrName);
                valueComponent = textEditor;
            }
        }
        return valueComponent;
    }

    private AuTextFieldView createTextFieldEditor(AuTableColumn tableColumn, Object value, String attrName, FixedSizePlainDocument doc) {
        // The initial text is value.toString(), and the accessor, object and attribute name let
        // the field write edits back.
        AuTextFieldView textEditor = new AuTextFieldView(doc, value.toString(), 1);

        textEditor.setObjectAccessor(tableColumn.getObjectAccessor());
        textEditor.setBusinessObject(getBusinessObject());
        textEditor.setAttributeName(attrName);
        return textEditor;
    }

    private AuTextAreaView createTextAreaEditor(AuTableColumn tableColumn, Object value, String attrName, FixedSizePlainDocument doc) {
        // The row count comes from the column, and line wrap keeps long text inside the area's
        // width.
        AuTextAreaView textEditor = new AuTextAreaView(doc, value.toString(), tableColumn.getRowCount(), 1);
        textEditor.setLineWrap(true);

        textEditor.setObjectAccessor(tableColumn.getObjectAccessor());
        textEditor.setBusinessObject(getBusinessObject());
        textEditor.setAttributeName(attrName);
        return textEditor;
    }

    /**
     * Combo boxes built by createValueEditor send their events here; this base version does
     * nothing with them.
     */
    public void actionPerformed(ActionEvent e) {
    }

    private JComponent createCalendarField(AuDate value, final ObjectAccessor accessor) {
        JComponent field = new AuCalendarField(value);
        // Only "CalendarValue" changes are handled; the object is fetched when the event fires, so
        // after setBusinessObject the field writes to the new object.
        field.addPropertyChangeListener("CalendarValue", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                BusinessObject object = getBusinessObject();
                try {
                    accessor.setValue(object, evt.getNewValue());
                } catch (Exception ex) {
                    // A failed write is shown to the user as an alert rather than thrown, since
                    // the listener cannot pass a checked exception on.
                    ApplicationUtils.alert(ApplicationUtils.getDefaultApplication(), ex);
                }
            }
        });
        return field;
    }
}
