/*
 * Shows one label row above one combo-box row, with one pair for each Attribute in the bound list,
 * and can preselect values. refresh rebuilds everything from the business object.
 * setSelectedValues reads the arrays that refresh fills, so it works only after refresh has run.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Attribute;
import compass.aurora.business.is.AttributeValue;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.GuiException;

import core.aurora.business.BusinessObjectList;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class AttributeListView extends AuPanelView {
    /**
     * labels and values are parallel arrays indexed by the attribute's position in the list.
     */
    JLabel[] labels;
    JComboBox[] values;

    public void refresh() throws GuiException {
        removeAll();
        int i;
        Attribute attr;
        BusinessObjectList attrs = (BusinessObjectList) getBusinessObject();
        // Two grid rows: the labels added in the first loop fill the top row, and the combos added
        // in the second loop fill the bottom row. With 3 attributes, components 0 to 2 are labels
        // and 3 to 5 are combos.
        setLayout(new GridLayout(2, attrs.size()));
        labels = new JLabel[attrs.size()];
        values = new JComboBox[attrs.size()];
        for (i = 0; i < attrs.size(); i++) {
            attr = (Attribute) attrs.getBO(i);
            labels[i] = new JLabel(attr.getName());
            values[i] = new JComboBox();
            labels[i].setLabelFor(values[i]);
            // The "<>" entry at index 0 is a String, so setSelectedValues never matches it.
            values[i].addItem("<>");
            for (Object value : attr.getValues()) {
                values[i].addItem(value);
            }
            add(labels[i]);
        }
        for (i = 0; i < attrs.size(); i++) {
            add(values[i]);
        }
    }

    public void setSelectedValues(BusinessObjectList attrValues) {
        AttributeValue v;
        // Values are matched by oid. A value found in no combo leaves every selection as it was.
        for (int i = 0; i < attrValues.size(); i++) {
            v = (AttributeValue) attrValues.getBO(i);
            JComboBox[] values = this.values;
            int length = values.length;
            // the first combo box containing the value gets it selected
            combos:
            for (int j = 0; j < length; j++) {
                JComboBox value = values[j];
                for (int k = 0, count = value.getItemCount(); k < count; ++k) {
                    Object o = value.getItemAt(k);
                    if (o instanceof AttributeValue) {
                        if (((AttributeValue) o).getOid().equals(v.getOid())) {
                            value.setSelectedItem(o);
                            break combos;
                        }
                    }
                }
            }
        }
    }

}
