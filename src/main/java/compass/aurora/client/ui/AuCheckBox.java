/*
 * Binds a check box to one boolean attribute of a business object through an ObjectAccessor. The
 * full constructor reads the label through the optional name accessor and the initial state
 * through the field accessor. Each click then writes isSelected back to the object, and getValue
 * reads the value again from the object rather than from the box.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JCheckBox;

/** Extends standard JCheckBox to provide support of EditableComponent interface.
  * @see EditableComponent
  * @see AuPane
  */
public class AuCheckBox extends JCheckBox
    implements ActionListener, EditableComponent {

  BusinessObject bo = null;
  ObjectAccessor accessor;
  ObjectAccessor nameAccessor;

  // default constructor
  public AuCheckBox() {
    super();
  }

  public AuCheckBox(String str) {
    super(str);
  }

  public AuCheckBox(Action a) {
    super(a);
  }

  public AuCheckBox(BusinessObject aBO) {
    this(aBO.toString());

    bo = aBO;
  }

  AuCheckBox(BusinessObject aBO, ObjectAccessor fieldAccessor) throws GuiException {
    this(aBO, fieldAccessor, null);
  }

  public AuCheckBox(BusinessObject aBO, ObjectAccessor fieldAccessor,
      ObjectAccessor aNameAccessor) throws GuiException
  {
    this();

    setBackground(AuColor.COLOR_BACK);
    setForeground(AuColor.COLOR_FORE);

    bo = aBO;
    accessor = fieldAccessor;
    nameAccessor = aNameAccessor;

    try {
      // Without a name accessor the label is empty; any failure to read it is wrapped in
      // GuiException.
      setText(
          null!=aNameAccessor ? nameAccessor.getValue(aBO).toString() : "");
    } catch (Exception ex) {
      throw new GuiException(ex);
    }

    try {
      // The field value must be a Boolean; if reading or casting fails here, the listener is never
      // registered.
      Boolean bool = (Boolean) accessor.getValue(aBO);
      setSelected(bool.booleanValue());

      addActionListener(this);
    } catch (Exception ex) {
      throw new GuiException(ex);
    }
  }

  public BusinessObject getBusinessObject() {
    return bo;
  }

  public void setBusinessObject(BusinessObject aBO) {
    bo = aBO;
  }

  public void actionPerformed(ActionEvent evt) {
    if (accessor != null) {
      try {
        // This runs only with an accessor, so constructors without one leave clicks unwired.
        // GuiException escapes this method undeclared, so it is unchecked.
        accessor.setValue(bo, isSelected());
      } catch (Exception ex) {
        throw new GuiException(ex);
      }
    }
  }

  public Object getValue() {
    try {
      return accessor.getValue(bo);
    } catch (Exception e) {
      // Any failure, including a missing accessor, is logged and reported as unselected.
      LoggerContainer.registerEvent(0, this, e);

      return Boolean.FALSE;
    }
  }
  public boolean isEmpty() {
    return false;
  }

  public boolean check() {
    return true;
  }
}
