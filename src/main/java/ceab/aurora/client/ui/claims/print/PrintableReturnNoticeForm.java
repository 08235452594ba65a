/*
 * Builds a printable preview of one return notice: a header grid of notice fields above a table of
 * its items, both drawn with the print font and print colours. The constructor only creates the
 * two views. placeComponents sets their fonts, defines their columns through instantiateViews and
 * puts them into the preview pane. resume later loads the notice named by the ReturnNoticeId form
 * parameter, binds it to both views and sizes the items table to its row count.
 */
package ceab.aurora.client.ui.claims.print;

import ceab.aurora.business.claims.ReturnNotice;
import ceab.aurora.business.claims.ReturnNoticeItem;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuValue;
import ceab.aurora.client.ui.AuValueEditor;
import ceab.aurora.client.ui.BusinessObjectListTableView;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.WiseGridView;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;
import ceab.aurora.service.print.AuPrintableForm;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/**
 * Представление для предпросмотра и печати ReturnNoticeForm.
 */
public class PrintableReturnNoticeForm extends AuPrintableForm {
	
	private WiseGridView returnNoticeHeaderView;
	private BusinessObjectListTableView returnNoticeItems;

	public PrintableReturnNoticeForm(AuPane pane) {
        super(pane);
		returnNoticeHeaderView = new WiseGridView(1, 1, true);
        // Anonymous subclass: init does nothing and checkControls always passes, so the table gets
        // its columns only from the descriptor given in instantiateViews; decorateTable keeps the
        // default decoration, then applies print colours, the printable font and the AuValue
        // renderer and editor.
        returnNoticeItems = new BusinessObjectListTableView() {

            protected void init() { }

            public boolean checkControls() throws Exception { return true; }

            protected void decorateTable(JTable table) {
                super.decorateTable(table);
                table.setFont(UIManager.getFont("Table.printableFont"));
                table.setBackground(AuColor.COLOR_PRINT_BACK);
                table.setForeground(AuColor.COLOR_PRINT_FORE);
                table.setDefaultRenderer(AuValue.class, new AuSimpleRenderer());
                table.setDefaultEditor(AuValue.class, new AuValueEditor());
                // Single selection with cell selection enabled highlights one cell at a time
                // rather than whole rows.
                table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                table.setCellSelectionEnabled(true);
            }
        };
	}

    /**
     * Разметка табличных контролов.
     *
     * @throws Exception - исключение приёма / передачи объектных данных
     */
    protected void placeComponents() throws Exception {
        // This is the same UIManager key used in decorateTable, so the header grid and the items
        // table share one font.
        Font printFont = UIManager.getFont("Table.printableFont");
        returnNoticeHeaderView.setFont(printFont);
        returnNoticeItems.setFont(printFont);
        instantiateViews();
        JPanel headerPane = new JPanel(new BorderLayout());
        JLabel paneTitleLabel = new JLabel("Извещение о возврате");
        Font titleFont = new Font("Dialog", Font.BOLD, 16);
        paneTitleLabel.setFont(titleFont);
        paneTitleLabel.setForeground(AuColor.COLOR_PRINT_FORE);
        headerPane.setBackground(AuColor.COLOR_PRINT_BACK);
        headerPane.add(paneTitleLabel, BorderLayout.NORTH);
        headerPane.add(returnNoticeHeaderView, BorderLayout.CENTER);
        headerPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        getPreviewPane().add(headerPane, BorderLayout.NORTH);
        JPanel itemsPane = new JPanel(new BorderLayout());
        // The table sits at NORTH of its own BorderLayout panel, so it keeps the preferred height
        // that resume sets from the item count instead of stretching over the remaining space.
        itemsPane.add(returnNoticeItems, BorderLayout.NORTH);
        itemsPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 5));
        itemsPane.setBackground(AuColor.COLOR_PRINT_BACK);
        getPreviewPane().add(itemsPane, BorderLayout.CENTER);
    }

    /**
     * Инициализация табличных представлений.
     */
    private void instantiateViews() {
        TableModelDescriptor descriptor = new TableModelDescriptor();
        // Each header column pairs a printed caption with a key naming the value of the bound
        // notice to show.
        descriptor.addColumn("Номер претензии", "ClaimNumber");
        descriptor.addColumn("Дата составления", "CreationDate");
        descriptor.addColumn("Номер и дата заказа", "OrderInfo");
        descriptor.addColumn("Код дистрибьютора", "DistributorCode");
        descriptor.addColumn("Название дистрибьютора", "DistributorName");
        descriptor.addColumn("Представитель компании Вектор", "AreaSalesManager");
        descriptor.addColumn("Ф.И. Заявителя", "Declarant", false, 200);
        descriptor.addColumn("Пункт отгрузки (город, адрес)", "LoadingPoint", false, 200);
        descriptor.addColumn("Причина возврата", "ReturnReason", false, 200);
        descriptor.addColumn("Планируемая дата возврата", "ReturnDate", false, 200);
        returnNoticeHeaderView.init(descriptor, 10, 1);
        returnNoticeHeaderView.setLabelSize(240);
        TableModelDescriptor descr2 = new TableModelDescriptor();
        descr2.addColumn("Код товара", "SapCode", false, 25);
        descr2.addColumn("Название", "Name", false, 110);
        descr2.addColumn("Кол-во коробов", "ReturnCases", false, 40);
        descr2.addColumn("Срок годности", "BBD", false, 35);
        descr2.addColumn("Причина", "ReturnReason", false, 190);
        returnNoticeItems.init(descr2);
    }
	
	/**
	 * Отображение формы предпросмотра.
     *
     * @throws Exception - в случае серверной ошибки при получении объекта
	 */
	public void resume() throws Exception {
        // Integer.parseInt throws NumberFormatException when the parameter is missing or not a
        // whole number, so the form cannot resume without a valid id.
        int rnId = Integer.parseInt(getFormParameter("ReturnNoticeId"));
        ReturnNotice notice =
                (ReturnNotice) getPane().getApplication().getObjectStorage().
                        get(ReturnNotice.class.getName(), new OID(Integer.valueOf(rnId)), null);
        // Items are reordered by their getSapCode value before binding, so the printed table lists
        // them in that order.
        notice.resort(ReturnNoticeItem.class.getName(), "getSapCode", 2);
        returnNoticeHeaderView.setBusinessObject(notice);
        returnNoticeItems.setBusinessObject(notice);
        // Width follows the preview pane's current width; height is 16 per item plus 24, so a
        // notice with 5 items gives 5 * 16 + 24 = 104.
        returnNoticeItems.setPreferredSize(
                new Dimension(getPreviewPane().getWidth(),
                (((BusinessObjectList)returnNoticeItems.getBusinessObject()).size() * 16) + 24));
	}
}
