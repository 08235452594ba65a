/*
 * Shows a DirectDeliveryBulk as one table of products per group, with code, name and an editable
 * selection checkbox, and turns those checkboxes into a list of selection changes. Each group gets
 * a title pane whose select-all box sets the group flag and every row's checkbox. Radio buttons
 * under the tables switch between all items and active items only. Table models are created
 * through filterAdapter, whose predicate reads showActiveOnly, so a change of filter takes effect
 * on refresh. Callers place getMainPanel, not the view itself, in their layout.
 */
package ceab.aurora.client.ui.manager.inquiry;

import ceab.aurora.business.Product;
import ceab.aurora.business.orders.DirectDeliveryBulk;
import ceab.aurora.business.orders.DirectDeliveryGroup;
import ceab.aurora.business.orders.DirectDeliveryItem;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.BulkBusinessObjectView;
import ceab.aurora.client.ui.BulkViewFilterAdapter;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.client.ui.ListTableModel;
import ceab.aurora.client.ui.TableModelDescriptor;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.client.ui.NoSuchAccessorException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;

public class DirectDeliveryBulkView extends BulkBusinessObjectView
{
	/**
	 * Its predicate casts each item to DirectDeliveryItem, so groups must hold only that type.
	 * With showActiveOnly true an inactive item gives false; with it false every item gives true.
	 */
	private BulkViewFilterAdapter filterAdapter;

	private JPanel mainPanel = new JPanel(new BorderLayout());

	private final JRadioButton rbAll = new JRadioButton("Все");
	private final JRadioButton rbActive = new JRadioButton("Активные");

	/**
	 * Starts true, so the view opens showing active items only. initPanel copies this value onto
	 * the radio buttons, so change the default here rather than on the buttons.
	 */
	private boolean showActiveOnly = true;

	public DirectDeliveryBulkView(final AuForm form)
	{
		super(form, false);

		setUseCook(true);

		filterAdapter = new BulkViewFilterAdapter()
		{
			@Override
			public boolean isItemMustBeShowing(Item item)
			{
				DirectDeliveryItem ddItem = (DirectDeliveryItem)item;
				return !showActiveOnly || ddItem.isActive();
			}
		};

		initPanel();
	}

	protected void init(boolean isEditable)
	{
		// Column order matters: Selected is the third column, index 2, and GroupTitlePane writes
		// to that index directly, so reordering these calls breaks select-all.
		descriptor.addColumn("Код", "SapCode", false, 50);
		descriptor.addColumn("Название", "NationalName", false, 250);
		descriptor.addColumn("Выбрать", "Selected", true, 10);
	}

	/**
	 * Reports how item flags differ from their group flag. A selected group is reported itself,
	 * followed by its unselected items with type 2. In an unselected group only its selected items
	 * are reported, with type 1. Example: selected group G with item A selected and B not gives
	 * [G, B]; unselected group H with item C selected gives [C]. Items whose flag matches their
	 * group are left out and their type is not touched.
	 */
	public BusinessObject[] getSelectedObjects()
	{
		List<BusinessObject> selection = new LinkedList<BusinessObject>();

		DirectDeliveryBulk products = (DirectDeliveryBulk)getBusinessObject();
		for (Iterator i = products.getGroups().iterator(); i.hasNext();)
		{
			DirectDeliveryGroup g = (DirectDeliveryGroup)i.next();
			if (g.isSelected())
				selection.add(g);
			for (int i2 = 0; i2 < g.size(); i2++)
			{
				DirectDeliveryItem ddi = (DirectDeliveryItem)g.getItem(i2);

				if (!g.isSelected() && ddi.isSelected())
				{
					ddi.setType(1);
					selection.add(ddi);
				}
				else if (g.isSelected() && !ddi.isSelected())
				{
					ddi.setType(2);
					selection.add(ddi);
				}
			}
		}

		return selection.toArray(new BusinessObject[selection.size()]);
	}

	private Product getProduct(DirectDeliveryBulk products, String sapCode) throws Exception
	{
		List items = products.getAllItems();
		for (Iterator i2 = items.iterator(); i2.hasNext();)
		{
			Product p = (Product)i2.next();
			if (p.getSapCode().equals(sapCode))
				return p;
		}
		throw new Exception("Product not found: " + sapCode);
	}

	public Component getMainPanel()
	{
		return mainPanel;
	}

