/*
 * Extends User with the names of a company's management, a default VAT rate and a start and finish
 * date, all plain fields with no checks.
 */
package ceab.aurora.business;

import core.aurora.service.OID;

import java.sql.Date;

/**
 * 1. Компания / Сотрудник Компании / vendor   и  2. Транспортная компания / Сотрудник транспортной компании  -delivery company
 */
public class Vendor extends User {

  private String director;
  private String cheefAccountant;
  /**
   * Stays 0.0 until setDefaultVat is called.
   */
  private double defaultVat;
  /**
   * These dates are java.sql.Date, unlike the AuDate used by the block classes.
   */
  private Date startDate;
  private Date finishDate;

  public Vendor(OID oid) {
    super(oid);
  }

  /**
   * Wraps the int in an OID, so Vendor(7) has the same identity as Vendor(new OID(7)).
   */
  public Vendor(int id) {
    this(new OID(Integer.valueOf(id)));
  }

  /**
   * Relies on User's no-argument constructor for its identity.
   */
  public Vendor() {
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
