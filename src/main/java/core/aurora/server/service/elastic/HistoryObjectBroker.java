/*
 * Base for the object brokers that ElasticBroker creates by reflection with its TransportClient.
 * select_history builds a bool query from the criteria via getQueryBuilder and searches all
 * indices, since none is named. It takes at most 3000 hits sorted ascending on the ENDSCN keyword,
 * and makeBusinessObject turns each hit into a HistoryDocumentObject inside a
 * HistoryDocumentObjectList. The query pieces are protected hooks; a subclass that replaces
 * select_history with another request type must also replace makeBusinessObject, which casts its
 * argument to SearchResponse.
 */
package core.aurora.server.service.elastic;

import core.aurora.business.BusinessObject;
import core.aurora.business.history.HistoryDocumentObject;
import core.aurora.business.history.HistoryDocumentObjectList;
import core.aurora.business.history.HistoryOperation;
import core.aurora.server.service.RequestParams;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.elasticsearch.action.ActionResponse;
import org.elasticsearch.action.search.SearchRequestBuilder;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.client.transport.TransportClient;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.index.query.TermQueryBuilder;
import org.elasticsearch.index.query.TermsQueryBuilder;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.SearchHits;
import org.elasticsearch.search.sort.SortBuilder;
import org.elasticsearch.search.sort.SortBuilders;
import org.elasticsearch.search.sort.SortOrder;

public abstract class HistoryObjectBroker
{
	/**
	 * Set by ElasticBroker before each call and not read within this class.
	 */
	private RequestParams requestParams;
	/**
	 * Owned by ElasticBroker, which closes it once execute() ends.
	 */
	protected TransportClient client;

	public HistoryObjectBroker(TransportClient client)
	{
		this.client = client;
	}

	public RequestParams getRequestParams()
	{
		return requestParams;
	}

	public void setRequestParams(RequestParams requestParams)
	{
		this.requestParams = requestParams;
	}

	public BusinessObject select_history(AuCriteria criteria) throws AuErrorException
	{
		LoggerContainer.registerEvent(20, this, "START HISTORY BROKER");

		QueryBuilder queryBuilder = getQueryBuilder(criteria);
		getSortBuilder(criteria);

		// Sorting on ENDSCN.keyword compares text, so "100" comes before "99"; hits past the first
		// 3000 are not returned.
		SearchRequestBuilder searchRequestBuilder = client.prepareSearch()
				.setQuery(queryBuilder)
				.setSize(3000)
				.addSort(SortBuilders.fieldSort("ENDSCN.keyword").order(SortOrder.ASC));

		SearchResponse searchResponse = searchRequestBuilder.execute().actionGet();
		return makeBusinessObject(searchResponse);
	}

	protected QueryBuilder getQueryBuilder(AuCriteria criteria)
	{
		// Table names are split on commas without trimming, so "A, B" gives "A" and " B", and the
		// second will only match a stored name with that leading space.
		String[] tableNames = criteria.getCriterion("ElasticArchTablesName").split(",");
		String attributeName = getFilterKeyword(criteria.getCriterion("ElasticAuroraAttrName"));
		String attributeValue = criteria.getCriterion("ElasticAuroraAttrValue");

		BoolQueryBuilder finalQuery = QueryBuilders.boolQuery(); // final object for criteria

		TermsQueryBuilder termsQueryBuilder = QueryBuilders.termsQuery("ARCHTABLENAME.keyword", tableNames);
		TermQueryBuilder termQueryBuilder = getSingleFilterTermQueryBuilder(attributeName, attributeValue);
		// тут логика такая: помимо параметров, задаваемых фильтрами есть параметры, которые отображают архивные таблицы, в которых будет вестись поиск
		// и ключ атрибута, по которому будет вестись поиск.
		finalQuery.filter(termQueryBuilder).must(termsQueryBuilder);
		// For tables "T1,T2" and attribute RID = 5, the query so far is a filter RID.keyword:5
		// plus a must clause ARCHTABLENAME.keyword in [T1, T2]; both must match, and any optional
		// filters are added after.
		checkAndFilterQueryBuilder(finalQuery,criteria);

		return finalQuery;
	}

	private void checkAndFilterQueryBuilder(BoolQueryBuilder queryBuilder, AuCriteria criteria)
	{
		// Extra filters apply only when the ElasticFiltersMap key is present, and its value must
		// be a Map of String to String.
		if (criteria.containsKey("ElasticFiltersMap")){
			filtersQueryBuilder(queryBuilder,criteria);
		}
	}

	protected void filtersQueryBuilder(BoolQueryBuilder queryBuilder, AuCriteria criteria)
	{
		final Map<String,String> filters = (Map<String,String>)criteria.getObjectCriterion("ElasticFiltersMap");
		// фильтры разбираются по одному
		for (Map.Entry<String,String> e : filters.entrySet()){
			// Each entry adds another required term filter on key.keyword, so entries are ANDed;
			// {"XID": "x1"} adds XID.keyword = x1.
			queryBuilder = queryBuilder.filter(
					getSingleFilterQueryBuilder(getFilterKeyword(e.getKey()), e.getValue()));
		}
	}

