/*
 * Builds a print preview of a destruction statement: a bold title over a six-field header grid, a
 * product table listing code, name and destroyed case count, then a fixed note and a read-only
 * comments area. placeComponents configures both views through instantiateViews and nests them in
 * panels inside the preview pane. resume reads the statement id from the form parameters, loads
 * the statement from the application's object storage and binds it to the header, the table and
 * the comments. resume writes into the comments area that placeComponents creates, so
 * placeComponents has to run first.
 */
package compass.aurora.client.ui.claims.print;

import compass.aurora.business.claims.DestructionStatement;
import compass.aurora.business.claims.DestructionStatementItem;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuValue;
import compass.aurora.client.ui.AuValueEditor;
import compass.aurora.client.ui.BusinessObjectListTableView;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.WiseGridView;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;
import compass.aurora.service.print.AuPrintableForm;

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

    /**
     * Header grid; instantiateViews gives it its six property fields and resume binds the loaded
     * statement to it.
     */
    private final WiseGridView destructionStatementHeaderView = new WiseGridView(1, 1, true);

    /**
     * Items table as an anonymous subclass that skips the base init, accepts every control check
     * and styles its JTable for printing; its columns come later from instantiateViews.
     */
    private final BusinessObjectListTableView destructionStatementItems =
            new BusinessObjectListTableView() {
                @Override
                protected void init() {

                }

                @Override
                public boolean checkControls() {
                    return true;
                }

                @Override
                protected void decorateTable(JTable table) {
                    // Base decoration runs first, so the font, colors, renderer and editor set
                    // below replace whatever it set for those settings.
                    super.decorateTable(table);
                    table.setFont(UIManager.getFont("Table.printableFont"));
                    table.setBackground(AuColor.COLOR_PRINT_BACK);
                    table.setForeground(AuColor.COLOR_PRINT_FORE);
                    // AuValue cells are drawn with AuSimpleRenderer and edited with AuValueEditor;
                    // other cell classes keep what the base class set.
                    table.setDefaultRenderer(AuValue.class, new AuSimpleRenderer());
                    table.setDefaultEditor(AuValue.class, new AuValueEditor());

                    // setCellSelectionEnabled(true) allows row and column selection together, and
                    // SINGLE_SELECTION narrows that to one cell at a time.
                    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                    table.setCellSelectionEnabled(true);
                }
            };

    /**
     * Non-editable text area created in placeComponents and filled in resume with the statement's
     * comments; it stays null until placeComponents runs.
     */
    private JTextArea comments;

    public PrintableDestructionStatementForm(AuPane pane) {
        super(pane);
    }

    @Override
    protected void placeComponents() throws Exception {

        // Column descriptors of both views are set up before the views are added to any panel.
        instantiateViews();

        Font printFont = UIManager.getFont("Table.printableFont");
        destructionStatementHeaderView.setFont(printFont);
        destructionStatementItems.setFont(printFont);

        // Header block: title at NORTH and the field grid at CENTER, with 5-pixel side margins,
        // placed at the top of the preview pane.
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

        // Items block: caption above the table; the table's height comes from the preferred size
        // that resume sets.
        JPanel itemsPane = new JPanel(new BorderLayout());
        itemsPane.setBackground(AuColor.COLOR_PRINT_BACK);
        itemsPane.setForeground(AuColor.COLOR_PRINT_FORE);

        JLabel itemsHeaderLabel = new JLabel("Количество уничтоженного товара");
        itemsHeaderLabel.setForeground(AuColor.COLOR_PRINT_FORE);

        itemsPane.add(itemsHeaderLabel, BorderLayout.NORTH);
        itemsPane.add(destructionStatementItems, BorderLayout.CENTER);
        itemsPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 5));

        // Bottom block: a fixed note above the comments area, which is non-editable so the
        // printout shows the stored text unchanged.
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

        // itemsWrapper stacks the items block over the bottom block, and bottomWrapper holds that
        // stack at its NORTH edge, so BorderLayout keeps both at their preferred heights instead
        // of stretching them over the remaining preview space.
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

        // Header fields, each pairing a caption with a property name; init is given 6 and 1, and
        // the descriptor holds six fields.
        TableModelDescriptor descriptor = new TableModelDescriptor();
        descriptor.addColumn("Номер претензии", "ClaimNumber");
        descriptor.addColumn("Дата", "CreationDate");
        descriptor.addColumn("Представитель компании ООО Ромашка", "AreaSalesManager");
        descriptor.addColumn("# заказа", "OrderNumber");
        descriptor.addColumn("Представитель дистрибьютора", "DistributorAgent", false, 200);
        descriptor.addColumn("Способ уничтожения товара", "DestructionMethod", false, 200);
        destructionStatementHeaderView.init(descriptor, 6, 1);
        destructionStatementHeaderView.setLabelSize(240);

        // Item table columns read each item's SapCode, Name and DestructedCases properties.
        TableModelDescriptor descr = new TableModelDescriptor();
        descr.addColumn("Код продукта", "SapCode", false, 100);
        descr.addColumn("Название", "Name", false, 100);
        descr.addColumn("Количество, коробов", "DestructedCases", false, 100);
        destructionStatementItems.init(descr);


    }

    public void resume() throws Exception {
        // Integer.parseInt throws NumberFormatException when the parameter is missing or not a
        // whole number, so resume fails before anything is loaded.
        int dsId = Integer.parseInt(getFormParameter("DestructionStatementId"));

        DestructionStatement destructionStatement =
                (DestructionStatement) getPane().getApplication().getObjectStorage().get(
                        DestructionStatement.class.getName(), new OID(dsId), null
                );
        // Sorts the statement's DestructionStatementItem entries by getSapCode before binding, so
        // the table lists them in that order.
        destructionStatement.resort(DestructionStatementItem.class.getName(), "getSapCode", 2);
        destructionStatementHeaderView.setBusinessObject(destructionStatement);

        // The table is bound to the same statement object as the header, so its rows are that
        // statement's entries.
        destructionStatementItems.setBusinessObject(destructionStatement);
        comments.setText(destructionStatement.getComments());

        // Height is 16 pixels per entry plus 24: a statement of size 5 gives 5 * 16 + 24 = 104
        // pixels, with the width taken from the preview pane's current width.
        destructionStatementItems.setPreferredSize(new Dimension(getPreviewPane().getWidth(), destructionStatement.size() * 16 + 24/*table hdr*/));

    }

}
