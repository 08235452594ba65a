/*
 * Builds a panel where the user picks which matdet levels go into an export: a titled group with a
 * select-all check box above a grid of level check boxes. Selected levels travel as arrays of enum
 * ordinals and are read and written through the inner level filter panel. Clicking select-all
 * checks or unchecks every level box. Changing single boxes never updates select-all, except that
 * setSelectedLevels clears it for some arrays.
 */
package ceab.aurora.client.ui.manager.matdet;

import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuTitledBorder;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.manager.monitoring.MonitoringProperty;

import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Панель фильтров уровней разрешений для экспорта
 *
 */
public class MatDetExportFilterPanel extends JPanel {

    private JCheckBox selectAll;
    private MatDetLevelFilterPanel mdLevelFilter;

    public MatDetExportFilterPanel() {
        init();
    }

    /**
     * Returns ordinals of level boxes that are both enabled and selected, in ascending order, e.g.
     * [0, 2] when only SALESORG and PLANT are ticked.
     */
    public Integer[] getSelectedLevels() {
        return mdLevelFilter.getSelected();
    }

    /**
     * filters must not be null here. Select-all is only ever cleared, never set back, and only
     * when the array length differs from the count of MatDetLevel constants.
     */
    public void setSelectedLevels(Integer[] filters) {
        if (MatDetLevel.values().length != filters.length) {
            selectAll.setSelected(false);
        }
        mdLevelFilter.setSelected(filters);
    }

    private void init() {
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        try {
            // Two columns of level boxes; a failure here is only logged at debug level.
            mdLevelFilter = new MatDetLevelFilterPanel(2);
        } catch (Exception e) {
            LoggerContainer.debug(e);
        }

        // Preselects levels from the stored monitoring document types when there are any;
        // otherwise every box keeps the checked state it was created with.
        Integer[] boList = MonitoringProperty.getDocTypes();
        if (boList != null) {
            mdLevelFilter.setSelected(boList);
        }
        JPanel p = UiUtils.createPanel(new BorderLayout());
        JPanel typePanel = UiUtils.createPanel();
        typePanel.setLayout(new BorderLayout());
        typePanel.setBackground(AuColor.COLOR_BACK);
        typePanel.setForeground(AuColor.COLOR_FORE);
        TitledBorder typeTitle = new AuTitledBorder(" Уровни разрешений для экспорта ", true);
        typePanel.setBorder(typeTitle);


        selectAll = new JCheckBox("Выбрать все");
        selectAll.setBackground(AuColor.COLOR_BACK);
        selectAll.setForeground(AuColor.COLOR_FORE);
        // Starts checked to match the level boxes, which are all created checked.
        selectAll.setSelected(true);
        selectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Reads the box's state after the click and applies it to every level box.
                if (((JCheckBox)e.getSource()).isSelected()) {
                    mdLevelFilter.checkAll();
                } else {
                    mdLevelFilter.uncheckAll();
                }
            }
        });

        typePanel.add(selectAll, BorderLayout.NORTH);
        typePanel.add(mdLevelFilter, BorderLayout.CENTER);

        JPanel pFiltered = UiUtils.createPanel();
        pFiltered.setLayout(new BorderLayout());
        pFiltered.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        pFiltered.add(typePanel, BorderLayout.CENTER);
        pFiltered.add(p, BorderLayout.SOUTH);
        add(pFiltered);
    }
}
