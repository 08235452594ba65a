/*
 * Shows Address objects in a combo box, optionally under a column header. Each item is drawn as a
 * one-row, two-column table: SAP code, then name. A single JTable is the list renderer. For each
 * cell it points its one-row model at that address and picks colours and fonts by the address's
 * active flag. It also sets an HTML tooltip. setBusinessObjectList stores the list, refresh
 * reloads the combo from it, and setSelectedObject then selects by OID. Both paint overrides
 * stretch the last column to the combo width minus 75.
 */
package ceab.aurora.client.ui;

import ceab.aurora.business.Address;
import ceab.aurora.client.ui.renderers.HeaderRenderer;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AddressTableComboView extends JPanel implements
		BusinessObjectListView {
	public AddressTableComboView(boolean hasAllItem, boolean hasHeader) {
		super(new GridLayout(2, 1, 0, 0));
		this.hasAllItem = hasAllItem;
		this.hasHeader = hasHeader;
		setBackground(AuColor.COLOR_BACK);
		setForeground(AuColor.COLOR_FORE);
		setFont(new Font("Dialog", Font.PLAIN, 8));

		TableModel tm = new AddressTableModel();
		TableColumnModel cm = new DefaultTableColumnModel();
		// Column 0 (code) is 75 wide. Column 1 starts at 600, but the renderer's paint resets it
		// to the combo width minus 75.
		TableColumn tc1 = new AuTableColumn(0, 75);
		TableColumn tc3 = new AuTableColumn(1, 600);
		cm.addColumn(tc1);
		cm.addColumn(tc3);
		// One renderer instance draws every cell, so each call has to set all of its colours and
		// fonts again.
		ListCellRenderer renderer = new TableComboRenderer(tm, cm);
		combo.setRenderer(renderer);
		if (this.hasHeader) {
			header = createHeader();
			add(header.getTableHeader());
		}
		add(combo);
	}

	public int getWidth() {
		return combo.getWidth();
	}

	/**
	 * Painting the header table here runs its own paint override, which sizes the last column
	 * before it draws.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		if (hasHeader)
			header.paint(g);
	}

	private JTable createHeader() {
		TableColumnModel cm = new DefaultTableColumnModel();
		TableColumn tc1 = new AuTableColumn(0, 79);
		TableColumn tc3 = new AuTableColumn(1, 600);
		tc1.setHeaderValue("Код");
		tc3.setHeaderValue("Адрес доставки");
		cm.addColumn(tc1);
		cm.addColumn(tc3);
		// Given a null model, JTable creates a default one; only its header is shown. For a combo
		// 400 wide, the last header column becomes 400 - 75 = 325.
		JTable jt = new JTable(null, cm) {
			public void paint(Graphics g) {
				getColumnModel().getColumn(getColumnModel().getColumnCount() - 1)
						.setWidth(AddressTableComboView.this.getWidth() - 75);
				super.paint(g);
			}
		};
		jt.getTableHeader().setResizingAllowed(false);
		jt.getTableHeader().setReorderingAllowed(false);
		jt.getTableHeader().setDefaultRenderer(
				new HeaderRenderer() {
					public Component
					getTableCellRendererComponent(
							JTable table,
							Object value,
							boolean isSelected,
							boolean hasFocus,
							int row,
							int column) {
						super
							.getTableCellRendererComponent(
								table, value, isSelected, hasFocus, row, column);
						setFont(UIManager.getFont("Table.cellFont"));
						return this;
					}
				});
		return jt;
	}

	/**
	 * When true, item 0 is drawn in fixed greys and skips the active check.
	 */
	private boolean hasAllItem = false;

	private class TableComboRenderer extends JTable implements ListCellRenderer {
		public TableComboRenderer(TableModel tm, TableColumnModel cm) {
			super(tm, cm);
			setGridColor(Color.lightGray);
		}

		/**
		 * Puts a new cell renderer on every column that forces font f. It runs on each render
		 * call, so the font follows the current address.
		 */
		private void setRenderer(final Font f) {
			for (int i = 0; i < getColumnCount(); i++) {
				TableColumn col = getColumnModel().getColumn(i);
				col.setCellRenderer(new DefaultTableCellRenderer() {
					public Component
					getTableCellRendererComponent(JTable table,
							Object value, boolean isSelected, boolean hasFocus,
							int row, int column) {
						super.getTableCellRendererComponent(table, value,
								isSelected, hasFocus, row, column);
						setFont(f);
						return this;
					}
				});
			}
		}

		public Component getListCellRendererComponent(JList list, Object value, // Value
				// to display
				int index, // Cell index
				boolean isSelected, // Is the cell selected
				boolean cellHasFocus) // the list and the cell have the focus
		{
			if (value != null) {
				ComponentOrientation o = list.getComponentOrientation();
				setComponentOrientation(o);
				// The index is -1 when the combo draws its closed display, so the fixed greys
				// apply only inside the popup list.
				if (hasAllItem && index == 0) {
					setForeground(new Color(100, 100, 100));
					setBackground(new Color(230, 230, 230));
				} else if (((Address) value).isActive()) {
					setRenderer(UIManager.getFont("Table.cellFont"));
					if (isSelected) {
						setBackground(list.getSelectionBackground());
						setForeground(list.getSelectionForeground());
					} else {
						setBackground(list.getBackground());
						setForeground(list.getForeground());
					}
				} else {
					setRenderer(UIManager.getFont("Table.cellBoldItalic"));
					if (isSelected) {
						setBackground(Color.GRAY);
						setForeground(Color.WHITE);
					} else {
						setBackground(Color.GRAY);
						setForeground(list.getForeground());
					}
				}
				((AddressTableModel)dataModel).setAddress((Address) value);
				setEnabled(list.isEnabled());
				setFont(list.getFont());
				Address address = (Address) value;
				// For the tooltip, code "123", GRD "45" and name "Main St" give "123 - 45 - Main
				// St". An empty GRD gives "123 -  - Main St", and no code gives just the name.
				String s = "";
				if (address.getSapCode() != null && !address.getSapCode().equals("")) {
					s = address.getSapCode() + " - ";
					if (address.getGRDCode() != null && !address.getGRDCode().equals("")) {
						s += address.getGRDCode();
					}
					s += " - ";
				}
				s += address.getName();
				s = StringUtil.wrap(s, 110, "<br>", true);
				setToolTipText("<html>" + s + "</html>");
				// The combo gets the same tooltip, so it shows the text of whichever item was
				// rendered last.
				combo.setToolTipText("<html>" + s + "</html>");
			}
			return this;
		}

		public void paint(Graphics g) {
			getColumnModel().getColumn(0).setWidth(75);
			getColumnModel().getColumn(1).setWidth(combo.getWidth() - 75);
			super.paint(g);
		}
	}

	/**
	 * Always one row of two columns: the SAP code and name of the current address, or nulls while
	 * no address is set.
	 */
	private static class AddressTableModel extends AbstractTableModel {
		private Address address = null;

		public AddressTableModel() {
		}

		public void setAddress(Address address) {
			this.address = address;
		}

		public AddressTableModel(Address address) {
			this.address = address;
		}

		public int getRowCount() {
			return 1;
		}

		public int getColumnCount() {
			return 2;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			if (address != null) {
				switch (columnIndex) {
					case 0 :
						return address.getSapCode();
					case 1 :
						return address.getName();
				}
			}
			return null;
		}

	}

	public void addItemListener(ItemListener l) {
		combo.addItemListener(l);
	}

	/**
	 * The list must not be null, because refresh iterates it.
	 */
	public void setBusinessObjectList(BusinessObjectList bolist) {
		this.bolist = bolist;
		refresh();
	}

	public void updateBusinessObjectList() {
	}

	private BusinessObjectList bolist;

	@Deprecated
	public void setBusinessObject(BusinessObject bo) {
		// Works only when bo is in fact a BusinessObjectList; any other type fails the cast.
		setBusinessObjectList((BusinessObjectList) bo);
	}

	public BusinessObject getBusinessObject() {
		return bolist;
	}

	public void refresh() {
		// Clearing first keeps repeated refreshes from stacking duplicate items. Items are the
		// list's own objects, in iteration order.
		combo.removeAllItems();
		for (Object aBolist : bolist) {
			combo.addItem(aBolist);
		}
		repaint();
	}

	public void updateBO() throws Exception {
	}

	public boolean checkControls() throws Exception {
		return true;
	}

	/**
	 * Selects the first item whose OID equals id. With no match the first item is selected, and an
	 * empty combo is left alone. Every item must be a BusinessObject.
	 */
	public void setSelectedObject(OID id) {
		for (int i = 0; i < combo.getItemCount(); i++)
			if (((BusinessObject) combo.getItemAt(i)).getOid().equals(id)) {
				setSelectedIndex(i);
				return;
			}
		if (combo.getItemCount() != 0)
			setSelectedIndex(0);
	}

	public void setSelectedIndex(int i) {
		combo.setSelectedIndex(i);
	}

	public Address getSelectedObject() {
		return (Address) combo.getSelectedItem();
	}

	/**
	 * Initialized at declaration, which runs before the constructor body, so the constructor can
	 * already set its renderer.
	 */
	private JComboBox combo = new JComboBox();
	private boolean hasHeader;
	private JTable header;
}
