/*
 * Creates the information-support actions in the container and keeps each handle it returns in a
 * public static field, so that other views, such as NavigationView, can look up the action by that
 * key. The fields stay null until createActions has run, so reading one earlier gives null. Saving
 * and deleting news and documents share one action each.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.client.ui.actions.DeleteAction;
import ceab.aurora.client.ui.actions.SubsystemActionContainer;
import ceab.aurora.client.ui.actions.ViewDocumentAction;

public class InfoSupportActions extends SubsystemActionContainer
{

	protected void createActions() throws Exception
	{
		VIEW_DOC 					= createAction(ViewDocumentAction.class);
		VIEW_NEWS_ARCHIVE 			= createAction(ViewNewsArchiveAction.class);
		CREATE_NEWS 				= createAction(CreateNewsAction.class);
		EDIT_NEWS 					= createAction(EditNewsAction.class);
		SAVE_NEWS_OR_DOC 			= createAction(SaveDocumentAction.class);
		// Unlike the other actions, the delete action is created with two extra arguments.
		DELETE_NEWS_OR_DOC 			= createAction(DeleteAction.class, 48, null);
		CREATE_DOC 					= createAction(CreateDocAction.class);
		EDIT_DOC 					= createAction(EditDocAction.class);
		VIEW_GROUP_LIST 			= createAction(ViewGroupListAction.class);
		VIEW_CATEGORY_LIST 			= createAction(ViewCategoryListAction.class);
		CREATE_GROUP 				= createAction(CreateGroupAction.class);
		EDIT_GROUP 					= createAction(EditGroupAction.class);
		DELETE_GROUP 				= createAction(DeleteGroupAction.class);
		SAVE_GROUP 					= createAction(SaveGroupAction.class);
		CREATE_DECLARATION 			= createAction(CreateDeclarationAction.class);
		EDIT_DECLARATION 			= createAction(EditDeclarationAction.class);
		SAVE_DECLARATION 			= createAction(SaveDeclarationAction.class);
	}

	/**
	 * The keys are typed Object because they hold whatever createAction returns.
	 */
	public static Object VIEW_DOC = null;
	public static Object VIEW_NEWS_ARCHIVE = null;
	public static Object CREATE_NEWS = null;
	public static Object EDIT_NEWS = null;
	public static Object DELETE_NEWS_OR_DOC = null;
	public static Object SAVE_NEWS_OR_DOC = null;
	public static Object CREATE_DOC = null;
	public static Object EDIT_DOC = null;
	public static Object VIEW_GROUP_LIST = null;
	public static Object VIEW_CATEGORY_LIST = null;
	public static Object CREATE_GROUP = null;
	public static Object EDIT_GROUP = null;
	public static Object DELETE_GROUP = null;
	public static Object SAVE_GROUP = null;
	public static Object CREATE_DECLARATION = null;
	public static Object EDIT_DECLARATION = null;
	public static Object SAVE_DECLARATION = null;
	
}
