/*
 * Sets up the subsystem's actions. createActions passes each action to createAction, either as a
 * class or as a ready-built instance, together with one of the public static MapKey constants
 * declared here.
 */
package russia.aurora.client.ui.actions;

import core.aurora.service.MapKey;

import russia.aurora.client.ui.is.EnterInfoSupportAction;
import russia.aurora.client.ui.is.ViewDeclarationsAction;
import russia.aurora.client.ui.is.ViewDocumentListAction;
import russia.aurora.client.ui.search.SearchAction;

public class MainActions extends SubsystemActionContainer
{
  /**
   * Each key is built with no arguments, so keys can only be told apart as distinct objects.
   */
  public static final MapKey REDIRECT = new MapKey();
  public static final MapKey REDIRECT2 = new MapKey();
  public static final MapKey REDIRECT_TO_URL_USER_GUIDE = new MapKey();
  public static final MapKey REDIRECT_TO_URL_SUPPORT = new MapKey();
  public static final MapKey REDIRECT_TO_URL_ABOUT_MARS = new MapKey();
  public static final MapKey VIEW_DOCUMENT_LIST = new MapKey();
  
  //Декларации
  public static final MapKey VIEW_DECLARATION_LIST = new MapKey();
  public static final MapKey VIEW_DECLARATION_LIST_ALL = new MapKey();
  public static final MapKey VIEW_DECLARATION_LIST_FOOD = new MapKey();
  public static final MapKey VIEW_DECLARATION_LIST_PETCARE = new MapKey();
  public static final MapKey VIEW_DECLARATION_LIST_CHOCOLATE = new MapKey();
  public static final MapKey SEARCH = new MapKey();

  @Override
  protected void createActions() throws Exception
  {
    createAction(RedirectAction.class, REDIRECT);
    // REDIRECT2 gets the plain EnterInfoSupportAction, while REDIRECT gets its subclass
    // RedirectAction, which also sets WelcomeForm and the IS.ready property.
    createAction(EnterInfoSupportAction.class, REDIRECT2);
    
    createAction(RedirectToUrlUserGuideAction.class, REDIRECT_TO_URL_USER_GUIDE);
    createAction(RedirectToUrlSupportAction.class, REDIRECT_TO_URL_SUPPORT);
    createAction(RedirectToUrlAboutMarsAction.class, REDIRECT_TO_URL_ABOUT_MARS);
    
    createAction(ViewDocumentListAction.class, VIEW_DOCUMENT_LIST);
    
    //Декларации
    createAction(ViewDeclarationsAction.class, VIEW_DECLARATION_LIST);    
    createAction(SearchAction.class, SEARCH);

    
    // These four share ViewDeclarationsAction and differ only by the number and label passed in.
    // The numbers follow the order written here, so Chocolate is 1 and Food is 2, whatever order
    // the keys are declared in above.
    createAction(new ViewDeclarationsAction(0,"All"), VIEW_DECLARATION_LIST_ALL);
    createAction(new ViewDeclarationsAction(1,"Chocolate"), VIEW_DECLARATION_LIST_CHOCOLATE);
    createAction(new ViewDeclarationsAction(2,"Food"), VIEW_DECLARATION_LIST_FOOD);
    createAction(new ViewDeclarationsAction(3,"Petcare"), VIEW_DECLARATION_LIST_PETCARE); 
  }
}
