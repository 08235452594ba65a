/*
 * Builds AuCriteria for loading business objects through the application's object storage, and
 * checks selection sizes against a configured limit. loadSelectedBosFromOtherPages fetches objects
 * by an explicit id set. loadAllBos fetches under caller-supplied search, filter and sort
 * settings. Both set the same three list criteria before calling get on the object storage.
 * checkRowsCountForSelect compares a row count with the limit returned by loadMaxRowsForSelect.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import compass.aurora.client.ui.Application;
import compass.aurora.service.CustomFilter;
import compass.aurora.service.SearchDataType;
import compass.aurora.service.SearchRequest;
import compass.aurora.service.TableSorter;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.ParamStorage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChartBosLoader {
    
    public static BusinessObject loadSelectedBosFromOtherPages(Set<Integer> ids, String idColumnName, String boClassName,
            Application application) throws AuException {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("LanguageData", Integer.valueOf(0));
        
        // Each id becomes a string key mapped to true. For example, ids {5, 12} give keys "5" and
        // "12", which the request then matches as numbers on the id column. An empty set gives an
        // empty key map.
        final Map<String, Boolean> searchReqKeys = new HashMap<>();
        for (final Integer id : ids) {
            searchReqKeys.put(String.valueOf(id), true);
        }
        
        SearchRequest searchRequest = new SearchRequest(searchReqKeys);
        searchRequest.setColumnKey(idColumnName);
        searchRequest.setDataType(SearchDataType.NUMBER);
        
        List<SearchRequest> searchRequestsSerializableList = new ArrayList<>();
        searchRequestsSerializableList.add(searchRequest);
        criteria.setCriterion("SearchRequests", searchRequestsSerializableList);
        
        // The filter and sorter lists are empty but still set, so the criteria carries all three
        // list keys even when only the id search applies.
        List<CustomFilter> customFiltersSerializableList = new ArrayList<>();
        criteria.setCriterion("CustomFilters", customFiltersSerializableList);
        
        List<TableSorter> sortersSerializableList = new ArrayList<>();
        criteria.setCriterion("Sorters", sortersSerializableList);
        return application.getObjectStorage().get(boClassName, criteria);
    }
    
    public static BusinessObject loadAllBos(AuCriteria criteria, String boClassName, Application application,
            Collection<SearchRequest> searchRequests, Collection<CustomFilter> customFilters,
            Collection<TableSorter> sorters) throws AuException {
        // The caller's criteria object is modified in place, so these paging values stay on it
        // after the call.
        criteria.setCriterion("PageNumber", Integer.valueOf(-1));
        criteria.setCriterion("ItemsPerPage", Integer.valueOf(-1));
        
        // Each collection is copied into a new ArrayList, so later changes to the caller's
        // collections do not alter the lists held by the criteria.
        List<SearchRequest> searchRequestsSerializableList = new ArrayList<>(searchRequests);
        criteria.setCriterion("SearchRequests", searchRequestsSerializableList);
        
        List<CustomFilter> customFiltersSerializableList = new ArrayList<>(customFilters);
        criteria.setCriterion("CustomFilters", customFiltersSerializableList);
        
        List<TableSorter> sortersSerializableList = new ArrayList<>(sorters);
        criteria.setCriterion("Sorters", sortersSerializableList);
        return application.getObjectStorage().get(boClassName, criteria);
    }
    
    public static int loadMaxRowsForSelect() {
        try {
            // If reading or parsing the parameter throws anything, for example because the value
            // is not numeric, the stack trace is printed and 10000 is used instead.
            return Integer.parseInt(ParamStorage.getParam("aurora.client.max_rows_select"));
        } catch (Exception e) {
            e.printStackTrace();
            return 10000;
        }
    }
    
    public static void checkRowsCountForSelect(int loadedRowsCount) throws AuErrorException {
        int maxSelectCount = loadMaxRowsForSelect();
        // A count equal to the limit is allowed. With a limit of 10000, 10000 rows pass and 10001
        // rows throw.
        if (loadedRowsCount > maxSelectCount) {
            throw new AuErrorException(String.format(
                    "Too many rows selected for mass copy.\nMaximum: %d, Selected: %d\n Please select fewer amount of rows!",
                    maxSelectCount, loadedRowsCount));
        }
    }
    
}