	protected TermQueryBuilder getSingleFilterTermQueryBuilder(String attributeName, String attributeValue)
	{
		// The cast requires getSingleFilterQueryBuilder to return a TermQueryBuilder; an override
		// returning another query type fails here with ClassCastException.
		return (TermQueryBuilder) getSingleFilterQueryBuilder(attributeName,attributeValue);
	}

	protected QueryBuilder getSingleFilterQueryBuilder(String attributeName, String attributeValue){
		// A term query matches the stored value exactly, without analysing the given value.
		return QueryBuilders.termQuery(attributeName, attributeValue);
	}

	protected SortBuilder getSortBuilder(AuCriteria criteria)
	{
		// Ignores criteria and builds a descending sort on ENDSCN.keyword.
		return SortBuilders.fieldSort("ENDSCN.keyword").order(SortOrder.DESC);
	}

	/**
	 * Returns the keyword sub-field name for the given attribute
	 * @param key
	 * @return
	 */
	private String getFilterKeyword(String key){
		// "RID" becomes "RID.keyword"; filter-map keys go through the same mapping.
		return key+".keyword";
	}

	protected BusinessObject makeBusinessObject(ActionResponse actionResponse) throws AuErrorException
	{
		HistoryDocumentObjectList historyBusinessObjectList = new HistoryDocumentObjectList(OID.POSITIVE);

		SearchResponse searchResponse = (SearchResponse) actionResponse;
		SearchHits hits = searchResponse.getHits();

		// Without hits the list is returned empty.
		if (hits != null){
			LoggerContainer.registerEvent(20, this, "SEARCH RESULT EXISTS");

			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/d H:m:s");

			HistoryOperation operation = HistoryOperation.getInstance();

			for (SearchHit hit : searchResponse.getHits())
			{
				String documentID = hit.getId();
				String indexName = hit.getIndex();
				// Each hit is mapped by the same field rules as HistoryDocumentObjectBroker, with
				// the same required fields, but also records the hit's index name and adds no
				// DocumentField entries.
				HashMap<String,Object> result = (HashMap<String,Object>)hit.getSourceAsMap();
				HistoryDocumentObject historyBusinessObject = new HistoryDocumentObject(OID.POSITIVE);

				Long endSCN = new Long(result.get("ENDSCN").toString());
				historyBusinessObject.setEndSCN(endSCN);

				String startSCN = (String) result.get("STARTSCN");
				if (startSCN == null)
				{
					historyBusinessObject.setStartSCN(new Long(0));
				}
				else
				{
					historyBusinessObject.setStartSCN(new Long(startSCN));
				}

				historyBusinessObject.setxID((String) result.get("XID"));

				String operationKey = (String) result.get("OPERATION");
				if (operationKey == null)
				{
					historyBusinessObject.setOperation("");
				}
				else
				{
					String operationInfo = operation.decodeOperation(result.get("OPERATION").toString());
					historyBusinessObject.setOperation(operationInfo);
				}

				historyBusinessObject.setTableName(result.get("ARCHTABLENAME").toString());
				historyBusinessObject.setRowID(result.get("RID").toString());
				historyBusinessObject.setDocumentID(documentID);

				// проверка формата даты окончания
				try
				{
					// A single hit with an unparsable end time aborts the whole list with
					// AuErrorException.
					new AuDate(dateFormat.parse(result.get("UTCEND_TIME").toString()));
				}
				catch (ParseException e)
				{
					throw new AuErrorException("Problem with parsing endDate",e);
				}

				historyBusinessObject.setEndUTCDate(result.get("UTCEND_TIME").toString());

				Object startTime = result.get("UTCSTART_TIME");
				if (startTime == null)
				{
					historyBusinessObject.setStartUTCDate("");
				}
				else
				{
					historyBusinessObject.setStartUTCDate(startTime.toString());
				}

				String startLogin = (String) result.get("STARTLOGIN");
				if (startLogin == null)
				{
					historyBusinessObject.setStartLogin("Не обнаружен");
				}
				else
				{
					historyBusinessObject.setStartLogin(startLogin);
				}

				String endLogin = (String) result.get("ENDLOGIN");
				String updLogin = (String) result.get("UPDLOGIN");
				if (endLogin == null && updLogin == null)
				{
					historyBusinessObject.setEndLogin("Не обнаружен");
				}
				else if (endLogin == null)
				{
					historyBusinessObject.setEndLogin(updLogin);
				}
				else
				{
					historyBusinessObject.setEndLogin(endLogin);
				}
				historyBusinessObject.setIndexName(indexName);
				historyBusinessObjectList.add(historyBusinessObject);
			}
		}
		return historyBusinessObjectList;
	}
}
