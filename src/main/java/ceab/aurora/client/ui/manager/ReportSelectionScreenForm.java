/*
 * Lets a manager narrow a distributor table by region, distributor type and activity, pick one
 * distributor, and then request a finance report or switch into an editing mode for that
 * distributor's corrections or credit lines. prepare() loads the period, regions and distributors
 * from ObjectStorage and registers this form as listener, after which region selection and filter
 * changes rebuild the table through refreshDistributorList. actionPerformed dispatches on the
 * button's command string, and currentMode together with getMainView decides what NEW, EDIT,
 * DELETE, DELETE2 and CLOSE act on. getCriteria turns the selected distributor and dates into
 * query criteria, and AGAIN restores the selection layout.
 */
package ceab.aurora.client.ui.manager;

import ceab.aurora.business.Correction;
import ceab.aurora.business.CorrectionList;
import ceab.aurora.business.CreditLine;
import ceab.aurora.business.CreditLineList;
import ceab.aurora.business.CreditType;
import ceab.aurora.business.CreditTypeList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.Period;
import ceab.aurora.business.RegionList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuButtonPane;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.DateInputVerifier;
import ceab.aurora.client.ui.DatesSelectionFilter;
import ceab.aurora.client.ui.MainApplet;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.finance.CorrectionListView;
import ceab.aurora.client.ui.finance.CreditLineListView;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Currency;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuCriteria;
import core.aurora.service.Command;
import core.aurora.service.CriteriaMaker;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Region table selection arrives through valueChanged and type or activity checkbox changes
 * through itemStateChanged; both end in refreshDistributorList.
 */
public class ReportSelectionScreenForm extends AuForm implements ListSelectionListener, ItemListener
{
    /**
     * Mode values for currentMode; NEW and EDIT act only in CORRECTIONS or CREDITS and return at
     * once in any other mode.
     */
    private static final int SELECTION = 0;
    private static final int CORRECTIONS = 1;
    private static final int CREDITS = 2;
    private static final int FINANCE = 3;
    private static final int STOCK = 4;
    private static final int IDENTIFICATION = 5;
    /**
     * Set to FINANCE by LOAD, to CORRECTIONS or CREDITS when those lists are opened, and back to
     * SELECTION by AGAIN.
     */
    private int currentMode = SELECTION;

    ManagerView managerView = new ManagerView(1,3);

    /**
     * splitLeft shows regions on its left and splitRight on its right; splitRight shows
     * distributors on its left and, in the editing modes, workZone on its right.
     */
    private JSplitPane splitLeft  = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    private JSplitPane splitRight = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

    /**
     * Its selected rows decide, through regions.isSelected, which distributors
     * refreshDistributorList keeps.
     */
    protected AuObjectListView regions = new AuObjectListView("Regions")
    {
        public void init()
        {
            descriptor.addColumn("Код","SapCode",false,50);
            descriptor.addColumn("Наименование региона","Name",false,300);
        }
    };

    /**
     * Shows the filtered list built by refreshDistributorList, always in single-selection mode;
     * the selected row feeds getCriteria, newCorrection and newCreditLine.
     */
    protected AuObjectListView distributors = new AuObjectListView("Distributors")
    {
        public void init()
        {
            descriptor.addColumn("Код","SapCode",false,50);
            descriptor.addColumn("Наименование дистрибьютора","Name",false,225);
            descriptor.addColumn("Тип","DistributorTypeName",false,100);

        }
    };

    /**
     * Filter panes placed as leading panes of the two tables; their flags are read in
     * refreshDistributorList and they notify this form through the listeners added in prepare.
     */
    protected DistributorTypesView types = new DistributorTypesView(350);
    protected DistributorActivityView activity = new DistributorActivityView(350);


    /**
     * Main view in CORRECTIONS mode, shown in workZone; EDIT and DELETE read its selected row.
     */
    protected CorrectionListView corrections = new CorrectionListView();

    /**
     * Dialog body for creating or editing a correction; its "Date" control gets a
     * DateInputVerifier bounded by currentDate plus CORRECTION_SHIFTDAYS before each dialog.
     */
    protected AuGridView corr = new AuGridView(6,1)
    {
        public void init()
        {
            descriptor.addColumn("Менеджер","Author",false,150);
            descriptor.addColumn("Дистрибьютор","DistributorName",false,150);
            descriptor.addColumn(new AuTableColumn("Дата выпуска","Date",Correction.Date_OA,100),true);
            descriptor.addColumn("Сумма","TotalAmount",true,120);
            descriptor.addColumn("Валюта","CurrencySapCode",false,50);
            descriptor.addColumn("Описание","Remark",true,150);
            descriptor.getTailColumn().setCheckable(false);
        }
    };

    /**
     * Main view in CREDITS mode; EDIT, CLOSE and DELETE2 read its selected row.
     */
    protected CreditLineListView credits = new CreditLineListView();

