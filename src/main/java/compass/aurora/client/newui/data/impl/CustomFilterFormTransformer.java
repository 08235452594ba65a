/*
 * Backs a custom filter form with two datasources: one holds the current filter model (an operator
 * and a value), and the other lists the operators a user can pick. init fills both fields that
 * refresh and reload depend on: the operator names come from the list-selection field meta, and
 * the filter model is taken from the popup cache or built fresh. refresh pushes the held model, or
 * a newly built operator list, into the named datasource. reload only updates the held model and
 * sets no datasource data.
 */
package compass.aurora.client.newui.data.impl;

import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.newui.data.model.CustomFilterOperatorModel;
import compass.aurora.client.newui.data.model.CustomFilterOperatorModelList;
import compass.aurora.client.newui.data.model.CustomSearchModel;
import compass.aurora.client.newui.widget.impl.PaginatedNavigationGridWidgetFilterPopupCache;
import compass.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

import java.util.List;

public class CustomFilterFormTransformer  extends AbstractTransformer {
	
	/**
	 * Operator names in the meta's order; each name's index becomes the id of its
	 * CustomFilterOperatorModel in the operators datasource.
	 */
	private List<String> operators;

	/**
	 * Current filter state. A CustomSearchModel argument replaces it; an operator selection
	 * changes its operator in place.
	 */
	private CustomSearchModel filterModel;

	public CustomFilterFormTransformer(Application app, Object Param) {
		super(app,Param);
	}
	
	/**
	 * Descriptor names are matched ignoring case. Any other descriptor returns null and registers
	 * nothing.
	 */
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		Datasource datasource = null;
		
		if(descriptor.getDescriptorName().equalsIgnoreCase("CUSTOM_FILTER_MODEL_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			this.putDatasource(datasource);
		}else if(descriptor.getDescriptorName().equalsIgnoreCase("CUSTOM_FILTER_OPERATORS_LIST_DS")){
			datasource = new GenericDatasource(null, descriptor, this);
			this.putDatasource(datasource);
		}
		
		return datasource;
	}

	/**
	 * For the filter datasource, Para chooses the update: a CustomSearchModel replaces the held
	 * model, a CustomFilterOperatorModel copies only its operator, and anything else leaves the
	 * model as it is. The model is then set as the data in every case. For example, passing an
	 * operator model whose operator is "<" keeps the existing value and changes only the operator.
	 */
	@Override
	public void refresh(String datasourceName, Object Para) throws Exception {
		Datasource datasource = this.getDatasource(datasourceName);
		
		if(datasource.getName().equalsIgnoreCase("CUSTOM_FILTER_MODEL_DS")){
			if(Para instanceof CustomSearchModel){
				filterModel = (CustomSearchModel)Para;
			}else if(Para instanceof CustomFilterOperatorModel){
				filterModel.setOperator(((CustomFilterOperatorModel)Para).getOperator());
			}
			datasource.setData(filterModel);
		}else if(datasource.getName().equalsIgnoreCase("CUSTOM_FILTER_OPERATORS_LIST_DS")){
			// The list is rebuilt on each refresh. Operators ["=", "<"] give models with ids 0 and
			// 1 in that order.
			CustomFilterOperatorModelList list = new CustomFilterOperatorModelList(OID.NEGATIVE.toInt());
			for(int i=0;i<this.operators.size();i++) {
				CustomFilterOperatorModel model  = new CustomFilterOperatorModel(i);
				model.setOperator(this.operators.get(i));
				list.addDataModel(model);
			}
			datasource.setData(list);
		}
	}

	/**
	 * Makes the same model updates as refresh but sets no datasource data. On the operators
	 * datasource, Para must be a CustomFilterOperatorModel, or the cast throws.
	 */
	@Override
	public void reload(String datasourceName, Object Para) {
		Datasource datasource = this.getDatasource(datasourceName);
		
		if(datasource.getName().equalsIgnoreCase("CUSTOM_FILTER_MODEL_DS")){
			filterModel = (CustomSearchModel) Para;
		}else if(datasource.getName().equalsIgnoreCase("CUSTOM_FILTER_OPERATORS_LIST_DS")){
			filterModel.setOperator(((CustomFilterOperatorModel)Para).getOperator());
		}

	}

	@Override
	public void validate(String datasourceName) throws Exception {

	}

	@Override
	public void send(String datasourceName) {

	}

	/**
	 * Param must be a CustomFilterFormParameters, or the cast throws ClassCastException.
	 */
	@Override
	public void init(Object Param) throws Exception {
		//Parameter is CustomFilterFormParameters
		
		PaginatedNavigationGridWidgetFilterPopupCache.CustomFilterFormParameters params = (PaginatedNavigationGridWidgetFilterPopupCache.CustomFilterFormParameters)Param;
		
		AuListSelectionFieldMeta meta = params.getListSelectionFieldMeta();
		this.operators = meta.getOperators();
		CustomSearchModel lastFilterValue = params.getCache().getCustomSearchModel();
		
		// A cached model restores the last filter as-is. Otherwise a new model gets the first
		// operator and an empty value, so the operator list must not be empty or get(0) throws.
		if(lastFilterValue != null) {
			this.filterModel = lastFilterValue;
		}else {
			this.filterModel = new CustomSearchModel(OID.NEGATIVE.toInt());
			this.filterModel.setOperator(operators.get(0));
			this.filterModel.setValue("");
		}	
	}
	
	/**
	 * Returns the held instance itself, so a caller sees later in-place operator changes.
	 */
	public CustomSearchModel getFilterModel() {
		return filterModel;
	}
}
