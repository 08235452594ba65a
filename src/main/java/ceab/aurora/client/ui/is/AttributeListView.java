/*
 * Shows a row of attribute names above a row of combo boxes, each listing that attribute's values
 * after an any-value entry "<>". refresh rebuilds both arrays from the bound list, so
 * setSelectedValues works only after a refresh.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Attribute;
import ceab.aurora.business.is.AttributeValue;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.GuiException;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class AttributeListView extends AuPanelView {
	JLabel[] labels;
	JComboBox[] values;

	public void refresh() throws GuiException {
		removeAll();

		BusinessObjectList attrs = (BusinessObjectList) getBusinessObject();

		//create layout accordingly amount of attributes in the list
		setLayout(new GridLayout(2, attrs.size()));

		//create labels and corresponding combo boxes
		labels = new JLabel[attrs.size()];
		values = new JComboBox[attrs.size()];

		//create labels and corresponding combo boxes
		for (int i = 0; i < attrs.size(); i++) {
			Attribute attr = (Attribute) attrs.getBO(i);
			labels[i] = new JLabel(attr.getName());
			values[i] = new JComboBox<>();
			labels[i].setLabelFor(values[i]);
			values[i].addItem("<>"); //any value

			//fill the combo box with attribute values
			for (Object o : attr.getValues()) {
				values[i].addItem(o);
			}
			add(labels[i]);
		}
		// Combo boxes are added after all the labels so that GridLayout, filling row by row, puts
		// each one under its label.
		for (int i = 0; i < attrs.size(); i++) {
			add(values[i]);
		}
	}

	public void setSelectedValues(BusinessObjectList attrValues) {

		for (int i = 0; i < attrValues.size(); i++) {
			AttributeValue v = (AttributeValue) attrValues.getBO(i);
out:
			for (JComboBox value : values) {
				int count = value.getItemCount();
				for (int j = 0; j < count; j++) {
					Object o = value.getItemAt(j);
					if (o instanceof AttributeValue) {
						if (((BusinessObject) o).getOid().equals(v.getOid())) {
							value.setSelectedItem(o);
							// Leaving both inner loops on the first oid match means each value
							// selects an item in at most one combo box.
							break out;
						}
					}
				}
			}
		}
	}
}
