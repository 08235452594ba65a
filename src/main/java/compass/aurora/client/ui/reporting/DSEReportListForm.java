/*
 * Shows the detailed stock estimation report for one distributor as a grid of products by week,
 * with a header of client and storage fields, a filter panel and a three-row legend. prepare()
 * builds the toolbar, the filter panel and the grid, then adds the details checkbox, whose initial
 * setDetailedView(false) runs the first resume(). resume() fetches the report from the
 * application's object storage, sets how many rows each product takes in the grid (5 detailed, 3
 * simple), hands the report a freshly built filter list and applies it, then binds the header
 * grids and the product view to the report. Filters are rebuilt from the widgets on every
 * resume(), so they reflect the widget values at that moment.
 */
package compass.aurora.client.ui.reporting;

import compass.aurora.business.reporting.DSEReportItem;
import compass.aurora.business.reporting.DetailedStockEstimationReport;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuComponentConfigurator;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.filter.Filter;
import compass.aurora.client.ui.filter.FilterPanel;
import compass.aurora.client.ui.filter.FiltrableForm;
import compass.aurora.client.ui.filter.GroupItemFilter;
import compass.aurora.client.ui.filter.OneItemFilter;
import compass.aurora.client.ui.reporting.actions.DSEReportActions;
import compass.aurora.client.ui.reporting.print.DSEReportListPrintableForm;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuException;
import core.aurora.service.Rights;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Meets FiltrableForm through getFilters, getPaneFilters, resetFilters and getBOClassName, the
 * last naming DetailedStockEstimationReport as the business object class the filters work on.
 */
public class DSEReportListForm extends AuForm implements FiltrableForm {

	/**
	 * Created with the form; prepare() puts the product view in its viewport and each resume()
	 * replaces its column header.
	 */
	protected JScrollPane jScrollPane = new JScrollPane();
	/**
	 * Assigned in prepare(); resume() and getMainView() depend on prepare() having run first.
	 */
	protected DSEReportProductListView view;
	private DSEFilterPane filterPane;
	private FilterPanel filterPanel;
	/**
	 * Checked means groups of 5 rows and no BaseParamFilter; unchecked means groups of 3 rows with
	 * items of types 3 and 4 filtered out.
	 */
	private JCheckBox detailsView;
	
	/**
	 * Leaves pane, title text and printable twin unset; only the pane constructor supplies them.
	 */
	public DSEReportListForm() {
	}

	public DSEReportListForm(AuPane pane) {
		super(pane, "\u041f\u043b\u0430\u043d \u041f\u0440\u043e\u0434\u0430\u0436 \u0422\u043e\u0432\u0430\u0440\u0430");
		setPrintableTwinName(DSEReportListPrintableForm.class.getName());
	}
	
