package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;

/**
 * Data model list that accepts only CustomFilterOperatorModel entries.
 */
public class CustomFilterOperatorModelList extends DataModelList{

	public CustomFilterOperatorModelList(int oidAsInt) {
		super(oidAsInt);
	}

	
	/**
	 * Anything else is rejected with a plain Exception before the parent list sees it. That
	 * includes null, because instanceof is false for null.
	 */
	@Override
	public void addDataModel(DataModel dataModel) throws Exception {
		if(dataModel instanceof CustomFilterOperatorModel) {
			super.addDataModel(dataModel);
		}else {
			throw new Exception("Incorrect Type for CustomFilterOperatorModelModel");
		}
	}

	/**
	 * Reports the operator model class name as the type of the list's items.
	 */
	@Override
	public String getItemClassName() {
		return CustomFilterOperatorModel.class.getName();
	}

}
