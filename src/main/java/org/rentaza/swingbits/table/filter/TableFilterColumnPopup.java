/*
 * Listens on a table header and turns left presses on per-column header buttons into sort, filter
 * and clear actions against a paginated grid's business data. A press is mapped to a column and
 * then to one of up to three button rectangles measured from the header cell's right edge. The
 * sort button cycles a stored order, the filter button builds and shows a popup menu, and the
 * clear button resets the search, custom filter, cache and sort. The popup stacks sort items, an
 * optional custom filter launcher, a searchable check list and Apply/Cancel commands. These paths
 * share the current column index and header, the per-column cache fetched from the widget, and the
 * set of columns with active filters; setBusinessDataInfo must run before any header press, since
 * every path dereferences it.
 */
package org.rentaza.swingbits.table.filter;

import compass.aurora.client.newui.AuScrollPane;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.data.model.CustomSearchModel;
import compass.aurora.client.newui.widget.CustomTableHeaderRenderer;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.impl.CustomFilterForm;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidget;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidgetFilterPopupCache;
import compass.aurora.client.newui.widget.renderers.RowIdTableCellEditor;
import compass.aurora.service.SearchDataType;
import compass.aurora.service.SearchRequest;
import compass.aurora.service.TableSorter;

import core.aurora.client.ui.AuTableColumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import jiconfont.IconCode;
import jiconfont.icons.FontAwesome;

import org.oxbow.swingbits.list.CheckListFilterType;
import org.oxbow.swingbits.list.IListFilter;
import org.oxbow.swingbits.table.filter.ITableFilter;
import org.oxbow.swingbits.util.IObjectToStringTranslator;
import org.rentaza.swingbits.list.CheckList;
import org.rentaza.swingbits.misc.JSearchTextField;
import org.rentaza.swingbits.popup.PopupWindow;
import org.rentaza.swingbits.table.CustomButtonState;

/**
 * Registered on the table header itself, so mouse events arrive with the header as their source;
 * presses are ignored until setEnabled(true) is called.
 */
class TableFilterColumnPopup extends PopupWindow implements MouseListener {

	/**
	 * Size remembered for a column between showings of the popup; preferredSize stays null until
	 * the popup is first hidden under that key.
	 */
	static class ColumnAttrs {
		public Dimension preferredSize;
	}

	/**
	 * Gates mousePressed; it starts false, so header presses do nothing until the popup is
	 * enabled.
	 */
	private boolean enabled = false;
	private CheckList filterList;
	private JSearchTextField searchField;
	/**
	 * Keyed by column index and emptied whenever the table's model is replaced, so saved sizes
	 * never outlive the columns they were recorded for.
	 */
	private final Map<Integer, ColumnAttrs> colAttrs = new HashMap<Integer, ColumnAttrs>();
	/**
	 * Starts at -1 until a header button is first pressed; every action, the search field and the
	 * cache lookup read it, so it must be set before the menu is built or an action runs.
	 */
	private int mColumnIndex=-1;
	private AuTableColumn mTableColumn;
	
	/**
	 * Taken from the source of each header press; the header renderer reached through it receives
	 * every button-state update.
	 */
	private JTableHeader mTableHeader;
	
	/**
	 * Last sort order per column index, read by changeSortOrder to pick the next step of the
	 * cycle.
	 */
	Map<Integer,SortOrder> mSortOrder =new HashMap<Integer, SortOrder>();

	private final ITableFilter<?> filter;

	private boolean searchable;
	private IListFilter searchFilter = CheckListFilterType.CONTAINS;
	private IObjectToStringTranslator translator;
	private boolean actionsVisible = true;
	private boolean useTableRenderers = false;
	
	/**
	 * Supplies the localized labels for the Apply and Cancel commands; it is loaded at
	 * construction, so a missing bundle makes construction throw.
	 */
	ResourceBundle bundle = ResourceBundle.getBundle("task-dialog");

