/*
 * Records IDoc messages, IDoc tracker records, VMI errors and alert messages by calling PL/SQL
 * routines. Each of these methods takes a connection from the DbBroker, turns off auto-commit and
 * binds parameters in the order of the placeholders. It then executes, commits, and closes the
 * statement and connection through ServerUtil.close. On failure it rolls back, and every method
 * except sendEmailVMISendError then returns without rethrowing. The create methods return the
 * integer result of their function, or 0 when the call failed. The update methods take an integer
 * id or an OID. getMainTag is separate: it peeks at the first tag of an XML stream and pushes it
 * back.
 */
package core.aurora.server.connector;

import core.aurora.server.service.DbBroker;
import core.aurora.server.service.ServerUtil;
import core.aurora.service.AuDbException;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;

public class ConnectorUtil {
    /**
     * Direction and status strings passed to the logging routines. The statuses are what
     * updateSuccessIDocMessage and updateFailIDocMessage send.
     */
    public static final String IDOC_DIRECTION_INCOMING = "IN";
    public static final String IDOC_DIRECTION_OUTCOMING = "OUT";
    public static final String IDOC_STATUS_COMPLETE = "COMPLETE";
    public static final String IDOC_STATUS_ERROR = "ERROR";

    public static void updateSuccessIDocMessage( DbBroker dbBroker,
                                                 int iDocMessageId,
                                                 String fileName
    ) throws Exception
    {
        // A success is logged with error code 0 and no error message.
        updateIDocMessage( dbBroker, iDocMessageId, IDOC_STATUS_COMPLETE, 0, null, fileName );
    }

    public static void updateFailIDocMessage( DbBroker dbBroker,
                                              int iDocMessageId,
                                              int errorCode,
                                              String errorMessage,
                                              String fileName
    ) throws Exception
    {
        updateIDocMessage( dbBroker, iDocMessageId, IDOC_STATUS_ERROR, errorCode, errorMessage, fileName );
    }

    private static void updateIDocMessage( DbBroker dbBroker,
                                           int iDocMessageId,
                                           String status,
                                           int errorCode,
                                           String errorMessage,
                                           String fileName
    ) throws Exception
    {
        // Shared body of the success and failure updates: one call to pkgLogs.fUpdateIDocMessage
        // with id, status, code, message and file name.
        Connection conn = null;
        CallableStatement s = null;
        try {
            conn = dbBroker.getConnection();
            // This exception is raised inside the try, so it lands in the catch below. There the
            // connection is null or closed, so nothing is rolled back and nothing is rethrown, and
            // the method returns normally.
            if ( conn == null || conn.isClosed() )
                throw new AuDbException(20002);
            // With auto-commit off, the call takes effect only at the commit below, and the
            // rollback in the catch can undo it.
            conn.setAutoCommit(false);
            String sql = "begin pkgLogs.fUpdateIDocMessage( ?,?,?,?,?); end;";
            s = conn.prepareCall(sql);
            // n is incremented before each bind so that the index follows the order of the
            // placeholders. Inserting a parameter means moving every later bind along by one.
            int n = 0;
            n++;
            s.setInt    ( n, iDocMessageId );
            n++;
            // Inputs are cut to a fixed length before binding. For example, a 25-character status
            // is sent as its first 20 characters.
            s.setString ( n, status.length() > 20 ? status.substring( 0, 20 ) : status );
            n++;
            s.setInt    ( n, errorCode);
            // A null message or file name is bound as SQL NULL, not as a string.
            if ( errorMessage == null )
            {
                n++;
                s.setNull ( n, Types.VARCHAR );
            }
            else
            {
                n++;
                s.setString ( n, errorMessage.length() > 250 ? errorMessage.substring( 0, 250 ) : errorMessage );
            }
            if ( fileName == null )
            {
                n++;
                s.setNull ( n, Types.VARCHAR );
            }
            else
            {
                n++;
                s.setString ( n, fileName.length() > 100 ? fileName.substring( 0, 100 ) : fileName );
            }
            
            s.execute();
            conn.commit();
        }
        catch ( Exception nex ) {
            if (conn != null && !conn.isClosed())
                conn.rollback();
        }
        finally {
            ServerUtil.close(s);
            ServerUtil.close(conn);
        }
    }

