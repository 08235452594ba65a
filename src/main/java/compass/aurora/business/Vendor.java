/*
 * Vendor user type that extends User with director and chief accountant names, a default VAT
 * value, and start and finish dates. Its setters only assign the fields and fire no change event.
 */
package compass.aurora.business;

import core.aurora.service.OID;

import java.sql.Date;

public class Vendor extends User {

    private String director;
    private String cheefAccountant;
    /**
     * This field is primitive, so it reads 0.0 until set; the dates use java.sql.Date and stay
     * null until set.
     */
    private double defaultVat;
    private Date startDate;
    private Date finishDate;

    public Vendor(OID oid) {
        super(oid);
    }

    public Vendor(int oid) {
        this(new OID(oid));
    }

	public Vendor() {
		super();
	}

	public String getCheefAccountant() {
		return cheefAccountant;
	}

	public void setCheefAccountant(String cheefAccountant) {
		this.cheefAccountant = cheefAccountant;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public double getDefaultVat() {
		return defaultVat;
	}

	public void setDefaultVat(double defaultVat) {
		this.defaultVat = defaultVat;
	}

	public Date getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(Date finishDate) {
		this.finishDate = finishDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
}
