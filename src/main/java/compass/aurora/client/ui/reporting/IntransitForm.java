/*
 * Shows the goods still in transit for one client and storage, split by expected arrival date.
 * resume reads the full Intransit and the product catalog from the application's object storage
 * and binds the header views and the date selector to that Intransit. The selector then drives
 * changeDatePerformed, which builds or reuses a per-date Intransit holding only that date's items.
 * It binds that part to the table and to the totals view. prepare must run before resume, because
 * resume and every date change use the table view that prepare creates.
 */
package compass.aurora.client.ui.reporting;

import compass.aurora.business.ProductList;
import compass.aurora.business.reporting.Intransit;
import compass.aurora.business.reporting.IntransitItem;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.distributor.reporting.actions.ReportingActions;
import compass.aurora.client.ui.reporting.print.IntransitPrintableForm;
import compass.aurora.service.Util;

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

public class IntransitForm extends AuForm implements DateChangeListener {
    
    /**
     * Header grid bound to the full Intransit; each column names the property it reads from the
     * bound object.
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
    
    private DateSelector dateSelector = new DateSelector();
    protected JScrollPane jScrollPane = new JScrollPane();
    private IntransitView view;
    /**
     * Bound to the per-date part rather than the full Intransit, so its case and pallet totals
     * follow the selected date.
     */
    private AuGridView totalView = new AuGridView(1, 2) {
	@Override
	public void init() {
	    this.getDescriptor().addColumn("Всего Коробов", "TotalCases", false, 100);
	    this.getDescriptor().addColumn("Всего Паллет", "TotalPallets", false, 100);
	    this.setLabelSize(200);
	}
    };
    private Intransit intransit;
    private ProductList catalog;
    /**
     * Per-date parts keyed by the selected date; resume replaces it with an empty map, so parts
     * from an earlier load are never reused.
     */
    private Map<AuDate, Intransit> map;

    public IntransitForm(AuPane pane) {
	super(pane, "Товар \"в процессе\"");
	resumeForm = false;
	setPrintableTwinName(IntransitPrintableForm.class.getName());
    }

    public void makeToolBar() throws Exception {
	// The first button reuses the GET_INTRANSIT action under a new label; print and export come
	// from the shared system actions.
	AuButton bRefresh = new AuButton(getPane().getApplication().getActionContainer().get(ReportingActions.GET_INTRANSIT));
	bRefresh.setText("Выбрать склад");
	AuButton bPrint = new AuButton(getPane().getApplication().getActionContainer().get(SystemActions.PRINT));
	AuButton bExport = new AuButton(getApplication().getActionContainer().get(SystemActions.EXPORT));
	this.getToolBar().add(bRefresh);
	this.getToolBar().add(bPrint);
	this.getToolBar().add(bExport);
    }

    @Override
    public void prepare() throws Exception {
	makeToolBar();
	String NAME = "Товар \"в процессе\"";
	JLabel nameLabel = new JLabel(NAME);
	nameLabel.setForeground(AuColor.COLOR_FORE);
	nameLabel.setBackground(AuColor.COLOR_BACK);
	nameLabel.setFont(new Font("Arial", Font.BOLD, 14));
	nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
	view = new IntransitView(this);
	// Registered here so that later date choices in the selector reach changeDatePerformed.
	dateSelector.addDateChangeListener(this);
	JPanel topPane = new JPanel();
	BoxLayout boxLayout = new BoxLayout(topPane, BoxLayout.Y_AXIS);
	topPane.setLayout(boxLayout);
	topPane.setBackground(AuColor.COLOR_BACK);
	topPane.add(headerView);
	topPane.add(headerView2);
	topPane.add(dateSelector);
	// Only the table sits in the scroll pane; the header grids and the selector stay fixed above
	// it and the totals stay fixed below.
	jScrollPane.setViewportView(view);
	getForm().add(topPane, BorderLayout.NORTH);
	getForm().add(jScrollPane, BorderLayout.CENTER);
	getForm().add(totalView, BorderLayout.SOUTH);
    }

    @Override
    public void resume() throws Exception {
	// Both objects are looked up under their class names; catalog is kept only to set up each new
	// per-date part.
	intransit = (Intransit) getPane().getApplication().getObjectStorage().get(Intransit.class.getName());
	catalog = (ProductList) getPane().getApplication().getObjectStorage().get(ProductList.class.getName());
	headerView.setBusinessObject(intransit);
	headerView2.setBusinessObject(intransit);
	dateSelector.setBusinessObject(intransit);
	map = new HashMap<>();
	// getSelectedDate reads the combo that DateSelector.refresh builds, so that refresh must
	// already have happened during the binding above.
	changeDatePerformed(dateSelector.getSelectedDate());
    }