    public static int createIDocMessage( DbBroker dbBroker,
                                                 String interfaceName,
                                                 String direction
    ) throws Exception
    {
        int recordId = 0;
        Connection conn = null;
        CallableStatement s = null;
        try {
            conn = dbBroker.getConnection();
            if ( conn == null || conn.isClosed() )
                throw new AuDbException(20002);
            conn.setAutoCommit(false);
            // Index 1 is the function's return value, registered as an out parameter and read
            // after execute.
            String sql = "begin ? := pkgLogs.fCreateIDocMessage( ?,?); end;";
            s = conn.prepareCall(sql);
            int n = 0;
            n++;
            s.registerOutParameter ( n, Types.INTEGER );
            n++;
            s.setString ( n, interfaceName.length() > 20 ? interfaceName.substring( 0, 20 ) : interfaceName );
            n++;
            s.setString ( n, direction.length() > 20 ? direction.substring( 0, 20 ) : direction );

            s.execute();
            // This id is the method's result. If anything failed before this point, recordId stays
            // at 0 and 0 is returned.
            recordId = s.getInt(1);
            conn.commit();
        }
        catch ( Exception nex ) {
            if (conn != null && !conn.isClosed())
                conn.rollback();
        }
        finally {
            ServerUtil.close(s);
            ServerUtil.close(conn);
        }
        return recordId;
    }

    public static int createIDocTrackerRecord( DbBroker dbBroker,
                                               OID id,
                                               String objectType,
                                               String direction
    ) throws Exception
    {
        int recordId = 0;
        Connection conn = null;
        CallableStatement s = null;
        try {
            conn = dbBroker.getConnection();
            if ( conn == null || conn.isClosed() )
                throw new AuDbException(20002);
            conn.setAutoCommit(false);
            // Binds, in order: the out result, a NULL, the object type, an empty string, the OID
            // text, the current time from AuDate, and the direction cut to 10 characters.
            String sql = "begin ? := pkgAurora_Monitoring.fInsertIDOCCInsertRawStart(?,?,?,?,?,?); end;";
            s = conn.prepareCall(sql);
            int n = 0;
            n++;
            s.registerOutParameter ( n, Types.INTEGER );
            n++;
            s.setNull ( n, Types.VARCHAR );
            n++;
            s.setString ( n, objectType );
            n++;
            s.setString ( n, "" );
            n++;
            s.setString ( n, id.toString() );
            n++;
            s.setTimestamp ( n, AuDate.getCurrentDate().toSqlTimestamp() );
            n++;
            s.setString ( n, direction.length() > 10 ? direction.substring( 0, 10 ): direction );

            s.execute();
            // Returns 0 if the call or the commit failed, because the catch swallows the error.
            recordId = s.getInt(1);
            conn.commit();
        }
        catch ( Exception nex ) {
            if (conn != null && !conn.isClosed())
                conn.rollback();
        }
        finally {
            ServerUtil.close(s);
            ServerUtil.close(conn);
        }
        return recordId;
    }

    /**
     * Sets the file path of the tracker record found by its IDoc number. The function's integer
     * result is registered but not read.
     */
    public static void updateIDocTrackerRecordFilePath( DbBroker dbBroker,
                                                 String idocNum,
                                                 String filePath
    ) throws Exception
    {
        Connection conn = null;
        CallableStatement s = null;
        try {
            conn = dbBroker.getConnection();
            if ( conn == null || conn.isClosed() )
                throw new AuDbException(20002);
            conn.setAutoCommit(false);
            String sql = "begin ? := pkgAurora_Monitoring.fUpdateIDOCFilePathForIDOCNum(?,?); end;";
            s = conn.prepareCall(sql);
            int n = 0;
            n++;
            s.registerOutParameter ( n, Types.INTEGER );
            n++;
            s.setString ( n, idocNum );
            n++;
            s.setString ( n, filePath );

            s.execute();
            conn.commit();
        }
        catch ( Exception nex ) {
            if (conn != null && !conn.isClosed())
                conn.rollback();
        }
        finally {
            ServerUtil.close(s);
            ServerUtil.close(conn);
        }
    }

