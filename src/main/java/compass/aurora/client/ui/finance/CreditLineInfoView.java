/*
 * Shows the items of a credit line's product set as a table, under a one-field header naming the
 * set's availability. Each setBusinessObject call rebuilds the columns for the given credit line.
 * A product set of type 3 gets a product SapCode column before the name; any other type shows only
 * the name.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.CreditLine;
import compass.aurora.business.credits.CreditProductSetItemList;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuObjectListView;

import core.aurora.business.BusinessObject;

public class CreditLineInfoView extends AuObjectListView{
    private CreditLineGeneralInfoView generalInfo;

    public CreditLineInfoView() {
        super("Информация о кредитной линии");
        generalInfo = new CreditLineGeneralInfoView();
    }

    public void init() {
         descriptor.addColumn("Наименование", "ItemName",false,200);
    }

    public void refresh() {
      // The header is set as the leading pane before super.refresh, so it is in place when the
      // view redraws.
      setLeadingPane(generalInfo);
      super.refresh();
    }

    public void setBusinessObject(BusinessObject bo) {
        // Columns are cleared first, so repeated calls do not stack columns from init or from the
        // previous credit line.
        descriptor.removeAllColumns();
        businessObject = bo;
        CreditProductSetItemList list =
                ((CreditLine)bo).getCreditProductSetItemList();
        if ( list.getProductSetType().intValue()==3) {
            descriptor.addColumn("SapCode продукта", "SapCode", false, 50);
            descriptor.addColumn("Наименование", "ItemName", false, 200);
        }  else {
            descriptor.addColumn("Наименование", "ItemName", false, 200);
        }
        setBusinessObjectList(list);
        super.setBusinessObjectList(list);
        // The header grid reads ProductSetTypeName from the item list itself.
        generalInfo.setBusinessObject(list);
    }

    class CreditLineGeneralInfoView extends AuGridView {
        public CreditLineGeneralInfoView() {
          super(1,1);
          this.setLabelSize(DEFAULT_LABEL_WIDTH);
      }
      private static final int DEFAULT_LABEL_WIDTH = 250;
      public void init() {
          descriptor.addColumn("Доступность кредита:","ProductSetTypeName");
      }
  }



}
