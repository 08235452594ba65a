/*
 * Lists a distributor's balance corrections and lets the user show all of them, only manual ones
 * or only automatic ones. On resume, the distributor and the full correction list are taken from
 * the application's object storage and handed to the views; then filtered builds a new list for
 * display. That list is sorted by date, the first row is selected, and a label shows the total and
 * shown counts. getCriteria supplies the query parameters for request index 10 and leaves all
 * other indexes to the base form.
 */
package compass.aurora.client.ui.manager.finance;

import compass.aurora.business.Correction;
import compass.aurora.business.CorrectionList;
import compass.aurora.business.Distributor;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.finance.CorrectionListView;
import compass.aurora.client.ui.finance.FinanceForm;
import compass.aurora.client.ui.manager.finance.actions.FinanceActions;
import compass.aurora.service.ObjectStorage;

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

public class FSCorrectionListFormNew  extends FinanceForm
{
    /**
     * Displays the filtered copy, not the full stored list.
     */
    protected CorrectionListView  corrections = new CorrectionListView();
    
    private JRadioButton rbAll = new JRadioButton("Все");
    private JRadioButton rbManual = new JRadioButton("Только \"ручные\"");
    private JRadioButton rbAuto = new JRadioButton("Только \"автоматические\"");
    private JLabel countLabel = new JLabel();
    
    /**
     * The full, unfiltered list from storage; filtered reads it, so it relies on resume having set
     * it.
     */
    private CorrectionList list;
    private AbstractButton btButton;
    private AbstractButton stButton;
    
    public FSCorrectionListFormNew(AuPane pane)
    {
        super(pane);
        
        // Заголовок корректировок баланса
        corrections.setLeadingPane(new AuPanelView("Корректировки баланса"));
        // view is inherited from the base form and shows the distributor header above the
        // corrections table.
        getForm().add(view, BorderLayout.NORTH);
        getForm().add(corrections, BorderLayout.CENTER);

        try
        {
            // Кнопки для тулбара
            createToolBarButton(SystemActions.BACK);
            createToolBarButton(FinanceActions.CREATE_CORRECTION);
            createToolBarButton(FinanceActions.EDIT_CORRECTION);
            createToolBarButton(FinanceActions.DELETE_CORRECTION);
            
            // The two list buttons are kept so that resume can enable them in opposite ways.
            btButton = createToolBarButton(Glossary.get("glossary.button.billtoinfo"), FinanceActions.GET_CORRECTION_LIST);
            stButton = createToolBarButton(Glossary.get("glossary.button.soldtoinfo"), FinanceActions.GET_CORRECTION_LIST_SOLDTO);

            JLabel label = new JLabel("Показывать:  ");
            label.setBackground(AuColor.COLOR_BACK);
            label.setForeground(AuColor.COLOR_FORE);

            // The button group allows only one filter at a time, and all three listeners call
            // filtered, which reads the current radio state itself.
            ButtonGroup group = new ButtonGroup();
            group.add(rbAll);
            group.add(rbManual);
            group.add(rbAuto);

            rbAll.setBackground(AuColor.COLOR_BACK);
            rbAll.setForeground(AuColor.COLOR_FORE);
            // All corrections are shown until the user picks a filter.
            rbAll.setSelected(true);
            rbAll.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e)
                {
                    filtered();
                }
            });

            rbManual.setBackground(AuColor.COLOR_BACK);
            rbManual.setForeground(AuColor.COLOR_FORE);
            rbManual.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e)
                {
                    filtered();
                }
            });

            rbAuto.setBackground(AuColor.COLOR_BACK);
            rbAuto.setForeground(AuColor.COLOR_FORE);
            rbAuto.addActionListener(new ActionListener(){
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

            // Панель с радио-кнопками и счетчиком
            JPanel bpane = new JPanel(new BorderLayout());
            bpane.setBackground(AuColor.COLOR_BACK);
            bpane.setForeground(AuColor.COLOR_FORE);
            bpane.add(countPane, BorderLayout.CENTER);
            bpane.add(filterPane, BorderLayout.SOUTH);
            
            getForm().add(bpane, BorderLayout.SOUTH);
        }
        catch (Exception e)
        {
            // If any step of the setup fails, the user is alerted and the pane container goes back
            // to the previous screen.
            getPane().alert(new AuErrorException("Не удается инициализировать форму списка коррекций", e), true);
            getPane().getPaneContainer().back();
        }
    }

    private void filtered()
    {
        // A new list is built on each call, so the stored list stays complete and the total count
        // stays correct.
        CorrectionList filteredList = new CorrectionList();
        if(corrections != null)
        {
            Correction correction;
            for (int i = 0; i < list.size(); i++)
            {
                correction = (Correction)list.getBO(i);

                // Type 0 marks a manual correction. For types 0, 1, 0, "manual" shows 2 rows,
                // "automatic" shows 1 and "all" shows 3, and the label reads a total of 3 with 2
                // shown in the manual case.
                if(rbManual.isSelected())
                    if(correction.getType().intValue() != 0)//0 - ручная корректировка
                        continue;

                if(rbAuto.isSelected())
                    if(correction.getType().intValue() == 0)//0 - ручная корректировка
                        continue;

                filteredList.addBO(correction);
            }
            countLabel.setText("Всего записей: " + list.size() + " Показано: " + filteredList.size());
            countLabel.revalidate();
        }
        // The sort goes through the getDate accessor; the numeric and boolean arguments are passed
        // to resort as they are.
        filteredList.resort(Correction.class.getName(), "getDate", 3, false);
        corrections.setBusinessObjectList(filteredList);
        // The table allows one row at a time, and the first row is preselected whenever the filter
        // leaves anything.
        corrections.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (filteredList.size()>0)
            corrections.getTable().setRowSelectionInterval(0, 0);
    }
    
    public void resume() throws Exception
    {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        try
        {
            // distributor and report are base-form fields; the header view gets both and is set to
            // short mode.
            distributor = (Distributor) storage.get(Distributor.class.getName());
            view.setDistributor(distributor);
            view.setShortMode(true);
            view.setBusinessObject(report);

            list = (CorrectionList)storage.get(CorrectionList.class.getName());
            corrections.setBusinessObject(list);
            // The buttons are set from the flag before it is forced to true. A false flag enables
            // the bill-to button and disables the sold-to one; a true flag does the reverse.
            btButton.setEnabled(!getFilterByBillTo());
            stButton.setEnabled(getFilterByBillTo());
            setFilterByBillTo(true);
            filtered();
        }
        catch (Exception ex)
        {
            LoggerContainer.debug("CorrectionListForm.resume(): не были получены данные о корректировках");
            ex.printStackTrace();
        }

    }

    public AuCriteria getCriteria(int index)
    {
        AuCriteria criteria = new AuCriteria();
        // Only index 10 is built here: the distributor's OID, the form's date range and a "1" or
        // "0" language flag. BillToId is added only when the distributor has a bill-to.
        if(index == 10)
        {
            criteria.setCriterion("OID", distributor.getOid().toString());
            criteria.setCriterion("DateFrom", getFormParameter("DateFrom"));
            criteria.setCriterion("DateTo", getFormParameter("DateTo"));
            criteria.setCriterion("LanguageData", distributor.getDataLanguage() ? "1" : "0");
            if (distributor != null && distributor.getBillTo() != null)
                criteria.setCriterion("BillToId", distributor.getBillToId().toString());
        }
        else
            criteria = super.getCriteria(index);
        return criteria;
    }

    public View getMainView()
    {
        // The corrections table view, not the header view, is reported as the form's main view.
        return corrections;
    }


}
