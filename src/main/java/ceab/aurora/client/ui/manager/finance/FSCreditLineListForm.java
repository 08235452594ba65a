/*
 * Shows the credit lines of the distributor held in the application's object storage in two
 * tables, open and closed, under a header grid with the distributor's code and name. prepare()
 * builds the toolbar and the layout. resume() reads the distributor and the full CreditLineList
 * from storage, sorts each line into one of two new lists by its closing date, and loads them into
 * the tables. The field mainView records which table the user last pressed in. getMainView()
 * reports it, and resume() resets it to the open table.
 */
package ceab.aurora.client.ui.manager.finance;

import ceab.aurora.business.CreditLine;
import ceab.aurora.business.CreditLineList;
import ceab.aurora.business.Distributor;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuPanelView;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.manager.finance.actions.FinanceActions;
import ceab.aurora.client.ui.renderers.AuDoubleRenderer;
import ceab.aurora.client.ui.util.AlphanumComparator;

import core.aurora.service.datatypes.AuDate;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableRowSorter;

/**
 * Список предоставленных кредитных линий для выбранного дистрибьютора
 */
public class FSCreditLineListForm extends AuForm {

    /**
     * Guards the view-level listener registration at the end of resume() so it happens only on the
     * first resume; the table-level registrations above it run on every resume.
     */
    private boolean isListenerNotSet = true;
    
    /**
     * The table getMainView() hands out; only resume() and the two mouse listeners below assign
     * it.
     */
    private AuObjectListView mainView;

    /**
     * One-row, two-column header with the distributor's code and name, filled by resume() from
     * object storage.
     */
    private AuGridView distributorView = 
        new AuGridView(1, 2) {

        @Override
        public void init() {
            getDescriptor().addColumn("Код клиента",
                    "DistributorCode");
            getDescriptor().addColumn("Клиент", "Name");
        }
    };
    
    /**
     * Table of open lines; init() adds nine columns, so their model indices run from 0 to 8.
     */
    private AuObjectListView creditlinesView = new AuObjectListView("CreditLines") {

        @Override
        public void init() {
            descriptor.addColumn("Тип кредита", "CreditTypeName", false, 150);
            descriptor.addColumn("Доступность продуктов", "ProductSetName", false, 150);
            descriptor.addColumn("Кол-во дней до оплаты", "RealDelayTime", false, 50);
            descriptor.addColumn("Менеджер", "Creator", false, 150);
            descriptor.addColumn("Комментарий", "Remark", false, 150);
            descriptor.addColumn("Дата открытия", "DateFrom", false, 80);
            // getTailColumn() refers to the column just added, so each renderer call goes on the
            // column declared on the line before it.
            descriptor.getTailColumn().setCellRenderer(new AuDoubleRenderer());
            descriptor.addColumn("Дата закрытия", "DateTo", false, 80);
            descriptor.getTailColumn().setCellRenderer(new AuDoubleRenderer());
            descriptor.addColumn("Процент", "Percent", false, 80);
            descriptor.addColumn("Фиксированная сумма", "FixAmountName", false, 80);
            descriptor.getTailColumn().setCellRenderer(new AuDoubleRenderer());
        }

        @Override
        protected void renderTable(AuTable table) {

            super.renderTable(table);

            // The cast assumes super.renderTable has installed a TableRowSorter on the table.
            TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
            // Model column 8 is the last one added, "Фиксированная сумма" (FixAmountName), and its
            // values are compared with AlphanumComparator instead of the sorter's default.
            sorter.setComparator(8, new AlphanumComparator());
        }
        
        @Override
        public void mouseClicked(MouseEvent e) {
            // Forwards the click to the first MouseListener registered on this view, which for
            // this table is openCreditsListener, added by the first resume(); at least one
            // listener has to be registered before a click arrives.
            MouseListener[] listeners = getListeners(MouseListener.class);
            MouseListener listener = listeners[0];
            listener.mouseClicked(e);
        }
        
    };

