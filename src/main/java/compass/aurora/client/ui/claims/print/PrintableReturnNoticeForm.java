/*
 * Builds a printable preview of one return notice: a titled header grid of ten notice fields above
 * a table of the notice's items. placeComponents sets the print font on both views, calls
 * instantiateViews to give each view its column descriptors, then stacks the header panel (NORTH)
 * and the items panel (CENTER) in the preview pane. resume loads the notice named by the
 * "ReturnNoticeId" form parameter and sorts its items by SapCode. It then binds the notice to both
 * views configured earlier, and sizes the items table to its row count.
 */
package compass.aurora.client.ui.claims.print;

import compass.aurora.business.claims.ReturnNotice;
import compass.aurora.business.claims.ReturnNoticeItem;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuValue;
import compass.aurora.client.ui.AuValueEditor;
import compass.aurora.client.ui.BusinessObjectListTableView;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.WiseGridView;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;
import compass.aurora.service.print.AuPrintableForm;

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

public class PrintableReturnNoticeForm extends AuPrintableForm
{
  private final WiseGridView returnNoticeHeaderView = new WiseGridView(1, 1, true);
  /**
   * Read-only table for the printed items: init does nothing, checkControls always passes, and
   * decorateTable applies print colours and renderers on top of the base decoration.
   */
  private final BusinessObjectListTableView returnNoticeItems =
        new BusinessObjectListTableView()
  {
    protected void init()
    {

    }

    public boolean checkControls() throws Exception
    {
      return true;
    }

    protected void decorateTable(JTable table)
    {
      super.decorateTable(table);
      // Same UIManager key as placeComponents, so header grid and items table share one print
      // font.
      table.setFont(UIManager.getFont("Table.printableFont"));
      table.setBackground(AuColor.COLOR_PRINT_BACK);
      table.setForeground(AuColor.COLOR_PRINT_FORE);
      // AuValue cells are drawn by AuSimpleRenderer and edited by AuValueEditor, replacing
      // whatever defaults the base class set.
      table.setDefaultRenderer(AuValue.class, new AuSimpleRenderer());
      table.setDefaultEditor(AuValue.class, new AuValueEditor());
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      table.setCellSelectionEnabled(true);
    }
  };

  public PrintableReturnNoticeForm(AuPane auMainTreePane)
  {
    super(auMainTreePane);
  }


  protected void placeComponents() throws Exception
  {
    // Fonts are applied before instantiateViews runs init on the views.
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
    // Empty border only adds 5 px left and right padding; nothing is drawn.
    headerPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
    getPreviewPane().add(headerPane, BorderLayout.NORTH);

    JPanel itemsPane = new JPanel(new BorderLayout());
    // BorderLayout NORTH gives the table its preferred height instead of stretching it, so the
    // height computed in resume decides how much of it shows.
    itemsPane.add(returnNoticeItems, BorderLayout.NORTH);
    // The 10 px top inset separates the items from the header block.
    itemsPane.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 5));
    itemsPane.setBackground(AuColor.COLOR_PRINT_BACK);
    getPreviewPane().add(itemsPane, BorderLayout.CENTER);
  }

  private void instantiateViews()
  {
    // Each column pairs a printed label with the property name read from the bound notice.
    TableModelDescriptor descriptor = new TableModelDescriptor();
    descriptor.addColumn("Номер претензии", "ClaimNumber");
    descriptor.addColumn("Дата составления", "CreationDate");
    descriptor.addColumn("Номер и дата заказа", "OrderInfo");
    descriptor.addColumn("Код дистрибьютора", "DistributorCode");
    descriptor.addColumn("Название дистрибьютора", "DistributorName");
    descriptor.addColumn("Представитель компании ООО Орион", "AreaSalesManager");
    descriptor.addColumn("Ф.И. Заявителя", "Declarant", false, 200);
    descriptor.addColumn("Пункт отгрузки (город, адрес)", "LoadingPoint", false, 200);
    descriptor.addColumn("Причина возврата", "ReturnReason", false, 200);
    descriptor.addColumn("Планируемая дата возврата", "ReturnDate", false, 200);

    returnNoticeHeaderView.init(descriptor, 10, 1);
    returnNoticeHeaderView.setLabelSize(240);

    // Item columns, bound in resume to the same notice object as the header grid.
    TableModelDescriptor descr2 = new TableModelDescriptor();
    descr2.addColumn("Код товара", "SapCode", false, 25);
    descr2.addColumn("Название", "Name", false, 110);
    descr2.addColumn("Кол-во коробов", "ReturnCases", false, 40);
    descr2.addColumn("Срок годности", "BBD", false, 35);
    descr2.addColumn("Причина", "ReturnReason", false, 190);
    returnNoticeItems.init(descr2);
  }

  public void resume() throws Exception
  {
    // parseInt throws NumberFormatException when the parameter is absent or not numeric, so the
    // preview is never filled in that case.
    int rnId = Integer.parseInt(this.getFormParameter("ReturnNoticeId"));
    ReturnNotice notice =
          (ReturnNotice) getPane().getApplication().getObjectStorage().get(
                ReturnNotice.class.getName(), new OID(Integer.valueOf(rnId)), null);
    // Orders the notice's ReturnNoticeItem children by getSapCode before binding, so printed rows
    // follow product code order.
    notice.resort(ReturnNoticeItem.class.getName(), "getSapCode", 2);
    returnNoticeHeaderView.setBusinessObject(notice);
    returnNoticeItems.setBusinessObject(notice);
    // Height is 16 px per item plus 24, e.g. 5 items give 5 * 16 + 24 = 104 px; width follows the
    // preview pane's current width.
    returnNoticeItems.setPreferredSize(new Dimension(
          getPreviewPane().getWidth(),
      (((BusinessObjectList) returnNoticeItems.getBusinessObject()).size() * 16) + 24));
  }
}