    /**
     * Dialog body for creating or editing a credit line; the credit type column is filled from the
     * line's CreditTypeList and its "DateFrom" control gets a DateInputVerifier before each
     * dialog.
     */
    protected AuGridView cred = new AuGridView(5,1)
    {
        public void init()
        {
            descriptor.addColumn(new AuTableColumn("Дистрибьютор","Distributor",CreditLine.Distributor_OA,150),false);
            descriptor.addColumn(new AuTableColumn("Тип кредита","CreditTypeList",CreditLine.CreditTypeList_OA,150),true);
            descriptor.getTailColumn().setExtraObjectAccessor("CreditType");
            descriptor.addColumn(new AuTableColumn("Дата открытия","DateFrom",CreditLine.DateFrom_OA,80),true);
            descriptor.addColumn(new AuTableColumn("Дата закрытия","DateTo",CreditLine.DateTo_OA,80),true);
            descriptor.getTailColumn().setCheckable(false);
            descriptor.addColumn(new AuTableColumn("Доступный процент","Percent",CreditLine.Percent_OA,150),true);
            setLabelSize(150);
        }
    };

    /**
     * The list view that NEW, EDIT, DELETE, DELETE2 and CLOSE work on; those handlers cast it to
     * AuObjectListView.
     */
    private View mainView;

    /**
     * Holder swapped into splitRight's right side; emptied before the corrections or credits list
     * is added so only one list shows at a time.
     */
    private AuPanelView workZone = new AuPanelView();

    /**
     * Inserted at toolbar index 0 when an editing mode opens; AGAIN removes toolbar index 0, which
     * relies on this button being first.
     */
    private AuButton bBack    = new AuButton(new Command("AGAIN","this"), "<< Назад");

    private AuButton bNew     = new AuButton(new Command("NEW","this"),   "Создать");
    private AuButton bEdit    = new AuButton(new Command("EDIT","this"),   "Изменить");
    private AuButton bClose   = new AuButton(new Command("CLOSE","this"),   "Закрыть/Открыть");
    private AuButton bDelete  = new AuButton(new Command("DELETE","this"), "Удалить");
    /**
     * Separate command from DELETE because credit line deletion reports both success and failure,
     * while correction deletion reports only success.
     */
    private AuButton bDelete2 = new AuButton(new Command("DELETE2","this"),"Удалить");

    /**
     * Only the action part of each Command is matched in actionPerformed; LOAD, CORRECTIONS and
     * CREDITLINES are disabled while an editing mode is open.
     */
    private AuButton bReport = new AuButton(new Command("LOAD","FinanceReport"), "Получить отчет");
    private AuButton bCorr = new AuButton(new Command("CORRECTIONS","CorrectionList"), "Задать коррекции");
    private AuButton bCred = new AuButton(new Command("CREDITLINES","CreditLineList"), "Задать кредитные линии");
    /**
     * Built in the constructor from the application's action container, so its clicks go to that
     * action rather than to actionPerformed here; this form only enables and disables it.
     */
    private AuButton bPaymentsIdentification;

    /**
     * Filtered subset shown in the distributors table, replaced by a new list on every refresh.
     */
    private DistributorList list;
    /**
     * Full distributor list from storage; refreshDistributorList always filters from this one.
     */
    private DistributorList distList;
    private RegionList regList;

    /**
     * Day offsets from currentDate: a new credit line starts one day before it and a new
     * correction is dated one day after it, and the same shifted dates are passed to the
     * DateInputVerifier. If currentDate is day 10, a credit line defaults to day 9 and a
     * correction to day 11.
     */
    private static final int CREDITLINE_SHIFTDAYS = -1;
    private static final int CORRECTION_SHIFTDAYS = 1;
    /**
     * Filled from the period in prepare; NEW, EDIT, CLOSE and getCriteria(30) read it, so prepare
     * must run first.
     */
    private AuDate currentDate = null;
    /**
     * Loaded on the first CREDITLINES command and then kept; shared by every credit line edited
     * here, with a placeholder type of OID 0 possibly at index 0.
     */
    private CreditTypeList creditTypes = null;

    /**
     * Period-bound date range; getCriteria adds DateFrom and DateTo from it for indexes 10 and 50
     * only when both ends are set.
     */
    protected DatesSelectionFilter dates = new DatesSelectionFilter();

