package russia.aurora.client.newui.widget;

/**
 * Parameters saved by the administrator's forms (news and documents); the forms store their
 * widget data under their own keys.
 */
public class AdminFormParametersStorage extends FormsParametersStorageImpl {
}