	/**
	 * The order matters: the filter pane and view must exist before createDetailsViewFlag, because
	 * that method ends in resume(), which reads filterPane and view.
	 */
	public void prepare() throws Exception{
		createButtons();
		filterPanel = createFilterPanel();
		view = new DSEReportProductListView(this, false);
		jScrollPane.setViewportView(view);

		// Triggers the first resume() through setDetailedView(false), so the grid is already bound
		// to the report when prepare() returns.
		createDetailsViewFlag();
		
		// The title and address grids are field initialisers, so they already exist here even
		// though they are declared at the end of the class.
		JPanel titlePane = new JPanel(new BorderLayout());
		titlePane.setBackground(AuColor.COLOR_BACK);
		titlePane.setForeground(AuColor.COLOR_FORE);
		titlePane.add(title, BorderLayout.NORTH);
		titlePane.add(address, BorderLayout.CENTER);
		titlePane.add(filterPanel, BorderLayout.SOUTH);
		
		// Three rows, one per legend entry, each a bold term followed by a smaller plain
		// description.
		JPanel legendPanel = new JPanel(new GridLayout(3, 1));
		legendPanel.setBackground(AuColor.COLOR_BACK);
		legendPanel.setForeground(AuColor.COLOR_FORE);
		legendPanel.add(createLegend("\u041f\u043b\u0430\u043d \u041f\u043e\u0441\u0442\u0430\u0432\u043e\u043a", "\u043f\u0440\u0435\u0434\u043f\u043e\u043b\u0430\u0433\u0430\u0435\u043c\u043e\u0435 \u043a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u043e\u0442\u0433\u0440\u0443\u0437\u043a\u0438 \u043f\u0440\u043e\u0434\u0443\u043a\u0446\u0438\u0438 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0435\u0439 \u041e\u041e\u041e \"\u0410\u043b\u044c\u0444\u0430\" \u0432 \u0442\u0435\u0447. \u043d\u0435\u0434\u0435\u043b\u0438, \u043a\u043e\u0440\u043e\u0431."));
		legendPanel.add(createLegend("\u041f\u0440\u043e\u0433\u043d\u043e\u0437 \u041f\u0440\u043e\u0434\u0430\u0436", "\u0440\u0430\u0441\u0447\u0435\u0442\u043d\u043e\u0435 \u043a\u043e\u043b\u0438\u0447\u0435\u0441\u0442\u0432\u043e \u043f\u0440\u043e\u0434\u0430\u0436 \u0434\u0438\u0441\u0442\u0440\u0438\u0431\u044c\u044e\u0442\u043e\u0440\u0430 \u0432 \u0442\u0435\u0447. \u043d\u0435\u0434\u0435\u043b\u0438, \u043a\u043e\u0440\u043e\u0431."));
		legendPanel.add(createLegend("\u0417\u0421", "\u0437\u0430\u043f\u0430\u0441 \u043d\u0430 \u043a\u043e\u043d\u0435\u0446 \u043d\u0435\u0434\u0435\u043b\u0438 \u0441 \u0443\u0447\u0435\u0442\u043e\u043c \u043f\u043b\u0430\u043d\u0430 \u043f\u0440\u043e\u0434\u0430\u0436 \u0442\u043e\u0432\u0430\u0440\u0430, \u0434\u0435\u043d\u044c"));
		
		getForm().add(titlePane, BorderLayout.NORTH);
		getForm().add(jScrollPane, BorderLayout.CENTER);
		getForm().add(legendPanel, BorderLayout.SOUTH);
	}
	
	/**
	 * Also assigns the filterPane field, which getFilters, getPaneFilters and resetFilters read
	 * afterwards.
	 */
	private FilterPanel createFilterPanel() {
		filterPane = new DSEFilterPane();
		Action action = getPane().getApplication().getActionContainer().get(SystemActions.FILTER);
		Action clearaction = getPane().getApplication().getActionContainer().get(SystemActions.CLEARFILTER);
		FilterPanel res = new FilterPanel(filterPane, "\u0424\u0438\u043b\u044c\u0442\u0440", false, action, clearaction); 
		filterPane.confComps();
		// Pressing Enter in any of the three text fields fires the panel's enter-key listener; the
		// combo boxes and radio buttons get no such listener.
		filterPane.sapCode.addActionListener(res.getEnterKeyListener());
		filterPane.repCode.addActionListener(res.getEnterKeyListener());
		filterPane.name.addActionListener(res.getEnterKeyListener());
		
		return res;
	}

	/**
	 * Toolbar order is product details, print, export, then import only for users with the right
	 * below; the details checkbox is appended later by createDetailsViewFlag.
	 */
	protected void createButtons() throws Exception {
		getToolBar().add(
				new AuButton(getApplication().getActionContainer().get(
						DSEReportActions.GET_DSE_PRODUCT_DETAILS)));

		// Works on the active form of the active pane, not necessarily this form, and only accepts
		// a DetailedStockEstimationReport as that form's business object.
		AuAction switchAction = new AuAction("\u041f\u0435\u0440\u0435\u043a\u043b\u044e\u0447\u0430\u0442\u0435\u043b\u044c") {
			protected void doSomething(ActionEvent e) throws Exception {
				AuForm form = getApplication().getPaneContainer()
						.getActivePane().getActiveForm();
				BusinessObject bo = form.getMainView().getBusinessObject();

				if (bo instanceof DetailedStockEstimationReport) {
					DetailedStockEstimationReport dseReport = (DetailedStockEstimationReport) bo;
					// Change firing is off while switchList() runs and back on before the single
					// explicit refresh(), after which resume() rebinds the form.
					bo.setFireOnChange(false);
					dseReport.switchList();
					bo.setFireOnChange(true);
					dseReport.refresh();
					form.resume();
				} else {
					// Any other business object type, including null, ends in this plain
					// Exception.
					throw new Exception("Unknown BO");
				}
			}
		};
		switchAction.setApplication(getApplication());
		switchAction.setActionCode(0);
		getToolBar().add(
				new AuButton(getApplication().getActionContainer().get(
						SystemActions.PRINT)));
		getToolBar().add(
				new AuButton(getApplication().getActionContainer().get(
						DSEReportActions.EXPORT)));

		// The right is checked once, when the buttons are built; a later change of rights does not
		// add or remove the import button.
		if (getPane().getApplication().getObjectStorage().getAuthorizedUser()
				.getUserAccount().getRights().isAllowed(Rights.RIGHT_CREATE_CUSTOMER_EVENTS)) {
			createToolBarButton(DSEReportActions.IMPORT);
		}

	}
	
