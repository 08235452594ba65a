/*
 * Shows a distributor's goods in transit to a storage address, one arrival date at a time. prepare
 * builds the layout and registers the form with its date selector. resume then loads the full
 * Intransit report and the product catalog from the application's object storage, binds the
 * headers and the selector, and shows the currently selected date. changeDatePerformed builds and
 * caches a per-date Intransit holding only that date's items and binds it to the item table and
 * the totals grid. prepare must run before resume, because changeDatePerformed uses the view that
 * prepare creates.
 */
package ceab.aurora.client.ui.reporting;

import ceab.aurora.business.ProductList;
import ceab.aurora.business.reporting.Intransit;
import ceab.aurora.business.reporting.IntransitItem;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.distributor.reporting.actions.ReportingActions;
import ceab.aurora.client.ui.reporting.print.IntransitPrintableForm;
import ceab.aurora.service.Util;

import core.aurora.business.Item;
import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Acts as the DateChangeListener of its own DateSelector, so every date picked in the combo box
 * comes back to changeDatePerformed.
 */
public class IntransitForm extends AuForm implements DateChangeListener {
	/**
	 * Bound to the full report in resume, so these rows stay the same whichever date is selected.
	 */
	private AuGridView headerView = new AuGridView(2, 1) {
		@Override
		public void init() {
			descriptor.addColumn("Код клиента", "DistributorCode", false, 200);
			descriptor.addColumn("Клиент", "DistributorName", false, 200);
			setLabelSize(100);
		}
	};
	
	private AuGridView headerView2 = new AuGridView(1, 1) {
		@Override
		public void init() {
			descriptor.addColumn(Glossary.get("glossary.storage"), "AddressName", false, 200);
			descriptor.getTailColumn().setMultiLineDescription(50, true);
			setLabelSize(100);
		}
	};
	
	/**
	 * Fills its combo box from the full report's arrival date list and forwards selections to this
	 * form.
	 */
	private DateSelector dateSelector = new DateSelector(); 
	
	/**
	 * The column header of this pane is replaced on every date change to match the table the view
	 * currently holds.
	 */
	protected JScrollPane jScrollPane = new JScrollPane();
	/**
	 * Null until prepare runs.
	 */
	private IntransitView view;
	/**
	 * Bound to the per-date part rather than to the full report, so its totals cover only the
	 * selected date.
	 */
	private AuGridView totalView = new AuGridView(1, 2) {
		@Override
		public void init() {
			getDescriptor().addColumn("Всего Коробов", "TotalCases", false, 100);
			getDescriptor().addColumn("Всего Паллет", "TotalPallets", false, 100);
			setLabelSize(200);
		}
	};
	/**
	 * The full report loaded in resume; per-date parts are built from its items.
	 */
	private Intransit intransit;
	private ProductList catalog;
	/**
	 * Per-date cache, replaced with an empty map on each resume so parts are rebuilt from the
	 * freshly loaded report. Lookups use AuDate equality, while items are matched to a date by
	 * comparing toString forms.
	 */
	private Map<AuDate, Intransit> map;
	
	public IntransitForm(AuPane pane) {
		super(pane, "Товар \"в процессе\"");
		resumeForm = false;
		setPrintableTwinName(IntransitPrintableForm.class.getName());
	}

	/**
	 * Each button is built from an action in the application's action container; the order in
	 * which they are added is their order on the toolbar.
	 */
	public void makeToolBar() throws Exception {
		AuButton bRefresh = new AuButton(
				getPane().getApplication().getActionContainer().get(ReportingActions.GET_INTRANSIT));
		bRefresh.setText("Выбрать склад");
		AuButton bPrint = new AuButton(
				getPane().getApplication().getActionContainer().get(SystemActions.PRINT));
		AuButton bExport = new AuButton(
				getApplication().getActionContainer().get(SystemActions.EXPORT));
		getToolBar().add(bRefresh);		
		getToolBar().add(bPrint);
		getToolBar().add(bExport);
	}

	@Override
	public void prepare() throws Exception {
		makeToolBar();
		
		String NAME = "Товар \"в процессе\"";
		JLabel nameLabel = new JLabel(NAME);
		nameLabel.setForeground(AuColor.COLOR_FORE);
		nameLabel.setBackground(AuColor.COLOR_BACK);
		nameLabel.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
		nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		view = new IntransitView(this);
		
		// Registered before resume fills the combo box, so that any later selection reaches
		// changeDatePerformed.
		dateSelector.addDateChangeListener(this);
		JPanel topPane = new JPanel();		
		BoxLayout boxLayout = new BoxLayout(topPane,BoxLayout.Y_AXIS );
		topPane.setLayout(boxLayout);
		topPane.setBackground(AuColor.COLOR_BACK);		
		topPane.add(headerView);
		topPane.add(headerView2);
		topPane.add(dateSelector);
		
		// Layout: headers and date selector on top, the scrollable item table in the centre,
		// totals at the bottom.
		jScrollPane.setViewportView(view);
				
		getForm().add(topPane, BorderLayout.NORTH);
		getForm().add(jScrollPane, BorderLayout.CENTER);
		getForm().add(totalView, BorderLayout.SOUTH);		
	}
	