    /**
     * Same columns, renderers and sorting as the open table, holding the lines resume() classes as
     * closed.
     */
    private AuObjectListView closedCreditlinesView = new AuObjectListView("ClosedCreditLines") {
        private boolean isListenerSet = false;
        @Override
        public void init() {
            descriptor.addColumn("Тип кредита", "CreditTypeName", false, 150);
            descriptor.addColumn("Доступность продуктов", "ProductSetName", false, 150);
            descriptor.addColumn("Кол-во дней до оплаты", "RealDelayTime", false, 50);
            descriptor.addColumn("Менеджер", "Creator", false, 150);
            descriptor.addColumn("Комментарий", "Remark", false, 150);
            descriptor.addColumn("Дата открытия", "DateFrom", false, 80);
            descriptor.getTailColumn().setCellRenderer(new AuDoubleRenderer());
            descriptor.addColumn("Дата закрытия", "DateTo", false, 80);
            descriptor.getTailColumn().setCellRenderer(new AuDoubleRenderer());
            descriptor.addColumn("Процент", "Percent", false, 80);
            descriptor.addColumn("Фиксированная сумма", "FixAmountName", false, 80);
            descriptor.getTailColumn().setCellRenderer(new AuDoubleRenderer());
        }

        @Override
        protected void renderTable(AuTable table) {

            super.renderTable(table);

            TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
            sorter.setComparator(8, new AlphanumComparator());
        }
        
        @Override
        public void mouseClicked(MouseEvent e) {
            MouseListener[] listeners = getListeners(MouseListener.class);
            MouseListener listener = listeners[0];
            listener.mouseClicked(e);
        }
        
        @Override
        public synchronized void addMouseListener(MouseListener l) {
            getTable().addMouseListener(l);
            // The view-level registration is what getListeners reads in mouseClicked above.
            super.addMouseListener(l);
        }
        
    };
    
    private JRadioButton rbAll = new JRadioButton("Все");
    private JRadioButton rbOpened = new JRadioButton("Открытые");
    private JRadioButton rbClosed = new JRadioButton("Закрытые");

    private JLabel countLabel = new JLabel();

    /**
     * The full, unsplit list from storage, replaced on each resume().
     */
    private CreditLineList creditLineList;

    public FSCreditLineListForm(AuPane pane) {
        super(pane);
        resumeForm = false;
    }

    @Override
    public void prepare() throws Exception {
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(FinanceActions.CREATE_CREDITLINE);
        createToolBarButton(FinanceActions.EDIT_CREDITLINE);
        createToolBarButton(FinanceActions.DELETE_CREDITLINE);
        createToolBarButton(FinanceActions.SHOW_CREDITLINE);
        
        JLabel lName = new JLabel(
                "Список открытых кредитных линий дистрибьютора: ");
        lName.setBackground(AuColor.COLOR_BACK);
        lName.setForeground(AuColor.COLOR_FORE);
        lName.setFont(UIManager.getFont("GridView.labelFont"));
        
        JLabel lName2 = new JLabel(
        "Список закрытых кредитных линий дистрибьютора: ");
        lName2.setBackground(AuColor.COLOR_BACK);
        lName2.setForeground(AuColor.COLOR_FORE);
        lName2.setFont(UIManager.getFont("GridView.labelFont"));
        
        AuPanelView pMain = new AuPanelView();

        pMain.add(lName, BorderLayout.NORTH);
        pMain.add(creditlinesView, BorderLayout.CENTER);
        
        AuPanelView pMain2 = new AuPanelView();
        pMain2.add(lName2, BorderLayout.NORTH);
        pMain2.add(closedCreditlinesView, BorderLayout.CENTER);

        
        // Stacks the open and closed panels vertically in one panel that fills the form's centre,
        // below the distributor header.
        AuPanelView p = new AuPanelView();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.add(pMain);
        p.add(pMain2);

        getForm().add(distributorView, BorderLayout.NORTH);

        getForm().add(p, BorderLayout.CENTER);
    }

