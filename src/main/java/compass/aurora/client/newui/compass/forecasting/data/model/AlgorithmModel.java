/*
 * Data row carrying one algorithm string next to the id handed to DataModel; the string is null
 * until set.
 */
package compass.aurora.client.newui.compass.forecasting.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class AlgorithmModel extends DataModel {

	private String algorithm;

	public AlgorithmModel(int id) {
		super(id);
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

}