	@Override
	public void resume() throws Exception {
		// Both objects are looked up by class name, and the casts fail if storage holds something
		// of another type under that key.
		intransit = (Intransit) getPane().getApplication().getObjectStorage().
			get(Intransit.class.getName());
		catalog = (ProductList) getPane().getApplication().getObjectStorage().
			get(ProductList.class.getName());
		
		headerView.setBusinessObject(intransit);
		headerView2.setBusinessObject(intransit);
		dateSelector.setBusinessObject(intransit);
		map = new HashMap<AuDate, Intransit>();
		
		// Shows the default selection at once. With an empty date list the selection is null, and
		// any item then makes newDate.toString() throw; the catch below turns that into an alert.
		changeDatePerformed(dateSelector.getSelectedDate());
		
	}
	
	@Override
	public View getMainView() throws Exception {
		return view;
	}

	@Override
	public void changeDatePerformed(AuDate newDate) {
		try {
			Intransit part;
			// Cache hit: the part built earlier for this date is reused as is, without filtering
			// or setup again.
			if (map.containsKey(newDate)) {
				part = map.get(newDate);
			} else {
				// The new part carries the full report's address and distributor plus the chosen
				// date, so the header and totals properties read the right values.
				part = new Intransit();
				part.setAddress(intransit.getAddress());
				part.setDistributor(intransit.getDistributor());
				part.setDate(newDate);
				List<Item> items = intransit.getAllItems();
				for (Item i: items) {
					IntransitItem item = (IntransitItem) i;
					// Dates are compared through their text, so distinct AuDate objects that print
					// the same match.
					if (item.getArrivalDate().toString().equals(newDate.toString())) {
						// Adds a new item built from the original's fields rather than the
						// original item itself.
						part.addItem(new IntransitItem(
								item.getOid(),
								item.getArrivalDate(),
								item.getTotalCases(),
								item.getTotalPallets(),
								item.getDocumentNumbers()));
					}
				}
				// Setup with the catalog happens once, before caching, so later hits reuse the
				// set-up part.
				part.setup(catalog);
				map.put(newDate, part);
			}

			view.setBusinessObject(part);

			// Re-attached after each binding so the header belongs to the table the view now
			// shows.
			jScrollPane.setColumnHeaderView(view.getTableHeader());		
			
			totalView.setBusinessObject(part);
			// Every container that changed content is revalidated and repainted, up to the form
			// itself.
			view.revalidate();
			view.repaint();
			totalView.revalidate();
			totalView.repaint();
			jScrollPane.revalidate();
			jScrollPane.repaint();
			getForm().revalidate();
			getForm().repaint();		
		} catch (Exception ex) {
			getPane().alert("Не возможно отобразить таблицу товаров.");
			Util.toErr(ex);
		}
	}
	/**
	 * Panel holding a label and a combo box of arrival dates, with its own listener list for
	 * DateChangeListener.
	 */
	private class DateSelector extends AuPanelView implements ActionListener {
		private JComboBox dates;
		
		public DateSelector() { }

		/**
		 * Rebuilds the panel from scratch with removeAll and a new combo box each time, so an
		 * earlier combo box and its listener are dropped.
		 */
		public void refresh() { 
			removeAll();
			setLayout(new FlowLayout(FlowLayout.LEFT));
			JLabel name = new JLabel("Предполагаемые даты прибытия товара на склад  ");			
			name.setForeground(AuColor.COLOR_FORE);
			name.setBackground(AuColor.COLOR_BACK);
			name.setFont(UIManager.getFont("GridView.labelFont"));
			
			Intransit intransit = (Intransit) getBusinessObject();
			// Raw list; its elements must be AuDate, since getSelectedDate casts the selection to
			// AuDate.
			List dateList = intransit.getArrivalDateList();
			dates = new JComboBox();
			for (Object date : dateList) {
				dates.addItem(date);
			}
			// Attached only after the items are added, so filling the combo box does not notify
			// the form.
			dates.addActionListener(this);
			add(name);
			add(dates);
			revalidate();
		}
		
		/**
		 * Returns null when the combo box is empty; only refresh creates the combo box.
		 */
		public AuDate getSelectedDate() {
			return (AuDate)dates.getSelectedItem();
		}
		
		public void addDateChangeListener(DateChangeListener listener) {
			// Stores the listener in the inherited listenerList, keyed by
			// DateChangeListener.class.
			listenerList.add(DateChangeListener.class, listener);
			
		}		
		
		public void actionPerformed(ActionEvent e) {
			// Each action event from the combo box forwards its current selection to all
			// registered listeners.
			fireDateChangeParformed((AuDate)dates.getSelectedItem());
		}

		/**
		 * The listener array holds pairs of class and listener, so the loop steps by 2 from the
		 * last pair.
		 */
		public void fireDateChangeParformed(AuDate date) {
	        // Guaranteed to return a non-null array
	    	Object[] listeners = listenerList.getListenerList();
	    	// Process the listeners last to first, notifying
	    	// those that are interested in this event		        
	        for (int i = listeners.length-2; i>=0; i-=2) {
	            if (listeners[i]==DateChangeListener.class) {
	            	((DateChangeListener)listeners[i+1]).changeDatePerformed(date);
	            }
	        }
			
		}
		
	}
	
}