    /**
     * Same update as the overload above, but the record is found by its integer id through
     * fUpdateIDOCFilePath.
     */
    public static void updateIDocTrackerRecordFilePath( DbBroker dbBroker,
                                                 int recordId,
                                                 String filePath
    ) throws Exception
    {
        Connection conn = null;
        CallableStatement s = null;
        try {
            conn = dbBroker.getConnection();
            if ( conn == null || conn.isClosed() )
                throw new AuDbException(20002);
            conn.setAutoCommit(false);
            String sql = "begin ? := pkgAurora_Monitoring.fUpdateIDOCFilePath(?,?); end;";
            s = conn.prepareCall(sql);
            int n = 0;
            n++;
            s.registerOutParameter ( n, Types.INTEGER );
            n++;
            s.setInt    ( n, recordId );
            n++;
            s.setString ( n, filePath );
            
            s.execute();
            conn.commit();
        }
        catch ( Exception nex ) {
            if (conn != null && !conn.isClosed())
                conn.rollback();
        }
        finally {
            ServerUtil.close(s);
            ServerUtil.close(conn);
        }
    }

    /**
     * Marks the end of inserting a tracker record. isError is sent as 1 or 0.
     */
    public static void updateIDocTrackerRecordInsertFinish( DbBroker dbBroker,
                                                            int recordId,
                                                            boolean isError,
                                                            String errorMessage
    ) throws Exception
    {
        Connection conn = null;
        CallableStatement s = null;
        try {
            conn = dbBroker.getConnection();
            if ( conn == null || conn.isClosed() )
                throw new AuDbException(20002);
            conn.setAutoCommit(false);
            String sql = "begin ? := pkgAurora_Monitoring.fInsertIDOCCInsertRawFinish(?,?,?); end;";
            s = conn.prepareCall(sql);
            int n = 0;
            n++;
            s.registerOutParameter ( n, Types.INTEGER );
            n++;
            s.setInt ( n, recordId );
            n++;
            s.setInt ( n, isError ? 1 : 0 );
            // A null message is bound as an empty string rather than SQL NULL. Longer messages are
            // cut to 250 characters.
            String correctErrorMessage = errorMessage == null ? "" :
                errorMessage.length() > 250 ? errorMessage.substring( 0, 250 ) : errorMessage;
            n++;
            s.setString ( n, correctErrorMessage );
            
            s.execute();
            conn.commit();
        }
        catch ( Exception nex ) {
            if (conn != null && !conn.isClosed())
                conn.rollback();
        }
        finally {
            ServerUtil.close(s);
            ServerUtil.close(conn);
        }
    }

    /**
     * Marks the start of processing for the tracker record with this id. Errors are swallowed like
     * in the other updates.
     */
    public static void updateIDocTrackerRecordProcessStart( DbBroker dbBroker,
                                                            int recordId
    ) throws Exception
    {
        Connection conn = null;
        CallableStatement s = null;
        try {
            conn = dbBroker.getConnection();
            if ( conn == null || conn.isClosed() )
                throw new AuDbException(20002);
            conn.setAutoCommit(false);
            String sql = "begin ? := pkgAurora_Monitoring.fProcessOutcomingIDOCStart(?); end;";
            s = conn.prepareCall(sql);
            int n = 0;
            n++;
            s.registerOutParameter ( n, Types.INTEGER );
            n++;
            s.setInt ( n, recordId );

            s.execute();
            conn.commit();
        }
        catch ( Exception nex ) {
            if (conn != null && !conn.isClosed())
                conn.rollback();
        }
        finally {
            ServerUtil.close(s);
            ServerUtil.close(conn);
        }
    }

