/*
 * Fetches one history document by ID and turns its stored source into a HistoryDocumentObject.
 * select_history reads the index name and document ID from the criteria, saves the ID in a field
 * and performs a get. makeBusinessObject then fills the object from the source map using that
 * saved ID, so it relies on select_history having run first on the same instance. Besides the
 * typed properties, every source entry is also added as a DocumentField.
 */
package core.aurora.server.service.elastic;

import core.aurora.business.BusinessObject;
import core.aurora.business.history.DocumentField;
import core.aurora.business.history.HistoryDocumentObject;
import core.aurora.business.history.HistoryOperation;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;

import org.elasticsearch.action.ActionResponse;
import org.elasticsearch.action.get.GetResponse;
import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.index.query.QueryBuilder;

public class HistoryDocumentObjectBroker extends HistoryObjectBroker
{
	/**
	 * ID of the last requested document, written by select_history and copied into the result by
	 * makeBusinessObject.
	 */
	private String documentID;

	public HistoryDocumentObjectBroker(TransportClient client)
	{
		super(client);
	}

	@Override
	public BusinessObject select_history(AuCriteria criteria) throws AuErrorException
	{
		LoggerContainer.registerEvent(20,this,"START HISTORY BROKER");

		String documentID = criteria.getCriterion("ElasticDocumentId");
		String indexName =  criteria.getCriterion("ElasticIndexName");
		this.documentID = documentID;
		LoggerContainer.registerEvent(20,this,"ELASTIC INDEX NAME  = "+indexName);
		// Realtime is turned off, so the get is answered from the refreshed, searchable view of
		// the index.
		GetResponse response =  client.prepareGet(indexName, null, documentID).setRealtime(false).get();
		return makeBusinessObject(response);
	}

	@Override
	protected BusinessObject makeBusinessObject(ActionResponse searchResponse) throws AuErrorException
	{
		HistoryDocumentObject documentObject = new HistoryDocumentObject(OID.POSITIVE);

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/d H:m:s");

		GetResponse response = (GetResponse) searchResponse;
		HistoryOperation operation = HistoryOperation.getInstance();
		// A document that does not exist yields an empty HistoryDocumentObject, not an error.
		if (searchResponse != null && response.isExists())
		{
			//вообще-то перегрузка для GetResponse getSource() вернет Map<String, Object>, а не Map<String, String>
			HashMap<String, Object> result = (HashMap<String, Object>)response.getSourceAsMap();
			// ENDSCN, ARCHTABLENAME, RID and UTCEND_TIME are required, since toString() on an
			// absent value throws NullPointerException; ENDSCN may be numeric or text, so 1200 and
			// "1200" both give 1200L.
			Long endSCN = new Long(result.get("ENDSCN").toString());
			documentObject.setEndSCN(endSCN);

			// STARTSCN must be text when present, since a numeric value fails the String cast; an
			// absent STARTSCN means 0.
			String startSCN = (String) result.get("STARTSCN");
			if (startSCN == null){
				documentObject.setStartSCN(new Long(0));
			}
			else
			{
				documentObject.setStartSCN(new Long(startSCN));
			}

			documentObject.setxID((String) result.get("XID"));

			String operationKey = (String) result.get("OPERATION");
			if (operationKey == null)
			{
				documentObject.setOperation("");
			}
			else
			{
				// Decoded through the shared HistoryOperation instance; an absent OPERATION is
				// stored as an empty string.
				String operationInfo = operation.decodeOperation(result.get("OPERATION").toString());
				documentObject.setOperation(operationInfo);
			}

			documentObject.setTableName(result.get("ARCHTABLENAME").toString());
			documentObject.setRowID(result.get("RID").toString());
			documentObject.setDocumentID(documentID);

			// проверка формата даты окончания
			try
			{
				// Parsing only checks the "yyyy/MM/d H:m:s" format; the AuDate is discarded and
				// the raw text is stored, and an unparsable value aborts with AuErrorException.
				new AuDate(dateFormat.parse(result.get("UTCEND_TIME").toString()));
			}
			catch (ParseException e)
			{
			 	throw new AuErrorException("Problem with parsing endDate",e);
			}
			documentObject.setEndUTCDate(result.get("UTCEND_TIME").toString());

			// Reads UTCSTART_TIME for the start date.
			Object startTime = result.get("UTCSTART_TIME");
			if (startTime == null)
			{
				documentObject.setStartUTCDate("");
			}
			else
			{
				documentObject.setStartUTCDate(startTime.toString());
			}

			String startLogin = (String) result.get("STARTLOGIN");
			if (startLogin == null)
			{
				documentObject.setStartLogin("Не обнаружен");
			}
			else
			{
				documentObject.setStartLogin(startLogin);
			}

			String endLogin = (String) result.get("ENDLOGIN");
			String updLogin = (String) result.get("UPDLOGIN");
			// End login prefers ENDLOGIN, then UPDLOGIN, and otherwise uses the same fixed
			// placeholder as a missing start login.
			if (endLogin == null && updLogin == null)
			{
				documentObject.setEndLogin("Не обнаружен");
			}
			else if (endLogin == null)
			{
				documentObject.setEndLogin(updLogin);
			}
			else
			{
				documentObject.setEndLogin(endLogin);
			}

			// Every source key, including those already mapped above, becomes a DocumentField, and
			// each non-null value must be a String or the cast throws ClassCastException.
			Iterator<String> iterator = result.keySet().iterator();

			while (iterator.hasNext())
			{
				String key = iterator.next();
				DocumentField field = new DocumentField();
				Object object = result.get(key);
				field.setDocumentAttribute(key);
				if (object == null)
				{
					field.setDocumentValue("");
				}
				else
				{
					field.setDocumentValue((String) object);
				}
				documentObject.add(field);
			}

		}
		return documentObject;
	}

	/**
	 * select_history in this class performs a direct get and does not use this query.
	 */
	@Override
	protected QueryBuilder getQueryBuilder(AuCriteria criteria)
	{
		return super.getQueryBuilder(criteria);
	}
}
