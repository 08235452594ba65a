/*
 * Builds the print preview of a destruction statement (the title reads "Destruction statement"):
 * placeComponents stacks a header grid, an items table and a read-only comments area on the
 * preview pane, and resume loads one statement and binds it to them. resume relies on
 * placeComponents having run first, because the comments area is only created there and the views
 * are only initialized through instantiateViews. The header grid and the items table are both
 * bound to the same loaded statement object. The grid shows its fields, and the table lists its
 * items.
 */
package ceab.aurora.client.ui.claims.print;

import ceab.aurora.business.claims.DestructionStatement;
import ceab.aurora.business.claims.DestructionStatementItem;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuValue;
import ceab.aurora.client.ui.AuValueEditor;
import ceab.aurora.client.ui.BusinessObjectListTableView;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.WiseGridView;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;
import ceab.aurora.service.print.AuPrintableForm;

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

public class PrintableDestructionStatementForm extends AuPrintableForm {

    private WiseGridView destructionStatementHeaderView = new WiseGridView(1, 1, true);
    /**
     * The anonymous subclass empties init, so the table is configured only by the init(descriptor)
     * call in instantiateViews. Its checkControls always reports success.
     */
    private BusinessObjectListTableView destructionStatementItems = new BusinessObjectListTableView() {
        protected void init() {
        }

        public boolean checkControls() {
            return true;
        }

        // Applies the print font and colors on top of the base decoration. AuValue cells are drawn
        // by AuSimpleRenderer and edited by AuValueEditor, with single selection and cell
        // selection enabled.
        protected void decorateTable(JTable table) {
            super.decorateTable(table);
            table.setFont(UIManager.getFont("Table.printableFont"));
            table.setBackground(AuColor.COLOR_PRINT_BACK);
            table.setForeground(AuColor.COLOR_PRINT_FORE);
            table.setDefaultRenderer(AuValue.class, new AuSimpleRenderer());
            table.setDefaultEditor(AuValue.class, new AuValueEditor());
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setCellSelectionEnabled(true);
        }
    };
    /**
     * Stays null until placeComponents runs, so resume called earlier would throw a
     * NullPointerException at setText.
     */
    private JTextArea comments;

    public PrintableDestructionStatementForm(AuPane pane) {
        super(pane);
    }