	/**
	 * Places the group tables in the centre and the filter buttons in the south-west. The
	 * ButtonGroup keeps exactly one button on, and the shared listener checks which one is on, so
	 * it is added to both.
	 */
	private void initPanel()
	{
		mainPanel.add(getCookedPanel(), BorderLayout.CENTER);

		JPanel southPanel = new JPanel(new BorderLayout());
		JPanel filterPanel = new JPanel(new FlowLayout());

		rbAll.setSelected(!showActiveOnly);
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
				if (rbAll.isSelected())
					showActiveOnly = false;
				else if (rbActive.isSelected())
					showActiveOnly = true;

				// Redraws the tables under the new filter value, then revalidates so the panel
				// lays out again.
				DirectDeliveryBulkView.this.refresh();
				mainPanel.revalidate();
			}
		};

		rbAll.addActionListener(filterActionListener);
		rbActive.addActionListener(filterActionListener);

		southPanel.add(filterPanel, BorderLayout.WEST);

		mainPanel.add(southPanel, BorderLayout.SOUTH);
	}

	public JRadioButton getRbAll()
	{
		return rbAll;
	}

	public JRadioButton getRbActive()
	{
		return rbActive;
	}

	/**
	 * Each group's title pane receives that group's own table, which its select-all checkbox
	 * writes to.
	 */
	public Component createGroupTitlePane(Group group, final JTable table)
	{
		return new GroupTitlePane((DirectDeliveryGroup)group, table);
	}

	public class GroupTitlePane extends AuPanelView
	{
		private JCheckBox ckbSelectAll;

		public GroupTitlePane(final DirectDeliveryGroup group, final JTable table)
		{
			super(DirectDeliveryBulkView.this.isPrintable());
			// Any failure while building the pane is wrapped in a GuiException.
			try
			{
				setBorder(BorderFactory.createLineBorder(DirectDeliveryBulkView.this.gridColor));
				setLayout(new BorderLayout());
				String labelStr = "";
				labelStr += group.getName();

				JLabel groupLabel = new JLabel(labelStr);
				groupLabel.setForeground(getForegroundColor());
				groupLabel.setBackground(getBackgroundColor());
				groupLabel.setFont(DirectDeliveryBulkView.this.groupFont);
				add(groupLabel, BorderLayout.WEST);

				ckbSelectAll = new JCheckBox("Выбрать все");
				// The box starts from the group's stored flag. It is set before the listener is
				// added, so this first setting fires no item event.
				ckbSelectAll.setSelected(group.isSelected());
				ckbSelectAll.setBackground(AuColor.COLOR_HEADER_BACK);

				ckbSelectAll.addItemListener(new ItemListener()
				{
					public void itemStateChanged(ItemEvent e)
					{
						// Only selected or deselected states are accepted. The resulting boolean
						// is stored on the group and written into column 2 of every row of this
						// group's table.
						if (e.getStateChange() != ItemEvent.SELECTED && e.getStateChange() != ItemEvent.DESELECTED)
							throw new IllegalStateException();

						Boolean selected = e.getStateChange() == ItemEvent.SELECTED ? Boolean.TRUE : Boolean.FALSE;
						group.setSelected(selected);

						for (int i = 0; i < table.getRowCount(); i++)
							table.setValueAt(selected, i, 2);
					}
				});

				add(ckbSelectAll, BorderLayout.EAST);
			}
			catch (Throwable th)
			{
				throw new GuiException("Ошибка при отображении таблицы", th);
			}
		}

		public JCheckBox getCkbSelectAll()
		{
			return ckbSelectAll;
		}
	}

	@Override
	protected void renderGroupTable(JTable groupTable)
	{
		super.renderGroupTable(groupTable);
		// Rows in group tables cannot be highlighted; selection is carried by the checkbox column
		// instead.
		groupTable.setCellSelectionEnabled(false);
		groupTable.setRowSelectionAllowed(false);
	}

	@Override
	protected ListTableModel createListTableModel(Group group, TableModelDescriptor descriptor) throws NoSuchAccessorException
	{
		// Every group's model is built through filterAdapter, which is how the active-only filter
		// is applied.
		return filterAdapter.createListTableModel(group, descriptor);
	}

	/**
	 * Adds no totals columns.
	 */
	@Override
	protected void buildTotalsDescriptor(TableModelDescriptor d)
	{
	}

	/**
	 * Controls are always reported as valid.
	 */
	@Override
	public boolean checkControls() throws Exception
	{
		return true;
	}

}
