/*
 * Exports a list of IdocTrack entries as tab-separated text: a header line of eight column names,
 * then one newline-terminated line per item. Import is not supported and throws.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.IdocTrack;
import ceab.aurora.business.impexp.ImpExp;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.datatypes.AuDate;

public class IEIdocTrackListBroker extends ImpExpObjectBroker {

    @Override
    public String getHeader(BusinessObject bo) throws Exception {
        return "Номер IDOC'a\t"
            + "Документ\t"
            + "SAP код\t"
            + "Тип документа\t"
            + "Дата получения\t"
            + "Дата обработки\t"
            + "Ошибка\t"
            + "Информационное сообщение"
            + "\n";
    }

    @Override
    public String getBody(BusinessObject bo) throws Exception {
        BusinessObjectList idocList = (BusinessObjectList)bo;
        StringBuilder sb = new StringBuilder();
        for (BusinessObject idoc : idocList.getItems()) {
            // Column order here must match getHeader; each value is followed by a tab except the
            // last, which ends the line.
            sb.append(prepareString(IdocTrack.IDocNumber_OA.getValue(idoc)));
            sb.append('\t');
            sb.append(prepareString(IdocTrack.BusinessDocument_OA.getValue(idoc)));
            sb.append('\t');
            sb.append(prepareString(IdocTrack.SapCode_OA.getValue(idoc)));
            sb.append('\t');
            sb.append(prepareString(IdocTrack.DocumentType_OA.getValue(idoc)));
            sb.append('\t');
            sb.append(prepareDate((AuDate)IdocTrack.InsertDate_OA.getValue(idoc)));
            sb.append('\t');
            sb.append(prepareDate((AuDate)IdocTrack.LastProcessDate_OA.getValue(idoc)));
            sb.append('\t');
            // The error column holds "да" for failed entries and is empty otherwise.
            sb.append(((IdocTrack)idoc).isError() ? "да" : "");
            sb.append('\t');
            sb.append(prepareString(IdocTrack.ErrorMessage_OA.getValue(idoc)));
            sb.append('\n');
        }
        return sb.toString();
    }

    private String prepareString(Object value) {
        // Null becomes an empty cell; any non-null value is cast to String.
        return value != null ? (String)value : "";
    }

    private String prepareDate(AuDate value) {
        // Null dates become empty cells; others use day.month.year hour:minute, e.g. 05.03.2021
        // 14:07.
        return value != null ? value.format("dd.MM.yyyy HH:mm") : "";
    }

    @Override
    protected BusinessObject impExp2businessObject(ImpExp impexp) throws Exception {
        throw new Exception("IEIdocTrackListBroker.impExp2businessObject(..) is not yet implemented");
    }

}
