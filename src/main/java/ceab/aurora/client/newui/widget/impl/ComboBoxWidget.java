/*
 * Shows a single combo box that is refilled from the widget's data list on each refresh, with the
 * first entry selected. The constructor builds a GenericComboBoxModel from the data source's
 * descriptor. It places the combo box, styled by UiUtils with the widget component's background,
 * in a GridBagLayout that stretches it horizontally with 6-pixel margins on every side.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JComboBox;

/**
 * конфигурируем через дескриптор
 */
@Deprecated
public class ComboBoxWidget extends GenericWidget {
    private GenericComboBoxModel comboBoxModel;

    private final int HEIGHT = 34;

    public ComboBoxWidget(String title, UiNode parent, TableModelDescriptor descriptor, Side... sides) {
        super(title, parent, descriptor, Boolean.TRUE, sides);
        comboBoxModel = new GenericComboBoxModel<Object>((TableModelDescriptor)datasource.getDescriptor());
        JComboBox cb = new JComboBox<>(comboBoxModel);
        contentPanel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.weightx = 1.0;
        constraints.insets = new Insets(6,6,6,6);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        contentPanel.add(UiUtils.getComboBox(cb, component.getBackground()), constraints);

        enableHeader(true);
    }

    @Override
    public void refresh(Object param) throws Exception {
        // The model receives the data list only after super.refresh has run; selectItem(0) then
        // picks the first entry.
        super.refresh(param);
        comboBoxModel.setData((List)data);
        comboBoxModel.selectItem(0);
    }
}
