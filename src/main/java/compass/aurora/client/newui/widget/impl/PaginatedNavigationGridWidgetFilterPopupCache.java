/*
 * Holds one column's filter popup state: a search model, a search request and a search keys
 * string. PaginatedNavigationGridWidget creates one per column and returns the same instance each
 * time, so a reopened popup can reuse what the last one stored. Each field stays null until its
 * setter is called.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.data.model.CustomSearchModel;
import compass.aurora.service.SearchRequest;

public class PaginatedNavigationGridWidgetFilterPopupCache {

    private CustomSearchModel customSearchModel;
    private SearchRequest searchRequest;
    private String searchKeysSearchRequest;

    public CustomSearchModel getCustomSearchModel() {
        return customSearchModel;
    }

    public void setCustomSearchModel(CustomSearchModel customSearchModel) {
        this.customSearchModel = customSearchModel;
    }

    public SearchRequest getSearchRequest() {
        return searchRequest;
    }

    public void setSearchRequest(SearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    public String getSearchKeysSearchRequest() {
        return searchKeysSearchRequest;
    }

    public void setSearchKeysSearchRequest(String searchKeysSearchRequest) {
        this.searchKeysSearchRequest = searchKeysSearchRequest;
    }

    /**
     * Pairs a list-selection field's metadata with the cache of the column being filtered, so both
     * can be passed as one argument; both fields are fixed at construction.
     */
    public static class CustomFilterFormParameters {
        private final AuListSelectionFieldMeta listSelectionFieldMeta;
        private final PaginatedNavigationGridWidgetFilterPopupCache cache;

        public CustomFilterFormParameters(AuListSelectionFieldMeta listSelectionFieldMeta, PaginatedNavigationGridWidgetFilterPopupCache cache) {
            this.listSelectionFieldMeta = listSelectionFieldMeta;
            this.cache = cache;
        }

        public AuListSelectionFieldMeta getListSelectionFieldMeta() {
            return listSelectionFieldMeta;
        }

        public PaginatedNavigationGridWidgetFilterPopupCache getCache() {
            return cache;
        }
    }


}
