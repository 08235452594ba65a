/*
 * Lets a manager filter distributors by region, activity and type, then, for one selected
 * distributor, request a finance report or open that distributor's corrections or credit lines to
 * create, edit, close or delete them. prepare() must run first: it loads the period (which sets
 * currentDate), the regions and the full distributor list from object storage. Region selection
 * and the type and activity panes call refreshDistributorList, which rebuilds the shown list from
 * the full one. actionPerformed branches on the button command and on currentMode, swapping the
 * main view and the layout, and AGAIN restores the selection layout.
 */
package compass.aurora.client.ui.manager;

import compass.aurora.business.Correction;
import compass.aurora.business.CorrectionList;
import compass.aurora.business.CreditLine;
import compass.aurora.business.CreditLineList;
import compass.aurora.business.CreditType;
import compass.aurora.business.CreditTypeList;
import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.business.Period;
import compass.aurora.business.RegionList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuButtonPane;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.DateInputVerifier;
import compass.aurora.client.ui.DatesSelectionFilter;
import compass.aurora.client.ui.MainApplet;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.finance.CorrectionListView;
import compass.aurora.client.ui.finance.CreditLineListView;
import compass.aurora.service.ObjectStorage;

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
 * Экранная форма для выбора списка дистрибьюторов
 */
public class ReportSelectionScreenForm extends AuForm implements ListSelectionListener, ItemListener {

    /**
     * Values of currentMode; NEW, EDIT and itemStateChanged branch on it, and NEW also compares it
     * with the literal 2, which equals CREDITS.
     */
    private static final int SELECTION = 0;
    private static final int CORRECTIONS = 1;
    private static final int CREDITS = 2;
    private static final int FINANCE = 3;
    private static final int STOCK = 4;
    private static final int IDENTIFICATION = 5;

    /**
     * Day offsets from currentDate: a new credit line starts one day before it and a new
     * correction is dated one day after it, and the date verifiers in NEW and EDIT use the same
     * shifted dates.
     */
    private static final int CREDITLINE_SHIFTDAYS = -1;
    private static final int CORRECTION_SHIFTDAYS = 1;

    /**
     * Starts as SELECTION; it is set to CORRECTIONS or CREDITS when a list is opened, to FINANCE
     * by LOAD, and back to SELECTION by AGAIN.
     */
    private int currentMode = SELECTION;

    ManagerView managerView = new ManagerView(1,3);

    /**
     * splitLeft holds regions on its left and splitRight on its right; splitRight holds
     * distributors on its left and, in the corrections and credit line modes, workZone on its
     * right.
     */
    private JSplitPane splitLeft = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    private JSplitPane splitRight = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

    /**
     * The region list whose table selection is the region filter; refreshDistributorList asks it
     * whether each distributor's region is selected.
     */
    protected AuObjectListView regions = new AuObjectListView("Regions") {
        public void init() {
            descriptor.addColumn("Код", "SapCode", false, 50);
            descriptor.addColumn("Наименование региона", "Name", false, 300);
        }
    };
    /**
     * The filtered distributors; its one selected row is the distributor that getCriteria,
     * newCorrection and newCreditLine work with.
     */
    protected AuObjectListView distributors = new AuObjectListView("Distributors") {
        public void init() {
            descriptor.addColumn("Код", "SapCode", false, 50);
            descriptor.addColumn("Наименование дистрибьютора", "Name", false, 225);
            descriptor.addColumn("Тип", "DistributorTypeName", false, 100);
        }
    };
    /**
     * Filter panes: types supplies the consignment, creditable and prepaid flags, and activity the
     * all, active or none choice; both notify itemStateChanged.
     */
    protected DistributorTypesView types = new DistributorTypesView(350);
    protected DistributorActivityView activity = new DistributorActivityView(350);

    protected CorrectionListView corrections = new CorrectionListView();
    /**
     * Dialog editor for one correction, shown by NEW and EDIT in the corrections mode; those
     * branches look up its Date control by that name to set a date verifier.
     */
    protected AuGridView corr = new AuGridView(6, 1) {
        public void init(){
            descriptor.addColumn("Менеджер", "Author", false, 150);
            descriptor.addColumn("Дистрибьютор", "DistributorName", false, 150);
            descriptor.addColumn(new AuTableColumn("Дата выпуска", "Date", Correction.Date_OA, 100), true);
            descriptor.addColumn("Сумма", "TotalAmount", true, 120);
            descriptor.addColumn("Валюта", "CurrencySapCode", false, 50);
            descriptor.addColumn("Описание", "Remark", true, 150);
            descriptor.getTailColumn().setCheckable(false);
        }
    };

