/*
 * Lets the user narrow a distributor table by region, date range or period, activity, distributor
 * type, distribution channel and multi-stock state, and optionally pick one warehouse address of
 * the chosen distributor. The constructor builds the four filter panels and starts a 500 ms timer
 * that runs the first filter pass once the application's progress watcher reports stopped.
 * prepare() lays out the panels and clears stored state. resume() loads the lists from storage,
 * and restoreFilters() writes the stored choices back into the widgets before calling
 * applyFilters(). Filter panel and region changes end in applyFilters(), which writes every choice
 * both to the static shared properties and to this form's selectionState, then filters the
 * distributor view. The saveFilter flag, guarded by filterMutex, makes these writers return early
 * while resume() reloads lists, so the widget events fired during the reload do not overwrite
 * stored state.
 */
package compass.aurora.client.ui.employee;

import compass.aurora.business.Address;
import compass.aurora.business.AddressList;
import compass.aurora.business.DistributionChannelList;
import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorDivisionList;
import compass.aurora.business.DistributorList;
import compass.aurora.business.DistributorTypeList;
import compass.aurora.business.Interval;
import compass.aurora.business.Period;
import compass.aurora.business.RegionList;
import compass.aurora.business.SalesManDistributorList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AddressTableComboView;
import compass.aurora.client.ui.AppletApplication;
import compass.aurora.client.ui.ApplicationUtils;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.DatesSelectionFilter;
import compass.aurora.client.ui.MainApplet;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.MainActions;
import compass.aurora.client.ui.archive.ArchiveApplet;
import compass.aurora.client.ui.manager.ManagerApplet;
import compass.aurora.client.ui.manager.actions.AdditionalActions;
import compass.aurora.client.ui.search.SearchAction;
import compass.aurora.client.ui.search.SearchableForm;
import compass.aurora.client.ui.util.DistributionSelectionFilterProperties;
import compass.aurora.service.ObjectStorage;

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

