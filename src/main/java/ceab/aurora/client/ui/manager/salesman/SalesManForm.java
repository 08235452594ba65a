/*
 * Runs a two-pane Swing screen for managing salesmen. The left pane lists salesmen filtered by
 * division, region, type and activity. The right pane shows the distributors linked to the
 * selected salesman, and the reports for the selected distributor with a blocked flag on each.
 * Selection drives the flow: choosing a salesman rebuilds the distributor list from the
 * salesman-distributor links, and choosing a distributor rebuilds the report list, checking each
 * report against the block list. resume loads lists from object storage, fills the filter combo
 * boxes once, restores saved filters and selection, then filters; pause saves the region and type
 * choices as form parameters for the next resume.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.Report;
import ceab.aurora.business.ReportList;
import ceab.aurora.business.SalesMan;
import ceab.aurora.business.SalesManDistributor;
import ceab.aurora.business.SalesManDistributorList;
import ceab.aurora.business.SalesManList;
import ceab.aurora.business.SalesManReportBlock;
import ceab.aurora.business.SalesManReportBlockList;
import ceab.aurora.business.SalesManType;
import ceab.aurora.business.SalesManTypeList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComboBoxView;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.UnionTableModel;
import ceab.aurora.client.ui.employee.DivisionRenderer;
import ceab.aurora.client.ui.renderers.AuRenderer;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuException;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

/**
 * Fields here outlive each pause and resume of the form, so the filter lists, remembered
 * selections and lazily built index maps are kept between visits as long as this instance lives.
 */
public class SalesManForm extends AuForm
{
	/**
	 * Reacts to selection changes in the salesman table by reloading the distributor pane, and
	 * through it the report pane.
	 */
	private final ListSelectionListener managerChangeListener = new ListSelectionListener()
	{
		@Override
		public void valueChanged(final ListSelectionEvent lse)
		{
			changeSalesMan();
		}
	};

	/**
	 * Handed to DistributorView in prepare so that its refresh can attach it again; on each call
	 * it rebuilds the report list for the newly selected distributor.
	 */
	private final ListSelectionListener distributorChangeListener = new ListSelectionListener()
	{
		@Override
		public void valueChanged(final ListSelectionEvent lse)
		{
			changeDistributor();
		}
	};

	/**
	 * All four filter combo boxes share this listener. changeSalesMan sits inside the try after
	 * applyFilter, so when filtering throws, the error is logged and the right pane is not
	 * reloaded.
	 */
	private final ActionListener filtersListener = new ActionListener()
	{
		@Override
		public void actionPerformed(final ActionEvent e)
		{
			try
			{
				applyFilter();
				changeSalesMan();
			}
			catch (AuException ex)
			{
				LoggerContainer.error(ex);
			}
		}
	};

	/**
	 * Remembered distributor, set from outside; changeSalesMan reselects it only while the same
	 * salesman is selected and the distributor is still linked to him.
	 */
	private OID selectedDistributor;

	/**
	 * Remembered salesman, set from outside; resume selects it again, and changeSalesMan compares
	 * it with the current selection.
	 */
	private OID selectedSalesMan;

	/**
	 * Full, unfiltered salesman list loaded in resume or replaced through setSalesManList; the
	 * salesman index map is built from it. applyFilter does not read it and fetches its own list
	 * from storage.
	 */
	private final SalesManList salesManList;

	private final SalesManTypeList salesManTypeList;

	private final RegionList regionList;

	private final DistributorDivisionList divisionList;

	/**
	 * Combo box contents: the master list with "all" and "unknown" placeholders in front. The
	 * three curr lists are filled only while empty, so they are built on the first resume and kept
	 * after that.
	 */
	private final SalesManTypeList currTypes;

	private final RegionList currRegions;

	private final DistributorDivisionList currDivisions;

	/**
	 * True once both index maps are filled; clearIndexes resets it, so the next index getter
	 * rebuilds them.
	 */
	private boolean indexesBuilded = false;

	/**
	 * Maps salesman OID to salesman, only for salesmen whose isAsm is true.
	 */
	private final Map<OID, SalesMan> asmId_Asm_Index = new TreeMap<OID, SalesMan>();

