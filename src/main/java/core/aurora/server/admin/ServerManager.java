/*
 * Serves an admin servlet page that shows and switches a server state, NORMAL or CLOSED, and
 * offers static checks for other server code. doGet maps the action request parameter to a
 * Command, runs it, and prints the reply followed by links for each action. The state lives in a
 * static field shared by every instance. Open and Close set it directly; it is reloaded from the
 * tSystem table at init and on Reload. checkServerState rejects work while the state is CLOSED,
 * and checkVersion compares a message's version with the system version.
 */
package core.aurora.server.admin;

import core.aurora.server.service.DbBroker;
import core.aurora.server.service.ServerUtil;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.Message;
import core.aurora.service.MessageUtil;
import core.aurora.service.ParamStorage;
import core.aurora.service.Util;
import core.aurora.service.VersionMismatchException;
import core.aurora.service.log.LoggerContainer;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServerManager
        extends HttpServlet
{
    public static final int NORMAL = 0;
    public static final int CLOSED = 1;
    /**
     * Labels indexed by state value, so only the values 0 and 1 have a label.
     */
    private static String[] names = {"NORMAL", "CLOSED"};

    public enum Command
    {
        GetState, Reload, Open, Close
    };

    /**
     * Static, so it starts as NORMAL, and a command or reload run through any instance is what
     * checkServerState sees.
     */
    private static int serverState = NORMAL;
    private DbBroker dbBroker = null;

    private static int getServerState()
    {
        return serverState;
    }

    private static synchronized void setServerState( int state )
    {
        serverState = state;
    }

    public ServerManager()
    {
        super();
    }

    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        String action = request.getParameter("action");
        String reply = processCommand( action );
        // The menu is appended even for an unknown action, so the page always offers links to the
        // valid commands.
        reply = reply + getActionsMenuText();

        response.setContentType("text/html");
        PrintWriter out = null;
        try
        {
            out = response.getWriter();
            out.println(reply);
        }
        finally
        {
            if ( out != null )
                out.close();
        }
    }

    public String processCommand( String action )
    {
        // A missing action parameter, as on the plain page URL, shows the current state. Any
        // string not listed here gives "Unknown command".
        if ( action == null )
        {
            return processCommand( Command.GetState );
        }
        else if ( "reload".equals(action) )
            return processCommand( Command.Reload );
        else if ( "open".equals(action) )
            return processCommand( Command.Open );
        else if ( "close".equals(action) )
            return processCommand( Command.Close );
        else
            return "Unknown command";
    }

    public String processCommand( Command action )
    {
        switch ( action )
        {
            case GetState:
                return "Current server state is " + names[ getServerState() ];
            case Reload:
            {
                try
                {
                    // reloadState has already stored the value that is used as the index here, so
                    // the value in the table must be 0 or 1.
                    return "Server state reloaded from database: " + names[reloadState()];
                }
                catch ( SQLException ex )
                {
                    LoggerContainer.error( ex );
                    return "Error during reloading state (see log for details): " + ex.toString();
                }
            }
            case Open:
                setServerState( NORMAL );
                return "Server state set to " + names[NORMAL];
            case Close:
                setServerState( CLOSED );
                return "Server state set to " + names[CLOSED];
        }
        // Each of the four constants returns inside the switch, so no Command value reaches this
        // line. A null Command fails at the switch itself.
        return "Unknown command";
    }

    private String getActionsMenuText()
    {
        String reply =  "<br><a href='?action=close'>Close server</a>";
                reply += "<br><a href='?action=open'>Open server</a>";
                reply += "<br><a href='?action=reload'>Reload state from database</a>";
                // The links are relative query strings, so they call this same servlet with a new
                // action parameter.
                reply += "<br><a href='?'>Display current state</a>";
        return reply;
    }

    /** Возвращает текущий статус сервера (читает из таблицы tSystem)
     * @return integer - текущий статус сервера (NORMAL или CLOSED)
     */
    private int reloadState()
            throws SQLException
    {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        int state = NORMAL;
        try
        {
            // Creates the broker here when init did not set one, for example when init(DbBroker)
            // was given null.
            if ( null == dbBroker )
                dbBroker = new DbBroker();
            conn = dbBroker.getConnection();
            ps = conn.prepareStatement("select state from tSystem");
            rs = ps.executeQuery();
            rs.next();
            state = rs.getInt("state");
            setServerState( state );
        }
        catch (AuErrorException e)
        {
            // Rewraps broker errors as SQLException so that the Reload command's single catch
            // reports them as well.
            throw new SQLException(e.getMessage(), e);
        }
        finally
        {
            ServerUtil.close(rs);
            ServerUtil.close(ps);
            ServerUtil.close(conn);
        }
        return state;
    }

    /**
     * Создает подключение к бд и перечитывает статус сервера
     */
    @Override
    public void init()
    {
        try
        {
            // The servlet container calls this once before requests. A failure is only logged, and
            // the state keeps its current value, which is NORMAL on a fresh start.
            init( new DbBroker() );
        }
        catch (Exception ex)
        {
            LoggerContainer.error(ex);
        }
    }
    
    public void init( DbBroker dbBroker )
    {
        this.dbBroker = dbBroker;
        try
        {
            // Errors are logged and not rethrown, so startup continues with the state unchanged.
            reloadState();
        }
        catch (Exception ex)
        {
            LoggerContainer.error(ex);
        }
    }

    public static void checkServerState()
            throws AuWarningException
    {
        // The message text comes from the aurora.server.manager.system_closed_message parameter
        // and falls back to the built-in HTML.
        if ( ServerManager.getServerState() == CLOSED )
            throw new AuWarningException(
                    ParamStorage.getParam(
                            "aurora.server.manager.system_closed_message",
                            "<html>System is closed for maintenance.<br></br> Try again later or contact system administrator.</html>"
                    )
            );
    }

    public static void checkVersion( Message m )
            throws VersionMismatchException
    {
        int clientVersion = m.getVersion();
        int serverVersion = Util.getSystemVersion();
        LoggerContainer.debug("client v." + clientVersion + ", server v." + serverVersion);
        if ( clientVersion != serverVersion )
        {
            // Only a mismatch throws. The flag tells the helper whether the client is older than
            // the server.
            MessageUtil.throwVersionException( clientVersion < serverVersion, null );
        }

    }

}
