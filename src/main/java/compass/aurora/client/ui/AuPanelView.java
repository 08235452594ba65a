/*
 * Base Swing panel that binds one business object to a view and builds editor components for its
 * columns. The constructor picks print or screen colours through initParams before applying them,
 * and adds a name label in the center only when a name is given. setBusinessObject stores the
 * object and calls refresh, which is empty here, so subclasses supply the redraw.
 * createValueEditor chooses an editor from the value's runtime type and the column's settings. It
 * ties text, checkbox and calendar editors to the column's ObjectAccessor and the current business
 * object, and a string buffer collects log text until clearLog.
 */
package compass.aurora.client.ui;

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
   * Starts empty and only grows through toLog until clearLog resets it.
   */
  private String log = "";
  protected BusinessObject businessObject;

  private boolean printable;
  private Color backgroundColor;
  private Color foregroundColor;
  private JLabel _label;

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
    super();
    // Must be set before initParams, which reads it to choose the colour pair.
    this.printable = printable;

    // The colour fields stay null until this runs, so it has to come before the colours are
    // applied below.
    initParams();
    setLayout(new BorderLayout());
    setForeground(foregroundColor);
    setBackground(backgroundColor);
    // With no name no label is created, and getLabel then returns null.
    if (null != name) {
      _label = new JLabel(name);
      _label.setForeground(foregroundColor);
      _label.setBackground(backgroundColor);
      add(_label, BorderLayout.CENTER);
    }
  }

  public Color getBackgroundColor() {
    return backgroundColor;
  }

  public Color getForegroundColor() {
    return foregroundColor;
  }

  public boolean isPrintable() {
    return printable;
  }

  /**
   * Picks the print colour pair when printable, otherwise the screen pair; the constructor calls
   * it once, before any colour is used.
   */
  protected void initParams() {
    if (printable) {
      foregroundColor = AuColor.COLOR_PRINT_FORE;
      backgroundColor = AuColor.COLOR_PRINT_BACK;
    } else {
      foregroundColor = AuColor.COLOR_FORE;
      backgroundColor = AuColor.COLOR_BACK;
    }
  }

  @Override
  public void setBusinessObject(BusinessObject bo) {
    // Stored first so that refresh, which subclasses override to redraw, sees the new object.
    businessObject = bo;
    refresh();
  }

  @Override
  public BusinessObject getBusinessObject() {
    return businessObject;
  }

  @Override
  public void refresh() throws GuiException {
  }

  /**
   * Replaces the child at index: the old component is removed first and the new one is added at
   * the same position, so index must name an existing child.
   */
  public Component insert(Component component, int index) {
    remove(index);
    add(component, index);
    return component;
  }

  @Override
  public void updateBO() throws Exception {
    // Only BasicBusinessObject instances are flagged as changed; for any other object nothing
    // happens.
    if (getBusinessObject() instanceof BasicBusinessObject) {
      getBusinessObject().setChanged(true);
    }
  }

  @Override
  public boolean checkControls() throws Exception {
    // Проверки нет!
    return true;
  }

  public String getLog() {
    return log;
  }

  /**
   * Messages are joined with no separator, so callers add their own line breaks.
   */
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
   * The checks run in a fixed order and the first match wins: list, date, file, boolean, then a
   * positive max length, then control type 7, then an unlimited text field. For example, a String
   * value in a column with max length 50 gets a length-limited text editor even when its control
   * type is 7.
   */
  protected JComponent createValueEditor(AuTableColumn tableColumn, Object value) {
    String attrName = ((String) tableColumn.getIdentifier());
    JComponent valueComponent;
    if (value instanceof BusinessObjectList) {
      // Отображаем в виде выпадающего списка
      if (!tableColumn.isMultiLine()) {
        valueComponent = new AuComboBoxView();
      } else {
        valueComponent = new AuMultiLineComboBoxView(10);
      }
      ((BusinessObjectListView) valueComponent).setBusinessObjectList((BusinessObjectList) value);
      // теперь необходимо выставить текущее избранное значение в данном списке
      try {
        // The list only supplies the choices; the selection comes from the column's extra value
        // for the bound object. It is set only when that value is a single object rather than
        // another list.
        Object value2 = tableColumn.getBOExtraValue(businessObject);
        if (!(value2 instanceof BusinessObjectList) &&
            (value2 instanceof BusinessObject)) {
          ((ComboBoxView) valueComponent).
              setSelectedObject((BusinessObject) value2);
        }
      }
      catch (Exception ex) {
        LoggerContainer.debug("AuGridView.refresh(): Для объекта "
                              + businessObject.getClass().getName()
                              +
                              " не выполнен метод get: " + ex);
        // The failure is logged and rethrown wrapped, so no half-set combo box is returned.
        throw new GuiException(ex);
      }
      ((ComboBoxView) valueComponent).addActionListener(this);
    }
    else if (value instanceof AuDate) {
      // The calendar field writes its changes back through the accessor; see createCalendarField.
      valueComponent = createCalendarField((AuDate) value, tableColumn.getObjectAccessor());
    }
    else if (value instanceof File) {
      valueComponent = new AuFileField((File) value);
    }
    else if (value instanceof Boolean) {
      // The checkbox is built from the business object and the accessor; the Boolean value itself
      // is not passed to it.
      valueComponent = new AuCheckBox(businessObject, tableColumn.getObjectAccessor());
    }
    else if (tableColumn.getMaxLength() > 0) {
      // Для строк специальный тип документа
      // с ограничением длины
      FixedSizePlainDocument doc = new FixedSizePlainDocument(tableColumn.
          getMaxLength());

      // 2 - многострочный редактор
      if (tableColumn.getEditableControlType() == 2) {
        valueComponent = createTextAreaEditor(tableColumn, value, attrName, doc);
      }
      else {
        valueComponent = createTextFieldEditor(tableColumn, value, attrName, doc);
      }
    }
    else if (tableColumn.getEditableControlType() == 7) {
      // Тип необходимо воспринимать как дату
      valueComponent = createCalendarField(new AuDate((String)value), tableColumn.getObjectAccessor());
    }
    else {
      // Для строк стандартный тип документа
      // без ограничений длины
      PlainDocument doc = new PlainDocument();
      // There is no length limit here; only a DocumentFilter supplied by the column, when present,
      // restricts what can be typed.
      AuTextFieldView textEditor = new AuTextFieldView(doc,
          value.toString(),
          0);

      DocumentFilter df = tableColumn.getDocumentFilter();
      if (df != null) {
        doc.setDocumentFilter(df);
      }

      textEditor.setObjectAccessor(tableColumn.getObjectAccessor());
      textEditor.setBusinessObject(getBusinessObject());
      textEditor.setColumns(tableColumn.getTextColumns());
      textEditor.setAttributeName(attrName);

      valueComponent = textEditor;
    }

    return valueComponent;
  }

  /**
   * Single-line editor over the length-limited document; unlike the unlimited branch it sets no
   * column count or filter.
   */
  private AuTextFieldView createTextFieldEditor(AuTableColumn tableColumn,
                                                       Object value,
                                                       String attrName,
                                                       FixedSizePlainDocument doc) {
    AuTextFieldView textEditor = new AuTextFieldView(doc,
        value.toString(),
        1);

    textEditor.setObjectAccessor(tableColumn.getObjectAccessor());
    textEditor.setBusinessObject(getBusinessObject());
    textEditor.setAttributeName(attrName);
    return textEditor;
  }

  private AuTextAreaView createTextAreaEditor(AuTableColumn tableColumn,
                                        Object value, String attrName,
                                        FixedSizePlainDocument doc) {
    // The row count comes from the column, and line wrap is turned on so long text stays within
    // the area's width.
    AuTextAreaView textEditor = new AuTextAreaView(doc,
        value.toString(),
        tableColumn.getRowCount(),
        1);

    textEditor.setLineWrap(true);
    textEditor.setObjectAccessor(tableColumn.getObjectAccessor());
    textEditor.setBusinessObject(getBusinessObject());
    textEditor.setAttributeName(attrName);
    return textEditor;
  }

  /**
   * Receives events from the combo boxes built in createValueEditor; it does nothing here, so
   * subclasses override it to react to a selection.
   */
  public void actionPerformed(ActionEvent e) {
  }

  /**
   * The listener looks up the business object when the event fires, not when the field is built,
   * so after setBusinessObject later edits go to the new object. Accessor failures are shown in an
   * alert instead of being thrown out of the event.
   */
  private JComponent createCalendarField(AuDate value, final ObjectAccessor accessor) {
    JComponent field = new AuCalendarField(value);

    field.addPropertyChangeListener("CalendarValue",
        new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        BusinessObject object = getBusinessObject();

        try {
          accessor.setValue(object, evt.getNewValue());
        }
        catch (Exception ex) {
          ApplicationUtils.alert(ApplicationUtils.getDefaultApplication(), ex);
        }
      }
    });
    return field;
  }
}
