/*
 * Builds the IDOC pre-filter content. It holds a document status choice, a receipt time range, a
 * checkbox list of document types, and SAP code and IDOC number fields, each readable through a
 * getter. On construction it fills the document types from the stored BusinessDocumentList. It
 * also restores any values MonitoringProperty holds, so the panel opens with the previously saved
 * criteria. Sections stack vertically, with status on top, types in the middle, and dates and
 * codes at the bottom.
 */
package ceab.aurora.client.ui.manager.monitoring;

import ceab.aurora.business.BusinessDocumentList;
import ceab.aurora.client.ui.ApplicationUtils;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuTitledBorder;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.employee.CheckBoxFilter;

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
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class IdocListPreFilterPanel extends JPanel
{
    private ErrorFilterPanel errorFilter = new ErrorFilterPanel(" Статус документа ");
    private DateFilterPanel dateFilter = new DateFilterPanel(" Время получения ");
    /**
     * Created in init rather than at declaration, since its creation and filling sit inside a try
     * block.
     */
    private CheckBoxFilter typeFilter;
    private IdocCodeFilterPanel codeFilter = new IdocCodeFilterPanel(" Фильтр ");
    
    public IdocListPreFilterPanel()
    {
        init();
    }

    public AuDate getStartDate()
    {
    	return dateFilter.getStartDate();
    }

    public AuDate getFinishDate()
    {
    	return dateFilter.getFinishDate();
    }

    public int getError()
    {
    	return errorFilter.getError();
    }
    
    public Integer[] getDocTypes()
    {
    	return typeFilter.getSelected();
    }
    
    public String getSapCode()
    {
    	return codeFilter.getSapCode();
    }
    
    public String getIdocNumber()
    {
    	return codeFilter.getIdocNumber();
    }
    
    private void init()
    {
        this.setBackground(AuColor.COLOR_BACK);
        this.setForeground(AuColor.COLOR_FORE);
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        try {
        	// A failure while creating or filling the type list is logged at debug level and not
        	// rethrown.
        	typeFilter =  new CheckBoxFilter(4);        	
        	typeFilter.setObjectList((BusinessDocumentList)ApplicationUtils.get(AuToolkit.getApplication().getObjectStorage(), BusinessDocumentList.class, OID.POSITIVE));
        } catch (Exception e) {
        	LoggerContainer.debug(e);
        }
        AuDate dateFrom = MonitoringProperty.getStartDate();
        AuDate dateTo = MonitoringProperty.getFinishDate();
        // The saved range is restored only when both ends exist; a single saved end is ignored.
        if ((dateFrom != null)&&(dateTo != null)) {
        	dateFilter.selectDateRange(dateFrom, dateTo);
        }
        Integer error = MonitoringProperty.getError();
        if (error != null) {
        	// The saved status is stored as an integer code and turned back into an ErrorStateEnum
        	// before it is applied.
        	errorFilter.setError(ErrorStateEnum.getInstanceByCode(error));
        }
        Integer[] docTypes  = MonitoringProperty.getDocTypes();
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
    	TitledBorder typeTitle = new AuTitledBorder(" Тип документа ",true);
    	typePanel.setBorder(typeTitle);
    	
    	JCheckBox selectAll = new JCheckBox("Выбрать все");
    	selectAll.setBackground(AuColor.COLOR_BACK);
    	selectAll.setForeground(AuColor.COLOR_FORE);
    	// Starts checked. Toggling it checks or unchecks every document type in typeFilter at
    	// once.
    	selectAll.setSelected(true);
    	selectAll.addActionListener(new ActionListener(){

    		public void actionPerformed(ActionEvent e) {
    			JCheckBox source = (JCheckBox)e.getSource();
    			if (source.isSelected()) typeFilter.checkAll();
    			else typeFilter.uncheckAll();
    		}

    	});
    	
    	typePanel.add(selectAll, BorderLayout.NORTH);
    	typePanel.add(typeFilter, BorderLayout.CENTER);
    	
        JPanel pFiltered = UiUtils.createPanel();
        pFiltered.setLayout(new BorderLayout());
        pFiltered.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        // Status goes north, the type panel in the centre, and the dates plus codes panel south.
        pFiltered.add(errorFilter, BorderLayout.NORTH);
        pFiltered.add(typePanel, BorderLayout.CENTER);
        pFiltered.add(p, BorderLayout.SOUTH);
        add(pFiltered);        
    }
}
