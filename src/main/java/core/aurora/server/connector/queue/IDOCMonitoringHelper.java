/*
 * Writes monitoring rows for IDOC documents through functions and a procedure of a database
 * package, each call on its own connection and transaction. createRecord inserts one row and
 * returns the id the function yields, updateFilesPaths sets a stored path and returns the
 * function's integer result, and updateOutcomingDocuments sends a batch of outgoing updates in one
 * anonymous block. The first two roll back and swallow any failure, returning 0 when the call
 * fails before its result is read, while the batch method rolls back and rethrows wrapped in
 * AuErrorException. Each method closes its statement and connection in finally.
 */
package core.aurora.server.connector.queue;

import core.aurora.server.service.DbBroker;
import core.aurora.server.service.ServerUtil;
import core.aurora.service.AuDbException;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDate;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;
import java.util.Iterator;
import java.util.List;

import outer.aurora.server.connector.queue.IncomingBusinessDocument;

public class IDOCMonitoringHelper {
  // insert new record to incoming/outcoming idoc table
  private static final String SQL_INSERT = "begin ? := pkgAurora_Monitoring.fInsertIDOC(?,?,?,?,?,?,?,?,?,?,?); end;";
  /**
   * Out parameter first, then IDOC number, document id, path and sender partner number.
   */
  private static final String SQL_UPDATE_FILES_PATHS = "begin ? := pkgAurora_Monitoring.fUpdateFilesPaths(?,?,?,?); end;";
  private static final String SQL_UPDATE_OUTCOMING_IDOCS_PN = "pkgAurora_Monitoring.pUpdateOutcomingIDOC";

  public static int createRecord(DbBroker dbBroker, String IDOCNumber, String sapCode,
                                  BusinessDocument objectType, boolean isError,
                                  String errorMessage, String direction,
                                  String path, String salesOrg,
                                  String senderPartnerNumber)
                         throws Exception {
    int recordId = 0;

    // A null or blank IDOC number skips the database entirely and returns 0.
    if ((IDOCNumber == null) || (IDOCNumber.trim().equals(""))) return recordId;

    Connection conn = null;
    CallableStatement s = null;
    try {
      conn = dbBroker.getConnection();
      if ((conn == null) || conn.isClosed()) {
        // Thrown inside the try, so the catch below absorbs it and the caller receives 0.
        throw new AuDbException(20002);
      }
      // Manual commit ties the function call and the commit into one transaction; on failure the
      // catch rolls back.
      conn.setAutoCommit(false);

      s = conn.prepareCall(SQL_INSERT);
      int n = 0;
      // Position 1 holds the function result; inputs follow from 2 to 12 and must stay in this
      // order to match the placeholders in the call string.
      n++; s.registerOutParameter(n, Types.INTEGER);
      n++; s.setString(n, IDOCNumber);
      n++; s.setInt(n, objectType.getBusinessDocumentId());
      n++; s.setString(n, "");
      n++; s.setString(n, sapCode);
      n++; s.setTimestamp(n, AuDate.getCurrentDate().toSqlTimestamp());
      n++; s.setInt(n, isError ? 1 : 0);
      // Messages longer than 250 characters are cut to the first 250; null becomes an empty
      // string.
      String correctErrorMessage = errorMessage == null ? "" : errorMessage.length() > 250 ? errorMessage.substring(0, 250) : errorMessage;
      n++; s.setString(n, correctErrorMessage);
      // Direction is cut to at most 10 characters.
      n++; s.setString(n, direction.length() > 10 ? direction.substring(0, 10) : direction);
      // an empty path or the text "null" is stored as NULL
      n++; s.setString(n, ("".equals(path) || "null".equals(path)) ? null : path);
      n++; s.setString(n, salesOrg);
      n++; s.setString(n, senderPartnerNumber);

      s.execute();
      // Reads the function result from the out parameter registered at position 1.
      recordId = s.getInt(1);

      conn.commit();
    } catch (Exception nex) {
      if (conn != null && !conn.isClosed()) {
        conn.rollback();
      }
    } finally {
      ServerUtil.close(s);
      ServerUtil.close(conn);
    }

    return recordId;
  }