	/**
	 * Maps distributor OID to distributor for every distributor in storage.
	 */
	private final Map<OID, Distributor> distrId_Distr_Index = new TreeMap<OID, Distributor>();

	private final SalesManView salesManView = new SalesManView();

	private final DistributorView distributorView = new DistributorView();

	/**
	 * Report table with a name column and a Blocked column; the Blocked values come from
	 * isReportBlocked in changeDistributor.
	 */
	private final AuObjectListView reportView = new AuObjectListView()
	{
		@Override
		public void init()
		{
			descriptor.addColumn("Название", "SapName", false, 170);
			descriptor.addColumn("Заблокировать", "Blocked", true, 30);
		}

		// Each time a new list is set, the table is switched from row selection to single-cell
		// selection, so a click picks one cell rather than a whole row.
		@Override
		public void setBusinessObject(BusinessObject bo)
		{
			super.setBusinessObject(bo);
			getTable().setRowSelectionAllowed(false);
			getTable().setColumnSelectionAllowed(false);
			getTable().setCellSelectionEnabled(true);
		}
	};

	private AuComboBoxView divisionsView = new AuComboBoxView();

	private AuComboBoxView regionsView = new AuComboBoxView();

	private AuComboBoxView typesView = new AuComboBoxView();

	/**
	 * Holds the three string sentinels below; applyFilter matches them with equals.
	 */
	private JComboBox activityComboBox = new JComboBox();

	private static final Object ANY_ACTIVITY = "Все";

	private static final Object ACTIVE_ONLY = "Активные";

	private static final Object INACTIVE_ONLY = "Неактивные";

	/**
	 * An OID of -1 means "all": checkOid and the division test in applyFilter let any salesman
	 * through for it.
	 */
	private static final SalesManType SALES_MAN_TYPE_ALL = new SalesManType(
			new OID(-1));

	private static final Region REGION_ALL = new Region(-1, "Все", "");

	private static final DistributorDivision DIVISION_ALL = new DistributorDivision(
			new OID(-1));

	/**
	 * Uses id 0, which is not treated specially, so choosing it matches only salesmen whose region
	 * OID equals that id; the unknown type built in resume works the same way.
	 */
	private static final Region REGION_UNKNOWN = new Region(0, "Не определен",
			"");

	/**
	 * The shown constructors of these two placeholders take only an OID, so their display names
	 * are set here.
	 */
	static
	{
		SALES_MAN_TYPE_ALL.setName("Все");
		DIVISION_ALL.setName("Все");
	}

	/**
	 * Builds the toolbar buttons from shared actions and creates every list empty; the lists are
	 * filled later in resume. The change button is disabled when the application reports itself as
	 * an archive application.
	 */
	public SalesManForm(AuPane pane) throws Exception
	{
		super(pane);
		AbstractButton refreshButton = createToolBarButton("Обновить",
				SalesManActions.REFRESH_SALESMAN_LIST);
		refreshButton.setToolTipText("Обновить список пользователей");
		AbstractButton createButton = createToolBarButton(SalesManActions.SHOW_CREATE_SALESMAN_DIALOG);
		createButton.setToolTipText("Создать нового пользователя");
		AbstractButton changeButton = createToolBarButton(new ChangeSalesManAction());
		if (AuToolkit.getApplication().isArchiveApplication())
		{
			changeButton.setEnabled(false);
		}
		changeButton.setToolTipText("Измененить информацию о пользователе");
		AbstractButton removeButton = createToolBarButton(SalesManActions.REMOVE_SALESMAN);

		removeButton.setToolTipText("Удалить пользователя");

		salesManList = new SalesManList();
		salesManTypeList = new SalesManTypeList();
		regionList = new RegionList();
		divisionList = new DistributorDivisionList();
		currTypes = new SalesManTypeList();
		currRegions = new RegionList();
		currDivisions = new DistributorDivisionList();
	}