    /**
     * Builds buttons and layout only; no data is loaded until prepare is called.
     */
    public ReportSelectionScreenForm(AuPane pane)
    {
        super(pane);
        MainApplet applet = (MainApplet)getPane().getApplication().getComponent();

        bPaymentsIdentification = new AuButton((getPane().getApplication().getActionContainer()).get(FinanceActionContainer.GET_IDENTIFIED_PAYMENT_LIST_BY_MANAGER));

        AuButtonPane buttons1 = new AuButtonPane(applet.getRelativeWidth(45));
        AuButtonPane buttons2 = new AuButtonPane(applet.getRelativeWidth(40));
        AuButtonPane buttons3 = new AuButtonPane(applet.getRelativeWidth(40));

        // The back button listener is registered once here, though the button itself is added to
        // and removed from the toolbar on each mode change.
        bBack.addActionListener(this);

        bNew.addActionListener(this);
        bEdit.addActionListener(this);
        bClose.addActionListener(this);
        bDelete.addActionListener(this);
        bDelete2.addActionListener(this);

        // buttons2 serves the corrections list and buttons3 the credit lines list; the two panes
        // share the same New and Edit buttons, and only the credit line pane gets Close/Open.
        buttons2.addControl(bNew);
        buttons2.addControl(bEdit);
        buttons2.addControl(bDelete);

        buttons3.addControl(bNew);
        buttons3.addControl(bEdit);
        buttons3.addControl(bClose);
        buttons3.addControl(bDelete2);

        corrections.setLeadingPane(buttons2);
        corr.setPreferredSize(new Dimension(applet.getRelativeWidth(40),applet.getRelativeHeight(33)));
        credits.setLeadingPane(buttons3);
        cred.setPreferredSize(new Dimension(applet.getRelativeWidth(40),applet.getRelativeHeight(33)));


        // The activity filter sits above the distributors and the type filter above the regions;
        // search panes are switched off.
        distributors.setLeadingPane(activity);
        distributors.switchSearchPane(false);
        distributors.setMinimumSize(new Dimension(applet.getRelativeWidth(33),applet.getRelativeHeight(66)));
        regions.setLeadingPane(types);
        regions.switchSearchPane(false);
        regions.setMinimumSize(new Dimension(applet.getRelativeWidth(33),applet.getRelativeHeight(66)));

        // Nested splits give regions, distributors and, later, the work zone side by side.
        splitLeft.setLeftComponent(regions);
        splitRight.setLeftComponent(distributors);
        splitLeft.setRightComponent(splitRight);
        splitLeft.setDividerLocation(applet.getRelativeWidth(50));

        // One row with two cells, so the date filter takes the left half and an empty panel the
        // right.
        AuPanelView panel = new AuPanelView();
        panel.setLayout(new GridLayout(1,2));
        panel.add(dates);
        panel.add(new AuPanelView());

        AuPanelView infoPane = new AuPanelView();
        infoPane.setLayout(new BorderLayout());
        infoPane.add(managerView,BorderLayout.NORTH);
        infoPane.add(panel,BorderLayout.SOUTH);

        // Distributors start as the main view, which is what SELECTION mode expects.
        setMainView(distributors);
        getForm().setLayout(new BorderLayout());
        getForm().add(infoPane,BorderLayout.NORTH);

        getForm().add(splitLeft,BorderLayout.CENTER);

        bReport.addActionListener(this);
        getToolBar().add(bReport);
        bCorr.addActionListener(this);
        getToolBar().add(bCorr);
        bCred.addActionListener(this);
        getToolBar().add(bCred);
        getToolBar().add(bPaymentsIdentification);
    }

    /**
     * Returns the full unfiltered list, which stays null until prepare has loaded it.
     */
    public DistributorList getDistributorList()
    {
        return distList;
    }

    /**
     * Order matters: the period must come first for currentDate, and region listeners are added
     * before all regions are selected, so that selection triggers a refresh while distList is
     * still null and yields an empty table. distList is then loaded and filtered explicitly. With
     * an empty region list setRowSelectionInterval(0,-1) throws, the catch below takes over and no
     * distributors are loaded.
     */
    public void prepare()  throws Exception
    {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        // Holds the step being run so the catch log names the object that could not be fetched.
        String name = "Report Selection Screen";
        try
        {
            // подготовки - получаем нужные списки
            name = "Current period";
            Period period = (Period)storage.get(Period.class.getName());
            dates.setPeriod(period);
            currentDate = period.getCurrentDate();

            name = "Manager";

            name = "Region List";
            regList = (RegionList)storage.get(RegionList.class.getName());
            regions.setBusinessObject(regList);
            types.refresh();
            types.addListener(this);
            activity.refresh();
            activity.addListener(this);
            regions.getTable().getSelectionModel().addListSelectionListener(this);
            regions.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            regions.getTable().setRowSelectionInterval(0,regList.size()-1);

            name = "Distributor List";
            distList = (DistributorList)storage.get(DistributorList.class.getName());
            refreshDistributorList(distList);
            distributors.setBusinessObject(list);
            distributors.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            LoggerContainer.debug("ReportSelectionScreen.prepare: все ОК!");
        }
        catch (Exception ex)
        {
            // Failures are logged and swallowed, so callers never see the exception despite the
            // throws clause.
            LoggerContainer.debug("ReportSelectionScreen.prepare: невозможно получить объект ["+name+"]");
            ex.printStackTrace();
        }
    }

