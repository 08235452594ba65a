/*
 * Holds one distributor row for the salesman form as plain properties; compared with
 * DistributorAssignmentModel, it adds a distributor type name. Each setter stores its value
 * unchecked, so nulls and any date order are kept as given.
 */
package ceab.aurora.client.newui.manager.salesman.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class SalesmanFormDistributorModel extends DataModel {

	private String sapCode;		
	private String distributionChannel;		
	private String name;		
	/**
	 * distributorTypeName is plain text, not linked to any type id held here.
	 */
	private String distributorTypeName;		
	private AuDate startDate;		
	private AuDate finishDate;	
	
	/**
	 * Fields start null; only the id is handed to DataModel.
	 */
	public SalesmanFormDistributorModel(int id) {
		super(id);
	}

	
	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public String getDistributionChannel() {
		return distributionChannel;
	}

	public void setDistributionChannel(String distributionChannel) {
		this.distributionChannel = distributionChannel;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDistributorTypeName() {
		return distributorTypeName;
	}

	public void setDistributorTypeName(String distributorTypeName) {
		this.distributorTypeName = distributorTypeName;
	}

	public AuDate getStartDate() {
		return startDate;
	}

	public void setStartDate(AuDate startDate) {
		this.startDate = startDate;
	}

	public AuDate getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(AuDate finishDate) {
		this.finishDate = finishDate;
	}
	
	
}
