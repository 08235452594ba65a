/*
 * Builds a Swing form that shows the detailed stock estimation report as a product-by-week grid,
 * with a header, a filter panel and a legend. prepare sets up the toolbar, the filter pane and a
 * DSEReportProductListView, then adds the details checkbox, whose first setDetailedView call runs
 * resume. resume reads the report from the object storage, gives it the filters built from
 * DSEFilterPane, and binds it to the header grids and the list view. Most nested filters test a
 * group of five report items; BaseParamFilter tests one item at a time. The checkbox state is
 * shared: it sets the row span and whether item types 3 and 4 are hidden.
 */
package ceab.aurora.client.ui.reporting;

import ceab.aurora.business.reporting.DSEReportItem;
import ceab.aurora.business.reporting.DetailedStockEstimationReport;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuComponentConfigurator;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.filter.Filter;
import ceab.aurora.client.ui.filter.FilterPanel;
import ceab.aurora.client.ui.filter.FiltrableForm;
import ceab.aurora.client.ui.filter.GroupItemFilter;
import ceab.aurora.client.ui.filter.OneItemFilter;
import ceab.aurora.client.ui.reporting.actions.DSEReportActions;
import ceab.aurora.client.ui.reporting.print.DSEReportListPrintableForm;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuException;
import core.aurora.service.Rights;

import java.awt.BorderLayout;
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

public class DSEReportListForm extends AuForm implements FiltrableForm {

    /**
     * Holds the list view; resume also puts the view's table header here as the column header.
     */
    protected JScrollPane jScrollPane = new JScrollPane();
    protected DSEReportProductListView view;
    /**
     * Built in createFilterPanel; getFilters and resetFilters read it, so it must exist before the
     * first resume.
     */
    private DSEFilterPane filterPane;
    private FilterPanel filterPanel;
    /**
     * Its selected state picks the mode: 5 rows per product with all item types, or 3 rows with
     * types 3 and 4 filtered out.
     */
    private JCheckBox detailsView;

    public DSEReportListForm() {
        super();
    }

    public DSEReportListForm(AuPane pane) {
        super(pane, "План Продаж Товара");
        setPrintableTwinName(DSEReportListPrintableForm.class.getName());
    }

    @Override
    public void prepare() throws Exception {
        createButtons();
        filterPanel = createFilterPanel();
        view = new DSEReportProductListView(this, false);
        jScrollPane.setViewportView(view);
        // Must come after the filter panel and the view exist: it ends with
        // setDetailedView(false), which calls resume, and resume uses filterPane and view.
        createDetailsViewFlag();
        JPanel titlePane = new JPanel(new BorderLayout());
        titlePane.setBackground(AuColor.COLOR_BACK);
        titlePane.setForeground(AuColor.COLOR_FORE);
        // title and address are field initializers, so they already exist when prepare runs.
        titlePane.add(title, BorderLayout.NORTH);
        titlePane.add(address, BorderLayout.CENTER);
        titlePane.add(filterPanel, BorderLayout.SOUTH);
        // Three rows, one for each legend entry added below.
        JPanel legendPanel = new JPanel(new GridLayout(3, 1));
        legendPanel.setBackground(AuColor.COLOR_BACK);
        legendPanel.setForeground(AuColor.COLOR_FORE);
        legendPanel.add(createLegend("План Поставок", "предполагаемое количество отгрузки продукции компанией ООО \"Вектор\" в теч. недели, короб."));
        legendPanel.add(createLegend("Прогноз Продаж", "расчетное количество продаж дистрибьютора в теч. недели, короб."));
        legendPanel.add(createLegend("ЗС", "запас на конец недели с учетом плана продаж товара, день"));

        getForm().add(titlePane, BorderLayout.NORTH);
        getForm().add(jScrollPane, BorderLayout.CENTER);
        getForm().add(legendPanel, BorderLayout.SOUTH);
    }

