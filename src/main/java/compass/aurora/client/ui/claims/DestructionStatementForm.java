/*
 * Shows one destruction statement as a titled header grid, an items table and a free-text comments
 * area, and writes edits back into the same loaded statement. prepare builds the widgets and must
 * run before resume, which loads the statement named by the DestructionStatementId form parameter
 * and binds it to both views. getMainView and updateBO copy header, item and comment edits into
 * that statement, which the items table holds as its business object. The editable flag is read
 * while the widgets are built, so it has to be set before prepare.
 */
package compass.aurora.client.ui.claims;

import compass.aurora.business.claims.DestructionStatement;
import compass.aurora.business.claims.DestructionStatementItem;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuValue;
import compass.aurora.client.ui.AuValueEditor;
import compass.aurora.client.ui.AuVerifiableForm;
import compass.aurora.client.ui.BusinessObjectListTableView;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.WiseGridView;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.claims.print.PrintableDestructionStatementForm;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

public class DestructionStatementForm extends AuVerifiableForm {

    private final WiseGridView destructionStatementHeaderView = new WiseGridView(1, 1);

    /**
     * Items table whose empty init means its columns come only from the descriptor passed in
     * instantiateViews.
     */
    private final BusinessObjectListTableView destructionStatementItems = new BusinessObjectListTableView() {
        @Override
        protected void init() {

        }

        // Always true, so the checkControls call in getMainView never stops on this table.
        @Override
        public boolean checkControls() {
            return true;
        }

        @Override
        protected void decorateTable(JTable table) {
            super.decorateTable(table);
            table.setFont(UIManager.getFont("Table.cellFont"));
            table.setDefaultRenderer(AuValue.class, new AuSimpleRenderer());
            table.setDefaultEditor(AuValue.class, new AuValueEditor());
            // Single selection with cell selection enabled allows exactly one cell to be selected
            // at a time.
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setCellSelectionEnabled(true);
        }
    };
    /**
     * Read by instantiateViews and prepare while the widgets are built; changing it afterwards
     * leaves the existing columns and the comments area as they were, though resume still reads
     * it.
     */
    private boolean editable = false;
    /**
     * Created in prepare; resume, getMainView and updateBO dereference it, so they fail if prepare
     * has not run first.
     */
    private JTextArea comments ;

    public DestructionStatementForm(AuPane pane) {
        super(pane);
        setPrintableTwinName(PrintableDestructionStatementForm.class.getName());
    }