    protected CreditLineListView credits = new CreditLineListView();
    /**
     * Dialog editor for one credit line; NEW and EDIT look up its DateFrom control by that name to
     * set a date verifier.
     */
    protected AuGridView cred = new AuGridView(5, 1){
        public void init(){
            descriptor.addColumn(new AuTableColumn("Дистрибьютор", "Distributor", CreditLine.Distributor_OA, 150), false);
            descriptor.addColumn(new AuTableColumn("Тип кредита", "CreditTypeList", CreditLine.CreditTypeList_OA, 150), true);
            descriptor.getTailColumn().setExtraObjectAccessor("CreditType");
            descriptor.addColumn(new AuTableColumn("Дата открытия", "DateFrom", CreditLine.DateFrom_OA, 80), true);
            descriptor.addColumn(new AuTableColumn("Дата закрытия", "DateTo", CreditLine.DateTo_OA, 80), true);
            // Applies to the column just added, DateTo, which stays empty while a credit line is
            // open.
            descriptor.getTailColumn().setCheckable(false);
            descriptor.addColumn(new AuTableColumn("Доступный процент", "Percent", CreditLine.Percent_OA, 150), true);
            setLabelSize(150);
        }
    };

    /**
     * The list view that NEW, EDIT, DELETE, DELETE2 and CLOSE act on; they cast it to
     * AuObjectListView and use its business object as the list to update.
     */
    private View mainView;

    /**
     * Container into which the corrections or credit lines view is placed when one of those modes
     * opens.
     */
    private AuPanelView workZone = new AuPanelView();
    /**
     * Back button. It is inserted at toolbar index 0 on entering a mode, and AGAIN removes index
     * 0, so nothing else may be put at the front of the toolbar while a mode is open.
     */
    private AuButton b0 = new AuButton(new Command("AGAIN", "this"), "<< Назад");

    /**
     * Each of these commands targets this form; bDelete removes corrections and bDelete2 removes
     * credit lines, hence two buttons with the same label.
     */
    private AuButton bNew = new AuButton(new Command("NEW", "this"), "Создать");
    private AuButton bEdit = new AuButton(new Command("EDIT", "this"), "Изменить");
    private AuButton bClose = new AuButton(new Command("CLOSE", "this"), "Закрыть/Открыть");
    private AuButton bDelete = new AuButton(new Command("DELETE", "this"), "Удалить");
    private AuButton bDelete2 = new AuButton(new Command("DELETE2", "this"), "Удалить");

    /**
     * Toolbar buttons for the selection mode; they are disabled while a corrections or credit
     * lines list is open and enabled again by AGAIN.
     */
    private AuButton bReport = new AuButton(new Command("LOAD","FinanceReport"), "Получить отчет");
    private AuButton bCorr = new AuButton(new Command("CORRECTIONS","CorrectionList"), "Задать коррекции");
    private AuButton bCred = new AuButton(new Command("CREDITLINES","CreditLineList"), "Задать кредитные линии");
    private AuButton bPaymentsIdentification;

    /**
     * list is the filtered list shown in distributors and is rebuilt on every refresh; distList is
     * the full list from storage and is never filtered in place.
     */
    private DistributorList list;
    private DistributorList distList;
    private RegionList regList;

    /**
     * Null until prepare loads the period; NEW, EDIT, CLOSE and getCriteria(30) dereference it.
     */
    private AuDate currentDate = null;
    /**
     * Loaded once, on the first CREDITLINES, and shared by every credit line edited here;
     * newCreditLine may insert a placeholder at index 0, which EDIT removes.
     */
    private CreditTypeList creditTypes = null;

    protected DatesSelectionFilter dates = new DatesSelectionFilter();

    /**
     * конструктор формы
     * @param pane AuPane
     */
    public ReportSelectionScreenForm(AuPane pane) {
        super(pane);
        // The applet gives sizes relative to its own, so every pane below scales with the
        // application window.
        MainApplet applet = (MainApplet) getPane().getApplication().getComponent();

        // Payment identification uses a shared action from the application's action container, so
        // its clicks do not pass through actionPerformed.
        bPaymentsIdentification = new AuButton(getPane().getApplication().getActionContainer()
                .get(FinanceActionContainer.GET_IDENTIFIED_PAYMENT_LIST_BY_MANAGER));

        new AuButtonPane(applet.getRelativeWidth(45));

        AuButtonPane buttons2 = new AuButtonPane(applet.getRelativeWidth(40)); // панель для кнопок окна Корреции
        AuButtonPane buttons3 = new AuButtonPane(applet.getRelativeWidth(40)); // панель для кнопок окна Кредитные линии

        // обработчик событий от кнопок управления
        b0.addActionListener(this);

        // New, edit and delete clicks all come back to actionPerformed, which tells the current
        // list apart by currentMode.
        bNew.addActionListener(this);
        bEdit.addActionListener(this);
        bClose.addActionListener(this);
        bDelete.addActionListener(this);
        bDelete2.addActionListener(this);

        // bNew and bEdit are added to both panes with the same command, and currentMode decides
        // whether a correction or a credit line is handled.
        buttons2.addControl(bNew);
        buttons2.addControl(bEdit);
        buttons2.addControl(bDelete);

        buttons3.addControl(bNew);
        buttons3.addControl(bEdit);
        buttons3.addControl(bClose);
        buttons3.addControl(bDelete2);

        corrections.setLeadingPane(buttons2);
        corr.setPreferredSize(new Dimension(applet.getRelativeWidth(40), applet.getRelativeHeight(33))); // ширина и высота для окна Корреции

        credits.setLeadingPane(buttons3);
        cred.setPreferredSize(new Dimension(applet.getRelativeWidth(40), applet.getRelativeHeight(33))); // ширина и высота для окна Кредитные линии

        // The activity filter sits above the distributors and the type filter above the regions,
        // both with their search panes switched off.
        distributors.setLeadingPane(activity);
        distributors.switchSearchPane(false);
        distributors.setMinimumSize(new Dimension(applet.getRelativeWidth(33), applet.getRelativeHeight(66)));

        regions.setLeadingPane(types);
        regions.switchSearchPane(false);
        regions.setMinimumSize(new Dimension(applet.getRelativeWidth(33), applet.getRelativeHeight(66)));

        // Initial layout: regions, then distributors, with the right side of splitRight left empty
        // until a mode puts workZone there.
        splitLeft.setLeftComponent(regions);
        splitRight.setLeftComponent(distributors);
        splitLeft.setRightComponent(splitRight);
        splitLeft.setDividerLocation(applet.getRelativeWidth(50));

        // Top area: manager info above the date range filter; the second grid cell is an empty
        // filler.
        AuPanelView panel = new AuPanelView();
        panel.setLayout(new GridLayout(1, 2));
        panel.add(dates);
        panel.add(new AuPanelView());


        AuPanelView infoPane = new AuPanelView();
        infoPane.setLayout(new BorderLayout());
        infoPane.add(managerView, BorderLayout.NORTH);
        infoPane.add(panel, BorderLayout.SOUTH);

        // The distributor list is the main view in the selection mode.
        setMainView(distributors);

        getForm().setLayout(new BorderLayout());
        getForm().add(infoPane, BorderLayout.NORTH);
        getForm().add(splitLeft, BorderLayout.CENTER);

        // обработчики событий
        bReport.addActionListener(this);
        // Toolbar order is report, corrections, credit lines, payment identification; b0 is later
        // put before all of them.
        getToolBar().add(bReport);
        bCorr.addActionListener(this);
        getToolBar().add(bCorr);
        bCred.addActionListener(this);
        getToolBar().add(bCred);
        getToolBar().add(bPaymentsIdentification);
    }