    /**
     * Assumes every event comes from an AuButton; commands are compared ignoring case and handled
     * by the first matching branch.
     */
    public void actionPerformed(ActionEvent event)
    {
        Command cmd = ((AuButton)event.getSource()).getCommand();
        String action = cmd.getAction();
        String name = "";
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        LoggerContainer.debug("ReportSelectionScreen.actionPerformed(): команда такая - "+action);

      if ("LOAD".equalsIgnoreCase(action))
        {
            currentMode = FINANCE;
            // Fires the finance report action with this form as source; no layout changes, and
            // itemStateChanged keeps refiltering in FINANCE mode.
            getPane().getApplication().getActionContainer().get(FinanceActionContainer.GET_FINANCE_REPORT).actionPerformed(new ActionEvent(this,-1,"Отчет дистрибьютора"));
        }
        else
        if ("SELECTALL".equalsIgnoreCase(action))
        {
           // Selects every filtered row; with an empty filtered list the interval (0,-1) makes the
           // table throw.
           distributors.getTable().setRowSelectionInterval(0,list.size()-1);
        }

        else
        if ("CORRECTIONS".equalsIgnoreCase(action))
        {
            LoggerContainer.debug("ReportSelectionScreen.actionPerformed(): going to Corrections Mode");
            // The distributors table is single-selection, so the count is either 0 or 1 and
            // anything else means nothing is selected.
            if (1 == distributors.getTable().getSelectedRowCount())
            {
                currentMode = CORRECTIONS;
                try
                {
                    name = "CorrectionList";
                    // Criteria 30 restrict the list to the selected distributor with DateFrom set
                    // to currentDate.
                    CorrectionList corrList = (CorrectionList)storage.get(CorrectionList.class.getName(),getCriteria(30));
                    corrections.setBusinessObjectList(corrList);
                    corrections.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

                    // Switches the layout: corrections become the main view, regions are hidden,
                    // workZone shows the list, report buttons are disabled and the back button is
                    // put first on the toolbar.
                    setMainView(corrections);
                    workZone.removeAll();
                    workZone.add(corrections,BorderLayout.CENTER);
                    splitLeft.setLeftComponent(null);
                    splitRight.setRightComponent(workZone);
                    bReport.setEnabled(false);
                    bCorr.setEnabled(false);
                    bCred.setEnabled(false);
                    bPaymentsIdentification.setEnabled(false);
                    getToolBar().add(bBack,0);
                    getToolBar().revalidate();
                }
                catch (Exception ex)
                {
                    LoggerContainer.debug("ReportSelectionScreenForm.actionPerformed(CORRECTIONS): Нельзя получить данные ("+name+")");
                    ex.printStackTrace();
                }
            }
            else getPane().alert("Не выбран ни один дистрибьютор");
        }
        else
        if ("CREDITLINES".equalsIgnoreCase(action))
        {
            LoggerContainer.debug("ReportSelectionScreen.actionPerformed(): going to CreditLines Mode");
            if (1 == distributors.getTable().getSelectedRowCount())
            {
                currentMode = CREDITS;
                try
                {
                    name = "CreditLineList";
                    CreditLineList creditLineList = (CreditLineList)storage.get(CreditLineList.class.getName(),getCriteria(30));
                    // Credit types are fetched only once and reused by later NEW and EDIT
                    // commands.
                    if (null == creditTypes)
                    {
                        creditTypes = (CreditTypeList)storage.get(CreditTypeList.class.getName(),new AuCriteria());
                    }

                    credits.setBusinessObjectList(creditLineList);
                    credits.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

                    setMainView(credits);
                    workZone.removeAll();
                    workZone.add(credits,BorderLayout.CENTER);
                    // Same layout switch as for corrections, with the credit lines list as main
                    // view.
                    splitLeft.setLeftComponent(null);
                    splitRight.setRightComponent(workZone);
                    bReport.setEnabled(false);
                    bCorr.setEnabled(false);
                    bCred.setEnabled(false);
                    bPaymentsIdentification.setEnabled(false);
                    getToolBar().add(bBack,0);
                    getToolBar().revalidate();

                }
                catch (Exception ex)
                {
                    LoggerContainer.debug("ReportSelectionScreenForm.actionPerformed(CREDITLINES): Нельзя получить данные ("+name+")");
                    ex.printStackTrace();
                }
            }
            else getPane().alert("Не выбран ни один дистрибьютор");
        }
        else

        if ("NEW".equalsIgnoreCase(action))
        {
            // "Создать" будет в двух случаях
            // 1. создать корректировку
            // 2. создать кредитную линию
            try
            {
                name = "создании";
                String title;
                View view;
                BusinessObject bo;
                // Creates a blank object for the active mode and arms the date verifier; in any
                // other mode the command does nothing.
                switch (currentMode)
                {
                    case CORRECTIONS:
                        // корректировка
                        //  манагер
                        title = "Новая коррекция";
                        view = corr;
                        bo = newCorrection();
                        view.setBusinessObject(bo);
                        corr.getControl("Date").getControl().setInputVerifier(new DateInputVerifier(currentDate.addDays(CORRECTION_SHIFTDAYS),null));
                        break;

                    case CREDITS:
                        // кредитная линия
                        //  манагер/тип кредита/даты
                        title = "Новая кредитная линия";
                        view = cred;
                        bo = newCreditLine();
                        view.setBusinessObject(bo);
                        cred.getControl("DateFrom").getControl().setInputVerifier(new DateInputVerifier(currentDate.addDays(CREDITLINE_SHIFTDAYS),null));
                        break;

                    default : return;
                }
                // The option array puts "Сохранить" at index 0, which equals OK_OPTION (0); "Не
                // сохранять" returns 1 and closing the dialog returns -1, both of which abandon
                // the new object.
                int dlgres = JOptionPane.showOptionDialog(getPane().getApplication().getComponent(),view,
                        title,
                        JOptionPane.YES_NO_OPTION,-1,null,
                        new Object[]{"Сохранить", "Не сохранять"},
                        "Сохранить");
                if (JOptionPane.OK_OPTION != dlgres)
                {
                    LoggerContainer.debug(" == Вот тебе и привет!");
                    return;
                }
                name = "подготовке";
                // Copies the dialog values into bo; an exception here or in checkControls ends in
                // the catch, and the alert names the "подготовке" step.
                view.updateBO();
                view.checkControls();

                // A new credit line of a type already in the list is refused unless the existing
                // line is closed (non-empty DateTo) and the new DateFrom is later than it. With an
                // existing line closed on day 20, a new one from day 20 is refused and one from
                // day 21 is accepted.
                if (CREDITS == currentMode)
                {
                    // ищем в списке кредитных линий
                    name = "проверке";
                    LoggerContainer.debug("  ----- Есть такое!!! "+((CreditLine)bo).getCreditTypeName()+" "+((CreditLine)bo).getCreditType().getOid());
                    BusinessObjectList boList = (BusinessObjectList)getMainView().getBusinessObject();
                    LoggerContainer.debug(" имеем объект такого типа "+boList.getClassName());
                    if (boList instanceof CreditLineList)
                    {
                        if (((CreditLineList)boList).containsTypeOid(((CreditLine)bo).getCreditType().getOid()))
                        {
                            LoggerContainer.debug(" годится!");
                            CreditLine cl = (CreditLine)((CreditLineList)boList).getBObyType(((CreditLine)bo).getCreditType().getOid());
                            LoggerContainer.debug("Кредитная линия "+cl.getCreditTypeName()+
                                    " имеется ("+cl.getDateFrom()+"/"+cl.getDateTo()+")");
                            // проверяем, закрыта ли старая линия. Новая должна начаться позже.
                            if ("".equalsIgnoreCase(cl.getDateTo().toString())
                                    || !((CreditLine)bo).getDateFrom().later(cl.getDateTo()))
                            {
                                getPane().alert("Невозможно создать новую кредитную линию,\nтак как имеется незакрытая кредитная линия того же типа\n\n"+cl.getCreditTypeName());
                                return;
                            }
                        }
                        else
                        {
                            // No line of this type exists; the branch only logs the types present
                            // and lets the save go on.
                            LoggerContainer.debug(" Имеются такие кредитные линии");
                            for (int i=0; i<boList.size(); i++)
                            {
                                LoggerContainer.debug(" - "+((CreditLine)boList.getBO(i)).getCreditTypeName()+
                                        " "+((CreditLine)boList.getBO(i)).getCreditType().getOid());
                            }
                            LoggerContainer.debug("-----------------");
                        }
                    }
                    else
                    {
                     LoggerContainer.debug(" Опачки!");
                    }
                }
                // Checked before saveBO so the OID is still the one from getNextOid; only an
                // object with a negative OID is appended to the displayed list.
                boolean ifNew = bo.getOid().toInt() < 0;
                name = "сохранении";
                // Each save or delete in this class hands the object to storage.add before the
                // storage call itself.
                storage.add(bo);
                OID id = storage.saveBO(bo);
                name = "завершающей фазе";
                // The saved object is appended and then given the OID returned by saveBO, so the
                // list entry carries the stored identity.
                if (ifNew) ((BusinessObjectList)getMainView().getBusinessObject()).addBO(bo);
                bo.setOid(id);
                getMainView().refresh();
                ((AuObjectListView)getMainView()).getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            }
            catch (Exception ex)
            {
                // The log and alert name the last step reached through name, so the user sees
                // whether preparation, checking, saving or the final phase failed.
                LoggerContainer.debug("Пробовали создать, но обломились на ... "+name);
                ex.printStackTrace();
                getPane().alert("Не удалось создать объект: ошибка при "+name+"\n"+ex.getMessage());
            }
        }
        else
        if ("EDIT".equalsIgnoreCase(action))
        {
            String title;
            switch (currentMode)
            {
                // Only the two editing modes have a title; in any other mode EDIT returns without
                // effect.
                case CORRECTIONS: title = "Коррекция"; break;
                case CREDITS:     title = "Кредитная линия"; break;
                default: return;
            }
            // Exactly one row must be selected; the title is reused in the alert text.
            if (1 != ((AuObjectListView)getMainView()).getTable().getSelectedRowCount())
            {
                getPane().alert("Не выбрана ни одна "+title);
                return;
            }
            // The selected list entry itself is edited, so changes appear in the list after
            // refresh without reloading.
            BusinessObject bo = ((AuObjectListView)getMainView()).getSelectedObject();
            try
            {
                View view;
                switch (currentMode)
                {
                    case CORRECTIONS:
                        view = corr;
                        view.setBusinessObject(bo);
                        LoggerContainer.debug(" Пробуем установить проверяльщик даты "+ currentDate.addDays(CORRECTION_SHIFTDAYS));
                        corr.getControl("Date").getControl().setInputVerifier(new DateInputVerifier(currentDate.addDays(CORRECTION_SHIFTDAYS),null));
                        break;

                    case CREDITS:
                        view = cred;
                        view.setBusinessObject(bo);
                        // Drops the placeholder type with OID 0 that newCreditLine inserts at
                        // index 0, so it is not offered when editing; creditTypes is set by
                        // CREDITLINES before CREDITS mode can be reached.
                        if (creditTypes.containsOid(new OID(Integer.valueOf(0)))) creditTypes.remove(0); // удаляем левого с oid=0
                        // A line without its own type list is given the shared one so the credit
                        // type column has choices.
                        if (null == ((CreditLine)bo).getCreditTypeList()) ((CreditLine)bo).setCreditTypeList(creditTypes);
                        LoggerContainer.debug(" Пробуем установить проверяльщик даты "+ currentDate.addDays(CREDITLINE_SHIFTDAYS));
                        cred.getControl("DateFrom").getControl().setInputVerifier(new DateInputVerifier(currentDate.addDays(CREDITLINE_SHIFTDAYS),null));
                        break;

                    default: return;
                }
                int dlgres = JOptionPane.showOptionDialog(getPane().getApplication().getComponent(),view,
                        title,
                        JOptionPane.YES_NO_OPTION,-1,null,
                        new Object[]{"Сохранить", "Не сохранять"},
                        "Сохранить");
                // Only OK_OPTION (index 0, "Сохранить") saves; any other result leaves bo
                // untouched because updateBO has not yet run.
                if (JOptionPane.OK_OPTION == dlgres)
                {
                    name = "подготовке";
                    view.updateBO();
                    view.checkControls();
                    name = "сохранении";
                    storage.add(bo);
                    storage.saveBO(bo);
                    name = "завершающей фазе";
                    getMainView().refresh();
                    ((AuObjectListView)getMainView()).getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                }
                else
                {
                    LoggerContainer.debug(" == Вот тебе и привет!");
                }
            }
            catch (Exception ex)
            {
                LoggerContainer.debug("Пробовали изменить, но обломились на ... "+name);
                ex.printStackTrace();
                // The dialog values may already have been written into the shared list entry, so
                // on failure the list is reloaded from storage to drop the unsaved edits.
                try
                {
                    // Any mode other than CORRECTIONS reloads credit lines; only the two editing
                    // modes reach this point.
                    if (CORRECTIONS == currentMode) corrections.setBusinessObjectList((CorrectionList)storage.get(CorrectionList.class.getName(),getCriteria(30)));
                    else credits.setBusinessObjectList((CreditLineList)storage.get(CreditLineList.class.getName(),getCriteria(30)));
                    ((AuObjectListView)getMainView()).getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                getPane().alert("Не удалось сохранить изменения: "+title);
            }
        }
        else
        if ("DELETE".equalsIgnoreCase(action))
        {
            // Deletes the selected correction; the button for this command sits only on the
            // corrections pane.
            if (1 != ((AuObjectListView)getMainView()).getTable().getSelectedRowCount())
            {
                getPane().alert("Не выбрана ни одна коррекция");
                return;
            }
            BusinessObject bo = ((AuObjectListView)getMainView()).getSelectedObject();
            int qnty = 0;
            try
            {
                LoggerContainer.debug("Объект такой - "+bo.getClassName()+" OID такой - "+bo.getOid());
                storage.add(bo);
                // Returns how many objects were deleted; 0 leaves the lists and view untouched.
                qnty = storage.delete(bo.getClassName(), bo.getOid());
                if (0 != qnty)
                {
                    /* если таки его удалили... */
                    CorrectionList corrList = (CorrectionList)storage.get(CorrectionList.class.getName());
                    // Removes the deleted OID from the CorrectionList that storage returns for the
                    // class name, then redraws the view.
                    corrList.removeOid(bo.getOid());
                    getMainView().refresh();
                    ((AuObjectListView)getMainView()).getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                }

            }
            catch (Exception ex)
            {
                LoggerContainer.debug("Приплыли при удалении корректировки ("+ex.getMessage()+")");
                ex.printStackTrace();
            }
            LoggerContainer.debug("Удалено "+String.valueOf(qnty)+" объектов");
            // The message casts bo to Correction and is shown only when something was deleted; a
            // failure shows only in the log.
            if (0 != qnty) getPane().alert("Коррекция от "+((Correction)bo).getDate()+ " на сумму "+((Correction)bo).getTotalAmount()+" "+((Correction)bo).getCurrencySapCode()+"\nудалена ");
        }
        else
        if ("DELETE2".equalsIgnoreCase(action))
        {
            // Same as DELETE, but for the selected credit line in CREDITS mode.
            if (1 != ((AuObjectListView)getMainView()).getTable().getSelectedRowCount())
            {
                getPane().alert("Не выбрана ни одна кредитная линия");
                return;
            }
            BusinessObject bo = ((AuObjectListView)getMainView()).getSelectedObject();
            int qnty = 0;
            try
            {
                LoggerContainer.debug("Объект такой - "+bo.getClassName()+" OID такой - "+bo.getOid());
                storage.add(bo);
                // qnty stays 0 when storage deletes nothing or throws, which leads to the "cannot
                // be deleted" alert below.
                qnty = storage.delete(bo.getClassName(), bo.getOid());
                if (0 != qnty)
                {
                    /* если таки его удалили... */
                    CreditLineList credList = (CreditLineList)storage.get(CreditLineList.class.getName());
                    credList.removeOid(bo.getOid());
                    getMainView().refresh();
                    ((AuObjectListView)getMainView()).getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                }

            }
            catch (Exception ex)
            {
                LoggerContainer.debug("Приплыли при удалении кредитной линии "+((CreditLine)bo).getCreditTypeName());
                ex.printStackTrace();
            }
            LoggerContainer.debug("Удалена кредитная линия "+String.valueOf(qnty));
            // Unlike DELETE, the user is told about both outcomes, using the line's type and date
            // range.
            if (0 != qnty) getPane().alert("Кредитная линия "+((CreditLine)bo).getCreditTypeName()+
                                           " c "+((CreditLine)bo).getDateFrom()+ " по "+ ((CreditLine)bo).getDateTo()+
                                           "\nудалена ");
            else getPane().alert("Кредитная линия "+((CreditLine)bo).getCreditTypeName()+
                                           " c "+((CreditLine)bo).getDateFrom()+ " по "+ ((CreditLine)bo).getDateTo()+
                                           "\nНЕ МОЖЕТ БЫТЬ УДАЛЕНА ");
        }
        else
        if ("CLOSE".equalsIgnoreCase(action))
        {
            // Toggles the selected credit line between closed and open.
            if (1 != ((AuObjectListView)getMainView()).getTable().getSelectedRowCount())
            {
                getPane().alert("Не выбрана ни одна кредитная линия");
                return;
            }
            BusinessObject bo = ((AuObjectListView)getMainView()).getSelectedObject();
            AuDate date = null;
            try
            {
                if (bo instanceof CreditLine)
                {
                    // Keeps the old DateTo so the catch can restore it if the save fails.
                    date = ((CreditLine)bo).getDateTo();
                    // An empty DateTo means the line is open: it is closed on currentDate;
                    // otherwise DateTo is cleared to reopen it.
                    if ("".equalsIgnoreCase(((CreditLine)bo).getDateTo().toString()))
                    {
                        name = "закрыть";
                        ((CreditLine)bo).setDateTo(currentDate);
                    }
                    else
                    {
                        name = "открыть";
                        ((CreditLine)bo).setDateTo("");
                    }
                    storage.add(bo);
                    storage.saveBO(bo);
                }
                // A main view object that is not a CreditLine is left unchanged and only redrawn.
                getMainView().refresh();
                ((AuObjectListView)getMainView()).getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            }
            catch (Exception ex)
            {
                ((CreditLine)bo).setDateTo(date);
                LoggerContainer.debug("Не удалось "+name+" кредитную линию");
                ex.printStackTrace();
            }
        }
        else
        if ("AGAIN".equalsIgnoreCase(action))
        {
            // Returns to SELECTION; refiltering first picks up any filter changes that
            // itemStateChanged ignored during the editing modes.
            currentMode = SELECTION;
            refreshDistributorList(distList);
            splitLeft.setLeftComponent(regions);
            // Removes workZone from the layout; its old contents stay until the next mode replaces
            // them.
            splitRight.setRightComponent(null);
            setMainView(distributors);
            bReport.setEnabled(true);
            bCorr.setEnabled(true);
            bCred.setEnabled(true);
            bPaymentsIdentification.setEnabled(true);
            // Removes index 0, the back button inserted when the editing mode opened.
            getToolBar().remove(0);
            getToolBar().revalidate();
        }
    }

    /**
     * Создает образец корректировки в зависимости от дистрибьютора
     * @return корректировка с вполне корректными полями ;)
     * @throws Exception
     */
    public Correction newCorrection()   throws Exception
    {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        Distributor distributor = (Distributor)distributors.getSelectedObject();
        Currency currency = distributor.getCurrency();
        Correction newCorrection = new Correction(storage.getNextOid());
        newCorrection.setType(0);
        newCorrection.setTotalAmount(0.0);
        newCorrection.setDistributor(distributor);
        newCorrection.setCurrency(currency);
        newCorrection.setAuthor(storage.getAuthorizedUser().getUserAccount().getFullName());
        newCorrection.setRemark("");
        newCorrection.setDate(currentDate.addDays(CORRECTION_SHIFTDAYS));
        return newCorrection;
    }

    /**
     * Создает образец кредитной линии в зависимости от дистрибьютора
     * @return кредитная линия почти всех статей ;)
     * @throws Exception
     */
    public CreditLine newCreditLine()  throws Exception
    {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        Distributor distributor = (Distributor)distributors.getSelectedObject();
        CreditType type = new CreditType(0,"<выберите тип кредита>",0);
        CreditLine newLine = new CreditLine(storage.getNextOid(),type, distributor);
        // The placeholder is put at the front only when no OID 0 entry is present, so repeated NEW
        // commands add it once; EDIT removes it again.
        if (!creditTypes.containsOid(new OID(Integer.valueOf(0)))) creditTypes.add(0,type);
        newLine.setCreditTypeList(creditTypes);
        newLine.setDateFrom(currentDate.addDays(CREDITLINE_SHIFTDAYS));
        newLine.setDateTo("");
        return newLine;
    }

    /**
     * Refilters in every mode, unlike itemStateChanged, on each selection change in the region
     * table.
     */
    public void valueChanged(ListSelectionEvent event)
    {
        refreshDistributorList(distList);
    }

    public void itemStateChanged(ItemEvent event)
    {
        // In the editing modes the filter is ignored because rebuilding would replace the
        // distributors list, changing the selection that newCorrection, newCreditLine and
        // getCriteria read.
        if (CORRECTIONS == currentMode || CREDITS == currentMode) return;
        refreshDistributorList(distList);
    }

    /**
     * A null input gives an empty table. A distributor is kept when its region is selected, the
     * activity filter matches (all, active only, or inactive only), and its type passes: types 4
     * and 1 need the consignment flag, 2 the creditable flag, 3 the prepaid flag, while types 0, 5
     * and 6 always pass and any other type never does. For example, a type 2 distributor drops out
     * when creditable is unchecked, but a type 5 one stays even with every box unchecked.
     */
    public void refreshDistributorList(DistributorList distributorList)
    {
            list = new DistributorList();
            if (null != distributorList)
            {
                LoggerContainer.debug("Флажки такие - "+
                                      (types.isConsignment() ? "<конс> " : "")+
                                      (types.isCreditable()  ? "<кред> " : "")+
                                      (types.isPrepaid()     ? "<предопл>" : ""));
                for (int i=0; i<distributorList.size(); i++)
                {
                    Distributor d = (Distributor)distributorList.getBO(i);
                    if (regions.isSelected(d.getRegionId()))
                    {
                        if (((activity.isAll()) ||
                            (activity.isActive() && d.isActive()) ||
                            (activity.isNone() && (!d.isActive())))
                        &&
                            (( types.isConsignment() && (d.getDistributorType() == 4 || d.getDistributorType() == 1)) ||
                             ( types.isCreditable() && (d.getDistributorType() == 2) ) ||
                             ( types.isPrepaid()    && (d.getDistributorType() == 3) ) ||
                               (d.getDistributorType() == 0)
                             || d.getDistributorType() == 5 || d.getDistributorType() == 6)
                            )
                        {
                            list.addBO(d);
                        }
                    }
                }
            }
            // The new list replaces the table's data, so the previous row selection does not carry
            // over.
            distributors.setBusinessObject(list);
            distributors.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    /**
     * Pulls table state into objects with updateBO, then returns null if no distributor is
     * selected and turns any failure into a NullPointerException. Index 10 gives the distributor
     * OID, the date range when both ends are set, and LanguageData "1" or "0"; index 30 gives OID,
     * DateFrom set to currentDate and LanguageData; index 50 gives DistributorId and the optional
     * range; any other index gives empty criteria.
     */
    public AuCriteria getCriteria(int index)
    {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        AuCriteria criteria = new AuCriteria();
        Distributor distributor;
        try
        {
            updateBO();
            distributor = (Distributor)distributors.getSelectedObject();
            if (null == distributor) return null;
            storage.add(distributor);
        }
        catch (Exception ex)
        {
            LoggerContainer.debug("ReportSelectionScreenForm.getCriteria(): Какие-то проблемы с формированием критерия");
            ex.printStackTrace();
            throw new NullPointerException("distributor is null");
        }

        switch (index)
        {
          case 10:
              criteria.setCriterion("OID",distributor.getOid().toString());
              if (dates.getDateFrom()!=null && dates.getDateTo()!=null)
              {
                  criteria.setCriterion("DateFrom",dates.getDateFrom().toString());
                  criteria.setCriterion("DateTo",dates.getDateTo().toString());
              }
              criteria.setCriterion("LanguageData",distributor.getDataLanguage() ? "1" : "0");
              break;
          case 30:
              criteria.setCriterion("OID",distributor.getOid().toString());
              criteria.setCriterion("DateFrom",currentDate.toString());
              criteria.setCriterion("LanguageData",distributor.getDataLanguage() ? "1" : "0");
              break;
        }

        // Handled after the switch as a separate test, so index 50 gets neither OID nor
        // LanguageData.
        if(index==50)
          {
              criteria.setCriterion("DistributorId", distributor.getOid().toString());
              if (dates.getDateFrom()!=null && dates.getDateTo()!=null)
              {
                  criteria.setCriterion("DateFrom",dates.getDateFrom().toString());
                  criteria.setCriterion("DateTo",dates.getDateTo().toString());
              }
          }

        return criteria;
    }

    /**
     * The key is ignored; callers always get index 10 criteria with the report date range.
     */
    public AuCriteria getCriteria(String key)
    {
        return getCriteria(10);
    }

    /**
     * This form itself supplies the criteria, through the getCriteria overloads above.
     */
    public CriteriaMaker getCriteriaMaker()
    {
        return this;
    }

    public void setMainView(View view)
    {
        mainView = view;
    }

    public View getMainView()
    {
        return mainView;
    }

    /**
     * Only the distributors table is updated, which is what getCriteria needs before reading the
     * selection.
     */
    public void updateBO() throws Exception
    {
        distributors.updateBO();
    }

    /**
     * Always reports success, so this form adds no validation of its own.
     */
    public boolean checkControls() throws Exception
    {
        return true;
    }
 }
