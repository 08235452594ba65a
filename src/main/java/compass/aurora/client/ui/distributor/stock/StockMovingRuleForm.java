/*
 * Shows and edits the rules for moving goods between two warehouses of one client. prepare()
 * builds the layout: at the top a centred heading, the client code and name grid, the two
 * warehouse grids and a line of dates; in the centre a scrollable rule view; and Back and Save
 * buttons on the toolbar. resume() takes a StockMovingRuleBulk from the application's object
 * storage and gives it to all five views, so they all show the same object. view and dateView are
 * created only in prepare(), so resume() needs prepare() to have run first.
 */
package compass.aurora.client.ui.distributor.stock;

import compass.aurora.business.stock.StockMovingRuleBulk;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.GuiException;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.distributor.actions.StockActions;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Класс для представления правил распределения товаров
 */
public class StockMovingRuleForm extends AuForm {
    //заголовок
    protected AuGridView title = new AuGridView(1, 2) {
        public void init() {
            setLabelSize(150);
            getDescriptor().addColumn("Код клиента", "DistributorCode", false, 300);
            getDescriptor().addColumn("Клиент", "DistributorName", false, 300);
        }
    };
    //Склад 1
    protected AuGridView title2 = new AuGridView(1, 1) {
        public void init() {
            setLabelSize(150);
            getDescriptor().addColumn("Склад 1", "FromAddressName", false, 500);
            getDescriptor().getTailColumn().setMultiLineDescription(50, true);
        }
    };
    //Склад 2
    protected AuGridView title3 = new AuGridView(1, 1) {
        public void init() {
            setLabelSize(150);
            getDescriptor().addColumn("Склад 2", "ToAddressName", false, 500);
            getDescriptor().getTailColumn().setMultiLineDescription(50, true);
        }
    };
    //дата правил
    protected DateRulesView dateView;


    protected JScrollPane jScrollPane = new JScrollPane();
    //правила распределения
    protected StockMovingRuleView view;

    /**
     * Конструктор формы перераспределения продукции между складами.
     *
     * @param root основная панель
     */
    public StockMovingRuleForm(AuPane root) {
        super(root);
        resumeForm = false;
    }

    /**
     * The rule view is built with this form as its owner and placed in the scroll pane's viewport
     * before the pane is added to the centre.
     */
    public void prepare() throws Exception {
        view = new StockMovingRuleView(this);
        jScrollPane.setViewportView(view);

        getForm().add(jScrollPane, BorderLayout.CENTER);
        JLabel name = new JLabel("Перераспределение продукции между складами");
        name.setBackground(AuColor.COLOR_BACK);
        name.setForeground(AuColor.COLOR_FORE);
        name.setFont(new Font("Dialog", Font.BOLD, 12));
        JPanel pname = new JPanel(new FlowLayout(FlowLayout.CENTER));
        pname.setBackground(AuColor.COLOR_BACK);
        pname.setForeground(AuColor.COLOR_FORE);
        pname.add(name);
        dateView = new DateRulesView();
        // The heading panel sits above the client grid. The combined block is then stacked
        // vertically with the warehouse grids and the dates line.
        JPanel titlePane = new JPanel(new BorderLayout());
        titlePane.setBackground(AuColor.COLOR_BACK);
        titlePane.setForeground(AuColor.COLOR_FORE);
        titlePane.add(pname, BorderLayout.NORTH);
        titlePane.add(title, BorderLayout.CENTER);
        JPanel titlePane2 = new JPanel();
        titlePane2.setLayout(new BoxLayout(titlePane2, BoxLayout.Y_AXIS));
        titlePane2.setBackground(AuColor.COLOR_BACK);
        titlePane2.setForeground(AuColor.COLOR_FORE);
        titlePane2.add(titlePane);
        JPanel addressPanel = new JPanel();
        // The warehouse grids are stacked vertically by the BoxLayout, the source warehouse above
        // the destination one.
        addressPanel.setLayout(new BoxLayout(addressPanel, BoxLayout.Y_AXIS));
        addressPanel.add(title2);
        addressPanel.add(title3, BorderLayout.CENTER);
        titlePane2.add(addressPanel);
        titlePane2.add(dateView);
        getForm().add(titlePane2, BorderLayout.NORTH);
        // The Back and Save buttons are created from the form's actions and added to the toolbar
        // in that order.
        AbstractButton bBack = createToolBarButton(SystemActions.BACK);
        AbstractButton bSave = createToolBarButton(StockActions.SAVE_MOVING_RULES);
        getToolBar().add(bBack);
        getToolBar().add(bSave);
    }

    public void resume() throws Exception {
        StockMovingRuleBulk dateRules = (StockMovingRuleBulk) getPane().getApplication().getObjectStorage().get(StockMovingRuleBulk.class.getName());
        view.setBusinessObject(dateRules);
        title.setBusinessObject(dateRules);
        title2.setBusinessObject(dateRules);
        title3.setBusinessObject(dateRules);
        dateView.setBusinessObject(dateRules);

        // The rule view's table header goes into the scroll pane's column header, so it stays
        // visible while rows scroll. This runs after the view has received its data, and
        // revalidate then lays the form out again.
        jScrollPane.setColumnHeaderView(view.getTableHeader());
        getForm().revalidate();
    }

    public View getMainView() throws Exception {
        return view;
    }


    /**
     * Shows the last closed report day and the date from which changes take effect, both read from
     * the bulk object.
     */
    private class DateRulesView extends AuPanelView {
        public DateRulesView() {
            super();
        }

        /**
         * All labels are rebuilt on each refresh. Both dates are converted with toString, so the
         * bulk object must return non-null dates.
         */
        public void refresh() throws GuiException {
            removeAll();
            JLabel name = new JLabel("Последний отчетный день ");
            name.setBackground(AuColor.COLOR_BACK);
            name.setForeground(AuColor.COLOR_FORE);
            name.setFont(new Font("Dialog", Font.BOLD, 12));
            JLabel value = new JLabel(((StockMovingRuleBulk) getBusinessObject()).getLastClosedReportDay().toString());
            value.setBackground(AuColor.COLOR_BACK);
            value.setForeground(AuColor.COLOR_FORE);
            value.setFont(new Font("Dialog", Font.PLAIN, 12));
            JLabel name2 = new JLabel("Изменения вступят в силу с ");
            name2.setBackground(AuColor.COLOR_BACK);
            name2.setForeground(AuColor.COLOR_FORE);
            name2.setFont(new Font("Dialog", Font.BOLD, 12));
            JLabel value2 = new JLabel(((StockMovingRuleBulk) getBusinessObject()).getPostDate().toString());
            value2.setBackground(AuColor.COLOR_BACK);
            value2.setForeground(AuColor.COLOR_FORE);
            value2.setFont(new Font("Dialog", Font.PLAIN, 12));
            setLayout(new FlowLayout(FlowLayout.LEFT));
            add(name);
            add(value);
            add(name2);
            add(value2);
            revalidate();
        }
    }

}