public abstract class DistributorSelectionForm extends AuForm implements
		RegionSelectionListener, DistributorSelectionListener,
		SearchableForm {

	/**
	 * Oid given to the synthetic "all" address entry that changeDistributorSelectionPerformed
	 * places at the top of the address list.
	 */
	private static OID ALL_OID = OID.NEGATIVE;
	protected boolean showAddressChoice = false;
	protected boolean showGRD = false;
	protected boolean hasAllAddrElem = true;
	protected boolean includeDateFilter = true;
	protected boolean includeParametersFilter = true;
	protected boolean multipleSelection = true;

	/**
	 * Компонент выбора адреса для дистрибьютора
	 */
	protected AddressTableComboView addressesView = new AddressTableComboView(
			hasAllAddrElem, true);

	/**
	 * Панель выбора регионов
	 */
	protected final RegionsView regionsView = new RegionsView();

	/**
	 * Панель выбора дистрибьюторов
	 */
	protected DistributorsView distributorsView;

	/**
	 * Polls every 500 ms until the progress watcher is stopped, then filters once and stops
	 * itself. While it runs, changeRegionSelectionPerformed skips filtering; resume() restarts it.
	 */
	private Timer distrSelectionTimer = null;

	/**
	 * Панель выбора даты и периода
	 */
	protected final DatesSelectionFilter datesFilter = new DatesSelectionFilter();

	private ActivityFilter activityFilter;
	private TypeFilter typeFilter;
	private DistributionChannelFilter distrChannelFilter;
	private MultyStockFilter multyStockFilter;

	private JPanel filterPanel;
	/**
	 * Lock for saveFilter, which is read and written only inside synchronized blocks on this
	 * object.
	 */
	private final Object filterMutex = new Object();
	/**
	 * When false, canNotSaveFilters() is true and saveDateFilter, applyFilters, the address
	 * listener and the distributor selection handler return before touching stored state. resume()
	 * clears it; prepare() and the end of restoreFilters() set it again.
	 */
	private boolean saveFilter;

	/**
	 * Parameter keys are prefixed with the simple class name, giving for example
	 * "DistributorSelectionForm.START_DATE".
	 */
	public static final String PARAM_START_DATE = DistributorSelectionForm.class
			.getSimpleName() + ".START_DATE";
	public static final String PARAM_FINISH_DATE = DistributorSelectionForm.class
			.getSimpleName() + ".FINISH_DATE";

	public static final String PARAM_INTERVAL_NAME = DistributorSelectionForm.class
			.getSimpleName() + ".INTERVAL_NAME";

	public static final String PARAM_DISTRIBUTORS = DistributorSelectionForm.class
			.getSimpleName() + ".DISTRIBUTOR_IDs";

	private JLabel countLabel;
	/**
	 * Size of the list handed to distributorsView in resume(), shown as the total in countLabel;
	 * stays 0 until the first resume().
	 */
	private int totalDistributors;

	/**
	 * Shared instance from getInstance(), held statically, so every form of this type reads and
	 * writes the same selection; getInterval() and getSelectedAddress() read from it.
	 */
	protected static final DistributionSelectionFilterProperties properties = DistributionSelectionFilterProperties
			.getInstance();

	/**
	 * Per-form store from getNewInstance(); restoreFilters() reads the widget states back from
	 * here rather than from the shared properties.
	 */
	protected final DistributionSelectionFilterProperties selectionState = DistributionSelectionFilterProperties
			.getNewInstance();

	/**
	 *  Инициализирует новый экземпляр класс
	 */

	protected DistributorSelectionForm(AuPane pane, String title,
			boolean showAddressChoice, boolean multipleSelection,
			boolean saveSelection) {
		super(pane, title);
		// The filter pass pauses table filtering while filters are applied, then re-enables it and
		// turns the table filter on before stopping the timer.
		distrSelectionTimer = new Timer(500, new ActionListener() {

			public void actionPerformed(final ActionEvent e) {
				if (getApplication().getProgressWatcher().isStopped()) {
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
		this.distributorsView = new DistributorsView(showGRD, saveSelection);
		// Table filtering stays off until the timer's first pass turns it on.
		distributorsView.setFilterable(false);
		// Also calls the overridable setFilterParams() through createFilterPanel(), so that hook
		// runs during construction.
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
	 * One shared ChangeListener makes any change in the activity, channel, type or multi-stock
	 * panel re-run applyFilters(). countLabel is created here because getDistributorPanel(),
	 * reached later from prepare(), adds it to the layout.
	 */
	private void initFitlers() {

		final ChangeListener filterListener = new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				applyFilters();
			}
		};

		// -------------------------
		// Number of records info
		// -------------------------
		this.countLabel = new JLabel();

		// Filters initialization

		this.activityFilter = configFilterPanel(new ActivityFilter(),
				filterListener);

		this.distrChannelFilter = configFilterPanel(
				new DistributionChannelFilter(), filterListener);

		this.typeFilter = configFilterPanel(new TypeFilter(), filterListener);

		this.multyStockFilter = configFilterPanel(new MultyStockFilter(),
				filterListener);

		// Needs all four filter panels to exist, since it places each of them.
		this.filterPanel = createFilterPanel();
	}

	/**
	 * Builds the layout and clears state. The reset-distributor toolbar button is added only in
	 * single-selection mode. createRightPanel() must run after the constructor has built
	 * filterPanel and countLabel.
	 */
	public void prepare() throws Exception {
		super.prepare();
		prepareButtons();
		createToolBarButton(MainActions.SEARCH);
		SearchAction.bindSearchKey(this);

		if (!isMultipleSelection()) {
			createToolBarButton(AdditionalActions.RESET_DISTRIBUTOR);
		}

		// Panel to select regions
		this.regionsView.addRegionSelectionListener(this);

		// Panel to select distributors
		this.distributorsView.addDistributorSelectionListener(this);

		final JPanel paneright = createRightPanel();
		paneright.repaint();

		final JPanel panel = this.getForm();

		// Date selection
		if (isIncludeDateFilter()) {
			// The date panel is added only if includeDateFilter is set before prepare() runs;
			// later changes to that flag have no effect on the layout.
			panel.add(this.datesFilter, BorderLayout.NORTH);
		}

		// Region selection
		final String regionInfo = "Список регионов:";
		panel.add(getRegionPanel(regionInfo), BorderLayout.WEST);

		// Distributer selection
		panel.add(paneright, BorderLayout.CENTER);

		// Clears both the shared and the per-form store, so a freshly prepared form starts with no
		// remembered regions, dates or distributors.
		properties.clear();
		this.selectionState.clear();

		this.activityFilter.setActivity(ActivityTypeEnum.ACTIVE);
		if (showAddressChoice) {
			// Stores the address only on SELECTED events, so the matching DESELECTED event of the
			// previous item does not overwrite it.
			addressesView.addItemListener(new ItemListener() {

				public void itemStateChanged(ItemEvent e) {
					if (canNotSaveFilters()) {
						return;
					}
					if ((e != null)
							&& (e.getStateChange() == ItemEvent.SELECTED)) {
						properties.setAddress((Address) e.getItem());
						selectionState.setAddress((Address) e.getItem());
					}
				}
			});
		}
		datesFilter.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				saveDateFilter();
			}
		});

		// Enables saving before the initial date range is recorded; otherwise saveDateFilter would
		// return at once.
		synchronized (this.filterMutex) {
			this.saveFilter = true;
		}

		saveDateFilter();
	}

	@SuppressWarnings("deprecation")
	private void saveDateFilter() {
		if (canNotSaveFilters()) {
			return;
		}
		final Period period = this.datesFilter.isPeriodSelected() ? this.datesFilter
				.getPeriod()
				: null;
		final AuDate from = this.datesFilter.getDateFrom();
		final AuDate finishDate = this.datesFilter.getDateTo();
		this.selectionState.setPeriod(period);
		this.selectionState.setStartDate(from);
		this.selectionState.setFinishDate(finishDate);
		properties.setPeriod(period);
		properties.setStartDate(from);
		properties.setFinishDate(finishDate);
		addFormParameter("DateFrom", from.toString()); 
		addFormParameter("DateTo", finishDate.toString()); 
	}

	protected boolean canNotSaveFilters() {
		synchronized (this.filterMutex) {
			return (!this.saveFilter);
		}
	}

	/**
	 * Puts the distributor list in the centre and, below it, a vertical stack of the optional
	 * address label and selector followed by the filter panel.
	 */
	protected JPanel createRightPanel() throws AuException {
		// Distributer selection
		final JPanel paneright = new JPanel(new BorderLayout());
		paneright.setBackground(AuColor.COLOR_BACK);
		paneright.setForeground(AuColor.COLOR_FORE);
		final String distrInfo = "Список дистрибьюторов:";
		paneright.add(getDistributorPanel(distrInfo, multipleSelection),
				BorderLayout.CENTER);
		JLabel addressLabel = new JLabel(
				"Список складов дистрибьютора:", SwingConstants.LEFT);
		addressLabel.setForeground(AuColor.COLOR_FORE);
		JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		labelPanel.add(addressLabel);
		labelPanel.setBackground(AuColor.COLOR_BACK);
		JPanel subPanel = new JPanel();
		subPanel.setLayout(new BoxLayout(subPanel, BoxLayout.Y_AXIS));
		subPanel.setBackground(AuColor.COLOR_BACK);
		subPanel.setForeground(AuColor.COLOR_FORE);
		// Address selection
		if (showAddressChoice) {
			subPanel.add(labelPanel);
			subPanel.add(this.addressesView);
		}
		// Виды отображаемых дистрибьюторов
		subPanel.add(getFilterPanel());
		paneright.add(subPanel, BorderLayout.SOUTH);
		return paneright;
	}

	private BusinessObjectList getAllTypes() throws AuException {
		// Loads the complete distributor type list (OID.POSITIVE) used to fill the type filter in
		// resume().
		return ApplicationUtils.get(getStorage(), DistributorTypeList.class,
				OID.POSITIVE);
	}

	/**
	 * Установить настройки панели фильтров.
	 *
	 * @param <E>
	 *            тип панели
	 * @param panel
	 *            панель фильтра
	 * @param listener
	 *            слушатель изменений
	 * @return переданная на вход панель фильтра
	 */
	private static <E extends FilterPanel> E configFilterPanel(final E panel,
			final ChangeListener listener) {
		panel.setBackground(AuColor.COLOR_BACK);
		panel.setForeground(AuColor.COLOR_FORE);
		panel.addChangeListener(listener);
		return panel;
	}

	/**
	 * North row: activity filter on the left, channel filter filling the rest. South row: type
	 * filter filling the row, multi-stock filter on the right.
	 */
	private JPanel createFilterPanel() {
		final JPanel result = new JPanel(new BorderLayout());

		// Help panels
		final JPanel resultNorth = new JPanel(new BorderLayout());
		final JPanel resultSouth = new JPanel(new BorderLayout());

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

	public abstract void prepareButtons() throws Exception;

	/**
	 * Empty hook; called when the filter panel is built and again in restoreFilters() after
	 * selectionState has been cleared.
	 */
	protected void setFilterParams() {
	}

	/**
	 * Reads the shared store, so the result is the address last stored by any form that shares
	 * properties.
	 */
	public Address getSelectedAddress() {
		return properties.getAddress();
	}

	@Override
	public void resume() throws Exception {
		if (!distrSelectionTimer.isRunning()) {
			distrSelectionTimer.restart();
		}
		super.resume();

		if (canNotSaveFilters()) {
			return;
		}
		synchronized (this.filterMutex) {
			this.saveFilter = false;
		}
		final DistributorList distributors = getAllDistributors();

		final RegionList regions = getAllRegions();
		this.typeFilter.setObjectList(getAllTypes());

		this.regionsView
				.setBusinessObjectList(getRegionList(regions, distributors));
		final DistributionChannelList channels = getAllDistrChannels();
		// Hands the channel list to DistributionChannelRender through a static setter before the
		// channel filter gets the same list.
		DistributionChannelRender.setChannelList(channels);
		this.distrChannelFilter.setObjectList(channels);
		final DistributorList distributorsList = getDistributorList(distributors);
		this.distributorsView.setBusinessObjectList(distributorsList);
		// The total counts the list after the getDistributorList hook, not the raw storage list.
		this.totalDistributors = distributorsList.size();
		restoreFilters();
	}

	// Здесь использую нестандартное приведение типа, при проверке
	// которого отваливаться не по if(), а исключением.
	public static <E extends BusinessObjectList> E getFullList(
			final ObjectStorage storage, final Class<E> clazz)
			throws AuException {
		// Looks the list up by class name with OID.POSITIVE. A null result passes through
		// Class.cast as null.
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

	protected DistributionChannelList getAllDistrChannels()
			throws AuException {
		return getFullList(getStorage(), DistributionChannelList.class);
	}

	/**
	 * Writes selectionState back into the widgets, then turns saving on and calls applyFilters(),
	 * which stores the restored values again. When this form is the one recorded in the shared
	 * properties, the per-form state is cleared first, so the defaults from setFilterParams() are
	 * used.
	 */
	private void restoreFilters() {
		LoggerContainer.debug("start restore filters");
		if (this == properties.getForm()) {
			this.selectionState.clear();
			this.setFilterParams();
			this.selectionState.setForm(this);
			LoggerContainer.debug("clear properties.");
		}
		/**
		 * Restore dates and period from property objects
		 */
		LoggerContainer.debug("restore period filter...");
		// A stored period takes priority over the stored date range; the range is used only when
		// no period was saved.
		final AuDate from = new AuDate(selectionState.getStartDate());
		final AuDate to = new AuDate(selectionState.getFinishDate());
		final Period period = selectionState.getPeriod();
		this.datesFilter.reset();
		if (period != null) {
			this.datesFilter.selectPeriod(period);
			this.datesFilter.updatePeriodInfo(period);
		} else {
			this.datesFilter.selectDateRange(from, to);
		}
		/**
		 * Restore regions selection
		 */
		LoggerContainer.debug("restore regions filter...");
		final RegionList regions = selectionState.getRegions();
		// With no stored regions (null), every region is selected.
		if (regions != null) {
			this.regionsView.setSelectedObjects(regions);
		} else {
			this.regionsView.selectAll();
		}

		/**
		 * Restore activity type selection
		 */
		LoggerContainer.debug("restore activity type filter...");
		this.activityFilter
				.setActivity(selectionState.getActivityType());

		/**
		 * Restore stock type selection
		 */
		LoggerContainer.debug("restore stock type filter...");
		this.multyStockFilter.setState(selectionState.getMultyStockState());

		/**
		 * Restore distributor types selection
		 */
		LoggerContainer.debug("restore distributor types filter...");
		this.typeFilter.restoreFilter(selectionState.getDistributorType());

		/**
		 * Restore distributor channels selection
		 */
		LoggerContainer.debug("restore distributor channels...");
		this.distrChannelFilter.restoreFilter(selectionState
				.getDistrChannels());
		// Distributor rows are not reselected here. Only the address is restored, and only when
		// distributors were stored, the address selector is shown, and an address exists.
		final DistributorList distr = properties.getDistributors();
		if (distr != null) {
			LoggerContainer.debug("restore selected distributors...");
			final Address address = properties.getAddress();
			if (this.showAddressChoice && (address != null)) {
				LoggerContainer.debug("restore selected addresses...");
				this.addressesView.setSelectedObject(address.getOid());
			}
		}
		LoggerContainer.debug("restore completed...");
		synchronized (this.filterMutex) {
			this.saveFilter = true;
		}
		applyFilters();
	}

	public View getMainView() throws Exception {
		return this.distributorsView;
	}

	/**
	 * Метод возвращает список всех выбранных дистрибьюторов.
	 *
	 * @return список дистрибьюторов
	 */
	public DistributorList getSelectedDistributorList() {
		// Never returns null: an empty list is returned when the view reports no selection.
		final BusinessObject[] distributors = this.distributorsView
				.getSelectedObjects();
		final DistributorList result = new DistributorList();
		if (distributors != null) {
			result.addAll(Arrays.asList(distributors));
		}
		return result;
	}

	@Deprecated
	public static String getIntervalName() {
		return String.valueOf(DistributorSelectionForm.getInterval());
	}

	/**
	 * Identity hook; subclasses may return a narrowed list, which then sets totalDistributors.
	 */
	public DistributorList getDistributorList(
			final DistributorList distributors) {
		return distributors;
	}

	protected RegionList getRegionList(final RegionList regions,
			final DistributorList distributors) {
		return regions;
	}

	/**
	 * The passed list is not used; applyFilters() reads the selected regions from regionsView.
	 * Nothing happens while the start-up timer is still running, because its own pass will filter.
	 */
	public void changeRegionSelectionPerformed(final RegionList regions) {
		if (!distrSelectionTimer.isRunning()) {
			distributorsView.setFilterable(false);
			applyFilters();
			distributorsView.setFilterable(true);
			distributorsView.switchTableFilter(true);
		}
	}

	public void changeDistributorSelectionPerformed(
			final Distributor distributor) {
		// The address list is rebuilt even when saving is off. The "all" entry with empty GRD and
		// SAP codes is inserted, then the distributor's addresses (none for a null distributor),
		// then the list is resorted by getSapCode, and the first row after sorting is selected.
		if (showAddressChoice) {
			final AddressList addressList;
			if (distributor == null) {
				addressList = new AddressList();
			} else {
				addressList = distributor.getAddresses();
			}
			final BusinessObjectList result = new AddressList();
			final Address adn = new Address(ALL_OID, Glossary.get("glossary.all"));
			adn.setGRDCode("");
			adn.setSapCode("");
			result.add(
					0,
					adn);
			result.addAll(addressList);
			result.resort(Address.class.getName(), "getSapCode", 2);
			addressesView.setBusinessObjectList(result);
			addressesView.setSelectedIndex(0);
		}
		if (canNotSaveFilters()) {
			return;
		}
		// The selection is stored in both stores before the count label is updated, since the
		// label reads the view's selected objects.
		final DistributorList selected = getSelectedDistributorList();
		properties.setDistributors(selected);
		this.selectionState.setDistributors(selected);

		renderCountLabel(this.distributorsView.getBusinessObjectList().size());
		// In single-selection mode inside an applet, the first selected distributor becomes the
		// current distributor of a ManagerApplet or ArchiveApplet; other applet types are left
		// alone.
		if (!isMultipleSelection() && (selected != null)
				&& !selected.isEmpty()
				&& (getApplication() instanceof AppletApplication)) {
			final AppletApplication application = (AppletApplication) getApplication();
			final MainApplet mainApplet = application.getApplet();
			if (mainApplet instanceof ManagerApplet) {
				final ManagerApplet applet = (ManagerApplet) mainApplet;
				applet.setCurrentDistributor((Distributor) selected
						.get(0));
			} else if (mainApplet instanceof ArchiveApplet) {
				final ArchiveApplet applet = (ArchiveApplet) mainApplet;
				applet.setCurrentDistributor((Distributor) selected
						.get(0));
			}
		}
	}

	public void clearSelections() {
		this.distributorsView.getTable().clearSelection();
	}

	/**
	 * Reads every filter widget, stores the dates and all other choices in both stores, then
	 * filters the view. The order matters: the stores are written before applyFilter, so they
	 * match what the view shows.
	 */
	private void applyFilters() {
		if (canNotSaveFilters()) {
			return;
		}

		final RegionList regions = this.regionsView.getSelectedRegions();

		final ActivityTypeEnum activityType = this.getActivityFilter().getActivityCode();

		final Integer[] types = this.getTypeFilter().getSelected();

		final MultyStockFilterState stockState = this.getMultyStockFilter().getState();

		final Integer[] distrChannels = this.distrChannelFilter.getSelected();
		
		saveDateFilter();
		
		this.selectionState.setRegions(regions);
		this.selectionState.setActivityType(activityType);
		this.selectionState.setMultyStockState(stockState);
		this.selectionState.setDistributorType(types);
		this.selectionState.setDistrChannels(distrChannels);
		properties.setRegions(regions);
		properties.setActivityType(activityType);
		properties.setMultyStockState(stockState);
		properties.setDistributorType(types);
		properties.setDistrChannels(distrChannels);

		this.distributorsView.applyFilter(regions, activityType, types, distrChannels, stockState);

		// If the stored distributor (the first in the list) has been filtered out of the view, the
		// address selector is reduced to a single placeholder row with OID.NEGATIVE, labelled
		// "Все" or left blank depending on hasAllAddrElem.
		final DistributorList distr = properties.getDistributors();

		if ((distr != null) && this.showAddressChoice && !distr.isEmpty() && 
				!this.distributorsView.getBusinessObjectList().containsOid(((Distributor) distr.get(0)).getOid())) {
			final BusinessObjectList result = new AddressList();

			if (this.hasAllAddrElem) {
				final Address adn = new Address(OID.NEGATIVE, "Все");
				adn.setGRDCode("");
				adn.setSapCode("");
				result.add(0, adn);
			} else {
				final Address adn = new Address(OID.NEGATIVE, "");
				adn.setGRDCode("");
				adn.setSapCode("");
				result.add(0, adn);
			}
			this.addressesView.setBusinessObjectList(result);
		}

		renderCountLabel(this.distributorsView.getBusinessObjectList().size());
	}

	/**
	 * For example, with 120 loaded, 35 after filtering and 3 selected, multiple-selection mode
	 * shows " Всего записей: 120, из них в списке: 35, выбрано: 3". Single-selection mode omits
	 * the selected count. MessageFormat applies locale number grouping to large totals.
	 */
	private void renderCountLabel(final int currentDistributors) {
		if (this.multipleSelection) {
			this.countLabel.setText(MessageFormat.format(
					" Всего записей: {0}, из них в списке: {1}, выбрано: {2}",
					this.totalDistributors, currentDistributors,
					this.distributorsView.getSelectedObjects().length));
		} else {
			this.countLabel.setText(MessageFormat.format(
					" Всего записей: {0}, из них в списке: {1}",
					this.totalDistributors, currentDistributors));
		}
	}

	/**
	 * Label on top, region view in the middle, and a select-all button below. The preferred size
	 * is 270×500.
	 */
	protected JPanel getRegionPanel(final String paneName) {
		// Labels creation
		final JLabel labelRegions = new JLabel(paneName);
		labelRegions.setBackground(AuColor.COLOR_BACK);
		labelRegions.setForeground(AuColor.COLOR_FORE);
		labelRegions.setHorizontalAlignment(SwingConstants.LEFT);
		// Buttons creation
		final AbstractButton regionButton = new JButton("Выбрать все");
		regionButton.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent e) {
				DistributorSelectionForm.this.regionsView.selectAll();
			}
		});
		// Base panel creation and configuration
		final JPanel paneRegions = new JPanel(new BorderLayout());
		paneRegions.setBackground(AuColor.COLOR_BACK);
		paneRegions.setForeground(AuColor.COLOR_FORE);
		paneRegions.setPreferredSize(new Dimension(270, 500));

		paneRegions.add(labelRegions, BorderLayout.NORTH);
		paneRegions.add(this.regionsView, BorderLayout.CENTER);
		paneRegions.add(regionButton, BorderLayout.SOUTH);
		return paneRegions;
	}

	protected JPanel getDistributorPanel(final String paneName,
			final boolean multySelection) {
		// Switches the view's selection model first, so the select-all button below appears only
		// in multiple-selection mode.
		setMultipleSelection(multySelection);
		// Labels creation
		final JLabel labelDistributors = new JLabel(paneName);
		labelDistributors.setBackground(AuColor.COLOR_BACK);
		labelDistributors.setForeground(AuColor.COLOR_FORE);
		labelDistributors.setHorizontalAlignment(SwingConstants.LEFT);

		// Base panel creation and configuration
		final JPanel paneDistributors = new JPanel(new BorderLayout());
		paneDistributors.setBackground(AuColor.COLOR_BACK);
		paneDistributors.setForeground(AuColor.COLOR_FORE);
		paneDistributors.setPreferredSize(new Dimension(330, 250));
		paneDistributors.add(labelDistributors, BorderLayout.NORTH);
		paneDistributors.add(this.distributorsView, BorderLayout.CENTER);
		final JPanel panelInfo = new JPanel(new BorderLayout());
		panelInfo.setBackground(AuColor.COLOR_BACK);
		panelInfo.setForeground(AuColor.COLOR_FORE);
		// countLabel must already exist; it is created in the constructor through initFitlers().
		panelInfo.add(this.countLabel, BorderLayout.CENTER);
		this.countLabel.setBackground(AuColor.COLOR_BACK);
		this.countLabel.setForeground(AuColor.COLOR_FORE);
		this.countLabel.setHorizontalAlignment(SwingConstants.LEFT);
		if (isMultipleSelection()) {
			final AbstractButton distributorsButton = new JButton("Выбрать все");
			distributorsButton.addActionListener(new ActionListener() {

				public void actionPerformed(final ActionEvent e) {
					DistributorSelectionForm.this.distributorsView
							.selectAll();
				}
			});
			panelInfo.add(distributorsButton, BorderLayout.SOUTH);
		}
		paneDistributors.add(panelInfo, BorderLayout.SOUTH);
		return paneDistributors;
	}

	@Deprecated	
	public static Interval getInterval() {
		return new Interval(
				properties.getStartDate(),
				properties.getFinishDate());
	}

	public boolean isMultipleSelection() {
		return this.multipleSelection;
	}

	public void setMultipleSelection(final boolean multipleSelection) {
		this.multipleSelection = multipleSelection;
		// The view's selection model is changed along with the flag, so the two stay in step.
		this.distributorsView.setDistributorSelectionModel(multipleSelection);
	}

	public boolean isIncludeDateFilter() {
		return this.includeDateFilter;
	}

	public void setIncludeDateFilter(final boolean includeDateFilter) {
		this.includeDateFilter = includeDateFilter;
	}

	public boolean isIncludeParametersFilter() {
		return this.includeParametersFilter;
	}

	public void setIncludeParametersFilter(
			final boolean includeParametersFilter) {
		this.includeParametersFilter = includeParametersFilter;
	}

	protected SalesManDistributorList getAllSaleManDistributors()
			throws AuException {
		// Loads the complete sales-man/distributor list with OID.POSITIVE, in the same way
		// getAllTypes() loads types.
		return ApplicationUtils.get(getStorage(),
				SalesManDistributorList.class, OID.POSITIVE);
	}

    /**
     * Supplies the search feature with the distributor table. If the main view is not an
     * AuObjectListView, the error is logged and null is returned.
     */
    public JTable getTableToSearch() {
        try {
            return ((AuObjectListView)getMainView()).getTable();
        } catch (Exception e) {
            LoggerContainer.error(e);
            return null;
        }
    }//end method getTableToSearch()

}//end class DistributorSelectionForm
