/*
 * Exports an order as tab-separated text, one line per item sorted by SAP product. Each line pairs
 * the ordered quantities from the matching inquiry item with the confirmed or shipped quantities
 * from the order item. getHeader and getBody both branch on isPieced, which returns false here, so
 * their column sets stay aligned. Import through this broker is not supported.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.Inquiry;
import compass.aurora.business.InquiryItem;
import compass.aurora.business.Order;
import compass.aurora.business.OrderBOItem;
import compass.aurora.business.OrderItem;
import compass.aurora.business.PostedOrder;
import compass.aurora.business.impexp.ImpExp;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;

import java.util.List;

public class IEOrderBroker extends ImpExpObjectBroker {

    @Override
    public String getHeader(BusinessObject bo) throws Exception {
        String s = "Код\tНаименование продукта\tЦена\tНДС, %\tНадбавка за неполную паллету\tВес короба брутто, кг\t";
        // Non-pieced export adds case, layer and pallet columns, while pieced export uses pieces
        // per case and pieces; this gives 20 columns or 16 columns, matching what getBody writes.
        if (!isPieced()) {
            s += "Кор./Палл." + '\t' + "Сл./Палл." + '\t' + "Кор./Сл." + '\t' + "Паллет" + '\t' + "Слоев" + '\t' + "Коробов" + '\t';
        } else {
            s += "Шт./Кор." + '\t' + "Штук" + '\t';
        }
        // The total column is labelled as shipped for a PostedOrder and as confirmed for any other
        // order.
        s += "Всего кор. заказано" + '\t' + "Паллет" + '\t' + "Слоев" + '\t' + "Коробов" + '\t' + "Всего кор. "
                + (bo instanceof PostedOrder ? "отгружено" : "подтверждено") + '\t' + "Вес брутто, кг" + '\t' + "Вес нетто, кг" + '\t' + "Стоимость" + '\n';
        return s;
    }

    @Override
    public String getBody(BusinessObject bo) throws Exception {
        String s = "";
        BulkBusinessObject bbo = (BulkBusinessObject) bo;
        ((Order) bo).calculate();
        // Read after calculate so that the totals below are current; the inquiry supplies the
        // ordered quantities.
        Inquiry inq = ((Order) bo).getInquiry();
        List items = getSortedItemsBySAPProduct(bbo);
        for (Object listItem : items) {
            OrderItem item = (OrderItem) listItem;
            // Each order item is matched to the inquiry item with the same SAP code to fill the
            // ordered columns.
            InquiryItem inqItem = (InquiryItem) inq.getItemBySapCode(item.getSapCode());
            String exportItem = item.getSapCode() + '\t' + item.getName() + '\t' + item.getPrice().toString() + '\t' + item.getVat().toString() + '\t' + item.getSurcharge().toString() + '\t' + item.getWeightBrutto() + '\t';
            if (!isPieced()) {
                exportItem += item.getCasePerPallet().toString() + '\t' + item.getLayerPerPallet().toString() + '\t' + item.getCasePerLayer().toString() + '\t';
                exportItem = exportItem + InquiryItem.Pallet_OA.getValue(inqItem) + '\t';
                exportItem = exportItem + InquiryItem.Layer_OA.getValue(inqItem) + '\t';
                exportItem = exportItem + InquiryItem.Cases_OA.getValue(inqItem) + '\t';
            } else {
                exportItem += item.getPiecePerCase().toString() + '\t' + item.getPiece().toString() + '\t';
            }
            // The inquiry's total cases is the ordered total; the OrderBOItem values that follow
            // are the confirmed or shipped quantities, weights and cost.
            exportItem = exportItem + InquiryItem.TotalCases_OA.getValue(inqItem) + '\t';
            exportItem = exportItem + OrderBOItem.Pallet_OA.getValue(item) + '\t';
            exportItem = exportItem + OrderBOItem.Layer_OA.getValue(item) + '\t';
            exportItem = exportItem + OrderBOItem.Cases_OA.getValue(item) + '\t';
            exportItem = exportItem + OrderBOItem.TotalCases_OA.getValue(item) + '\t';
            exportItem = exportItem + OrderBOItem.TotalWeightBrutto_OA.getValue(item) + '\t';
            exportItem = exportItem + OrderBOItem.TotalWeightNetto_OA.getValue(item) + '\t';
            exportItem = exportItem + OrderBOItem.TotalLowCost_OA.getValue(item) + '\n';
            s += exportItem;
        }
        return s;
    }

    @Override
    protected boolean isPieced() {
        return false;
    }

    @Override
    protected BusinessObject impExp2businessObject(ImpExp impexp) throws Exception {
        // Always throws, so orders cannot be imported through this broker.
        throw new Exception("IEOrderBroker.impExp2businessObject(..) is not yet implemented");
    }
}
