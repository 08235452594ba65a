/*
 * Exports personal quota items as tab-separated text. getHeader returns one fixed line of fourteen
 * captions, and getBody writes one line per list item with its fields in the same order. Importing
 * always throws.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.impexp.ImpExp;
import compass.aurora.business.quota.PersonalQuotaItem;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

public class IEPersonalQuotaBroker extends ImpExpObjectBroker {

    @Override
    public String getHeader(BusinessObject bo) throws Exception {
        // Captions are matched to getBody fields by position only, so a column added or moved here
        // must be added or moved there in the same place.
        return "Тип квоты" + '\t' + "Адрес доставки" + '\t' + "Регион" + '\t' + "Код дистрибьютора" + '\t' + 
                "Название дистрибьютора" + '\t' + "Код продукта" + '\t' + "Наименование продукта" + '\t' + 
                "Исходное количество" + '\t' + "Текущее количество" + '\t' + "Использованное количество" + '\t' + 
                "Статус действия квоты" + '\t' + "Начальная дата" + '\t' + "Конечная дата" + '\t' + "Дата распределения" + '\n';
    }

    @Override
    public String getBody(BusinessObject bo) throws Exception {
        String s = "";
        // The argument must be a BusinessObjectList whose items are all PersonalQuotaItem, or the
        // casts throw ClassCastException.
        BusinessObjectList quotaList = (BusinessObjectList)bo;
        for (BusinessObject quota : quotaList.getItems()) {
            PersonalQuotaItem pqi = (PersonalQuotaItem)quota;
            // String concatenation writes a null field as the text "null". The result is a line of
            // fourteen values separated by tabs and ended by a newline.
            String item = (String) PersonalQuotaItem.QuotaType_OA.getValue(pqi) + '\t'
                    + pqi.getDeliveryAddressName() + '\t'
                    + PersonalQuotaItem.DistributorRegion_OA.getValue(pqi) + '\t'
                    + PersonalQuotaItem.DistributorCode_OA.getValue(pqi) + '\t'
                    + PersonalQuotaItem.DistributorName_OA.getValue(pqi) + '\t'
                    + pqi.getSapCode() + '\t'
                    + pqi.getName() + '\t'
                    + PersonalQuotaItem.InitialQuantity_OA.getValue(pqi) + '\t'
                    + PersonalQuotaItem.Quantity_OA.getValue(pqi) + '\t'
                    + PersonalQuotaItem.QuantityDiff_OA.getValue(pqi) + '\t'
                    + PersonalQuotaItem.IsActive_OA.getValueQuiet(pqi) + '\t'
                    + pqi.getQuotaStartDate() + '\t'
                    + pqi.getQuotaFinishDate() + '\t'
                    + pqi.getCreationDate() + '\n';

            s += item;
        }
        // An empty list yields an empty body.
        return s;
    }

    @Override
    protected BusinessObject impExp2businessObject(ImpExp impexp) throws Exception {
        throw new Exception("IEPersonalQuotaBroker.impExp2businessObject(..) is not yet implemented");
    }    
    
}
