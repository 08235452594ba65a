/*
 * Error row data model that adds a plant text field to the shared error fields from the base
 * model.
 */
package compass.aurora.client.newui.compass.errors.data.model;

public class ErrorsPlantModel extends ErrorsBaseModel {
	private String plant;

	/**
	 * basic constructor
	 * 
	 * @param id
	 *            data model id
	 */
	public ErrorsPlantModel(int id) {
		super(id);
	}

	public String getPlant() {
		return plant;
	}

	public void setPlant(String plant) {
		this.plant = plant;
	}
	
}