	/**
	 * Builds the layout: a horizontal split with the salesman table and filters on the left, and
	 * the distributor panel above the report panel on the right. The four report buttons are
	 * created disabled, with a tooltip saying the function is not available.
	 */
	@Override
	public void prepare()
	{
		JLabel distributorTitleLabel = new JLabel(
				"Выберите дистрибьютора:");
		distributorTitleLabel.setForeground(AuColor.COLOR_FORE);
		distributorTitleLabel.setPreferredSize(new Dimension(250, 30));

		JLabel reportTitleLabel = new JLabel("Отчеты:");
		reportTitleLabel.setForeground(AuColor.COLOR_FORE);
		reportTitleLabel.setPreferredSize(new Dimension(250, 30));

		JPanel linkedItems = new JPanel(new BorderLayout());
		linkedItems.setBackground(AuColor.COLOR_BACK);
		linkedItems.setForeground(AuColor.COLOR_FORE);

		JPanel distrPanel = new JPanel(new BorderLayout());
		distrPanel.setBackground(AuColor.COLOR_BACK);
		distrPanel.setForeground(AuColor.COLOR_FORE);
		distrPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel reportPanel = new JPanel(new BorderLayout());
		reportPanel.setBackground(AuColor.COLOR_BACK);
		reportPanel.setForeground(AuColor.COLOR_FORE);
		reportPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel reportButtonsPanel = new JPanel(new GridLayout(2, 1));
		JPanel distrBottomPanel = new JPanel(new BorderLayout());
		JPanel saveBlockListPanel = new JPanel(new BorderLayout());
		JPanel reportControlsPanel = new JPanel(new GridLayout(1, 3));

		// The button takes its action from the application's action container, so clicking it runs
		// the shared action for linking distributors.
		AuButton distrLinkButton = new AuButton(getPane().getApplication().getActionContainer().get(
				SalesManActions.SHOW_SALESMAN_DISTRIBUTOR_DIALOG));
		distrLinkButton.setBackground(AuColor.COLOR_BACK);
		distrLinkButton.setForeground(AuColor.COLOR_FORE);
		distrLinkButton.setToolTipText("<html>"
				+ "Для добавления или удаления<br>"
				+ "дистрибьюторов к выбранному<br>"
				+ "пользователю нажните кнопку.</html>");

		distributorView.setPreferredSize(new Dimension(250, 200));

		distrBottomPanel.add(distrLinkButton, BorderLayout.NORTH);

		distrPanel.add(distributorTitleLabel, BorderLayout.NORTH);
		distrPanel.add(distributorView, BorderLayout.CENTER);
		distrPanel.add(distrBottomPanel, BorderLayout.SOUTH);

		JComponent addReportButton = new AuButton(
				getPane().getApplication().getActionContainer().get(
						SalesManActions.SHOW_CREATE_REPORT_DIALOG));
		addReportButton.setBackground(AuColor.COLOR_BACK);
		addReportButton.setForeground(AuColor.COLOR_FORE);
		addReportButton.setEnabled(false);
		addReportButton.setToolTipText("<html>"
				+ "Функциональность не доступна."
				+ "</html>");

		JComponent deleteReportButton = new JButton(
				getPane().getApplication().getActionContainer().get(
						SalesManActions.REMOVE_REPORT));
		deleteReportButton.setBackground(AuColor.COLOR_BACK);
		deleteReportButton.setForeground(AuColor.COLOR_FORE);
		deleteReportButton.setEnabled(false);
		deleteReportButton.setToolTipText("<html>"
				+ "Функциональность не доступна."
				+ "</html>");

		JComponent updateReportButton = new AuButton(
				getPane().getApplication().getActionContainer().get(
						SalesManActions.SHOW_EDIT_REPORT_DIALOG));
		updateReportButton.setBackground(AuColor.COLOR_BACK);
		updateReportButton.setForeground(AuColor.COLOR_FORE);
		updateReportButton.setEnabled(false);
		updateReportButton.setToolTipText("<html>"
				+ "Функциональность не доступна."
				+ "</html>");

		JComponent editBlockListButton = new JButton(
				getPane().getApplication().getActionContainer().get(
						SalesManActions.UPDATE_BLOCK_LIST));
		editBlockListButton.setBackground(AuColor.COLOR_BACK);
		editBlockListButton.setForeground(AuColor.COLOR_FORE);
		editBlockListButton.setEnabled(false);
		editBlockListButton.setToolTipText("<html>"
				+ "Функциональность не доступна."
				+ "</html>");

		reportControlsPanel.add(addReportButton);
		reportControlsPanel.add(updateReportButton);
		reportControlsPanel.add(deleteReportButton);
		saveBlockListPanel.add(editBlockListButton, BorderLayout.CENTER);

		reportButtonsPanel.add(saveBlockListPanel);
		reportButtonsPanel.add(reportControlsPanel);
		
		reportView.setPreferredSize(new Dimension(250, 200));

		reportPanel.add(reportTitleLabel, BorderLayout.NORTH);
		reportPanel.add(reportView, BorderLayout.CENTER);
		reportPanel.add(reportButtonsPanel, BorderLayout.SOUTH);

		linkedItems.add(distrPanel, BorderLayout.NORTH);
		linkedItems.add(reportPanel, BorderLayout.CENTER);

		JPanel salesManPane = new JPanel(new BorderLayout());
		salesManPane.setBackground(AuColor.COLOR_BACK);
		salesManPane.setForeground(AuColor.COLOR_FORE);

		final Component salesManLabel = new JLabel(
				"Выберите пользователя из списка:");

		// The activity box gets its items and its ACTIVE_ONLY default before filtersListener is
		// attached below, so setting the default here starts no filtering.
		activityComboBox.addItem(ANY_ACTIVITY);
		activityComboBox.addItem(ACTIVE_ONLY);
		activityComboBox.addItem(INACTIVE_ONLY);
		activityComboBox.setSelectedItem(ACTIVE_ONLY);

		final Container salesManFiltersPanel = new JPanel(
				new GridLayout(4, 2));
		salesManFiltersPanel.setBackground(AuColor.COLOR_BACK);
		salesManFiltersPanel.setForeground(AuColor.COLOR_FORE);
		salesManFiltersPanel.add(new JLabel("Дивизионы"));
		salesManFiltersPanel.add(divisionsView);
		salesManFiltersPanel.add(new JLabel("Регионы"));
		salesManFiltersPanel.add(regionsView);
		salesManFiltersPanel.add(new JLabel("Типы"));
		salesManFiltersPanel.add(typesView);
		salesManFiltersPanel.add(new JLabel("Активность"));
		salesManFiltersPanel.add(activityComboBox);

		salesManLabel.setForeground(AuColor.COLOR_FORE);
		salesManLabel.setPreferredSize(new Dimension(200, 30));
		salesManPane.add(salesManLabel, BorderLayout.NORTH);

		salesManView.setPreferredSize(new Dimension(400, 500));
		salesManPane.add(salesManView, BorderLayout.CENTER);
		salesManPane.add(salesManFiltersPanel, BorderLayout.SOUTH);
		salesManPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				salesManPane, linkedItems);
		splitPane.setDividerSize(4);

