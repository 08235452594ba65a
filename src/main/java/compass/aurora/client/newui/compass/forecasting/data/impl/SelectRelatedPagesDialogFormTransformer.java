/*
 * Supplies the data for a dialog that picks one of three related pages. makeDatasource registers a
 * GenericDatasource for either the dialog descriptor or the list descriptor, and refresh fills it.
 * The dialog source receives one RelatedPageModel holding the selected page's display name, and
 * the list source receives one RelatedPageModel per enum constant, in declaration order. The
 * selection is kept in the selected field. init sets it to the first constant, so init must run
 * before the dialog refresh, which reads selected.name.
 */
package compass.aurora.client.newui.compass.forecasting.data.impl;

import static compass.aurora.client.newui.compass.forecasting.data.model.ForecastingModelDescriptorsFactory.SELECT_RELATED_PAGES_DIALOG_MODEL_DS;
import static compass.aurora.client.newui.compass.forecasting.data.model.ForecastingModelDescriptorsFactory.SELECT_RELATED_PAGES_LIST_MODEL_DS;

import compass.aurora.client.newui.compass.forecasting.data.model.RelatedPageModel;
import compass.aurora.client.newui.compass.forecasting.data.model.RelatedPageModelList;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

public class SelectRelatedPagesDialogFormTransformer extends AbstractTransformer {

    /**
     * Pages are identified by their display text: refresh matches an incoming model's name against
     * these strings to recover the constant.
     */
    public enum RelatedPages {
        SHIP_TO_SKU_SETTINGS("Ship-to & SKU Settings"),
        HISTORY("History Settings"),
        PLAN_ANALYSIS("Plan Analysis");

        /**
         * Display text shown in both data sources. Because refresh compares it with case-sensitive
         * equals, changing the text also changes which incoming names match.
         */
        private final String name;

        RelatedPages(String name) {
            this.name = name;
        }
    }

    private RelatedPages selected;

    public SelectRelatedPagesDialogFormTransformer(Application application, Object param) {
        super(application, param);
    }

    /**
     * Both descriptor names are compared ignoring case and get an identical datasource. For any
     * other descriptor nothing is registered and null is returned.
     */
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception{
        GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase(SELECT_RELATED_PAGES_DIALOG_MODEL_DS)) {
            datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        } else if (descriptor.getDescriptorName().equalsIgnoreCase(SELECT_RELATED_PAGES_LIST_MODEL_DS)) {
            datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
        }
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        // Looked up before the name test, so the datasource must already have been registered by
        // makeDatasource for the given name.
        Datasource datasource = getDatasource(dataSourceName);
        if (dataSourceName.equalsIgnoreCase(SELECT_RELATED_PAGES_DIALOG_MODEL_DS)) {
            if (param instanceof RelatedPageModel){
                RelatedPageModel model = (RelatedPageModel) param;
                for (RelatedPages p : RelatedPages.values()) {
                    // The first constant whose text equals the model's name wins. If none matches,
                    // or the param is not a RelatedPageModel, selected keeps its previous value.
                    if (p.name.equals(model.getName())){
                        selected = p;
                        break;
                    }
                }
            }
            // A fresh model with id 0 is always built from selected, rather than reusing the
            // passed param.
            RelatedPageModel model = new RelatedPageModel(0);
            model.setName(selected.name);
            datasource.setData(model);
        } else if (dataSourceName.equalsIgnoreCase(SELECT_RELATED_PAGES_LIST_MODEL_DS)) {
            // Each model's id equals its constant's ordinal. For example, HISTORY gets id 1, so an
            // id indexes straight back into RelatedPages.values().
            RelatedPageModelList list = new RelatedPageModelList(OID.NEGATIVE.toInt());
            for (int i = 0; i < RelatedPages.values().length; i++) {
                RelatedPageModel model = new RelatedPageModel(i);
                model.setName(RelatedPages.values()[i].name);
                list.add(model);
            }
            datasource.setData(list);
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) {
        if (dataSourceName.equalsIgnoreCase(SELECT_RELATED_PAGES_DIALOG_MODEL_DS)) {
        }
    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    @Override
    public void send(String dataSourceName) {

    }

    @Override
    public void init(Object param) throws Exception {
        // Defaults the selection to SHIP_TO_SKU_SETTINGS, the first declared constant.
        selected = RelatedPages.values()[0];
    }

    public RelatedPages getSelected() {
        return selected;
    }
}
