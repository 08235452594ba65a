package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuWeight;

/**
 * Product row: SAP code, name and the gross and net weights (the weights are edited as numbers and
 * summed in the table).
 */
public class ProductModel extends DataModel {

	private String sapCode;
	private String name;
	/**
	 * Both weights read null until their setters run.
	 */
	private AuWeight weightBrutto;
	private AuWeight weightNetto;

	public ProductModel(int id) {
		super(id);
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public AuWeight getWeightBrutto() {
		return weightBrutto;
	}

	/**
	 * The setter takes a double while the getter returns an AuWeight. Each call wraps the value in
	 * a new AuWeight, so 12.5 becomes new AuWeight(12.5).
	 */
	public void setWeightBrutto(double weightBrutto) {
		this.weightBrutto = new AuWeight(weightBrutto);
	}

	public AuWeight getWeightNetto() {
		return weightNetto;
	}

	public void setWeightNetto(double weightNetto) {
		this.weightNetto = new AuWeight(weightNetto);
	}
}
