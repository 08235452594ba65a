/*
 * Exports a list of IDoc tracking records as tab-separated text: one fixed header line with eight
 * columns, then one line per record. Null strings and dates become empty fields, so every line
 * keeps eight columns. Import into a business object is not supported and always throws.
 */
package compass.aurora.client.service.impexp;

import compass.aurora.business.IdocTrack;
import compass.aurora.business.impexp.ImpExp;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.datatypes.AuDate;

public class IEIdocTrackListBroker extends ImpExpObjectBroker {

    @Override
    public String getHeader(BusinessObject bo) throws Exception {
        return "Номер IDOC'a\tДокумент\tSAP код\tТип документа\tДата получения\tДата обработки\tОшибка\tИнформационное сообщение\n";
    }

    @Override
    public String getBody(BusinessObject bo) throws Exception {
        BusinessObjectList idocList = (BusinessObjectList) bo;
        StringBuilder sb = new StringBuilder();
        for (BusinessObject idoc : idocList.getItems()) {
            sb.append(prepareString(IdocTrack.IDocNumber_OA.getValue(idoc))).append('\t');
            sb.append(prepareString(IdocTrack.BusinessDocument_OA.getValue(idoc))).append('\t');
            sb.append(prepareString(IdocTrack.SapCode_OA.getValue(idoc))).append('\t');
            sb.append(prepareString(IdocTrack.DocumentType_OA.getValue(idoc))).append('\t');
            sb.append(prepareDate((AuDate) IdocTrack.InsertDate_OA.getValue(idoc))).append('\t');
            sb.append(prepareDate((AuDate) IdocTrack.LastProcessDate_OA.getValue(idoc))).append('\t');
            // The error flag is written as "да" or as an empty string, so the column stays aligned
            // either way.
            sb.append((((IdocTrack) idoc).isError()) ? "да" : "").append('\t');
            // The last field ends the line with a newline instead of a tab.
            sb.append(prepareString(IdocTrack.ErrorMessage_OA.getValue(idoc))).append('\n');
        }
        return sb.toString();
    }
    
    private String prepareString(Object value){
        // The value is cast to String, so a non-null attribute of another type throws
        // ClassCastException.
        return value != null ? (String) value : "";
    }
    
    private String prepareDate(AuDate value){
        // Dates are formatted as day.month.year hours:minutes, for example "05.03.2021 14:07".
        return value != null ? value.format("dd.MM.yyyy HH:mm") : "";
    }

    @Override
    protected BusinessObject impExp2businessObject(ImpExp impexp) throws Exception {
        throw new Exception("IEIdocTrackListBroker.impExp2businessObject(..) is not yet implemented");
    }
}
