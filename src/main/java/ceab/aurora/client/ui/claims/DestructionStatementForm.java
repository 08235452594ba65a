/*
 * Shows one destruction statement, loaded through the DestructionStatementId form parameter, as
 * three parts: a titled header grid of claim fields, an items table of destroyed quantities per
 * product, and a free-text comments area. prepare builds the views and the layout once. resume
 * then loads the statement from the application's object storage and binds that same object to
 * both the header grid and the items table. updateBO and getMainView copy on-screen edits,
 * comments included, back into that shared object. The editable flag is read only while prepare
 * runs, so setEditable must be called before prepare for any field to accept input.
 */
package ceab.aurora.client.ui.claims;

import ceab.aurora.business.claims.DestructionStatement;
import ceab.aurora.business.claims.DestructionStatementItem;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuValue;
import ceab.aurora.client.ui.AuValueEditor;
import ceab.aurora.client.ui.AuVerifiableForm;
import ceab.aurora.client.ui.BusinessObjectListTableView;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.WiseGridView;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.claims.print.PrintableDestructionStatementForm;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;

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

    private WiseGridView destructionStatementHeaderView = new WiseGridView(1, 1);
    /**
     * Items table for the statement's lines. init does nothing, and checkControls always reports
     * success, so the validation call in getMainView never blocks. decorateTable renders AuValue
     * cells with AuSimpleRenderer, edits them with AuValueEditor, and limits selection to a single
     * cell.
     */
    private BusinessObjectListTableView destructionStatementItems = new BusinessObjectListTableView() {
        protected void init() {
        }

        public boolean checkControls() {
            return true;
        }

        protected void decorateTable(JTable table) {
            super.decorateTable(table);
            table.setFont(UIManager.getFont("Table.cellFont"));
            table.setDefaultRenderer(AuValue.class, new AuSimpleRenderer());
            table.setDefaultEditor(AuValue.class, new AuValueEditor());
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setCellSelectionEnabled(true);
        }
    };
    
    /**
     * Decides which columns and whether the comments area accept input, but only as read during
     * prepare. It defaults to false, which gives a read-only form.
     */
    private boolean editable = false;
    private JTextArea comments;

    public DestructionStatementForm(AuPane pane) {
        super(pane);
        setPrintableTwinName(PrintableDestructionStatementForm.class.getName());
    }

    /**
     * instantiateViews must configure both views before they are placed in panels. In the final
     * layout the title and header grid sit in the north region, the items table in the centre, and
     * the notice and comments in the south.
     */
    public void prepare() throws Exception {
        instantiateViews();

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

        JLabel bottomLabel = new JLabel("<html><b>Фотографии начала, процесса и результата " +
                            "уничтожения или видеозапись будут предоставлены.</b></html>");
        // The comments area is read-only unless editable was set before prepare; resume fills it
        // from the statement.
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

    /**
     * A missing or non-numeric DestructionStatementId makes Integer.parseInt throw
     * NumberFormatException. Items are resorted by getSapCode before binding, so the table lists
     * them in that order.
     */
    public void resume() throws Exception {

        int dsId = Integer.parseInt(this.getFormParameter("DestructionStatementId"));
        DestructionStatement destructionStatement =
                (DestructionStatement) getPane().getApplication().getObjectStorage().get(DestructionStatement.class.getName(),
                        new OID(new Integer(dsId)), null);
        destructionStatement.resort(DestructionStatementItem.class.getName(), "getSapCode", 2);
        destructionStatementHeaderView.setBusinessObject(destructionStatement);

        destructionStatementItems.setBusinessObject(destructionStatement);
        comments.setText(destructionStatement.getComments());
        // By Java precedence this reads (editable and state 0) or state 3, so state 3 triggers it
        // even on a read-only form. The header grid, items table and comments are copied into the
        // statement, and the form moves to state 1.
        if (isEditable() && state == 0 || state == 3) {
            destructionStatementHeaderView.updateBO();
            destructionStatementItems.updateBO();
            destructionStatement.setComments(comments.getText());
            setState(1);
        }
    }

    /**
     * Returns null when the ClaimId parameter is absent or empty; any other non-numeric value
     * makes parseInt throw.
     */
    public core.aurora.service.OID getClaimId() {
        String sid = this.getFormParameter("ClaimId");
        if (sid != null && !sid.equals("")) {
            return new core.aurora.service.OID(new Integer(Integer.parseInt(this.getFormParameter("ClaimId"))));
        } else return null;
    }

    /**
     * The header grid gets six fields, and only the distributor agent and the destruction method
     * can be edited, and only when editable. In the items table, only the destroyed-cases quantity
     * can be edited.
     */
    private void instantiateViews() {
        TableModelDescriptor descriptor = new TableModelDescriptor();
        descriptor.addColumn("№ претензии", "ClaimNumber");
        descriptor.addColumn("Дата", "CreationDate");
        descriptor.addColumn("Представитель компании Альфа", "AreaSalesManager");
        descriptor.addColumn("№ заказа", "OrderNumber");

        descriptor.addColumn(new AuTableColumn("Представитель дистрибьютора", "DistributorAgent", DestructionStatement.DistributorAgent_OA, 50, 50), isEditable());
        descriptor.addColumn(new AuTableColumn("Способ уничтожения товара", "DestructionMethod", DestructionStatement.DestructionMethod_OA, 100, 100), isEditable());

        destructionStatementHeaderView.init(descriptor, 6, 1);
        destructionStatementHeaderView.setLabelSize(270);

        TableModelDescriptor descr = new TableModelDescriptor();
        descr.addColumn("Код продукта", "SapCode", false, 100);
        descr.addColumn("Название", "Name", false, 100);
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
     * Syncs the header grid and the comments into the statement, then returns the items table.
     * Unlike updateBO, it does not call updateBO on the items table. It needs resume to have bound
     * a statement first.
     */
    public View getMainView() throws Exception {
        destructionStatementHeaderView.updateBO();
        destructionStatementItems.checkControls();
        ((DestructionStatement)destructionStatementItems.getBusinessObject()).setComments(comments.getText());
        return destructionStatementItems;
    }

    /**
     * Returns the statement bound in resume, the same object the header grid holds.
     */
    protected BusinessObject getChangeableBusinessObject() {
        return destructionStatementItems.getBusinessObject();
    }

    /**
     * Copies every edited part back into the statement held by the items table: header grid first,
     * then the items table, then the comments.
     */
    public void updateBO() throws Exception {
        destructionStatementHeaderView.updateBO();
        destructionStatementItems.updateBO();
        ((DestructionStatement)destructionStatementItems.getBusinessObject()).setComments(comments.getText());
    }
}