    /**
     * Returns the full unfiltered list loaded by prepare, not the filtered one on screen; it is
     * null before prepare.
     */
    public DistributorList getDistributorList() {
        return distList;
    }

    // "подгрузить" информации с сервера
    public void prepare()  throws Exception {
        // name holds the step in progress so the log on failure tells which object could not be
        // read; every Exception is caught and logged here, so prepare does not pass one on despite
        // its signature.
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        String name = "Report Selection Screen";

        try {
            name = "Current period";
            // The period gives both the date filter's range and currentDate.
            Period period = (Period) storage.get(Period.class.getName());
            dates.setPeriod(period);
            currentDate = period.getCurrentDate();

            name = "Manager";

            name = "Region List";
            regList = (RegionList) storage.get(RegionList.class.getName());

            regions.setBusinessObject(regList);

            types.refresh();
            types.addListener(this);

            activity.refresh();
            activity.addListener(this);

            // Only the region table is listened to; its selection changes rebuild the distributor
            // list.
            regions.getTable().getSelectionModel().addListSelectionListener(this); // слушаю только один, регионы
            regions.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

            // Selects every region, which fires valueChanged; on the first call distList is still
            // null, so that refresh shows an empty list, and the call after the distributors are
            // loaded fills it.
            regions.getTable().setRowSelectionInterval(0, regList.size()-1);

            name = "Distributor List";
            distList = (DistributorList) storage.get(DistributorList.class.getName());

            refreshDistributorList(distList);

            distributors.setBusinessObject(list);
            distributors.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // чтоб выбирались по одному

            LoggerContainer.debug("ReportSelectionScreen.prepare: все ОК!");
        } catch (Exception ex) {
            LoggerContainer.debug("ReportSelectionScreen.prepare: невозможно получить объект ["+name+"]");
            ex.printStackTrace();
        }
    }