		getForm().add(splitPane, BorderLayout.CENTER);

		// Listeners are attached last, after the panels and the activity default exist.
		divisionsView.addActionListener(filtersListener);
		regionsView.addActionListener(filtersListener);
		typesView.addActionListener(filtersListener);
		activityComboBox.addActionListener(filtersListener);
		distributorView.setDistributorChangeListener(distributorChangeListener);
	}

	/**
	 * Order matters: reload and show the salesmen, fill the filter lists if needed, restore the
	 * saved filter choices, then filter and restore the selection. applyFilter does nothing until
	 * all three filter combos have a selection.
	 */
	@Override
	public void resume() throws Exception
	{
		// Indexes are dropped here so that the next index getter rebuilds them from the list
		// reloaded below.
		clearIndexes();
		fillList(salesManList,
				(SalesManList)getObjectStorage().get(SalesManList.class.getName(), OID.POSITIVE));
		salesManView.setBusinessObject(salesManList);
		salesManView.getTable().getSelectionModel().addListSelectionListener(managerChangeListener);
		if(selectedSalesMan != null)
		{
			salesManView.setSelectedObject(selectedSalesMan);
		}
		final ObjectStorage storage = getStorage();
		// The combo contents are built only while empty; placeholders come first, then the master
		// entries from storage.
		if (currRegions.isEmpty())
		{
			fillList(regionList, (RegionList)storage.get(RegionList.class.getName(), OID.POSITIVE));
			currRegions.clear();
			currRegions.add(REGION_ALL);
			currRegions.add(REGION_UNKNOWN);
			currRegions.addAll(regionList);
			regionsView.setBusinessObjectList(currRegions);
		}
		if (currTypes.isEmpty())
		{
			fillList(salesManTypeList, (SalesManTypeList)storage.get(SalesManTypeList.class.getName(), OID.POSITIVE));
			currTypes.clear();
			final SalesManType unknownType = new SalesManType(new OID(0));
			unknownType.setName("Не определен");
			currTypes.add(SALES_MAN_TYPE_ALL);
			currTypes.add(unknownType);
			currTypes.addAll(salesManTypeList);
			typesView.setBusinessObjectList(currTypes);
		}
		if (currDivisions.isEmpty())
		{
			fillList(divisionList, (DistributorDivisionList)storage.get(DistributorDivisionList.class.getName(), OID.POSITIVE));
			currDivisions.clear();
			currDivisions.add(DIVISION_ALL);
			currDivisions.addAll(divisionList);
			divisionsView.setBusinessObjectList(currDivisions);
		}

		// Restores choices saved by pause. A NumberFormatException from either parse ends the
		// block, so when only the type parameter is bad, the region choice is already applied and
		// the type keeps its current value.
		String regionOID = getFormParameter("SelectedRegionOID");
		String salesmanTypeOID = getFormParameter("SelectedSalesManTypeOID");
		try
		{
			regionsView.setSelectedObject(new OID(regionOID));
			typesView.setSelectedObject(new OID(salesmanTypeOID));
		}
		catch (NumberFormatException ex)
		{
		}
		DivisionRenderer.updateDivisionList(storage);
		// The filtered list is shown before restoreSelection; with a null argument a failed lookup
		// selects nothing.
		applyFilter();
		restoreSelection(null);
	}

	/**
	 * Clears the destination first, so a null source leaves an empty list instead of stale
	 * entries.
	 */
	private void fillList(BusinessObjectList destination, BusinessObjectList source) 
	{
		destination.clear();
		if(source != null)
		{
			destination.addAll(source);
		}
	}
	
	/**
	 * Selects the salesman named by the SalesManId form parameter. Any exception, such as a
	 * missing or non-numeric parameter or a failed storage lookup, falls back to the first item of
	 * the given list. For example, with "abc" the parse fails and the first item of salesmanList
	 * is selected, or nothing when the list is null or empty.
	 */
	public void restoreSelection(SalesManList salesmanList)
	{
		try
		{
			int salesManId = Integer.parseInt(getFormParameter("SalesManId"));
			SalesMan salesMan = (SalesMan)getApplication().getObjectStorage().get(
					SalesMan.class.getName(), new OID(salesManId));
			salesManView.setSelectedObject(salesMan.getOid());
		}
		catch (Exception ex)
		{
			if (salesmanList != null && !salesmanList.isEmpty())
			{
				salesManView.setSelectedObject(salesmanList.getBO(0).getOid());
			}
		}
	}

	public AuObjectListView getSalesManView()
	{
		return salesManView;
	}

	/**
	 * With no selection both right-hand tables are emptied. Otherwise it scans every
	 * salesman-distributor link whose salesman id equals the selected salesman's int OID and looks
	 * up each linked distributor. An exception is printed, and whatever was collected so far is
	 * still shown.
	 */
	private void changeSalesMan()
	{
		final SalesMan tmpSalesMan = (SalesMan)salesManView.getSelectedObject();
		if (tmpSalesMan == null)
		{
			distributorView.setBusinessObject(new DistributorList());
			reportView.setBusinessObject(new BusinessObjectList());
			return;
		}

		DistributorList currDistrList = new DistributorList();

		SalesManDistributorList smdList;

		try
		{
			smdList = (SalesManDistributorList)getPane().getApplication().getObjectStorage().get(
					SalesManDistributorList.class.getName());
			DistributorList distributorList = (DistributorList)getPane().getApplication().getObjectStorage().get(
					DistributorList.class.getName());

			for (Object item : smdList)
			{
				SalesManDistributor smd = (SalesManDistributor)item;
				if (smd.getSalesManID() == tmpSalesMan.getOidAsInt())
				{
					currDistrList.add(distributorList.getBO(new OID(smd.getDistributorID())));
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		distributorView.setBusinessObject(currDistrList);

		// The table may have been rebuilt by setBusinessObject, so single selection and the
		// distributor listener are applied again.
		distributorView.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		distributorView.getTable().getSelectionModel().addListSelectionListener(distributorChangeListener);

		// Prefers the remembered distributor, but only for the remembered salesman and only if it
		// is still in the linked list; otherwise the first linked distributor is selected.
		if (salesManView.getSelectedObject() != null && selectedSalesMan != null
				&& salesManView.getSelectedObject().getOid().equals(selectedSalesMan)
				&& selectedDistributor != null
				&& currDistrList.containsOid(selectedDistributor))
		{
			distributorView.setSelectedObject(selectedDistributor);
		}
		else
		{
			BusinessObject[] bo = currDistrList.getItems();
			if (bo != null && bo.length > 0)
			{
				distributorView.setSelectedObject(bo[0].getOid());
			}
		}

		// With no linked distributors nothing is selected, so the report table is cleared here.
		if (currDistrList.isEmpty())
		{
			reportView.setBusinessObject(new BusinessObjectList());
		}
	}

	/**
	 * Fetches all reports from storage and sets each one's blocked flag for the current salesman
	 * and distributor. setBlocked is called on the objects taken from the storage list, and those
	 * same objects are put into the new list. An exception is printed and the report table keeps
	 * its previous contents.
	 */
	private void changeDistributor()
	{
		try
		{
			ReportList reportList = (ReportList)getPane().getApplication().getObjectStorage().get(
					ReportList.class.getName());

			ReportList currRepList = new ReportList();

			for (Object o : reportList)
			{
				Report rep = (Report)o;
				rep.setBlocked(isReportBlocked(rep.getOid().toInt()));
				currRepList.add(rep);
			}

			reportView.setBusinessObject(currRepList);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public AuObjectListView getDistributorView()
	{
		return this.distributorView;
	}

	// A report is blocked when a block exists for the selected salesman, distributor and this report.
	private boolean isReportBlocked(int reportID)
	{
		// With no salesman selected, the call below throws a NullPointerException, which the catch
		// prints before the method returns false. With no distributor selected it returns false at
		// once.
		try
		{
			int salesManID = salesManView.getSelectedObject().getOidAsInt();
			BusinessObject obj = distributorView.getSelectedObject();
			if(obj == null)
			{
				return false;
			}
			int distributorID = obj.getOidAsInt();
			SalesManReportBlockList blockList = (SalesManReportBlockList)getStorage().get(
					SalesManReportBlockList.class.getName());
			// The whole block list is scanned for every report, so one reload costs reports times
			// blocks comparisons.
			for (Object blockItem : blockList)
			{
				SalesManReportBlock block = (SalesManReportBlock)blockItem;
				if (block.getSalesManID() == salesManID && block.getDistributorID() == distributorID && block.getReportID() == reportID)
				{
					return true;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public AuObjectListView getReportView()
	{
		return this.reportView;
	}

	public void setSelectedDistributor(OID selectedDistributor)
	{
		this.selectedDistributor = selectedDistributor;
	}

	public void setSelectedSalesMan(OID selectedSalesMan)
	{
		this.selectedSalesMan = selectedSalesMan;
	}

	// An id of -1 stands for "all" and matches any value.
	private boolean checkOid(final OID selected, final OID salesman)
	{
		// For example, with REGION_ALL (-1) selected every salesman passes, while with region 5
		// selected only salesmen whose region OID equals 5 pass.
		return selected.toInt() == -1 || selected.equals(salesman);
	}

	/**
	 * Rebuilds the salesman table from the storage list using the four filter choices; it does
	 * nothing when the division, region or type combo has no selection. Only the region choice is
	 * saved here; pause saves both region and type.
	 */
	void applyFilter() throws AuException
	{
		final DistributorDivision division = (DistributorDivision)divisionsView.getSelectedItem();
		final Region region = (Region)regionsView.getSelectedItem();
		final SalesManType smt = (SalesManType)typesView.getSelectedItem();
		final Object activity = activityComboBox.getSelectedItem();
		if (region != null && smt != null && division != null)
		{
			addFormParameter("SelectedRegionOID", region.getOid().toString());
			final SalesManList filteredList = new SalesManList();
			final SalesManList originalList = (SalesManList)getObjectStorage().get(SalesManList.class.getName(), OID.POSITIVE);
			final int divisionID = division.getOid().toInt();
			for (Object o : originalList)
			{
				final SalesMan tSalesMan = (SalesMan)o;
				// Activity test: ANY_ACTIVITY lets everyone through; otherwise isActive must equal
				// whether ACTIVE_ONLY is chosen. INACTIVE_ONLY gives false, so only inactive
				// salesmen pass. The division is compared as a plain int, with -1 meaning all.
				if (checkOid(region.getOid(), tSalesMan.getRegion().getOid())
						&& checkOid(smt.getOid(), tSalesMan.getType().getOid())
						&& (divisionID == -1 || tSalesMan.getDivisionID() == divisionID)
						&& (activity.equals(ANY_ACTIVITY) || tSalesMan.isActive() == activity.equals(ACTIVE_ONLY)))
				{
					filteredList.add(tSalesMan);
				}
			}
			salesManView.setBusinessObjectList(filteredList);
			// The listener is attached again after the table contents are replaced.
			salesManView.getTable().getSelectionModel().addListSelectionListener(managerChangeListener);
			return;
		}
	}

	/**
	 * Stores the current region and type OIDs as form parameters, which resume reads back on the
	 * next visit.
	 */
	@Override
	public void pause()
	{
		final Region region = (Region)regionsView.getSelectedItem();
		final SalesManType smt = (SalesManType)typesView.getSelectedItem();

		addFormParameter("SelectedRegionOID", region.getOid().toString());
		addFormParameter("SelectedSalesManTypeOID", smt.getOid().toString());

		super.pause();
	}

	/**
	 * Returns the selection in the filtered table, or null when nothing is selected.
	 */
	public SalesMan getSelectedSalesMan()
	{
		return (SalesMan)salesManView.getSelectedObject();
	}

	public SalesManList getSalesManList()
	{
		return salesManList;
	}

	public RegionList getRegionList()
	{
		return regionList;
	}

	public SalesManTypeList getSalesManTypeList()
	{
		return salesManTypeList;
	}

	public DistributorDivisionList getDivisionList()
	{
		return divisionList;
	}

	/**
	 * Builds the index on the first call after clearIndexes and returns the same map object, not a
	 * copy.
	 */
	public Map<OID, SalesMan> getAsmId_Asm_Index()
	{
		this.ensureIndexed();
		return asmId_Asm_Index;
	}

	public Map<OID, Distributor> getDistrId_Distr_Index()
	{
		this.ensureIndexed();
		return distrId_Distr_Index;
	}

	private void clearIndexes()
	{
		this.asmId_Asm_Index.clear();
		this.distrId_Distr_Index.clear();
		this.indexesBuilded = false;
	}

	public AuComboBoxView getRegionsView()
	{
		return regionsView;
	}

	public AuComboBoxView getTypesView()
	{
		return typesView;
	}

	/**
	 * Wraps the checked AuException in a runtime wrapper, so the public index getters need not
	 * declare it.
	 */
	private void ensureIndexed()
	{
		try
		{
			this.ensureIndexed0();
		}
		catch (AuException ex)
		{
			throw new ExceptionRuntimeWrapper(ex);
		}
	}

	/**
	 * indexesBuilded is set only at the end, so if the storage lookup throws partway, the next
	 * call clears the maps and starts again. Salesmen come from salesManList; distributors come
	 * from storage.
	 */
	private void ensureIndexed0() throws AuException
	{
		if (indexesBuilded)
		{
			return;
		}

		this.clearIndexes();

		for (final Object o : this.salesManList)
		{
			final SalesMan man = (SalesMan)o;
			if (man.isAsm())
			{
				this.asmId_Asm_Index.put(man.getOid(), man);
			}
		}

		final DistributorList distributors = (DistributorList)this.getObjectStorage().get(
				DistributorList.class.getName());
		for (final Object distributor : distributors)
		{
			final Distributor distr = Distributor.class.cast(distributor);
			this.distrId_Distr_Index.put(distr.getOid(), distr);
		}
		this.indexesBuilded = true;
	}

	/**
	 * Copies the entries into the existing list object, so references obtained through
	 * getSalesManList stay valid. It then runs applyFilter, which rebuilds the table from storage;
	 * an AuException from it is printed.
	 */
	public void setSalesManList(SalesManList salesManList)
	{
		this.salesManList.clear();
		if (salesManList != null)
		{
			this.salesManList.addAll(salesManList);
		}
		try
		{
			applyFilter();
		}
		catch (AuException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * After each base refresh it restores single selection and attaches the listener passed in
	 * through setDistributorChangeListener.
	 */
	private class DistributorView extends AuObjectListView
	{
		private ListSelectionListener distributorChangeListener;

		public void setDistributorChangeListener(ListSelectionListener distributorChangeListener)
		{
			this.distributorChangeListener = distributorChangeListener;
		}

		@Override
		public void init()
		{
			descriptor.addColumn("Sap Code", "SapCode", false, 50);
			descriptor.addColumn("Сбыт. канал", "DistrChannelShort", false, 40);
			descriptor.addColumn("Название", "Name", false, 160);
			descriptor.addColumn("Тип", "DistributorTypeName", false, 90);
			descriptor.addColumn("Start Date", "StartDate", false, 70);
			// The finish date column is drawn by SalesmanDateRenderer instead of the default
			// renderer.
			descriptor.addColumn("Finish Date", "FinishDate", false, 70,
                            new SalesmanDateRenderer(), null);

			setSortingAllowed(true);
		}

		@Override
		public void refresh()
		{
			super.refresh();
			JTable auTable = getTable();
			auTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			auTable.getSelectionModel().addListSelectionListener(distributorChangeListener);
		}
	}

	/**
	 * Wraps another renderer, paints its result light gray for inactive salesmen, and returns null
	 * when no inner renderer was given. The table model must be a UnionTableModel holding SalesMan
	 * rows, or the casts fail.
	 */
	public static class ActivityRenderer implements TableCellRenderer
	{
		private final TableCellRenderer backRenderer;

		public ActivityRenderer(final TableCellRenderer backRenderer)
		{
			this.backRenderer = backRenderer;
		}

		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value,
				final boolean isSelected, final boolean hasFocus, final int row, final int column)
		{
			if (backRenderer == null)
			{
				return null;
			}
			final Component result = backRenderer.getTableCellRendererComponent(table,
					value, isSelected, hasFocus, row, column);
			// The view row is converted to a model row so the right salesman is found after the
			// table has been sorted.
			final SalesMan salesMan = (SalesMan)(
			        (UnionTableModel)table.getModel()).getUnion().get(table.convertRowIndexToModel(row));
			if (!salesMan.isActive())
			{
				result.setBackground(Color.LIGHT_GRAY);
				// Selected inactive rows get white text so that they stay readable on the gray
				// background.
				if (isSelected)
				{
					result.setForeground(Color.WHITE);
				}
			}
			return result;
		}
	}

	/**
	 * Salesman table; the division column is drawn by DivisionRenderer inside ActivityRenderer, so
	 * that column is grayed for inactive salesmen too.
	 */
	public static class SalesManView extends AuObjectListView
	{

		@Override
		public void init()
		{
			descriptor.addColumn("Имя", "Name", false, 150);
			descriptor.addColumn("E-Mail", "Email", false, 100);
			descriptor.addColumn("Регион", "RegionAsString", false, 80);
			descriptor.addColumn("Тип", "TypeAsString", false, 70);
			descriptor.addColumn(
			        "Дивизион",
			        "DivisionID",
			        false,
			        20,
			        new ActivityRenderer(
					        new DivisionRenderer()), null);
		}

		@Override
		public void refresh()
		{
			// After each base refresh the String default renderer is wrapped in ActivityRenderer,
			// so other String columns are grayed for inactive salesmen as well.
			super.refresh();
			final JTable auTable = getTable();
			auTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			auTable.setDefaultRenderer(String.class, new ActivityRenderer(new AuRenderer()));
			auTable.setDefaultRenderer(String.class, new ActivityRenderer(new AuRenderer()));
		}
	}
}
