/*
 * Swing panel for choosing which MatDet levels to export. It wraps a two-column
 * MatDetLevelFilterPanel in a titled section, with a select-all checkbox above it that checks or
 * unchecks every level box. Callers read and write the choice as arrays of level ordinals through
 * getSelectedLevels and setSelectedLevels, which pass them to the inner panel.
 */
package compass.aurora.client.ui.manager.matdet;

import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuTitledBorder;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.manager.monitoring.MonitoringProperty;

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

public class MatDetExportFilterPanel extends JPanel {

    /**
     * Starts checked, matching the inner level boxes, which are all created checked.
     */
    private JCheckBox selectAll;
    private MatDetLevelFilterPanel mdLevelFilter;
    
    public MatDetExportFilterPanel() {
        init();
    }
    
    public Integer[] getSelectedLevels() {
        return mdLevelFilter.getSelected();
    }
    
    public void setSelectedLevels(Integer[] filters) {
        // Only unchecks select-all, when the array length differs from the count of MatDetLevel
        // constants; it never checks it again. The inner panel then checks exactly the listed
        // ordinals.
        if(MatDetLevel.values().length != filters.length) {
            selectAll.setSelected(false);
        }
        mdLevelFilter.setSelected(filters);
    }
    
    private void init() {
        setBackground(AuColor.COLOR_BACK);
        setForeground(AuColor.COLOR_FORE);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Any exception while building the level panel is logged at debug level only, and
        // construction goes on.
        try {
            mdLevelFilter = new MatDetLevelFilterPanel(2);
        }
        catch (Exception e) {
            LoggerContainer.debug(e);
        }
        
        // The first selection comes from the monitoring doc types, read as ordinals. A null result
        // leaves every box checked as created.
        final Integer[] boList = MonitoringProperty.getDocTypes();
        if (boList != null) {
            mdLevelFilter.setSelected(boList);
        }
        final JPanel p = UiUtils.createPanel(new BorderLayout());
        
        JPanel typePanel = UiUtils.createPanel();
        typePanel.setLayout(new BorderLayout());
        typePanel.setBackground(AuColor.COLOR_BACK);
        typePanel.setForeground(AuColor.COLOR_FORE);
        TitledBorder typeTitle = new AuTitledBorder(" Уровни разрешений для экспорта ", true);
        typePanel.setBorder(typeTitle);
        
        selectAll = new JCheckBox("Выбрать все");
        selectAll.setBackground(AuColor.COLOR_BACK);
        selectAll.setForeground(AuColor.COLOR_FORE);
        selectAll.setSelected(true);
        selectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Reads the new state from the event source. After a click, checked calls checkAll
                // and unchecked calls uncheckAll.
                if (((JCheckBox) e.getSource()).isSelected())
                {
                    mdLevelFilter.checkAll();
                }
                else
                {
                    mdLevelFilter.uncheckAll();
                }
            }
        });
        
        typePanel.add(selectAll, BorderLayout.NORTH);
        typePanel.add(mdLevelFilter, BorderLayout.CENTER);
        
        // The etched outer panel holds the titled section, with select-all on top and the level
        // grid below.
        JPanel pFiltered = UiUtils.createPanel();
        pFiltered.setLayout(new BorderLayout());
        pFiltered.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        pFiltered.add(typePanel, BorderLayout.CENTER);
        pFiltered.add(p, BorderLayout.SOUTH);
        
        add(pFiltered);
    }   
}
