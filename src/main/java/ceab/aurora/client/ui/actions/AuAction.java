/*
 * Base for the client's Swing actions. actionPerformed first checks for unsaved form data and the
 * user's rights, then collects progress steps. With no steps to show, it runs beforeDoing, the
 * optional confirmation, doSomething, afterDoing, notifications and any chained next action inline
 * under a lock. Otherwise it hands the work to a SeparateSubTask. Failures go through
 * reportException, which handles rejected confirmations, denied access and lost sessions
 * specially. Rights are granted when the authorized user's Rights allow any of the action's codes.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.NextStepException;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.ApplicationUtils;
import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuVerifiableForm;
import ceab.aurora.client.ui.PaneContainer;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.search.SearchAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuBONotSavedException;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.CollectionUtil;
import core.aurora.service.Condition;
import core.aurora.service.OID;
import core.aurora.service.ObjectUtil;
import core.aurora.service.ParamStorage;
import core.aurora.service.Rights;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.security.AccessDeniedException;
import core.aurora.service.security.SessionNotFoundException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.MissingResourceException;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public abstract class AuAction extends AbstractAction implements SystemAction
{
     /**
      * Key under which setImage stores the large icon.
      */
     public static final String LARGE_ICON = "largeIcon";

     /**
      * Values for checkActionType. NOT_CHECK skips the unsaved-data check. SAVE marks the form
      * saved before the check and back to unsaved on failure. CHECK and RECHECK take the same
      * default path in this class.
      */
     public static final class Types
     {
          public static final int CHECK = 1;
          public static final int NOT_CHECK = 2;
          public static final int RECHECK = 3;
          public static final int SAVE = 4;

          /**
           * Throws even when invoked reflectively, so the holder can never be instantiated.
           */
          private Types()
          {
               throw new AssertionError();
          }
     }

     protected int checkActionType = Types.CHECK;

     /**
      * Codes checked by checkRights, where any one allowed code grants access; being a set,
      * duplicates collapse.
      */
     private Collection<Integer> actionCodes = new HashSet<Integer>( 1 );
     protected int actionCode = 1073741824;
     protected Application application;
     private PaneContainer paneContainer;
     protected ProgressStepList progressStepList;
     /**
      * Lock that serializes inline runs and is handed to SeparateSubTask; setSemaphore lets
      * several actions share one lock.
      */
     private Object semaphore = new Object();

     /**
      * Position of this action in a chain: 1 for the first, then predecessor plus one while a
      * chained action runs.
      */
     protected int chainIndex = 1;

     public AuAction( String name )
     {
          super( name );
          checkActionType = Types.CHECK;
     }

     public AuAction()
     {
          checkActionType = Types.CHECK;
     }

     public void actionPerformed( ActionEvent e )
     {
          try
          {
               try
               {
                    // AuBONotSavedException means the user chose not to leave unsaved data, so the
                    // action ends silently without reporting.
                    checkConditions();
               }
               catch( AuBONotSavedException ex )
               {
                    return;
               }

               if( !checkRights() )
               {
                    throw new AuErrorException( "Доступ запрещен. Код действия: [" + this.getClass().getName() + "]" );
               }

               AuProgressWatcher auProgressWatcher = application.getProgressWatcher();

               // The step list is rebuilt only while the progress watcher is idle; while it is in
               // use the old list stays and the action runs inline.
               if( !auProgressWatcher.isUsed() )
               {
                    setProgressStepList( collectProgressStepList() );
               }

               if( auProgressWatcher.isUsed() || progressStepList == null || progressStepList.isEmpty() )
               {
                    synchronized( semaphore )
                    {
                         if( this instanceof NotifyAction )
                         {
                              ((NotifyAction)this).setDone( false );
                         }
                         // Any open search dialog is closed before the action starts.
                         SearchAction action = (SearchAction) ApplicationUtils.getAction( application, MainActions.SEARCH );
                         if( action != null )
                         {
                              action.closeDialog();
                         }

                         LoggerContainer.debug( String.format("start beforeDoing (Класс действия:%s)", this.getClass().getName()) );
                         beforeDoing( e );
                         LoggerContainer.debug( String.format("end beforeDoing (Класс действия:%s)", this.getClass().getName()) );
                         // Confirmation comes after beforeDoing but before doSomething; a refusal
                         // throws ActionRejectedException, skipping doSomething and reaching
                         // reportException.
                         if( this instanceof ConfirmableAction )
                         {
                              ActionConfirmation.confirmAction( (ConfirmableAction)this );
                         }

                         LoggerContainer.debug( String.format("start doSomething (Класс действия:%s)", this.getClass().getName()) );
                         doSomething( e );
                         LoggerContainer.debug( String.format("end doSomething (Класс действия:%s)", this.getClass().getName()) );

                         // Incomplete notifications are shown before afterDoing and the chain,
                         // complete ones after the chain; setDone(false) keeps each from showing
                         // twice.
                         if( this instanceof NotifyAction && ((NotifyAction)this).isDone() && !((NotifyAction)this).isComplete() )
                         {

                              showMessageDialog( ((NotifyAction)this).getNotification(), "Сохранение" );
                              ((NotifyAction)this).setDone( false );
                         }
                         afterDoing( e );
                         // The next action runs its whole pipeline, including its own rights
                         // check. It catches its own errors, so a failure there does not abort
                         // this action. For a chain A, B, C, B runs with chainIndex 2 and C with
                         // 3, and each is reset to 1 afterwards.
                         if( this instanceof ChainAction && !(this instanceof NonChainAction) )
                         {
                              if( ((ChainAction)this).getNextAction() != null )
                              {
                                   AuAction nextAction = ((ChainAction)this).getNextAction();
                                   nextAction.chainIndex = this.chainIndex + 1;
                                   nextAction.actionPerformed( e );
                                   nextAction.chainIndex = 1;
                              }
                         }

                         if( this instanceof NotifyAction && ((NotifyAction)this).isDone() && ((NotifyAction)this).isComplete() )
                         {

                              showMessageDialog( ((NotifyAction)this).getNotification(), "Сохранение" );
                              ((NotifyAction)this).setDone( false );
                         }
                    }
               }
               else
               {
                    // Progress steps are available: run in a separate task and wait for it
                    final SeparateSubTask t = new SeparateSubTask( e, this, semaphore );
                    // The task is started, then ObjectUtil.waitQuiet waits until the task reports
                    // finished or the watcher becomes in use.
                    t.start();
                    ObjectUtil.waitQuiet( new Condition()
                    {
                         public boolean proper( Object o )
                         {
                              return t.isFinished() || auProgressWatcher.isUsed();
                         }
                    } );
                    return;
               }
          }
          catch( Exception ex )
          {
               // A failed SAVE action puts the form back into state 2, the state checkConditions
               // treats as unsaved.
               if( checkActionType == Types.SAVE )
               {
                    AuForm form = application.getPaneContainer().getActivePane().getActiveForm();
                    if( form instanceof AuVerifiableForm )
                    {
                         ((AuVerifiableForm)form).setState( 2 );
                    }
               }
               reportException( ex );
          }
     }

     /**
      * Adds to the existing codes rather than replacing them; call clearCodes first to replace.
      */
     public void setActionCode(Integer... actionCodes)
     {
          this.actionCodes.addAll( Arrays.asList( actionCodes ) );
     }

     /**
      * Returns 0 when no codes are set; with several codes, which one is returned is not defined,
      * since HashSet order is unspecified.
      */
     public int getActionCode()
     {
          return CollectionUtil.isEmpty( actionCodes ) ? 0 : actionCodes.iterator().next();
     }


     /**
      * Must be called before the action is used; the pane container is cached here, not looked up
      * on each call.
      */
     public void setApplication( Application application )
     {
          this.application = application;
          this.paneContainer = this.application.getPaneContainer();
     }

     public final Application getApplication()
     {
          return application;
     }

     protected ObjectStorage getStorage()
     {
          return application.getObjectStorage();
     }

     /**
      * Returns null when there is no pane container or no active pane.
      */
     public AuForm getActiveForm()
     {
          AuPane pane = getActivePane();
          return pane == null ? null : pane.getActiveForm();
     }

     public AuPane getActivePane()
     {
          return this.paneContainer == null ? null : this.paneContainer.getActivePane();
     }

     public AuDialog getActiveDialog()
     {
          AuPane pane = getActivePane();
          return pane == null ? null : pane.getActiveDialog();
     }

     @Deprecated
     public ObjectStorage getObjectStorage()
     {
          return getStorage();
     }

     public AuProgressWatcher getProgressWatcher()
     {
          return application.getProgressWatcher();
     }

     public PaneContainer getPaneContainer()
     {
          return paneContainer;
     }

     public View getMainView() throws Exception
     {
          AuForm activeForm = this.getActiveForm();
          return activeForm == null ? null : activeForm.getMainView();
     }

     public void setProgressStepList( ProgressStepList psl )
     {
          progressStepList = psl;
     }

     public ProgressStepList getProgressStepList()
     {
          return progressStepList;
     }

     /**
      * Walks the chain from this action, concatenating the steps of every ThreadableAction. The
      * direction is taken from the first list added while the result is still empty. For A (2
      * steps), B (not threadable) and C (3 steps), the result holds 5 steps with A's direction.
      */
     public ProgressStepList collectProgressStepList()
     {
          ProgressStepList psList = new ProgressStepList();
          boolean stop = false;
          AuAction action = this;
          do
          {
               if( action instanceof ThreadableAction )
               {
                    ProgressStepList stepList = ((ThreadableAction)action).createProgressStepList();
                    if( psList.isEmpty() )
                    {
                         psList.setDirection( stepList.getDirection() );
                    }
                    psList.addAll( stepList );
               }
               if( action instanceof ChainAction && !(action instanceof NonChainAction) )
               {
                    if( ((ChainAction)action).getNextAction() != null )
                    {
                         action = ((ChainAction)action).getNextAction();
                    }
                    else
                    {
                         stop = true;
                    }
               }
               else
               {
                    stop = true;
               }
          }
          while( !stop );

          return psList;
     }

     /**
      * Rejections go to the actionRejected hook. Denied access shows a configured or default
      * message. A lost session also stops the progress watcher, logs off and asks for
      * authorization again. Any other error goes to application.handle.
      */
     protected void reportException( Exception e )
     {
          if( e instanceof ActionRejectedException )
          {
               actionRejected( (ActionRejectedException)e );
          }
          else if( e instanceof AccessDeniedException )
          {
               String errorMessage;
               try
               {
                    errorMessage = ParamStorage.getParam( "aurora.security.error.30000" );
               }
               catch( MissingResourceException resEx )
               {
                    errorMessage = "Недостаточно прав для выполнения действия.";
               }

               LoggerContainer.error( e );
               application.getPaneContainer().getActivePane().alert( errorMessage );
          }
          else if( e instanceof SessionNotFoundException )
          {
               LoggerContainer.error( e );

               // The watcher is stopped only when this action has a step list, that is, when it
               // may have started a threaded run.
               if( progressStepList != null )
               {
                    application.getProgressWatcher().stop();
               }
               String errorMessage;
               try
               {
                    errorMessage = ParamStorage.getParam( "aurora.security.error.30001" );
               }
               catch( MissingResourceException resEx )
               {
                    errorMessage = "Произошел некорректный вход в систему либо время текущего сеанса работы истекло.";
               }
               application.getPaneContainer().getActivePane().alert( errorMessage );

               application.logoff();
               try
               {
                    // Errors from re-authorization are passed to the application handler, not
                    // thrown back to the caller.
                    application.authorize( true );
               }
               catch( Exception ex )
               {
                    application.handle( ex );
               }
          }
          else
          {
               application.handle( e );
          }
     }

     /**
      * Dialogs are parented on the innermost window holding the application component, so they
      * appear above any open child window.
      */
     private Component getLeafWindow()
     {
          return UiUtils.getLeafWindowForComponent( application.getComponent() );
     }

     protected int showOptionDialog( Object message, String title, int optionType, int messageTuype, Icon icon, Object[] options, Object initialValue )
     {
          return UiUtils.showOptionDialog( getLeafWindow(), message, title, optionType, messageTuype, icon, options, initialValue );
     }

     protected int showMessageDialog( String message, String title )
     {
          return UiUtils.showMessageDialog( getLeafWindow(), message, title );
     }

     protected int showMessageDialog( String message, String title, int messageType )
     {
          return UiUtils.showMessageDialog( getLeafWindow(), message, title, messageType );
     }

     protected int showConfirmDialog( String message, String title )
     {
          return UiUtils.showConfirmDialog( getLeafWindow(), message, title );
     }

     /**
      * Returns false when there is no storage, no authorized user, no account or an empty session
      * number. Otherwise it returns true if any of this action's codes is allowed; with no codes
      * it returns false.
      */
     public boolean checkRights() throws Exception
     {
          ObjectStorage storage = this.getStorage();
          if( storage == null )
          {
               return false;
          }
          User user = storage.getAuthorizedUser();
          if( user == null )
          {
               return false;
          }
          UserAccount userAccount = user.getUserAccount();
          if( userAccount == null || StringUtil.isEmpty( userAccount.getSessionNumber() ) ) return false;
          boolean isAllowed = false;
          Rights rights = userAccount.getRights();
          for( int code : actionCodes )
          {
               if( rights.isAllowed( code ) )
               {
                    return true;
               }
          }
          return false;
     }

     protected void beforeDoing( ActionEvent e ) throws Exception
     {
     }

     protected void afterDoing( ActionEvent e ) throws Exception
     {
     }

     protected abstract void doSomething( ActionEvent e ) throws Exception;

     /**
      * A SAVE action sets the form to state 3 first, so it never triggers the prompt. A form in
      * state 2 prompts the user: Yes marks it 3, No throws AuBONotSavedException. A form that is
      * not an AuVerifiableForm raises ClassCastException, which is ignored, and the action
      * proceeds.
      */
     protected void checkConditions() throws AuErrorException
     {
          if( checkActionType == Types.NOT_CHECK ) return;
          try
          {
               AuPane activePane = application.getPaneContainer().getActivePane();
               AuVerifiableForm form = activePane == null ? null : (AuVerifiableForm) activePane.getActiveForm();
               if( form == null ) return;
               if( checkActionType == Types.SAVE )
               {
                    form.setState( 3 );
               }
               if( form.getState() == 2 )
               {
                    int type = JOptionPane.showConfirmDialog(
                            (Component)application.getPaneContainer().getActivePane().getActiveForm(),
                            "Информация не сохранена. Продолжить?",
                            "WARNING",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.WARNING_MESSAGE );

                    if( type == JOptionPane.YES_OPTION )
                    {
                         form.setState( 3 );
                    }
                    else
                    {
                         throw new AuBONotSavedException( "BO Not saved!" );
                    }
               }
          }
          catch( ClassCastException e ) { }
     }

     /**
      * Hook for subclasses; by default a rejected confirmation is ignored.
      */
     protected void actionRejected( AuErrorException e ){}
     /**
      * Runs the same confirmation as actionPerformed, for callers outside the pipeline.
      */
     public void checkForConfirm() throws AuErrorException
     {
          if( this instanceof ConfirmableAction )
          {
               ActionConfirmation.confirmAction( (ConfirmableAction)this );
          }
     }

     public void addFormParameter( String key, String value )
     {
          application.putProperty( key, value );
     }

     /**
      * Returns "" for a missing key. A stored value that is not a String throws
      * ClassCastException.
      */
     public String getFormParameter( String key )
     {
          Object value = application.getProperty( key );
          if( value != null )
          {
               return (String) value;
          }
          else
          {
               return "";
          }
     }

     /**
      * The copy gets this action's field references, so it shares actionCodes and semaphore with
      * the original.
      */
     public AuAction cloneMe() throws AuErrorException
     {
          try
          {
               return (AuAction)this.clone();
          }
          catch( CloneNotSupportedException ex )
          {
               throw new AuErrorException( "Не удается копировать экшн", ex );
          }
     }

     @Deprecated
     protected ProgressStep nextStep() throws NextStepException
     {
          return getNextProgressStep();
     }
     public Object getSemaphore()
     {
          return semaphore;
     }

     public void setSemaphore( Object semaphore )
     {
          this.semaphore = semaphore;
     }

     /**
      * The path is resolved relative to the concrete action class; a missing resource leaves the
      * large icon unset.
      */
     protected void setImage( String path )
     {
          URL resource = this.getClass().getResource( path );
          if( resource != null )
          {
               this.putValue( LARGE_ICON, new ImageIcon( resource ) );
          }
     }

     /**
      * The path is resolved against AuForm's class, not this action's.
      */
     protected void putIcon( String iconPath )
     {
          this.putValue( SMALL_ICON, new ImageIcon( AuForm.class.getResource( iconPath ) ) );
     }

     public int getCheckActionType()
     {
          return checkActionType;
     }

     /**
      * Expects one of the Types constants.
      */
     public void setCheckActionType( int aCheckActionFlag )
     {
          checkActionType = aCheckActionFlag;
     }

     protected void decorate( String name, String smallIconPath, String toolTipText )
     {
          putValue( NAME, name );
          putIcon( smallIconPath );
          putValue( SHORT_DESCRIPTION, toolTipText );
     }

     protected void clearCodes()
     {
          actionCodes.clear();
     }

     protected <E extends AuForm> E getActiveForm( Class<E> formClass )
     {
          return ApplicationUtils.getActiveForm( this.application, formClass );
     }

     protected <E extends ceab.aurora.client.ui.AuDialog> E getActiveDialog( Class<E> formClass )
     {
          return ApplicationUtils.getActiveDialog( this.application, formClass );
     }

     /**
      * Returns null when the application has no progress watcher.
      */
     protected ProgressStep getNextProgressStep() throws NextStepException
     {
          AuProgressWatcher progressWatcher = getProgressWatcher();
          return progressWatcher == null ? null : progressWatcher.getNextProgressStep();
     }

     /**
      * Drops the cached object of the given class and fetches it again, using up one step of the
      * watcher.
      */
     protected static void reloadObject( Class<? extends BusinessObject> clazz, AuProgressWatcher watcher, ObjectStorage storage ) throws AuException
     {
          String className = clazz.getName();
          storage.remove( className, OID.POSITIVE );
          storage.get( className, OID.POSITIVE, watcher.getNextProgressStep() );
     }
}