    // реализация action
    public void actionPerformed(ActionEvent event) {
        // Every listener registered here is an AuButton, so the cast holds for each event this
        // form receives; the command string chooses the branch, compared without case.
        AuButton source = (AuButton) event.getSource();
        Command cmd = source.getCommand();
        String action = cmd.getAction();
        String name = "";
        ObjectStorage storage = getPane().getApplication().getObjectStorage();

        // bo, view and title are filled by the branch taken; qnty is the delete count and stays 0
        // when a delete fails.
        BusinessObject bo = null;
        View view = null;
        String title = null;
        int qnty = 0;

        LoggerContainer.debug("ReportSelectionScreen.actionPerformed(): команда такая - "+action);
        // The report is produced by the shared finance report action; this form only records
        // FINANCE mode and passes itself as the event source.
        if("LOAD".equalsIgnoreCase(action)) {
            currentMode = FINANCE;
            getPane().getApplication().getActionContainer().get(FinanceActionContainer.GET_FINANCE_REPORT)
                .actionPerformed(new ActionEvent(this, -1, "Отчет дистрибьютора"));
        } else
        if("SELECTALL".equalsIgnoreCase(action)) {
            distributors.getTable().setRowSelectionInterval(0, list.size()-1);
        } else
        if("CORRECTIONS".equalsIgnoreCase(action)) {
            LoggerContainer.debug("ReportSelectionScreen.actionPerformed(): going to Corrections Mode");
            // Exactly one distributor must be selected, because getCriteria(30) builds the request
            // from that single selected distributor.
            if(1 == distributors.getTable().getSelectedRowCount()) {
                currentMode = CORRECTIONS;
                try {
                    CorrectionList corrList = null;
                    name = "CorrectionList";
                    // Criteria 30 asks for the selected distributor's items from currentDate on;
                    // see getCriteria.
                    corrList = (CorrectionList) storage.get(CorrectionList.class.getName(),getCriteria(30));

                    corrections.setBusinessObjectList(corrList);
                    corrections.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

                    // Switching the main view first makes NEW, EDIT and DELETE work on the
                    // corrections list.
                    setMainView(corrections);
                    workZone.removeAll();
                    workZone.add(corrections, BorderLayout.CENTER);

                    // Removing the regions hides the region filter; the distributor table stays
                    // visible beside the work zone.
                    splitLeft.setLeftComponent(null);
                    splitRight.setRightComponent(workZone);

                    // The selection mode buttons are disabled so that no other mode can be opened
                    // while this one is active; AGAIN enables them again.
                    bReport.setEnabled(false);
                    bCorr.setEnabled(false);
                    bCred.setEnabled(false);
                    bPaymentsIdentification.setEnabled(false);

                    // b0 goes to index 0, which AGAIN relies on when it removes the first toolbar
                    // item.
                    getToolBar().add(b0,0);
                    getToolBar().revalidate();
                } catch(Exception ex) {
                    LoggerContainer.debug("ReportSelectionScreenForm.actionPerformed(CORRECTIONS): Нельзя получить данные ("+name+")");
                    ex.printStackTrace();
                }
            } else
            {
                getPane().alert("Не выбран ни один дистрибьютор");
            }
        } else
        if("CREDITLINES".equalsIgnoreCase(action)) {
            LoggerContainer.debug("ReportSelectionScreen.actionPerformed(): going to CreditLines Mode");
            // Same steps as CORRECTIONS, plus loading the credit type list that the credit line
            // editor needs.
            if(1 == distributors.getTable().getSelectedRowCount()) {
                currentMode = CREDITS;
                try {
                    CreditLineList creditLineList = null;
                    name = "CreditLineList";
                    creditLineList = (CreditLineList) storage.get(CreditLineList.class.getName(),getCriteria(30));

                    // Credit types are read once and kept for the life of the form.
                    if(null == creditTypes)
                        creditTypes = (CreditTypeList) storage.get(CreditTypeList.class.getName(),new AuCriteria());

                    credits.setBusinessObjectList(creditLineList);
                    credits.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

                    setMainView(credits);
                    workZone.removeAll();
                    workZone.add(credits, BorderLayout.CENTER);

                    splitLeft.setLeftComponent(null);
                    splitRight.setRightComponent(workZone);

                    bReport.setEnabled(false);
                    bCorr.setEnabled(false);
                    bCred.setEnabled(false);
                    bPaymentsIdentification.setEnabled(false);

                    getToolBar().add(b0,0);
                    getToolBar().revalidate();
                } catch(Exception ex) {
                    LoggerContainer.debug("ReportSelectionScreenForm.actionPerformed(CREDITLINES): Нельзя получить данные ("+name+")");
                    ex.printStackTrace();
                }
            } else
            {
                getPane().alert("Не выбран ни один дистрибьютор");
            }
        } else
        // управляющие решения
        if("NEW".equalsIgnoreCase(action)) {
            // name tracks the stage reported by the alert in the catch block.
            try {
                name = "создании";
                // Only CORRECTIONS and CREDITS can create objects; in any other mode the command
                // does nothing.
                switch (currentMode) {
                  case CORRECTIONS:
                    title = "Новая коррекция";
                    view = corr;
                    bo = newCorrection();
                    // The correction editor's Date control gets a verifier built from the day
                    // after currentDate, the same date newCorrection gives the object.
                    view.setBusinessObject(bo);
                    ((AuGridView) view).getControl("Date").getControl().setInputVerifier(new DateInputVerifier(currentDate.addDays(CORRECTION_SHIFTDAYS),null)); // указываю ограничение на дату
                    break;
                  case CREDITS:
                    title = "Новая кредитная линия";
                    view = cred;
                    bo = newCreditLine();
                    // The DateFrom verifier is built from the day before currentDate, the same
                    // start date newCreditLine sets.
                    view.setBusinessObject(bo);
                    ((AuGridView) view).getControl("DateFrom").getControl().setInputVerifier(new DateInputVerifier(currentDate.addDays(CREDITLINE_SHIFTDAYS),null)); // указываю ограничение на дату
                    break;
                  default:
                      return;
                }
                // собственно, управляющее окно
                int dlgres = JOptionPane.showOptionDialog(
                    getPane().getApplication().getComponent(),
                    view, title, JOptionPane.YES_NO_OPTION,
                    JOptionPane.PLAIN_MESSAGE, null, new Object[] {"Сохранить","Не сохранять"},"Сохранить");
                // Only index 0, Save, continues; Don't save (1) or closing the dialog (-1) drops
                // the new object without touching storage.
                if(0 != dlgres) {
                    LoggerContainer.debug(" == Вот тебе и привет!");
                    return;
                }
                // закончили с созданием объекта, приступим к его регистрации
                name = "подготовке";
                // The editor's values are copied into bo before checking; if checkControls throws,
                // the catch reports the preparation stage and nothing is saved.
                view.updateBO();
                view.checkControls();
                // A new credit line is refused when the open list already has a line of the same
                // credit type that is still open or ends on or after the new start date.
                if(2==currentMode) {
                     name = "проверке";
                     LoggerContainer.debug("  ----- Есть такое!!! "+((CreditLine)bo).getCreditTypeName()+" "+((CreditLine)bo).getCreditType().getOid());
                     BusinessObjectList boList = (BusinessObjectList) getMainView().getBusinessObject();
                    LoggerContainer.debug(" имеем объект такого типа "+boList.getClassName());
                    if (boList instanceof CreditLineList) { // проверим тип списка
                        if(((CreditLineList)boList).containsTypeOid(((CreditLine)bo).getCreditType().getOid())) {
                            LoggerContainer.debug(" годится!");
                            CreditLine cl = (CreditLine)((CreditLineList)boList).getBObyType(((CreditLine)bo).getCreditType().getOid());
                            LoggerContainer.debug("Кредитная линия "+cl.getCreditTypeName()+" имеется ("+cl.getDateFrom()+"/"+cl.getDateTo()+")");
                            // An empty DateTo means the existing line is open, so it always
                            // blocks. Otherwise the new DateFrom must be strictly later: an
                            // existing line closed on day D blocks a new one starting on D but not
                            // one starting on D+1.
                            if("".equalsIgnoreCase(cl.getDateTo().toString()) || !((CreditLine)bo).getDateFrom().later(cl.getDateTo()))
                            {
                                getPane().alert("Невозможно создать новую кредитную линию,\nтак как имеется незакрытая кредитная линия того же типа\n\n"+cl.getCreditTypeName());
                                return;
                            }
                        } else {
                            LoggerContainer.debug(" Имеются такие кредитные линии");
                            for (int i=0;i<boList.size();i++)
                                LoggerContainer.debug(" - "+((CreditLine)boList.getBO(i)).getCreditTypeName()+" "+((CreditLine)boList.getBO(i)).getCreditType().getOid());
                            LoggerContainer.debug("-----------------");
                        }
                    } else {
                        LoggerContainer.debug(" Опачки!");
                    }
                }
                // A negative OID marks an object not yet stored; it is read before saving because
                // setOid below replaces it with the OID returned by saveBO.
                boolean ifNew = bo.getOid().toInt() < 0;
                name = "сохранении";
                // The object is registered with storage before saveBO, as in every save and delete
                // in this form.
                storage.add(bo);
                OID id = storage.saveBO(bo);
                name = "завершающей фазе";
                // Only new objects are appended to the shown list; an edited object is already in
                // it.
                if(ifNew)
                    ((BusinessObjectList)getMainView().getBusinessObject()).addBO(bo);
                bo.setOid(id);

                // Single selection is reapplied after the refresh, as after every list change in
                // this form.
                getMainView().refresh();
                ((AuObjectListView) getMainView()).getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            } catch(Exception ex) {
                LoggerContainer.debug("Пробовали создать, но обломились на ... "+name);
                ex.printStackTrace();
                // The alert combines the stage name with the exception message.
                getPane().alert("Не удалось создать объект: ошибка при "+name+"\n"+ex.getMessage());
            }
        } else
        if("EDIT".equalsIgnoreCase(action)) {
            // EDIT, like NEW, does nothing outside CORRECTIONS and CREDITS.
            switch(currentMode){
                case CORRECTIONS: title = "Коррекция"; break;
                case CREDITS: title = "Кредитная линия"; break;
                default: return;
            }

            // The alert appears both when nothing is selected and when more than one row is
            // selected.
            if(1 != ((AuObjectListView) getMainView()).getTable().getSelectedRowCount()) {
                getPane().alert("Не выбрана ни одна "+title);
                return;
            }
            bo = ((AuObjectListView) getMainView()).getSelectedObject();
            try {
                switch(currentMode) {
                  case CORRECTIONS:
                    view = corr;
                    view.setBusinessObject(bo);
                    LoggerContainer.debug(" Пробуем установить проверяльщик даты "+currentDate.addDays(CORRECTION_SHIFTDAYS));
                    ((AuGridView) view).getControl("Date").getControl().setInputVerifier(new DateInputVerifier(currentDate.addDays(CORRECTION_SHIFTDAYS),null)); // указываю ограничение на дату
                    break;
                  case CREDITS:
                    view = cred;
                    view.setBusinessObject(bo);
                    // The placeholder type with OID 0, which newCreditLine puts at index 0, is
                    // removed so it is not offered for an existing line; remove(0) relies on the
                    // placeholder being first.
                    if(creditTypes.containsOid(new OID(Integer.valueOf(0)))) {
                        creditTypes.remove(0);
                    }
                    // Lines read from storage may have no type list; they get the shared one so
                    // the type column can offer choices.
                    if(null == ((CreditLine)bo).getCreditTypeList())
                         ((CreditLine)bo).setCreditTypeList(creditTypes);
                    LoggerContainer.debug(" Пробуем установить проверяльщик даты "+currentDate.addDays(CREDITLINE_SHIFTDAYS));
                    ((AuGridView) view).getControl("DateFrom").getControl().setInputVerifier(new DateInputVerifier(currentDate.addDays(CREDITLINE_SHIFTDAYS),null));
                    break;
                  default:
                      return;
                }
                int res = JOptionPane.showOptionDialog(
                    getPane().getApplication().getComponent(),
                    view, title, JOptionPane.YES_NO_OPTION,
                    JOptionPane.PLAIN_MESSAGE, null, new Object[] {"Сохранить", "Не сохранять"},"Сохранить");
                // Save copies the editor into bo, checks it and stores it; the list refresh then
                // shows the edited values in place.
                if(0 ==res) {
                        name = "подготовке";
                        view.updateBO();
                        view.checkControls();
                        name = "сохранении";
                        storage.add(bo);
                        storage.saveBO(bo);
                        name = "завершающей фазе";
                        getMainView().refresh();
                        ((AuObjectListView) getMainView()).getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                    } else {
                         LoggerContainer.debug(" == Вот тебе и привет!");
                         return;
                    }
            } catch (Exception ex) {
                     // updateBO may already have changed bo in memory, so the list is read again
                     // from storage to drop those unsaved edits before the alert.
                     LoggerContainer.debug("Пробовали изменить, но обломились на ... "+name);
                    ex.printStackTrace();
                try {
                    // The else branch covers CREDITS, the only other mode that reaches here.
                    if (CORRECTIONS == currentMode) corrections.setBusinessObjectList((CorrectionList) storage.get(CorrectionList.class.getName(),getCriteria(30)));
                    else credits.setBusinessObjectList((CreditLineList) storage.get(CreditLineList.class.getName(),getCriteria(30)));
                    ((AuObjectListView) getMainView()).getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getPane().alert("Не удалось сохранить изменения: "+title);
                return;
            }
        } else
        if("DELETE".equalsIgnoreCase(action)) {
            // DELETE handles corrections only; the delete count decides whether the stored list is
            // updated and the alert shown.
            if(1 == ((AuObjectListView) getMainView()).getTable().getSelectedRowCount())
            {
                bo = ((AuObjectListView)getMainView()).getSelectedObject();
                try {
                    LoggerContainer.debug("Объект такой - "+bo.getClassName()+" OID такой - "+bo.getOid());
                    storage.add(bo);
                    // delete returns how many objects were removed; 0 leaves the list and the
                    // screen as they are.
                    qnty = storage.delete(bo.getClassName(),bo.getOid());
                    if(0 != qnty)
                    {
                        // The CorrectionList kept in storage is fetched without criteria, and the
                        // deleted OID is removed from it before the view refreshes.
                        CorrectionList corrList = (CorrectionList) storage.get(CorrectionList.class.getName());
                        corrList.removeOid(bo.getOid());
                        getMainView().refresh();
                        ((AuObjectListView) getMainView()).getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                    }
                } catch(Exception ex) {
                     LoggerContainer.debug("Приплыли при удалении корректировки ("+ex.getMessage()+")");
                     ex.printStackTrace();
                }
                // When delete throws, qnty stays 0, so no alert is shown and only the log records
                // the failure.
                LoggerContainer.debug("Удалено "+String.valueOf(qnty)+" объектов");
                if(0 != qnty) {
                    getPane().alert("Коррекция от "+((Correction)bo).getDate()+" на сумму "+((Correction)bo).getTotalAmount()+" "+((Correction)bo).getCurrencySapCode()+"\nудалена ");
                }
            } else
            {
                getPane().alert("Не выбрана ни одна коррекция");
                return;
            }
        } else
        if("DELETE2".equalsIgnoreCase(action)) {
            // Same flow as DELETE but for credit lines, except that a count of 0, including a
            // failed delete, shows a message that the line cannot be deleted.
            if(1 == ((AuObjectListView) getMainView()).getTable().getSelectedRowCount())
            {
                bo = ((AuObjectListView)getMainView()).getSelectedObject();
                try {
                     LoggerContainer.debug("Объект такой - "+bo.getClassName()+" OID такой - "+bo.getOid());
                     storage.add(bo);
                     qnty = storage.delete(bo.getClassName(),bo.getOid());
                     if(0 != qnty)
                     {
                        CreditLineList credList = (CreditLineList) storage.get(CreditLineList.class.getName());
                        credList.removeOid(bo.getOid());
                        getMainView().refresh();
                        ((AuObjectListView) getMainView()).getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                     }
                } catch(Exception ex) {
                     LoggerContainer.debug("Приплыли при удалении кредитной линии "+((CreditLine)bo).getCreditTypeName());
                     ex.printStackTrace();
                }
                LoggerContainer.debug("Удалена кредитная линия "+String.valueOf(qnty));
                if(0 != qnty) {
                    getPane().alert("Кредитная линия "+((CreditLine)bo).getCreditTypeName()+" c "+((CreditLine)bo).getDateFrom()+" по "+((CreditLine)bo).getDateTo()+"\nудалена ");
                } else {
                    getPane().alert("Кредитная линия "+((CreditLine)bo).getCreditTypeName()+" c "+((CreditLine)bo).getDateFrom()+" по "+((CreditLine)bo).getDateTo()+"\nНЕ МОЖЕТ БЫТЬ УДАЛЕНА ");
                }
            } else
            {
                getPane().alert("Не выбрана ни одна кредитная линия");
                return;
            }
        } else
        if("CLOSE".equalsIgnoreCase(action)) {
            // CLOSE toggles the selected credit line between open (empty DateTo) and closed on
            // currentDate, then saves it.
            if(1 == ((AuObjectListView) getMainView()).getTable().getSelectedRowCount())
            {
                bo = ((AuObjectListView)getMainView()).getSelectedObject();
                AuDate date = null;
                try {
                    if(bo instanceof CreditLine) {
                        // The old DateTo is kept so that a failed save restores the in-memory line
                        // to its previous state.
                        date = ((CreditLine)bo).getDateTo(); // в случае ошибки
                        // An empty DateTo means open, so the line is closed on currentDate; a line
                        // that has an end date is reopened by clearing it.
                        if("".equalsIgnoreCase(((CreditLine)bo).getDateTo().toString())) {
                            name = "закрыть";
                            ((CreditLine)bo).setDateTo(currentDate);
                        } else {
                            name = "открыть";
                            ((CreditLine)bo).setDateTo("");
                        }
                        storage.add(bo);
                        storage.saveBO(bo);
                    }
                    // The refresh runs even when the selected object is not a credit line, in
                    // which case nothing is saved.
                    getMainView().refresh();
                    ((AuObjectListView) getMainView()).getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                } catch(Exception ex) {
                    ((CreditLine)bo).setDateTo(date);
                    LoggerContainer.debug("Не удалось "+name+" кредитную линию");
                    ex.printStackTrace();
                }
            } else
            {
                getPane().alert("Не выбрана ни одна кредитная линия");
                return;
            }
        } else
        if("AGAIN".equalsIgnoreCase(action)) {
            // AGAIN undoes the layout of CORRECTIONS and CREDITS; the distributor list is filtered
            // again because itemStateChanged ignored filter changes while a mode was open.
            currentMode = SELECTION;
            refreshDistributorList(distList);
            splitLeft.setLeftComponent(regions);
            splitRight.setRightComponent(null);

            setMainView(distributors);

            bReport.setEnabled(true);
            bCorr.setEnabled(true);
            bCred.setEnabled(true);
            bPaymentsIdentification.setEnabled(true);

            // Removes b0, which the mode switch put at index 0.
            getToolBar().remove(0);
            getToolBar().revalidate();
        }
    }

    /**
     * Builds an unsaved correction for the selected distributor, in its currency, with the
     * logged-in user's full name as author, dated the day after currentDate, with zero amount,
     * type 0 and an empty remark; its OID comes from storage.getNextOid.
     */
    public Correction newCorrection() throws Exception {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        // If no distributor is selected and null comes back, getCurrency fails with a
        // NullPointerException.
        Distributor distributor = (Distributor) distributors.getSelectedObject();
        Currency currency = distributor.getCurrency();
        Correction newCorrection = new Correction(storage.getNextOid());

        newCorrection.setType(0);
        newCorrection.setTotalAmount(0.0); // Сумма коррекции
        newCorrection.setDistributor(distributor);
        newCorrection.setCurrency(currency);
        newCorrection.setAuthor(storage.getAuthorizedUser().getUserAccount().getFullName());
        newCorrection.setRemark("");
        newCorrection.setDate(currentDate.addDays(CORRECTION_SHIFTDAYS));

        return newCorrection;
    }

    /**
     * Builds an unsaved, open credit line (empty DateTo) starting the day before currentDate,
     * whose credit type is a placeholder with OID 0 and prompt text.
     */
    public CreditLine newCreditLine() throws Exception {
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        Distributor distributor = (Distributor) distributors.getSelectedObject();
        CreditType type = new CreditType(0,"<выберите тип кредита>",0);
        CreditLine newLine = new CreditLine(storage.getNextOid(),type,distributor);
        // The placeholder is inserted at index 0 of the shared creditTypes only when absent, and
        // EDIT removes it from there; creditTypes must already have been loaded by CREDITLINES.
        if(!creditTypes.containsOid(new OID(Integer.valueOf(0))))
               creditTypes.add(0,type);
        newLine.setCreditTypeList(creditTypes);
        newLine.setDateFrom(currentDate.addDays(CREDITLINE_SHIFTDAYS));
        newLine.setDateTo("");
        return newLine;
    }

    /**
     * Every region selection event, including those fired while a selection is still adjusting,
     * rebuilds the list.
     */
    public void valueChanged(ListSelectionEvent event) {
        refreshDistributorList(distList);
    }
    /**
     * Type and activity changes are ignored while corrections or credit lines are open; AGAIN
     * refilters, so changes made in the meantime take effect on return.
     */
    public void itemStateChanged(ItemEvent event) {
        if (CORRECTIONS == currentMode || CREDITS == currentMode) return;
        refreshDistributorList(distList);
    }

    // отбирает дистрибьюторов по региону, активности и типу
    public void refreshDistributorList(DistributorList distributorList) {
        int i;

        // A new list is built on every call; null input gives an empty list, and the result always
        // replaces the distributors view's object.
        list = new DistributorList();
        if(null != distributorList)
        {
        // учитываю регионы, типы и активность
        LoggerContainer.debug("Флажки такие - "+ (types.isConsignment()?"<конс> ":"") + (types.isCreditable()?"<кред> ":"") + (types.isPrepaid()?"<предопл>":"") );
          // The filter checks region, then activity, then type. Types 0, 5 and 6 pass whatever the
          // type flags; 1 and 4 need consignment, 2 needs creditable and 3 needs prepaid; any
          // other type code never passes. For example, an active type 2 distributor in a selected
          // region is shown when activity is 'all' and creditable is checked, but not when only
          // consignment is checked.
          for(i = 0; i< distributorList.size(); i++) {
              Distributor d = (Distributor)distributorList.getBO(i);
              // регион
              if(regions.isSelected(d.getRegionId()))
              {
                  // активность
                  if(activity.isAll() ||
                      (activity.isActive() && d.isActive()) ||
                      (activity.isNone() && !d.isActive()))
                  {
                      // тип
                      if((types.isConsignment() && (d.getDistributorType() == 4 || d.getDistributorType() == 1)) ||
                          (types.isCreditable() && d.getDistributorType() == 2) ||
                          (types.isPrepaid() && d.getDistributorType() == 3) ||
                          (d.getDistributorType() == 0) ||
                          (d.getDistributorType() == 5) ||
                          (d.getDistributorType() == 6)
                          )
                      {
                          list.addBO(d);
                      }
                  }
              }
          }
        }
        // Single selection is applied after the new list is set, matching getCriteria's use of one
        // selected distributor.
        distributors.setBusinessObject(list);
        distributors.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }


    //
    // интерфейс CriteriaMaker
    //
    public AuCriteria getCriteria(int index) {
        // Builds request criteria for the selected distributor. 10 adds its OID, the date filter
        // range when both ends are set, and LanguageData as 1 or 0; 30 adds the OID, currentDate
        // as DateFrom and LanguageData; 50 adds DistributorId and the range; any other index gives
        // empty criteria.
        ObjectStorage storage = getPane().getApplication().getObjectStorage();
        Distributor distributor;
        AuCriteria criteria = new AuCriteria();

        try{
          // The distributors view is written back first so the selection read next is current;
          // with no distributor selected, null is returned instead of criteria.
          this.updateBO();
          distributor = (Distributor) distributors.getSelectedObject();
          if(null == distributor)
             return null;
          storage.add(distributor);
        }catch (Exception ex) {
          LoggerContainer.debug("ReportSelectionScreenForm.getCriteria(): Какие-то проблемы с формированием критерия");
          ex.printStackTrace();
          // Any failure while reading the selection is logged and rethrown as a
          // NullPointerException, so callers see one exception type.
          throw new NullPointerException("distributor is null");
        }
        switch (index) {
            case 10: {
                criteria.setCriterion("OID", distributor.getOid().toString());
                if (dates.getDateFrom()!=null && dates.getDateTo()!=null) {
                    criteria.setCriterion("DateFrom", dates.getDateFrom().toString());
                    criteria.setCriterion("DateTo", dates.getDateTo().toString());
                }
                criteria.setCriterion("LanguageData", (distributor.getDataLanguage())?"1":"0");
                break;
            }
            case 30: { // в коррекции и кредитные линии передаётся текущая дата
                criteria.setCriterion("OID", distributor.getOid().toString());
                criteria.setCriterion("DateFrom", currentDate.toString());

                criteria.setCriterion("LanguageData", (distributor.getDataLanguage())?"1":"0");
                break;
            }
            default:
                break;
        }
        // 50 falls to the default case of the switch, so it needs its own check here.
        if(50 == index) {
            criteria.setCriterion("DistributorId", distributor.getOid().toString());
            if (dates.getDateFrom()!=null && dates.getDateTo()!=null) {
              criteria.setCriterion("DateFrom",dates.getDateFrom().toString());
              criteria.setCriterion("DateTo",dates.getDateTo().toString());
            }
        }
        return criteria;
    }

    /**
     * The key is ignored; every string request gets the index 10 criteria.
     */
    public AuCriteria getCriteria(String key) {
        return getCriteria(10);
    }

    /**
     * The form itself serves as its criteria maker.
     */
    public CriteriaMaker getCriteriaMaker() {
          return this;
    }

    /**
     * Only records the view; callers change the layout themselves.
     */
    public void setMainView(View view) {
          mainView = view;
    }

    public View getMainView() {
          return mainView;
    }

    /**
     * Writes the distributor list view back; getCriteria calls this before it reads the selection.
     */
    public void updateBO() throws Exception {
        distributors.updateBO();
    }

    /**
     * Always passes; the form checks none of its own controls.
     */
    public boolean checkControls() throws Exception {
          return true;
    }
}
