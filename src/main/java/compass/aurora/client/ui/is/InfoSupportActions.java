/*
 * Keeps action handles as static fields that stay null until createActions fills them through the
 * superclass's createAction. Other views use these values as keys; for example, NavigationView
 * looks each one up in the application's action container. So the fields are usable only after
 * createActions has run. They are static but are set from an instance method, so running
 * createActions on another instance replaces every handle.
 */
package compass.aurora.client.ui.is;

import compass.aurora.client.ui.actions.DeleteAction;
import compass.aurora.client.ui.actions.SubsystemActionContainer;
import compass.aurora.client.ui.actions.ViewDocumentAction;

public class InfoSupportActions extends SubsystemActionContainer {
    public InfoSupportActions() {
    }

    // сохраняет текущую новость или документ
    public static Object SAVE_NEWS_OR_DOC = null;

    // удаляет текущую новость или документ
    public static Object DELETE_NEWS_OR_DOC = null;

    // просмотр документа
    public static Object VIEW_DOC = null;

    /**
     * Handle for ViewNewsArchiveAction; NavigationView lists it for every user, with or without
     * admin rights.
     */
    public static Object VIEW_NEWS_ARCHIVE = null;

    // создать новость
    public static Object CREATE_NEWS = null;

    // редактировать новость
    public static Object EDIT_NEWS = null;

    // создать документ
    public static Object CREATE_DOC = null;

    // редактировать документ
    public static Object EDIT_DOC = null;

    // свойства пользователей
    public static Object VIEW_GROUP_LIST = null;

    // список рубрик
    public static Object VIEW_CATEGORY_LIST = null;

    // создание свойств пользователя
    public static Object CREATE_GROUP = null;

    // просмотр свойств пользователя
    public static Object EDIT_GROUP = null;

    // удалить свойства пользователя
    public static Object DELETE_GROUP = null;

    // сохранить свойства пользователя
    public static Object SAVE_GROUP = null;

//  создать объявление
    public static Object CREATE_DECLARATION = null;

    // редактировать объявление
    public static Object EDIT_DECLARATION = null;

    // сохранить помещаемое объявление
    public static Object SAVE_DECLARATION = null;


    /**
     * Until this runs, every field in this class is null, and any lookup that uses one passes a
     * null key.
     */
    @Override
    protected void createActions() throws Exception {
        VIEW_DOC = createAction(ViewDocumentAction.class);
        VIEW_NEWS_ARCHIVE = createAction(ViewNewsArchiveAction.class);
        CREATE_NEWS = createAction(CreateNewsAction.class);
        EDIT_NEWS = createAction(EditNewsAction.class);
        SAVE_NEWS_OR_DOC = createAction(SaveDocumentAction.class);
        // The only handle built through the three-argument createAction overload, here with 48 and
        // null.
        DELETE_NEWS_OR_DOC = createAction(
            DeleteAction.class,
            48,
            null);
        CREATE_DOC = createAction(CreateDocAction.class);
        EDIT_DOC = createAction(EditDocAction.class);
        VIEW_GROUP_LIST = createAction(ViewGroupListAction.class);
        VIEW_CATEGORY_LIST = createAction(ViewCategoryListAction.class);
        CREATE_GROUP= createAction(CreateGroupAction.class);
        EDIT_GROUP = createAction(EditGroupAction.class);
        DELETE_GROUP = createAction(DeleteGroupAction.class);
        SAVE_GROUP = createAction(SaveGroupAction.class);
        CREATE_DECLARATION= createAction(CreateDeclarationAction.class);
        EDIT_DECLARATION= createAction(EditDeclarationAction.class);
        SAVE_DECLARATION= createAction(SaveDeclarationAction.class);
    }
}
