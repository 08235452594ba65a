/*
 * Puts the authorization dialog's OK and Cancel actions, each bound to the given application, into
 * an ActionMap under two public MapKey constants. Callers look the actions up by these same
 * constants.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.ui.Application;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class AuthorizationActionContainer
{
    public static final MapKey AUTHORIZATION_OK_PUSH = new MapKey();
    public static final MapKey AUTHORIZATION_CANCEL_PUSH = new MapKey();

    public static void init( ActionMap map, Application application )
    {
        AuthorizationOkAction okPush = new AuthorizationOkAction( "OK" );
        okPush.setApplication( application );
        map.put( AUTHORIZATION_OK_PUSH, okPush );

        AuthorizationCancelAction cancelPush = new AuthorizationCancelAction( "Отмена" );
        cancelPush.setApplication( application );
        map.put( AUTHORIZATION_CANCEL_PUSH, cancelPush );
    }
}
