/*
 * Builds the panel of pre-filter criteria for the IDoc list: document status, receipt date range,
 * document types, SAP code and IDoc number. The constructor creates the status, date and code
 * sub-panels, then init creates the type checkboxes, restores any values saved earlier through
 * MonitoringProperty's static getters and lays everything out. The getters pass each criterion
 * through from its sub-panel to the caller.
 */
package compass.aurora.client.ui.manager.monitoring;

import compass.aurora.business.BusinessDocumentList;
import compass.aurora.client.ui.ApplicationUtils;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuTitledBorder;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.employee.CheckBoxFilter;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

public class IdocListPreFilterPanel extends JPanel {

    private ErrorFilterPanel errorFilter;
	private DateFilterPanel dateFilter;
    private CheckBoxFilter typeFilter;
    private IdocCodeFilterPanel codeFilter;

    /**
     * The sub-panels must exist before init runs, because init writes saved values into them and
     * adds them to the layout; typeFilter is created inside init.
     */
    public IdocListPreFilterPanel() {
        errorFilter = new ErrorFilterPanel(" Статус документа ");
        dateFilter = new DateFilterPanel(" Время получения ");
        codeFilter = new IdocCodeFilterPanel(" Фильтр ");
        init();
    }

    public AuDate getStartDate() {
        return dateFilter.getStartDate();
    }

    public AuDate getFinishDate() {
        return dateFilter.getFinishDate();
    }

    public int getError() {
        return errorFilter.getError();
    }

    /**
     * Returns whatever the document-type checkbox filter reports as selected.
     */
    public Integer[] getDocTypes() {
        return typeFilter.getSelected();
    }

    public String getSapCode() {
        return codeFilter.getSapCode();
    }

    public String getIdocNumber() {
        return codeFilter.getIdocNumber();
    }

	private void init() {
		this.setBackground(AuColor.COLOR_BACK);
		this.setForeground(AuColor.COLOR_FORE);

        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        try {
            // The document list is read from application storage; a failure is only logged at
            // debug level, so the rest of the panel is still built.
            typeFilter = new CheckBoxFilter(4);
            typeFilter.setObjectList(ApplicationUtils.get(AuToolkit.getApplication().getObjectStorage(),
                    BusinessDocumentList.class, OID.POSITIVE));
        } catch (Exception e) {
            LoggerContainer.debug(e);
        }

        // The saved date range is restored only when both ends are present; if only one end was
        // saved, the date filter keeps its default range.
        AuDate startdate = MonitoringProperty.getStartDate();
		AuDate enddate = MonitoringProperty.getFinishDate();
		
		if(startdate !=null && enddate != null){
			dateFilter.selectDateRange(startdate, enddate);
        }

        // The error state is saved as an integer code and mapped back to an ErrorStateEnum value
        // before it is applied.
        Integer error = MonitoringProperty.getError();

        if (error != null) {
            errorFilter.setError(ErrorStateEnum.getInstanceByCode(error));
        }

        // As with the other saved values, a missing entry leaves the checkbox defaults unchanged.
        Integer[] docTypes = MonitoringProperty.getDocTypes();
        if (docTypes != null) {
            typeFilter.setSelected(docTypes);
        }


        String sapCode = MonitoringProperty.getSapCode();
        if (sapCode != null) {
            codeFilter.setSapCode(sapCode);
        }

        String idocNumber = MonitoringProperty.getIdocNumber();
        if (idocNumber != null) {
            codeFilter.setIdocNumber(idocNumber);
        }

       
		JPanel p = UiUtils.createPanel(new BorderLayout());
		p.add(dateFilter, BorderLayout.CENTER);
        p.add(codeFilter, BorderLayout.SOUTH);
        JPanel typePanel = UiUtils.createPanel();
        typePanel.setLayout(new BorderLayout());
        typePanel.setBackground(AuColor.COLOR_BACK);
        typePanel.setForeground(AuColor.COLOR_FORE);
        TitledBorder typeTitle = new AuTitledBorder(" Тип документа ", true);
        typePanel.setBorder(typeTitle);
        // Starts checked; toggling it checks or unchecks every document type at once.
        JCheckBox selectAll = new JCheckBox("Выбрать все");
        selectAll.setBackground(AuColor.COLOR_BACK);
        selectAll.setForeground(AuColor.COLOR_FORE);
        selectAll.setSelected(true);
        selectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JCheckBox source = (JCheckBox) e.getSource();
                if (source.isSelected()) {
                    typeFilter.checkAll();
                } else {
                    typeFilter.uncheckAll();
                }
            }
        });
        typePanel.add(selectAll, BorderLayout.NORTH);
        typePanel.add(typeFilter, BorderLayout.CENTER);
        // The final layout places the status filter on top, the type list in the middle, and the
        // date and code filters at the bottom, inside an etched border.
        JPanel pFiltered = UiUtils.createPanel();
        pFiltered.setLayout(new BorderLayout());
		
        pFiltered.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
        pFiltered.add(errorFilter, BorderLayout.NORTH);
        pFiltered.add(typePanel, BorderLayout.CENTER);
		pFiltered.add(p, BorderLayout.SOUTH);
     
        add(pFiltered);
    }
}