	private void createDetailsViewFlag() throws Exception{
		detailsView = new JCheckBox("\u041f\u043e\u0434\u0440\u043e\u0431\u043d\u0435\u0435");
		// This uses an action listener, so toggling the box by mouse or keyboard calls
		// setDetailedView().
		detailsView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setDetailedView(detailsView.isSelected());
			}
		});
		getToolBar().add(detailsView);
		// setSelected alone fires no ActionEvent, so calling setDetailedView here is what runs the
		// first resume().
		setDetailedView(false);
	}
	
	/**
	 * Any exception from resume() is shown to the user in a message dialog. A failed refresh
	 * leaves the checkbox changed and the grid as it was.
	 */
	public void setDetailedView(boolean detailed) {
		try {
			// Setting the box programmatically fires no ActionEvent, so this does not loop back
			// through the checkbox listener.
			detailsView.setSelected(detailed);
			resume();
		} catch(Exception e) {
			JOptionPane.showMessageDialog(detailsView, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Also serves as the form's refresh: the switch action and setDetailedView both call it to
	 * rebind everything to the current report and filter state.
	 */
	public void resume() throws Exception{
		DetailedStockEstimationReport report = getDSEReport();
		if (detailsView.isSelected()) {
			// The view uses this in configSpan to merge the code and name cells of each product
			// over that many rows.
			view.setItemSize(5);
		} else {
			view.setItemSize(3);			
		}
		// The filter list is set before applyFilter so the report filters with the values just
		// read from the widgets.
		report.setFilters(getFilters());
		report.applyFilter();        
		title.setBusinessObject(report);
		address.setBusinessObject(report);
		view.setBusinessObject(report);
        // The view rebuilds its columns from the report's week codes on refresh, so the header is
        // taken again after each bind.
        jScrollPane.setColumnHeaderView(view.getTableHeader());
	}	

	/**
	 * Only clears the text fields and combo boxes; the full-list radio choice stays, and nothing
	 * is reapplied until the next resume().
	 */
	public void resetFilters() {
		filterPane.reset();		
	}

	/**
	 * Looked up by class name as the storage key; whatever is stored there is cast, so another
	 * type fails with ClassCastException.
	 */
	private DetailedStockEstimationReport getDSEReport() throws AuException {
		return (DetailedStockEstimationReport) getApplication().getObjectStorage().get(DetailedStockEstimationReport.class.getName());
	}

	public View getMainView() throws Exception{
		return view;
	}

	/**
	 * Builds one horizontal legend row: the bold term, then " - " and the description in a smaller
	 * plain font.
	 */
	private JComponent createLegend(String param, String text) {

	   JPanel legendRow = new JPanel();
	   legendRow.setLayout(new BoxLayout(legendRow, BoxLayout.X_AXIS));
	   legendRow.add(createLabel(param, true));
	   legendRow.add(createLabel(" - " + text, false));
	   return legendRow;
	}
	
	/**
	 * The tooltip repeats the text so a clipped label can still be read; the empty border adds a
	 * 3-pixel left inset.
	 */
	private JLabel createLabel(String text, boolean isBold) {
	   JLabel textLabel = new JLabel(text);
	   textLabel.setBackground(AuColor.COLOR_BACK);
	   textLabel.setForeground(AuColor.COLOR_FORE);
	   textLabel.setHorizontalAlignment(SwingConstants.LEFT);
	   textLabel.setToolTipText(text);
	   textLabel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
	   if (isBold) {	   
		   textLabel.setFont(new Font("Dialog", Font.BOLD, 11));	     
	   } else {
		   textLabel.setFont(new Font("Dialog", Font.PLAIN, 9));	     	     
	   }
	   return textLabel;
	}
	
	/**
	 * Example: unchecked details with the not-full radio selected gives the six pane filters,
	 * FullListFilter and BaseParamFilter, eight in all; checked details with the full-list radio
	 * gives just the six.
	 */
	public ArrayList getFilters() {
		ArrayList filters = filterPane.getFilters();
		if (!detailsView.isSelected()) {
			filters.add(new BaseParamFilter());
		}
		return filters;
	}

	/**
	 * Same pane filters as getFilters but never adds BaseParamFilter, whatever the checkbox says.
	 */
	public ArrayList getPaneFilters() {
		return filterPane.getFilters();
	}

	public String getBOClassName() {
		return DetailedStockEstimationReport.class.getName();
	}
	
	/**
	 * Group filters receive the items of one group as an array of 5; subclasses index into it (0
	 * to 2 for parameters, 0 for text).
	 */
	private static abstract class BaseFilter extends GroupItemFilter {

		public int getItemsInGroupCount() {
			return 5;
		}
	}
	
	// Hides items of types 3 and 4 in the simple view
	private static class BaseParamFilter extends OneItemFilter {

		/**
		 * Any other type passes, so types 0 to 2 and anything above 4 stay visible in the simple
		 * view.
		 */
		@Override
		public boolean match(BusinessObject bo) {
			final DSEReportItem dseItem = (DSEReportItem)bo;
		   	if (dseItem.getType() == 3) {
		   		return false;
		   	}
		   	if (dseItem.getType() == 4) {
		   		return false;
		   	}
			return true;
		}
		
	}
	/**
	 * Takes the combo's selected index when constructed, so later combo changes need new filters
	 * from getFilters; itemNum picks which item of the group is tested.
	 */
	private static class ParamFilter extends BaseFilter {
		private final int itemNum;
		private final int index;
		
		public ParamFilter(JComboBox cb, int itemNum) {
			index = cb.getSelectedIndex();
			this.itemNum = itemNum;
		}

		public boolean match(BusinessObject[] bo) {
			// Index 0 is the dashed entry in the pane's variants, and it lets every group through.
			if (index == DSEFilterPane.INDIFFERENCE) {
				return true;		
			}
			DSEReportItem dseItem = (DSEReportItem) bo[itemNum];
			// Index 2 requires the item to be empty and index 1 requires it to be non-empty; for
			// example, with index 1 an empty item gives true == false and the group is rejected.
			return dseItem.isEmpty() == isEmpty(); 
		}
		
		public boolean isEmpty() {
			return index == DSEFilterPane.EMPTY;		
		}
	}
	
	/**
	 * Keeps the field's text trimmed and lower-cased at construction and matches it as a
	 * case-insensitive substring; an empty text lets every group through.
	 */
	private abstract static class TextFilter extends BaseFilter{
		private String text;
				
		public TextFilter(JTextField textField) {
			text = textField.getText().trim().toLowerCase();
		}
		
		protected abstract String getItemText(DSEReportItem item);

		public boolean match(BusinessObject[] bo) {
			if (text.equals("")) {
				return true;		
			}
			// Only the group's first item is tested, so name and code searches use that item's
			// values.
			DSEReportItem dseItem = (DSEReportItem) bo[0];
			String workText = getItemText(dseItem).trim().toLowerCase();
			return workText.contains(text);
		}
	}	
	
	private static class NameFilter extends TextFilter{

		public NameFilter(JTextField textField) {
			super(textField);
		}

		@Override
		protected String getItemText(DSEReportItem item) {
			return item.getName();
		}
	}

	private static class SapCodeFilter extends TextFilter{

		public SapCodeFilter(JTextField textField) {
			super(textField);
		}

		@Override
		protected String getItemText(DSEReportItem item) {
			return item.getSapCode();
		}
	}

	private static class RepCodeFilter extends TextFilter{

		public RepCodeFilter(JTextField textField) {
			super(textField);
		}

		@Override
		protected String getItemText(DSEReportItem item) {
			// A null rep code is read as empty, so such products fail any non-empty rep-code
			// search.
			return item.getRepItemCode() == null ? "" : item.getRepItemCode();
		}
	}
	/**
	 * Rejects a whole group as soon as any of its items is blocked; getFilters adds it only when
	 * the not-full radio is selected.
	 */
	private static class FullListFilter extends BaseFilter{

		private FullListFilter() {
		}
		
		@Override
		public boolean match(BusinessObject[] boArr) {
			for (BusinessObject bo : boArr) {
				DSEReportItem dseItem = (DSEReportItem)bo;	
				if (dseItem.isBlocked()) {
					return false;
				}
			}
			return true;
		}
	}
	
	/**
	 * Inner, not static, so it can be created only from a form instance; getFilters reads its
	 * widgets each time it is called. Codes and name sit in grid columns 0 and 1, the three
	 * parameter combos in columns 4 and 5, and the radio buttons in column 6.
	 */
	public class DSEFilterPane extends JPanel {
	
	   /**
	    * Indexes into variants; index 1 has no constant and is handled by ParamFilter as the
	    * non-empty case.
	    */
	   private static final int INDIFFERENCE = 0;
	   private static final int EMPTY = 2;
	   private final String[] variants = new String[] {"------", "\u041d\u0435\u043f\u0443\u0441\u0442\u043e\u0439", "\u041f\u0443\u0441\u0442\u043e\u0439"};

	   private JComboBox plannedArrival;
	   private JComboBox totalDemand;
	   private JComboBox protectedOnHand;
	   private JTextField name;
	   private JTextField sapCode;
	   private JTextField repCode;
	   private ButtonGroup fullList;
	   private JRadioButton listNotFull;   
	   
	   public DSEFilterPane() {
	       // GridBagLayout copies the constraints on each add, so one object is reused and only
	       // gridx and gridy change between components.
	       GridBagConstraints c = new GridBagConstraints();
	       c.anchor = GridBagConstraints.NORTHWEST;
	       c.fill = GridBagConstraints.NONE;
	       c.gridheight = 1;
	       c.gridwidth = 1;
	       c.weightx = 1.0;
	       c.weighty = 1.0;
	       c.insets = new Insets(0, 10, 2, 0);

	       setAlignmentX(Component.LEFT_ALIGNMENT);
	       
	       setLayout( new GridBagLayout() );

	       // Code
	       JLabel label = new JLabel("\u041a\u043e\u0434");
	       c.gridx = 0; c.gridy = 0;
	       add(label, c);
	       sapCode = new JTextField();
	       sapCode.setPreferredSize(new Dimension(60, 20));
	       c.gridx = 1; c.gridy = 0;
	       add(sapCode, c);
	       // Rep code
	       label = new JLabel("Rep Code");
	       c.gridx = 0; c.gridy = 1;
	       add(label, c);
	       repCode = new JTextField();
	       repCode.setPreferredSize(new Dimension(60, 20));
	       c.gridx = 1; c.gridy = 1;
	       add(repCode, c);

	       // Grid positions are explicit, so adding the radio buttons before the name row does not
	       // change the layout.
	       fullList = addFullListControls(c);
	       // Name
	       label = new JLabel("\u041d\u0430\u0438\u043c\u0435\u043d\u043e\u0432\u0430\u043d\u0438\u0435");
	       c.gridx = 0; c.gridy = 2;
	       add(label, c);
	       name = new JTextField();
	       name.setPreferredSize(new Dimension(100, 20));
	       c.gridx = 1; c.gridy = 2;
	       add(name, c);
	       
	       // Planned arrival
	       label = new JLabel("\u041f\u043b\u0430\u043d \u041f\u043e\u0441\u0442\u0430\u0432\u043e\u043a");
	       c.gridx = 4; c.gridy = 0;
	       add(label, c);
	       plannedArrival = new JComboBox(variants);
	       c.gridx = 5;
	       c.gridy = 0;
	       add(plannedArrival, c);
	       
	       // Sales forecast
	       label = new JLabel("\u041f\u0440\u043e\u0433\u043d\u043e\u0437 \u041f\u0440\u043e\u0434\u0430\u0436");
	       c.gridx = 4; c.gridy = 1;
	       add(label, c);
	       totalDemand = new JComboBox(variants);
	       c.gridx = 5;
	       c.gridy = 1;
	       add(totalDemand, c);
	       
	       // Protected stock
	       label = new JLabel("\u0417\u0421");
	       c.gridx = 4; c.gridy = 2;
	       add(label, c);
	       protectedOnHand = new JComboBox(variants);
	       c.gridx = 5;
	       c.gridy = 2;
	       add(protectedOnHand, c);
	       
	       AuComponentConfigurator.configurate(this);
	   }

		/**
		 * listFull starts selected; only listNotFull is kept in a field because getFilters just
		 * asks whether it is selected.
		 */
		private ButtonGroup addFullListControls(GridBagConstraints c) {
			JRadioButton listFull = new JRadioButton("\u041f\u043e\u043b\u043d\u044b\u0439 \u0441\u043f\u0438\u0441\u043e\u043a");
			listNotFull = new JRadioButton("\u041d\u0435\u043f\u043e\u043b\u043d\u044b\u0439 \u0441\u043f\u0438\u0441\u043e\u043a");
	       	ButtonGroup fullList = new ButtonGroup();
	       	fullList.add(listFull);
	       	fullList.add(listNotFull);
	       	listFull.setSelected(true);
	       	c.gridx = 6;
	       	c.gridy = 0;
	       	add(listFull, c);
	       	c.gridx = 6;
	       	c.gridy = 1;
	       	add(listNotFull, c);
			return fullList;
		}
	   
	   /**
	    * Builds new filter objects on each call, so every list reflects the widgets at that
	    * moment; the list always has the six parameter and text filters first.
	    */
	   public ArrayList getFilters() {
		   ArrayList<Filter> filters = new ArrayList<Filter>();
		   filters.add(new ParamFilter(plannedArrival, 0));
		   filters.add(new ParamFilter(totalDemand, 1));
		   filters.add(new ParamFilter(protectedOnHand, 2));

		   filters.add(new NameFilter(name));
		   filters.add(new SapCodeFilter(sapCode));
		   filters.add(new RepCodeFilter(repCode));
		   
	       if (listNotFull.isSelected()) {
	    	   filters.add(new FullListFilter());   
	       }
	       
		   return filters;
	   }
	   
	   /**
	    * Called by createFilterPanel after the pane has been wrapped in its FilterPanel.
	    */
	   public void confComps() {
		   confComp(sapCode);
		   confComp(repCode);
		   confComp(name);
		   confComp(plannedArrival);
		   confComp(totalDemand);
		   confComp(protectedOnHand);
	   }

	private void confComp(JTextField comp) {
		comp.setBackground(AuColor.COLOR_CELL_BACK);
	}

	   private void confComp(JComboBox cb) {
		  cb.setBackground(AuColor.COLOR_CELL_BACK);
		  cb.getComponent(0).setBackground(AuColor.COLOR_BACK);
	   }
	   
	    /**
	     * Index 0 is INDIFFERENCE, so after reset the three parameter filters pass every group.
	     */
	    public void reset() {
	 	   name.setText("");
	       sapCode.setText("");
	       repCode.setText("");;
	       plannedArrival.setSelectedIndex(0);
	       totalDemand.setSelectedIndex(0);
	       protectedOnHand.setSelectedIndex(0);
		}
	}
	
	/**
	 * The report's distributor code and name are shown through the object accessors given to each
	 * column, and resume() binds the report.
	 */
	protected AuGridView title = new AuGridView(3, 1) {
		public void init() {
			setLabelSize(100);
			getDescriptor().addColumn(new AuTableColumn("\u041a\u043e\u0434 \u043a\u043b\u0438\u0435\u043d\u0442\u0430", DetailedStockEstimationReport.DistributorCode_OA));
			getDescriptor().addColumn(new AuTableColumn("\u041a\u043b\u0438\u0435\u043d\u0442", DetailedStockEstimationReport.DistributorName_OA));		
		}		
	};

	protected AuGridView address = new AuGridView(1, 1) {
		public void init() {
			setLabelSize(100);
			getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.storage"), DetailedStockEstimationReport.AddressNameSAP_OA));
			getDescriptor().getTailColumn().setMultiLineDescription(50, true);
		}		
	};
}