    @Override
    public View getMainView() throws Exception {
	return view;
    }

    @Override
    public void changeDatePerformed(AuDate newDate) {
	try{
	    Intransit part;
	    // A date already viewed since the last resume reuses its cached part instead of filtering
	    // the items again.
	    if(map.containsKey(newDate)) {
		part = map.get(newDate);
	    }else{
		// A new part carries the same address and distributor as the full object, plus the chosen
		// date.
		part = new Intransit();
		part.setAddress(intransit.getAddress());
		part.setDistributor(intransit.getDistributor());
		part.setDate(newDate);
		List<Item> items = intransit.getAllItems();
		for (Item listItem : items) {
		    IntransitItem item = (IntransitItem) listItem;
		    // Dates are matched by their string forms, so an item joins the part only when its
		    // arrival date prints the same as the chosen date.
		    if(item.getArrivalDate().toString().equals(newDate.toString())){
			// Each matching item is copied into a new IntransitItem with the same oid, date,
			// counts and document numbers, so the part holds its own item objects.
			part.addItem(new IntransitItem(item.getOid(), item.getArrivalDate(), item.getTotalCases(), item.getTotalPallets(), item.getDocumentNumbers()));
		    }
		}
		// Setup against the catalog runs only when a part is first built; cached parts skip it.
		part.setup(catalog);
		map.put(newDate, part);
	    }
	    view.setBusinessObject(part);
	    // The header is reattached on every switch because the scroll pane shows it apart from the
	    // table in its viewport.
	    jScrollPane.setColumnHeaderView(view.getTableHeader());
	    totalView.setBusinessObject(part);
	    // Revalidating and repainting each container makes the new rows and totals appear at once.
	    view.revalidate();
	    view.repaint();
	    totalView.revalidate();
	    totalView.repaint();
	    jScrollPane.revalidate();
	    jScrollPane.repaint();
	    getForm().revalidate();
	    getForm().repaint();
	}catch(Exception ex){
	    this.getPane().alert("Не возможно отобразить таблицу товаров.");
	    Util.toErr(ex);
	}
    }
    
    /**
     * Panel holding a combo of the expected arrival dates of the bound Intransit; choosing a date
     * notifies every registered DateChangeListener.
     */
    private class DateSelector extends AuPanelView implements ActionListener {
	
	private JComboBox dates;
	
        public DateSelector() {}

	@Override
        public void refresh() {
            // Clears everything on each refresh, so repeated refreshes do not stack extra labels
            // and combos.
            removeAll();
	    setLayout(new FlowLayout(FlowLayout.LEFT));
	    JLabel name = new JLabel("Предполагаемые даты прибытия товара на склад  ");
	    name.setForeground(AuColor.COLOR_FORE);
	    name.setBackground(AuColor.COLOR_BACK);
	    name.setFont(UIManager.getFont("GridView.labelFont"));
	    Intransit intransit = (Intransit) getBusinessObject();
	    List dateList = intransit.getArrivalDateList();
	    dates = new JComboBox();
	    for (Object aDateList : dateList) {
		dates.addItem(aDateList);
	    }
	    // The listener is added after the combo is filled, so loading the dates fires no change
	    // event.
	    dates.addActionListener(this);
	    this.add(name);
	    this.add(dates);
	    revalidate();
        }
	
	public AuDate getSelectedDate(){
	    // Returns null when the date list is empty, because nothing is selected then.
	    return (AuDate)dates.getSelectedItem();
	}
	
	public void addDateChangeListener(DateChangeListener listener){
	    listenerList.add(DateChangeListener.class, listener);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
	    fireDateChangeParformed((AuDate)dates.getSelectedItem());
	}
	
	public void fireDateChangeParformed(AuDate date){
	    // The listener list is a flat array of class and listener pairs; stepping back from the
	    // end by two visits each pair, newest listener first.
	    Object[] listeners = listenerList.getListenerList();
	    for (int i = listeners.length-2; i>=0; i-=2) {
		if (listeners[i]==DateChangeListener.class) {
		    ((DateChangeListener)listeners[i+1]).changeDatePerformed(date);
		}
	    }
	}
    }

}
