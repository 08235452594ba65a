/*
 * Base Swing form for choosing distributors from a table. The table is narrowed by selected
 * regions, activity, distributor types, sales channels and multi-stock state, with an optional
 * date filter and an optional combo of the chosen distributor's addresses. The constructor builds
 * the views and filter panels and starts a timer that applies the filters once background loading
 * stops. prepare() lays out the form and wires listeners, and resume() loads full lists from
 * storage and restores saved filter values. Every filter change goes through applyFilters, which
 * copies the values into this form's selectionState and the static properties shared by all forms,
 * then filters the table. The saveFilter flag, guarded by filterMutex, blocks these writes while
 * values are being set by code rather than by the user.
 */
package ceab.aurora.client.ui.employee;

import ceab.aurora.business.Address;
import ceab.aurora.business.AddressList;
import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.Interval;
import ceab.aurora.business.Period;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.SalesManDistributorList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AddressTableComboView;
import ceab.aurora.client.ui.AppletApplication;
import ceab.aurora.client.ui.ApplicationUtils;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.DatesSelectionFilter;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.MainActions;
import ceab.aurora.client.ui.manager.ManagerApplet;
import ceab.aurora.client.ui.manager.actions.AdditionalActions;
import ceab.aurora.client.ui.search.SearchAction;
import ceab.aurora.client.ui.search.SearchableForm;
import ceab.aurora.client.ui.util.DistributionSelectionFilterProperties;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
 * Инкапсулирует функциональность выбора списка дистрибьюторов
 */
