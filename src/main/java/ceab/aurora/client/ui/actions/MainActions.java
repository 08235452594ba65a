package ceab.aurora.client.ui.actions;

import ceab.aurora.client.ui.is.EnterInfoSupportAction;
import ceab.aurora.client.ui.is.ViewDeclarationsAction;
import ceab.aurora.client.ui.is.ViewDocumentListAction;
import ceab.aurora.client.ui.search.SearchAction;

import core.aurora.service.MapKey;

public class MainActions extends SubsystemActionContainer{

  /**
   * Команда открыть ссылку
   */
  public static final MapKey REDIRECT = new MapKey();

  /**
   * Команда входа в Info Support
   */
  public static final MapKey REDIRECT2 = new MapKey();
  
  /**
   * Команда открыть User Guide
   */
  public static final MapKey REDIRECT_TO_URL_USER_GUIDE = new MapKey();

  
  /**
   * Команда открыть страницу поддержки
   */
  public static final MapKey REDIRECT_TO_URL_SUPPORT = new MapKey();


/**
 * Команда открыть страницу о Mars
 */
public static final MapKey REDIRECT_TO_URL_ABOUT_MARS = new MapKey();

  
  /**
   * Команда перейти к списку документов
   */
  public static final MapKey VIEW_DOCUMENT_LIST = new MapKey();

  /**
   * Команда перейти к заявлениям
   */
  public static final MapKey VIEW_DECLARATION_LIST = new MapKey();



  /**
   * Команда перейти к заявлениям
   */
  public static final MapKey VIEW_DECLARATION_LIST_ALL = new MapKey();

  /**
   * Команда перейти к заявлениям
   */
  public static final MapKey VIEW_DECLARATION_LIST_FOOD = new MapKey();

  /**
   * Команда перейти к заявлениям
   */
  public static final MapKey VIEW_DECLARATION_LIST_PETCARE = new MapKey();

  /**
   * Команда перейти к заявлениям
   */
  public static final MapKey VIEW_DECLARATION_LIST_CHOCOLATE = new MapKey();

  /**
   * Команда перейти к поиску
   */
  public static final MapKey SEARCH = new MapKey();

  /**
   * Each action class is registered under its own key. The four calls after the blank line add
   * preset instances under separate keys.
   */
  protected void createActions() throws Exception {
    createAction(RedirectAction.class,  REDIRECT);
    createAction(EnterInfoSupportAction.class,  REDIRECT2);
    createAction(RedirectToUrlUserGuideAction.class,  REDIRECT_TO_URL_USER_GUIDE);
    createAction(RedirectToUrlSupportAction.class,  REDIRECT_TO_URL_SUPPORT);
    createAction(RedirectToUrlAboutMarsAction.class,  REDIRECT_TO_URL_ABOUT_MARS);
    createAction(ViewDocumentListAction.class,  VIEW_DOCUMENT_LIST);
    createAction(ViewDeclarationsAction.class,  VIEW_DECLARATION_LIST);
    createAction(SearchAction.class,  SEARCH);

    // The integer chooses the declaration category and the string is its label. The pairs 0 All, 1
    // Chocolate, 2 Food and 3 Petcare must stay matched with their keys.
    createAction(new ViewDeclarationsAction( 0 ,"All"),  VIEW_DECLARATION_LIST_ALL);
    createAction(new ViewDeclarationsAction( 1 ,"Chocolate"),  VIEW_DECLARATION_LIST_CHOCOLATE);
    createAction(new ViewDeclarationsAction( 2 ,"Food"),  VIEW_DECLARATION_LIST_FOOD);
    createAction(new ViewDeclarationsAction( 3 ,"Petcare"),  VIEW_DECLARATION_LIST_PETCARE);
  }
}