    public void prepare() throws Exception {
        instantiateViews();
        // A Swing component has only one parent, so adding the header view to headerPane below
        // takes it out of the form again, and headerPane then fills the NORTH slot.
        getForm().add(destructionStatementHeaderView, BorderLayout.NORTH);
        JPanel headerPane = new JPanel(new BorderLayout());
        JLabel paneTitleLabel = new JLabel("Акт об уничтожении");
        Font titleFont = new Font("Dialog", Font.BOLD, 16);
        paneTitleLabel.setFont(titleFont);
        paneTitleLabel.setForeground(AuColor.COLOR_FORE);
        headerPane.setBackground(AuColor.COLOR_BACK);
        headerPane.add(paneTitleLabel, BorderLayout.NORTH);
        headerPane.add(destructionStatementHeaderView, BorderLayout.CENTER);
        headerPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        getForm().add(headerPane, BorderLayout.NORTH);

        JPanel itemsPane = new JPanel(new BorderLayout());
        itemsPane.setBackground(AuColor.COLOR_BACK);
        itemsPane.setForeground(AuColor.COLOR_FORE);

        JLabel itemsHeaderLabel = new JLabel("Количество уничтоженного товара");
        itemsHeaderLabel.setForeground(AuColor.COLOR_FORE);
        itemsPane.add(itemsHeaderLabel, BorderLayout.NORTH);
        itemsPane.add(destructionStatementItems, BorderLayout.CENTER);
        itemsPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 5));

        JPanel bottomPane = new JPanel(new BorderLayout());
        bottomPane.setBackground(AuColor.COLOR_BACK);
        bottomPane.setForeground(AuColor.COLOR_FORE);
        JLabel bottomLabel = new JLabel("<html><b>Фотографии начала, процесса и результата уничтожения или видеозапись будут предоставлены.</b></html>");
        comments = new JTextArea();
        comments.setLineWrap(true);
        comments.setWrapStyleWord(true);
        comments.setPreferredSize(new Dimension(350, 100));
        comments.setEditable(isEditable());

        bottomLabel.setForeground(AuColor.COLOR_FORE);
        bottomLabel.setPreferredSize(new Dimension(350, 50));
        bottomPane.add(bottomLabel, BorderLayout.NORTH);
        bottomPane.add(comments, BorderLayout.CENTER);
        bottomPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));

        getForm().add(itemsPane, BorderLayout.CENTER);
        getForm().add(bottomPane, BorderLayout.SOUTH);

        initButtons();
    }

    public void resume() throws Exception {
        // Integer.parseInt throws NumberFormatException when the parameter is missing or not a
        // number, so resume cannot proceed without a numeric DestructionStatementId.
        int dsId = Integer.parseInt(getFormParameter("DestructionStatementId"));
        DestructionStatement destructionStatement = (DestructionStatement) getPane().getApplication().getObjectStorage()
                .get(DestructionStatement.class.getName(), new OID(dsId), null);
        // The items are resorted by getSapCode before either view is bound, so both views see the
        // reordered list.
        destructionStatement.resort(DestructionStatementItem.class.getName(), "getSapCode", 2);
        destructionStatementHeaderView.setBusinessObject(destructionStatement);
        destructionStatementItems.setBusinessObject(destructionStatement);
        comments.setText(destructionStatement.getComments());
        // && binds tighter than ||, so this runs when the form is editable in state 0, or in state
        // 3 whatever the flag; it copies the freshly loaded values back through the views into the
        // statement and then moves to state 1.
        if (isEditable() && state == 0 || state == 3) {
            destructionStatementHeaderView.updateBO();
            destructionStatementItems.updateBO();
            destructionStatement.setComments(comments.getText());
            setState(1);
        }
    }

    public OID getClaimId() {
        String sid = getFormParameter("ClaimId");
        // A missing or empty ClaimId yields null; otherwise the text is parsed, so "42" gives
        // OID(42) and a non-numeric value throws NumberFormatException.
        if (sid == null || sid.equals("")) return null;
        return new OID(Integer.parseInt(getFormParameter("ClaimId")));
    }

    private void instantiateViews() {
        //DS header
        TableModelDescriptor descriptor = new TableModelDescriptor();

        descriptor.addColumn("№ претензии", "ClaimNumber");
        descriptor.addColumn("Дата", "CreationDate");
        descriptor.addColumn("Представитель компании ООО Орион", "AreaSalesManager");
        descriptor.addColumn("№ заказа", "OrderNumber");
        // Only the agent and destruction-method fields follow the editable flag; the four fields
        // above use addColumn's default.
        descriptor.addColumn(new AuTableColumn("Представитель дистрибьютора", "DistributorAgent", DestructionStatement.DistributorAgent_OA, 50, 50), isEditable());
        descriptor.addColumn(new AuTableColumn("Способ уничтожения товара", "DestructionMethod", DestructionStatement.DestructionMethod_OA, 100, 100), isEditable());
        // The 6 matches the six header fields added above.
        destructionStatementHeaderView.init(descriptor, 6, 1);
        destructionStatementHeaderView.setLabelSize(270);
        //DS items
        TableModelDescriptor descr = new TableModelDescriptor();
        descr.addColumn("Код продукта", "SapCode", false, 100);
        descr.addColumn("Название", "Name", false, 100);
        // Only the destroyed-case count can be edited, and only when the form is editable; code
        // and name are always read-only.
        descr.addColumn("Количество, коробов", "DestructedCases", isEditable(), 100);
        destructionStatementItems.init(descr);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    protected void initButtons() throws Exception {
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(SystemActions.PRINT);
    }

    /**
     * Checks nothing beyond the always-true checkControls; it pushes header edits and the comments
     * text into the statement held by the items table and returns that table as the main view.
     */
    public View getMainView() throws Exception {
        destructionStatementHeaderView.updateBO();
        destructionStatementItems.checkControls();
        DestructionStatement destructionStatement = (DestructionStatement) destructionStatementItems.getBusinessObject();
        destructionStatement.setComments(comments.getText());
        return destructionStatementItems;
    }

    protected BusinessObject getChangeableBusinessObject() {
        return destructionStatementItems.getBusinessObject();
    }

    /**
     * Same write-back as getMainView, but the items table's own updateBO runs instead of
     * checkControls, so item edits are committed too.
     */
    @Override
    public void updateBO() throws Exception {
        destructionStatementHeaderView.updateBO();
        destructionStatementItems.updateBO();
        DestructionStatement destructionStatement = (DestructionStatement) destructionStatementItems.getBusinessObject();
        destructionStatement.setComments(comments.getText());
    }

}