  /**
   * Calls the path-update function and returns its integer result, with errors rolled back and
   * swallowed as in createRecord.
   */
  public static int updateFilesPaths(DbBroker dbBroker, String IDOCNumber,
                                     BusinessDocument objectType,
                                     String path, String senderPartnerNumber)
                         throws Exception {
    int updatedRecordsNumber = 0;
    Connection conn = null;
    CallableStatement s = null;

    try {
      conn = dbBroker.getConnection();
      if ((conn == null) || conn.isClosed()) {
        throw new AuDbException(20002);
      }
      conn.setAutoCommit(false);

      s = conn.prepareCall(SQL_UPDATE_FILES_PATHS);
      int n = 0;
      n++; s.registerOutParameter(n, Types.INTEGER);
      n++; s.setString(n, IDOCNumber);
      n++; s.setInt(n, objectType.getBusinessDocumentId());
      n++; s.setString(n, path);
      n++; s.setString(n, senderPartnerNumber);

      s.execute();
      updatedRecordsNumber = s.getInt(1);

      conn.commit();
    } catch (Exception nex) {
      if (conn != null && !conn.isClosed()) {
        conn.rollback();
      }
    } finally {
      ServerUtil.close(s);
      ServerUtil.close(conn);
    }

    return updatedRecordsNumber;
  }

  public static int updateFilesPaths(DbBroker dbBroker, IncomingBusinessDocument objectType,
                                     String path, String senderPartnerNumber)
                         throws Exception {
    // Binds a null IDOC number for the path update.
    return updateFilesPaths(dbBroker, null, objectType, path, senderPartnerNumber);
  }

  /**
   * Same as the full createRecord with path null, so no path is stored.
   */
  public static int createRecord(DbBroker dbBroker, String IDOCNumber, String sapCode,
                                 BusinessDocument objectType, boolean isError,
                                 String errorMessage, String direction,
                                 String salesOrg, String senderPartnerNumber)
                         throws Exception {
    return createRecord(dbBroker, IDOCNumber, sapCode, objectType, isError,
                        errorMessage, direction, null, salesOrg, senderPartnerNumber);
  }

  /**
   * Sends all non-error entries to the package procedure in one anonymous PL/SQL block within a
   * single transaction.
   */
  public static void updateOutcomingDocuments(DbBroker dbBroker, List<NewOutcomingIDOCData> newData)
                            throws Exception {
    Connection conn = null;
    CallableStatement s = null;

    try {
      conn = dbBroker.getConnection();
      if ((conn == null) || conn.isClosed()) {
        throw new AuDbException(20002);
      }
      conn.setAutoCommit(false);

      // The block fills a collection with one objOutcomingIDOCUpdate per non-error entry, six
      // placeholders each, then passes it to the procedure.
      String sql = "declare\n  newDataList pkgAurora_Monitoring.tpOutcomingIDOCsUpdatesList;\n" +
                   "begin \n  newDataList := pkgAurora_Monitoring.tpOutcomingIDOCsUpdatesList(\n";
      Iterator<NewOutcomingIDOCData> it = newData.iterator();
      int i = 0;
      while (it.hasNext()) {
        if (!(it.next()).isError()) {
          // A comma goes before every constructor except the first.
          if (i++ > 0) {
            sql += ", \n";
          }
          sql += "    objOutcomingIDOCUpdate( ?, ?, ?, ?, ?, ?  ";
          sql += " )";
        }
      }
      // With no non-error entries the collection is built empty.
      sql += ");\n" +
             "  pkgAurora_Monitoring.pUpdateOutcomingIDOC(newDataList);\n" +
             "  newDataList := null;\n" +
             "end;";

      s = conn.prepareCall(sql);
      int n = 0;
      // Must skip the same error entries in the same list order as the loop that built the SQL, or
      // placeholder positions shift; three entries with the middle one in error give two
      // constructors and twelve parameters, bound 1 to 6, then 7 to 12.
      for (NewOutcomingIDOCData data : newData) {
        if (!data.isError()) {
          n++; s.setString(n, data.getIDOCNumber());
          n++; s.setInt(n, data.getDocumentType().getBusinessDocumentId());
          n++; s.setString(n, data.getSapCode());
          n++; s.setString(n, data.getDirection());
          n++; s.setString(n, data.getPath());
          n++; s.setString(n, data.getSalesOrg());
        }
      }

      s.execute();

      conn.commit();
    } catch (Exception nex) {
      if (conn != null && !conn.isClosed()) {
        conn.rollback();
      }

      // Unlike the other methods, the failure is rethrown after the rollback.
      throw new AuErrorException("Updating monitoring record error: ", nex);
    } finally {
      ServerUtil.close(s);
      ServerUtil.close(conn);
    }
  }
}