    @Override
    public void resume() throws Exception {
        // Both the distributor and the list are looked up under their class names, so they must be
        // put into storage under those keys before this form resumes.
        Distributor distributor = (Distributor) getPane().getApplication()
            .getObjectStorage().get(Distributor.class.getName());

        distributorView.setBusinessObject(distributor);

        creditLineList = (CreditLineList) getPane().getApplication()
            .getObjectStorage().get(CreditLineList.class.getName());
        // a line is open while it has no closing date or the closing date is still ahead
        CreditLineList opened = new CreditLineList();
        CreditLineList closed = new CreditLineList();
        // Example: a line with an empty DateTo goes to opened; one whose DateTo is later than the
        // current date compared as dd.MM.yyyy also goes to opened; one for which later() returns
        // false goes to closed.
        for (int i=0; i<creditLineList.size(); i++) {
            if (((CreditLine)creditLineList.getBO(i)).getDateTo().toString().equals("")
                    || (! ((CreditLine)creditLineList.getBO(i)).getDateTo().toString().equals("") 
                            && ((CreditLine)creditLineList.getBO(i)).getDateTo()
                                .later(AuDate.getCurrentDate(), "dd.MM.yyyy")))
                opened.addBO(creditLineList.getBO(i));
            else
                closed.addBO(creditLineList.getBO(i));
        }
        
        creditlinesView.setBusinessObjectList(opened);
        // Single selection keeps at most one current credit line per table.
        creditlinesView.getTable().getSelectionModel().setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
        
        // The first row is preselected only when the list has one, since setRowSelectionInterval
        // on an empty table throws IllegalArgumentException.
        if ((opened.size() > 0) ) {
            creditlinesView.getTable().setRowSelectionInterval(0, 0);
          
        }
        // Added on every resume(), and Swing keeps repeated registrations; each copy only sets
        // mainView, so the outcome is the same.
        creditlinesView.getTable().addMouseListener(openCreditsListener);
        
        
        closedCreditlinesView.setBusinessObjectList(closed);
        closedCreditlinesView.getTable().getSelectionModel().setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
        if (closed.size() > 0) {
            closedCreditlinesView.getTable().setRowSelectionInterval(0, 0);
        }
        
        closedCreditlinesView.getTable().addMouseListener(closeCreditsListener);
        
        // Each resume starts with the open table as the main view, whatever was pressed before.
        mainView = creditlinesView;
        if (isListenerNotSet){
            // creditlinesView keeps the inherited addMouseListener, so its listener goes on the
            // view only; closedCreditlinesView's override also adds its listener to the table.
            creditlinesView.addMouseListener(openCreditsListener);
            closedCreditlinesView.addMouseListener(closeCreditsListener);
            isListenerNotSet = false;
        }
    }
    
    /**
     * Returns the table last pressed in, or the open table right after resume().
     */
    @Override
    public View getMainView() throws Exception { 
        return mainView; 
    }
    
    /**
     * Marks the open table as the main view on press, release or click; entering or leaving it
     * changes nothing.
     */
    MouseListener openCreditsListener = new MouseListener () {
        
        public void mouseClicked(MouseEvent e) {
            mainView = creditlinesView;
        }

        public void mousePressed(MouseEvent e) {
            mainView = creditlinesView;
        }

        public void mouseReleased(MouseEvent e) {
            mainView = creditlinesView;
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

    };
    
    
    /**
     * Same as openCreditsListener, but marks the closed table as the main view.
     */
    MouseListener closeCreditsListener = new MouseListener () {
        
        public void mouseClicked(MouseEvent e) {
            mainView = closedCreditlinesView;
        }

        public void mousePressed(MouseEvent e) {
            mainView = closedCreditlinesView;
        }

        public void mouseReleased(MouseEvent e) {
            mainView = closedCreditlinesView;
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

    };
    
}
