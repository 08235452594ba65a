/*
 * Shows one distributor from the application's object storage and a table of only its closed
 * credit lines, filtered out of the stored credit line list on each resume. prepare builds the
 * layout: a one-row distributor grid on top and, below it, a titled panel holding the closed-lines
 * table, with Back and Show credit line toolbar buttons. mainView stays null until resume assigns
 * the closed-lines view, so getMainView returns nothing useful before resume has run. A shared
 * mouse listener on the table and on the view points mainView back at that same view on click,
 * press and release.
 */
package compass.aurora.client.ui.manager.finance;

import compass.aurora.business.CreditLine;
import compass.aurora.business.CreditLineList;
import compass.aurora.business.Distributor;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuPanelView;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.manager.finance.actions.FinanceActions;
import compass.aurora.client.ui.renderers.AuDoubleRenderer;
import compass.aurora.client.ui.util.AlphanumComparator;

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

public class FSCreditLineListForm extends AuForm {

    /**
     * Starts true and is cleared by the first resume, so the view-level listener registration at
     * the end of resume happens only once per form instance.
     */
    private boolean isListenerNotSet = true;
    private AuObjectListView mainView;

    /**
     * Grid of one row and two columns showing the distributor's code and name, bound to the stored
     * distributor in resume.
     */
    private AuGridView distributorView = new AuGridView(1, 2) {
        @Override
        public void init() {
            getDescriptor().addColumn("Код клиента", "DistributorCode");
            getDescriptor().addColumn("Клиент", "Name");
        }
    };

    /**
     * Table of the closed credit lines; its mouse methods below route clicks through the listeners
     * attached to the view.
     */
    private AuObjectListView closedCreditlinesView = new AuObjectListView("ClosedCreditLines") {

        private boolean isListenerSet = false;

        @Override
        public void init() {
            this.descriptor.addColumn("Тип кредита", "CreditTypeName", false, 150);
            this.descriptor.addColumn("Доступность продуктов", "ProductSetName", false, 150);
            this.descriptor.addColumn("Кол-во дней до оплаты", "RealDelayTime", false,
                    50);
            this.descriptor.addColumn("Менеджер", "Creator", false, 150);
            this.descriptor.addColumn("Комментарий", "Remark", false, 150);
            this.descriptor.addColumn("Дата открытия", "DateFrom", false, 80);
            this.descriptor.getTailColumn().setCellRenderer(new AuDoubleRenderer());
            this.descriptor.addColumn("Дата закрытия", "DateTo", false, 80);
            this.descriptor.getTailColumn().setCellRenderer(new AuDoubleRenderer());
            this.descriptor.addColumn("Процент", "Percent", false, 80);
            this.descriptor.addColumn("Фиксированная сумма", "FixAmountName", false, 80);
            this.descriptor.getTailColumn().setCellRenderer(new AuDoubleRenderer());
        }

        @Override
        protected void renderTable(AuTable table) {
            super.renderTable(table);
            // Index 8 is the ninth column added in init, FixAmountName, so that column sorts with
            // AlphanumComparator instead of the sorter's default order; the cast expects the
            // table's row sorter to be a TableRowSorter.
            TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
            sorter.setComparator(8, new AlphanumComparator());
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // Forwards the click only to the first MouseListener registered on this view, ignoring
            // any others.
            MouseListener[] listeners = getListeners(MouseListener.class);
            MouseListener listener = listeners[0];
            listener.mouseClicked(e);
        }

        @Override
        public synchronized void addMouseListener(MouseListener l) {
            getTable().addMouseListener(l);
            super.addMouseListener(l);
        }
    };

    private JRadioButton rbAll = new JRadioButton("Все");
    private JRadioButton rbOpened = new JRadioButton("Открытые");
    private JRadioButton rbClosed = new JRadioButton("Закрытые");
    private JLabel countLabel = new JLabel();

    /**
     * Holds the full stored list read in resume; the table itself is given only a filtered copy.
     */
    private CreditLineList creditLineList;

    public FSCreditLineListForm(AuPane pane) {
        super(pane);
        this.resumeForm = false;
    }

    @Override
    public void prepare() throws Exception {
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(FinanceActions.SHOW_CREDITLINE);

        JLabel lName = new JLabel("Список закрытых кредитных линий дистрибьютора: ");
        lName.setBackground(AuColor.COLOR_BACK);
        lName.setForeground(AuColor.COLOR_FORE);
        lName.setFont(UIManager.getFont("GridView.labelFont"));
        AuPanelView pMain = new AuPanelView();
        pMain.add(lName, BorderLayout.NORTH);
        pMain.add(closedCreditlinesView, BorderLayout.CENTER);

        AuPanelView p = new AuPanelView();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.add(pMain);

        this.getForm().add(distributorView, BorderLayout.NORTH);
        this.getForm().add(p, BorderLayout.CENTER);
    }

    /**
     * A line counts as closed when its DateTo text is not empty and DateTo is not later than
     * today, compared in dd.MM.yyyy form: a DateTo of today or yesterday is closed, while a blank
     * DateTo or one in the future is open.
     */
    private boolean isClosedCreditLine(CreditLine creditLine) {
        return !creditLine.getDateTo().toString().equals("") && (creditLine.getDateTo().toString().equals("") || !creditLine.getDateTo().later(AuDate.getCurrentDate(), "dd.MM.yyyy"));
    }

    @Override
    public void resume() throws Exception {
        Distributor distributor = (Distributor) getPane().getApplication().getObjectStorage().get(Distributor.class.getName());
        this.distributorView.setBusinessObject(distributor);
        this.creditLineList = (CreditLineList) getPane().getApplication().getObjectStorage().get(CreditLineList.class.getName());

        // Created fresh on each resume, so the table reflects the stored list as it is when the
        // form is shown again.
        CreditLineList closed = new CreditLineList();

        for (int i = 0; i < creditLineList.size(); i++) {
            if (isClosedCreditLine((CreditLine) creditLineList.getBO(i))) {
                closed.addBO(creditLineList.getBO(i));
            }
        }
        closedCreditlinesView.setBusinessObjectList(closed);
        // Restricts the table to one selected row; if any closed lines exist the first is
        // preselected, and with none the selection stays empty.
        closedCreditlinesView.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        if (closed.size() > 0) {
            closedCreditlinesView.getTable().setRowSelectionInterval(0, 0);
        }
        // Attaches the listener directly to the table on each resume, in addition to the once-only
        // registration through the view below.
        closedCreditlinesView.getTable().addMouseListener(closeCreditsListener);
        mainView = closedCreditlinesView;
        if (isListenerNotSet) {
            closedCreditlinesView.addMouseListener(closeCreditsListener);
            isListenerNotSet = false;
        }
    }

    @Override
    public View getMainView() throws Exception {
        return mainView;
    }

    /**
     * Each click, press or release sets mainView to the closed-lines view, which getMainView then
     * returns; enter and exit events do nothing.
     */
    MouseListener closeCreditsListener = new MouseListener() {
        @Override
        public void mouseClicked(MouseEvent e) {
            FSCreditLineListForm.this.mainView = closedCreditlinesView;
        }

        public void mousePressed(MouseEvent e) {
            FSCreditLineListForm.this.mainView = closedCreditlinesView;
        }

        public void mouseReleased(MouseEvent e) {
            FSCreditLineListForm.this.mainView = closedCreditlinesView;
        }

        public void mouseEntered(MouseEvent e) {

        }

        public void mouseExited(MouseEvent e) {

        }
    };
}
