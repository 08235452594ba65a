/*
 * Shows the claims of the current claim list in a table, grouped by region, and tracks which claim
 * the user has selected. resume() rebuilds claimsList, which mixes group-name Strings and Claim
 * objects, keeping only claims whose state string is in the CLAIM_STATES property. The anonymous
 * table model and look read that same list, so every String entry becomes a styled title row
 * spanning the table. Selection changes update selectedClaim, which other code reads through
 * getSelectedClaim(), and also set the re-edit button's state outside the archive application.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.ClaimList;
import compass.aurora.business.claims.ClaimRegionGroup;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.client.ui.BulkBOView;
import compass.aurora.client.ui.ColumnDescription;
import compass.aurora.client.ui.LookDefaults;
import compass.aurora.client.ui.ModelForm;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.table.TableLook;
import compass.aurora.client.ui.table.WizardTable;
import compass.aurora.client.ui.table.WizardTableModel;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.CollectionUtil;
import core.aurora.service.Condition;
import core.aurora.service.DateFormatterFactory;
import core.aurora.service.ObjectAccessor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class ClaimListFormNew extends ModelForm
{
	/**
	 * Property key whose value must be a Collection of state strings. resume() matches it against
	 * Claim.getStateAsString(), so a missing value fails as soon as any group holds a claim.
	 */
	public static final Object CLAIM_STATES = new Object();// Collection
	public static final Object INTERVAL_STRING = new Object();
	/**
	 * Formatted on each read of the header cell, so the shown time is when the header was last
	 * rendered, not when the list was loaded.
	 */
	private final SimpleDateFormat REFRESH_TIME_FORMAT = DateFormatterFactory.getFormatter("dd.MM.yyyy HH:mm");
	/**
	 * Row source for the table. A String entry is a region title row and a Claim entry is a data
	 * row; isTitleRow() and the model both index into it directly.
	 */
	private List claimsList = new ArrayList();
	/**
	 * Null when nothing is selected or when the selected row is a title row.
	 */
	private Claim selectedClaim;
	private BulkBOView claimsView;
	AbstractButton reeditClaimButton;

	/**
	 * False in the archive application. There the re-edit action stays disabled and
	 * enableButtons() is never called.
	 */
	private boolean canUserReeditClaim;

	/**
	 * All three header cells ignore the row object and compute their values from form state.
	 * resume() only has to give the view a placeholder object (BusinessObject.NULL).
	 */
	private AuGridView dateAdditionalInfoView = new AuGridView(3, 1) {
		public void init()
		{
			descriptor.addColumn(new AuTableColumn("Сотрудник", "Manager", new ObjectAccessor() {
				public Object getValue(Object businessObject) throws Exception {
					return ClaimListFormNew.this.getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getFullName();
				}
			}
			));

			descriptor.addColumn(new AuTableColumn("Информация за", "DateIntervalInfo", new ObjectAccessor() {
				public Object getValue(Object businessObject) throws Exception {
					return ClaimListFormNew.this.getProperty(INTERVAL_STRING);
				}
			}
			));
			descriptor.addColumn(new AuTableColumn("Время обновления", "CurrentTime", new ObjectAccessor() {
				public Object getValue(Object businessObject) throws Exception {
					return REFRESH_TIME_FORMAT.format(new Date());
				}
			}
			));
			setLabelSize(200);
		}
	};

	public ClaimListFormNew(AuPane pane)
	{
		super(pane, AuToolkit.getApplication().isArchiveApplication() ? "Список претензий" : "Редактирование претензий");
	}

	public void prepare() throws Exception
	{
		createToolBarButton("<< Назад",EmployeeClaimActions.GET_DISTRIBUTOR_LIST);
		createToolBarButton(EmployeeClaimActions.REFRESH_CLAIM_LIST);
		createToolBarButton(EmployeeClaimActions.OPEN_CLAIM);
 
		reeditClaimButton = createToolBarButton(EmployeeClaimActions.REEDIT_CLAIM);

		// In archive mode the action itself is disabled. In the other mode only the button starts
		// disabled and gets a tooltip until enableButtons() runs on selection.
		canUserReeditClaim = !AuToolkit.getApplication().isArchiveApplication();
		if (canUserReeditClaim)
		{
			reeditClaimButton.setToolTipText("Не выбрана претензия");
		}

		if (!canUserReeditClaim)
		{
			reeditClaimButton.getAction().setEnabled(false);
		}

		reeditClaimButton.setEnabled(false);   

		createToolBarButton(EmployeeClaimActions.DELETE_CLAIM);

		createToolBarButton(EmployeeClaimActions.SHOW_DOCS_INFO);

		getForm().add(dateAdditionalInfoView, BorderLayout.NORTH);

		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

		p.add(createClaimsListPane());

		getForm().add(p, BorderLayout.CENTER);
	}

	private Component createClaimsListPane()
	{
		// Column order here must match the case numbers in getValueAt, for example index 3 is the
		// distributor name.
		ColumnDescription[] description = {
			new ColumnDescription("Код", 8),
			new ColumnDescription("Сбыт. канал", 8),
			new ColumnDescription("Дивизион", 8),
			new ColumnDescription("Дистрибьютор", 30),
			new ColumnDescription("N заказа", 10),
			new ColumnDescription("N претензии", 10),
			new ColumnDescription("Дата выставления", 10),
			new ColumnDescription("Дата изм. статуса", 10),
			new ColumnDescription("Транспортная компания", 30),
			new ColumnDescription("Состояние", 14)};
		WizardTableModel model = new WizardTableModel(description, getBusinessModel()) {
			public Object getValueAt(int rowIndex, int columnIndex)
			{
				// Title rows hold the group name in column 0 only, which the look spans across the
				// row; every other cell of a title row is null.
				Object obj = claimsList.get(rowIndex);
				if (obj instanceof String)
				{
					return columnIndex == 0 ? obj : null;
				}
				Claim claim = (Claim)obj;
				switch (columnIndex) {
				case 0:
					return claim.getDistributorSapCode();
				case 1:
					return claim.getDistributor().getDistributionChannel().getShortName();
				case 2:
					return claim.getDistributor().getDistributorDivision().getCode();
				case 3:
					return claim.getDistributorName();
				case 4:
					return claim.getOrderNumber();
				case 5:
					return claim.getClaimNumber();
				case 6:
					return claim.getDate();
				case 7:
					return claim.getLastStatusDate();
				case 8:
					return claim.getVendorName();
				case 9:
					return claim.getStateAsString();
				default:
					// Reached only for a column index outside 0..9.
					throw new IllegalStateException();
				}
			}

			public int rowCount()
			{
				return claimsList.size();
			}

			public Class getCellClass(int rowIndex, int column)
			{
				// Title rows report no cell class beyond column 0, matching the spanned first
				// cell.
				return isTitleRow(rowIndex) && column > 0 ? null : String.class;
			}

			public boolean isSelectedIndex(int index)
			{
				// Identity comparison, so a title row (a String) never counts as selected.
				return selectedClaim == claimsList.get(index);
			}

			public void valueChanged(ListSelectionModel selectionModel)
			{
				if (selectionModel.isSelectionEmpty())
				{
					selectedClaim = null;
				}
				else
				{
					// With single selection the minimum index is the only selected row. Selecting
					// a title row leaves selectedClaim null.
					Object obj = claimsList.get(selectionModel.getMinSelectionIndex());
					selectedClaim = obj instanceof Claim ? (Claim)obj : null;
				}
				if (canUserReeditClaim)
				{
					enableButtons();
				}
			}
		};
		TableLook look = new TableLook() {
			public int getRowHeight(int row)
			{
				return isTitleRow(row) ? 25 : 20;
			}

			public int getCellSpan(final int row, final int col)
			{
				// The first cell of a title row spans 9 columns so the group name stretches across
				// the row.
				return isTitleRow(row) && col == 0 ? 9 : 1;
			}

			public Color getBackground(int row, int column)
			{
				return isTitleRow(row) ? LookDefaults.TABLE_TITLE_BACKGROUND : LookDefaults.TABLE_CELL_BACKGROUND;
			}

			public Color getForeground(int row, int column)
			{
				return isTitleRow(row) ? LookDefaults.TABLE_TITLE_FOREGROUND : LookDefaults.TABLE_CELL_FOREGROUND;
			}

			public Font getFont(int row, int column)
			{
				return isTitleRow(row) && column == 0 ? LookDefaults.TABLE_TITLE_FONT : LookDefaults.TABLE_CELL_FONT;
			}

			// Title rows cannot be selected, so the selection normally lands on Claim rows.
			public boolean isCellSelectable(int row, int column) { return !isTitleRow(row); }
		};
		look.setConstantRowWidth(false);
		JTable table = new WizardTable(model, look, description, getBusinessModel());
		// valueChanged relies on there being one selected row.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		return new JScrollPane(table);
	}

	private void enableButtons()
	{
		// Three outcomes: no claim disables the button with a "no claim selected" tip; a state
		// other than 4 or 5 disables it; states 4 and 5 enable it.
		if (selectedClaim == null)
		{
			reeditClaimButton.setEnabled(false);
			reeditClaimButton.setToolTipText("Не выбрана претензия");
		}
		else if (selectedClaim.getState() != 5 && selectedClaim.getState() != 4)
		{
			reeditClaimButton.setEnabled(false);
			reeditClaimButton.setToolTipText("Сделать редактируемой можно только отклоненную или принятую претензию.");
		}
		else
		{
			reeditClaimButton.setEnabled(true);
			reeditClaimButton.setToolTipText("Сделать претензию редактируемой с автоматическим созданием информационного письма.");
		}
	}

	public void resume() throws Exception
	{
		// The list is cleared and refilled between setConsistent(false) and setConsistent(true),
		// and update() runs only after the rebuild is complete.
		getBusinessModel().setConsistent(false);

		ObjectStorage storage = getPane().getApplication().getObjectStorage();
		// The claim list is looked up in object storage by its class name.
		ClaimList claimList = (ClaimList)storage.get(ClaimList.class.getName());

		// Final so the anonymous Condition can read it.
		final Collection claimStates = (Collection)getProperty(CLAIM_STATES);
		claimsList.clear();
		for (Iterator iter = claimList.getGroups().iterator(); iter.hasNext();)
		{
			core.aurora.service.Condition cond = new core.aurora.service.Condition()
			{
				public boolean proper(Object obj)
				{
					return claimStates.contains(((Claim)obj).getStateAsString());
				}
			};
			ClaimRegionGroup group = (ClaimRegionGroup)iter.next();
			List claims = CollectionUtil.filter(group, cond);
			// A group with no matching claims gets no title row. Example: groups A {c1, c2}, B {},
			// C {c3} with all claims matching give ["A", c1, c2, "C", c3], where rows 0 and 3 are
			// titles.
			if (!claims.isEmpty())
			{
				claimsList.add(group.getName());
				claimsList.addAll(claims);
			}
		}
		dateAdditionalInfoView.setBusinessObject(BusinessObject.NULL);
		getBusinessModel().setConsistent(true);
		getBusinessModel().update();
	}

	public Claim getSelectedClaim()
	{
		return selectedClaim;
	}

	/**
	 * Throws IndexOutOfBoundsException for a row outside claimsList, so callers must pass table
	 * rows that belong to the current list.
	 */
	private boolean isTitleRow(final int row)
	{
		return claimsList.get(row) instanceof String;
	}

	public View getMainView() throws Exception
	{
		return claimsView;
	}
}
