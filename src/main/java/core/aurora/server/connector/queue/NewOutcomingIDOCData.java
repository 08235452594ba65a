/*
 * Holds one outgoing IDOC's monitoring values for IDOCMonitoringHelper.updateOutcomingDocuments,
 * which leaves out entries flagged as errors. The error flag is only ever turned on, by the error
 * constructor or setError, and is never cleared.
 */
package core.aurora.server.connector.queue;

public class NewOutcomingIDOCData {
  private boolean isError;
  private Throwable exception;
  private String IDOCNumber;
  private BusinessDocument documentType;
  private String sapCode;
  /**
   * Fixed for every instance; the batch update binds it as the direction.
   */
  private final String direction = "OUT";
  private String path;
  private String salesOrg;

  public NewOutcomingIDOCData(String IDOCNumber, BusinessDocument documentType, String sapCode, String salesOrg) {
    this.IDOCNumber = IDOCNumber;
    this.documentType = documentType;
    this.sapCode = sapCode;
    this.salesOrg = salesOrg;
  }

  /**
   * Same as the four-argument constructor plus a path; without it the path stays null until
   * setPath.
   */
  public NewOutcomingIDOCData(String IDOCNumber, BusinessDocument documentType, String sapCode, String salesOrg, String path) {
    this(IDOCNumber, documentType, sapCode, salesOrg);
    this.path = path;
  }

  /**
   * Marks the entry as failed at construction, so the batch update leaves it out.
   */
  public NewOutcomingIDOCData(String IDOCNumber, BusinessDocument documentType, String sapCode, String salesOrg, Throwable exception) {
    this(IDOCNumber, documentType, sapCode, salesOrg);
    isError = true;
    this.exception = exception;
  }

  public void setError(Throwable e) {
    isError = true;
    exception = e;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public boolean isError()         { return isError; }
  public Throwable getException()  { return exception; }
  public String getIDOCNumber()    { return IDOCNumber; }
  public BusinessDocument getDocumentType() { return documentType; }
  public String getSapCode()       { return sapCode; }
  public String getPath()          { return path; }
  public String getDirection()     { return direction; }
  public String getSalesOrg()      { return salesOrg; }
  public void setSalesOrg(String salesOrg) { this.salesOrg = salesOrg; }
}
