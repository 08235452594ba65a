/*
 * Lists balance corrections for a distributor and lets the user show all of them, only manual ones
 * or only automatic ones. The constructor lays out the summary view, the corrections table, the
 * toolbar actions and the filter and count panel. resume loads the distributor and the correction
 * list from the application object storage and then calls filtered. filtered never changes the
 * loaded list: it copies matching corrections into a new list, sorts it, shows it and selects the
 * first row. getCriteria supplies query parameters for the correction list request.
 */
package ceab.aurora.client.ui.manager.finance;

import ceab.aurora.business.Correction;
import ceab.aurora.business.CorrectionList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.finance.CorrectionListView;
import ceab.aurora.client.ui.finance.FinanceForm;
import ceab.aurora.client.ui.manager.finance.actions.FinanceActions;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListSelectionModel;

public class FSCorrectionListFormNew extends FinanceForm
{

	protected CorrectionListView corrections = new CorrectionListView();

	private JRadioButton rbAll = new JRadioButton("Все");

	private JRadioButton rbManual = new JRadioButton("Только \"ручные\"");
	private JRadioButton rbAuto = new JRadioButton("Только \"автоматические\"");
	private JLabel countLabel = new JLabel();
	
	/**
	 * Holds the full list loaded by resume; filtered reads it without changing it, so switching
	 * filters always starts from every loaded correction.
	 */
	private CorrectionList list;

	private AbstractButton btButton;
	private AbstractButton stButton;

