/*
 * Exports a list of personal quota items as tab-separated text, with one header line and one line
 * per item. getHeader and getBody both produce fourteen columns in the same order: quota type,
 * delivery address, distributor region, code and name, product code and name, then initial,
 * current and used quantities, active status, and start, finish and creation dates. Import is not
 * supported.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.impexp.ImpExp;
import ceab.aurora.business.quota.PersonalQuotaItem;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

/**
 * Import/Export business object broker controller base on ImpExpObjectBroker class
 * 
 */
public class IEPersonalQuotaBroker extends ImpExpObjectBroker {
    @Override
    public String getHeader(BusinessObject bo) throws Exception {
        return "Тип квоты"+"\t"+
                "Адрес доставки"+"\t"+
                "Регион"+"\t"+
                "Код дистрибьютора"+"\t"+
                "Название дистрибьютора"+"\t"+
                "Код продукта"+"\t"+
                "Наименование продукта"+"\t"+
                "Исходное количество"+"\t"+
                "Текущее количество"+"\t"+
                "Использованное количество"+"\t"+
                "Статус действия квоты"+"\t"+
                "Начальная дата"+"\t"+
                "Конечная дата"+"\t"+
                "Дата распределения"+'\n';
    }

    @Override
    public String getBody(BusinessObject bo) throws Exception{
        String s="";
        // bo must be a BusinessObjectList whose items are all PersonalQuotaItem. An empty list
        // gives an empty body, while getHeader still returns the full header line.
        BusinessObjectList quotaList=(BusinessObjectList)bo;
        for (BusinessObject quota:quotaList.getItems()) {
            PersonalQuotaItem pqi=(PersonalQuotaItem)quota;
            // The quota type value is cast to String, so a value of any other type raises
            // ClassCastException. The active flag is read with getValueQuiet, while the other
            // attributes use getValue.
            String item=(String)PersonalQuotaItem.QuotaType_OA.getValue(pqi)+"\t"+
                    pqi.getDeliveryAddressName()+"\t"+
                    PersonalQuotaItem.DistributorRegion_OA.getValue(pqi)+"\t"+
                    PersonalQuotaItem.DistributorCode_OA.getValue(pqi)+"\t"+
                    PersonalQuotaItem.DistributorName_OA.getValue(pqi)+"\t"+
                    pqi.getSapCode()+"\t"+
                    pqi.getName()+"\t"+
                    PersonalQuotaItem.InitialQuantity_OA.getValue(pqi)+"\t"+
                    PersonalQuotaItem.Quantity_OA.getValue(pqi)+"\t"+
                    PersonalQuotaItem.QuantityDiff_OA.getValue(pqi)+"\t"+
                    PersonalQuotaItem.IsActive_OA.getValueQuiet(pqi)+"\t"+
                    pqi.getQuotaStartDate()+"\t"+
                    pqi.getQuotaFinishDate()+"\t"+
                    pqi.getCreationDate()+'\n';
            s+=item;
        }
        return s;
    }

    @Override
    protected BusinessObject impExp2businessObject(ImpExp impexp) throws Exception {
        throw new Exception("IEPersonalQuotaBroker.impExp2businessObject(..) is not yet implemented");
    }
}
