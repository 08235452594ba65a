/*
 * Shows a credit product set as grouped tables of product items with code, name and a Selected
 * column, and lets the user narrow which items appear. The filter adapter built in the constructor
 * reads the showActiveOnly, showSelectedOnly and hideAllItems flags. The listeners in getMainPanel
 * change those flags and then call refresh and revalidate, so the tables are rebuilt through
 * createListTableModel. Each group gets a title pane whose select-all checkbox writes into the
 * group, and applyLocking greys and disables tables from both renderGroupTable and boChanged.
 * getMainPanel builds the controls once and must run before setBusinessObject, which uses the
 * full-list credit checkbox it creates.
 */
package ceab.aurora.client.ui.manager.finance;

import ceab.aurora.business.Product;
import ceab.aurora.business.credits.CreditProductItem;
import ceab.aurora.business.credits.CreditProductSetBulk;
import ceab.aurora.business.credits.CreditProductSetGroup;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuTitledBorder;
import ceab.aurora.client.ui.BulkBusinessObjectView;
import ceab.aurora.client.ui.BulkViewFilterAdapter;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.client.ui.ListTableModel;
import ceab.aurora.client.ui.TableModelDescriptor;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.client.ui.NoSuchAccessorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;

public class CreditProductSetBulkView
	extends BulkBusinessObjectView 
	implements BOListener
{	
	// создание бокса-фильтра
	BulkViewFilterAdapter filterAdapter;

	// Параметры отображения групп(торговых брендов)/продуктов на форме
	private boolean showActiveOnly = true; // показ только активных продуктов.
	/**
	 * showSelectedOnly and hideAllItems, like showActiveOnly above, are read by the filter adapter
	 * on every rebuild and are changed by the checkbox listeners in getMainPanel.
	 */
	private boolean showSelectedOnly = false; // показ только выбранных продуктов
	private boolean showAuroraGroups = true;
	private boolean hideAllItems = false; //скрыть продукты
	
	/**
	 * Built lazily by getMainPanel and reused afterwards; it is null until the first call.
	 */
	private JPanel mainPanel;
	private JRadioButton rbAll;
	private JRadioButton rbActive;
	
	private JRadioButton rbSAP;
	private JCheckBox cbHideProducts; // скрыть все продукты
	private JCheckBox cbShowSelectedOnly; // показ только выбранных
	
	/**
	 * Created in getMainPanel, so it stays null until that method has run; getCbAllProductsCredit
	 * and setBusinessObject depend on it.
	 */
	private JCheckBox cbFullProductListCredit; //кредит на весь список продуктов
	
	
	public CreditProductSetBulkView()
	{
		super(new AuForm(), true);
		
		setUseCook(true);
		
		filterAdapter = new BulkViewFilterAdapter()
		{
			// The rules are checked in order and any one of them can hide the item: hideAllItems
			// hides everything, showActiveOnly hides inactive items, and showSelectedOnly hides
			// unselected ones. With the defaults (active only, not selected only), a selected but
			// inactive item is hidden, while an active unselected one is shown.
			public boolean isItemMustBeShowing(Item BO) 
			{	
				CreditProductItem c = (CreditProductItem) BO;
			
				if (hideAllItems) return false;
				if (showActiveOnly && !(c.isActive())) return false;
				if ((!c.isSelected()) && (showSelectedOnly)) return false;
				
				return true;
			}
		};		
	}

	protected void init(boolean editable) 
	{
		getDescriptor().addColumn("Код","SapCode",false,50);
		getDescriptor().addColumn("Название","NationalName",false,250);
		getDescriptor().addColumn("Выбрать","Selected",true,10); 
	}
	
    protected void buildTotalsDescriptor(TableModelDescriptor totalsDescriptor)
    {		
	}
    
    /**
     * Scans the set's items in list order, casting each to Product, and returns the first whose
     * SAP code equals the given code; when none matches it throws a plain Exception naming the
     * code.
     */
    private Product getProduct(CreditProductSetBulk products, String sapCode) throws Exception
    {
    	List items = products.getAllItems();
    	for (Object item : items) 
    	{
    		Product p = (Product) item; 
    		if (p.getSapCode().equals(sapCode)) return p;
    	}
    	
    	throw new Exception("Product not found: " + sapCode);
    }
    
    protected ListTableModel createListTableModel(Group group, TableModelDescriptor descriptor) 
		throws NoSuchAccessorException
	{
    	// Delegating to the adapter from the constructor ties the table contents to its
    	// isItemMustBeShowing rules and the flags those rules read.
    	return filterAdapter.createListTableModel(group, descriptor);
	}		

	protected void renderGroupTable(JTable table)
	{
		super.renderGroupTable(table);
		
		// Cell and row selection are turned off so that clicking a row does not highlight it.
		table.setCellSelectionEnabled(false);
		table.setRowSelectionAllowed(false);
		
		// boChanged reapplies this rule on later changes.
		applyLocking(table, (CreditProductSetBulk) getBusinessObject());
	}

	/**
	 * Greys and disables the table when items are locked or the set is not editable.
	 */
	private static void applyLocking(JTable table, CreditProductSetBulk bulk)
	{
		// Colour and enabled state depend on the same two checks: an editable set with unlocked
		// items stays black and enabled, and anything else turns light grey and disabled. For
		// example, an editable set with isLockItems true is greyed out.
		table.setForeground((!bulk.isLockItems() && bulk.isEditable()) ? Color.black : Color.lightGray);
		table.setEnabled((!bulk.isLockItems()) && (bulk.isEditable()));
	}
	
	public Component getMainPanel()
	{
		// The panel and its controls are created only on the first call, so listeners are attached
		// once and later calls return the same instance.
		if (mainPanel == null)
		{
			mainPanel = new JPanel(new BorderLayout());
			mainPanel.add(getCookedPanel(), BorderLayout.CENTER);
			JPanel southPanel = new JPanel (new BorderLayout());
			
			// Панель фильтра продуктов по активности
			JPanel filterPanel = new JPanel(new FlowLayout());
			filterPanel.setBorder(BorderFactory.createTitledBorder("Продукты:"));
			rbAll = new JRadioButton("Все");
			// The initial radio state mirrors showActiveOnly, which starts true, so "Активные" is
			// selected at first.
			rbAll.setSelected(!showActiveOnly);
			rbActive = new JRadioButton("Активные");
			rbActive.setSelected(showActiveOnly);			
			
			ButtonGroup filterGroup = new ButtonGroup();
			filterGroup.add(rbAll);
			filterGroup.add(rbActive);
			filterPanel.add(rbAll);
			filterPanel.add(rbActive);
						
			ActionListener filterActionListener = new ActionListener()
			{
				public void actionPerformed(ActionEvent e) 
				{
					// One listener serves both radio buttons and reads their state rather than the
					// event source, so whichever button fired, the flag follows the one now
					// selected.
					if (rbAll.isSelected())
						showActiveOnly = false;
					else if (rbActive.isSelected())
						showActiveOnly = true;
					
					refresh();
					
					mainPanel.revalidate();
				}
			};
			
			rbAll.addActionListener(filterActionListener);
			rbActive.addActionListener(filterActionListener);
			
			// Панель фильтра продуктов
			JPanel filterGroupPanel = new JPanel(new FlowLayout());
			filterGroupPanel.setBorder(new AuTitledBorder(" Отображение групп/продуктов: ", true));
			
			cbHideProducts = new JCheckBox("Скрыть все продукты", false);
			cbShowSelectedOnly = new JCheckBox("Только выбранные продукты", false);			
			cbFullProductListCredit = new JCheckBox("Кредит на весь список продуктов", false);
			
			filterGroupPanel.add(cbShowSelectedOnly);
			filterGroupPanel.add(cbFullProductListCredit);
			
			ActionListener hideProductListener = new ActionListener()
			{
				public void actionPerformed(ActionEvent e) 
				{
					// Each checkbox listener copies its checkbox state into the matching flag
					// before calling refresh, so the filter adapter sees the new value when the
					// tables are rebuilt.
					hideAllItems = cbHideProducts.isSelected();
					refresh();
					mainPanel.revalidate();
				}
			};
			cbHideProducts.addActionListener(hideProductListener);			

			ActionListener showSelectedListener = new ActionListener()
			{
				public void actionPerformed(ActionEvent e) 
				{
					showSelectedOnly = cbShowSelectedOnly.isSelected();					
					refresh();
					mainPanel.revalidate();
				}
			};
			cbShowSelectedOnly.addActionListener(showSelectedListener);			
			
			ActionListener fullPLCreditListener = new ActionListener()
			{
				public void actionPerformed(ActionEvent e) 
				{
					// The set applies the choice itself; if that throws, the error is only logged
					// and the view is still refreshed.
					try
					{
						((CreditProductSetBulk) getBusinessObject()).setCreditForAllProducts(
								cbFullProductListCredit.isSelected());
					}
					catch (Exception ex)
					{
						LoggerContainer.registerEvent(0, this, ex.toString());
					}
					refresh();
					mainPanel.revalidate();
				}
			};
			cbFullProductListCredit.addActionListener(fullPLCreditListener);			
			
			southPanel.add(filterGroupPanel, BorderLayout.CENTER);
			
			mainPanel.add(southPanel, BorderLayout.SOUTH);
		}
		return mainPanel;
	}
	
	
	@Override
	public Component createGroupTitlePane(Group group, JTable table) 
	{
		CreditProductSetBulk bulk = (CreditProductSetBulk) this.getBusinessObject();
		// The group's select-all checkbox is enabled only when the set is editable and credit is
		// not given for the whole product list; an editable set with isCreditForAllProducts true
		// gets a disabled checkbox.
		boolean isEditable = (!(bulk.isCreditForAllProducts())) && (bulk.isEditable());
		
		return new GroupTitlePane((CreditProductSetGroup) group, table, isEditable);
	}
	
	public class GroupTitlePane extends AuPanelView 
	{
		private JCheckBox ckbSelectAll; 
		
		private ItemListener itemListener;
		
		public GroupTitlePane(final CreditProductSetGroup group, JTable table, boolean editable)
		{
			super(false);
			
			try
			{
				setBorder(BorderFactory.createLineBorder(gridColor));
				setLayout(new BorderLayout());
				
				String labelStr = "";
				labelStr += group.getName();
				
				JLabel groupLabel = new JLabel(labelStr);
				groupLabel.setForeground(getForegroundColor());
				groupLabel.setBackground(getBackgroundColor());
				groupLabel.setFont(groupFont);
				
				add(groupLabel, BorderLayout.WEST);
				
				ckbSelectAll = new JCheckBox("Выбрать все");
				// The initial state comes from the group and is set before the item listener is
				// attached, so building the pane does not write back into the group.
				ckbSelectAll.setSelected(group.isSelected());
				ckbSelectAll.setBackground(AuColor.COLOR_HEADER_BACK);
				ckbSelectAll.setEnabled(editable);
				
				// устанавливаем слушатель события, который устанавливает
				// галку в значение isSelected всех полей группы продуктов
				
				ckbSelectAll.addItemListener(new ItemListener()
				{
					public void itemStateChanged(ItemEvent e)
					{
						if (e.getStateChange() == ItemEvent.SELECTED ||
								e.getStateChange() == ItemEvent.DESELECTED) 
						{
							// Ticking the box passes TRUE to group.setSelected and unticking it
							// passes FALSE; a checkbox's item events carry only these two states,
							// so the exception branch is not reached in normal Swing use.
							Boolean selected = (e.getStateChange() == ItemEvent.SELECTED)
										? Boolean.TRUE
										: Boolean.FALSE;
						
							group.setSelected(selected);
							
						}
						else
						{
							throw new IllegalStateException();
						}
					}
				});
								
				add(ckbSelectAll, BorderLayout.EAST);

			}
			catch (Throwable th)
			{
				// Any failure while building the pane, including unchecked errors, is rethrown as
				// a GuiException carrying the original cause.
				throw new GuiException("Ошибка при отображении таблицы", th);
			}
		}
		
		public JCheckBox getCkbSelectAll()
		{
			return ckbSelectAll;
		}
	}
	
	public void boChanged(BOChangedEvent e) 
	{
		// Events from other sources are ignored; for a product set, the locking rule is reapplied
		// to every group table so that their colour and enabled state follow the new lock and edit
		// flags.
		if (e.getSource() instanceof CreditProductSetBulk)
		{
			CreditProductSetBulk bulk = (CreditProductSetBulk) e.getSource();
// блокировать таблицы при заблокированных позициях

			List tables = getAllTables(); 
			for (Object table: tables)
			{
				applyLocking((JTable) table, bulk);
			}
			
		}
	}
	
	public JCheckBox getCbAllProductsCredit()
	{
		return cbFullProductListCredit;
	}
	
	public void setBusinessObject(BusinessObject bo)
	{
		super.setBusinessObject(bo);
		
		CreditProductSetBulk bulk = (CreditProductSetBulk) bo;
		// Relies on getMainPanel having run, since the checkbox is created there; the checkbox is
		// enabled exactly when the new set is editable.
		getCbAllProductsCredit().setEnabled(bulk.isEditable());
	}
}