    /**
     * Unlike the other tracker updates, this one finds the record by the OID text, not by the
     * integer record id.
     */
    public static void updateIDocTrackerRecordProcessFinish( DbBroker dbBroker,
                                               OID id,
                                               boolean isError,
                                               String errorMessage
    ) throws Exception
    {
        Connection conn = null;
        CallableStatement s = null;
        try {
            conn = dbBroker.getConnection();
            if ( conn == null || conn.isClosed() )
                throw new AuDbException(20002);
            conn.setAutoCommit(false);

            String sql = "begin ? := pkgAurora_Monitoring.fProcessOutcomingIDOCFinish(?,?,?); end;";
            s = conn.prepareCall(sql);
            int n = 0;
            n++;
            s.registerOutParameter ( n, Types.INTEGER );
            n++;
            s.setString ( n, id.toString() );
            n++;
            s.setInt ( n, isError ? 1 : 0 );
            String correctErrorMessage = errorMessage == null ? "" :
                errorMessage.length() > 250 ? errorMessage.substring( 0, 250 ) : errorMessage;
            n++;
            s.setString ( n, correctErrorMessage );

            s.execute();
            conn.commit();
        }
        catch ( Exception nex ) {
            if (conn != null && !conn.isClosed())
                conn.rollback();
        }
        finally {
            ServerUtil.close(s);
            ServerUtil.close(conn);
        }
    }

    /**
     * Logs an exception through pkgLogs.fVMILog and returns the integer that the function
     * produces, or 0 if the call failed. The second routine argument is the package constant
     * written in the SQL, so it takes no placeholder.
     */
    public static int saveVMIExceptionToDB( DbBroker dbBroker, String interfaceName, String fieldValue, Exception ex ) throws Exception
    {
        int loadId = 0;
        Connection conn = null;
        CallableStatement s = null;
        try {
            conn = dbBroker.getConnection();
            if ( conn == null || conn.isClosed() )
                throw new AuDbException(20002);
            conn.setAutoCommit(false);
            String sql = "begin ? := pkgLogs.fVMILog( ?,pkgVMI.default_ERROR_UNKNOWN,?,?,?,?,?,?); end;";
            s = conn.prepareCall(sql);
            int n = 0;
            n++;
            s.registerOutParameter ( n, Types.INTEGER );
            n++;
            s.setNull(n, Types.INTEGER);

            n++;
            s.setString ( n, interfaceName.length() > 20 ? interfaceName.substring( 0, 20 ) : interfaceName );
            n++;
            s.setNull ( n, Types.VARCHAR );
            n++;
            s.setString ( n, "SERVER" );
            n++;
            // StringUtil.isEmpty decides between SQL NULL and the given field value.
            if (StringUtil.isEmpty(fieldValue))
            {
                s.setNull( n, Types.VARCHAR );
            }
            else
            {
                s.setString ( n, fieldValue );
            }
            n++;
            s.setNull ( n, Types.VARCHAR );
            n++;
            // The exception text is cut to 490 characters once it is longer than 491.
            s.setString ( n, ex.toString().length() > 491 ? ex.toString().substring( 0, 490 ) : ex.toString() );

            s.execute();
            loadId = s.getInt(1);
            conn.commit();
        }
        catch ( Exception nex ) {
            if (conn != null && !conn.isClosed())
                conn.rollback();
        }
        finally {
            ServerUtil.close(s);
            ServerUtil.close(conn);
        }
        return loadId;
    }

    public static int saveVMIExceptionToDB( String interfaceName, String fieldValue, Exception ex ) throws Exception
    {
        // Builds a fresh DbBroker for each call.
        return saveVMIExceptionToDB( new DbBroker(), interfaceName, fieldValue, ex);
    }