    protected void placeComponents() throws Exception {
        instantiateViews();

        // The same UIManager font key used in decorateTable, so the header, table and comments
        // share one print font.
        Font printFont = UIManager.getFont("Table.printableFont");
        destructionStatementHeaderView.setFont(printFont);
        destructionStatementItems.setFont(printFont);

        JPanel headerPane = new JPanel(new BorderLayout());

        JLabel paneTitleLabel = new JLabel("Акт об уничтожении");
        Font titleFont = new Font("Dialog", Font.BOLD, 16);
        paneTitleLabel.setFont(titleFont);
        paneTitleLabel.setForeground(AuColor.COLOR_PRINT_FORE);
        headerPane.setBackground(AuColor.COLOR_PRINT_BACK);
        headerPane.add(paneTitleLabel, BorderLayout.NORTH);
        headerPane.add(destructionStatementHeaderView, BorderLayout.CENTER);
        headerPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        getPreviewPane().add(headerPane, BorderLayout.NORTH);

        JPanel itemsPane = new JPanel(new BorderLayout());
        itemsPane.setBackground(AuColor.COLOR_PRINT_BACK);
        itemsPane.setForeground(AuColor.COLOR_PRINT_FORE);
        JLabel itemsHeaderLabel = new JLabel("Количество уничтоженного товара");
        itemsHeaderLabel.setForeground(AuColor.COLOR_PRINT_FORE);
        itemsPane.add(itemsHeaderLabel, BorderLayout.NORTH);
        itemsPane.add(destructionStatementItems, BorderLayout.CENTER);
        itemsPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 5));

        JPanel bottomPane = new JPanel(new BorderLayout());
        bottomPane.setBackground(AuColor.COLOR_PRINT_BACK);
        bottomPane.setForeground(AuColor.COLOR_PRINT_FORE);
        JLabel bottomLabel = new JLabel("Фотографии начала, процесса и результата уничтожения или видеозапись будут предоставлены.");

        comments = new JTextArea();
        comments.setFont(printFont);
        comments.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        comments.setBackground(AuColor.COLOR_PRINT_BACK);
        comments.setForeground(AuColor.COLOR_PRINT_FORE);

        comments.setEditable(false);

        bottomLabel.setForeground(AuColor.COLOR_PRINT_FORE);
        bottomPane.add(bottomLabel, BorderLayout.NORTH);
        bottomPane.add(comments, BorderLayout.CENTER);

        // itemsWrapper puts the items block above the bottom text. bottomWrapper then holds it in
        // NORTH, where BorderLayout gives it only its preferred height instead of stretching it
        // over the whole CENTER area of the preview pane.
        JPanel itemsWrapper = new JPanel(new BorderLayout());
        itemsWrapper.add(itemsPane, BorderLayout.NORTH);
        itemsWrapper.add(bottomPane, BorderLayout.SOUTH);

        JPanel bottomWrapper = new JPanel(new BorderLayout());
        bottomWrapper.add(itemsWrapper, BorderLayout.NORTH);
        bottomWrapper.setBackground(AuColor.COLOR_PRINT_BACK);
        bottomWrapper.setForeground(AuColor.COLOR_PRINT_FORE);
        getPreviewPane().add(bottomWrapper, BorderLayout.CENTER);
    }

    private void instantiateViews() {
        TableModelDescriptor descriptor;
        descriptor = new TableModelDescriptor();
        // Each column pairs a printed label with the property name read from the bound statement.
        // The labels read claim number, date, company representative, order number, distributor
        // representative and destruction method.
        descriptor.addColumn("Номер претензии", "ClaimNumber");
        descriptor.addColumn("Дата", "CreationDate");
        descriptor.addColumn("Представитель компании Вега", "AreaSalesManager");
        descriptor.addColumn("# заказа", "OrderNumber");
        descriptor.addColumn("Представитель дистрибьютора", "DistributorAgent", false, 200);
        descriptor.addColumn("Способ уничтожения товара", "DestructionMethod", false, 200);

        // The first count, 6, equals the number of columns added to the descriptor just above. The
        // other forms follow the same pattern.
        destructionStatementHeaderView.init(descriptor, 6, 1);
        destructionStatementHeaderView.setLabelSize(240);

        descriptor = new TableModelDescriptor();
        // A fresh descriptor for the items table: product code, name and destroyed quantity in
        // cases, each 100 wide.
        descriptor.addColumn("Код продукта", "SapCode", false, 100);
        descriptor.addColumn("Название", "Name", false, 100);
        descriptor.addColumn("Количество, коробов", "DestructedCases", false, 100);

        destructionStatementItems.init(descriptor);
    }

    public void resume() throws Exception {
        // The id comes from the form parameter. A missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException before anything is loaded.
        int dsId = Integer.parseInt(getFormParameter("DestructionStatementId"));
        DestructionStatement destructionStatement = (DestructionStatement) getPane().getApplication().getObjectStorage().get(DestructionStatement.class.getName(), new OID(dsId), null);
        // Orders the items by getSapCode before binding, so the table rows print in that order.
        destructionStatement.resort(DestructionStatementItem.class.getName(), "getSapCode", 2);
        destructionStatementHeaderView.setBusinessObject(destructionStatement);
        destructionStatementItems.setBusinessObject(destructionStatement);

        comments.setText(destructionStatement.getComments());
        // The height grows with the item count at 16 per row plus 24. For example, 5 items give
        // 5*16+24 = 104. The width follows the preview pane's current width.
        destructionStatementItems.setPreferredSize(new Dimension(getPreviewPane().getWidth(), destructionStatement.size() * 16 + 24));
    }


}
