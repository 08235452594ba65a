package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/**
 * Item Model for the AvailableMaterial module
 */
public class AvailableMaterialsItemModel extends DataModel{
	
	/**
	 * Text fields start as null and are stored unchecked by their setters.
	 */
	private String repCode;
	private String grd;
	private String nationalName;
	private String internationalName;
	private String matDetLevel;
	private String creator;
	/**
	 * creationDate is null until set. The AuDate reference is stored without a copy.
	 */
	private AuDate creationDate;
	/**
	 * pallets, layers and cases are primitive booleans, so they default to false and their getters
	 * never return null. The edit models use Boolean instead, which can be null.
	 */
	private boolean pallets;
	private boolean layers;
	private boolean cases;
	
	public AvailableMaterialsItemModel(int id) {
		// The id goes straight to DataModel with no check.
		super(id);
	}

	/**
	 * @return the repCode
	 */
	public String getRepCode() {
		return repCode;
	}

	/**
	 * @param repCode the repCode to set
	 */
	public void setRepCode(String repCode) {
		this.repCode = repCode;
	}

	/**
	 * @return the grd
	 */
	public String getGrd() {
		return grd;
	}

	/**
	 * @param grd the grd to set
	 */
	public void setGrd(String grd) {
		this.grd = grd;
	}

	/**
	 * @return the nationalName
	 */
	public String getNationalName() {
		return nationalName;
	}

	/**
	 * @param nationalName the nationalName to set
	 */
	public void setNationalName(String nationalName) {
		this.nationalName = nationalName;
	}

	/**
	 * @return the internationalName
	 */
	public String getInternationalName() {
		return internationalName;
	}

	/**
	 * @param internationalName the internationalName to set
	 */
	public void setInternationalName(String internationalName) {
		this.internationalName = internationalName;
	}

	/**
	 * @return the matDetLevel
	 */
	public String getMatDetLevel() {
		return matDetLevel;
	}

	/**
	 * @param matDetLevel the matDetLevel to set
	 */
	public void setMatDetLevel(String matDetLevel) {
		this.matDetLevel = matDetLevel;
	}

	/**
	 * @return the creator
	 */
	public String getCreator() {
		return creator;
	}

	/**
	 * @param creator the creator to set
	 */
	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * @return the creationDate
	 */
	public AuDate getCreationDate() {
		return creationDate;
	}

	/**
	 * @param creationDate the creationDate to set
	 */
	public void setCreationDate(AuDate creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * @return the pallets
	 */
	public boolean getPallets() {
		return pallets;
	}

	/**
	 * @param pallets the pallets to set
	 */
	public void setPallets(boolean pallets) {
		this.pallets = pallets;
	}

	/**
	 * @return the layers
	 */
	public boolean getLayers() {
		return layers;
	}

	/**
	 * @param layers the layers to set
	 */
	public void setLayers(boolean layers) {
		this.layers = layers;
	}

	/**
	 * @return the cases
	 */
	public boolean getCases() {
		return cases;
	}

	/**
	 * @param cases the cases to set
	 */
	public void setCases(boolean cases) {
		this.cases = cases;
	}

}
