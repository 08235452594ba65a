/*
 * Describes combo box selection by business object, int id, OID or index, plus reading the
 * selected item and adding action listeners.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.event.ActionListener;

public interface ComboBoxView {

    public void setSelectedObject(BusinessObject component);

    public void setSelectedObject(int id);

    public void setSelectedObject(OID id);

    public void setSelectedIndex(int index);

    public Object getSelectedItem();

    public void addActionListener(ActionListener listener);
}
