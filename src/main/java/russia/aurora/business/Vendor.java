/*
 * Vendor user with director and chief accountant names, a default VAT rate and start and finish
 * dates stored as java.sql.Date.
 */
package russia.aurora.business;

import core.aurora.service.OID;

import java.sql.Date;

public class Vendor extends User{
		public Vendor(OID oid) {
			super(oid);
		}

		public Vendor(int oid) {
			this(new OID(oid));
		}

		public Vendor() {
		}

		private String director;
		private String cheefAccountant;
		/**
		 * Starts at 0.0 until setDefaultVat is called.
		 */
		private double defaultVat;
		/**
		 * java.sql.Date, not java.util.Date, is used for both dates.
		 */
		private Date startDate;
		private Date finishDate;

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
