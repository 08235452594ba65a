/*
 * Exports an order as tab-separated text: getHeader builds one header line and getBody one line
 * per order item, sorted by SAP product, each line ending in '\n'. Both methods branch on
 * isPieced(), which here returns false, so rows carry pallet, layer and case columns, while a
 * subclass returning true gets piece columns instead. getBody calculates the order first, then
 * joins each item with the inquiry item of the same SAP code to put requested quantities beside
 * ordered ones. Import is not supported, since impExp2businessObject throws on every call.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryItem;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderBOItem;
import ceab.aurora.business.OrderItem;
import ceab.aurora.business.PostedOrder;
import ceab.aurora.business.impexp.ImpExp;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;

import java.util.List;

/**
 * Import/Export business object broker controller base on ImpExpObjectBroker class
 *
 */

public class IEOrderBroker extends ImpExpObjectBroker{

  /**
   * Header column counts must match getBody: six common columns, then six for the case-based
   * layout or two for the pieced one, then eight common columns, giving 20 or 16 tab-separated
   * columns. Only the label of the fifth column from the end depends on whether bo is a
   * PostedOrder.
   */
  @Override
  public String getHeader(BusinessObject bo) throws Exception {
// common columns                                            
    String export = "Код"+"\t"+
                     "Наименование продукта"+"\t"+
                     "Цена"+"\t"+
                     "НДС, %"+"\t"+
                     "Надбавка за неполную паллету"+"\t"+
                     "Вес короба брутто, кг"+"\t";

// conditional columns                     
    if (!isPieced()){
      export+="Кор./Палл."+"\t"+
              "Сл./Палл."+"\t"+                    
              "Кор./Сл."+"\t"+
              "Паллет"+"\t"+
              "Слоев"+"\t"+
              "Коробов"+"\t";
    }
    else{
      export+="Шт./Кор."+"\t"+
              "Штук"+"\t";
    }
// common columns
    export+="Всего кор. заказано"+"\t"+
            "Паллет"+"\t"+
            "Слоев"+"\t"+
            "Коробов"+"\t"+
            "Всего кор. "+(bo instanceof PostedOrder? "отгружено":"подтверждено")+"\t"+
            "Вес брутто, кг"+"\t"+
            "Вес нетто, кг"+"\t"+
            "Стоимость"+
            '\n';
    
    return export;
  }
/**
 * Build tab-separated rows with Order data
 */
  @Override
  public String getBody(BusinessObject bo) throws Exception{
    
    String export="";
    // bo must be an Order that is also a BulkBusinessObject; any other type fails here with a
    // ClassCastException.
    BulkBusinessObject bbo = (BulkBusinessObject) bo;  
    ((ceab.aurora.business.Order)bo).calculate();

    // calculate() has already been called above, before any item value is read. The inquiry is
    // fetched once and then searched per item by SAP code.
    Inquiry inq = ((Order)bo).getInquiry();
    
    List items = getSortedItemsBySAPProduct(bbo);
    for (Object item1 : items) {
        OrderItem item=(OrderItem)item1;
        // Each order item is matched to the inquiry line with the same SAP code, which supplies
        // the requested pallets, layers and cases and the requested total cases.
        InquiryItem inqItem = (InquiryItem) inq.getItemBySapCode(item.getSapCode());
        String exportItem = item.getSapCode()+"\t"+         // product code number
                             item.getName()+"\t"+        // product name
                             item.getPrice().toString()+"\t"+        // product price
                             item.getVat().toString()+"\t"+        // vat
                             item.getSurcharge().toString()+"\t"+        // surcharge
                             item.getWeightBrutto()+"\t";        // weight brutto     
// conditional columns                              
        if (!isPieced()){
          exportItem+=  item.getCasePerPallet().toString()+"\t"+        // cases per pallet
                        item.getLayerPerPallet().toString()+"\t"+        // layers per pallet
                        item.getCasePerLayer().toString()+"\t"+        // cases per layer

                        InquiryItem.Pallet_OA.getValue(inqItem)+"\t"+        // inquiry pallets
                        InquiryItem.Layer_OA.getValue(inqItem)+"\t"+        // inquiry layers
                        InquiryItem.Cases_OA.getValue(inqItem)+"\t";        // inquiry cases
        }
        else
          exportItem+=  item.getPiecePerCase().toString()+"\t"+        // pieces per case
                        item.getPiece().toString()+"\t";        // pieces
// common columns                              
        exportItem+=    InquiryItem.TotalCases_OA.getValue(inqItem)+"\t"+        // inquiry total cases
          
                        OrderBOItem.Pallet_OA.getValue(item)+"\t"+        // ordered pallets
                        OrderBOItem.Layer_OA.getValue(item)+"\t"+        // ordered layers
                        OrderBOItem.Cases_OA.getValue(item)+"\t"+        // ordered cases
                        OrderBOItem.TotalCases_OA.getValue(item)+"\t"+        // ordered total cases
                        OrderBOItem.TotalWeightBrutto_OA.getValue(item)+"\t"+        // weight brutto
                        OrderBOItem.TotalWeightNetto_OA.getValue(item)+"\t"+        // weight netto
                        OrderBOItem.TotalLowCost_OA.getValue(item)+'\n';        // total cost
        
        // Rows are appended in the sorted order, so an order with no items yields an empty body.
        export+=exportItem;                         
    }
    return export;

  }
  
  @Override
  protected boolean isPieced(){
    // Fixed to false, so this broker and IEPostedOrderBroker, which does not override it, always
    // emit the case-based columns.
    return false;    
  }


  @Override
  protected BusinessObject impExp2businessObject(ImpExp impexp) throws Exception {
    throw new Exception("IEOrderBroker.impExp2businessObject(..) is not yet implemented");
  }

  
  
}