	public FSCorrectionListFormNew(AuPane pane)
	{
		super(pane);
		
		corrections.setLeadingPane(new AuPanelView("Корректировки баланса"));
		getForm().add(view, BorderLayout.NORTH);
		getForm().add(corrections, BorderLayout.CENTER);
		
		try
		{
			// If any step below fails, the constructor alerts the user and returns to the previous
			// pane instead of throwing.
			createToolBarButton(  SystemActions.BACK);			
			createToolBarButton(FinanceActions.CREATE_CORRECTION);
			createToolBarButton(FinanceActions.EDIT_CORRECTION);
			createToolBarButton(FinanceActions.DELETE_CORRECTION);

	    	  // The bill-to and sold-to buttons trigger the two correction list actions; resume
	    	  // enables one and disables the other.
	    	  btButton = createToolBarButton(Glossary.get("glossary.button.billtoinfo"), FinanceActions.GET_CORRECTION_LIST);
	    	  stButton = createToolBarButton(Glossary.get("glossary.button.soldtoinfo"), FinanceActions.GET_CORRECTION_LIST_SOLDTO);

	    	  JLabel label = new JLabel("Показывать:  ");
	    	  label.setBackground(AuColor.COLOR_BACK);
	    	  label.setForeground(AuColor.COLOR_FORE);
	    	  
	    	  ButtonGroup group = new ButtonGroup();
			  group.add(rbAll);
			  group.add(rbManual);
			  group.add(rbAuto);

			  rbAll.setBackground(AuColor.COLOR_BACK);
			  rbAll.setForeground(AuColor.COLOR_FORE);
			  // "Все" starts selected, so the first call to filtered shows every correction.
			  rbAll.setSelected(true); 
			  rbAll.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						filtered();
					}
				});

			  rbManual.setBackground(AuColor.COLOR_BACK);
			  rbManual.setForeground(AuColor.COLOR_FORE);
			  rbManual.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						filtered();
					}
				});

			  rbAuto.setBackground(AuColor.COLOR_BACK);
			  rbAuto.setForeground(AuColor.COLOR_FORE);
			  rbAuto.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						filtered();
					}
				});

			  countLabel.setBackground(AuColor.COLOR_BACK);
			  countLabel.setForeground(AuColor.COLOR_FORE);

			  JPanel countPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			  countPane.setBackground(AuColor.COLOR_BACK);
			  countPane.setForeground(AuColor.COLOR_FORE);

			  countPane.add(countLabel);
			  
			  JPanel filterPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
			  filterPane.setBackground(AuColor.COLOR_BACK);
			  filterPane.setForeground(AuColor.COLOR_FORE);

			  filterPane.add(label);
			  filterPane.add(rbAll);
			  filterPane.add(rbManual);
			  filterPane.add(rbAuto);

			  JPanel bpane = new JPanel(new BorderLayout()); 

			  bpane.setBackground(AuColor.COLOR_BACK);
			  bpane.setForeground(AuColor.COLOR_FORE);

			  bpane.add(countPane, BorderLayout.CENTER);
			  bpane.add(filterPane, BorderLayout.SOUTH);
			  
			  getForm().add(bpane, BorderLayout.SOUTH);
		}
		catch (Exception e)
	    {
		    // Не удается проиницализировать форму списка корректировок
	    	getPane().alert(new AuErrorException("Не удается инициализировать форму списка коррекций", e), true);
	    	getPane().getPaneContainer().back();
		}

	}

	private void filtered()
	{
		CorrectionList filteredList = new CorrectionList();
		
		// Without a loaded list, the table gets an empty list and the count label keeps its
		// previous text.
		if (list!=null)
		{
			for (int i=0; i<list.size(); i++)
		    {
				Correction correction = (Correction) list.getBO(i);

				// A correction passes when every selected filter accepts it: manual keeps type 0,
				// automatic keeps any other type, and "Все" leaves both tests true. For example,
				// with "Только ручные" chosen and types 0, 0 and 2, the two zeros are kept.
				if ((!rbManual.isSelected() || (correction.getType().intValue()==0)) && (!rbAuto.isSelected() || (correction.getType().intValue()!=0)))
				{
					filteredList.addBO(correction);
				}
		    }

			// For 10 loaded corrections of which 3 pass, the label reads "Всего записей: 10
			// Показано: 3".
			countLabel.setText("Всего записей: "+list.size()+" Показано: "+filteredList.size());
			countLabel.revalidate();
		}		

		// сортируем здесь
		filteredList.resort(Correction.class.getName(), "getDate", 3, false);
		
		corrections.setBusinessObjectList(filteredList);
		corrections.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
     	// The first row is selected only when one exists, since JTable rejects a selection
     	// interval outside its rows.
     	if (filteredList.size()>0) corrections.getTable().setRowSelectionInterval(0, 0);
	}

	public void resume() throws Exception
	{
		ObjectStorage storage = getPane().getApplication().getObjectStorage();

		try
		{
			distributor = (Distributor) storage.get(Distributor.class.getName());
			
			view.setDistributor(distributor);
			view.setShortMode(true);
			view.setBusinessObject(report);

			list = (CorrectionList) storage.get(CorrectionList.class.getName());
			corrections.setBusinessObject(list);

			// The button states follow the bill-to flag as it is before the next line sets it to
			// true.
			btButton.setEnabled(!getFilterByBillTo());
			stButton.setEnabled(getFilterByBillTo());

			setFilterByBillTo(true);

			filtered();
        }
		catch (Exception ex)
		{
			// Failures are logged and printed rather than rethrown, so the form stays on whatever
			// data it showed before.
			LoggerContainer.debug("CorrectionListForm.resume(): не были получены данные о корректировках");
			ex.printStackTrace();
		}
	}

	public AuCriteria getCriteria(int type)
	{
		AuCriteria criteria = new AuCriteria();
		// Type 10 builds the correction query from the distributor's OID, the form's DateFrom and
		// DateTo parameters and its data language as "1" or "0"; BillToId is added only when the
		// distributor has a bill-to. Other types use the parent's criteria.
		if (type == 10)
		{
			criteria.setCriterion("OID", distributor.getOid().toString() );
			criteria.setCriterion("DateFrom", getFormParameter("DateFrom"));
			criteria.setCriterion("DateTo", getFormParameter("DateTo"));
			criteria.setCriterion("LanguageData", (distributor.getDataLanguage() ? "1" : "0") );

			if (distributor != null && distributor.getBillTo() != null)
				criteria.setCriterion("BillToId", distributor.getBillToId().toString());
		}
		else
			criteria = super.getCriteria(type);
		return criteria;
	}

	public View getMainView()
	{
		return corrections;
	}
}
