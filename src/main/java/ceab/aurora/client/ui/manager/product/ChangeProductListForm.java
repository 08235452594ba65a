/*
 * Form for moving products between the groups of one in-memory product list. Each of two combo
 * boxes picks a group, and the list view under it shows that group's products. Four buttons move
 * the selected products, or all of them, into the group chosen on the other side. resume loads the
 * list from storage and must run before any refresh or move. Each move records the product's first
 * group in changedProductHash, which decides whether the back button asks for confirmation. Saving
 * is left to the toolbar's SAVE_PRODUCT_LIST action.
 */
package ceab.aurora.client.ui.manager.product;

import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductGroupList;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComboBoxView;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.EditableComponent;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.manager.actions.MasterDataActions;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class ChangeProductListForm extends AuForm {
	/**
	 * Both views show the same two columns, SapCode and InternationalName, read from each product.
	 */
	private AuObjectListView leftProductListView = new AuObjectListView() {
		public void init() {
			descriptor.addColumn("Sap Code", "SapCode", false, 10);
			descriptor.addColumn("International Name", "InternationalName", false, 240);
		}
	};
	
	private AuObjectListView rightProductListView = new AuObjectListView() {
    	public void init() {
            descriptor.addColumn("Sap Code", "SapCode", false, 10);
            descriptor.addColumn("International Name", "InternationalName", false, 240);
		}
    };
	
	/**
	 * Each combo box selects the group shown under it and is also the target group for moves from
	 * the opposite side.
	 */
	private AuComboBoxView leftComboBox	 = new AuComboBoxView();
	private AuComboBoxView rightComboBox = new AuComboBoxView();
	
	/**
	 * These are built in the constructor, not in prepare, and aliveMoveButtons enables or disables
	 * all four together; each arrow points the way products go.
	 */
	private final AuButton bMoveToRight;
	private final AuButton bMoveToLeft;
	private final AuButton bMoveAllToRight;
	private final AuButton bMoveAllToLeft;
	
	/**
	 * Loaded by resume. Every group lookup and every move works on this one list.
	 */
	private ProductList productList;
	
	/**
	 * Maps each moved product to the group id it had before its first move. Later moves leave the
	 * entry unchanged, so a product moved away and back is still recorded.
	 */
	private Map<Product, Integer> changedProductHash = new Hashtable<Product, Integer>();
	
	/**
	 * Returns the live map rather than a copy, so callers see later moves and any change they make
	 * reaches this form.
	 */
	public Map<Product, Integer> getChangedProductHash() {
		return changedProductHash;
	}
	
	private static AuButton createButton(final String title, final String tooltip, final ActionListener listener) {
		AuButton result = new AuButton(null, title);
		result.setBackground(AuColor.COLOR_BACK);
		result.setForeground(AuColor.COLOR_FORE);
		result.addActionListener(listener);
		result.setToolTipText(tooltip);
		return result;
	}

	/**
	 * Constructor
	 */
	public ChangeProductListForm(final AuPane pane) {
		super(pane);
		
		resumeForm = false;
		
		bMoveToRight = createButton(
				">",
				"<html>Переложить выбранные продукты<br>из левого списка в правый</html>",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						moveToRight();
					}
				}
		);

		bMoveToLeft = createButton(
				"<",
				"<html>Переложить выбранные продукты<br>из правого списка в левый</html>",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						moveToLeft();
					}
				}
		);
		
		bMoveAllToRight = createButton(
				">>",
				"<html>Переложить все продукты<br>из левого списка в правый</html>",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						moveAllToRight();
					}
				}
		);

		bMoveAllToLeft = createButton(
				"<<",
				"<html>Переложить все продукты<br>из правого списка в левый</html>",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						moveAllToLeft();
					}
				}
		);
	}


	/**
	 * Builds the form layout and toolbar
	 */
	public void prepare() {
		
		// Picking a group refreshes that side and then checks again whether moving is allowed.
		leftComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setLeftProductListView();
				aliveMoveButtons();
			}
		});
		leftComboBox.setToolTipText("Выберите группу продуктов");
		
		rightComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setRightProductListView();
				
				aliveMoveButtons();
			}
		});
		rightComboBox.setToolTipText("Выберите группу продуктов");
		
		// Back button
		AbstractButton bBack = new AuButton(null, getBackName());
		bBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tryBackToList(e);
			}
			
		});
		bBack.setToolTipText("<html>Чтобы вернуться к списку<br>продуктов, нажмите сюда.</html>");
		
		// Save button
		JComponent bSave = new AuButton(getPane().getApplication().getActionContainer().get(MasterDataActions.SAVE_PRODUCT_LIST));
		bSave.setToolTipText("<html>Чтобы сохранить изменения,<br>нажмите сюда.</html>");
		
		getToolBar().add(bBack);
		getToolBar().add(bSave);
		
		// left part
		final Container leftP = new JPanel();
		leftP.setLayout(new BorderLayout());
		leftP.setMinimumSize(new Dimension(250, 20));
		leftP.add(leftComboBox, BorderLayout.NORTH);
		leftP.add(leftProductListView, BorderLayout.CENTER);
		
		// button part
		final Container buttonP = new JPanel();
		// The grid has ten rows for eight children: blank labels space the buttons apart and the
		// last two rows stay empty, which keeps the buttons short.
		buttonP.setLayout(new GridLayout(10, 1));
		buttonP.setMinimumSize(new Dimension(100, 20));
		buttonP.setForeground(AuColor.COLOR_FORE);
		buttonP.setBackground(AuColor.COLOR_BACK);
		buttonP.add(new JLabel(" "));
		buttonP.add(bMoveAllToRight);
		buttonP.add(new JLabel(" "));
		buttonP.add(bMoveToRight);
		buttonP.add(new JLabel(" "));
		buttonP.add(bMoveToLeft);
		buttonP.add(new JLabel(" "));
		buttonP.add(bMoveAllToLeft);
		
		// right part
		final Container rightP = new JPanel();
		rightP.setLayout(new BorderLayout());		
		rightP.setMinimumSize(new Dimension(250, 20));
		rightP.add(rightComboBox, BorderLayout.NORTH);
		rightP.add(rightProductListView, BorderLayout.CENTER);
		
		// work part
		JPanel workP = new JPanel();
		// Lays the left list, the button column and the right list side by side.
		workP.setLayout(new BoxLayout(workP, BoxLayout.X_AXIS));
		workP.setForeground(AuColor.COLOR_FORE);
		workP.setBackground(AuColor.COLOR_BACK);
		workP.add(leftP);
		workP.add(buttonP);
		workP.add(rightP);
		
		Container workP2 = new JPanel();
		workP2.setLayout(new BorderLayout());
		workP2.setForeground(AuColor.COLOR_FORE);
		workP2.setBackground(AuColor.COLOR_BACK);
		workP2.add(new JLabel(" "), BorderLayout.NORTH);
		workP2.add(workP, BorderLayout.CENTER);
		
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setForeground(AuColor.COLOR_FORE);
		panel.setBackground(AuColor.COLOR_BACK);
		panel.add(workP2, BorderLayout.CENTER);
		
		getForm().add(panel, BorderLayout.CENTER);
	}

	
	private String getBackName() {
		Action act = getApplication().getActionContainer().get(SystemActions.BACK);
		// String.valueOf turns a missing name into the text "null" instead of throwing.
		return String.valueOf(act.getValue(Action.NAME));
	}
	
	
	/**
	 * Loads the product list and fills the form
	 * 
	 * @throws Exception
	 */
	public void resume() throws Exception {
		// This must come first, because getProductGroupList and setProductListView both read
		// productList.
		productList = (ProductList)getStorage().get(ProductList.class.getName(), OID.POSITIVE);

		// Each combo box gets its own new list, though both lists are built from the same groups.
		leftComboBox.setBusinessObjectList(getProductGroupList());
		rightComboBox.setBusinessObjectList(getProductGroupList());
		
		setLeftProductListView();
		setRightProductListView();
		
		aliveMoveButtons();
	}

	
	public ProductGroupList getProductGroupList() {
		ProductGroupList groups = new ProductGroupList();
		
		// Only the list is new; the group objects are the ones productList holds.
		for (Object o: productList.getGroups())
			groups.add(o);
		
		return groups;
	}
	
	
	private void setProductListView(EditableComponent comboBoxView, AuObjectListView view) {
		// With no group chosen, the view is left as it was.
		BusinessObject bo = (BusinessObject) comboBoxView.getValue();
		if (bo == null)
			return;
		
		OID groupOid = bo.getOid();
		
		// The group is re-sorted by SapCode on every refresh, so products moved into it take their
		// sorted place.
		productList.getGroup(groupOid).resort(Product.class.getName(), "getSapCode", 2);
		view.setBusinessObjectList(productList.getGroup(groupOid));
		
		AuTable auTable = view.getTable();
		auTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Several row intervals may be selected; a non-empty list starts with its first row
		// selected.
		if (auTable.getRowCount() > 0)
			auTable.setRowSelectionInterval(0, 0);
		
		view.revalidate();
	}
	
	
	public void setLeftProductListView() {
		setProductListView(leftComboBox, leftProductListView);
	}
	
	public void setRightProductListView() {
		setProductListView(rightComboBox, rightProductListView);
	}
	
	
	// Moving is only allowed between two different groups
	public void aliveMoveButtons() {
		OID leftGroupOid;
		// An empty combo box is given OID -1 so the comparison below never sees null. Choosing the
		// same group on both sides disables all four buttons.
		if (leftComboBox.getValue() == null)
			leftGroupOid = new OID(Integer.valueOf(-1));
		else
			leftGroupOid = ((BusinessObject)leftComboBox.getValue()).getOid();
		
		OID rightGroupOid;
		if (rightComboBox.getValue() == null)
			rightGroupOid = new OID(Integer.valueOf(-1));
		else
			rightGroupOid = ((BusinessObject)rightComboBox.getValue()).getOid();
		
		boolean enabled = !leftGroupOid.equals(rightGroupOid);
		
		bMoveAllToLeft.setEnabled(enabled);
		bMoveAllToRight.setEnabled(enabled);
		bMoveToLeft.setEnabled(enabled);
		bMoveToRight.setEnabled(enabled);
	}
	
	
	/**
	 * The selected rows of listView move into the group chosen in the opposite combo box;
	 * rightGroupOid holds that target in both directions. direction is true when the products come
	 * from the left table.
	 */
	private void moveTo(ListView listView, EditableComponent comboBoxView, boolean direction) {
		BusinessObject [] products = listView.getSelectedObjects();
		OID rightGroupOid = ((BusinessObject)comboBoxView.getValue()).getOid();
		changeProductList(products, rightGroupOid, direction);
	}
	
	public void moveToRight() {
		moveTo(leftProductListView, rightComboBox, true);
	}
	
	
	public void moveToLeft() {
		moveTo(rightProductListView, leftComboBox, false);
	}
	
	
	
	private void moveAllTo(View listView, EditableComponent comboBoxView, boolean direction) {
		// The items are copied to an array first, because each move removes a product from the
		// group being read.
		ProductGroup group = (ProductGroup)listView.getBusinessObject();
		
		BusinessObject [] products = new BusinessObject[group.size()];
		
		for (int i = 0; i < group.size(); i++)
			products[i] = group.getItem(i);
		
		OID rightGroupOid = ((BusinessObject)comboBoxView.getValue()).getOid();
		changeProductList(products, rightGroupOid, direction);
	}
	
	public void moveAllToRight() {
		moveAllTo(leftProductListView, rightComboBox, true);
	}
	
	
	public void moveAllToLeft() {
		moveAllTo(rightProductListView, leftComboBox, false);
	}

	
	
	/**
	 * Moves the products one at a time. An exception for one product is printed in the
	 * single-product overload, and the loop goes on with the rest.
	 */
	public void changeProductList(BusinessObject[] products, OID newGroupOid) {
		for (BusinessObject object: products)
			changeProductList(newGroupOid, object);
	}
	
	// Remembers the original group of each product on its first move
	public void changeProductList(OID newGroupOid, BusinessObject object) {
		try {
			// The product is looked up by OID in productList, so the instance that is moved and
			// recorded is the list's own.
			Product product	= productList.getProduct(object.getOid());
			
			OID wasGroupOid = product.getGroupId();
			
			// Only the first move records a group. For example, a product in group 3 moved to 5
			// and then to 7 stays mapped to 3.
			if (!changedProductHash.containsKey(product))
				changedProductHash.put(product, wasGroupOid.toInt());
			
    		// It leaves its old group before its id changes, since that group is found from the
    		// product's current id.
    		productList .getGroup(wasGroupOid).removeItem(product);
			product.setGroupId(newGroupOid);
			productList.getGroup(newGroupOid).addItem(product);
		}
		catch (Exception ex) {ex.printStackTrace();}
	}
	
	/**
	 * deleteFromLeft is true when the products came from the left table. After the move both views
	 * are rebuilt. The source side then selects the row near the moved block, and the target side
	 * selects the last moved product.
	 */
	public void changeProductList(BusinessObject[] products, OID newGroupOid, boolean deleteFromLeft) {
		// An empty selection changes nothing, including the current selection.
		if (products.length == 0)
			return;
		
		changeProductList(products, newGroupOid);
		
		// Read before the views are rebuilt below, because rebuilding resets the selection to the
		// first row.
		int lastCurrent = getLastCurrent(deleteFromLeft);
		
		setLeftProductListView();
		setRightProductListView();
		
		// This is the row that now holds what followed the moved block; it is exact for one
		// contiguous block. For example, selected rows 2, 3 and 4 with 3 products moved give 4 - 3
		// + 1 = 2.
		int next = lastCurrent - products.length + 1;
		
		if (deleteFromLeft)
			updateProudctsView(products, next, getLeftTable(), rightProductListView);
		else
			updateProudctsView(products, next, getRightTable(), leftProductListView);
	}


	private static void updateProudctsView(BusinessObject[] products, int next, JTable table, AuObjectListView view) {
		int pos;
		
		// Past the end, the row before it is chosen: with 5 rows left, a next of 5 gives row 4. A
		// negative pos, as after every row was moved, leaves the source selection untouched.
		if (next >= table.getRowCount())
			pos = next - 1;
		else
			pos = next;
		
		if (pos >= 0)
			table.setRowSelectionInterval(pos, pos);
		
		// The target side selects the last product in the moved array.
		view.setSelectedObject(products[products.length-1].getOid());
	}

	
	private int getLastCurrent(boolean deleteFromLeft) {
		int lastCurrent;
		
		// Takes the index of the last selected row in the source table, or -1 when nothing is
		// selected.
		if (deleteFromLeft) {
			AuTable leftTable = getLeftTable();
			lastCurrent = leftTable.getSelectedRowCount() == 0 ? -1 : leftTable.getSelectedRows()[leftTable.getSelectedRowCount()-1];
		}
		else {
			AuTable rightTable = getRightTable();
			lastCurrent = rightTable.getSelectedRowCount() == 0 ? -1 : rightTable.getSelectedRows()[rightTable.getSelectedRowCount()-1];
		}
		
		return lastCurrent;
	}

	
	private AuTable getRightTable() {
		return rightProductListView.getTable();
	}


	
	private AuTable getLeftTable() {
		return leftProductListView.getTable();
	}

	
	
	public void tryBackToList(ActionEvent e) {
		// Если не внесено изменений, просто возвращаемся обратно
		if (changedProductHash.isEmpty()) {
			getActionContainer().get(MasterDataActions.TO_PRODUCT_LIST).actionPerformed(e);
			return;
		}
		
		// With unsaved moves, only a Yes answer runs CANCEL_CHANGE_PRODUCT_LIST; any other answer
		// keeps the user on this form.
		int answer = UiUtils.showConfirmDialog(
				this, 
				"<html>Вы не сохранили изменения.<br>При переключении все изменения будут потеряны.<br>Продолжить?</html>", 
				"Подтверждение"
		);
		
		if (answer == JOptionPane.YES_OPTION)
			getActionContainer().get(MasterDataActions.CANCEL_CHANGE_PRODUCT_LIST).actionPerformed(e);
	}
}
