package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;

import javax.swing.JComponent;

/** Abstract class representing an attribute changer control.
  * Attribute changers make changes to some particular BO's attribute.
  */

public abstract class AuChangeableControl {

 /** Attribute changer's label. */
  private JComponent label;

 /** Attribute changer's control. */
  private final JComponent control;

 /** Index of attribute changer. It used to determine order of changers
   * representation in position list.
  */
  private final int index;

 /** Identifier of attribute changer.  It gives possibility to determine
   * "look" of attribute changer as object of its class. */
  private final Object identifier;

 /** Indicates whether attribute changer is "checkable" or not.
   * Accordingly to its value the changer must be covered by "check/modified"
   * procedures when checking the other pane's controls.
   */
  private final boolean checkable;

 /** Constructs attribute changer.
   * @param control Attribute changer's control. The control must be
   *        EditableComponent instance.
   * @param index Attribute changer's index.
   * @param identifier Attribute changer's identifier.
   * @param checkIt Value of "checkable" property.
   * @see EditableComponent
   * @see #isCheckable
   */
  public AuChangeableControl(JComponent control, int index,
      Object identifier, boolean checkIt) {
    // Label is not set here; it stays null until setLabel is called.
    this.control = control;
    this.index = index;
    this.identifier = identifier;

    // The checkable flag is fixed at construction and cannot change later.
    this.checkable = checkIt;
  }

 /** Sets an attribute changer's label.
   * @param label Attribute changer's label.
   */
  public void setLabel(JComponent label) { this.label = label; }

 /** Gets attribute changer's label.
   * @return Attribute changer's label.
   */
  public JComponent getLabel() { return label; }

 /** Gets the attribute changer's index.
   * @return Attribute changer's index.
   */
  public int getIndex() { return index; }

 /** Gets the attribute changer's "checkable" property.
   * @return Value of "checkable" property.
   */
  public Boolean getCheckable() { return checkable; }

 /** Returns the attribute changer's "checkable" property.
   * @return Value of "checkable" property.
   */
  public boolean isCheckable() { return getCheckable().booleanValue(); }

 /** Gets attribute changer's control.
   * @return attribute changer's control.
   */
  public JComponent getControl() { return control; }

 /** Gets attribute changer's identifier.
   * @return Attribute changer's identifier.
   */
  public Object getIdentifier() { return identifier; }

 /** Makes changes to attribute changer's BO.
   * @param bo BO to be changed.
   * @param val New attribute's value.
   * @exception Exception Throws if BO can not change its extra values.
   */
  public abstract void setBOExtraValue(BusinessObject bo, Object val)
      throws Exception;

}