    public static int saveVMIExceptionToDB( String interfaceName, Exception ex ) throws Exception
    {
        // Passing null makes the field value SQL NULL, through the isEmpty check.
        return saveVMIExceptionToDB( interfaceName, null, ex);
    }

    public static int saveVMIExceptionToDB( DbBroker dbBroker, String interfaceName, Exception ex ) throws Exception
    {
        return saveVMIExceptionToDB( dbBroker, interfaceName, null, ex);
    }

    /**
     * Queues an alert with the given message through pkgAlerting.
     */
    public static void sendEmailVMISendError( DbBroker dbBroker, String message ) throws Exception
    {
        Connection conn = null;
        CallableStatement s = null;
        try {
            conn = dbBroker.getConnection();
            if ( conn == null || conn.isClosed() )
                throw new AuDbException(20002);
            conn.setAutoCommit(false);

            String sql = "begin pkgAlerting.insertVMISendErrorMessage(?); end;";
            s = conn.prepareCall(sql);
            int n = 0;

            n++;
            s.setString ( n, message );

            s.execute();

            conn.commit();
        }
        catch ( Exception nex )
        {
            if (conn != null && !conn.isClosed())
                conn.rollback();
            // Unlike the other methods, this one rethrows after the rollback. So callers see
            // failures, including the AuDbException for a missing connection.
            throw nex;
        }
        finally {
            ServerUtil.close(s);
            ServerUtil.close(conn);
        }
    }

    /**
     * Reads up to the first '>' that ends a tag other than the XML declaration, then pushes the
     * tag back so the stream again starts at it, and returns the tag text from its '<'. The stream
     * needs a pushback buffer large enough for up to 100 bytes, or unread throws IOException. The
     * declaration bytes are consumed and not pushed back.
     */
    public static String getMainTag( PushbackInputStream pbstream ) throws IOException, AuErrorException
    {
        String mainTag = null;
        ByteArrayOutputStream buffer = null;

        try
        {
            buffer = new ByteArrayOutputStream();
            int b = pbstream.read();
            mainTag = "";
            boolean caughtMainTag = false;

            // The 100-byte limit counts from the last reset, so it starts again after the
            // declaration.
            while ( ( b != -1 )
                    && ( caughtMainTag == false ) && ( buffer.size() < 100 ) ) //Ищем первый символ ">", в пределах первых 100 символов
                                                                               //Если до этого встретился XML-тег то продолжаем поиск
            {
                buffer.write(b);
                mainTag = buffer.toString();

                if (mainTag.endsWith(">"))
                {
                    // Example: for "<?xml version='1.0'?><Order a='1'>" the buffer first ends with
                    // the declaration and is reset. Then "<Order a='1'>" is caught, pushed back
                    // and returned.
                    if (mainTag.contains("<?xml"))
                    {
                        buffer.reset(); //сбрасываем XML-тег
                        b = pbstream.read();
                    }
                    else
                    {
                        // No further byte is read once the tag is caught, so the bytes after '>'
                        // stay in the stream.
                        caughtMainTag = true;
                    }
                }
                else
                {
                    b = pbstream.read();
                }
            }

            // Pushes back the text before checking the result, so even on failure the scanned
            // bytes return to the stream. If the stream ends right after a declaration, mainTag
            // still holds the declaration, and that is what is pushed back.
            pbstream.unread( mainTag.getBytes() );
            if (!caughtMainTag)
                throw new AuErrorException("Unknown document. No main tag catch. Searched in: " + mainTag);
            else
            {
                // Any bytes before '<', such as a leading newline, are pushed back but left out of
                // the returned tag. For "\n<Order>", the result is "<Order>".
                int start = mainTag.indexOf("<");
                mainTag = mainTag.substring( start );
            }
        }
        finally {
            if ( buffer != null )
                buffer.close();
        }
        return mainTag;
    }
}
