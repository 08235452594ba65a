/*
 * Static JDBC helpers for Oracle arrays, typed parameter binding, reading values with type
 * conversion, and closing resources while logging failures instead of throwing them.
 */
package core.aurora.server.service;

import core.aurora.service.DateUtil;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Date;

import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

public class ServerUtil
{
    public static OracleConnection obtainOracleConnection(Connection conn) throws IllegalAccessException,
            NoSuchFieldException, SQLException
    {
        if (conn == null)
        {
            throw new IllegalArgumentException();
        }
        // Uses the standard JDBC unwrap, so a pooled or proxied connection yields its underlying
        // Oracle connection.
        return conn.unwrap(OracleConnection.class);
    }

    public static ARRAY createARRAY(Connection conn, String typeName, Object[] array) throws IllegalAccessException,
            NoSuchFieldException, SQLException
    {
        Connection oracleConnection = ServerUtil.obtainOracleConnection(conn);
        // typeName names the SQL collection type that the elements of array are converted to.
        ArrayDescriptor arraydesc = ArrayDescriptor.createDescriptor(typeName, oracleConnection);
        return new ARRAY(arraydesc, oracleConnection, array);
    }

    public static void setDate(PreparedStatement ps, int index, Date date) throws SQLException
    {
        ps.setDate(index, DateUtil.toSql(date));
    }

    /**
     * The result set is closed before its statement; each close logs its own failure and does not
     * stop the other.
     */
    public static void close(Statement stmt, ResultSet rs)
    {
        close(rs);
        close(stmt);
    }

    public static void close(Statement stmt)
    {
        if (stmt != null)
        {
            try
            {
                stmt.close();
            }
            catch (Exception ex)
            {
                LoggerContainer.error(ex);
            }
        }
    }

    public static void close(ResultSet rs)
    {
        if (rs != null)
        {
            try
            {
                rs.close();
            }
            catch (Exception ex)
            {
                LoggerContainer.error(ex);
            }
        }
    }

    public static void close(Connection conn)
    {
        try
        {
            // An already closed connection is skipped; any exception is logged and swallowed.
            if (conn != null && !conn.isClosed())
            {
                conn.close();
            }
        }
        catch (Exception ex)
        {
            LoggerContainer.error(ex);
        }
    }

    public static void setObject(PreparedStatement ps, int ind, Object x) throws SQLException
    {
        if (x == null)
        {
            // A null value is always bound as a VARCHAR null, whatever the column's type.
            ps.setNull(ind, Types.VARCHAR);
        }
        else if (x instanceof Integer)
        {
            ps.setInt(ind, (Integer) x);
        }
        else if (x instanceof String)
        {
            ps.setString(ind, (String) x);
        }
        else if (x instanceof Boolean)
        {
            ps.setBoolean(ind, (Boolean) x);
        }
        else if (x instanceof Double)
        {
            ps.setDouble(ind, (Double) x);
        }
        else if (x instanceof OID)
        {
            // An OID is bound as its integer form.
            ps.setInt(ind, ((OID) x).toInt());
        }
        else
        {
            ps.setObject(ind, x);
        }
    }

    public static Object getObject(ResultSet rs, String columnName) throws SQLException
    {
        Object o = rs.getObject(columnName);
        if (o instanceof BigDecimal)
        {
            // Numeric columns come back as Integer, with the fraction dropped, e.g. 3.7 becomes 3.
            return ((BigDecimal) o).intValue();
        }
        else
        {
            return o;
        }
    }

    public static Boolean getBoolean(ResultSet rs, String columnName) throws SQLException
    {
        BigDecimal bd = rs.getBigDecimal(columnName);
        // SQL NULL gives null; any nonzero number gives true and zero gives false.
        return (bd == null) ? null : Boolean.valueOf(bd.intValue() != 0);
    }

    public static OID getOID(ResultSet rs, String columnName) throws SQLException
    {
        // JDBC getInt returns 0 for SQL NULL, so a NULL column yields an OID built from 0.
        return new OID(Integer.valueOf(rs.getInt(columnName)));
    }
}
