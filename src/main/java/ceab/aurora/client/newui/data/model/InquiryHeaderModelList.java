/*
 * Reports InquiryHeaderModel's fully qualified name as its item class; addDataModel is not
 * overridden, so adds go to DataModelList with no type check made here.
 */
package ceab.aurora.client.newui.data.model;

import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;

import core.aurora.client.newui.data.model.DataModelList;

public class InquiryHeaderModelList extends DataModelList {

	public InquiryHeaderModelList(int classId) {
		super(classId);
	}


	public String getItemClassName() {
		return InquiryHeaderModel.class.getName();
	}

}
