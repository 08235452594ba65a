/*
 * Error row data model that adds a truck type name to the shared error fields, passing its id
 * unchanged to the base model.
 */
package compass.aurora.client.newui.compass.errors.data.model;

public class ErrorsTruckTypeModel extends ErrorsBaseModel {
	private String truckTypeName;

	/**
	 * basic constructor
	 * 
	 * @param id
	 *            data model id
	 */
	public ErrorsTruckTypeModel(int id) {
		super(id);
	}

	public String getTruckTypeName() {
		return truckTypeName;
	}

	public void setTruckTypeName(String truckTypeName) {
		this.truckTypeName = truckTypeName;
	}
	
}