    /**
     * Creates the DSEFilterPane and wraps it in a FilterPanel bound to the application's filter
     * and clear-filter actions; the pane is kept in a field so getFilters and resetFilters can
     * reach it.
     */
    private FilterPanel createFilterPanel() {
        filterPane = new DSEFilterPane();
        Action action = getPane().getApplication().getActionContainer().get(SystemActions.FILTER);
        Action clearaction = getPane().getApplication().getActionContainer().get(SystemActions.CLEARFILTER);
        FilterPanel res = new FilterPanel(filterPane, "Фильтр", false, action, clearaction);
        // Cell backgrounds are set after the pane's constructor has run AuComponentConfigurator,
        // so these colours come later.
        filterPane.confComps();
        // Связываем действие "Фильтровать" с нажатием Enter на полях ввода.
        filterPane.sapCode.addActionListener(res.getEnterKeyListener());
        filterPane.repCode.addActionListener(res.getEnterKeyListener());
        filterPane.name.addActionListener(res.getEnterKeyListener());
        return res;
    }

    /**
     * Adds the product-details, print and export buttons; the import button is added only for
     * users whose rights allow RIGHT_CREATE_CUSTOMER_EVENTS.
     */
    protected void createButtons() throws Exception {
        getToolBar().add(new AuButton(getApplication().getActionContainer().get(DSEReportActions.GET_DSE_PRODUCT_DETAILS)));
        // Calls switchList on the report behind the active form's main view; any other business
        // object makes it throw.
        AuAction switchAction = new AuAction("Переключатель") {

            @Override
            protected void doSomething(ActionEvent e) throws Exception {
                AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
                BusinessObject bo = form.getMainView().getBusinessObject();
                if (!(bo instanceof DetailedStockEstimationReport)) {
                    throw new Exception("Unknown BO");
                }
                DetailedStockEstimationReport dseReport = (DetailedStockEstimationReport) bo;
                // Change notifications are off while switchList runs, so the switch itself raises
                // no change events; the explicit refresh and resume then redraw the result.
                bo.setFireOnChange(false);
                dseReport.switchList();
                bo.setFireOnChange(true);
                dseReport.refresh();
                form.resume();
            }
        };
        switchAction.setApplication(getApplication());
        switchAction.setActionCode(0);

        getToolBar().add(new AuButton(getApplication().getActionContainer().get(SystemActions.PRINT)));
        getToolBar().add(new AuButton(getApplication().getActionContainer().get(DSEReportActions.EXPORT)));
        // The import button depends on the logged-in user's account rights.
        if (getPane().getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CREATE_CUSTOMER_EVENTS)){
            createToolBarButton(DSEReportActions.IMPORT);
        }
    }

    /**
     * Adds the "Подробнее" checkbox to the toolbar and applies the non-detailed mode, which also
     * runs the form's first resume.
     */
    private void createDetailsViewFlag() throws Exception {
        detailsView = new JCheckBox("Подробнее");
        // Listens to actions, so toggling the box by mouse or keyboard calls setDetailedView.
        detailsView.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                setDetailedView(detailsView.isSelected());
            }
        });
        getToolBar().add(detailsView);
        setDetailedView(false);
    }

    /**
     * Sets the checkbox and rebuilds the view. Any exception from resume is shown in a message
     * dialog; a failed refresh leaves the old contents on screen.
     */
    public void setDetailedView(boolean detailed) {
        try {
            // setSelected fires no ActionEvent, so this does not re-enter the checkbox listener.
            detailsView.setSelected(detailed);
            resume();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(detailsView, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    @Override
    public void resume() throws Exception {
        DetailedStockEstimationReport report = getDSEReport();
        // Row span per product: 5 rows when detailed and 3 otherwise, matching the items left
        // after BaseParamFilter drops types 3 and 4 from each group of 5.
        if (detailsView.isSelected()) {
            view.setItemSize(5);
        } else {
            view.setItemSize(3);
        }
        // Filters are rebuilt from the current controls on every resume, so each call uses the
        // latest field, combo and checkbox values.
        report.setFilters(getFilters());
        report.applyFilter();
        title.setBusinessObject(report);
        address.setBusinessObject(report);
        // Bound after applyFilter, so the view shows the filtered items.
        view.setBusinessObject(report);
        // Attached again on each resume because the header belongs to the view's table, whose
        // columns follow the report's weeks.
        jScrollPane.setColumnHeaderView(view.getTableHeader());
    }

    @Override
    public void resetFilters() {
        // Clears the text fields and resets the three combos; the full-list radio buttons keep
        // their current choice.
        filterPane.reset();
    }

    /**
     * Reads the report stored under its class name; the cast throws ClassCastException if an
     * object of another type is stored there.
     */
    private DetailedStockEstimationReport getDSEReport() throws AuException {
        return (DetailedStockEstimationReport) getApplication().getObjectStorage().get(DetailedStockEstimationReport.class.getName());
    }

    @Override
    public View getMainView() throws Exception {
        return view;
    }

    /**
     * Builds one legend row: the parameter name in bold, then " - " and its explanation in plain
     * type.
     */
    private JComponent createLegend(String param, String text) {
        JPanel legendRow = new JPanel();
        legendRow.setLayout(new BoxLayout(legendRow, BoxLayout.X_AXIS));
        legendRow.add(createLabel(param, true));
        legendRow.add(createLabel(" - " + text, false));
        return legendRow;
    }

    private JLabel createLabel(String text, boolean isBold) {
        JLabel textLabel = new JLabel(text);
        textLabel.setBackground(AuColor.COLOR_BACK);
        textLabel.setForeground(AuColor.COLOR_FORE);
        textLabel.setHorizontalAlignment(JLabel.LEFT);
        // The tooltip repeats the text so it can still be read if the label is cut off.
        textLabel.setToolTipText(text);
        textLabel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
        // Bold labels use 11 pt and plain ones 9 pt.
        textLabel.setFont(new Font("Dialog", isBold ? Font.BOLD : Font.PLAIN, isBold ? 11 : 9));
        return textLabel;
    }

    @Override
    public ArrayList getFilters() {
        // filterPane.getFilters builds a new list on each call, so adding BaseParamFilter here
        // leaves getPaneFilters unchanged.
        ArrayList filters = filterPane.getFilters();
        if (!detailsView.isSelected()){
            // In non-detailed mode items of types 3 and 4 are dropped.
            filters.add(new BaseParamFilter());
        }
        return filters;
    }

    /**
     * Returns the same filters without the detail-mode BaseParamFilter.
     */
    public ArrayList getPaneFilters() {
        return filterPane.getFilters();
    }

    @Override
    public String getBOClassName() {
        return DetailedStockEstimationReport.class.getName();
    }

    /**
     * Makes each subclass judge a group of 5 report items at once.
     */
    private static abstract class BaseFilter extends GroupItemFilter {

        @Override
        public int getItemsInGroupCount() {
            return 5;
        }
    }
    
    /*
     * Hides items of types 3 and 4 when the detailed view is off
     */
    private static class BaseParamFilter extends OneItemFilter {

        @Override
        public boolean match(BusinessObject bo) {
            // Unlike the group filters, this one sees a single item and casts it to DSEReportItem.
            DSEReportItem dseItem = (DSEReportItem) bo;
            if (dseItem.getType() != 3 &&
                dseItem.getType() != 4) return true;
            return false;
        }
    }

    /**
     * Tests the item at position itemNum in the group against a combo choice: index 0 matches
     * everything, 1 ("Непустой") keeps groups whose item is not empty, 2 ("Пустой") keeps groups
     * whose item is empty.
     */
    private static class ParamFilter extends BaseFilter {

        private final int itemNum;
        private final int index;

        public ParamFilter(JComboBox cb, int itemNum) {
            super();
            // The selection is copied when the filter is built, so a later combo change only takes
            // effect after a new getFilters call.
            index = cb.getSelectedIndex();
            this.itemNum = itemNum;
        }

        @Override
        public boolean match(BusinessObject[] bo) {
            if (index == DSEFilterPane.INDIFFERENCE) return true;
            DSEReportItem dseItem = (DSEReportItem) bo[itemNum];
            // Example: index 1 makes isEmpty() false, so a group passes only when
            // dseItem.isEmpty() is also false.
            return dseItem.isEmpty() == isEmpty();
        }

        /**
         * @return the isEmpty
         */
        public boolean isEmpty() {
            return index == DSEFilterPane.EMPTY;
        }
    }
    
    /**
     * Case-insensitive substring match on text taken from the first item of the group; the entered
     * text is trimmed and lower-cased once, in the constructor.
     */
    private static abstract class TextFilter extends BaseFilter {

        private String text;

        public TextFilter(JTextField textField) {
            super();
            text = textField.getText().trim().toLowerCase();
        }
        
        protected abstract String getItemText(DSEReportItem item);

        @Override
        public boolean match(BusinessObject[] bo) {
            // A blank field matches every group.
            if (text.equals("")) return true; 
            DSEReportItem dseItem = (DSEReportItem) bo[0];
            String workText = getItemText(dseItem).trim().toLowerCase();
            // Example: entering " Mil " becomes "mil", which matches the item text "Milk 1L" once
            // it is lower-cased.
            return (workText.contains(text)); 
        }
    }

    private static class NameFilter extends TextFilter {

        public NameFilter(JTextField textField) {
            super(textField);
        }

        @Override
        protected String getItemText(DSEReportItem item) {
            return item.getName();
        }
    }

    private static class SapCodeFilter extends TextFilter {

        public SapCodeFilter(JTextField textField) {
            super(textField);
        }

        @Override
        protected String getItemText(DSEReportItem item) {
            return item.getSapCode();
        }
    }

    private static class RepCodeFilter extends TextFilter {

        public RepCodeFilter(JTextField textField) {
            super(textField);
        }

        @Override
        protected String getItemText(DSEReportItem item) {
            // A missing rep code counts as "", so such products pass only while the rep code field
            // is blank.
            return item.getRepItemCode() == null ? "" : item.getRepItemCode();
        }
    }
    
    /**
     * Added for the "Неполный список" choice: a group is rejected as soon as any of its items is
     * blocked.
     */
    private static class FullListFilter extends BaseFilter {

        @Override
        public boolean match(BusinessObject[] boArr) {
            for (BusinessObject bo: boArr) {
                DSEReportItem dseItem = (DSEReportItem) bo;
                if (dseItem.isBlocked()) return false;
            }
            return true;
        }
    }
    /*
     * The filters panel
     */
    public class DSEFilterPane extends JPanel {

        /**
         * Indexes into variants: 0 is "------" (no condition), 2 is "Пустой"; index 1 is the
         * non-empty choice.
         */
        private static final int INDIFFERENCE = 0;
        private static final int EMPTY = 2;
        private final String[] variants = {"------", "Непустой", "Пустой"};
        private JComboBox plannedArrival;
        private JComboBox totalDemand;
        private JComboBox protectedOnHand;
        private JTextField name;
        private JTextField sapCode;
        private JTextField repCode;
        private ButtonGroup fullList;
        private JRadioButton listNotFull;

        public DSEFilterPane() {
            // One constraints object is reused for every cell; only gridx and gridy change between
            // add calls.
            GridBagConstraints c = new GridBagConstraints();
            c.anchor = GridBagConstraints.NORTHWEST;
            c.fill = GridBagConstraints.NONE;
            c.gridheight = 1;
            c.gridwidth = 1;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.insets = new Insets(0, 10, 2, 0);

            setAlignmentX(0f);
            setLayout(new GridBagLayout());

            JLabel label = new JLabel("Код");
            c.gridx = 0;
            c.gridy = 0;
            add(label, c);

            sapCode = new JTextField();
            sapCode.setPreferredSize(new Dimension(60, 20));
            c.gridx = 1;
            c.gridy = 0;
            add(sapCode, c);

            label = new JLabel("Rep Code");
            c.gridx = 0;
            c.gridy = 1;
            add(label, c);

            repCode = new JTextField();
            repCode.setPreferredSize(new Dimension(60, 20));
            c.gridx = 1;
            c.gridy = 1;
            add(repCode, c);

            fullList = addFullListControls(c);

            label = new JLabel("Наименование");
            c.gridx = 0;
            c.gridy = 2;
            add(label, c);

            name = new JTextField();
            name.setPreferredSize(new Dimension(100, 20));
            c.gridx = 1;
            c.gridy = 2;
            add(name, c);

            label = new JLabel("План Поставок");
            c.gridx = 4;
            c.gridy = 0;
            add(label, c);

            plannedArrival = new JComboBox(variants);
            c.gridx = 5;
            c.gridy = 0;
            add(plannedArrival, c);

            label = new JLabel("Прогноз Продаж");
            c.gridx = 4;
            c.gridy = 1;
            add(label, c);

            totalDemand = new JComboBox(variants);
            c.gridx = 5;
            c.gridy = 1;
            add(totalDemand, c);

            label = new JLabel("ЗС");
            c.gridx = 4;
            c.gridy = 2;
            add(label, c);

            protectedOnHand = new JComboBox(variants);
            c.gridx = 5;
            c.gridy = 2;
            add(protectedOnHand, c);

            AuComponentConfigurator.configurate(this);
        }

        /**
         * "Полный список" is selected by default, so no FullListFilter is added until the user
         * picks the other button.
         */
        private ButtonGroup addFullListControls(GridBagConstraints c) {
            JRadioButton listFull = new JRadioButton("Полный список");
            listNotFull = new JRadioButton("Неполный список");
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

        public ArrayList getFilters() {
            ArrayList<Filter> filters = new ArrayList<Filter>();

            // The second argument is the position of the tested item in each group: 0 for planned
            // arrival, 1 for total demand, 2 for protected on hand.
            filters.add(new ParamFilter(plannedArrival, 0));
            filters.add(new ParamFilter(totalDemand, 1));
            filters.add(new ParamFilter(protectedOnHand, 2));

            filters.add(new NameFilter(name));
            filters.add(new SapCodeFilter(sapCode));
            filters.add(new RepCodeFilter(repCode));

            if (listNotFull.isSelected()){
                filters.add(new FullListFilter());
            }

            return filters;
        }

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
            // Also colours the combo's first child component with the form background.
            cb.getComponent(0).setBackground(AuColor.COLOR_BACK);
        }

        public void reset() {
            name.setText("");
            sapCode.setText("");
            repCode.setText("");
            // Index 0 is the no-condition choice.
            plannedArrival.setSelectedIndex(0);
            totalDemand.setSelectedIndex(0);
            protectedOnHand.setSelectedIndex(0);
        }
    }
    /**
     * Header grid showing the report's distributor code and name.
     */
    protected AuGridView title = new AuGridView(3, 1) {

        @Override
        public void init() {
            setLabelSize(100);
            getDescriptor().addColumn(new AuTableColumn("Код клиента", DetailedStockEstimationReport.DistributorCode_OA));
            getDescriptor().addColumn(new AuTableColumn("Клиент", DetailedStockEstimationReport.DistributorName_OA));
        }
    };
    
    /**
     * Header grid showing the report's storage address, under a label taken from the glossary.
     */
    protected AuGridView address = new AuGridView(1, 1) {

        @Override
        public void init() {
            setLabelSize(100);
            getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.storage"), DetailedStockEstimationReport.AddressNameSAP_OA));
            getDescriptor().getTailColumn().setMultiLineDescription(50, true);
        }

    };
}
