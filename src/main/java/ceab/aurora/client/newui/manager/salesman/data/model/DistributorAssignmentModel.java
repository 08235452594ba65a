/*
 * Carries one distributor assignment as plain settable properties: SAP code, distribution channel,
 * name, and a start and finish date. Setters store values as given with no checks, so a null date,
 * or a finish date earlier than the start date, is accepted.
 */
package ceab.aurora.client.newui.manager.salesman.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class DistributorAssignmentModel extends DataModel {

	private String sapCode;		
	private String distributionChannel;		
	private String name;		
	private AuDate startDate;		
	private AuDate finishDate;	
	
	/**
	 * Only the id goes to DataModel; the other fields stay null until set.
	 */
	public DistributorAssignmentModel(int id) {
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
