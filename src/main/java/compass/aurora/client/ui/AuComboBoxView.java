/*
 * Shows the entries of a BusinessObjectList in a combo box and selects among them by OID. Setting
 * the list refills the items at once, and refresh rebuilds them from the list. The selection
 * overloads all end in the OID scan.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.Iterator;

import javax.swing.JComboBox;

/** Extends standard JComboBox to cover functionality of BusinessObjectListView
  * representation, EditableComponent interface and ComboBoxView methods.
  *
  * @see EditableComponent
  * @see BusinessObjectListView
  * @see ComboBoxView
  */

public class AuComboBoxView extends JComboBox
    implements BusinessObjectListView, EditableComponent, ComboBoxView {

  BusinessObjectList bolist;

  // default constructor
  public AuComboBoxView() {
    super();
  }

  // constructs combo box using predefined business object list
  public AuComboBoxView(BusinessObjectList aBOList) {
    super();

    setBusinessObjectList(aBOList);
  }

  public void setBusinessObjectList(BusinessObjectList aBOList) {
    bolist = aBOList;

    refresh();
  }

  public BusinessObjectList getBusinessObjectList() {
    return bolist;
  }

  public void refresh() {
    // Clearing first keeps repeated refreshes from duplicating items; the list must already be
    // set, or iterating it fails.
    removeAllItems();

    Iterator it = bolist.iterator();
    while (it.hasNext()) {
      Object item = it.next();

      addItem(item);
    }
  }

  public void setSelectedObject(BusinessObject bo) {
    setSelectedObject(bo.getOid());
  }

  public void setSelectedObject(int oid) {
    // The int is boxed and wrapped in an OID so that it is compared with equals like any other
    // OID.
    setSelectedObject(new OID(Integer.valueOf(oid)));
  }

  public void setSelectedObject(OID oid) {
    // A linear scan in which every item must be a BusinessObject; the first match wins.
    for (int i = 0; i < getItemCount(); i++) {
      if (((BusinessObject) getItemAt(i)).getOid().equals(oid)) {
        setSelectedIndex(i);
        return;
      }
    }

    // With no match the first item is selected, and an empty box is left as it is.
    if (getItemCount() != 0)
      setSelectedIndex(0);
  }

  public void updateBusinessObjectList() {
    // empty method
  }

  public void updateBO() throws Exception {
    // empty method
  }

  public void setBusinessObject(BusinessObject businessObject) {
    // empty method
  }

  public BusinessObject getBusinessObject() {
    // Returns the whole list, not the selected item.
    return bolist;
  }

  public boolean checkControls() throws Exception {
    return true;	// stub
  }

  public Object getValue() {
    return getSelectedItem();
  }

  public boolean isEmpty() {
    // Empty means there is no selection, or the selected object's OID converts to 0.
    return (getSelectedItem() == null) ||
        (((BusinessObject) getSelectedItem()).getOid().toInt() == 0);
  }

  public boolean check() {
    return true;
  }
}