public abstract class DistributorSelectionForm extends
        AuForm implements RegionSelectionListener,
        DistributorSelectionListener, SearchableForm {

    /**
     * Oid of the synthetic "all" entry that changeDistributorSelectionPerformed puts at the top of
     * the address combo; applyFilters uses OID.NEGATIVE directly for its placeholder entry.
     */
    private static OID ALL_OID = OID.NEGATIVE;

    // признак включения в режим выбора адреса
    protected boolean showAddressChoice = false;

    /**
     * Read only once, when the constructor creates distributorsView. Subclass field initializers
     * run after this constructor, so the value seen there is this class's initializer value.
     */
    protected boolean showGRD = false;

    // содержит ли выпадающий список адресов пунта 'Все'
    protected boolean hasAllAddrElem = true;

    /**
     * Checked in prepare() to decide whether datesFilter is placed at the top of the form, so it
     * must be set before prepare() runs.
     */
    protected boolean includeDateFilter = true;

    protected boolean includeParametersFilter = true;

    // выпадающий список адресов (складов) дистрибьютора
    protected AddressTableComboView addressesView;

    // Отображение списка регионов
    protected final RegionsView regionsView;
    // Таблица дистрибьюторов
    protected DistributorsView distributorsView;
    // Поддержка одиночного и множественного выбора
    protected boolean multipleSelection = true;

    /**
     * Polls every 500 ms. It stops itself after applying filters once the progress watcher reports
     * loading has stopped, and resume() restarts it. While it is running,
     * changeRegionSelectionPerformed skips its own refresh and leaves the refresh to the timer.
     */
    private Timer distrSelectionTimer = null;

    // Даты
    protected final DatesSelectionFilter datesFilter;
    // Виды активности
    private ActivityFilter activityFilter;
    // Типы дистрибьюторов
    private TypeFilter typeFilter;
    // выбор каналов сбыта
    private DistributionChannelFilter distrChannelFilter;
    // выбор состояния многоскладовости дистрибьютора
    private MultyStockFilter multyStockFilter;
    // панель фильтров 
    private JPanel filterPanel;

    // установка/снятие флага возможности запоминания
    // состояния фильтров (чтобы не совпасть с событиями
    // проставления начальных значений фильтров запоминать
    // их или в коем случае не запоминать)
    private final Object filterMutex = new Object();
    /**
     * When false, applyFilters, saveDateFilter, the address listener and the state-saving part of
     * changeDistributorSelectionPerformed all return early. It is set true in the constructor, in
     * prepare() and at the end of restoreFilters, and false while resume() loads lists.
     */
    private boolean saveFilter;

    // Название параметра с указанием начальной даты
    public static final String PARAM_START_DATE = "DistributorSelectionForm.START_DATE";
    // Название параметра с указанием конечной даты
    public static final String PARAM_FINISH_DATE = "DistributorSelectionForm.FINISH_DATE";
    // Название параметра с указанием имени интервала в системе учета
    public static final String PARAM_INTERVAL_NAME = "DistributorSelectionForm.INTERVAL_NAME";
    // Параметр для хранения ид-ков выбранных дистрибьторов
    public static final String PARAM_DISTRIBUTORS = "DistributorSelectionForm.DISTRIBUTOR_IDs";
    
    /**
     * Created in initFitlers before getDistributorPanel adds it to the layout; its text is written
     * only by renderCountLabel.
     */
    private JLabel countLabel;
    /**
     * Size of the list handed to the table in resume(), after the getDistributorList hook; it
     * stays 0 until the first resume.
     */
    private int totalDistributors;

    // общие параметры фильтров, разделяемые всеми формами
    protected static final DistributionSelectionFilterProperties properties = DistributionSelectionFilterProperties
            .getInstance();

    // сохранение настроечных параметров по данной
    // форме
    protected final DistributionSelectionFilterProperties selectionState = DistributionSelectionFilterProperties
            .getNewInstance();


    /**
     * Order matters. The address, region and date views come first, then the timer is started and
     * the table view is created with filtering off. initFitlers then builds the filter panels, and
     * through createFilterPanel it calls the overridable setFilterParams before any subclass
     * constructor body runs.
     */
    protected DistributorSelectionForm(AuPane pane, String title,
            boolean showAddressChoice, boolean multipleSelection,
            boolean saveSelection) {
        super(pane, title);

        this.addressesView = new AddressTableComboView(hasAllAddrElem, true);
        this.regionsView = new RegionsView();
        this.datesFilter = new DatesSelectionFilter();
        // применяет фильтры, как только завершится фоновая загрузка
        distrSelectionTimer = new Timer(
                500,
                new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Table filtering is switched off while applyFilters runs and turned back
                        // on afterwards. If saving is suppressed at that tick, applyFilters does
                        // nothing, but the timer still stops.
                        if (getApplication().getProgressWatcher()
                                .isStopped()) {
                            distributorsView.setFilterable(false);
                            applyFilters();
                            distributorsView.setFilterable(true);
                            distributorsView.switchTableFilter(true);
                            distrSelectionTimer.stop();
                        }
                    }
                });
        distrSelectionTimer.start();

        this.resumeForm = false;
        this.saveFilter = true;
        this.totalDistributors = 0;

        this.showAddressChoice = showAddressChoice;
        this.multipleSelection = multipleSelection;

        // Filtering stays off until the timer's first successful tick or a region change turns it
        // on.
        distributorsView = new DistributorsView(showGRD, saveSelection);
        distributorsView.setFilterable(false);

        initFitlers();
    }

    protected JPanel getFilterPanel() {
        return this.filterPanel;
    }

    protected TypeFilter getTypeFilter() {
        return this.typeFilter;
    }

    protected ActivityFilter getActivityFilter() {
        return this.activityFilter;
    }

    protected MultyStockFilter getMultyStockFilter() {
        return this.multyStockFilter;
    }

    /**
     * One shared listener reapplies all filters whenever any of the four filter panels changes.
     * filterPanel is built last because it arranges the four panels already created.
     */
    private void initFitlers() {
        ChangeListener filterListener = new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                applyFilters();
            }
        };

        this.countLabel = new JLabel();
        this.activityFilter = configFilterPanel(new ActivityFilter(), filterListener);
        this.distrChannelFilter = configFilterPanel(new DistributionChannelFilter(), filterListener);
        this.typeFilter = configFilterPanel(new TypeFilter(), filterListener);
        this.multyStockFilter = configFilterPanel(new MultyStockFilter(), filterListener);
        this.filterPanel = createFilterPanel();
    }

    /**
     * Listeners are registered and the layout is built before the shared and per-form states are
     * cleared and activity defaults to ACTIVE. Saving is then re-enabled, so the final
     * saveDateFilter call records the dates on screen.
     */
    @Override
    public void prepare() throws Exception {
        super.prepare();

        // Кнопки
        prepareButtons();
        // поиск
        createToolBarButton(MainActions.SEARCH);
        SearchAction.bindSearchKey(this);

        // The reset-distributor button is only offered in single-selection mode.
        if (!isMultipleSelection()){
            createToolBarButton(AdditionalActions.RESET_DISTRIBUTOR);
        }

        // Регионы
        regionsView.addRegionSelectionListener(this);
        // Дистрибьюторы
        distributorsView.addDistributorSelectionListener(this);

        JPanel paneright = createRightPanel();
        paneright.repaint();

        // Создание основной панели
        JPanel panel = getForm();

        if (isIncludeDateFilter())
            panel.add(datesFilter, BorderLayout.NORTH);

        panel.add(getRegionPanel("Список регионов:"), BorderLayout.WEST);
        panel.add(paneright, BorderLayout.CENTER);

        // properties is static, so clearing it here also discards values that other forms saved
        // there.
        properties.clear();
        selectionState.clear();

        // отображаем активных дистрибьюторов по умолчанию
        activityFilter.setActivity(ActivityTypeEnum.ACTIVE);

        // Only SELECTED events are stored; the matching DESELECTED event of the previous item is
        // ignored. The chosen Address goes into both the shared and the per-form state.
        if (showAddressChoice) {
            this.addressesView.addItemListener(new ItemListener() {

                public void itemStateChanged(ItemEvent e) {

                    if (canNotSaveFilters())
                        return;

                    if (e != null) {
                        if (e.getStateChange() == ItemEvent.SELECTED) {
                            properties
                                    .setAddress(Address.class.cast(e
                                            .getItem()));
                            selectionState.setAddress(Address.class
                                    .cast(e
                                            .getItem()));
                        }
                    }
                }
            });
        }
        
        // Every date change goes through saveDateFilter, which itself checks whether saving is
        // allowed.
        datesFilter.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                saveDateFilter();
            }
        });

        synchronized (filterMutex) {
            this.saveFilter = true;
        }

        saveDateFilter();
    }

    /**
     * A period is stored only when a named period is selected, otherwise null is stored. On
     * restore, a null period makes restoreFilters fall back to the explicit date range. Both dates
     * are always stored, and they are also published as the form parameters DateFrom and DateTo
     * via toString().
     */
    private void saveDateFilter() {
        if (canNotSaveFilters())
            return;

        Period period = null;
        if (datesFilter.isPeriodSelected()) {
            period = datesFilter.getPeriod();
        }

        AuDate from = datesFilter.getDateFrom();
        AuDate finishDate = datesFilter.getDateTo();

        selectionState.setPeriod(period);
        selectionState.setStartDate(from);
        selectionState.setFinishDate(finishDate);

        properties.setPeriod(period);
        properties.setStartDate(from);
        properties.setFinishDate(finishDate);

        addFormParameter("DateFrom", from.toString());
        addFormParameter("DateTo", finishDate.toString());
    }

    /**
     * Reads the flag under filterMutex. A true result means writes to the filter state must be
     * skipped.
     */
    protected boolean canNotSaveFilters() {
        synchronized (filterMutex) {
            return !this.saveFilter;
        }
    }

    /**
     * The distributor table sits in the centre. Below it is a vertical box holding the address
     * label and combo, only when showAddressChoice is set, followed by the filter panel.
     * getDistributorPanel also reapplies multipleSelection to the table's selection model as a
     * side effect.
     */
    protected JPanel createRightPanel() throws AuException {
        // Дистрибьюторы
        JPanel paneright = new JPanel(new BorderLayout());
        paneright.setBackground(AuColor.COLOR_BACK);
        paneright.setForeground(AuColor.COLOR_FORE);
        paneright.add(
                getDistributorPanel("Список дистрибьюторов:",
                        multipleSelection), BorderLayout.CENTER);
        JLabel addressLabel = new JLabel(
                "Список складов дистрибьютора:",
                SwingConstants.LEFT);
        addressLabel.setForeground(AuColor.COLOR_FORE);
        JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        labelPanel.add(addressLabel);
        labelPanel.setBackground(AuColor.COLOR_BACK);

        // Строка со списком выбора адресов дистрибьютора и панелью фильтров
        JPanel subPanel = new JPanel();
        subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.Y_AXIS));
        subPanel.setBackground(AuColor.COLOR_BACK);
        subPanel.setForeground(AuColor.COLOR_FORE);
        if (showAddressChoice) {
            subPanel.add(labelPanel);
            subPanel.add(addressesView);
        }

        subPanel.add(getFilterPanel());

        paneright.add(subPanel, BorderLayout.SOUTH);

        return paneright;
    }

    /**
     * Uses the same OID.POSITIVE key that getFullList passes to storage for complete lists.
     */
    private BusinessObjectList getAllTypes()
            throws AuException {
        return ApplicationUtils.get(getStorage(),
                DistributorTypeList.class, OID.POSITIVE);
    }

    /**
     * Returns the same panel it was given, so each typed filter field can be created, styled and
     * wired in a single assignment.
     */
    private static <E extends FilterPanel> E configFilterPanel(E panel,
            ChangeListener listener) {
        panel.setBackground(AuColor.COLOR_BACK);
        panel.setForeground(AuColor.COLOR_FORE);
        panel.addChangeListener(listener);
        return panel;
    }

    /**
     * The top row holds the activity filter on the left and channels in the centre; the bottom row
     * holds types in the centre and multi-stock on the right. The setFilterParams hook runs here,
     * during construction.
     */
    private JPanel createFilterPanel() {
        JPanel result = new JPanel(new BorderLayout());
        JPanel resultNorth = new JPanel(new BorderLayout());
        JPanel resultSouth = new JPanel(new BorderLayout());

        result.setBackground(AuColor.COLOR_BACK);
        result.setForeground(AuColor.COLOR_FORE);

        resultNorth.add(this.activityFilter, BorderLayout.WEST);
        resultNorth.add(this.distrChannelFilter, BorderLayout.CENTER);
        resultSouth.add(this.typeFilter, BorderLayout.CENTER);
        resultSouth.add(this.multyStockFilter, BorderLayout.EAST);

        result.add(resultNorth, BorderLayout.NORTH);
        result.add(resultSouth, BorderLayout.SOUTH);

        setFilterParams();

        return result;
    }

    /*
     * Добавление кнопок на форму выбора дистрибьютора - реализуется
     * в конкретных формах
     */
    public abstract void prepareButtons() throws Exception;

    /**
     * Empty hook. It is called during construction and again from restoreFilters right after this
     * form's selectionState is cleared, so an override can seed default filter values.
     */
    protected void setFilterParams() {
    }

    /*
     * Получить выбранный адрес
     */
    public Address getSelectedAddress() {
        // Read from the static shared properties, so it returns the last address stored by any
        // form that writes there, not necessarily this form's combo value.
        return properties.getAddress();
    }

    /*
     * Запустить форму
     */
    @Override
    public void resume() throws Exception {
        // перезапускаем обработчик выбора дистрибьютора
        if (!distrSelectionTimer.isRunning())
            distrSelectionTimer.restart();

        // If saving is already suppressed, loading is skipped. Otherwise the flag is turned off so
        // that filling the lists and restoring filter values does not overwrite saved state;
        // restoreFilters turns it back on.
        super.resume();
        // Получение списков дистрибьюторов, регионов и дивизионов
        if (canNotSaveFilters())
            return;

        synchronized (filterMutex) {
            this.saveFilter = false;
        }

        // Both full lists are read from storage; getRegionList and getDistributorList may narrow
        // them afterwards.
        DistributorList distributors = getAllDistributors();
        RegionList regions = getAllRegions();

        // коллекци типов дистрибьютров
        this.typeFilter.setObjectList(getAllTypes());
        // Установка списка регионов
        regionsView.setBusinessObjectList(getRegionList(regions, distributors));
        // установка списка каналов сбыта
        DistributionChannelList channels = getAllDistrChannels();
        // The channel list is handed to DistributionChannelRender's static setter before the
        // filter receives it.
        DistributionChannelRender.setChannelList(channels);
        distrChannelFilter.setObjectList(channels);
        // вывод списка дистрибьюторов, уточняемого в наследниках
        DistributorList distributorList = getDistributorList(distributors);
        // The total shown in the count label is the size after the getDistributorList hook, before
        // the on-screen filters are applied.
        this.distributorsView.setBusinessObjectList(distributorList);
        this.totalDistributors = distributorList.size();

        // восстановление фильтров
        restoreFilters();
    }

    /**
     * Looks the list up in storage by its class name with OID.POSITIVE and casts the result, so a
     * stored object of another type fails with ClassCastException.
     */
    public static <E extends BusinessObjectList> E getFullList(
            ObjectStorage storage, Class<E> clazz) throws AuException {

        return clazz.cast(storage.get(clazz.getName(), OID.POSITIVE));
    }

    protected DistributorList getAllDistributors() throws AuException {
        return getFullList(getStorage(), DistributorList.class);
    }

    protected RegionList getAllRegions() throws AuException {
        return getFullList(getStorage(), RegionList.class);
    }

    protected DistributorDivisionList getAllDivisions() throws AuException {
        return getFullList(getStorage(), DistributorDivisionList.class);
    }

    protected DistributionChannelList getAllDistrChannels() throws AuException{
        return getFullList(getStorage(), DistributionChannelList.class);
    }

    /*
     * Функция восстановления старых фильтров для любого класса при вызове
     * resume();
     */
    private void restoreFilters() {

        // Pushes the saved selectionState back into every filter widget while saving is still off,
        // then re-enables saving and applies the filters once.
        LoggerContainer.debug("start restore filters");

        // проверка типа класса для установки фильтров, специфических для
        // одного вида списка дистрибьютора на форме
        if (this == properties.getForm()) {
            // When the shared properties name this form, its own saved state is discarded and
            // rebuilt from setFilterParams, and this form is recorded in selectionState.
            this.selectionState.clear();
            setFilterParams();
            selectionState.setForm(this);
            LoggerContainer.debug("clear properties.");
        }

        // Параметры
        LoggerContainer.debug("restore period filter...");
        // New AuDate objects are built from the saved dates before being handed to the date
        // filter.
        AuDate from = new AuDate(this.selectionState.getStartDate());
        AuDate to = new AuDate(this.selectionState.getFinishDate());
        Period period = this.selectionState.getPeriod();
        // The filter is reset first; then a saved period, when present, takes precedence over the
        // explicit dates.
        datesFilter.reset();

        if (period != null) {
            datesFilter.selectPeriod(period);
            datesFilter.updatePeriodInfo(period);
        } else {
            datesFilter.selectDateRange(from, to);
        }

        // Регионы
        LoggerContainer.debug("restore regions filter...");
        RegionList regions = this.selectionState.getRegions();
        // A null region list, for example right after clear() with nothing saved since, makes
        // every region selected.
        if (regions != null) {
            regionsView.setSelectedObjects(regions);
        } else {
            regionsView.selectAll();
        }

        LoggerContainer.debug("restore activity type filter...");
        this.activityFilter.setActivity(this.selectionState.getActivityType());

        LoggerContainer.debug("restore stock type filter...");
        // multystock
        this.multyStockFilter.setState(this.selectionState.getMultyStockState());
        
        LoggerContainer.debug("restore distributor types filter...");
        // restore distributor types
        this.typeFilter.restoreFilter(this.selectionState.getDistributorType());
        
        // restore distributor distribution channel
        LoggerContainer.debug("restore distributor channels...");
        this.distrChannelFilter.restoreFilter(this.selectionState.getDistrChannels());

        // Восстанавливаем выбранные адреса и выбранных дистрибьторов
        DistributorList distr = properties.getDistributors();
        // The saved address is re-selected in the combo only when a distributor list has been
        // stored, address choice is shown and an address exists.
        if (distr != null) {
            LoggerContainer.debug("restore selected distributors...");
            Address address = properties.getAddress();
            if (showAddressChoice && address != null) {
                LoggerContainer.debug("restore selected addresses...");
                addressesView.setSelectedObject(address.getOid());
            }
        }

        LoggerContainer.debug("restore completed...");
        // return restoring of filter values
        synchronized (filterMutex) {
            // The flag must be true before applyFilters, otherwise applyFilters would return
            // immediately.
            this.saveFilter = true;
        }

        // This writes the restored values back into both states and filters the table.
        applyFilters();
    }

    /*
     * Главный вид формы
     */
    @Override
    public View getMainView() throws Exception {
        // getTableToSearch casts this view to AuObjectListView to reach its table.
        return distributorsView;
    }

    /*
     * Получить список выбранных дистрибьюторов
     */
    public DistributorList getSelectedDistributorList() {
        // Builds a new list on each call. It is empty when nothing is selected or the view returns
        // null, and never null itself.
        BusinessObject[] distributors = distributorsView.getSelectedObjects();
        DistributorList result = new DistributorList();
        if (distributors != null) {
            result.addAll(Arrays.asList(distributors));
        }
        return result;
    }

    /*
     * Получить имя выбранного интервала
     */
    @Deprecated
    public static String getIntervalName() {
        // Gives the String.valueOf form of the Interval built from the shared start and finish
        // dates.
        return String.valueOf(getInterval());
    }

    /*
     * Получить список дистрибьюторов для отображения на форме
     */
    public DistributorList getDistributorList(DistributorList distributors) {
        // Identity hook; overrides may narrow the distributors shown, and the result sets
        // totalDistributors.
        return distributors;
    }

    // Получить список регионов для отображения на форме
    protected RegionList getRegionList(RegionList regions,
            DistributorList distributors) {
        // Identity hook; the distributor list is passed so an override can restrict regions to
        // those relevant to it.
        return regions;
    }

    /**
     * The regions argument is not read here; applyFilters reads the selection from regionsView.
     * The sequence matches a timer tick and runs only when the timer is idle.
     */
    @Override
    public void changeRegionSelectionPerformed(
            RegionList regions) {
        //ensure table has updates after switch region
        if (!distrSelectionTimer.isRunning()) {
            distributorsView.setFilterable(false);
            applyFilters();
            distributorsView.setFilterable(true);
            distributorsView.switchTableFilter(true);
        }
    }

    /**
     * The address combo is rebuilt even when saving is suppressed. It gets an "all" entry
     * (ALL_OID, glossary text, empty GRD and SAP codes) followed by the distributor's addresses,
     * resorted by getSapCode, with index 0 selected. A null distributor leaves only the "all"
     * entry.
     */
    @Override
    public void changeDistributorSelectionPerformed(
            Distributor distributor) {

        // при смене выбора списка дистрибьюторов меняем список
        if (showAddressChoice) {
            AddressList addressList;

            if (distributor == null) {
                addressList = new AddressList();
            } else {
                addressList = distributor.getAddresses();
            }
            AddressList result = new AddressList();

            Address adn = new Address(ALL_OID, Glossary.get("glossary.all"));
            adn.setGRDCode("");
            adn.setSapCode("");
            result.add(0, adn);
            result.addAll(addressList);
            result.resort(Address.class.getName(), "getSapCode", 2);
            this.addressesView.setBusinessObjectList(result);
            addressesView.setSelectedIndex(0);
        }

        // Below this point the selection is stored in both states and the count is refreshed, but
        // only while saving is allowed.
        if (canNotSaveFilters())
            return;

        DistributorList selected = getSelectedDistributorList();
        properties.setDistributors(selected);
        selectionState.setDistributors(selected);
        // render count of distributors in count label
        renderCountLabel(this.distributorsView.getBusinessObjectList().size());
        
        // In single-selection mode, when the application is an AppletApplication whose applet is a
        // ManagerApplet, the first selected distributor becomes the applet's current distributor.
        if (!isMultipleSelection() && selected != null && !selected.isEmpty() && 
                getApplication() instanceof AppletApplication) {
            AppletApplication application = (AppletApplication)getApplication();
            if (application.getApplet() instanceof ManagerApplet){
                ManagerApplet applet = 
                        (ManagerApplet)application.getApplet();
                applet.setCurrentDistributor((Distributor)selected.get(0));
            }
        }
    }

    public void clearSelections() {
        distributorsView.getTable().clearSelection();
    }

    /**
     * Reads the current value of all five filters, saves the dates, writes the values into both
     * states, then filters the table. Returns at once while saving is suppressed.
     */
    private void applyFilters() {
        if (canNotSaveFilters())
            return;
        
        RegionList regions = this.regionsView.getSelectedRegions();
        ActivityTypeEnum activityType = getActivityFilter().getActivityCode();
        Integer[] types = getTypeFilter().getSelected();
        MultyStockFilterState stockState = getMultyStockFilter().getState();
        Integer[] distrChannels = distrChannelFilter.getSelected();

        // save filter for periods
        saveDateFilter();

        selectionState.setRegions(regions);
        selectionState.setActivityType(activityType);
        selectionState.setMultyStockState(stockState);
        selectionState.setDistributorType(types);
        selectionState.setDistrChannels(distrChannels);

        properties.setRegions(regions);
        properties.setActivityType(activityType);
        properties.setMultyStockState(stockState);
        properties.setDistributorType(types);
        properties.setDistrChannels(distrChannels);

        distributorsView.applyFilter(regions, activityType, types, distrChannels,
                stockState);

        // Only the first stored distributor is checked. If a region change removes that
        // distributor's oid from the view's list, the combo is reset to a single placeholder with
        // OID.NEGATIVE, named "Все" when hasAllAddrElem is set and empty otherwise.
        DistributorList distr = properties.getDistributors();
        if (distr != null && showAddressChoice && !distr.isEmpty() &&
                !distributorsView.getBusinessObjectList().containsOid(((Distributor)distr.get(0)).getOid()) ) {
            AddressList result = new AddressList();
            if (hasAllAddrElem) {
                Address adn = new Address(OID.NEGATIVE, "Все");
                adn.setGRDCode("");
                adn.setSapCode("");
                result.add(0, adn);
            } 
            else {
                Address adn = new Address(OID.NEGATIVE, "");
                adn.setGRDCode("");
                adn.setSapCode("");
                result.add(0, adn);
            }
                
            // сброс списка адресов, если выбранный дистрибьютор
            // не попал в отфильтрованную таблицу
            addressesView.setBusinessObjectList(result);
        }

        // The count is refreshed on every run, using the view's current list size.
        renderCountLabel(this.distributorsView.getBusinessObjectList().size());
    }
    
    /**
     * In multiple mode it shows total, listed and selected counts, for example 120, 35 and 3;
     * single mode omits the selected count. MessageFormat formats the numbers with the default
     * locale, so a total like 1200 may be shown with a grouping separator.
     */
    private void renderCountLabel(int currentDistributors) {
        if (multipleSelection) {
            this.countLabel.setText(MessageFormat.format(
                    " Всего записей: {0}, из них в списке: {1}, выбрано: {2}",
                    this.totalDistributors,
                    currentDistributors,
                    this.distributorsView.getSelectedObjects().length
            ));
        } else {
            this.countLabel.setText(MessageFormat.format(
                    " Всего записей: {0}, из них в списке: {1}",
                    this.totalDistributors, currentDistributors));
        }        
    }

    // возвращает панель со списком регионов и кнопкой "выбрать все"
    protected JPanel getRegionPanel(String paneName) {
        JLabel labelRegions = new JLabel(paneName);
        labelRegions.setBackground(AuColor.COLOR_BACK);
        labelRegions.setForeground(AuColor.COLOR_FORE);
        labelRegions.setHorizontalAlignment(SwingConstants.LEFT);

        AbstractButton regionButton = new JButton("Выбрать все");
        regionButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                regionsView.selectAll();
            }
        });

        JPanel paneRegions = new JPanel(new BorderLayout());
        paneRegions.setBackground(AuColor.COLOR_BACK);
        paneRegions.setForeground(AuColor.COLOR_FORE);
        paneRegions.setPreferredSize(new Dimension(270, 500));
        paneRegions.add(labelRegions, BorderLayout.NORTH);
        paneRegions.add(regionsView, BorderLayout.CENTER);
        paneRegions.add(regionButton, BorderLayout.SOUTH);

        return paneRegions;
    }

    /**
     * Besides building the panel, this sets multipleSelection and the table's selection model from
     * the argument. The select-all button exists only in multiple mode, and countLabel must
     * already have been created by initFitlers.
     */
    protected JPanel getDistributorPanel(String paneName, boolean multiSelection) {
        setMultipleSelection(multiSelection);
        JLabel labelDistributors = new JLabel(paneName);
        labelDistributors.setBackground(AuColor.COLOR_BACK);
        labelDistributors.setForeground(AuColor.COLOR_FORE);
        labelDistributors.setHorizontalAlignment(SwingConstants.LEFT);
        JPanel paneDistributors = new JPanel(new BorderLayout());
        paneDistributors.setBackground(AuColor.COLOR_BACK);
        paneDistributors.setForeground(AuColor.COLOR_FORE);
        paneDistributors.setPreferredSize(new Dimension(330, 250));
        paneDistributors.add(labelDistributors, BorderLayout.NORTH);
        paneDistributors.add(distributorsView, BorderLayout.CENTER);

        JPanel panelInfo = new JPanel(new BorderLayout());
        panelInfo.setBackground(AuColor.COLOR_BACK);
        panelInfo.setForeground(AuColor.COLOR_FORE);

        panelInfo.add(countLabel,
                java.awt.BorderLayout.CENTER);

        countLabel.setBackground(AuColor.COLOR_BACK);
        countLabel.setForeground(AuColor.COLOR_FORE);
        countLabel.setHorizontalAlignment(SwingConstants.LEFT);

        if (isMultipleSelection()) {
            // Создаем кнопку для работы с таблицей дистрибьюторов
            AbstractButton distributorsButton = new JButton("Выбрать все");
            distributorsButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    distributorsView.selectAll();
                }
            });

            panelInfo.add(distributorsButton, java.awt.BorderLayout.SOUTH);
        }

        paneDistributors.add(panelInfo, java.awt.BorderLayout.SOUTH);

        return paneDistributors;
    }

    /*
     * Получить интервал
     */
    @Deprecated
    public static Interval getInterval() {
        // Static, so it reflects the dates last saved by whichever form wrote the shared
        // properties.
        return new Interval(properties.getStartDate(), properties.getFinishDate());
    }

    public boolean isMultipleSelection() {
        return multipleSelection;
    }

    /**
     * The table's selection model is switched along with the flag. renderCountLabel and the reset
     * button choice in prepare() read this flag.
     */
    public void setMultipleSelection(boolean multipleSelection) {
        this.multipleSelection = multipleSelection;
        this.distributorsView.setDistributorSelectionModel(multipleSelection);
    }

    public boolean isIncludeDateFilter() {
        return includeDateFilter;
    }

    /**
     * Only takes effect if set before prepare() lays out the form.
     */
    public void setIncludeDateFilter(boolean includeDateFilter) {
        this.includeDateFilter = includeDateFilter;
    }

    public boolean isIncludeParametersFilter() {
        return includeParametersFilter;
    }

    public void setIncludeParametersFilter(boolean includeParametersFilter) {
        this.includeParametersFilter = includeParametersFilter;
    }

    /**
     * Same storage lookup pattern and OID.POSITIVE key as getAllTypes.
     */
    protected SalesManDistributorList getAllSaleManDistributors() throws
            AuException {
        return ApplicationUtils.get(getStorage(),
                SalesManDistributorList.class, OID.POSITIVE);
    }

    @Override
    public JTable getTableToSearch() {
        try {
            // Any exception, including a failed cast, is logged and null is returned to the
            // caller.
            return ((AuObjectListView) getMainView()).getTable();
        } catch (Exception ex) {
            LoggerContainer.error(ex);
        }
        return null;
    }
}
