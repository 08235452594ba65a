/*
 * Builds a combo box whose entries are the label strings of an AuComboBoxListFieldMeta, and
 * preselects the first label when there is one. The static create methods are the way to get a
 * usable instance: they also wrap it in a panel through UiUtils.getComboBox, which getComponent
 * returns, and they set whether it is enabled.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.search.AuComboBoxListFieldMeta;

import java.awt.Color;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class AuSearchComboBoxListField extends JComboBox {
    protected JPanel component;
    private List dataList;
    public static final String COMBOBOX_LIST_DESCRIPTOR = "COMBOBOX_LIST_DESCRIPTOR";

    public static AuSearchComboBoxListField create(boolean editable, AuComboBoxListFieldMeta fieldMeta) {
        AuSearchComboBoxListField instance = new AuSearchComboBoxListField(fieldMeta);
        instance.component = UiUtils.getComboBox(instance, Color.WHITE, -1, -1, false);
        instance.setEnabled(editable);

        return instance;
    }

    public static AuSearchComboBoxListField create(Color color, boolean editable, AuComboBoxListFieldMeta fieldMeta) {
        AuSearchComboBoxListField instance = new AuSearchComboBoxListField(fieldMeta);
        instance.component = UiUtils.getComboBox(instance, color, -1, -1, false);
        instance.setEnabled(editable);

        return instance;
    }

    /**
     * Null for an instance built through the protected constructor alone, since only the create
     * methods assign the wrapper.
     */
    public JPanel getComponent() {
        return component;
    }

    protected AuSearchComboBoxListField(AuComboBoxListFieldMeta fieldMeta) {
        dataList = fieldMeta.getLabels();
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        for (int i = 0; i < fieldMeta.getLabels().size(); i++) {
            String value = fieldMeta.getLabels().get(i);
            model.addElement(value);
        }
        setModel(model);
        if (dataList.size() != 0) setSelectedItem(dataList.get(0));
    }

    public String getStringValue() {
        Object o = getSelectedItem();
        // An empty label list leaves nothing selected, and in that case this returns an empty
        // string instead of null.
        return o == null ? "" : o instanceof String ? (String) o : o.toString();
    }

}
