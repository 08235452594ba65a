/*
 * Builds one BObjectList from the rows of the admin select function, with one BObject per distinct
 * BObjectCode, holding its categories, its actions and the link rights on each action.
 * makeBusinessObject reads the result set once. For each row it finds or creates the object, adds
 * the user category if it is new, finds or creates the action, then records an add or delete link
 * right. Rows for the same object or action need not be adjacent, because every lookup scans what
 * has been built so far. Insert and update parameters are left empty here.
 */
package core.aurora.server.service;

import core.aurora.business.BOAction;
import core.aurora.business.BOActionList;
import core.aurora.business.BObject;
import core.aurora.business.BObjectList;
import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;

public class BObjectListBroker extends ObjectBroker
{
    public BObjectListBroker(Connection conn)
    {
        super(conn);
    }

	protected void setSelectParameters(CallableStatement s, AuCriteria criteria) throws Exception
	{
		// Binds 0 at index 2, the single placeholder that getInvisibleParameterList declares.
		s.setInt( 2, 0 );
	}

	protected void setInsertParameters(CallableStatement s, Shell shell) throws Exception {}
	protected void setUpdateParameters(CallableStatement s, Shell shell) throws Exception {}

    protected void setFunctionNames()
    {
        SELECT_FUNCTION_NAME = "pkgAuroraAdmin.fGetBObjectList";
    }

    protected String getInvisibleParameterList( int clause )
    {
        return " ? ";
    }

    protected BusinessObject makeBusinessObject(ResultSet rs) throws Exception
    {
        // The list always gets OID 1 whatever the rows hold; an empty result set yields this list
        // with no entries.
        BObjectList boList = new BObjectList(new OID(1));

        while (rs.next())
        {
            // Example: rows (object 5, action 3, role add, link 7) and (object 5, action 3, role
            // delete, link 9) give one BObject 5 with one action 3, which allows 7 on its add link
            // action and 9 on its delete link action.
            BObject bo = checkBO(boList, rs.getString("BObjectName"),rs.getInt("BObjectCode"));
            checkCategory(bo,rs.getInt("UserTypeCode"));
            BOAction boAction = checkAction(bo,rs.getInt("ActionCode"),rs.getString("ActionName"));
            addRight(boAction,rs.getString("LinkRole"),rs.getInt("LinkActionCode"));
        }
        return boList;
    }

    private BObject checkBO(BObjectList boList, String boName, int boCode)
    {
        // Object codes are matched through the OID integer value, so the name from a later row
        // with the same code is ignored.
        BObject bo = findBo(boList,boCode);
        if (bo ==null)
        {
            bo = new BObject(new OID(boCode));
            bo.setName(boName);
            boList.add(bo);
        }
        return bo;
    }

    private void checkCategory(BObject bo,int userCategoryCode)
    {
        // A code of 0 or below means the row carries no category, and the isCategory check keeps
        // each category from being added twice.
        if (userCategoryCode > 0)
        	if (!bo.isCategory(new OID(userCategoryCode)))
            bo.addCategory(new OID(userCategoryCode));
    }

    private BOAction checkAction(BObject bo, int actionCode,String actionName)
    {
        // Actions are matched per object by code, so the same action code under two objects gives
        // two separate BOAction instances.
        BOAction action = findAction(bo.getActions(),actionCode);
        if (action == null)
        {
           action = createAction(actionName,actionCode);
           bo.getActions().add(action);
        }
        return action;
    }

    private void addRight(BOAction action, String role, int categoryCode)
    {
        // A link code of 0 or below adds no right; the role is compared ignoring case, and any
        // role other than add or delete is skipped.
        if (categoryCode >0)
        {
            if (role.equalsIgnoreCase("add"))
            action.getAddLinkAction().addAllowedRight(categoryCode);
            else if (role.equalsIgnoreCase("delete"))
               action.getDeleteLinkAction().addAllowedRight(categoryCode);
        }
    }

    private BOAction createAction(String actionName, int actionCode)
    {
        BOAction action = new BOAction(new OID(actionCode));
        action.setName(actionName);
        return action;
    }

    private BOAction findAction(BOActionList actions,int actionCode)
    {
        BOAction action = null;
        // Linear scan with no early exit, so it returns the last action whose OID integer equals
        // the code, or null when none matches.
        for (Object item: actions)
            if (((BusinessObject) item).getOid().toInt() == actionCode)
                action = (BOAction) item;
        return action;
    }

    private BObject findBo(BObjectList boList, int boCode)
    {
        BObject bo = null;
        // Stops at the first object whose OID integer equals the code; returns null when the list
        // has none.
        for (Object item: boList)
            if (((BObject) item).getOid().toInt() == boCode )
            {
               bo = (BObject) item;
               break;
            }
        return bo;
    }

}
