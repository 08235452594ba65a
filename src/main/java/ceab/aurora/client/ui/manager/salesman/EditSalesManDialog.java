/*
 * Edits one salesman in a two-column property table, with labels in column 0 and editable values
 * in column 1 across seven fixed rows. prepare sets the colours, adds the save and close buttons,
 * loads the region, division and type lists into storage, and adds the table. resume then reads
 * those lists from storage into the model and loads the salesman from the SalesManProperties
 * singleton. Each edit goes through setValueAt, which writes straight into that SalesMan object
 * and puts it back into SalesManProperties. Placeholder entries with OID -1 stand for "none" in
 * the choice rows and are mapped back to null, or to division id 0.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.SalesMan;
import ceab.aurora.business.SalesManType;
import ceab.aurora.business.SalesManTypeList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.ApplicationUtils;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.ColumnDescription;
import ceab.aurora.client.ui.TableLookDefaults;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.table.TableLook;
import ceab.aurora.client.ui.table.WizardTable;
import ceab.aurora.client.ui.table.WizardTableModel;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.CollectionUtil;
import core.aurora.service.ListChoice;
import core.aurora.service.MapUtil;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class EditSalesManDialog extends AuDialog 
{
	private final SaleManTableModel model;

	private final JTable table;
	/**
	 * Label cells keep the table's default background, and every other column gets the editable
	 * background.
	 */
	private final TableLook look = new TableLook()
	{	
		@Override
		public Color getBackground(int row, int column) 
		{
			if( column == 0 )
			{
				return null;
			}
			
			return TableLookDefaults.TABLE_EDITABLE_BACKGROUND;
		}
	};
	
	public EditSalesManDialog(AuPane pane)
	{
		super(pane);
		
		// The same description array is passed to both the model and the table, so both see the
		// same two columns.
		ColumnDescription[] description = { new ColumnDescription(null, 2), 
			new ColumnDescription(null, 3) };
		
		// The model and table are built once here and reused every time the dialog is prepared and
		// resumed.
		model = new SaleManTableModel(description);
		table = new WizardTable(model, look, description);
	}
	
	@Override
	public void prepare() throws Exception
	{
		super.prepare();

		JComponent form = getForm();
		form.setBackground(AuColor.COLOR_BACK);
		form.setForeground(AuColor.COLOR_FORE);
		
		JPanel panel = getButtonBar();
		panel.setBackground(AuColor.COLOR_BACK);
		panel.setForeground(AuColor.COLOR_FORE);
		
		setResizable(true);
		Application application = pane.getApplication();
		panel.add(createButton(ApplicationUtils.getAction( application, SalesManActions.UPDATE_SALESMAN)));
		panel.add(createButton(ApplicationUtils.getAction( application, SalesManActions.CLOSE_UPDATE_DIALOG)));

		LoggerContainer.debug("before gathering data....");
		ObjectStorage storage = ApplicationUtils.getStorage(application);
		// These three calls fill storage with the lookup lists that resume later reads back by
		// class alone.
		ApplicationUtils.get(storage, RegionList.class, OID.POSITIVE);
		ApplicationUtils.get(storage, DistributorDivisionList.class, OID.POSITIVE);
		ApplicationUtils.get(storage, SalesManTypeList.class, OID.POSITIVE);
		
		LoggerContainer.debug("after gathering data....");
		form.add(createChangeSalesManTable());
		// This sets a fixed starting size, though the dialog stays resizable.
		setSize( new Dimension( 400, 210 ));
	}
	
	@Override
	public void resume() throws Exception 
	{
		super.resume();
		ObjectStorage objectStorage = ApplicationUtils.getStorage(getPane().getApplication());
		model.setRegions(ApplicationUtils.get(objectStorage, RegionList.class));
		model.setDivisionList(ApplicationUtils.get(objectStorage, DistributorDivisionList.class));
		model.setSalesManTypeList(ApplicationUtils.get(objectStorage, SalesManTypeList.class));
		// When no salesman is stored, getSalesMan returns a new active one with a negative OID, so
		// the same dialog also serves for a new salesman.
		model.setSalesMan(SalesManProperties.getInstance().getSalesMan());
		// The table re-reads all seven rows, so the new lists and salesman appear at once.
		model.fireTableDataChanged();
	}

	private static AuButton createButton( Action action )
	{
		AuButton result = new AuButton(action);
		result.setBackground(AuColor.COLOR_BACK);
		result.setForeground(AuColor.COLOR_FORE);		
		
		return result;
	}
	
	private JTable createChangeSalesManTable()
	{
		// The width is forced to 400 while the table's current preferred height is kept.
		table.setPreferredSize(new Dimension( 400, (int)table.getPreferredSize().getHeight()));

		((DefaultCellEditor)table.getDefaultEditor(String.class)).setClickCountToStart(1);

		// Only one whole row can be selected at a time; cell-by-cell column selection is switched
		// off.
		table.setRowSelectionAllowed(true);
		table.setColumnSelectionAllowed(false);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		return table;

	}

	/**
	 * Passes the table to UiUtils.stopEdit, for callers that need the open cell editor dealt with
	 * before they use the edited salesman.
	 */
	public void finishEdit() 
	{
		UiUtils.stopEdit(table);
	}

	/**
	 * These placeholders are selected when the salesman's field is null or its division id matches
	 * no division; getObject turns any pick of them back into null.
	 */
	private static final DistributorDivision NULL_DIVISION = new DistributorDivision( new OID(Integer.valueOf(-1)), "" );
	private static final Region NULL_REGION = new Region(-1,"","");
	private static final SalesManType NULL_TYPE = new SalesManType(new OID(Integer.valueOf(-1)), "");
	
	/**
	 * The row index names the property: 0 to 2 are text fields, and 3 to 6 are choices for region,
	 * type, activity and division.
	 */
	private static class SaleManTableModel extends WizardTableModel
	{
		private static final String ACTIVE = "Активный";
		private static final String INACTIVE = "Неактивный (заблокирован)";

		/**
		 * Index i labels row i, matching the row cases in getValueAt and setValueAt.
		 */
		private final String[] propNames;
		/**
		 * Each choice row reuses one ListChoice, and getValueAt resets its list and selection
		 * every time the row is read.
		 */
		private final ListChoice<Region> 			regionChoice;
		private final ListChoice<SalesManType> 		typeChoice;
		private final ListChoice<String> 			activityChoice; 
		private final ListChoice<DistributorDivision> 	divisionChoise;

		/**
		 * This empty salesman is used until resume calls setSalesMan; after that, edits change the
		 * very object that was passed in.
		 */
		private SalesMan salesMan = new SalesMan();

		private final Collection<Region> regions = new LinkedList<Region>();
		private final Collection<SalesManType> salesManTypeList = new LinkedList<SalesManType>();
		private final Collection<DistributorDivision> divisionList = new LinkedList<DistributorDivision>();
		/**
		 * This OID-keyed index of divisionList resolves the salesman's plain int division id in
		 * row 6.
		 */
		private final Map<OID, DistributorDivision> divisions;

		SaleManTableModel( ColumnDescription... description )
		{
			super(description, null);
			propNames = new String[] { "ФИО (Рус)", "ФИО (Eng)", "E-Mail", "Регион", "Тип пользователя", "Активность", "Дивизион" };
			regionChoice = new ListChoice<Region>();
			typeChoice = new ListChoice<SalesManType>();
			activityChoice = new ListChoice<String>();
			divisionChoise = new ListChoice<DistributorDivision>();
			activityChoice.setList( Arrays.asList( ACTIVE, INACTIVE ));
			divisions = new TreeMap<OID, DistributorDivision>();
		}

		/**
		 * Selects nullValue when the salesman has no value, otherwise the salesman's own value. It
		 * returns the same ListChoice, so getValueAt can hand it to the cell.
		 */
		private static <E> ListChoice<E> setSelection( E saleManObject, E nullValue, ListChoice<E> selection)
		{
			if( saleManObject == null )
			{
				selection.setSelection( nullValue );
			}
			else
			{
				selection.setSelection( saleManObject );
			}
			
			return selection;
		}

		@Override
		public Object getValueAt( int row, int column )
		{
			if( row > propNames.length )
			{
				return null;
			}
			
			// Column 0 always shows the label, whatever the salesman holds.
			if( column == 0 )
			{
				return propNames[row];
			}
			
			switch( row )
			{
				case 0:
					return salesMan.getNationalName();
	
				case 1:
					return salesMan.getInternationalName();
	
				case 2:
					return salesMan.getEmail();
	
				case 3:
					// The list is set again on each read, so data loaded by setRegions shows
					// without rebuilding the choice.
					regionChoice.setList(regions);
					return setSelection(salesMan.getRegion(),NULL_REGION,regionChoice);
	
				case 4:
					typeChoice.setList( salesManTypeList );
					return setSelection(salesMan.getType(),NULL_TYPE,typeChoice);
	
				case 5:
					// Row 5 is a fixed two-entry choice; the salesman's boolean picks ACTIVE or
					// INACTIVE.
					if( salesMan.isActive() )
					{
						activityChoice.setSelection( ACTIVE );
					}
					else
					{
						activityChoice.setSelection( INACTIVE );
					}

					return activityChoice;
					
				case 6:
					divisionChoise.setList( divisionList );
					// The salesman holds only an int id, so it is wrapped in an OID for the
					// lookup. For example, id 0 finds no entry, gives null, and NULL_DIVISION is
					// selected.
					DistributorDivision division = divisions.get(new OID(Integer.valueOf(salesMan.getDivisionID())));
					return setSelection( division, NULL_DIVISION, divisionChoise);
			}
			
			return null;
		}

		// Maps the placeholder entry (OID -1) back to null
		private static <E extends BusinessObject> E getObject( E value )
		{
			if ( value == null )  return value; 
			// For example, choosing NULL_REGION (OID -1) sets the salesman's region to null.
			if ( value.getOidAsInt()==-1) return null;
			return value;
		}
		
		@Override
		public void setValueAt( Object aValue, int rowIndex, int columnIndex )
		{
			// The column is not checked here; only column 1 is editable, so writes come from the
			// value column.
			switch( rowIndex )
			{
				case 0:
					salesMan.setNationalName((String)aValue);
					break;
	
				case 1:
					salesMan.setInternationalName((String)aValue);
					break;
	
				case 2:
					salesMan.setEmail((String)aValue);
					break;
	
				case 3:
					salesMan.setRegion(getObject((Region)aValue));
					break;
	
				case 4:
					salesMan.setType(getObject((SalesManType)aValue));
					break;
	
				case 5:
					// Any value other than the ACTIVE string, including null, makes the salesman
					// inactive.
					salesMan.setActive(ACTIVE.equals(aValue));
					break;
				
				case 6:
					DistributorDivision selectedDivision = getObject((DistributorDivision)aValue);
					
					int divisionID;
					
					// No division is stored as id 0. For example, picking NULL_DIVISION gives null
					// here, then 0, and the next read of row 6 shows the placeholder again.
					if( selectedDivision == null )
					{
						divisionID = 0;
					}
					else
					{
						divisionID = selectedDivision.getOidAsInt();
					}

					salesMan.setDivisionID( divisionID );
					break;
					
				// An unknown row returns before anything is written back to SalesManProperties.
				default: return;
			}
			
			// Each handled edit republishes the salesman to the singleton, so other code reading
			// SalesManProperties sees the change.
			SalesManProperties.getInstance().setSalesMan(getSalesMan());
		}

		@Override
		public boolean isCellEditable( int rowIndex, int columnIndex )
		{
			// Only the value column can be edited; the labels stay read-only.
			return columnIndex == 1;
		}

		@Override
		public Class<?> getCellClass(int row, int col) 
		{
			if( col == 1)
			{
				// Choice rows get the ListChoice cell class, and every other cell, labels
				// included, is treated as text.
				if( row == 3 || row == 4 || row == 5 || row == 6 )
				{
					return ListChoice.class;
				}
			}
			
			return String.class;
		}
		
		@Override
		public int rowCount()
		{
			// The count is kept in step with the seven entries of propNames.
			return 7;
		}

		public SalesMan getSalesMan()
		{
			return salesMan;
		}

		public void setSalesMan(SalesMan salesMan)
		{
			this.salesMan = salesMan;
		}

		public void setRegions(Collection<Region> regions) 
		{
			// The local list is cleared first, so an empty input leaves no stale regions behind.
			this.regions.clear();

			if(!CollectionUtil.isEmpty(regions))
			{
				this.regions.addAll(regions);
			}
		}

		public void setSalesManTypeList(Collection<SalesManType> salesManTypeList) 
		{
			this.salesManTypeList.clear();
			
			if(!CollectionUtil.isEmpty(salesManTypeList))
			{
				this.salesManTypeList.addAll(salesManTypeList);
			}
		}

		public void setDivisionList(Collection<DistributorDivision> divisionList) 
		{
			this.divisionList.clear();
			// Both the list and its OID index are cleared and refilled together, so row 6 cannot
			// resolve against an old division.
			this.divisions.clear();
			
			if(!CollectionUtil.isEmpty(divisionList))
			{
				this.divisionList.addAll(divisionList);
				MapUtil.asMap(divisions, divisionList, BusinessObject.oidAccessor );
			}
		}
	}
}