	/**
	 * Background color for filter menu.
	 */
	private static final Color BACKGROUND_COLOR = UIManager.getColor("TableFilter.background");

	/**
	 * Offset.
	 */
	private static final int OFFSET = UIManager.getInt("TableFilter.offset");

	/**
	 * Menu preferred size.
	 */
	private final Dimension MENU_PREFERRED_SIZE = new Dimension(320, 340);
	
	private final UiNode parent;
	private final PaginatedNavigationGridWidget widget;
	private PaginatedWidgetBusinessDataInfo businessDataInfo;
	

	/**
	 * Per-column state fetched from the widget each time the filter popup opens; it carries the
	 * search request, the custom search model and the typed search text.
	 */
	private PaginatedNavigationGridWidgetFilterPopupCache cache;
	/**
	 * Columns filtered or sorted through this popup; the clear button acts only on these, and the
	 * getter hands out this same set.
	 */
	private final Set<Integer> columnsWithActiveFilters = new HashSet<Integer>(); 

	public TableFilterColumnPopup(ITableFilter<?> filter, PaginatedNavigationGridWidget widget, UiNode parent) {
		// The owner window is the root of the parent form's component, so parent must be a
		// GenericForm whose component already sits inside a window for the cast to succeed.
		super((Window) SwingUtilities.getRoot(((GenericForm)parent).getComponent()), true);
		this.widget = widget;
		this.parent = parent;
		this.filter = filter;
		// The current header is registered now; the tableHeader listener below registers again
		// whenever the table receives a new header.
		setupTableHeader();

		filter.getTable().addPropertyChangeListener("tableHeader",
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						setupTableHeader();
					}
				});

		filter.getTable().addPropertyChangeListener("model",
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						// A new model may bring different columns, so the remembered popup sizes
						// are dropped.
						colAttrs.clear();
					}
				});
	}

	public void setSearchable(boolean searchable) {
		this.searchable = searchable;
	}

	public void setSearchTranslator(IObjectToStringTranslator tranlsator) {
		translator = tranlsator;
	}

	public void setSearchFilter(IListFilter searchFilter) {
		this.searchFilter = searchFilter;
	}

	public void setActionsVisible(boolean actionsVisible) {
		this.actionsVisible = actionsVisible;
	}

	public void setUseTableRenderers(boolean reuseRenderers) {
		this.useTableRenderers = reuseRenderers;
	}
	/**
	 * Adds this popup as a mouse listener on the table's current header, skipping the step when
	 * the table has no header.
	 */
	private void setupTableHeader() {
		JTableHeader header = filter.getTable().getTableHeader();
		if (header != null) {
			header.addMouseListener(this);
		}
	}

	/**
	 * Turns the check list's current data into the column's search request through the widget
	 * director; Apply runs it with invokeManually, while the clear path uses only
	 * clearColumnSearchRequest.
	 */
	private class ApplySearchRequestForColumnAction extends BackgroundAction {
			
		public ApplySearchRequestForColumnAction(Director director) {
			super("", director);
		}

		@Override
		protected void doIt() throws Exception {
			// The request is built from all data the check list holds for the current column.
			SearchRequest searchRequest = new SearchRequest(filterList.getAllData());
			SearchDataType dataType = null;
			AuListSelectionFieldMeta meta = businessDataInfo.getListSelectionFieldMetaForColumn(mColumnIndex);
			if(meta != null) {
				dataType = meta.getDataType();
			}
			// Columns without list-selection meta, or with meta that has no type, are searched as
			// strings.
			searchRequest.setDataType(dataType == null ? SearchDataType.STRING : dataType);
			businessDataInfo.applySearchRequestForColumn(mColumnIndex, searchRequest);

			// Stored in the cache so that Apply can test afterwards whether the request is empty.
			cache.setSearchRequest(searchRequest);

			columnsWithActiveFilters.add(mColumnIndex);

			widget.switchToFirstPage(false);
		}

		/**
		 * Any failure while clearing in the business data is swallowed, so the column is still
		 * dropped from the active set and the grid still returns to its first page.
		 */
		public void clearColumnSearchRequest() {
			try {
				businessDataInfo.clearSearchRequestForColumn(mColumnIndex);
			}catch(Exception e) {}
			columnsWithActiveFilters.remove(mColumnIndex);
			widget.switchToFirstPage(true);
		}
	}

	@Override
	protected void buildContent() {
		// Fixed 320 by 340 menu laid out top to bottom: sort items, optional custom filter item,
		// search field over the check list, then the command row.
		menu.setPreferredSize(MENU_PREFERRED_SIZE);
		menu.setBackground(BACKGROUND_COLOR);
		menu.setLayout(new BoxLayout(menu.getContentPane(), BoxLayout.Y_AXIS));
		menu.setCanBeClosed(true);

		
		Box commands = new Box(BoxLayout.LINE_AXIS);
		commands.setBorder(new EmptyBorder(5, 5, 5, 5));
		commands.setPreferredSize(new Dimension(200, 38));
		// Leading glue pushes Apply and Cancel against the right edge of the row.
		commands.add(Box.createHorizontalGlue());
		
		String applyActionName = bundle.getString("Apply");
		AbstractAction applyAction = new PopupWindow.CommandAction(applyActionName) {
			@Override
			protected boolean perform() {
				// While the menu reports that it cannot be closed, nothing is applied.
				if(!menu.isCanBeClosed()) {
					return false;
				}
				// Any grid cell edit is ended before the filter changes the rows beneath it.
				widget.stopEdition();
				new ApplySearchRequestForColumnAction(((GenericForm)parent).getWidgetDirector()).invokeManually();
				// Header buttons turn active only when the stored request holds something; an
				// empty request leaves the header as it was.
				if (!cache.getSearchRequest().isEmpty()) {
					try {
						((CustomTableHeaderRenderer)mTableHeader.getDefaultRenderer()).registerButtonsStateChanged(
								(String)mTableColumn.getHeaderValue(),
								CustomButtonState.FILTER_ACTIVE,
								CustomButtonState.CANCEL_ACTIVE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				return true;
			}

		};
		JButton applyButton = UiUtils.createButton(applyActionName, null,
				UIManager.getColor("Button.blue"),
				UIManager.getColor("Button.blueHover"),
				UIManager.getColor("Button.blueActive"));
		applyButton.setAction(applyAction);
		applyButton.setForeground(UIManager.getColor("Widget.headerTextColor"));
		commands.add(applyButton);
		
		commands.add(Box.createHorizontalStrut(5));
		
		String cancelActionName = bundle.getString("Cancel");
		AbstractAction cancelAction = new PopupWindow.CommandAction(cancelActionName);
		JButton cancelButton = UiUtils.createButton(cancelActionName, null,
				UIManager.getColor("Button.gray"),
				UIManager.getColor("Button.grayHover"),
				UIManager.getColor("Button.grayActive"),
				1, UIManager.getColor("Button.CancelBorder"));
		cancelButton.setAction(cancelAction);
		cancelButton.setForeground(UIManager.getColor("Button.CancelBorder"));
		commands.add(cancelButton);
		
		commands.setBackground(UIManager.getColor("DialogForm.background"));
		commands.setOpaque(true);
		
		JPanel sortButtonsPanel=new JPanel(new GridLayout(2, 1, 0, 0));
		
		// These labels are fixed English text, unlike Apply and Cancel, which come from the
		// bundle.
		JButton forwardSortItem = makeMenuItem("Sort A to Z", FontAwesome.SORT_ALPHA_ASC, UIManager.getColor("Application.mainMenuForeground"), UIManager.getFont("TableFilter.sortersTextFont"));
		JButton reverseSortItem = makeMenuItem("Sort Z to A", FontAwesome.SORT_ALPHA_DESC, UIManager.getColor("Application.mainMenuForeground"), UIManager.getFont("TableFilter.sortersTextFont"));
		
		sortButtonsPanel.add(forwardSortItem);
		sortButtonsPanel.add(reverseSortItem);
		
		menu.add(sortButtonsPanel);

		JTable table = filter.getTable();
		// Both items share one listener class and differ only in the order they apply to the
		// current column.
		forwardSortItem
		.addActionListener(new SortingMenuItemListener(SortOrder.ASCENDING, table, this));

		reverseSortItem
		.addActionListener(new SortingMenuItemListener(SortOrder.DESCENDING, table, this));

		// add custom filter button to the menu
		AuListSelectionFieldMeta fieldMeta = businessDataInfo.getListSelectionFieldMetaForColumn(mColumnIndex);
		// Offered only for columns whose list-selection meta reports a custom filter.
		if(widget != null && fieldMeta != null && fieldMeta.hasCustomFilter()) {
			JButton customFilterItem = makeMenuItem("Custom filter", FontAwesome.FILTER, UIManager.getColor("TableFilter.customFilterForeground"), UIManager.getFont("TableFilter.customFilterTextFont"));
			
			customFilterItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						if(!menu.isCanBeClosed()) {
							return;
						}
						PaginatedNavigationGridWidgetFilterPopupCache.CustomFilterFormParameters parameters = 
								new PaginatedNavigationGridWidgetFilterPopupCache.CustomFilterFormParameters(businessDataInfo.getListSelectionFieldMetaForColumn(mColumnIndex), cache);
						
						// The form is modal, so showModal blocks until it closes; any result other
						// than a CustomSearchModel changes nothing.
						CustomFilterForm form = new CustomFilterForm("Add filter", parent, parameters, "");
						form.createUi();
						form.initialize();
						Object result = form.showModal();
						if(result instanceof CustomSearchModel) {
							CustomSearchModel customSearchModel = (CustomSearchModel)result;
							widget.stopEdition();
							businessDataInfo.applyCustomSearchAndUpdateFiltersMap(mColumnIndex, customSearchModel);


							((CustomTableHeaderRenderer)mTableHeader.getDefaultRenderer()).registerButtonsStateChanged(
									(String)mTableHeader.getColumnModel().getColumn(mColumnIndex).getHeaderValue(),
									CustomButtonState.FILTER_ACTIVE,
									CustomButtonState.CANCEL_ACTIVE);

							// Recorded the same way as an Apply, so the clear button can later
							// reset this custom filter too.
							columnsWithActiveFilters.add(mColumnIndex);
							cache.setCustomSearchModel(customSearchModel);
							widget.switchToFirstPage(true);
						} 
					} catch (Exception ex) {
						// Failures anywhere in this handler are printed and swallowed.
						ex.printStackTrace();
					}
				}
			});
			
			menu.addSeparator();
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(customFilterItem, BorderLayout.CENTER);
			menu.add(panel);
			
		}
		
		menu.addSeparator();

		JPanel filterPanel = new JPanel(new BorderLayout());
		
		filterList = new CheckList();
		// Six rows are visible; the scroll pane below takes its viewport size from this.
		filterList.setVisibleRowCount(6);
		if (useTableRenderers) {
			// List items borrow the column's cell rendering only when table renderers were
			// requested.
			filterList.setCellRenderer(new TableAwareCheckListRenderer(filter.getTable(), mColumnIndex));
		}

		AuScrollPane filterListScrollPane = new AuScrollPane(filterList, filterList.getPreferredScrollableViewportSize());
		// Repaints the vertical bar on every adjustment so its thumb is redrawn as the list
		// scrolls.
		filterListScrollPane.getVerticalScrollBar().addAdjustmentListener((obj) -> { filterListScrollPane.getVerticalScrollBar().repaint(); });
		
		// The search field is handed the list, the column cache, the scroll pane and the menu,
		// then right after the business data and the column index.
		searchField = new JSearchTextField(filterList, cache, filterListScrollPane, menu);
		
		searchField.setFont(UIManager.getFont("TableFilter.listItemFont"));
		searchField.setBusinessDataInfo(businessDataInfo);
		// Height is pinned to 20 pixels while the field keeps its natural width.
		searchField.setPreferredSize(new Dimension(searchField.getPreferredSize().width, 20));
		JPanel searchFieldComponent = UiUtils.getFlexibleRoundedField(searchField, UIManager.getColor("GridObject.editableFieldColor"), Color.WHITE);
		searchField.setColumn(mColumnIndex);
		searchFieldComponent.setBorder(new MatteBorder(1, 1, 1, 1, UIManager.getColor("ScrollBar.thumbColor")));
		JPanel searchFilterInsetsPanel = new JPanel(new BorderLayout());
		searchFilterInsetsPanel.add(searchFieldComponent);
		// Matte borders in the background color form an OFFSET-wide margin around the field; the
		// scroll pane below uses the same margin outside its one-pixel outline.
		searchFilterInsetsPanel.setBorder(new MatteBorder(OFFSET, OFFSET, OFFSET, OFFSET, BACKGROUND_COLOR));
		
		filterPanel.add(searchFilterInsetsPanel, BorderLayout.NORTH);

		// No horizontal scrolling; items wider than the list are clipped at its width.
		filterListScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		filterListScrollPane.setBorder(new CompoundBorder(
				new MatteBorder(OFFSET, OFFSET, OFFSET, OFFSET, BACKGROUND_COLOR), 
				new MatteBorder(1, 1, 1, 1, UIManager.getColor("ScrollBar.thumbColor"))));

		filterPanel.add(filterListScrollPane, BorderLayout.CENTER);


		menu.add(filterPanel);
		menu.add(commands);
		
	}

	@Override
	public void shutdown() {
		// The typed search text is saved to the cache before the field is shut down and released,
		// so it is still there the next time this column's popup opens.
		cache.setSearchKeysSearchRequest(searchField.getText());
		searchField.shutdown();
		searchField = null;
		super.shutdown();
	}

	/**
	 * Applies a sort order to the current column through the business data; used by both menu
	 * items and by changeSortOrder, which calls it with a null event.
	 */
	private class SortingMenuItemListener implements ActionListener {

		private final SortOrder sortOrder;
		private final JTable jTable;
		private final TableFilterColumnPopup popup;

		private SortingMenuItemListener(SortOrder sortOrder, JTable jTable, TableFilterColumnPopup columnPopup) {
			this.sortOrder = sortOrder;
			this.jTable = jTable;
			this.popup = columnPopup;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// When no menu has been built, as for the header sort button, this guard lets the sort
			// through.
			if(menu != null && !menu.isCanBeClosed()) {
				return;
			}
			widget.stopEdition();
			TableSorter sorter = new TableSorter();
			sorter.setSortOrder(sortOrder);
			try {
				// A failed sort is printed and ends the action, leaving the header, the active set
				// and the page untouched.
				businessDataInfo.applySorter(mColumnIndex, sorter);
			} catch (Exception e1) {
				e1.printStackTrace();
				return;
			}
			mSortOrder.put(mColumnIndex, sortOrder);

			((CustomTableHeaderRenderer)mTableHeader.getDefaultRenderer()).registerButtonsStateChanged(
					(String)mTableHeader.getColumnModel().getColumn(mColumnIndex).getHeaderValue(),
					sortOrder);

			// Only a real order marks the clear button active; UNSORTED leaves it as the renderer
			// had it.
			if (sortOrder == SortOrder.ASCENDING || sortOrder == SortOrder.DESCENDING) {
				((CustomTableHeaderRenderer)mTableHeader.getDefaultRenderer()).registerButtonsStateChanged(
						(String)mTableHeader.getColumnModel().getColumn(mColumnIndex).getHeaderValue(),
						CustomButtonState.CANCEL_ACTIVE);
			}

			// Added even for UNSORTED, so a reset sort still counts as an active column here.
			columnsWithActiveFilters.add(mColumnIndex);
			widget.switchToFirstPage(true);
		}
	}

	/**
	 * Flat button styled as a menu row: a left-aligned 13-pixel icon, a background-colored border
	 * as padding, no rollover and a zero margin.
	 */
	private JButton makeMenuItem(String text, IconCode iconCode, Color foreground, Font font) {
		JButton button = new JButton(text, UiUtils.createDefaultIcon(iconCode, 13, foreground));
		button.setUI(new BasicButtonUI());
		button.setHorizontalAlignment(JButton.LEFT);
		button.setBorder(new MatteBorder(2, OFFSET, 2, OFFSET, BACKGROUND_COLOR));
		button.setBackground(BACKGROUND_COLOR);
		button.setOpaque(true);
		button.setRolloverEnabled(false);
		button.setForeground(foreground);
		button.setFont(font);
		button.setMargin(new Insets(0, 0, 0, 0));
		return button;
	}

	/**
	 * Reports the header-press gate set by setEnabled.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// not needed for the moment
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Only left presses with the gate open reach the header buttons, and they act on press
		// rather than click.
		if (enabled && e.getButton() == MouseEvent.BUTTON1) {
			showFilterPopup(e);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// not needed for the moment
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// not needed for the moment
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// not needed for the moment
	}

	private void showFilterPopup(MouseEvent e) {
		mTableHeader = (JTableHeader) e.getSource();
		TableColumnModel colModel = filter.getTable().getColumnModel();
		// getColumnIndexAtX returns -1 when x lies past every column, so such presses end here.
		int vColumnIndex = colModel.getColumnIndexAtX(e.getX());
		if (vColumnIndex < 0) { return; }
		AuTableColumn auTableColumn = (AuTableColumn) mTableHeader.getColumnModel().getColumn(vColumnIndex);
		if (!auTableColumn.isFilterHeaderEnabled()) { return; }
		// Columns edited with the row ID editor never get header buttons.
		if (colModel.getColumn(vColumnIndex).getCellEditor() instanceof RowIdTableCellEditor) {
			return; // no row ID
		}
		Rectangle headerRect = filter.getTable().getTableHeader().getHeaderRect(vColumnIndex);

		// Trims the hit area: the first column loses 2 pixels on its right only, the others 2 on
		// each side, so a cell at x 100, width 120, becomes x 102, width 116.
		if (vColumnIndex == 0) {
			headerRect.width -= 2;
		} else {
			headerRect.grow(-2, 0);
		}

		if (!headerRect.contains(e.getX(), e.getY())) { return; }
		Rectangle orderButtonRectangle = null;
		Rectangle filterButtonRectangle = null;
		Rectangle clearButtonRectangle = null;
		// Buttons are counted from the right: a simplified header has only the filter button in
		// slot 1, a full header has sort in slot 3, filter in 2 and clear in 1.
		if (auTableColumn.isSimplifiedFilterHeaderEnabled()) {
			filterButtonRectangle = makeButtonRectangle(headerRect, 1);
		} else {
			orderButtonRectangle = makeButtonRectangle(headerRect, 3);
			filterButtonRectangle = makeButtonRectangle(headerRect, 2);
			clearButtonRectangle = makeButtonRectangle(headerRect, 1);
		}

		// The sort button advances the column's order and applies it right away, without opening
		// the popup.
		if (orderButtonRectangle != null && orderButtonRectangle.contains(e.getX(), e.getY())) {
			mColumnIndex = vColumnIndex;
			mTableColumn = auTableColumn;
			SortOrder order = changeSortOrder(mColumnIndex, false);
			try {
			((CustomTableHeaderRenderer)mTableHeader.getDefaultRenderer()).registerButtonsStateChanged(
					(String)auTableColumn.getHeaderValue(), order);
			} catch (Exception exc) {
				exc.printStackTrace();
			}

		} else if (filterButtonRectangle != null && filterButtonRectangle.contains(e.getX(), e.getY())) {
			// The filter and clear paths store the model index, while the sort path keeps the view
			// index, so the two can name different columns once columns are reordered; the cache
			// and column meta are looked up by this model index. A popup still open for another
			// column is closed first, so its search text goes to its own cache.
			if (getMenu() != null) { shutdown(); }
			mColumnIndex = filter.getTable().convertColumnIndexToModel(vColumnIndex);
			mTableColumn = auTableColumn;
			// The cache must be fetched before makeMenu, since buildContent passes the current
			// field value of cache to the search field and the Apply action reads it.
			cache = widget.getFilterPopupCache(mColumnIndex);
			makeMenu();
			// Reuses the size remembered under this index; it is still null if no popup has been
			// hidden under it yet.
			setPreferredSize(getColumnAttrs(vColumnIndex).preferredSize);

			//calculating the position of the popup's upper left corner
			Point originUpperLeftPopupPointer = new Point(filterButtonRectangle.x + filterButtonRectangle.width - getMenu().getPreferredSize().width, mTableHeader.getHeight());
			SwingUtilities.convertPointToScreen(originUpperLeftPopupPointer, mTableHeader);
			Point movedPointer = UiUtils.frameFitToRect(originUpperLeftPopupPointer.x, originUpperLeftPopupPointer.y, menu.getPreferredSize().width, menu.getPreferredSize().height, new Rectangle(widget.getContentPanel().getLocationOnScreen().x, widget.getContentPanel().getLocationOnScreen().y, widget.getContentPanel().getWidth(), widget.getContentPanel().getHeight()));
			show(mTableHeader, movedPointer.x, movedPointer.y);
		} else if(clearButtonRectangle != null && clearButtonRectangle.contains(e.getX(), e.getY())) {
				
				// Clearing does nothing unless this column was filtered or sorted from this popup;
				// the set is checked by model index, as Apply and a custom filter store it.
				if(!columnsWithActiveFilters.contains(filter.getTable().convertColumnIndexToModel(vColumnIndex))) {
					return;
				}
				//clear 
				mColumnIndex = filter.getTable().convertColumnIndexToModel(vColumnIndex);
				new ApplySearchRequestForColumnAction(((GenericForm)parent).getWidgetDirector()).clearColumnSearchRequest();
				// The column meta may be null here, as in doIt and buildContent.
				AuListSelectionFieldMeta clearMeta = businessDataInfo.getListSelectionFieldMetaForColumn(mColumnIndex);
				if(clearMeta != null && clearMeta.hasCustomFilter()) {
					businessDataInfo.clearCustomSearchAndUpdateFiltersMap(mColumnIndex);
				}
				if (filterList != null) {
					// Empties whatever data the last built check list holds.
					filterList.getAllData().clear();
				}
				// The cache receives a blank custom model using the column's first operator, or
				// "=" when the meta is missing or lists no operators.
				CustomSearchModel customSearchModel = new CustomSearchModel(-1);
				List<String> operators = clearMeta != null ? clearMeta.getOperators() : null;
				customSearchModel.setOperator(operators != null && operators.size() > 0 ? operators.get(0) : "=");
				customSearchModel.setValue("");

				if (cache != null) {
					cache.setSearchKeysSearchRequest("");
					cache.setCustomSearchModel(customSearchModel);
				}

				// Forces the stored order to UNSORTED and runs it through the sort listener, so
				// the grid's sorter is reset as well.
				changeSortOrder(mColumnIndex, true);

				try {
					((CustomTableHeaderRenderer)mTableHeader.getDefaultRenderer()).registerButtonsStateChanged(
							(String)auTableColumn.getHeaderValue(),
							CustomButtonState.SORT_INACTIVE,
							CustomButtonState.FILTER_INACTIVE,
							CustomButtonState.CANCEL_INACTIVE);
				} catch (Exception exc) {
					exc.printStackTrace();
				}
		}
	}

	/**
	 * Creates and stores an empty entry on first use, so the result is never null, even for a
	 * column not seen before.
	 */
	private ColumnAttrs getColumnAttrs(int column) {
		ColumnAttrs attrs = colAttrs.get(column);
		if (attrs == null) { 
			attrs = new ColumnAttrs();
			colAttrs.put(column, attrs);
		}
		return attrs;
	}

	/**
	 * Returns the live set rather than a copy, so changes made by callers also change what the
	 * clear button accepts.
	 */
	public Set<Integer> getColumnsWithActiveFilters() {
		return columnsWithActiveFilters;
	}

	@Override
	protected void beforeShow() {
		// Focus is requested later on the event queue, after the popup is shown, and only when
		// searchable was set.
		if (searchable) {
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					searchField.requestFocusInWindow();
				}
			});
		}

	}
	@Override
	public void beforeHide() {
		// Saves the current size under the current column index so that a later showing can reuse
		// it.
		getColumnAttrs(mColumnIndex).preferredSize = getPreferredSize();
	}

	public void setBusinessDataInfo(PaginatedWidgetBusinessDataInfo  businessDataInfo) {
		this.businessDataInfo = businessDataInfo;
	}
	
	/**
	 * Each slot is one icon plus the between-icons padding wide and spans the full height; with a
	 * right gap of 4, an icon of 16 and padding of 4, a cell ending at x 218 puts slot 1 at 194,
	 * slot 2 at 174 and slot 3 at 154, each 20 wide.
	 */
	private Rectangle makeButtonRectangle(Rectangle bounds, int indexFromRightSide) {
		int RIGHT_GAP_SIZE = UIManager.getInt("Grid.headerSorterIconPadding");
		int BUTTON_SIZE = (int)UIManager.getInt("Icon.defaultSize") +  UIManager.getInt("Grid.headerSorterBetweenIconsPadding");
		
		int buttonX = bounds.x + bounds.width - (RIGHT_GAP_SIZE + BUTTON_SIZE * indexFromRightSide);
		return new Rectangle(buttonX, bounds.y, BUTTON_SIZE, bounds.height);
	}
	
	
	/**
	 * The column is set before delegating, since the listener acts on mColumnIndex.
	 */
	private void sortTable(SortOrder sortOrder, int columnIndex) {
		JTable table = filter.getTable();
		mColumnIndex = columnIndex;
		new SortingMenuItemListener(sortOrder, table, this).actionPerformed(null);
	}
	
	/**
	 * Cycles no order or UNSORTED to ASCENDING, then DESCENDING, then back to UNSORTED, while
	 * setFree jumps straight to UNSORTED; the new order is stored and applied before it is
	 * returned.
	 */
	private SortOrder changeSortOrder(int columnIndex, boolean setFree) {
		SortOrder order=mSortOrder.get(Integer.valueOf(columnIndex));
		if(setFree) {
			order=SortOrder.UNSORTED;
		} else {
			if (order == null) {
				order=SortOrder.ASCENDING;
			} else {
				switch (order) {
				case UNSORTED: order=SortOrder.ASCENDING; break;
				case ASCENDING: order=SortOrder.DESCENDING; break;
				case DESCENDING: order=SortOrder.UNSORTED; break;
				default: break;
				
			}
			}
		}
		mSortOrder.put(Integer.valueOf(columnIndex), order);
		sortTable(order, columnIndex);
		return order;
	}
}
